/*
 * Opens HomeActivity in a new task on its operation tab for the merchantManagement route, choosing
 * the tab through the key_page_level1 extra that the im and myPage routes also set.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class MerchantManagementRouter implements IPageRouter {

    public static final String PAGE_NAME = "merchantManagement";

    @Override
    public void route(RouteRequest request) {
        Intent intent = new Intent(request.getContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No second-level extra is added, so only the top-level tab is chosen.
        intent.putExtra("key_page_level1", "operation");
        request.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
