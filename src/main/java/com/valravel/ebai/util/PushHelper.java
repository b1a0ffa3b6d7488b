/*
 * Splits a push message text by position: the first character is the message type and the second
 * the subtype, each returned as a one-character string, or empty when the text is null or too
 * short.
 */
package com.valravel.ebai.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PushHelper {
    private static transient IpChange $ipChange;

    public static String getPushMsgType(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1142516795")) {
            return (String) ipChange.ipc$dispatch("-1142516795", new Object[]{text});
        }
        String type = "";
        if (text != null && text.length() > 0) {
            type = "" + text.charAt(0);
        }
        return type;
    }

    public static String getPushMsgSubType(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1833108783")) {
            return (String) ipChange.ipc$dispatch("-1833108783", new Object[]{text});
        }
        String subType = "";
        // Needs at least two characters: for "A" the subtype is empty, for "AB7" it is "B".
        if (text != null && text.length() > 1) {
            subType = "" + text.charAt(1);
        }
        return subType;
    }
}
