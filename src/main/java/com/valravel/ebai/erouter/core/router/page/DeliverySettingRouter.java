/*
 * Opens the React Native DeliverySetting page in RNActivity for accounts that are not suppliers,
 * while supplier accounts get an alert message instead and no page opens. A null request context
 * ends the route before the account check is made.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.util.AlertMessage;

/**
 * router type: 页面跳转
 * description: 配送设置
 */
public class DeliverySettingRouter implements IPageRouter {
    public static final String PAGE_NAME = "deliverySetting";

    @Override
    public void route(RouteRequest request) {
        Context context = request.getContext();
        if (context == null) {
            return;
        }
        // Supplier status is read from the LoginManager singleton at each call, so it reflects the
        // account logged in when the route runs.
        if (!LoginManager.getInstance().isSupplier()) {
            // No initial arguments are set, so URL parameters on the request are not passed to the
            // page.
            ActivityContainerParams params = ActivityContainerParams
                    .newBuilder(context)
                    .withPageName("DeliverySetting")
                    .withBundleName("eleme-retail-react-native-js-bundle_order")
                    .withTargetContainerClass(RNActivity.class)
                    .build();
            RNRouter.get().route(params);
        } else {
            // The message tells the user that supplier accounts cannot view the delivery settings
            // page.
            AlertMessage.show("供应商账户无法查看配送设置页面");
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
