/*
 * Network callback for the coupon effect request, tied to the activity's loadingLayout. A
 * successful response is passed straight to showContent. Request and call failures first run the
 * base-class handling and then stop the loading state. Cancellation only calls the base class, and
 * each handler may be replaced by a PatchProxy patch.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.CouponEffect;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class CouponCreateNewActivity$17 extends NetCallback<CouponEffect> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$17(CouponCreateNewActivity activity) {
        this.activity = activity;
    }

    public void onRequestSuccess(int code, String message, CouponEffect obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, obj}, this, changeQuickRedirect, false, 9154, new Class[]{Integer.TYPE, String.class, CouponEffect.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, obj}, this, changeQuickRedirect, false, 9154, new Class[]{Integer.TYPE, String.class, CouponEffect.class}, Void.TYPE);
            return;
        }
        // The response object goes to the layout unchanged; any use of its fields happens inside
        // showContent.
        this.activity.loadingLayout.showContent(obj);
    }

    public void onRequestFailure(int code, String message, CouponEffect obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, obj}, this, changeQuickRedirect, false, 9155, new Class[]{Integer.TYPE, String.class, CouponEffect.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, obj}, this, changeQuickRedirect, false, 9155, new Class[]{Integer.TYPE, String.class, CouponEffect.class}, Void.TYPE);
            return;
        }
        // The base class handles the error before the loading indicator stops, so the order
        // matches the call-failure path.
        super.onRequestFailure(code, message, obj);
        this.activity.loadingLayout.stopLoad();
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9156, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9156, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onCallFailure(call, e);
        // Stopping the load here means the layout is not left loading after an IOException.
        this.activity.loadingLayout.stopLoad();
    }

    /**
     * Unlike the failure paths, cancellation does not call stopLoad, so loadingLayout is left as
     * it was.
     */
    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 9157, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 9157, new Class[]{Call.class}, Void.TYPE);
        } else {
            super.onCallCancel(call);
        }
    }
}
