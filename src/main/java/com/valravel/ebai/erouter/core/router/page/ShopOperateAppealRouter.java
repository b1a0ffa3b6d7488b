/*
 * Opens the "OperateAppeal" React Native page through ReactNativeMainBundleContainerUtil in a new
 * task. The call passes false as the third argument and empty parameters, and nothing happens when
 * the request has no context.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.HashMap;

public class ShopOperateAppealRouter implements IPageRouter {
    /**
     * When a patch is set and supports a method's key, that method's call is forwarded and its
     * body skipped.
     */
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "shopOperateAppeal";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1672644237")) {
            change.ipc$dispatch("-1672644237", new Object[]{this, request});
            return;
        }
        Context context = request.getContext();
        if (context == null) {
            return;
        }
        // Nothing from the request's URL is forwarded, so the map and Bundle stay empty.
        HashMap<String, Object> rnParams = new HashMap<>();
        Bundle bundle = new Bundle();
        ReactNativeMainBundleContainerUtil.startActivity(context, "OperateAppeal", false, rnParams, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Returns PAGE_NAME unless a patch handles the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1650803835")) {
            return (String) change.ipc$dispatch("1650803835", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
