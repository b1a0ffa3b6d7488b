/*
 * Looks up strings, colors and drawables through the context returned by
 * AppUtils.getApplicationContext, so callers need no context of their own.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.valravel.ebai.util.AppUtils;

public final class ResUtil {
    public ResUtil() {
    }

    public static String getStringRes(int resId) {
        return AppUtils.getApplicationContext().getResources().getString(resId);
    }

    /**
     * formatArgs fill the format placeholders in the resource string, as in String.format.
     */
    public static String getStringRes(int resId, Object... formatArgs) {
        return AppUtils.getApplicationContext().getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        // Below API level M the color comes from the Resources lookup, which takes no theme; from
        // M on it goes through ContextCompat. Drawables switch at LOLLIPOP_MR1.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(AppUtils.getApplicationContext(), resId) : AppUtils.getApplicationContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? ContextCompat.getDrawable(AppUtils.getApplicationContext(), resId) : AppUtils.getApplicationContext().getResources().getDrawable(resId);
    }
}
