/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts until one is an
 * Activity, and returns null when the chain ends without one. When the class loads, it also looks
 * up View.setMeasuredDimension by reflection and makes it accessible; if the lookup fails, the
 * field stays null.
 */
package me.ele.im.location;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

public class ViewUtils {
    private static transient IpChange $ipChange;

    /**
     * Null when the reflective lookup in the static block failed.
     */
    private static Method measuredDimensionMethod;

    static {
        try {
            measuredDimensionMethod = View.class.getDeclaredMethod("setMeasuredDimension", Integer.TYPE, Integer.TYPE);
            measuredDimensionMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private ViewUtils() {
    }

    /**
     * An Activity is returned as it is. A wrapper such as a themed context is searched through its
     * base contexts. Any other context gives null.
     */
    public static Activity getActivity(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-932456072")) {
            return (Activity) ipChange.ipc$dispatch("-932456072", new Object[]{context});
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            if (context instanceof ContextWrapper) {
                return getActivityFromWrapper((ContextWrapper) context);
            }
            return null;
        }
    }

    private static Activity getActivityFromWrapper(ContextWrapper context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1016326290")) {
            return (Activity) ipChange.ipc$dispatch("-1016326290", new Object[]{context});
        } else if (context.getBaseContext() == null) {
            return null;
        } else {
            if (context.getBaseContext() instanceof Activity) {
                return (Activity) context.getBaseContext();
            } else if (context.getBaseContext() instanceof ContextWrapper) {
                // Recurses one wrapper level at a time. For example, a themed wrapper around an
                // Activity takes one step.
                return getActivityFromWrapper((ContextWrapper) context.getBaseContext());
            } else {
                return null;
            }
        }
    }
}
