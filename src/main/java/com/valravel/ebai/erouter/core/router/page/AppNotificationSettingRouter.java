/*
 * Opens the app's system notification settings page through the AppNotification singleton; nothing
 * in the request is read.
 */
package com.valravel.ebai.erouter.core.router.page;

import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.notification.AppNotification;

/**
 * router type: 页面跳转
 * description: 系统通知设置页
 */
public class AppNotificationSettingRouter implements IPageRouter {
    /**
     * Returned by getRouterName as this router's name.
     */
    public static final String PAGE_NAME = "appNotificationSetting";

    @Override
    public void route(RouteRequest request) {
        AppNotification.get().openAppNotificationSettings();
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
