/*
 * Opens the shop window screen when a stored setting marks the shop window as open, and otherwise
 * the screen for opening one.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.OpenShopwindowActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowActivity;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * router type: 页面跳转
 * description: 橱窗
 */
public class BossRecommendRouter implements IPageRouter {

    public static final String PAGE_NAME = "bossRecommend";

    @Override
    public void route(RouteRequest request) {
        Intent intent;
        // Reads settings_is_shop_window_open from SettingsManager with 0 as the default when
        // unset; only the exact value 1 counts as open, so 0, 2 or a missing entry all lead to
        // OpenShopwindowActivity.
        int isShopWindowOpen = SettingsManager.getInstance().getInt("settings_is_shop_window_open", 0);
        if (isShopWindowOpen == 1) {
            intent = new Intent(request.getContext(), ShopwindowActivity.class);
        } else {
            intent = new Intent(request.getContext(), OpenShopwindowActivity.class);
        }
        // Added after the branch so both targets get the flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
