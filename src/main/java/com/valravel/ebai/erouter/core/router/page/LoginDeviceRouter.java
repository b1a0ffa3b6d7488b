/*
 * Starts ActivitySecurityDevice in a new task for the loginDevice route, ignoring any URL
 * parameters or arguments in the request.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.ActivitySecurityDevice;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class LoginDeviceRouter implements IPageRouter {

    public static final String PAGE_NAME = "loginDevice";

    @Override
    public void route(RouteRequest request) {
        Intent intent = new Intent(request.getContext(), ActivitySecurityDevice.class);
        // FLAG_ACTIVITY_NEW_TASK allows the start when the request's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
