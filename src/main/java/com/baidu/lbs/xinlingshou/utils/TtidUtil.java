/*
 * Supplies the TTID string. getTtid reads it through AppInfoHelper for the application context,
 * and getTtid4Security builds a longer identifier from getTtid's result.
 */
package com.baidu.lbs.xinlingshou.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.util.AppUtils;
import com.taobao.update.wrapper.AppInfoHelper;

public class TtidUtil {
    private static transient /* synthetic */ IpChange $ipChange;

    public static String getTtid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-347262144")) {
            return (String) ipChange.ipc$dispatch("-347262144", new Object[0]);
        }
        String ttid = AppInfoHelper.getTTID(AppUtils.getApplicationContext());
        // A missing or empty TTID is replaced by a fixed literal, so callers never get null or "".
        if (ttid == null || ttid.isEmpty()) {
            return "1551089129819";
        }
        return ttid;
    }

    public static String getTtid4Security() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1832819082")) {
            return (String) ipChange.ipc$dispatch("1832819082", new Object[0]);
        }
        // The result is the TTID, then a fixed marker literal, then the version name from
        // AppUtils.
        return getTtid() + "@eleme_retail_android_" + AppUtils.getVersionName();
    }
}
