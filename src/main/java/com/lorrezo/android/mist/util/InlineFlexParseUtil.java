/*
 * Turns flex-direction and flex-align keywords into integer codes equal to each keyword's position
 * in a fixed array. Unknown or null keys return the caller's default. Both lookup maps are built
 * once in the static initializer from their key arrays.
 */
package com.lorrezo.android.mist.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

public final class InlineFlexParseUtil {
    /**
     * Matching is exact and case-sensitive: "row-reverse" gives 2, while "ROW" or null gives
     * defaultValue.
     */
    public static int parseFlexDirection(final String key, final int defaultValue) {
        final IpChange $ipChange = InlineFlexParseUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1247837144")) {
            return (int)$ipChange.ipc$dispatch("1247837144", new Object[] { key, defaultValue });
        }
        final Integer value = InlineFlexParseUtil.sFlexDirectionMap.get(key);
        return (value != null) ? value : defaultValue;
    }

    /**
     * "center" gives 3 and "baseline" gives 7; an unknown keyword gives defaultValue.
     */
    public static int parseFlexAlign(final String key, final int defaultValue) {
        final IpChange $ipChange = InlineFlexParseUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2099006498")) {
            return (int)$ipChange.ipc$dispatch("-2099006498", new Object[] { key, defaultValue });
        }
        final Integer value = InlineFlexParseUtil.sFlexAlignMap.get(key);
        return (value != null) ? value : defaultValue;
    }

    static final String[] KEYS_FLEX_DIRECTION;
    static final HashMap<String, Integer> sFlexDirectionMap;
    static final String[] KEYS_FLEX_ALIGN;
    static final HashMap<String, Integer> sFlexAlignMap;
    private static transient IpChange $ipChange;

    static {
        // The array order fixes the codes, so reordering or inserting keys changes the integers
        // that callers receive.
        KEYS_FLEX_DIRECTION = new String[] { "row", "column", "row-reverse", "column-reverse" };
        sFlexDirectionMap = new HashMap<String, Integer>() {
            {
                // Works only because the key array is assigned just above, before this map's
                // instance initializer reads it; the same holds for the align array and map.
                for (int i = 0; i < InlineFlexParseUtil.KEYS_FLEX_DIRECTION.length; ++i) {
                    this.put(InlineFlexParseUtil.KEYS_FLEX_DIRECTION[i], i);
                }
            }
        };
        KEYS_FLEX_ALIGN = new String[] { "auto", "stretch", "flex-start", "center", "flex-end", "space-between", "space-around", "baseline" };
        sFlexAlignMap = new HashMap<String, Integer>() {
            {
                for (int i = 0; i < InlineFlexParseUtil.KEYS_FLEX_ALIGN.length; ++i) {
                    this.put(InlineFlexParseUtil.KEYS_FLEX_ALIGN[i], i);
                }
            }
        };
    }
}
