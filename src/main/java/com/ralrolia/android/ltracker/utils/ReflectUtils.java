/*
 * Reflection helpers that read and write fields and call methods by name, turning most failures
 * into null, false or a silent no-op. invoke resolves its target through findMethod, which checks
 * a small LRU cache before scanning declared methods up the class chain. argumentsMatch decides
 * whether a candidate's parameter types accept the given arguments.
 */
package com.ralrolia.android.ltracker.utils;

import androidx.collection.LruCache;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import p.r.o.x.y.PrivacyApi;

public class ReflectUtils {

    /**
     * Holds up to 8 methods keyed by class name and method name, so overloads share one slot and
     * the latest match replaces the earlier one.
     */
    private static final LruCache<String, Method> methodCache = new LruCache<>(8);

    public static Object getStaticFieldValue(Class clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(fieldName);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getDeclaredValue(Object object, String fieldName) {
        try {
            // getDeclaredField searches only the object's own class, so an inherited field is not
            // found and null is returned.
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(object);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public static void setDeclaredValue(Object object, String fieldName, Object value) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {

        }
    }

    public static boolean isAssignableFrom(String superClass, Class cls) {
        boolean isAssignableFrom = false;
        try {
            Class spuerClass = Class.forName(superClass);
            isAssignableFrom = spuerClass.isAssignableFrom(cls);
        } catch (ClassNotFoundException e) {

        }
        return isAssignableFrom;
    }

    public static Object invoke(Object clzOrInstance, String method, Object... args) {
        try {
            Method m = findMethod(clzOrInstance, method, args);
            if (m == null) {
                return null;
            }
            // A Class argument means a static call, so null is passed as the receiver.
            if (clzOrInstance instanceof Class) {
                return PrivacyApi.invoke(m, null, args);
            }

            return PrivacyApi.invoke(m, clzOrInstance, args);
        } catch (Exception e) {
            return null;
        }

    }

    private static Method findMethod(Object obj, String methodName, Object... parameterTypes) {
        Class cls = obj instanceof Class ? (Class) obj : obj.getClass();

        String key = cls.getName() + "_" + methodName;

        Method methodMatched = null;

        methodMatched = methodCache.get(key);
        // A cached method is reused only if it also fits the current arguments; otherwise the full
        // scan runs again.
        if (methodMatched != null && argumentsMatch(methodMatched.getGenericParameterTypes(), parameterTypes)) {
            return methodMatched;
        }

        // Walks from the class up through its superclasses and takes the first declared method
        // whose name and arguments fit, making it accessible even if it is private. Null means
        // nothing fit.
        while (cls != null) {
            for (Method method : cls.getDeclaredMethods()) {
                if (methodName.equals(method.getName())
                        && argumentsMatch(method.getGenericParameterTypes(), parameterTypes)) {
                    method.setAccessible(true);
                    methodMatched = method;
                    methodCache.put(key, methodMatched);
                    return method;
                }
            }
            cls = cls.getSuperclass();
        }
        return methodMatched;
    }

    private static boolean argumentsMatch(Type[] declaredClassesType, Object... arguments) {

        if (declaredClassesType.length != arguments.length) {
            return false;
        }

        if (declaredClassesType.length == 0) {
            return true;
        }

        int counter = 0;
        for (Object instance : arguments) {
            Type parameterType = declaredClassesType[counter++];
            Class paramClass = null;
            if (parameterType instanceof Class) {
                paramClass = (Class) parameterType;
            }

            // A parameter declared with a generic type such as List<String> is not a Class, so it
            // accepts any argument.
            if (paramClass == null) {
                continue;
            }
            // For a reference parameter, null matches and any other argument must be an instance
            // of it. For a primitive, the argument is stored into a one-element array of that
            // type: an Integer fits an int or long, while a String or null throws and fails the
            // match.
            if (paramClass.isPrimitive()) {
                try {
                    Array.set(Array.newInstance(paramClass, 1), 0, instance);
                } catch (IllegalArgumentException e) {
                    return false;
                }
            } else if (instance != null && !paramClass.isInstance(instance)) {
                return false;
            }
        }
        return true;
    }
}
