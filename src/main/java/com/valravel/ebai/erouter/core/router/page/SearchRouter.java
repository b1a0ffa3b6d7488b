/*
 * Opens the OrderList page of the order React Native bundle in RNActivity through RNRouter. The
 * only initial argument is orderListType "Search". The request's URL parameters are never read,
 * and only a missing context stops the route.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;

public class SearchRouter implements IPageRouter {
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "search";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-217430354")) {
            change.ipc$dispatch("-217430354", new Object[]{this, request});
            return;
        }
        Context context = request.getContext();
        if (context == null) {
            return;
        }
        Bundle params = new Bundle();
        // The only initial argument sent. RnContainerRouter opens the same OrderList page, but
        // with whatever arguments the URL supplies.
        params.putString("orderListType", "Search");
        ActivityContainerParams routerParams = ActivityContainerParams.newBuilder(context)
                .withPageName("OrderList")
                .withInitialArgs(params)
                .withBundleName("eleme-retail-react-native-js-bundle_order")
                .withTargetContainerClass(RNActivity.class)
                .build();
        RNRouter.get().route(routerParams);
    }

    /**
     * Returns PAGE_NAME, the registration key, unless a patch handles the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "935309302")) {
            return (String) change.ipc$dispatch("935309302", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
