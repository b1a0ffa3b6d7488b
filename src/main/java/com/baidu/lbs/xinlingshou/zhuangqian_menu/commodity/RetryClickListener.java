/*
 * Handler for the error view's retry button. It reloads categories through the fragment's
 * refreshData unless a patch for method index 8032 replaces the call.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重新加载
 * 
 */
class RetryClickListener implements View.OnClickListener {
    final CommodityCategoryFragment fragment;

    RetryClickListener(CommodityCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] { v }, this,
                changeQuickRedirect, false, 8032,
                new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { v }, this,
                    changeQuickRedirect, false, 8032,
                    new Class[] { View.class }, Void.TYPE);
        } else {
            // This reuses the shop id read at view creation; refreshData also shows the loading
            // view and resets the left selection index.
            fragment.refreshData();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
