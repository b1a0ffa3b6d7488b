/*
 * Chooses between two printer settings pages. The RN "PrintSetting" page opens, with the request
 * URL, only when two conditions hold: the order bundle is registered in ReactNativeHostManager
 * with a version that Utils.compareVersion does not rank below 0.0.56, and this account's stored
 * print setting equals 1. In every other case the route navigates to the native
 * /mine/printersetting path as a new task. Because both conditions are required, the bundle
 * version check can override the stored setting.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;

public class PrinterSettingRouter implements IPageRouter {
    /**
     * When this hook supports a method's key, the method forwards its arguments to it and skips
     * its own logic.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "printerSetting";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1056006464")){
            change.ipc$dispatch("-1056006464",new Object[]{this,routeRequest});
            return;
        }

        // A bundle that is not registered gives null. The null check short-circuits the condition
        // and falls back to the native page.
        BundleManifestModel bundleManifestModel = (BundleManifestModel) ReactNativeHostManager.getInstance()
                .getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        // The setting key appends the current shop or supplier id to app_print_gray, so each
        // account has its own value. Only a stored value of exactly 1 selects the RN page.
        if (bundleManifestModel != null && Utils.compareVersion(bundleManifestModel.version, "0.0.56") >= 0 &&
            SettingsManager.getInstance().getInt("app_print_gray" + LoginManager.getInstance().getCurrentShopIdOrSupplierId()) == 1) {
            // 打印机新版本rn页，命中用户灰度的落地rn页
            ActivityContainerParams activityContainerParams = ActivityContainerParams
                    .newBuilder(routeRequest.getContext(), routeRequest.getUrl())
                    .withBundleName("eleme-retail-react-native-js-bundle_order")
                    .withPageName("PrintSetting").build();
            RNRouter.get().route(activityContainerParams);
        } else {
            // This branch is the default for any account or bundle that fails the condition above.
            ERouter.getInstance()
                    .build("/mine/printersetting")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        }

    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-867868280")){
            return (String) change.ipc$dispatch("-867868280",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
