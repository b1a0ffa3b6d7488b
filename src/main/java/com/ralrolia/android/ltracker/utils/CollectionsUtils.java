/*
 * Null-tolerant checks for collections and maps. A null argument counts as empty, so the
 * isNotEmpty checks return false and size returns 0 instead of throwing. The size methods reuse
 * isEmpty, so an empty but non-null container also takes the early zero return.
 */
package com.ralrolia.android.ltracker.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionsUtils {

    private CollectionsUtils () {}

    /**
     * 集合是否为空
     */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * map是否为空
     */
    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    /**
     * 集合不为空
     */
    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    /**
     * map不为空
     */
    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }

    /**
     * 获取集合的大小
     */
    public static int size(Collection<?> c) {
        if (isEmpty(c)) {
            return 0;
        }

        return c.size();
    }

    /**
     * 获取map的大小
     */
    public static int size(Map<?, ?> m) {
        if (isEmpty(m)) {
            return 0;
        }

        return m.size();
    }
}
