/*
 * Looks up strings, colors, drawables and dimensions by resource id against the app-wide context
 * from AppUtils, picking the newer compat call or the older Resources call by API level.
 */
package com.valravel.ebai.util;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class ResUtils {

    public static String getStringRes(int id) {
        return AppUtils.getApplicationContext().getResources().getString(id);
    }

    public static String getStringRes(int id, Object... formatStringArgs) {
        return AppUtils.getApplicationContext().getResources().getString(id, formatStringArgs);
    }

    public static int getColor(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(AppUtils.getApplicationContext(), id);
        } else {
            return AppUtils.getApplicationContext().getResources().getColor(id);
        }
    }

    public static Drawable getDrawable(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return ContextCompat.getDrawable(AppUtils.getApplicationContext(), id);
        } else {
            return AppUtils.getApplicationContext().getResources().getDrawable(id);
        }
    }

    /**
     * Resources.getDimension returns pixels as a float, and Math.round turns it into an int, so
     * 12.5 px becomes 13 and 12.4 px becomes 12.
     */
    public static int getDimen(int id) {
        return Math.round(AppUtils.getApplicationContext().getResources().getDimension(id));
    }

}
