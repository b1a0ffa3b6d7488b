/*
 * Implements WindowManager by passing every call to a wrapped instance, with one change in
 * addView. There, any exception thrown while adding a window, BadTokenException included, is
 * caught and printed instead of reaching the caller. SafeToastContext's application context
 * wrapper hands out this class for the window service. Each overridden method first defers to the
 * $ipChange dispatcher when one supports its key.
 */
package me.ele.naivetoast.fix;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class WindowManagerWrapper implements WindowManager {
    private static transient IpChange $ipChange;
    private static final String TAG = "ToastForAndroidNFixUtil";
    /**
     * Every call goes to this delegate, which is set once in the constructor; if it is null, each
     * method throws NullPointerException.
     */
    private final WindowManager windowManager;

    public WindowManagerWrapper(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public Display getDefaultDisplay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1808590583")) {
            return (Display) change.ipc$dispatch("-1808590583", new Object[]{this});
        }
        return windowManager.getDefaultDisplay();
    }

    @Override
    public void removeViewImmediate(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1153362335")) {
            change.ipc$dispatch("1153362335", new Object[]{this, view});
            return;
        }
        windowManager.removeViewImmediate(view);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1560565792")) {
            change.ipc$dispatch("1560565792", new Object[]{this, view, params});
            return;
        }
        // Because the exception is swallowed, the caller sees a normal return even when no window
        // was added. Later updateViewLayout or removeView calls for that view still reach the
        // delegate without any guard.
        try {
            windowManager.addView(view, params);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1651952606")) {
            change.ipc$dispatch("-1651952606", new Object[]{this, view, params});
            return;
        }
        windowManager.updateViewLayout(view, params);
    }

    @Override
    public void removeView(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1119564428")) {
            change.ipc$dispatch("1119564428", new Object[]{this, view});
            return;
        }
        windowManager.removeView(view);
    }

    // Abstract in the platform's WindowManager that this build compiles against.
    public android.graphics.Region getCurrentImeTouchRegion() {
        // This goes straight to the delegate with no dispatcher check, unlike the overridden
        // methods above.
        return windowManager.getCurrentImeTouchRegion();
    }

    /**
     * The receiver and device id are passed to the delegate unchanged, again without a dispatcher
     * check.
     */
    public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
    }
}
