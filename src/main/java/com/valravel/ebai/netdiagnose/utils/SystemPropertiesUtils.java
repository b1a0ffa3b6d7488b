/*
 * Reads and writes Android system properties by reflection on android.os.SystemProperties, calling
 * its get and set through PrivacyApi. Each public method runs init first; any failure is
 * swallowed, so get falls back to the default and set does nothing.
 */
package com.valravel.ebai.netdiagnose.utils;

import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class SystemPropertiesUtils {

    private static Method setPropertyMethod;
    private static Method getPropertyMethod;

    private static boolean isReflectInited;

    /**
     * 读取系统属性，失败时返回默认值
     */
    public static String get(String key, String defaultVal) {
        init();
        if (null != getPropertyMethod) {
            try {
                // The receiver is null because the targets are static; a non-String result or any
                // thrown error falls through to the default.
                Object value = PrivacyApi.invoke(getPropertyMethod, null, key, defaultVal);
                return (String) value;
            } catch (Throwable e) {
            }
        }
        return defaultVal;
    }

    private static synchronized void init() {
        if (!isReflectInited) {
            // The flag is set before the lookup, so a failed lookup is never retried and the
            // Method fields stay null.
            isReflectInited = true;
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                setPropertyMethod = clz.getDeclaredMethod("set", new Class[]{String.class, String.class});
                setPropertyMethod.setAccessible(true);
                getPropertyMethod = clz.getDeclaredMethod("get", new Class[]{String.class, String.class});
                getPropertyMethod.setAccessible(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void set(String key, String val) {
        init();
        if (null != setPropertyMethod) {
            try {
                PrivacyApi.invoke(setPropertyMethod, null, key, val);
            } catch (Throwable e) {
            }
        }
    }
}
