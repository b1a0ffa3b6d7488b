/*
 * Null-safe emptiness checks for collections, maps, object arrays, each primitive array type and
 * JSONArray. Every overload returns true when its argument is null or holds no elements. Only the
 * Collection, Map and JSONArray forms first offer the call to PatchProxy; the array forms answer
 * straight from length.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

public final class CollectionUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CollectionUtil() {
    }

    /**
     * The null test short-circuits first, so null returns true without any method being called on
     * it. The size() == 0 test only repeats isEmpty() for a collection that reports both
     * consistently.
     */
    public static boolean isEmpty(Collection c) {
        return PatchProxy.isSupport(new Object[]{c}, (Object)null, changeQuickRedirect, true, 4306, new Class[]{Collection.class}, Boolean.TYPE) ? ((Boolean)PatchProxy.accessDispatch(new Object[]{c}, (Object)null, changeQuickRedirect, true, 4306, new Class[]{Collection.class}, Boolean.TYPE)).booleanValue() : c == null || c.isEmpty() || c.size() == 0;
    }

    public static boolean isEmpty(Map m) {
        return PatchProxy.isSupport(new Object[]{m}, (Object)null, changeQuickRedirect, true, 4307, new Class[]{Map.class}, Boolean.TYPE) ? ((Boolean)PatchProxy.accessDispatch(new Object[]{m}, (Object)null, changeQuickRedirect, true, 4307, new Class[]{Map.class}, Boolean.TYPE)).booleanValue() : m == null || m.isEmpty() || m.size() == 0;
    }

    /**
     * Covers arrays of any reference type. A primitive array such as int[] is not a T[], which is
     * why each primitive type has its own overload below.
     */
    public static <T> boolean isEmpty(T[] c) {
        return c == null || c.length == 0;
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

    /**
     * A JSONArray counts as empty when it is null or when length() is 0.
     */
    public static boolean isEmpty(JSONArray c) {
        return PatchProxy.isSupport(new Object[]{c}, (Object)null, changeQuickRedirect, true, 4308, new Class[]{JSONArray.class}, Boolean.TYPE) ? ((Boolean)PatchProxy.accessDispatch(new Object[]{c}, (Object)null, changeQuickRedirect, true, 4308, new Class[]{JSONArray.class}, Boolean.TYPE)).booleanValue() : c == null || c.length() == 0;
    }
}
