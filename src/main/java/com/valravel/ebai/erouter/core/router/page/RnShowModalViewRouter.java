/*
 * Starts a React Native page through ReactNativeMainBundleContainerUtil, passing true as the third
 * argument and FLAG_ACTIVITY_NEW_TASK. route sorts the URL parameters three ways: the page name, a
 * maskDismiss flag kept in a Bundle, and a map of everything else.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.HashMap;
import java.util.Map;

public class RnShowModalViewRouter implements IPageRouter {
    /**
     * When a patch is installed here and supports a method's key, that method forwards its call
     * and skips its own body.
     */
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "rnShowModalView";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "150334071")) {
            change.ipc$dispatch("150334071", new Object[]{this, request});
            return;
        }
        Context context = request.getContext();
        if (context == null) {
            return;
        }
        // Stays null when there is no "appName" parameter, and the start call below still runs
        // with it.
        String appName = null;
        HashMap<String, Object> rnParams = new HashMap<>();
        Bundle bundle = new Bundle();
        if (request.getUrlParams() != null) {
            for (Map.Entry<String, String> param : request.getUrlParams().entrySet()) {
                // "rnContainer" is skipped so it is not forwarded as a page parameter.
                if (TextUtils.equals("rnContainer", param.getKey())) {
                    continue;
                }
                if (TextUtils.equals("appName", param.getKey())) {
                    appName = param.getValue();
                    continue;
                }
                if (TextUtils.equals("maskDismiss", param.getKey())) {
                    // Only the exact lowercase "true" sets the flag, so "TRUE", "1" or null give
                    // false. When the key is absent, nothing is put in the Bundle.
                    bundle.putBoolean("maskDismiss", "true".equals(param.getValue()));
                } else {
                    rnParams.put(param.getKey(), param.getValue());
                }
            }
        }
        // Also runs when URL parameters are null, in that case with an empty map and Bundle.
        ReactNativeMainBundleContainerUtil.startActivity(context, appName, true, rnParams, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-614969217")) {
            return (String) change.ipc$dispatch("-614969217", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
