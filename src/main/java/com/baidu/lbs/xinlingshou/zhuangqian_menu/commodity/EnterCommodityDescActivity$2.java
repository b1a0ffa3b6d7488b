/*
 * Listener for the title bar's OK text. It forwards to the activity's onRightClick, which returns
 * the typed description to the caller and closes the screen.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterCommodityDescActivity$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EnterCommodityDescActivity activity;

    EnterCommodityDescActivity$2(EnterCommodityDescActivity activity) {
        this.activity = activity;
    }

    /**
     * If PatchProxy reports a redirect, accessDispatch runs instead of onRightClick.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8213, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8213, new Class[]{View.class}, Void.TYPE);
        } else {
            this.activity.onRightClick();
        }
    }
}
