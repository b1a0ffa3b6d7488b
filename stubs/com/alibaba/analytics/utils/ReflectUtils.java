// Stand-in for the analytics kit's reflection helper: calls a static method by name when the
// class is present; a missing class or method gives null.
package com.alibaba.analytics.utils;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object invokeStaticMethod(String className, String methodName) {
        return invokeStaticMethod(className, methodName, new Object[0]);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object[] args, Class<?>... types) {
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
