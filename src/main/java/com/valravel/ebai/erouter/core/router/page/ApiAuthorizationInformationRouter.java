/*
 * Opens the third-party developer permission description screen from the request's context,
 * passing no extras and ignoring the URL and its parameters.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopApiActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * router type: 页面跳转
 * description: 第三方开发者权限说明
 */
public class ApiAuthorizationInformationRouter implements IPageRouter {
    public static final String PAGE_NAME = "apiAuthorizationInformation";

    @Override
    public void route(RouteRequest request) {
        Intent intent = new Intent(request.getContext(), ShopApiActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
