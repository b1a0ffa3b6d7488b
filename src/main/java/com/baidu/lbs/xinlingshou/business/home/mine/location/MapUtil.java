/*
 * Launches external map apps at a destination through their URI schemes, and converts coordinates
 * for one of them. Each launcher builds a URI from the LatLng and names, then starts an activity.
 * On any exception, such as no app handling the URI, it shows a short toast instead. Only
 * startToBaiduMap converts coordinates, through gaoDeToBaidu; the other two launchers use the
 * LatLng values unchanged. getMapApkName returns three display names.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {
    private static transient IpChange $ipChange;
    /**
     * 跳转到高德地图
     */
    public static void startToGaodeMap(Context mContext, LatLng endPoint, String endPointName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"55421927")) {
            ipChange.ipc$dispatch("55421927", new Object[]{mContext,endPoint, endPointName});
            return;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Names and addresses go through Uri.encode so that spaces or '&' cannot break the
            // query. Numbers are appended as plain doubles.
            stringBuilder.append("androidamap://route?sourceApplication=")
                    .append(mContext.getResources().getString(R.string.app_name))
                    .append("&sname=我的位置");
            //终点
            stringBuilder.append("&dlat=").append(endPoint.latitude)
                    .append("&dlon=").append(endPoint.longitude)
                    .append("&dname=").append(Uri.encode(endPointName));
            //导航方式及其它参数
            stringBuilder.append("&dev=").append(0)
                    .append("&t=").append(3);
            // Intent.getIntent parses the whole string as an intent URI. A malformed string throws
            // and lands in the catch.
            Intent intent = Intent.getIntent(stringBuilder.toString());
            mContext.startActivity(intent);
        } catch (Exception e) {
            AlertMessage.showShort("您尚未安装高德地图或地图版本过低");
        }
    }

    public static void startToBaiduMap(Context mContext, LatLng endPoint, String endPointName, String endPointAddr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1737615412")) {
            ipChange.ipc$dispatch("-1737615412", new Object[]{mContext,endPoint, endPointName, endPointAddr});
            return;
        }
        try {
            Intent intent = new Intent();
            // The result order is {latitude, longitude}, which matches the lat,lon order of the
            // location parameter.
            double[] end = gaoDeToBaidu(endPoint.latitude, endPoint.longitude);
            intent.setData(Uri.parse("baidumap://map/marker?"
                    + "location=" +  end[0] + "," + end[1]
                    + "&title=" + Uri.encode(endPointName) + "&content=" + Uri.encode(endPointAddr) + "&traffic=on"));
            mContext.startActivity(intent); //启动调用
        } catch (Exception e) {
            AlertMessage.showShort("您尚未安装百度地图或地图版本过低");
        }
    }

    /**
     * 跳转到腾讯地图
     */
    public static void startToTengxun(Context mContext, LatLng endPoint, String endPointName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1259908268")) {
            ipChange.ipc$dispatch("1259908268", new Object[]{mContext,endPoint, endPointName});
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // Coordinates go in lat,lon order, unconverted.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=cycling" +
                    "&to=" + Uri.encode(endPointName) + "&tocoord=" + endPoint.latitude + "," + endPoint.longitude));
            mContext.startActivity(intent);
        } catch (Exception e) {
             AlertMessage.showShort("您尚未安装腾讯地图或地图版本过低");
        }
    }

    /**
     * Returns display names, not package names, in a fixed order. A new list is built on every
     * call.
     */
    public static List<String> getMapApkName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1457294796")) {
           return (List<String>) ipChange.ipc$dispatch("-1457294796", new Object[0]);
        }
        List<String> packageList = new ArrayList<>();
        packageList.add("百度地图");
        packageList.add("高德地图");
        packageList.add("腾讯地图");
        return packageList;
    }

    // 高德坐标转百度坐标
    public static double[] gaoDeToBaidu(double latGaoDe,double lonGaoDe) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1587033805")) {
           return (double[]) ipChange.ipc$dispatch("-1587033805", new Object[]{latGaoDe,lonGaoDe});
        }
        double x_pi = 52.35987755982988;
        // Treats (lon, lat) as a point and moves it to polar form, with radius z and angle theta.
        // It adds small sine and cosine terms, converts back, then adds fixed offsets of 0.006 to
        // latitude and 0.0065 to longitude.
        double x = lonGaoDe, y = latGaoDe;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        // Example: (0, 0) gives z = 0, so the result is just the offsets, {0.006, 0.0065}.
        double endLat = z * Math.sin(theta)+0.006;
        double endLon = z * Math.cos(theta)+0.0065;
        double[] dimes ={endLat,endLon};
        return dimes;
    }
 }
