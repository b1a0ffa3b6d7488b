/*
 * Sends custom analytics hits with event id 19997 through the default UTAnalytics tracker, using
 * one shared instance.
 */
package me.ele.supply.battery.metrics.report;

import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.Map;

public class LtrackerUtils {

    /**
     * The nested holder class creates the instance on the first getInstance call, and class
     * initialization runs that creation once.
     */
    private static class HOLDER {
        private final static LtrackerUtils INSTANCE = new LtrackerUtils();
    }

    public static synchronized LtrackerUtils getInstance() {
        return HOLDER.INSTANCE;
    }

    public void track19997(String arg1, Map<String, String> args2) {
        UTOriginalCustomHitBuilder hitBuilder = new UTOriginalCustomHitBuilder("", 19997, arg1, "", "", args2);
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
    }
}
