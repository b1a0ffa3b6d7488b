/*
 * Click listener that, unless a Robust patch takes over the call, asks the owning
 * CreateCouponActivity to reload its data through refreshData.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$2(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports a patch for this method, accessDispatch runs the patched code
        // instead and the refreshData call below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9248, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9248, new Class[]{View.class}, Void.TYPE);
        } else {
            this.activity.refreshData();
        }
    }
}
