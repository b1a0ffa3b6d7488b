/*
 * Routes "recordOrder", and its alias "orderRecord", to HomeActivity. The extras name the order
 * section and the recordOrder view as the first two page levels. The optional "type" URL parameter
 * becomes the third level, and the full URL is passed along. A null context ends the route, but
 * missing params do not.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.Collections;
import java.util.List;

public class RecordOrderRouter implements IPageRouter {
    /**
     * If this hook supports a method's key, that method forwards to it and returns without running
     * its own code.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "recordOrder";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1496768147")){
            change.ipc$dispatch("1496768147",new Object[]{this,routeRequest});
            return;
        }


        Context context = routeRequest.getContext();
        if (context == null) {
            return;
        }
        String url = routeRequest.getUrl();
        // status stays null when there are no params or no type key. The null is still put, so the
        // level-3 key is present in the extras either way.
        String status = null;
        if (routeRequest.getUrlParams() != null) {
            status = (String) routeRequest.getUrlParams().get("type");
        }

        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_page_level1", "order");
        intent.putExtra("key_page_level2", "recordOrder");
        intent.putExtra("key_page_level3", status);
        intent.putExtra("key_page_url", url);
        // Router is set to -1 alongside the page levels, the same as in the other routers here
        // that target HomeActivity.
        intent.putExtra("Router", -1);
        context.startActivity(intent);

    }

    @Override
    public List<String> getRouterAlias() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1357264099")){
            return (List<String>) change.ipc$dispatch("-1357264099",new Object[]{this});
        }else{
            return Collections.singletonList("orderRecord");
        }
    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-77119077")){
            return (String) change.ipc$dispatch("-77119077",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
