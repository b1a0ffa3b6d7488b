/*
 * Handles the login route by asking LoginManager to start its login flow with an empty first
 * argument and the tag routerLogin; the request itself is never read.
 */
package com.valravel.ebai.erouter.core.router.page;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class LoginRouter implements IPageRouter {

    public static final String PAGE_NAME = "login";

    @Override
    public void route(RouteRequest request) {
        LoginManager.getInstance().toLogin("", "routerLogin");
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
