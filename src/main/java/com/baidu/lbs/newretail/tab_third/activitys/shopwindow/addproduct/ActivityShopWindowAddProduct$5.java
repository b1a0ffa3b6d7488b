/*
 * Callback for the catalog request that getCatagoryList sends. On success it loads the category
 * list into the catalog column, marks the first entry chosen and chains a product request for it.
 * Failure and cancellation do nothing, so the catalog adapter keeps whatever data it had.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.type.BeanShopwindowCatalog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ActivityShopWindowAddProduct$5 extends JsonDataCallback<BeanShopwindowCatalog> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$5(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
    }

    @Override
    public void onCallCancel(Call call) {
    }

    @Override
    public void onRequestComplete(int responseCode, String response, BeanShopwindowCatalog responseObj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(responseCode), response, responseObj}, this, changeQuickRedirect, false, 5087, new Class[]{Integer.TYPE, String.class, BeanShopwindowCatalog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(responseCode), response, responseObj}, this, changeQuickRedirect, false, 5087, new Class[]{Integer.TYPE, String.class, BeanShopwindowCatalog.class}, Void.TYPE);
            return;
        }
        // The shared list is emptied even when the response is null, but the adapter only receives
        // it again when a non-null first entry exists.
        this.this$0.catListBeanList.clear();
        if (!(responseObj == null || responseObj.getCat_list() == null)) {
            this.this$0.catListBeanList.addAll(responseObj.getCat_list());
            // Index 0 is chosen by default; with an empty list or a null first entry, no product
            // request is sent.
            if (!this.this$0.catListBeanList.isEmpty() && this.this$0.catListBeanList.get(0) != null) {
                ((BeanShopwindowCatalog.CatListBean) this.this$0.catListBeanList.get(0)).setChoosed(true);
                this.this$0.adapterShopWindowAddCatalog.setNewData(this.this$0.catListBeanList);
                // headerTitle must be set before getNetProduct, because reSetProductview later
                // uses it as the product list header.
                this.this$0.headerTitle = this.this$0.adapterShopWindowAddCatalog.getData().get(0).getCat_name();
                this.this$0.getNetProduct(0);
            }
        }
    }
}
