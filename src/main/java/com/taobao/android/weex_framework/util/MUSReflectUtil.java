/*
 * Finds a method declared on the given class itself, private ones included, and makes it callable
 * through reflection.
 */
package com.taobao.android.weex_framework.util;

import java.lang.reflect.Method;

public class MUSReflectUtil {
  public static Method getMethod(Class clz, String methodName, Class... parameterTypes) throws Exception {
    Method method = clz.getDeclaredMethod(methodName, parameterTypes);
    method.setAccessible(true);
    return method;
  }
}
