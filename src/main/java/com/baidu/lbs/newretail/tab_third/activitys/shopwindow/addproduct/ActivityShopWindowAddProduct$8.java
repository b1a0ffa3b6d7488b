/*
 * Callback for the product request that getNetProduct makes. It hides the loading indicator
 * however the call ends. On a completed call it passes the parsed reply to reSetProductview, which
 * fills the product column. Failure and cancellation leave the products already shown in place.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ActivityShopWindowAddProduct$8 extends JsonDataCallback<BeanShopWindowOnlineProduct> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$8(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 5092, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 5092, new Class[]{Call.class, IOException.class}, Void.TYPE);
        } else {
            // Hiding the indicator on failure as well as on success keeps the one shown by $6 from
            // staying on after a network error.
            this.this$0.hideLoading();
        }
    }

    @Override
    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 5091, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 5091, new Class[]{Call.class}, Void.TYPE);
        } else {
            this.this$0.hideLoading();
        }
    }

    @Override
    public void onRequestComplete(int responseCode, String response, BeanShopWindowOnlineProduct responseObj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(responseCode), response, responseObj}, this, changeQuickRedirect, false, 5090, new Class[]{Integer.TYPE, String.class, BeanShopWindowOnlineProduct.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(responseCode), response, responseObj}, this, changeQuickRedirect, false, 5090, new Class[]{Integer.TYPE, String.class, BeanShopWindowOnlineProduct.class}, Void.TYPE);
            return;
        }
        // The response code is not checked, so any completed call replaces the list; a null
        // responseObj makes reSetProductview clear the product column and show the bare category
        // title.
        this.this$0.hideLoading();
        this.this$0.reSetProductview(responseObj);
    }
}
