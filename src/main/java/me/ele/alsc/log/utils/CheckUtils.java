/*
 * Provides null-tolerant emptiness checks for maps and lists, and a helper that stores a value's
 * string form in a map; each method forwards to $ipChange when the runtime supports its id.
 */
package me.ele.alsc.log.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckUtils {
    private static transient IpChange $ipChange;

    public static boolean isMapNotEmpty(Map<String, ?> map) {
        if (AndroidInstantRuntime.support($ipChange, "-25387054")) {
            return ((Boolean) $ipChange.ipc$dispatch("-25387054", new Object[]{map})).booleanValue();
        }
        // Null and empty maps both give false.
        return (map == null || map.isEmpty()) ? false : true;
    }

    public static boolean isListEmpty(List<?> list) {
        if (AndroidInstantRuntime.support($ipChange, "-501910637")) {
            return ((Boolean) $ipChange.ipc$dispatch("-501910637", new Object[]{list})).booleanValue();
        }
        // A null list counts as empty.
        return list == null || list.isEmpty();
    }

    /**
     * Stores val.toString() under key; a null map or null val throws inside the try, and the
     * exception is only printed, so nothing is stored and the caller sees no error.
     */
    public static void appendMapKey(HashMap<String, String> hashMap, String key, Object val) {
        if (AndroidInstantRuntime.support($ipChange, "-1536861777")) {
            $ipChange.ipc$dispatch("-1536861777", new Object[]{hashMap, key, val});
            return;
        }
        try {
            hashMap.put(key, val.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
