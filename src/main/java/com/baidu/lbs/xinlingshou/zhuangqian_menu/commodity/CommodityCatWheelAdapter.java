/*
 * Adapts an array of CommodityCat to a wheel, showing each entry's cat_name and treating a null
 * array as an empty list.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Context;

import com.baidu.lbs.net.type.CommodityCat;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CommodityCatWheelAdapter extends ArrayWheelAdapter<CommodityCat> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommodityCat[] mCats;

    public CommodityCatWheelAdapter(Context context, CommodityCat[] cats) {
        super(context, cats);
        this.mCats = cats;
        // The row layout is set by raw resource id, with the label drawn into
        // wheel_spinner_text_view.
        setItemResource(2130903672);
        setItemTextResource(R.id.wheel_spinner_text_view);
    }

    public CommodityCat getItem(int index) {
        // Lookups that are out of range or hit a null array return null instead of throwing, and
        // getItemText turns that into an empty label.
        if (mCats == null || index < 0 || index >= mCats.length) {
            return null;
        }
        return mCats[index];
    }

    @Override
    public int getItemsCount() {
        // Counts its own mCats, so a null array yields 0 rows.
        return mCats != null ? mCats.length : 0;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8078, new Class[]{Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8078, new Class[]{Integer.TYPE}, CharSequence.class);
        }
        // A null entry keeps this empty default; a non-null entry returns its cat_name as is.
        CharSequence text = "";
        CommodityCat cat = getItem(index);
        if (cat != null) {
            text = cat.cat_name;
        }
        return text;
    }
}
