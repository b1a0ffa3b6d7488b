/*
 * Opens the system settings page for one notification channel, named by the channelId URL
 * parameter, through the AppNotification singleton.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.text.TextUtils;

import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.notification.AppNotification;

/**
 * router type: 页面跳转
 * description: 系统通知具体渠道的设置页
 */
public class AppNotificationChannelSettingRouter implements IPageRouter {

    public static final String PAGE_NAME = "appNotificationChannelSetting";

    @Override
    public void route(RouteRequest request) {
        // Stays null when the request has no parameter map, so the empty check below covers a
        // missing map as well as a missing or empty channelId.
        String channelId = null;
        if (request.getUrlParams() != null) {
            channelId = request.getUrlParams().get("channelId");
        }
        // With no channel id the route does nothing, and no fallback page is opened.
        if (!TextUtils.isEmpty(channelId)) {
            AppNotification.get().openAppNotificationChannelSettings(channelId);
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }

}
