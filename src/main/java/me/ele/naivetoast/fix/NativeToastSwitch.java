/*
 * Holds a process-wide flag, on by default, that ToastForAndroidNFixUtil.setContextCompat reads
 * before it swaps a view's context. Each accessor first hands the call to the $ipChange dispatcher
 * when one is set and supports that key; otherwise it reads or writes the static field.
 */
package me.ele.naivetoast.fix;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NativeToastSwitch {
    private static transient IpChange $ipChange;
    private static boolean fixEnable = true;

    /**
     * 设置 native toast fix 是否启用
     *
     * @param enable true 启用  false 不启用.
     */
    public static void setFixEnable(boolean enable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "631687435")) {
            change.ipc$dispatch("631687435", new Object[]{enable});
            return;
        }
        // This is a plain static write with no synchronization, and only later calls to
        // setContextCompat see the new value.
        fixEnable = enable;
    }

    public static boolean isFixEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1770139809")) {
            return (Boolean) change.ipc$dispatch("1770139809", new Object[0]);
        }
        return fixEnable;
    }
}
