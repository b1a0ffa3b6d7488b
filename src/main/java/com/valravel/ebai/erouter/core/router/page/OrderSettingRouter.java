/*
 * Opens the order settings React Native page inside RNActivity, but only for accounts that
 * LoginManager does not report as suppliers. Supplier accounts get an alert message instead, and
 * no page is opened.
 */
package com.valravel.ebai.erouter.core.router.page;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.util.AlertMessage;

public class OrderSettingRouter implements IPageRouter {
    /**
     * When this hook supports a method's key, the method forwards to it and skips the code below.
     */
    private static transient IpChange $ipChange;

    /**
     * This value is also passed to withPageName as the RN page name. Changing it changes both the
     * route name and which RN page loads.
     */
    public static final String PAGE_NAME = "OrderSetting";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1824760908")){
            change.ipc$dispatch("-1824760908",new Object[]{this,routeRequest});
            return;
        }

        boolean isSupplier = LoginManager.getInstance().isSupplier();
        //供应商无法查看订单设置页面
        if (!isSupplier) {
            // The params name the container class, the order bundle and the page. RNRouter then
            // launches that container with them.
            ActivityContainerParams activityContainerParams = ActivityContainerParams
                    .newBuilder(routeRequest.getContext())
                    .withTargetContainerClass(RNActivity.class)
                    .withBundleName("eleme-retail-react-native-js-bundle_order")
                    .withPageName(PAGE_NAME).build();
            RNRouter.get().route(activityContainerParams);
        } else {
            // The alert text tells the user that supplier accounts cannot view the order settings
            // page.
            AlertMessage.show("供应商账户无法查看订单设置页面");
        }
    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1874899588")){
            return (String) change.ipc$dispatch("-1874899588",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
