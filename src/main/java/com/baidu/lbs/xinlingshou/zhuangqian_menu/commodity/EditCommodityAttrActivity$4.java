/*
 * OK-button listener for the attribute picker popup. It closes the popup and reads the chosen
 * attribute from it. If one was chosen, it replaces the activity's current attribute and redraws
 * the name and value views from it.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.baidu.lbs.net.type.CommodityAttr;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditCommodityAttrActivity$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EditCommodityAttrActivity activity;

    EditCommodityAttrActivity$4(EditCommodityAttrActivity activity) {
        this.activity = activity;
    }

    /**
     * dismissAttrPopWindow only dismisses the popup and keeps mAttrPopWindow set, so its selection
     * can still be read afterwards. A null selection leaves mAttr and the screen unchanged.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8151, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8151, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.activity.dismissAttrPopWindow();
        if (this.activity.mAttrPopWindow != null) {
            CommodityAttr attr = this.activity.mAttrPopWindow.getSelectedAttr();
            if (attr != null) {
                this.activity.mAttr = attr;
                this.activity.refresh();
            }
        }
    }
}
