/*
 * Opens HomeActivity in a new task with key_page_level1 set to mine for the myPage route,
 * selecting that top-level tab; nothing from the request but its context is used.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class MyPageRouter implements IPageRouter {

    public static final String PAGE_NAME = "myPage";

    @Override
    public void route(RouteRequest request) {
        Intent intent = new Intent(request.getContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_page_level1", "mine");
        request.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
