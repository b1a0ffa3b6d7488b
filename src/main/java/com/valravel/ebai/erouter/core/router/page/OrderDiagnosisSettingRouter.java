/*
 * Maps the "orderDiagnosisSetting" route to the ERouter path /mine/sounddiagnosesetting and opens
 * it as a new task. The route reads nothing from the request, so no URL, params or context reach
 * the target page.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class OrderDiagnosisSettingRouter implements IPageRouter {
    /**
     * Patch hook shared by both methods. When AndroidInstantRuntime reports that it supports a
     * method's key, that method forwards its arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "orderDiagnosisSetting";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1381935171")){
            change.ipc$dispatch("1381935171",new Object[]{this,routeRequest});
            return;
        }
        // The route is built only from the fixed path. The request argument is never used here.
        ERouter.getInstance()
                .build("/mine/sounddiagnosesetting")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();

    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1694854987")){
            return (String) change.ipc$dispatch("1694854987",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
