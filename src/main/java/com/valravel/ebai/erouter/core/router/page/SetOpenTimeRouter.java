/*
 * Opens the "/mine/shopopentimenew" path through ERouter in a new task, ignoring the request's
 * context and parameters.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * 打开"设置售卖时间"页面
 */
public class SetOpenTimeRouter implements IPageRouter {
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "setOpenTime";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2069464535")) {
            change.ipc$dispatch("2069464535", new Object[]{this, request});
            return;
        }
        // No context from the request is passed to this navigation, so the start is flagged as a
        // new task.
        ERouter.getInstance().build("/mine/shopopentimenew").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /**
     * Returns PAGE_NAME, the key under which this router answers, unless a patch takes the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "895398879")) {
            return (String) change.ipc$dispatch("895398879", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
