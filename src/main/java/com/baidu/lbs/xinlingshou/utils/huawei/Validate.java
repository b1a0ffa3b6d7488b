/*
 * Checks a precondition and throws IllegalArgumentException with a formatted message when it
 * fails, unless AndroidInstantRuntime supports the shared $ipChange hook for this method, in which
 * case the call is handed to ipc$dispatch.
 */
package com.baidu.lbs.xinlingshou.utils.huawei;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Validate {
    private static transient /* synthetic */ IpChange $ipChange;

    Validate() {
    }

    static void isTrue(boolean expression, String message, Object... values) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1415434896")) {
            ipChange.ipc$dispatch("-1415434896", new Object[]{Boolean.valueOf(expression), message, values});
        } else if (!expression) {
            // String.format fills the placeholders in message from values, so a format that asks
            // for more arguments than were passed throws an IllegalFormatException instead.
            throw new IllegalArgumentException(String.format(message, values));
        }
    }
}
