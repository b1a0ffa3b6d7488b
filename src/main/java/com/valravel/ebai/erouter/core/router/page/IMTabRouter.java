/*
 * Opens HomeActivity on its message tab and, when the URL supplies them, selects a second and a
 * third level inside it from the type and subType parameters.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class IMTabRouter implements IPageRouter {

    public static final String PAGE_NAME = "im";

    @Override
    public void route(RouteRequest request) {
        Intent intent = new Intent(request.getContext(), HomeActivity.class);
        // The new task flag lets the route start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_page_level1", "message");
        // Each level is added only when its parameter is non-empty, so type=x without subType sets
        // just key_page_level2, and a null map selects the tab alone.
        if (request.getUrlParams() != null) {
            String page2 = request.getUrlParams().get("type");
            if (!TextUtils.isEmpty(page2)) {
                intent.putExtra("key_page_level2", page2);
            }
            String page3 = request.getUrlParams().get("subType");
            if (!TextUtils.isEmpty(page3)) {
                intent.putExtra("key_page_level3", page3);
            }
        }
        request.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
