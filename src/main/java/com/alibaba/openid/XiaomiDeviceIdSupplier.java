/*
 * Reads the identifier by reflection from a platform class that may be absent. The constructor
 * loads the class, one instance and its getOAID(Context) method into static fields, and each
 * getOAID call invokes them. When any step fails, getOAID gives null.
 */
package com.alibaba.openid;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

/**
 * 小米OAID获取方法
 */
public class XiaomiDeviceIdSupplier implements IDeviceIdSupplier {
    private static transient IpChange $ipChange;
    /**
     * Shared by all instances; each construction repeats the lookup and overwrites them.
     */
    private static Class<?> providerClass;
    private static Object providerInstance;
    private static Method getOaidMethod;

    public XiaomiDeviceIdSupplier() {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
            getOaidMethod = providerClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
        }
    }

    @Override
    public String getOAID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "481468989")) {
            return (String) change.ipc$dispatch("481468989", new Object[]{this, context});
        }
        return readOaid(context, getOaidMethod);
    }

    private static String readOaid(Context context, Method method) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1357639065")) {
            return (String) change.ipc$dispatch("1357639065", new Object[]{context, method});
        }
        if (providerInstance != null && method != null) {
            try {
                Object result = PrivacyApi.invoke(method, providerInstance, context);
                // A non-String result throws ClassCastException here, which the catch below turns
                // into null.
                return result==null?null:(String) result;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
