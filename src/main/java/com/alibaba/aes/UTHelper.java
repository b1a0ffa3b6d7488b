/*
 * Sends one custom UT hit per call through the default tracker, using the page name, a fixed event
 * id and arg1, and the given map as properties.
 */
package com.alibaba.aes;

import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.Map;

public class UTHelper {

    private final static String TAG = "UTHelper";

    public final static int AEM_EVENT_ID = 2201;

    public final static String AEM_EVENT_ARG1 = "/aes.1.1";

    /**
     * Package-private constructor; callers use the static aesSend.
     */
    UTHelper() {

    }

    public static void aesSend(String pageName, Map<String, String> params) {
        UTOriginalCustomHitBuilder builder = new UTOriginalCustomHitBuilder(
                pageName, AEM_EVENT_ID, AEM_EVENT_ARG1, null, null, params);

        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

}
