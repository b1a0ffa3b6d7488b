/*
 * Opens the "PickGoodsBundle-Home" page of the pick-goods React Native bundle in RNActivity
 * through RNRouter. It returns early when the request has no context and never reads URL
 * parameters.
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

/**
 * 打开阳光拣货
 */
public class SunshinePickGoodsRouter implements IPageRouter {
    /**
     * When set and supporting a method's key, this patch receives the call and the method's own
     * body is skipped.
     */
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "sunshinePickGoods";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "366308186")) {
            change.ipc$dispatch("366308186", new Object[]{this, request});
            return;
        }
        Context context = request.getContext();
        if (context == null) {
            return;
        }
        // Unlike the order routers, no withInitialArgs call is made, so no Bundle from this router
        // reaches the page.
        ActivityContainerParams params = ActivityContainerParams.newBuilder(context)
                .withBundleName("eleme-retail-react-native-js-bundle_pickGoods")
                .withPageName("PickGoodsBundle-Home")
                .withTargetContainerClass(RNActivity.class)
                .build();

        RNRouter.get().route(params);
    }

    /**
     * Returns PAGE_NAME, the key this router is registered under, unless patched.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1583899230")) {
            return (String) change.ipc$dispatch("-1583899230", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
