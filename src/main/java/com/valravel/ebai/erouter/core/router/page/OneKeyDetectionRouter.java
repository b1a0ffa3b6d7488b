/*
 * For the oneKeyDetection route, starts QuickDiagnoseActivity in a new task when the logged-in
 * account is not a supplier, and otherwise shows an alert instead of opening anything.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnoseActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.util.AlertMessage;

public class OneKeyDetectionRouter implements IPageRouter {

    public static final String PAGE_NAME = "oneKeyDetection";

    @Override
    public void route(RouteRequest request) {
        // The check runs on each call, so the outcome follows the login state at the moment of
        // routing.
        if (!LoginManager.getInstance().isSupplier()) {
            Intent intent = new Intent(request.getContext(), QuickDiagnoseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            request.getContext().startActivity(intent);
        } else {
            AlertMessage.show("供应商账户无法查看应用一键检测页面");
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
