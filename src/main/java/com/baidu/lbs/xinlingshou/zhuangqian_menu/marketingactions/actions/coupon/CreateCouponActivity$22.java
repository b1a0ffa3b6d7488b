/*
 * Runnable that closes the owning CreateCouponActivity when run, unless a Robust patch takes over
 * the call. It holds just a reference to that activity and does no other work.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$22 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$22(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void run() {
        // A true isSupport result sends the call to the patch and leaves the activity open.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9256, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9256, new Class[0], Void.TYPE);
        } else {
            this.activity.finish();
        }
    }
}
