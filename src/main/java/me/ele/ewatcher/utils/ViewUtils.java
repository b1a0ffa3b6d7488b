/*
 * Tests whether a view's window position overlaps a screen rectangle. That rectangle is captured
 * once at class load from the default display's real metrics, through the EWatcherContext context.
 * Both checks take the view's location from getAbsLocationInWindow plus its current width and
 * height.
 */
package me.ele.ewatcher.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import me.ele.ewatcher.common.EWatcherContext;

public class ViewUtils {

    private static final String logTag = "ViewUtils";
    public static final int screenHeight;
    public static final int screenWidth;

    static {
        // Runs only once, so later display changes such as rotation never update the final fields.
        EWatcherContext.instance();
        WindowManager wm = (WindowManager) EWatcherContext.context().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getRealMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }


    public static boolean isInVisibleArea(View child, View parent) {
        int[] location = getAbsLocationInWindow(child, parent);
        int top = location[1];
        int bottom = location[1] + child.getHeight();
        int left = location[0];
        int right = location[0] + child.getWidth();

         // Partial overlap counts as visible: with screenHeight 2000, a view at top 1990 with
         // height 20 passes. A zero-height view is rejected here but accepted by
         // isInVisibleAreaAboveBottom.
         if (top >= screenHeight || bottom <= 0 || right <= 0 || left >= screenWidth
                 || bottom - top <= 0) {
            return false;
        }
         return true;
    }

    public static boolean isInVisibleAreaAboveBottom(View child, View parent) {
        int[] location = getAbsLocationInWindow(child, parent);
        int top = location[1];
        int bottom = location[1] + child.getHeight();
        int left = location[0];
        int right = location[0] + child.getWidth();

        if (top >= screenHeight || bottom <= 0 || right <= 0 || left >= screenWidth) {
            return false;
        }
        return true;
    }

    public static int[] getAbsLocationInWindow(View target, View parentView) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        return location;
    }
}
