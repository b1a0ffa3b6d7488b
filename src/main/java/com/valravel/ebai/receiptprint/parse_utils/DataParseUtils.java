/*
 * Reads object fields by name through reflection, either a single field or a dotted path walked
 * one field at a time. Lookup uses getDeclaredField on the runtime class only, so an inherited
 * field is not found and yields null or "".
 */
package com.valravel.ebai.receiptprint.parse_utils;

import java.lang.reflect.Field;

public class DataParseUtils {

    public static <T> Object getValueOfKey(String key, T t) {
        Object value = null;
        Class<?> clazz = t.getClass();
        try {
            Field field = clazz.getDeclaredField(key);
            field.setAccessible(true);
            value = field.get(t);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static <T> Object getValueOfKeys(String[] keys, T t) {
        for (String key : keys) {
            t = (T) DataParseUtils.getValueOfKey(key, t);
            // A missing or null step ends the walk with an empty string rather than null.
            if (t == null) {
                return "";
            }
        }
        return t;
    }
}
