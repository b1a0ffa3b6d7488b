/*
 * Opens ReceiptSettingsActivity as a new task from the request's context for the "receiptSet"
 * route. The URL and its parameters are not read.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ReceiptSettingsActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class ReceiptSetRouter implements IPageRouter {
    /**
     * Patch hook: when AndroidInstantRuntime reports that it supports a method's key, that method
     * returns through it and skips the code that follows.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "receiptSet";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "878471052")){
            change.ipc$dispatch("878471052",new Object[]{this,routeRequest});
            return;
        }

        Intent intent = new Intent(routeRequest.getContext(), ReceiptSettingsActivity.class);
        // The new-task flag allows the activity to launch from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        routeRequest.getContext().startActivity(intent);

    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-2127443116")){
            return (String) change.ipc$dispatch("-2127443116",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
