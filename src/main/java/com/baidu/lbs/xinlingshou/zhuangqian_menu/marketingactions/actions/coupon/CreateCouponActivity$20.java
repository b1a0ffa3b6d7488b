/*
 * Network callback for the coupon suggestion request. On success it stores the CouponSuggest on
 * the activity, rebuilds the create form and refreshes the screen with refresh(false). On a
 * server-reported failure or a transport failure it lets NetCallback do its default handling and
 * then calls refresh(true).
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.CouponSuggest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class CreateCouponActivity$20 extends NetCallback<CouponSuggest> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$20(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onRequestSuccess(int i, String s, CouponSuggest suggest) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), s, suggest}, this, changeQuickRedirect, false, 9249, new Class[]{Integer.TYPE, String.class, CouponSuggest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), s, suggest}, this, changeQuickRedirect, false, 9249, new Class[]{Integer.TYPE, String.class, CouponSuggest.class}, Void.TYPE);
        } else {
            // The response replaces any earlier suggestion held by the activity before the form is
            // rebuilt. The false argument to refresh marks the success path, in contrast to
            // refresh(true) in both failure handlers.
            this.activity.mCouponSuggest = suggest;
            this.activity.initCreateInfo();
            this.activity.refresh(false);
        }
    }

    @Override
    public void onRequestFailure(int i, String s, CouponSuggest suggest) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), s, suggest}, this, changeQuickRedirect, false, 9250, new Class[]{Integer.TYPE, String.class, CouponSuggest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), s, suggest}, this, changeQuickRedirect, false, 9250, new Class[]{Integer.TYPE, String.class, CouponSuggest.class}, Void.TYPE);
            return;
        }
        // The superclass handler runs first and refresh(true) runs after it; onCallFailure repeats
        // the same two steps for a transport error.
        super.onRequestFailure(i, s, suggest);
        this.activity.refresh(true);
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9251, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9251, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onCallFailure(call, e);
        this.activity.refresh(true);
    }
}
