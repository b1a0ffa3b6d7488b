/*
 * Click listener for the coupon creation screen that reloads its data: unless a hot-fix patch
 * takes over onClick, a click calls refreshData on the activity passed to the constructor.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponCreateNewActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$1(CouponCreateNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // When PatchProxy reports a patch for this method, the call is forwarded with the same
        // arguments and the local body is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9140, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9140, new Class[]{View.class}, Void.TYPE);
        } else {
            this.activity.refreshData();
        }
    }
}
