/*
 * Sets a drawable resource as a ProgressBar's progress drawable in tiled form. On Lollipop and
 * later it uses the public setProgressDrawableTiled; on older versions it calls ProgressBar's
 * non-public tileify(Drawable, boolean) by reflection through invokeProgressBarMethod.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ProgressBar;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class DrawableUtil {
    private static transient /* synthetic */ IpChange $ipChange;

    public static void setProgressDrawable(ProgressBar bar, int resourceId) {
        if (AndroidInstantRuntime.support($ipChange, "497585768")) {
            $ipChange.ipc$dispatch("497585768", new Object[]{bar, Integer.valueOf(resourceId)});
            return;
        }

        Drawable drawable = bar.getResources().getDrawable(resourceId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // false is passed as tileify's boolean argument; if the reflective call fails, null
            // reaches setProgressDrawable.
            bar.setProgressDrawable((Drawable) invokeProgressBarMethod("tileify", bar, drawable, false));
        } else {
            bar.setProgressDrawableTiled(drawable);
        }
    }

    private static Drawable invokeProgressBarMethod(String methodName, ProgressBar bar, Object... params) {
        if (AndroidInstantRuntime.support($ipChange, "1993340268")) {
            return (Drawable) $ipChange.ipc$dispatch("1993340268", new Object[]{methodName, bar, params});
        }
        try {
            // The method is looked up only by the (Drawable, boolean) signature, so params must
            // match it; setAccessible is needed because it is not public, and any exception is
            // printed and turned into null.
            Method method = ProgressBar.class.getDeclaredMethod(methodName, Drawable.class, Boolean.TYPE);
            method.setAccessible(true);
            return (Drawable) PrivacyApi.invoke(method, bar, params);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
