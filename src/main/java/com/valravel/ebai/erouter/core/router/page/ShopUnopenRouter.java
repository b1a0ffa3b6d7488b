/*
 * Starts SupplierShopStatusActivity, the store-not-open screen, in a new task from the application
 * context. The request's URL parameters are not read.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.SupplierShopStatusActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * 打开门店未营业
 */
public class ShopUnopenRouter implements IPageRouter {
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "shopUnopen";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1293071805")) {
            change.ipc$dispatch("1293071805", new Object[]{this, request});
            return;
        }
        // The request context must not be null, because getApplicationContext is called on it
        // directly.
        Context context = request.getContext().getApplicationContext();
        Intent intent = new Intent(context, SupplierShopStatusActivity.class);
        // Required by Android when the start comes from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns PAGE_NAME, the registration key, unless a patch takes the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1387058245")) {
            return (String) change.ipc$dispatch("1387058245", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
