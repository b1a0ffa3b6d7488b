/*
 * Reads the signed-in IM user id from EIMClient, catching any Throwable from the lookup and
 * falling back to an empty string when no id is available.
 */
package me.ele.im.base.utils;

import android.text.TextUtils;

import me.ele.im.base.EIMClient;
import me.ele.im.base.user.EIMUserId;

public class BizUtils {
    public static final String SPM_B = "13908179";
    public static final String PAGE_NAME = "Page_elemeIM";

    public static String getImPaaSUserId() {
        EIMUserId eimIM2UserId = null;
        try {
            eimIM2UserId = EIMClient.getCurrentIM2UserId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return eimIM2UserId != null ? eimIM2UserId.uid : "";
    }

    public static String getUserId() {
        EIMUserId eimIM2UserId = null;
        try {
            eimIM2UserId = EIMClient.getCurrentIM2UserId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (eimIM2UserId == null || TextUtils.isEmpty(eimIM2UserId.uid)) {
            return "";
        }
        // Ids of at most three characters come back whole; longer ones lose their first two
        // characters, so "ab12345" gives "12345".
        if (eimIM2UserId.uid.length() <= 3) {
            return eimIM2UserId.uid;
        }
        return eimIM2UserId.uid.substring(2);
    }
}
