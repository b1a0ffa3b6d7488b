/*
 * Left title-bar click handler that closes the hosting activity, unless a patch registered for
 * method index 8027 replaces the call.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 返回
 * 
 */
class BackClickListener implements View.OnClickListener {
    final CommodityCategoryFragment fragment;

    BackClickListener(CommodityCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] { v }, this,
                changeQuickRedirect, false, 8027,
                new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { v }, this,
                    changeQuickRedirect, false, 8027,
                    new Class[] { View.class }, Void.TYPE);
        } else {
            // This finishes the whole activity rather than popping the fragment, so the user
            // leaves the category screen entirely.
            fragment.getActivity().finish();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
