/*
 * Opens the IMSmartReply React Native page in a new task, with the request's URL parameters as its
 * initial props.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class IMSmartReplyRouter implements IPageRouter {

    public static final String PAGE_NAME = "IMSmartReply";

    @Override
    public void route(RouteRequest request) {
        // The whole URL parameter map goes under the single key initial, without a null check,
        // rather than being spread into the props.
        Map<String, Object> initialProps = new HashMap<>();
        initialProps.put("initial", request.getUrlParams());
        Bundle params = new Bundle();
        params.putBoolean("maskDismiss", false);
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start a screen from it.
        ReactNativeMainBundleContainerUtil.startActivity(AppUtils.getApplicationContext(), PAGE_NAME, true, initialProps, params, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
