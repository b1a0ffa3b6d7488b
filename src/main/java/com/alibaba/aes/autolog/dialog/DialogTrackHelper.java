/*
 * Writes one debug line through AESLog each time a dialog is shown or dismissed, carrying the
 * string form of the object passed in. The two static methods share no state and can be called in
 * any order.
 */
package com.alibaba.aes.autolog.dialog;

import com.alibaba.aes.log.AESLog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DialogTrackHelper {
    private static transient IpChange $ipChange;
    private static final String logTag = "DialogTrackHelper";

    public static void trackDialogShow(Object object) {
        IpChange $ipChange = DialogTrackHelper.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1096266068")) {
            $ipChange.ipc$dispatch("1096266068", new Object[]{object});
        } else {
            // The object is concatenated into the message, so a null argument logs as
            // "object=null" and does not throw.
            AESLog.d(logTag, "show object=" + object);
        }
    }

    public static void trackDialogDismiss(Object object) {
        IpChange $ipChange = DialogTrackHelper.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1925662631")) {
            $ipChange.ipc$dispatch("1925662631", new Object[]{object});
        } else {
            AESLog.d(logTag, "dismiss object=" + object);
        }
    }
}
