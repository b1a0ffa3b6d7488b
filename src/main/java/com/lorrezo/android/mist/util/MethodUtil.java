/*
 * Adapts a value to the type a method parameter expects. A value already of that type, or any
 * value for an Object target, is returned unchanged. Primitive and wrapper targets are parsed from
 * value.toString(), with zero or false for null. Lists become typed arrays and object arrays
 * become Lists, and every other case returns null. Parse errors such as "1.5" for an int target
 * are not caught and reach the caller as NumberFormatException.
 */
package com.lorrezo.android.mist.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.TemplateLogger;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;

public class MethodUtil {
    private static transient IpChange $ipChange;

    public static Object argumentAdapter(Class targetClazz, Object value, TemplateLogger logger) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-321239849")) {
            // isInstance is always false for a primitive Class such as int.class, so a boxed
            // Integer 5 for an int target still goes through the parse below, as "5".
            if (targetClazz.isInstance(value)) {
                return value;
            }
            if (Object.class.equals(targetClazz)) {
                return value;
            }
            if (Integer.class.equals(targetClazz) || Integer.TYPE.equals(targetClazz)) {
                if (value == null) {
                    return 0;
                }
                return Integer.valueOf(value.toString());
            } else if (Short.class.equals(targetClazz) || Short.TYPE.equals(targetClazz)) {
                if (value == null) {
                    return (short) 0;
                }
                return Short.valueOf(value.toString());
            } else if (Byte.class.equals(targetClazz) || Byte.TYPE.equals(targetClazz)) {
                if (value == null) {
                    return (byte) 0;
                }
                return Byte.valueOf(value.toString());
            } else if (Long.class.equals(targetClazz) || Long.TYPE.equals(targetClazz)) {
                if (value == null) {
                    return 0L;
                }
                return Long.valueOf(value.toString());
            } else if (Float.class.equals(targetClazz) || Float.TYPE.equals(targetClazz)) {
                if (value == null) {
                    return Float.valueOf(0.0f);
                }
                return Float.valueOf(value.toString());
            } else if (Double.class.equals(targetClazz) || Double.TYPE.equals(targetClazz)) {
                if (value == null) {
                    return Double.valueOf(0.0d);
                }
                return Double.valueOf(value.toString());
            } else if (Character.class.equals(targetClazz) || Character.TYPE.equals(targetClazz)) {
                if (value == null) {
                    return (char) 0;
                }
                String s = value.toString();
                // Takes the first character, so "abc" gives 'a'; an empty string gives char 0.
                return Character.valueOf(s.length() > 0 ? s.charAt(0) : 0);
            } else if (Boolean.class.equals(targetClazz) || Boolean.TYPE.equals(targetClazz)) {
                if (value == null) {
                    return false;
                }
                // parseBoolean is true only for "true" in any case; any other text, such as "1" or
                // "yes", gives false.
                return Boolean.valueOf(Boolean.parseBoolean(value.toString()));
            } else if (String.class.equals(targetClazz)) {
                if (value == null) {
                    // Unlike the numeric targets, a null value for a String target stays null.
                    return null;
                }
                return value.toString();
            } else if (targetClazz.isArray()) {
                // Only a List is turned into an array, typed by the target component type.
                if (value instanceof List) {
                    List list = (List) value;
                    // Array.set unboxes values into primitive component types. It throws
                    // IllegalArgumentException for an element that does not fit, including null
                    // into a primitive array.
                    Object array = Array.newInstance(targetClazz.getComponentType(), list.size());
                    for (int i = 0; i < list.size(); i++) {
                        Array.set(array, i, list.get(i));
                    }
                    return array;
                }
                return null;
            } else if ((List.class.equals(targetClazz) || List.class.equals(targetClazz.getSuperclass())) && value != null && value.getClass().isArray()) {
                try {
                    return Arrays.asList((Object[]) value);
                } catch (Throwable e) {
                    logger.log(6, "Error occur while cast parameter type:", e);
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return ipChange.ipc$dispatch("-321239849", new Object[]{targetClazz, value, logger});
        }
    }
}
