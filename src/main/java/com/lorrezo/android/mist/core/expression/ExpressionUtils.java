/*
 * Static helpers for comparing expression values, turning values or raw objects into truth values,
 * and reading array or list elements without throwing.
 */
package com.lorrezo.android.mist.core.expression;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.util.List;

public class ExpressionUtils {
    /**
     * With precision above 1 and each side numeric or null, both sides are compared as doubles,
     * with a null side counted as 0. So Integer 3 equals Double 3.0, and null equals 0. A
     * non-numeric side, or a precision of 1 or less, falls back to plain Value equality.
     */
    public static boolean isEquals(Value oldV, Value newV, int priceion) {
        if (priceion <= 1) {
            return isEquals(oldV, newV);
        }
        if ((oldV != null && oldV.value != null && !(oldV.value instanceof Number)) ||
                (newV != null && newV.value != null && !(newV.value instanceof Number))) {
            return isEquals(oldV, newV);
        }
        Double old = Double.valueOf(oldV != null && oldV.value != null ? ((Number) oldV.value).doubleValue() : 0);
        Double now = Double.valueOf(newV != null && newV.value != null ? ((Number) newV.value).doubleValue() : 0);
        return old.equals(now);
    }

    public static boolean isEquals(Value oldV, Value newV) {
        return ((oldV == null && newV == null) || (oldV != null && newV != null && oldV.equals(newV)));
    }

    /**
     * Truthiness rules: null is false, a number is true only when greater than zero (so -1 is
     * false), a string is true when non-empty, and any other object is true.
     */
    public static boolean booleanValue(Value value) {
        if (value == null || value.value == null) {
            return false;
        }
        if (value.value instanceof Boolean) {
            return (Boolean)(value.value);
        } else if (value.value instanceof Number) {
            return ((Number) value.value).doubleValue() > 0 ? true : false;
        } else if (value.value instanceof String) {
            return !TextUtils.isEmpty((String) value.value);
        } else {
            return true;
        }
    }

    /**
     * Applies the same truthiness rules to a raw object instead of a Value wrapper.
     */
    public static boolean booleanResult(Object result) {
        if (result == null) {
            return false;
        }
        if (result instanceof Boolean) {
            return (Boolean) result;
        } else if (result instanceof Number) {
            return ((Number)result).doubleValue() > 0 ? true : false;
        } else if (result instanceof String) {
            return !TextUtils.isEmpty((String) result);
        } else {
            return true;
        }
    }

    /**
     * Any failure, such as a non-array argument or an out-of-range index, returns null.
     */
    public static Object safeArrayGet(Object array, int index) {
        try {
            return Array.get(array, index);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * An out-of-range index, including a negative one, returns null.
     */
    public static Object safeListGet(List list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }
}
