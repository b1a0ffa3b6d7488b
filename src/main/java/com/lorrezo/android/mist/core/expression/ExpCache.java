/*
 * Finds a method on a class by its name alone, using reflection, and memoizes each hit in a static
 * map. Repeated calls for the same class and method name then skip both the class load and the
 * scan of declared methods.
 */
package com.lorrezo.android.mist.core.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ExpCache {
    private static transient IpChange $ipChange;
    /**
     * Keys join the class name and method name with an underscore: "a.B" and "run" give "a.B_run".
     * Only found methods are stored, so a missing method is searched for again on every call.
     */
    private static HashMap<String, Method> methodCache = new HashMap<String, Method>();

    public static Method obtainStaticMethodIgnoreSignature(String name, String methodName) throws ClassNotFoundException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1991232676")) {
            return (Method) change.ipc$dispatch("1991232676", new Object[]{name, methodName});
        }
        String key = String.format("%s_%s", name, methodName);
        if (methodCache.containsKey(key)) {
            return methodCache.get(key);
        } else {
            // When the name doesn't resolve, ClassNotFoundException propagates to the caller and
            // nothing is cached.
            Class clazz = Class.forName(name);
            Method m = findMethodByName(clazz, methodName);
            if(m != null) {
                methodCache.put(key, m);
            }

            return m;
        }

    }

    private static Method findMethodByName(Class clz, String methodName){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1309035473")) {
            return (Method) change.ipc$dispatch("-1309035473", new Object[]{clz, methodName});
        }
        // Only methods declared on this class are scanned, not inherited ones. With overloads, the
        // first match in getDeclaredMethods order wins, and the JDK leaves that order unspecified.
        Method[] declaredMethods = clz.getDeclaredMethods();
        for (Method method : declaredMethods){
            if (methodName.equals(method.getName())){
                //设置反射方法的访问权限
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }
}
