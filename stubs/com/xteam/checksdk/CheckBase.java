// Stand-in for the request-check security kit: its signing service can't be had, so no request
// token is made ("" means none, and the caller then adds no token field).
package com.xteam.checksdk;

import android.app.Application;

import java.util.Map;

public class CheckBase {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static String report(Map<String, ?> attrs) {
        return "";
    }
}
