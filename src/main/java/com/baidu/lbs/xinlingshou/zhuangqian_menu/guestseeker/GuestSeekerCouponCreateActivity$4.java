/*
 * Listener the scroll view calls once a coupon has been created; it closes the activity, so a
 * successful publish ends this screen.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestSeekerCouponCreateActivity$4 implements CouponCreateScrollview.OnCreateSuccessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that is closed on success.
     */
    final GuestSeekerCouponCreateActivity activity;

    GuestSeekerCouponCreateActivity$4(GuestSeekerCouponCreateActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9042, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9042, new Class[0], Void.TYPE);
            return;
        }
        this.activity.finish();
    }
}
