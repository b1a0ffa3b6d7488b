/*
 * Returns an application Context without one being passed in, by calling
 * ActivityThread.currentApplication through reflection via PrivacyApi.invoke and keeping the first
 * non-null result in a static field.
 */
package me.ele.hb.superlocation.utils;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

/**
 * @Desc 获取application上下文
 */
public class Application {
    private transient static IpChange $ipChange;
    public static Context getApplicationContext() {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "458683056")){
            return (Context)ipChange$jscall.ipc$dispatch("458683056", new Object[0]);
        } else {
            Context context = cachedContext;
            if (context != null) {
                return context;
            }

            Context result = null;
            // Any failure in the lookup or the call is swallowed and null is returned; the cache
            // stays empty, so the next call tries again.
            try {
                Method currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                cachedContext = (Context) PrivacyApi.invoke(currentApplication, null, (Object[])null);
                result = cachedContext;
            } catch (Exception ignore) {
            }
            return result;
        }

    }
    private static Context cachedContext;

    /**
     * Private so the class is used only through its static method.
     */
    private Application() {

    }
}
