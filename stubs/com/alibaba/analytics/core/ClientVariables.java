// Stand-in for the analytics kit's client variables: the app key the app signed in with.
package com.alibaba.analytics.core;

import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;

public class ClientVariables {
    private static final ClientVariables INSTANCE = new ClientVariables();

    public static ClientVariables getInstance() {
        return INSTANCE;
    }

    /** The key of the request signer that the app handed to UTAnalytics, or null before that. */
    public String getAppKey() {
        IUTApplication app = UTAnalytics.getInstance().getUTApplication();
        if (app == null || app.getUTRequestAuthInstance() == null) {
            return null;
        }
        return app.getUTRequestAuthInstance().getAppkey();
    }
}
