/*
 * Sends the "reserveOrder" route to HomeActivity. The extras name the order section and the
 * reserveOrder view, with the optional "type" param as the third page level and the full URL. A
 * null context stops the route, but absent params only leave the third level null.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class ReserveOrderRouter implements IPageRouter {
    /**
     * Patch hook: when it supports a method's key, that method forwards its arguments to it and
     * returns early.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "reserveOrder";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1828467484")){
            change.ipc$dispatch("-1828467484",new Object[]{this,routeRequest});
            return;
        }

        Context context = routeRequest.getContext();
        if (context == null) {
            return;
        }

        String url = routeRequest.getUrl();
        // status comes from the type param; for example, "1" becomes key_page_level3 "1". Without
        // params it stays null.
        String status = null;
        if (routeRequest.getUrlParams() != null) {
            status = (String) routeRequest.getUrlParams().get("type");
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_page_level1", "order");
        intent.putExtra("key_page_level2", "reserveOrder");
        intent.putExtra("key_page_level3", status);
        intent.putExtra("key_page_url", url);
        // Router -1 is added together with the page levels, as in the other order routers that
        // open HomeActivity.
        intent.putExtra("Router", -1);
        context.startActivity(intent);

    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "800047788")){
            return (String) change.ipc$dispatch("800047788",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
