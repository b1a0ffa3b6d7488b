/*
 * Opens the store settings page after turning away supplier accounts. The
 * "shop_setting_degrade_rn" setting decides between a Weex page and the "ShopSetting" React Native
 * page.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.rn.constants.WeexScreenName;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.util.AlertMessage;

import java.util.HashMap;

/**
 * 打开"店铺设置"页面
 */
public class ShopInfoRouter implements IPageRouter {
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "shopInfo";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1293880146")) {
            change.ipc$dispatch("1293880146", new Object[]{this, request});
            return;
        }
        // Supplier accounts get an alert and no page.
        if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看店铺设置页面");
            return;
        }
        // True when the setting is "0" or unset, since the default is "0", and then the Weex
        // branch runs. Any other value, such as "1", selects the React Native branch.
        boolean isDegradeRN = SettingsManager.getInstance().getString("shop_setting_degrade_rn", "0").equals("0");
        if (isDegradeRN) {
            // 页面跳转
            String url = "shopkeeper://weex?pageName=weexContainer&url=" + WeexScreenName.getWeexUrlByScreenName(
                    WeexScreenName.ShopSetting) + "&appName=" + WeexScreenName.ShopSetting;
            // The URL carries the Weex address for the ShopSetting screen name plus that name as
            // appName, and JumpByUrlManager opens it.
            JumpByUrlManager.startWeexActivity(request.getContext(), url);

        } else {
            HashMap<String, Object> rnParams = new HashMap<>();
            Bundle bundle = new Bundle();
            // Starts "ShopSetting" with an empty parameter map and Bundle, in a new task.
            ReactNativeMainBundleContainerUtil.startActivity(request.getContext(), "ShopSetting", false, rnParams,
                    bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Returns PAGE_NAME unless a patch takes the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1528399770")) {
            return (String) change.ipc$dispatch("1528399770", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
