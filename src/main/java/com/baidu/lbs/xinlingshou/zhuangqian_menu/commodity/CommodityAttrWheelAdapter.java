/*
 * Wheel adapter that shows each CommodityAttr by its property_name. It keeps its own reference to
 * the array it gives the base adapter, and uses it for the item count, item lookup and item text.
 * Null arrays and out-of-range indexes give a null item and empty text.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Context;

import com.baidu.lbs.net.type.CommodityAttr;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CommodityAttrWheelAdapter extends ArrayWheelAdapter<CommodityAttr> {
    private CommodityAttr[] mAttrs;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommodityAttrWheelAdapter(Context context, CommodityAttr[] attrs) {
        super(context, attrs);
        mAttrs = attrs;
        // Sets the layout and text view used for each row; getItemText supplies the text.
        setItemResource(2130903672);
        setItemTextResource(2131689532);
    }

    public CommodityAttr getItem(int index) {
        // Returns null for a null array or for any index outside [0, length).
        return (mAttrs == null || index < 0 || index >= mAttrs.length) ? null : mAttrs[index];
    }

    public int getItemsCount() {
        // A null array counts as zero items, so the wheel shows nothing.
        return mAttrs != null ? mAttrs.length : 0;
    }

    public CharSequence getItemText(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8025, new Class[]{Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8025, new Class[]{Integer.TYPE}, CharSequence.class);
        }
        String txt = "";
        CommodityAttr attr = getItem(index);
        if (attr != null) {
            // property_name is returned as is, even if it is null.
            txt = attr.property_name;
        }
        return txt;
    }
}
