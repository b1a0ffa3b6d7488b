/*
 * Click handler for the title bar's right action. It opens the add-commodity screen through the
 * fragment unless a Robust patch takes over the call.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

class AddCommodityClickListener implements View.OnClickListener {
    final CommodityCategoryFragment fragment;

    AddCommodityClickListener(CommodityCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When changeQuickRedirect holds a patch for method index 8026, PatchProxy runs the
        // patched onClick and the original body is skipped.
        if (PatchProxy.isSupport(new Object[] { v }, this,
                changeQuickRedirect, false, 8026,
                new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { v }, this,
                    changeQuickRedirect, false, 8026,
                    new Class[] { View.class }, Void.TYPE);
        } else {
            fragment.startAddCommodityActivity();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
