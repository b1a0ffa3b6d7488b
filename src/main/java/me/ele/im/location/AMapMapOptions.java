/*
 * Builds a route-planning URI for the map app named by getPackageName and launches it as a new
 * task. The travel type string is mapped to a number for the URI's t parameter, and only the
 * destination coordinates and address go into the URI.
 */
package me.ele.im.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AMapMapOptions implements MapOption {

    @Override
    public void naviToMap(Context context, String type, double startLat, double startLng, String startName,
            double endLat, double endLng, String endAddress, String sourceApplication) {
        int travelMode;
        // walk gives 2, car 0, bus 1, and any other string 3; a null type throws
        // NullPointerException from the string switch.
        switch (type) {
            case "walk":
                travelMode = 2;
                break;
            case "car":
                travelMode = 0;
                break;
            case "bus":
                travelMode = 1;
                break;
            default:
                travelMode = 3;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication=" +
                sourceApplication + "&did=&dlat=" + endLat + "&dlon=" + endLng + "&dname=" + Uri.encode(endAddress) + "" +
                "&dev=0&t=" + travelMode));
        // Targets only that package; when no activity matches, startActivity throws
        // ActivityNotFoundException, so callers can check isInstall first.
        intent.setPackage("com.autonavi.minimap");
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isInstall(Context context) {
        return LocationUtils.isInstalled(context, getPackageName());
    }

    @Override
    public String getName() {
        return "\u9ad8\u5fb7\u5730\u56fe";
    }

    @Override
    public String getPackageName(){
        return "com.autonavi.minimap";
    }
}
