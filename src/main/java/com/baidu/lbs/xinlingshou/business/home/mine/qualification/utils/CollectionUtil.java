/*
 * Null-safe emptiness checks for collections, maps, arrays and JSON arrays; null counts as empty,
 * and each overload returns false only when there is at least one element.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

public final class CollectionUtil {
    public CollectionUtil() {
    }

    /**
     * The overload is picked from the argument's static type, so a bare null literal is ambiguous
     * among these overloads and will not compile.
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty() || collection.size() == 0;
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty() || map.size() == 0;
    }

    /**
     * Covers object arrays only; primitive arrays are not T[], which is why each primitive type
     * has its own overload below.
     */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(boolean[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(char[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(float[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(double[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }
}
