/*
 * Converts the destination from GCJ-02 to BD-09LL coordinates and launches a direction URI for the
 * map app named by getPackageName. The travel type string picks the mode parameter, and only the
 * destination goes into the URI.
 */
package me.ele.im.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

public class BaiduMapOptions implements MapOption {
    @Override
    public void naviToMap(Context context, String type, double startLat, double startLng, String startName,
            double endLat, double endLng, String endAddress, String mSourceApp) {
        String mode;
        // walk gives walking, car driving, bus transit, and any other string riding; a null type
        // throws NullPointerException.
        switch (type) {
            case "walk":
                mode = "walking";
                break;
            case "car":
                mode = "driving";
                break;
            case "bus":
                mode = "transit";
                break;
            default:
                mode = "riding";
        }
        LocationUtils.gcj02ToBD09LL(startLat, startLng);
        LatLng endInLatLng2 = LocationUtils.gcj02ToBD09LL(endLat, endLng);
        // coord_type=bd09ll declares the converted values, so the coordinates are read in that
        // system.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=" + endInLatLng2.latitude + "," +
                endInLatLng2.longitude + "&coord_type=bd09ll&mode=" + mode + "&src=AMAP"));
        // No package is set, so any app handling this scheme may open it; NEW_TASK lets a
        // non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isInstall(Context context) {
        return LocationUtils.isInstalled(context, getPackageName());
    }

    @Override
    public String getName() {
        return "\u767e\u5ea6\u5730\u56fe";
    }

    @Override
    public String getPackageName(){
        return "com.baidu.BaiduMap";
    }
}
