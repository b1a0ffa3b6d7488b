/*
 * Delayed task posted after a coupon is created: it closes the owning CreateCouponActivity and
 * then broadcasts the new coupon activity's state through GlobalEvent.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$21$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity$21 callback;
    final CouponActivityInfo data;

    CreateCouponActivity$21$1(CreateCouponActivity$21 couponActivity$21, CouponActivityInfo couponActivityInfo) {
        this.callback = couponActivity$21;
        this.data = couponActivityInfo;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9252, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9252, new Class[0], Void.TYPE);
            return;
        }
        // The activity is reached through the enclosing callback's activity field. finish runs
        // before sendMsgMarketingOnStatusSelected is given activity_state from the
        // CouponActivityInfo captured at construction, so data must not be null or this line
        // throws.
        this.callback.activity.finish();
        GlobalEvent.sendMsgMarketingOnStatusSelected(this.data.activity_state);
    }
}
