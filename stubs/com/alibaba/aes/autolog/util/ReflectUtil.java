// Stand-in for the auto-tracking kit (AES): reads classes and fields that a view kit doesn't expose.
package com.alibaba.aes.autolog.util;

import java.lang.reflect.Field;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** The first of the named classes that is present; null when none is. */
    public static Class<?> getCurrentClass(String[] classNames) {
        for (String name : classNames) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // try the next name
            }
        }
        return null;
    }

    /** The field's value on the object; null when the class has no such field. */
    public static Object findField(Class<?> clazz, Object object, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            return null;
        }
    }
}
