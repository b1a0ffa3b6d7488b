/*
 * Delayed task run after a coupon is created. It closes the creating activity and then broadcasts
 * the new activity state, so other screens can select the matching status.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponCreateNewActivity$18$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity$18 callback;
    /**
     * Response from the create request; only activity_state is read here.
     */
    final CouponActivityInfo data;

    CouponCreateNewActivity$18$1(CouponCreateNewActivity$18 couponCreateNewActivity$18, CouponActivityInfo couponActivityInfo) {
        this.callback = couponCreateNewActivity$18;
        this.data = couponActivityInfo;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9158, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9158, new Class[0], Void.TYPE);
            return;
        }
        // The activity is reached through the callback that posted this task.
        this.callback.activity.finish();
        // Sent after finish is requested; the activity_state value from the server response is
        // passed along unchanged.
        GlobalEvent.sendMsgMarketingOnStatusSelected(this.data.activity_state);
    }
}
