package me.ele.napos.sdk.apm.util;

import android.content.Context;

/**
 * Process helpers for the battery reports.
 */
public class MatrixUtil {

    /**
     * The name of this process, or "" when it can't be found.
     */
    public static String getProcessName(Context context) {
        String name = AppUtils.getMyProcessNameByAppProcessInfo(context);
        return name == null ? "" : name;
    }
}
