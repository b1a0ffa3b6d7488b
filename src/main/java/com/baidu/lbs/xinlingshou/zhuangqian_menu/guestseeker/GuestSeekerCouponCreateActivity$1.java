/*
 * Receives the result of the default coupon info request that the activity's refreshData starts,
 * and turns each outcome into a refreshUI call. A successful response passes its data through with
 * the error flag off. A server failure or a transport failure both show the error state with no
 * data. Only a server failure with status -409 also triggers a relogin through LoginManager.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.util.Log;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.GuestSeekerDefaultCouponInfo;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class GuestSeekerCouponCreateActivity$1 extends NetCallback<GuestSeekerDefaultCouponInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that issued the request; each outcome is reported back to it.
     */
    final GuestSeekerCouponCreateActivity activity;

    GuestSeekerCouponCreateActivity$1(GuestSeekerCouponCreateActivity activity) {
        this.activity = activity;
    }

    public void onRequestSuccess(int statusCode, String statusMessage, GuestSeekerDefaultCouponInfo object) {
        // When PatchProxy reports support for this method, the call goes to accessDispatch and the
        // body below is skipped; the same guard opens each method here.
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), statusMessage, object}, this, changeQuickRedirect, false, 9035, new Class[]{Integer.TYPE, String.class, GuestSeekerDefaultCouponInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), statusMessage, object}, this, changeQuickRedirect, false, 9035, new Class[]{Integer.TYPE, String.class, GuestSeekerDefaultCouponInfo.class}, Void.TYPE);
            return;
        }
        this.activity.refreshUI(false, object);
    }

    public void onRequestFailure(int statusCode, String statusMessage, GuestSeekerDefaultCouponInfo object) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), statusMessage, object}, this, changeQuickRedirect, false, 9036, new Class[]{Integer.TYPE, String.class, GuestSeekerDefaultCouponInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), statusMessage, object}, this, changeQuickRedirect, false, 9036, new Class[]{Integer.TYPE, String.class, GuestSeekerDefaultCouponInfo.class}, Void.TYPE);
            return;
        }
        // The error state is shown first, whatever the status, so the loading view is cleared
        // before any relogin starts.
        this.activity.refreshUI(true, null);
        // Session cookie expired: log in again
        if (statusCode == -409) {
            LoginManager.getInstance().cookieExpiredRelogin(this.activity);
            Log.e("cookieExpiredRelogin", "callback in GuestSeekerCouponCreateActivity");
        }
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9037, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9037, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        this.activity.refreshUI(true, null);
    }
}
