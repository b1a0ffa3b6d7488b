/*
 * Network callback for the create-coupon request. On success it hides the loading indicator, shows
 * a success toast and, 300 ms later, runs CreateCouponActivity$21$1 to close the screen and
 * publish the new state. On a server-reported failure it hides loading and, for code -409, logs
 * and starts a cookie-expired relogin. On a transport failure it hides loading after the default
 * NetCallback handling.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.os.Handler;
import android.util.Log;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class CreateCouponActivity$21 extends NetCallback<CouponActivityInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$21(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onRequestSuccess(int i, String s, CouponActivityInfo info) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), s, info}, this, changeQuickRedirect, false, 9253, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), s, info}, this, changeQuickRedirect, false, 9253, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE);
            return;
        }
        this.activity.hideLoading();
        AlertMessage.show("创建代金券成功");
        // The Handler is built without a Looper argument, so it binds to the calling thread's
        // looper. The runnable therefore runs on that thread about 300 milliseconds later, after
        // the toast has been shown.
        new Handler().postDelayed(new CreateCouponActivity$21$1(this, info), 300);
    }

    @Override
    public void onRequestFailure(int i, String s, CouponActivityInfo info) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), s, info}, this, changeQuickRedirect, false, 9254, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), s, info}, this, changeQuickRedirect, false, 9254, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE);
            return;
        }
        super.onRequestFailure(i, s, info);
        this.activity.hideLoading();
        // Failure codes other than -409 get nothing here beyond the superclass handler and hiding
        // the loading indicator.
        if (i == -409) {
            Log.e("cookieExpiredRelogin", "mCreateCouponCallback");
            LoginManager.getInstance().cookieExpiredRelogin(this.activity);
        }
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9255, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9255, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // hideLoading runs after the superclass handler, in the same order as in onRequestFailure.
        super.onCallFailure(call, e);
        this.activity.hideLoading();
    }
}
