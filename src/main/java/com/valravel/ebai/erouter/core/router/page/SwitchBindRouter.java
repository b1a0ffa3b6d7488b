/*
 * Opens the page named "switchBind" in the React Native main bundle container each time this route
 * fires. Request URL parameters are never read, and getRouterName reports the same name.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.os.Bundle;

import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.HashMap;
import java.util.Map;

public class SwitchBindRouter implements IPageRouter {
    public static final String PAGE_NAME = "switchBind";

    @Override
    public void route(RouteRequest requestParams) {
        Map<String, Object> params = new HashMap<>();
        Bundle bundle=new Bundle();
        // The extra bundle carries only maskDismiss set to false. The params map passed with it is
        // always empty.
        bundle.putBoolean("maskDismiss",false);
        ReactNativeMainBundleContainerUtil.startActivity(requestParams.getContext(), PAGE_NAME, true, params, bundle, 0);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
