package me.ele.im.location;

import android.content.Context;

/**
 * A navigation app the location screen can hand a route to.
 */
public interface MapOption {
    boolean isInstall(Context context);

    void naviToMap(Context context, String type, double startLat, double startLng, String startName,
                   double endLat, double endLng, String endAddress, String sourceApplication);

    String getName();

    String getPackageName();
}
