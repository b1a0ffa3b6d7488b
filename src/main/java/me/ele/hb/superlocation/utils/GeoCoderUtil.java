/*
 * Turns a coordinate into a readable address with the platform Geocoder, asking for one candidate
 * and joining its fields into one string. orEmpty turns null or empty fields into "" so nothing is
 * printed as "null".
 */
package me.ele.hb.superlocation.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.util.List;

/**
 * @desc 坐标地址转换工具
 */
public class GeoCoderUtil {

    private static final String logTag = "GeoCoderUtil ";

    private transient static IpChange $ipChange;
    /**
     * 获取逆地址接口
     *
     * @param location 坐标
     * @return 逆地址字符串
     */
    public static String getAddress(Location location, Context ctx) {
        IpChange ipChange$jscall = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$jscall, "1977727107")){
            Geocoder gc = new Geocoder(ctx); // ctx为Context对象
            StringBuilder build = new StringBuilder();
            List<Address> locList = null;
            // Geocoder.isPresent()判断是否支持该功能
            boolean isPresent = Geocoder.isPresent();
            // When no geocoder backend is present nothing is appended and the method returns "".
            if (isPresent) {
                try {
                    // 经度、纬度，1--只返回匹配的那条候选字符串
                    locList = gc.getFromLocation(location.getLatitude(), location.getLongitude(),
                            1);
                    if (locList != null && locList.size() > 0) {
                        // Fields are appended with no separator in this fixed order, e.g. a
                        // country "X" and an admin area "Y" start the result as "XY", and the
                        // address lines follow.
                        Address address = locList.get(0);
                        build.append(orEmpty(address.getCountryName()));
                        build.append(orEmpty(address.getAdminArea()));
                        build.append(orEmpty(address.getLocality()));
                        build.append(orEmpty(address.getSubLocality()));
                        build.append(orEmpty(address.getFeatureName()));
                        build.append(orEmpty(address.getSubAdminArea()));
                        build.append(orEmpty(address.getThoroughfare()));

                        // getMaxAddressLineIndex is -1 when the address has no lines, so the loop
                        // then adds nothing; otherwise each line from 0 to the max is added and
                        // ended with "\n".
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            build.append(orEmpty(address.getAddressLine(i)));
                            build.append("\n");
                        }
                    }
                } catch (IOException e) {
                    // Only the lookup can throw here, before anything is appended, so a failed
                    // lookup also yields "".
                    e.printStackTrace();
                }
            } else {
                build.append("");
            }
            return build.toString();
        } else {
            return (String)ipChange$jscall.ipc$dispatch("1977727107", new Object[]{location, ctx});
        }

    }

    private static String orEmpty(String content) {
        IpChange ipChange$jscall = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$jscall, "40214219")){
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            return content;
        } else {
            return (String)ipChange$jscall.ipc$dispatch("40214219", new Object[]{content});
        }

    }

}
