/*
 * Sends the "remindOrder" route to HomeActivity. The extras name the order section and the
 * remindOrder view. The URL params type and subType become the third and fourth page levels, and
 * the full URL is added too. A null context ends the route, while missing params only leave both
 * levels null.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class RemindOrderRouter implements IPageRouter {
    /**
     * When AndroidInstantRuntime supports a method's key, this hook receives the call and the
     * method body below is skipped.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "remindOrder";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "966408519")){
            change.ipc$dispatch("966408519",new Object[]{this,routeRequest});
            return;
        }

        Context context = routeRequest.getContext();
        if (context == null) {
            return;
        }
        String url = routeRequest.getUrl();
        String status = null;
        // For example, params {type: "1", subType: "2"} give level3 "1" and level4 "2". With no
        // params map, both stay null but are still put into the intent.
        String subStatus = null;
        if (routeRequest.getUrlParams() != null) {
            status = (String) routeRequest.getUrlParams().get("type");
            subStatus = (String) routeRequest.getUrlParams().get("subType");
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_page_level1", "order");
        intent.putExtra("key_page_level2", "remindOrder");
        intent.putExtra("key_page_level3", status);
        intent.putExtra("key_page_level4", subStatus);
        intent.putExtra("key_page_url", url);
        // Router -1 goes with the page-level extras, as in the other HomeActivity routes.
        intent.putExtra("Router", -1);
        context.startActivity(intent);


    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-2019321009")){
            return (String) change.ipc$dispatch("-2019321009",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
