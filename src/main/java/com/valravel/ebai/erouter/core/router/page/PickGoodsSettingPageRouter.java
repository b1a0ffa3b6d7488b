/*
 * Opens the self-pickup settings page for the "pickGoodsSettingPage" route. That page is an RN
 * page loaded from the order bundle inside RNActivity. Only the request's context is used.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;

public class PickGoodsSettingPageRouter implements IPageRouter {
    /**
     * When this hook supports a method's key, that method delegates to it and returns early.
     */
    private static transient IpChange $ipChange;

    /**
     * This is only the route name. The RN page actually loaded is "OrderSettingSelfPickSet", not
     * this value.
     */
    public static final String PAGE_NAME = "pickGoodsSettingPage";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1322223412")){
            change.ipc$dispatch("-1322223412",new Object[]{this,routeRequest});
            return;
        }


        Context context = routeRequest.getContext();
        // Without a context no container params can be built, so the route ends quietly.
        if (context == null) {
            return;
        }
        // RN页面，自提配置
        ActivityContainerParams activityContainerParams = ActivityContainerParams
                .newBuilder(context)
                .withPageName("OrderSettingSelfPickSet")
                .withBundleName("eleme-retail-react-native-js-bundle_order")
                .withTargetContainerClass(RNActivity.class).build();
        // Only the context is handed to newBuilder, so the request's URL and params are not passed
        // on to the RN page.
        RNRouter.get().route(activityContainerParams);

    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "308694164")){
            return (String) change.ipc$dispatch("308694164",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
