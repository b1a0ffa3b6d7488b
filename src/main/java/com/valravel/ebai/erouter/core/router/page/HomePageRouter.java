/*
 * Opens the home activity from the request's context with fixed extras, ignoring the URL and its
 * parameters; a null context ends the route with nothing opened.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * router type: 页面跳转
 * description: 首页
 */
public class HomePageRouter implements IPageRouter {
    public static final String PAGE_NAME = "homePage";

    @Override
    public void route(RouteRequest request) {
        Context context = request.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras for HomeActivity are the string order under key_page_level1 and the int -1 under
        // Router.
        intent.putExtra("key_page_level1", "order");
        intent.putExtra("Router", -1);
        context.startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
