/*
 * Network callback for the coupon suggestion request. On success it stores the response on the
 * activity and builds the screen with initContent(false); on a request or call failure it lets the
 * base class handle the error and then calls initContent(true). The screen is therefore built once
 * per response, whichever way the request ends.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.CouponSuggest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * Each override is wrapped by a PatchProxy check that hands the call to an installed patch
 * instead.
 */
public class CouponCreateNewActivity$16 extends NetCallback<CouponSuggest> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$16(CouponCreateNewActivity activity) {
        this.activity = activity;
    }

    public void onRequestSuccess(int code, String message, CouponSuggest obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, obj}, this, changeQuickRedirect, false, 9151, new Class[]{Integer.TYPE, String.class, CouponSuggest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, obj}, this, changeQuickRedirect, false, 9151, new Class[]{Integer.TYPE, String.class, CouponSuggest.class}, Void.TYPE);
            return;
        }
        // The response must be stored before initContent runs, since the screen is built straight
        // after it arrives.
        this.activity.mCouponSuggest = obj;
        this.activity.initContent(false);
    }

    public void onRequestFailure(int code, String message, CouponSuggest obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, obj}, this, changeQuickRedirect, false, 9152, new Class[]{Integer.TYPE, String.class, CouponSuggest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, obj}, this, changeQuickRedirect, false, 9152, new Class[]{Integer.TYPE, String.class, CouponSuggest.class}, Void.TYPE);
            return;
        }
        // The base handler runs first, then the screen is built with the flag set to true, as on
        // the call-failure path.
        super.onRequestFailure(code, message, obj);
        this.activity.initContent(true);
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9153, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9153, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // A transport error (IOException) ends the same way as a server-side failure: base
        // handling, then initContent(true).
        super.onCallFailure(call, e);
        this.activity.initContent(true);
    }
}
