// Stand-in for the A/B test kit (UT ABTest): the kit's context: the running application, how experiments are fetched
// (pulled), and the services that fetch them. There is no experiment server, so a sync fetches nothing.
package com.alibaba.ut.abtest.internal;

import android.content.Context;

import com.alibaba.ut.abtest.UTABMethod;

public class ABContext {
    private static final ABContext INSTANCE = new ABContext();

    /** Fetches experiments and the user's white list from the experiment server. */
    public static class SyncService {
        public void syncExperiments(boolean force, String reason) {
        }

        public void syncWhitelist(boolean force) {
        }
    }

    private final SyncService decisionService = new SyncService();
    private final SyncService pushService = new SyncService();

    public static ABContext getInstance() {
        return INSTANCE;
    }

    /** The running application. */
    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public UTABMethod getCurrentApiMethod() {
        return UTABMethod.Pull;
    }

    public SyncService getDecisionService() {
        return decisionService;
    }

    public SyncService getPushService() {
        return pushService;
    }
}
