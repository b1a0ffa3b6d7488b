/*
 * Checks whether a string parses as a UUID.
 */
package me.ele.android.deviceid;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.UUID;

public class UUIDUtils {

    private transient static IpChange $ipChange;

    /**
     * 判断格式是否为UUID格式
     */
    public static boolean match(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1120809229")) {
            return (Boolean) change.ipc$dispatch("1120809229", new Object[]{str});
        }
        // UUID.fromString throws on a malformed string and on null, and both cases return false.
        try {
            UUID.fromString(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
