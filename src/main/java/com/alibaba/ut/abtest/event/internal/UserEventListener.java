/*
 * Handles user events by asking the ABContext decision service to sync experiments with the "user"
 * tag; the event and its LoginUser payload are never read.
 */
package com.alibaba.ut.abtest.event.internal;

import com.alibaba.ut.abtest.UTABMethod;
import com.alibaba.ut.abtest.event.Event;
import com.alibaba.ut.abtest.event.EventListener;
import com.alibaba.ut.abtest.event.LoginUser;
import com.alibaba.ut.abtest.internal.ABContext;

/**
 * 用户相关事件
 */
public class UserEventListener implements EventListener<LoginUser> {

    @Override
    public void onEvent(Event<LoginUser> event) {
        ABContext.getInstance().getDecisionService().syncExperiments(true, "user");
        // Only when the current API method is Push are the push service's experiments and
        // whitelist also synced, after the decision service call.
        if (ABContext.getInstance().getCurrentApiMethod() == UTABMethod.Push) {
            ABContext.getInstance().getPushService().syncExperiments(true, "user");
            ABContext.getInstance().getPushService().syncWhitelist(true);
        }
    }

}
