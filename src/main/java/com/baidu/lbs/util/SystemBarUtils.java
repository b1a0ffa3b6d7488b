/*
 * Colors or pads an Activity's status bar depending on the Android version. On API 19,
 * tintSystemBar makes the bar translucent through setTranslucentStatus, overlays a tinted view
 * with SystemBarTintManager and pushes the content down by the bar height. On API 21 and later it
 * sets the window's status-bar color directly. Other versions, including 20, are left untouched.
 * Each method first gives PatchProxy a chance to replace it.
 */
package com.baidu.lbs.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.readystatesoftware.systembartint.SystemBarTintManager;

@SuppressLint({"InlinedApi"})
public class SystemBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getStatusBarHeight(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 6429, new Class[]{Activity.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 6429, new Class[]{Activity.class}, Integer.TYPE)).intValue();
        }
        // A new SystemBarTintManager is built on each call only to read its measured
        // configuration.
        return new SystemBarTintManager(activity).getConfig().getStatusBarHeight();
    }

    public static void tintSystemBar(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 6430, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 6430, new Class[]{Activity.class}, Void.TYPE);
        } else {
            // The one-argument form uses R.color.theme_color as the tint.
            tintSystemBar(activity, R.color.theme_color);
        }
    }

    public static void tintSystemBar(Activity activity, int res) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(res)}, null, changeQuickRedirect, true, 6431, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(res)}, null, changeQuickRedirect, true, 6431, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Any exception in either branch is caught and dropped. A failure partway keeps
            // whatever changes were already made and never reaches the caller.
            try {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    // Translucency comes first because the window then draws its content under the
                    // status bar, and the tint view and padding below fill that space.
                    setTranslucentStatus(activity, true);
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setStatusBarTintResource(res);
                    SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
                    ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                    if (content != null) {
                        // Only the first child of the content frame is padded, by the status bar
                        // height, so its content starts below the tinted bar. Its padding on all
                        // four sides is replaced.
                        View childAt = content.getChildAt(0);
                        if (childAt != null) {
                            try {
                                childAt.setPadding(0, config.getStatusBarHeight(), 0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = activity.getWindow();
                    // One flag is added and the other cleared before the color is set.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // res must be a color resource id; an unknown id makes getColor throw, and the
                    // outer catch swallows it.
                    window.setStatusBarColor(activity.getResources().getColor(res));
                }
            } catch (Exception e2) {
            }
        }
    }

    // On API 19 this sets or clears the translucent-status flag according to on. On API 21 and
    // later, on is ignored and the window always draws system-bar backgrounds with translucency
    // cleared. Other versions are unchanged.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, boolean on) {
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(on ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6432, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(on ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6432, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            if (on) {
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                // Clears only this flag and keeps every other one.
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            // setAttributes pushes the edited flags back to the window; changing winParams alone
            // does not update it.
            win.setAttributes(winParams);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
