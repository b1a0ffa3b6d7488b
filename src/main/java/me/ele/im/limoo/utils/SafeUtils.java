/*
 * Map lookups that fall back to a default value.
 */
package me.ele.im.limoo.utils;

import java.util.Map;

import me.ele.im.base.utils.CollectionUtils;

public class SafeUtils {

    public static Object getMapValue(final Map map, final String key) {
        return getMapValue(map, key, null);
    }

    /**
     * Returns the default unless CollectionUtils finds the map non-empty and the key maps to a
     * non-null value. For example, {"a": null} with default 5 gives 5.
     */
    public static Object getMapValue(final Map map, final String key, Object value) {
        if (CollectionUtils.isNotEmpty(map) && map.containsKey(key)) {
            Object temp = map.get(key);
            if (temp != null) {
                value = temp;
            }
        }
        return value;
    }

}
