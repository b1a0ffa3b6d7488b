/*
 * Finds the decor view of the dialog whose root view is the last entry in the system window
 * manager's view list. A static initializer reads that list once by reflection through
 * ObjectInvoker. getTopDialog reads the Window behind the last entry, and topDialogView returns
 * that window's decor view only while the dialog is showing.
 */
package me.ele.ewatcher.utils;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.util.List;

public class DialogUtils {

    // root views held by the system window manager, read through reflection
    private static final List<Object> windowViews;

    static {
        // Stays null below Android M or when any reflective step throws, and getTopDialog then
        // always returns null.
        List<Object> tmp = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tmp = (List<Object>) ObjectInvoker.wrap(Class.forName("android.view.WindowManagerGlobal"))
                        .get("sDefaultWindowManager").get("mViews").toObject();
            }
        } catch (Throwable ignore) {

        }
        windowViews = tmp;
    }

    private static Dialog getTopDialog() throws Throwable {
        if (windowViews == null || windowViews.size() == 0) {
            return null;
        }
        int index = windowViews.size();
        Window window;
        // Above M the root view's Window is read from mWindow. On M itself it is read from this$0,
        // the synthetic outer-instance field Java gives inner classes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window = (Window) ObjectInvoker.wrap(windowViews.get(index - 1)).get("mWindow").toObject();
        } else {
            window = (Window) ObjectInvoker.wrap(windowViews.get(index - 1)).get("this$0").toObject();
        }
        Window.Callback callback = window.getCallback();
        // A window's callback is a Dialog only for dialog windows, so other windows, such as an
        // Activity's, yield null.
        if (!(callback instanceof Dialog)) {
            return null;
        }
        return (Dialog) callback;
    }

    public static View topDialogView() {
        try {
            Dialog dialog = getTopDialog();
            if (dialog == null || !dialog.isShowing()) {
                return null;
            }
            Window window = dialog.getWindow();
            if (window == null) {
                return null;
            }
            return window.getDecorView();
        } catch (Throwable ignored) {

        }
        return null;
    }
}
