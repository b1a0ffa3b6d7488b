package com.lorrezo.android.mist.core.internal;

import androidx.collection.LruCache;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import p.r.o.x.y.PrivacyApi;

public class ReflectUtils {
    private static final LruCache<String, Method> methodCache = new LruCache<>(8);

    ReflectUtils() {


    }

    public static Object getValue(Object target, String fieldName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1151670401")) {
            return ipChange.ipc$dispatch("-1151670401", new Object[]{target, fieldName});
        }
        try {
            // A Class argument reads a public static field of that class; any other object reads a
            // public instance field, inherited ones included. Any failure is logged and gives
            // null.
            if (target instanceof Class) {
                Field field = ((Class) target).getField(fieldName);
                field.setAccessible(true);
                return field.get((Object) null);
            }
            Field field2 = target.getClass().getField(fieldName);
            field2.setAccessible(true);
            return field2.get(target);
        } catch (Exception e) {
            KbdLog.e("ReflectUtils.getValue() reflect failed", e);
            return null;
        }
    }

    public static Object invoke(Object target, String methodName, Object... args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-142607721")) {
            return ipChange.ipc$dispatch("-142607721", new Object[]{target, methodName, args});
        }
        try {
            // A null target makes findMethod throw, which is logged here and gives null, as does a
            // method that is not found.
            Method findMethod = findMethod(target, methodName, args);
            if (findMethod == null) {
                return null;
            }
            // A Class target means a static call with no receiver.
            if (target instanceof Class) {
                return PrivacyApi.invoke(findMethod, null, args);
            }
            return PrivacyApi.invoke(findMethod, target, args);
        } catch (Exception e) {
            KbdLog.e("ReflectUtils.invoke() failed", e);
            return null;
        }
    }

    private static Method findMethod(Object target, String methodName, Object... args) {
        Class<?> cls;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-559224671")) {
            return (Method) ipChange.ipc$dispatch("-559224671", new Object[]{target, methodName, args});
        }
        if (target instanceof Class) {
            cls = (Class) target;
        } else {
            cls = target.getClass();
        }
        // The key is class name plus method name without argument types. A cached overload is
        // reused only when it matches the arguments; otherwise the lookup runs again.
        String cacheKey = cls.getName() + "_" + methodName;
        Method method = methodCache.get(cacheKey);
        if (method != null && matchArguments(method.getGenericParameterTypes(), args)) {
            return method;
        }
        // Walks up the superclass chain through declared methods, so private and inherited methods
        // are found and made accessible. The first match by name and argument types wins.
        Class<?> cls2 = cls;
        while (cls2 != null) {
            for (Method method2 : cls2.getDeclaredMethods()) {
                if (methodName.equals(method2.getName()) && matchArguments(method2.getGenericParameterTypes(), args)) {
                    method2.setAccessible(true);
                    methodCache.put(cacheKey, method2);
                    return method2;
                }
            }
            cls2 = cls2.getSuperclass();
        }
        return null;
    }

    private static boolean matchArguments(Type[] parameterTypes, Object... args) {
        Class cls;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1143559512")) {
            return ((Boolean) ipChange.ipc$dispatch("-1143559512", new Object[]{parameterTypes, args})).booleanValue();
        } else if (parameterTypes.length != args.length) {
            return false;
        } else {
            if (parameterTypes.length == 0) {
                return true;
            }
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                Type type = parameterTypes[i];
                if (type instanceof Class) {
                    cls = (Class) type;
                } else {
                    cls = null;
                }
                // A parameter with a generic or otherwise non-Class type, e.g. List<String>, accepts
                // any argument.
                if (cls == null) {
                    continue;
                }
                // A primitive parameter takes an argument that unboxes and widens to it; any other
                // parameter takes null or an instance of its type.
                if (cls.isPrimitive()) {
                    try {
                        Array.set(Array.newInstance(cls, 1), 0, arg);
                    } catch (IllegalArgumentException e) {
                        return false;
                    }
                } else if (arg != null && !cls.isInstance(arg)) {
                    return false;
                }
            }
            return true;
        }
    }

    private static transient IpChange $ipChange;
}
