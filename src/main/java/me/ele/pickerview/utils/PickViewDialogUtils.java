/*
 * Repositions a Dialog's window through three overloads that share one pattern: read the window's
 * layout attributes, change them, then write them back. All three set gravity and the x/y offsets.
 * The second overload also fixes the size and sets the dim amount to 0.4. The third fixes the size
 * and sets the window's alpha instead.
 */
package me.ele.pickerview.utils;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Pickerview dialog utils.
 */

public class PickViewDialogUtils {
    /**
     * When $ipChange holds a replacement for a method's key, each method forwards its arguments
     * there and skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public static final void resetDialogScreenPosition(Dialog dialog, int gravity, int x, int y) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "925053823")) {
            ipChange.ipc$dispatch("925053823", new Object[]{dialog, gravity, x, y});
            return;
        }
        Window window = dialog.getWindow();
        // These attributes are edited in place, but they only reach the window through the
        // setAttributes call at the end.
        WindowManager.LayoutParams params = window.getAttributes();

        // Gravity decides which screen edge the x and y offsets below are measured from; for
        // example, with Gravity.BOTTOM, y = 20 lifts the dialog 20 pixels above the bottom edge.
        window.setGravity(gravity);

        // Setting x and y
        params.x = x;
        params.y = y;

        // Writes the edited attributes back; without this call the new offsets would not be
        // applied.
        window.setAttributes(params);
    }

    public static final void resetDialogScreenPosition(Dialog dialog, int gravity, int x, int y,
                                                       int widthPixels, int heightPixels) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-80564193")) {
            ipChange.ipc$dispatch("-80564193", new Object[]{dialog, gravity, x, y, widthPixels,
                    heightPixels});
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(gravity);

        // Setting x and y
        params.x = x;
        params.y = y;
        // SetDim percent
        params.dimAmount = 0.4f;

        // Setting width and height
        params.width = widthPixels;
        // Pixel values, or the LayoutParams constants such as MATCH_PARENT or WRAP_CONTENT.
        params.height = heightPixels;

        window.setAttributes(params);
    }

    public static final void resetDialogScreenPosition(Dialog dialog, int gravity, int x, int y,
                                                       int widthPixels, int heightPixels, float alpha) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1797503873")) {
            ipChange.ipc$dispatch("1797503873", new Object[]{dialog, gravity, x, y, widthPixels,
                    heightPixels, alpha});
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(gravity);

        // Setting x and y
        params.x = x;
        params.y = y;
        // Setting width and height
        params.width = widthPixels;
        params.height = heightPixels;

        // Setting alpha percent
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
