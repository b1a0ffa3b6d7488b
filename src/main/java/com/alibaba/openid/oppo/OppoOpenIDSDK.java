/*
 * Static front end over one shared OppoServiceHelper. init asks the helper once whether the device
 * can supply identifiers and records the answer. Each getter delegates to the helper's
 * getOppoIdByName with a fixed name: "OAID", "VAID", "AAID", "APID" or "UDID". Every public method
 * except init throws RuntimeException until init has run, so init must come first. The state is
 * process-wide and shared by all callers.
 */
package com.alibaba.openid.oppo;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * OpenID SDK：获取 OAID/VAID/AAID/APID/UDID 等标识符，使用前需先调用 init。
 */
public class OppoOpenIDSDK {
    private static transient IpChange $ipChange;

    private static OppoServiceHelper helper = new OppoServiceHelper();
    /**
     * Cached answer from the last init. isSupported returns it without asking the helper again, so
     * a change on the device goes unseen until init runs again.
     */
    private static boolean supported = false;
    /**
     * Guards every query method; it is set only at the very end of init.
     */
    private static boolean initialized;


    /**
     * 获取当前设备是否支持oaid等的获取
     *
     * @return true：支持 false：不支持
     */
    public static boolean isSupported() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1782315497")) {
            return (Boolean) change.ipc$dispatch("-1782315497", new Object[0]);
        }
        if (!initialized) {
            throw new RuntimeException("OpenID SDK Need Init First!");
        }
        return supported;
    }


    /**
     * 获取AAID
     *
     * @param context 上下文
     * @return 字符串格式的ID
     */
    public static String getAAID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1993828514")) {
            return (String) change.ipc$dispatch("-1993828514", new Object[]{context});
        }
        if (!initialized) {
            throw new RuntimeException("OpenID SDK Need Init First!");
        }
        return helper.getOppoIdByName(context, "AAID");
    }

    /**
     * 获取APID
     *
     * @param context 上下文
     * @return 字符串格式的ID
     */
    public static String getAPID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-335015057")) {
            return (String) change.ipc$dispatch("-335015057", new Object[]{context});
        }
        if (!initialized) {
            throw new RuntimeException("OpenID SDK Need Init First!");
        }
        return helper.getOppoIdByName(context, "APID");
    }

    /**
     * 获取OAID
     *
     * @param context 上下文
     * @return 字符串格式的ID
     */
    public static String getOAID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2102459540")) {
            return (String) change.ipc$dispatch("-2102459540", new Object[]{context});
        }
        if (!initialized) {
            throw new RuntimeException("OpenID SDK Need Init First!");
        }
        return helper.getOppoIdByName(context, "OAID");
    }

    /**
     * 获取UDID
     *
     * @param context 上下文
     * @return 字符串格式的ID
     */
    public static String getUDID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "759727375")) {
            return (String) change.ipc$dispatch("759727375", new Object[]{context});
        }
        if (!initialized) {
            throw new RuntimeException("OpenID SDK Need Init First!");
        }
        return helper.getOppoIdByName(context, "UDID");
    }

    /**
     * 获取VAID
     *
     * @param context 上下文
     * @return 字符串格式的ID
     */
    public static String getVAID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2138192243")) {
            return (String) change.ipc$dispatch("2138192243", new Object[]{context});
        }
        if (!initialized) {
            throw new RuntimeException("OpenID SDK Need Init First!");
        }
        return helper.getOppoIdByName(context, "VAID");
    }

    public static void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1748336059")) {
            change.ipc$dispatch("-1748336059", new Object[]{context});
            return;
        }
        // supported is assigned before initialized. If getOppoSupported throws, initialized stays
        // false and every later query keeps throwing the init-first exception; calling init again
        // re-evaluates supported.
        supported = helper.getOppoSupported(context);
        initialized = true;
    }
}
