/*
 * Opens IMMsgSecondarySettingActivity as a new task from the request's context for the
 * "platformImSettingPage" route. Nothing else in the request is read.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.activity.IMMsgSecondarySettingActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class PlatformImSettingPageRouter implements IPageRouter {
    /**
     * If AndroidInstantRuntime supports a method's key, this hook runs in place of that method's
     * body.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "platformImSettingPage";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-628593944")){
            change.ipc$dispatch("-628593944",new Object[]{this,routeRequest});
            return;
        }

        Intent intent = new Intent(routeRequest.getContext(), IMMsgSecondarySettingActivity.class);
        // The new-task flag lets the activity start from a non-Activity context, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        routeRequest.getContext().startActivity(intent);


    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-958481488")){
            return (String) change.ipc$dispatch("-958481488",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
