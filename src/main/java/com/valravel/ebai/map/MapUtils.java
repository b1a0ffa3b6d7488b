/*
 * Opens external map apps through their URI schemes (androidamap, baidumap, qqmap) to show or
 * route to a point, and converts coordinates between two offset systems. Only the baidumap
 * launcher converts the incoming LatLng first, with gaoDeToBaidu; the other two pass latitude and
 * longitude unchanged. Each launcher catches every exception and shows a short toast, so a missing
 * app never reaches the caller.
 */
package com.valravel.ebai.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具类
 */

public class MapUtils {
    /**
     * Builds a new mutable list on each call, with three labels in a fixed order, so callers may
     * change it without affecting later calls.
     */
    public static List<String> getMapApkName() {
        List<String> mapApkNames = new ArrayList<>();
        mapApkNames.add("百度地图");
        mapApkNames.add("高德地图");
        mapApkNames.add("腾讯地图");
        return mapApkNames;
    }

    /**
     * Asks for a route from a fixed start label to the given point, appending the coordinates as
     * raw doubles; dev=0 and t=3 are sent unchanged.
     */
    public static void startToGaodeMap(Context context,LatLng latLng,
                                       String destination) {
        Intent intent;
        try {
            // The destination is URL-encoded, so text containing & or # stays in its parameter.
            // Any failure, including no app for the scheme, only shows a toast.
            intent = Intent
                    .getIntent("androidamap://route?sourceApplication="
                            + context.getResources().getString(R.string.app_name)
                            + "&sname=我的位置" + "&dlat=" + latLng.latitude + "&dlon="
                            + latLng.longitude + "&dname=" + Uri.encode(destination)
                            + "&dev=0&t=3");
            context.startActivity(intent);
        } catch (Exception e) {
            AlertMessage.showShort("您尚未安装高德地图或地图版本过低");
        }
    }

    public static void startToBaiduMap(Context context,LatLng latLng,String title,
                                       String content) {
        try {
            Intent intent = new Intent();
            // The converted array is [lat, lon], so location reads latitude first; e.g. input (0,
            // 0) becomes location=0.006,0.0065.
            double [] latLng1 = gaoDeToBaidu(latLng.latitude,latLng.longitude);
            // Only title and content are encoded; the doubles print as digits, dot, minus sign and
            // possibly E.
            intent.setData(Uri.parse("baidumap://map/marker?location="+latLng1[0]
                    +","+latLng1[1]+"&title="+Uri.encode(title)+ "&content="+Uri.encode(content)+ "&traffic=on"));
            context.startActivity(intent);
        } catch (Exception e){
            AlertMessage.showShort("您尚未安装百度地图或地图版本过低");
        }
    }

    public static void startToTengxun(Context context,LatLng latLng,String destination) {
        Intent intent;
        try {
            intent =new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Cycling route plan; tocoord is unconverted latitude then longitude, and only the
            // destination name is encoded.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=cycling&to="
                    +Uri.encode(destination)+"&tocoord="+latLng.latitude+","+latLng.longitude));
            context.startActivity(intent);
        } catch (Exception e) {
            AlertMessage.showShort("您尚未安装腾讯地图或地图版本过低");
        }
    }

    //百度转高德
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Undoes gaoDeToBaidu approximately: it removes the 0.0065/0.006 offsets first, then
        // subtracts the radius and angle nudges, evaluated on the shifted values. x_pi is about
        // 52.36. Example: (0.006, 0.0065) gives x = y = 0, z = 0, and so (0, 0).
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[] { gg_lat, gg_lng };
    }

    //高德转百度
    public static double[] gaoDeToBaidu(double lat, double lon) {
        // Treats (lon, lat) as a plane point, converts it to radius z and angle theta, nudges each
        // by tiny periodic terms, converts back and adds fixed offsets. Example: (0, 0) gives z =
        // 0 and theta = 0.000003, returning [0.006, 0.0065], latitude first.
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[] { bd_lat, bd_lon };
    }

}
