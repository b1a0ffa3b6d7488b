/*
 * Sends non-supplier accounts to HomeActivity with the extra key_page_level1 set to "task".
 * Supplier accounts get an alert instead, and no screen opens. LoginManager's current login state
 * is read on every call.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.util.AlertMessage;

public class ZhuanqianTabRouter implements IPageRouter {
    public static final String PAGE_NAME = "zhuanqianTab";

    @Override
    public void route(RouteRequest requestParams) {
        if (!LoginManager.getInstance().isSupplier()) {
            Intent homeIntent = new Intent(requestParams.getContext(), HomeActivity.class);
            // NEW_TASK lets the start succeed when the request's context is not an Activity.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.putExtra("key_page_level1", "task");
            requestParams.getContext().startActivity(homeIntent);
        } else {
            AlertMessage.show("供应商账户无法查看成长中心页面");
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
