/*
 * Splits a push message string into a one-character type and a one-character subtype taken from
 * its first two characters. For "52xyz" the type is "5" and the subtype is "2".
 */
package com.baidu.lbs.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPushMsgType(String pushContent) {
        if (PatchProxy.isSupport(new Object[]{pushContent}, null, changeQuickRedirect, true, 6404, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pushContent}, null, changeQuickRedirect, true, 6404, new Class[]{String.class}, String.class);
        }
        String result = "";
        // Null or empty content yields the empty string rather than null.
        if (pushContent == null || pushContent.length() <= 0) {
            return result;
        }
        // Appending the char to "" turns it into a one-character String.
        return result + pushContent.charAt(0);
    }

    public static String getPushMsgSubType(String pushContent) {
        if (PatchProxy.isSupport(new Object[]{pushContent}, null, changeQuickRedirect, true, 6405, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pushContent}, null, changeQuickRedirect, true, 6405, new Class[]{String.class}, String.class);
        }
        String result = "";
        // At least two characters are needed: "5" alone gives an empty subtype even though its
        // type is "5".
        if (pushContent == null || pushContent.length() <= 1) {
            return result;
        }
        return result + pushContent.charAt(1);
    }
}
