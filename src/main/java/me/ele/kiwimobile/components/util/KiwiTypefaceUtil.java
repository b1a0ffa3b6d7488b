/*
 * Loads a font from a resource id. It returns Typeface.DEFAULT when there is no context, and
 * otherwise takes one of two loading paths chosen by the Android version.
 */
package me.ele.kiwimobile.components.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class KiwiTypefaceUtil {
    private static transient IpChange $ipChange;

    public static Typeface getTypeface(Context context, int resId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "423878621")) {
            return (Typeface) change.ipc$dispatch("423878621", new Object[]{context, resId});
        }
        if (context == null) {
            return Typeface.DEFAULT;
        } else {
            // Below API 26 (Android O), fonts are built from the resource file through
            // TypefaceCompat; on API 26 and later, ResourcesCompat.getFont loads them, and it can
            // return null if the resource cannot be found.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return TypefaceCompat.createFromResourcesFontFile(context, context.getResources(), resId, "", 0);
            }
            return ResourcesCompat.getFont(context, resId);
        }
    }
}
