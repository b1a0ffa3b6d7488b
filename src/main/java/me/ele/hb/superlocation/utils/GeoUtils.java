/*
 * Geographic helpers: great-circle distance between two coordinates by the haversine formula on a
 * sphere of radius EARTH_RADIUS_KM, average speed from a distance and two timestamps, and short
 * text forms of system and AMap location objects for logs. main runs the distance on one fixed
 * pair of points and prints it.
 */
package me.ele.hb.superlocation.utils;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GeoUtils {

    //地球半径
    private static double EARTH_RADIUS_KM = 6378.137;

    private transient static IpChange $ipChange;
    /**转成弧度
     * @param degrees
     * @return
     */
    private static double toRadians(double degrees) {
        //角度转弧度的一般公式如下：弧度=角度乘以π然后除以180度。
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-1381244846")){
            return (Double)ipChange$jscall.ipc$dispatch("-1381244846", new Object[]{degrees});
        } else {
            // Multiplies by π/180, e.g. 180 degrees gives π.
            return degrees * Math.PI / 180.0D;
        }

    }

    /**
     * 获取两经纬度之间的实际距离
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return
     */
    public static double getDistanceOfMeter(double lat1,
                                            double lng1,
                                            double lat2,
                                            double lng2) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "1837416546")){
            return (Double)ipChange$jscall.ipc$dispatch("1837416546", new Object[]{lat1, lng1, lat2, lng2});
        } else {
            double radLat1 = toRadians(lat1);
            double radLat2 = toRadians(lat2);
            double radLng1 = toRadians(lng1);
            double radLng2 = toRadians(lng2);
            // s is half the central angle: asin of the square root of sin²(Δlat/2) +
            // cos(lat1)·cos(lat2)·sin²(Δlng/2).
            double s = Math.asin(Math.sqrt(Math.pow(Math.sin((radLat1 - radLat2) / 2), 2) + Math.cos(radLat1)
                    * Math.cos(radLat2) * Math.pow(Math.sin((radLng1 - radLng2) / 2), 2)));
            // rounded to whole meters
            double distance = Math.round(2 * s * EARTH_RADIUS_KM * 10000d) / 10l;
            return distance;
        }

    }
    public static void main(String[] args) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "1231539037");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("1231539037", new Object[]{args});
            return;
        }

        // These two points are about 205 m apart, so the call prints 205.0.
        double lat1 = 41.702634;
        double lng1 = 123.473031;

        double lat2 = 41.701079;
        double lng2 = 123.474359;

        double distance = getDistanceOfMeter(lat1, lng1, lat2, lng2);
        System.out.println(distance);
    }

    public static String stringSysLoc(Location loc) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-818914491")){
            return (String)ipChange$jscall.ipc$dispatch("-818914491", new Object[]{loc});
        } else {
            if (loc == null) {
                return "loc == null";
            }
            String locStr = loc.toString();
            // Takes the text between the first and second spaces of Location.toString() and
            // replaces it, wherever it occurs, with the full-precision "latitude,longitude".
            String time = locStr.substring(locStr.indexOf(" ") + 1, locStr.indexOf(" ", locStr.indexOf(" ") + 1));
            String coordinates = loc.getLatitude() + "," + loc.getLongitude();
            locStr = locStr.replace(time, coordinates);
            return locStr;
        }

    }

    public static String stringAMapLoc(AMapLocation loc) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-1461506619")){
            return (String)ipChange$jscall.ipc$dispatch("-1461506619", new Object[]{loc});
        } else {
            if (loc == null) {
                return "loc == null";
            }
            String locStr = loc.toString();
            // AMap locations keep their own toString; only null gets the placeholder text.
            return locStr;
        }

    }

    /**
     * 获取两个点间的运动速度，单位 m/s
     *
     * @param meter 两点间的直线距离
     * @param curTimeStamp      当前时间
     * @param lastTimeStamp     上一个时间
     * @return 速度
     */
    public static double getLineSpeed(double meter, long curTimeStamp, long lastTimeStamp) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-1663055186")){
            return (Double)ipChange$jscall.ipc$dispatch("-1663055186", new Object[]{meter, curTimeStamp, lastTimeStamp});
        } else {
            double lineSpeed = 0.0d;
            long timeDiff = curTimeStamp - lastTimeStamp;
            try {
                // Long division, so the gap is whole seconds, and Math.abs makes the order of the
                // two timestamps irrelevant.
                float timeInSecond = Math.abs(timeDiff) / 1000;
                // Adding one second keeps the divisor above zero when both stamps fall in the same
                // second; Locale.US fixes "." as the decimal mark so Double.valueOf can parse the
                // two-decimal text, e.g. 100 m over 10500 ms gives 100/11 = 9.09.
                lineSpeed = Double.valueOf(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(meter / (timeInSecond + 1.0)));
            }catch (Exception e){
                // On any failure the speed stays 0.0 and the error is logged.
                SLog.e("GeoUtils","get lineSpeed return 0.0, error : " + e.toString());
            }
            return lineSpeed;
        }

    }

}
