/*
 * Network callback for the create-coupon request. Every ending hides the loading indicator first.
 * On success it also shows a confirmation and posts a task that, 300 ms later, closes the activity
 * and broadcasts the new state; failures leave the activity open after base-class error handling.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.os.Handler;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class CouponCreateNewActivity$18 extends NetCallback<CouponActivityInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$18(CouponCreateNewActivity activity) {
        this.activity = activity;
    }

    /**
     * A PatchProxy patch, when present, replaces the whole success flow, including the delayed
     * finish.
     */
    public void onRequestSuccess(int code, String message, CouponActivityInfo data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 9159, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 9159, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE);
            return;
        }
        // Hidden before the message so the indicator does not cover the confirmation.
        this.activity.hideLoading();
        // The message means "Created successfully".
        AlertMessage.show("创建成功");
        // The Handler is bound to the calling thread's Looper; the 300 ms delay means finish runs
        // after the confirmation has been shown rather than at the same moment.
        new Handler().postDelayed(new CouponCreateNewActivity$18$1(this, data), 300L);
    }

    public void onRequestFailure(int code, String message, CouponActivityInfo data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 9160, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 9160, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE);
            return;
        }
        // Only the base handling and hiding the indicator happen, so the user stays on the form
        // and can retry.
        super.onRequestFailure(code, message, data);
        this.activity.hideLoading();
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9161, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9161, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onCallFailure(call, e);
        // An IOException gets the same treatment as a server failure, and the activity stays open.
        this.activity.hideLoading();
    }
}
