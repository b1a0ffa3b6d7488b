/*
 * Handles the reply to NetInterface.getShopWindowAI, which initProducts starts after showing the
 * loading indicator. In each of the three callbacks shown, the indicator is hidden and the content
 * container is shown. Only a completed request goes further. It picks AI mode when the returned AI
 * window type is the string "1". It then hands the products parsed from the launching intent to
 * the presenter. After a cancel or failure, neither the mode nor the products are set.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.view.View;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.type.BeanShopWindowAi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ActivityShopWindowConfigure$8 extends JsonDataCallback<BeanShopWindowAi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$8(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }

    public void onRequestComplete(int statusCode, String statusInfo, BeanShopWindowAi shopWindowAi) {
        // When a hot patch is registered, it handles the reply and the view is not touched here.
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), statusInfo, shopWindowAi}, this, changeQuickRedirect, false, 5132, new Class[]{Integer.TYPE, String.class, BeanShopWindowAi.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), statusInfo, shopWindowAi}, this, changeQuickRedirect, false, 5132, new Class[]{Integer.TYPE, String.class, BeanShopWindowAi.class}, Void.TYPE);
            return;
        }
        this.this$0.hideLoading();
        this.this$0.itemContainer.setVisibility(View.VISIBLE);
        // Example: type "1" gives showAiMode(true), while "0" or null gives false. Writing
        // "1".equals(...) avoids a null check on the field.
        this.this$0.presentShopWindowConfigure.showAiMode("1".equals(shopWindowAi.getShop_ai_window_type()));
        // mIntentData is null when the intent carried no product JSON; it is passed on as is.
        this.this$0.presentShopWindowConfigure.initProducts(this.this$0.mIntentData);
    }

    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 5133, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 5133, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        // After a cancelled call the screen is revealed without mode or product setup.
        this.this$0.hideLoading();
        this.this$0.itemContainer.setVisibility(View.VISIBLE);
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 5134, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 5134, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // The IOException is not shown to the user; the container appears with nothing loaded.
        this.this$0.hideLoading();
        this.this$0.itemContainer.setVisibility(View.VISIBLE);
    }
}
