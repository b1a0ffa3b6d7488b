/*
 * For the operatingStatus route, opens the React Native screen ShopOperatingState in a new task
 * unless the logged-in account is a supplier, which gets only an alert.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.util.AlertMessage;

import java.util.HashMap;
import java.util.Map;

public class OperatingStatusRouter implements IPageRouter {

    public static final String PAGE_NAME = "operatingStatus";

    @Override
    public void route(RouteRequest request) {
        if (!LoginManager.getInstance().isSupplier()) {
            // The props and bundle stay empty, so no URL parameter from the request reaches the
            // screen.
            Map<String, Object> initialProps = new HashMap<>();
            Bundle params = new Bundle();
            // Unlike the IMSmartReply route, the third argument is false and the context is taken
            // from the request's own application context.
            ReactNativeMainBundleContainerUtil.startActivity(request.getContext().getApplicationContext(), "ShopOperatingState", false, initialProps, params, Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            AlertMessage.show("供应商账户无法查看营业状态页面");
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
