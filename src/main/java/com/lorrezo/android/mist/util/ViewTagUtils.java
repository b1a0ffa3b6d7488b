/*
 * Keeps click and touch state on a View through keyed view tags so it can be read back from the
 * same view later. Each store method writes one value under its own resource id, and the matching
 * restore method reads that id back. A restore checks the stored type, so an unset or wrong-typed
 * tag gives false for the boolean flags and null for listeners. Storing again under the same id
 * overwrites the earlier value.
 */
package com.lorrezo.android.mist.util;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;

public final class ViewTagUtils {
    private ViewTagUtils() {

    }

    public static void storeHasClickHandler(View view, boolean b) {
        // The boolean is autoboxed to Boolean, which is the type restoreHasClickHandler checks
        // for.
        view.setTag(R.id.view_has_click_handler, b);
    }

    public static boolean restoreHasClickHandler(View view) {
        final Object tag = view.getTag(R.id.view_has_click_handler);
        // An unset tag reads as null, and null fails instanceof, so a view that was never stored
        // returns false here.
        if (tag instanceof Boolean) {
            return (Boolean) tag;
        }

        return false;
    }

    public static void storeClickable(View view, boolean clickable) {
        view.setTag(R.id.view_clickable, clickable);
    }

    public static boolean restoreClickable(View view) {
        final Object tag = view.getTag(R.id.view_clickable);
        if (tag instanceof Boolean) {
            return (Boolean) tag;
        }

        return false;
    }

    public static void storeOnClickListener(View view, View.OnClickListener listener) {
        // Passing null stores null, after which restoreOnClickListener also returns null.
        view.setTag(R.id.view_on_click_listener, listener);
    }

    public static View.OnClickListener restoreOnClickListener(View view) {
        final Object tag = view.getTag(R.id.view_on_click_listener);
        if (tag instanceof View.OnClickListener) {
            return (View.OnClickListener) tag;
        }

        return null;
    }

    public static void storeOnLongClickListener(View view, View.OnLongClickListener listener) {
        view.setTag(R.id.view_on_long_click_listener, listener);
    }

    public static View.OnLongClickListener restoreOnLongClickListener(View view) {
        final Object tag = view.getTag(R.id.view_on_long_click_listener);
        if (tag instanceof View.OnLongClickListener) {
            return (View.OnLongClickListener) tag;
        }

        return null;
    }

    public static void storeLongClickable(View view, boolean longClickable) {
        view.setTag(R.id.view_long_clickable, longClickable);
    }

    public static boolean restoreLongClickable(View view) {
        final Object tag = view.getTag(R.id.view_long_clickable);
        if (tag instanceof Boolean) {
            return (Boolean) tag;
        }

        return false;
    }

    public static void storeOnTouchListener(View view, View.OnTouchListener listener) {
        view.setTag(R.id.view_on_touch_listener, listener);
    }

    public static View.OnTouchListener restoreOnTouchListener(View view) {
        final Object tag = view.getTag(R.id.view_on_touch_listener);
        if (tag instanceof View.OnTouchListener) {
            return (View.OnTouchListener) tag;
        }

        return null;
    }
}
