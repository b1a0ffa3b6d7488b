/*
 * Loads native libraries at most once per path or name, keeping each success in the shared params
 * set. load passes an absolute path to System.load. loadLibrary gets the current Application by
 * reflection on ActivityThread, loads the library with ReLinker, and falls back to
 * System.loadLibrary if that throws. Failures are reported through ErrorReporter with the argument
 * attached under param.
 */
package me.ele.paganini.utils;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import p.r.o.x.y.PrivacyApi;

public class DPJ2CLoader {

    /**
     * A name is added only after its load call returns without throwing, so a name that failed is
     * tried again on the next call.
     */
    public static Set<String> params = new HashSet<>();

    public static void load(String param) {
        if (params.contains(param)) {
            return;
        }

        try {
            System.load(param);
            params.add(param);
        } catch (Exception e) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("param", param);
            ErrorReporter.report("DP2_J2C_LOAD_FAILED", e, map);
        }
    }

    public static void loadLibrary(String param) {
        if (params.contains(param)) {
            return;
        }

        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getMethod("currentApplication");
            // currentApplication is static, so the receiver is null and no arguments are passed.
            Context context = (Context)PrivacyApi.invoke(method, null, (Object[]) null);

            ReLinker.loadLibrary(context, param);
            params.add(param);
        } catch (Exception e) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("param", param);
            ErrorReporter.report("DP2_J2C_LOADLIBRARY_RELINKER_FAILED", e, map);

            try {
                System.loadLibrary(param);
                params.add(param);
            } catch (Exception e2) {
                // Reuses the same map, so both reports carry the library name under param.
                ErrorReporter.report("DP_J2C_LOADLIBRARY_FAILED", e2, map);
            }
        }
    }
}
