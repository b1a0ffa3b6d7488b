/*
 * Opens a map app at a destination and converts coordinates between two offset systems.
 * getMapApkName checks the installed package names from getApkList against three map-app packages
 * and returns display labels in a fixed order. Each of the three startTo methods builds a
 * deep-link URI for one of those apps and starts it, showing a toast instead if starting throws.
 * bdToGaoDe and gaoDeToBaidu return {latitude, longitude} arrays. startToBaiduMap runs the
 * incoming LatLng through gaoDeToBaidu first, while the other two launchers pass it unchanged.
 */
package com.baidu.lbs.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.baidu.lbs.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * Each public method first asks PatchProxy.isSupport whether to route the call through
     * changeQuickRedirect. When it does, PatchProxy.accessDispatch handles the call, its result is
     * returned, and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<String> getMapApkName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6380, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6380, new Class[]{Context.class}, List.class);
        }
        // The list holds at most three labels and is empty, not null, when none of the packages is
        // installed. The order of the checks below fixes the order of the labels.
        List<String> apkNameList = new ArrayList<>();
        List<String> apkList = getApkList(context);
        if (apkList.contains("com.baidu.BaiduMap")) {
            apkNameList.add("百度地图");
        }
        if (apkList.contains("com.autonavi.minimap")) {
            apkNameList.add("高德地图");
        }
        if (apkList.contains("com.tencent.map")) {
            apkNameList.add("腾讯地图");
        }
        return apkNameList;
    }

    private static List<String> getApkList(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6381, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6381, new Class[]{Context.class}, List.class);
        }
        PackageManager pm = context.getPackageManager();//PackageManager中包含获取手机里所安装的安装包信息的工具类
        // Flag 0 requests no extra package details, since only packageName is read below; a null
        // list is treated as no packages and gives an empty result.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<String> installPackagesList = new ArrayList<>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                installPackagesList.add(packageInfo.packageName);
            }
        }
        return installPackagesList;
    }


    public static void startToGaodeMap(Context context, LatLng latLng, String title) {
        if (PatchProxy.isSupport(new Object[]{context, latLng, title}, null, changeQuickRedirect, true, 6382, new Class[]{Context.class, LatLng.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, latLng, title}, null, changeQuickRedirect, true, 6382, new Class[]{Context.class, LatLng.class, String.class}, Void.TYPE);
            return;
        }
        try {
            // Intent.getIntent parses the string and can throw on a malformed URI, which is caught
            // below. latLng is used without conversion, and title is URL-encoded.
            Intent intent = Intent.getIntent("androidamap://route?" +
                    "sourceApplication=" + context.getResources().getString(R.string.app_name) +
                            "&sname=我的位置" +
                            "&dlat=" + latLng.latitude +
                            "&dlon=" + latLng.longitude +
                            "&dname=" + Uri.encode(title) +
                            "&dev=" + 0 +
                            "&t=" + 3
            );
            // When no app handles the URI, startActivity throws ActivityNotFoundException, which
            // the catch below turns into a toast.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showMessage(context, "您尚未安装高德地图或地图版本过低");
        }

    }

    public static void startToBaiduMap(Context context, LatLng latLng, String startLocation, String endLocation) {
        if (PatchProxy.isSupport(new Object[]{context, latLng, startLocation, endLocation}, null, changeQuickRedirect, true, 6383, new Class[]{Context.class, LatLng.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, latLng, startLocation, endLocation}, null, changeQuickRedirect, true, 6383, new Class[]{Context.class, LatLng.class, String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            Intent intent = new Intent();
            // latLng is converted with gaoDeToBaidu before use. doubles[0] is latitude and
            // doubles[1] is longitude, so the marker location reads "lat,lon".
            double[] doubles = gaoDeToBaidu(latLng.latitude, latLng.longitude);
            // startLocation becomes the marker title and endLocation its content, each
            // URL-encoded.
            intent.setData(Uri.parse(
                    "baidumap://map/marker?location="
                            + doubles[0]
                            + ","
                            + doubles[1]
                            + "&title="
                            + Uri.encode(startLocation)
                            + "&content=" + Uri.encode(endLocation)
                            + "&traffic=on"
            ));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showMessage(context, "您尚未安装百度地图或地图版本过低");
        }
    }

    public static void startToTengxun(Context context, LatLng latLng, String title) {
        if (PatchProxy.isSupport(new Object[]{context, latLng, title}, null, changeQuickRedirect, true, 6384, new Class[]{Context.class, LatLng.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, latLng, title}, null, changeQuickRedirect, true, 6384, new Class[]{Context.class, LatLng.class, String.class}, Void.TYPE);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // The route is requested as cycling. The encoded title is the destination name, and
            // tocoord gives latitude first with no conversion.
            intent.setData(Uri.parse(
                    "qqmap://map/routeplan?type=cycling&to=" +
                            Uri.encode(title) +
                            "&tocoord=" + latLng.latitude
                            + "," + latLng.longitude));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showMessage(context, "您尚未安装腾讯地图或地图版本过低");
        }
    }

    //百度转高德，返回 {纬度, 经度}
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        if (PatchProxy.isSupport(new Object[]{new Double(bd_lat), new Double(bd_lon)}, null, changeQuickRedirect, true, 6385, new Class[]{Double.TYPE, Double.TYPE}, double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{new Double(bd_lat), new Double(bd_lon)}, null, changeQuickRedirect, true, 6385, new Class[]{Double.TYPE, Double.TYPE}, double[].class);
        }
        // x_pi is pi times 3000/180, and the sine and cosine terms below use it to make tiny
        // position-dependent adjustments.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        // Remove the offsets that gaoDeToBaidu adds, then treat (x, y) in polar form: z is its
        // radius and theta its angle, and each is reduced by a small term.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        // Example: bdToGaoDe(0.006, 0.0065) gives x = y = 0. Then z = 0, so both outputs are 0 and
        // the result is {0, 0}.
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lon};
    }

    //高德转百度，返回 {纬度, 经度}
    public static double[] gaoDeToBaidu(double gg_lat, double gg_lon) {
        if (PatchProxy.isSupport(new Object[]{new Double(gg_lat), new Double(gg_lon)}, null, changeQuickRedirect, true, 6386, new Class[]{Double.TYPE, Double.TYPE}, double[].class)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{new Double(gg_lat), new Double(gg_lon)}, null, changeQuickRedirect, true, 6386, new Class[]{Double.TYPE, Double.TYPE}, double[].class);
        }
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gg_lon;
        double y = gg_lat;
        // Mirror of bdToGaoDe: the radius and angle corrections are added instead of subtracted,
        // and the offsets are added after the point is rebuilt.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        // Example: gaoDeToBaidu(0, 0) gives z = 0 and theta = 0.000003, so the result is just the
        // offsets, {0.006, 0.0065}. bdToGaoDe of that returns {0, 0}.
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }
}
