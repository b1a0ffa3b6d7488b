/*
 * Back-arrow listener of the description screen. It finishes the activity without setting a
 * result, so any text typed there is discarded.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterCommodityDescActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EnterCommodityDescActivity activity;

    EnterCommodityDescActivity$1(EnterCommodityDescActivity activity) {
        this.activity = activity;
    }

    /**
     * A PatchProxy redirect for this method replaces the finish call entirely.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8212, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8212, new Class[]{View.class}, Void.TYPE);
        } else {
            this.activity.finish();
        }
    }
}
