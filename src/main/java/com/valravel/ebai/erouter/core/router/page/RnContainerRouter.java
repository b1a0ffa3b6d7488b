/*
 * Opens a React Native page named by the request's "appName" URL parameter. route drops requests
 * that lack a context or URL parameters, then copies the remaining parameters into a Bundle. Names
 * in orderPageNames open through RNRouter in RNActivity from the order JS bundle, with that Bundle
 * as initial arguments. Every other name, including a missing one, is started through
 * ReactNativeMainBundleContainerUtil.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RnContainerRouter implements IPageRouter {
    /**
     * Patch slot checked at the top of each method. When AndroidInstantRuntime.support accepts it
     * for the method's key, the call is forwarded to ipc$dispatch and the body here is skipped.
     */
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "rnContainer";
    /**
     * Page names served from the order bundle instead of the main bundle. The match is exact and
     * case-sensitive.
     */
    private static final List<String> orderPageNames = Arrays.asList("OrderList", "DistributionSetting");

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1397977749")) {
            change.ipc$dispatch("-1397977749", new Object[]{this, request});
            return;
        }
        Context context = request.getContext();
        if (context == null) {
            return;
        }
        if (request.getUrlParams() == null) {
            return;
        }
        String appName = request.getUrlParams().get("appName");
        Bundle args = new Bundle();
        for (Map.Entry<String, String> param : request.getUrlParams().entrySet()) {
            String key = param.getKey();
            // "rnContainer" and "appName" are routing keys, not page arguments, so they are left
            // out. For example, {appName=OrderList, status=1} yields args {status=1}.
            if (!TextUtils.equals(PAGE_NAME, key) && !TextUtils.equals("appName", key)) {
                args.putString(key, param.getValue());
            }
        }

        // 订单相关页面通过 RNRouter 打开订单 bundle
        if (orderPageNames.contains(appName)) {
            ActivityContainerParams routerParams = ActivityContainerParams.newBuilder(context)
                    .withPageName(appName)
                    .withBundleName("eleme-retail-react-native-js-bundle_order")
                    .withTargetContainerClass(RNActivity.class)
                    .withInitialArgs(args)
                    .build();
            RNRouter.get().route(routerParams);
        } else {
            // Non-order pages get an empty parameter map, intent flags 0 and maskDismiss false. A
            // missing appName also lands here as null, because contains(null) on this list returns
            // false.
            HashMap<String, Object> rnParams = new HashMap<>();
            Bundle bundle = new Bundle();
            bundle.putBoolean("maskDismiss", false);
            ReactNativeMainBundleContainerUtil.startActivity(context, appName, false, rnParams, bundle, 0);
        }
    }

    /**
     * Returns PAGE_NAME, the key this router answers to, unless a patch takes the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-829709709")) {
            return (String) change.ipc$dispatch("-829709709", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
