/*
 * Opens OrderSettingListActivity as a new task from the request's context for the
 * "orderRemindSettings" route. No URL parameters are read.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.OrderSettingListActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class OrderRemindSettingsRouter implements IPageRouter {
    /**
     * Patch hook: if AndroidInstantRuntime supports a method's key, that method hands its
     * arguments to this object and returns its result instead of running locally.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "orderRemindSettings";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "2093921466")){
            change.ipc$dispatch("2093921466",new Object[]{this,routeRequest});
            return;
        }

        Context context = routeRequest.getContext();
        // A null context leaves nothing to start the activity from, so the route is dropped
        // without an error.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrderSettingListActivity.class);
        // The new-task flag is required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-676712702")){
            return (String) change.ipc$dispatch("-676712702",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
