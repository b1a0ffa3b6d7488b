/*
 * Callback for the merchant grade request started by MerchantLevelActivity.getGrade. Every outcome
 * ends in the activity's refresh, which hides the loading view. Only success replaces
 * mMerchantGrade, so after a failure the activity keeps the grade it already held: null on a first
 * load, which refresh then reports to the scroll view as refresh(true).
 */
package com.baidu.lbs.xinlingshou;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.MerchantGrade;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class MerchantLevelActivity$3 extends NetCallback<MerchantGrade> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MerchantLevelActivity activity;

    MerchantLevelActivity$3(MerchantLevelActivity paramMerchantLevelActivity) {
        this.activity = paramMerchantLevelActivity;
    }

    public void onCallFailure(Call paramCall, IOException paramIOException) {
        if (PatchProxy.isSupport(new Object[]{paramCall, paramIOException}, this, changeQuickRedirect, false, 7850, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramCall, paramIOException}, this, changeQuickRedirect, false, 7850, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // The base callback handles the I/O failure first, then the page leaves its loading state
        // with the old data.
        super.onCallFailure(paramCall, paramIOException);
        this.activity.refresh();
    }

    public void onRequestFailure(int paramInt, String paramString, MerchantGrade paramMerchantGrade) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt), paramString, paramMerchantGrade}, this, changeQuickRedirect, false, 7849, new Class[]{Integer.TYPE, String.class, MerchantGrade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(paramInt), paramString, paramMerchantGrade}, this, changeQuickRedirect, false, 7849, new Class[]{Integer.TYPE, String.class, MerchantGrade.class}, Void.TYPE);
            return;
        }
        super.onRequestFailure(paramInt, paramString, paramMerchantGrade);
        // refresh runs before the relogin check, so loading stops even when a -409 status hands
        // the activity to LoginManager.cookieExpiredRelogin.
        this.activity.refresh();
        // cookie失效处理
        if (paramInt == -409)
            LoginManager.getInstance().cookieExpiredRelogin(this.activity);
    }

    public void onRequestSuccess(int paramInt, String paramString, MerchantGrade paramMerchantGrade) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt), paramString, paramMerchantGrade}, this, changeQuickRedirect, false, 7848, new Class[]{Integer.TYPE, String.class, MerchantGrade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(paramInt), paramString, paramMerchantGrade}, this, changeQuickRedirect, false, 7848, new Class[]{Integer.TYPE, String.class, MerchantGrade.class}, Void.TYPE);
            return;
        }
        // The result is stored before refresh so that refresh renders it; a null body leaves
        // mMerchantGrade null and refresh takes its no-data path.
        this.activity.mMerchantGrade = paramMerchantGrade;
        this.activity.refresh();
    }
}
