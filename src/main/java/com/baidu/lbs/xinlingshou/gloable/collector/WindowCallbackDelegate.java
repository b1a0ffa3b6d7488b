/*
 * Wraps an existing Window.Callback so that touch input can be watched for single taps, while
 * every other callback reaches the wrapped one unchanged. dispatchTouchEvent first hands each
 * MotionEvent to handleSingleTapTracking. That method records the coordinates on ACTION_DOWN. On
 * ACTION_UP it asks isWithinTapSlop whether the finger stayed within TOUCH_SLOP on both axes, and
 * if so notifies the SingleTapCallback before the event is forwarded. The down coordinates are
 * instance state carried from one event to the next, so a DOWN must pass through this delegate
 * before its matching UP for the comparison to mean anything.
 */
package com.baidu.lbs.xinlingshou.gloable.collector;

import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Installed in place of a window's callback; its value comes from the tap hook in
 * dispatchTouchEvent, the rest being pure delegation.
 */
public class WindowCallbackDelegate implements Window.Callback {
    
    /**
     * Static, so one value is shared by every instance; each method consults it before running its
     * own body.
     */
    private static transient IpChange $ipChange;
    
    /**
     * Used unconditionally by every forwarding method, so passing null here only fails later, with
     * a NullPointerException on the first forwarded callback.
     */
    private final Window.Callback callback;  // The wrapped Window.Callback
    /**
     * May be null; handleSingleTapTracking checks it before each notification, so taps are then
     * measured but reported to no one.
     */
    private final SingleTapCallback singleTapListener;  // Custom interface for tap detection
    /**
     * Compared separately against the x and y distance in the event's pixel coordinates, so the
     * allowed area is a 20 by 20 square around the down point, not a circle.
     */
    private static final int TOUCH_SLOP = 10;  // Threshold for detecting a tap
    
    // Store the initial touch points for tap detection
    float downX, downY;
    
    // Custom interface for tap event listener
    public interface SingleTapCallback {
        /**
         * Receives the ACTION_UP event that ended the tap, so the reported coordinates are where
         * the finger lifted.
         */
        void onSingleTap(MotionEvent event);
    }
    
    // Constructor to set both the callback and the tap listener
    public WindowCallbackDelegate(Window.Callback callback, SingleTapCallback singleTapListener) {
        // Both references are kept as given, with no null check and no copying.
        this.callback = callback;  // Keep the wrapped callback
        this.singleTapListener = singleTapListener;  // Set our custom tap listener
    }
    
    private void handleSingleTapTracking(MotionEvent ev) {
        // When the runtime supports this key, the dispatched call replaces the whole body, so no
        // coordinates are recorded for this event.
        if (AndroidInstantRuntime.support($ipChange, "-94021824")) {
            $ipChange.ipc$dispatch("-94021824", new Object[]{this, ev});
            return;
        }
        // Only exact ACTION_DOWN and ACTION_UP values match; moves and any other action leave the
        // stored down point untouched.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Overwritten on each DOWN; an UP that arrives without a DOWN is compared against
                // the previous gesture's point, or 0,0 before any gesture.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                float upY = ev.getY();
                // Detect tap within the TOUCH_SLOP threshold
                if (isWithinTapSlop(downX, downY, upX, upY)) {
                    // The slop test runs even without a listener; only the notification is
                    // skipped.
                    if (singleTapListener != null) {
                        // Runs before the wrapped callback sees this UP, and its outcome has no
                        // effect on the value dispatchTouchEvent returns.
                        singleTapListener.onSingleTap(ev);  // Call the custom listener
                    }
                }
                break;
        }
    }
    
    /**
     * Takes its coordinates as parameters rather than reading the fields, so it could test any
     * pair of points.
     */
    private boolean isWithinTapSlop(float downX, float downY, float upX, float upY) {
        if (AndroidInstantRuntime.support($ipChange, "1661358562")) {
            return (boolean) $ipChange.ipc$dispatch("1661358562", new Object[]{this, downX, downY, upX, upY});
        }
        // Example: down at (100, 200), up at (108, 195) gives deltaX 8 and deltaY 5, both within
        // 10, so it is a tap; up at (112, 200) gives deltaX 12 and fails.
        float deltaX = Math.abs(upX - downX);
        float deltaY = Math.abs(upY - downY);
        // Both bounds are inclusive, so a move of exactly 10 on each axis, about 14.1 diagonally,
        // still counts as a tap.
        return deltaX <= TOUCH_SLOP && deltaY <= TOUCH_SLOP;
    }

    // Override dispatchTouchEvent() to track both taps and regular touch events
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The result is the wrapped callback's result alone; tap detection observes the event but
        // never consumes it.
        if (AndroidInstantRuntime.support($ipChange, "-797225358")) {
            return (boolean) $ipChange.ipc$dispatch("-797225358", new Object[]{this, event});
        }
        // First, handle tap tracking
        handleSingleTapTracking(event);

        // Then, pass the touch event to the original callback
        return callback.dispatchTouchEvent(event);
    }

    // All methods below pass through to the original callback

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "-416550873")) {
            return (boolean) $ipChange.ipc$dispatch("-416550873", new Object[]{this, event});
        }
        // From here on each method only forwards its arguments and returns the wrapped callback's
        // result, so behavior matches the unwrapped window apart from the guard.
        return callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "33652993")) {
            return (boolean) $ipChange.ipc$dispatch("33652993", new Object[]{this, event});
        }
        return callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "-450994499")) {
            return (boolean) $ipChange.ipc$dispatch("-450994499", new Object[]{this, event});
        }
        return callback.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "1586892064")) {
            return (boolean) $ipChange.ipc$dispatch("1586892064", new Object[]{this, event});
        }
        return callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "54240784")) {
            return (boolean) $ipChange.ipc$dispatch("54240784", new Object[]{this, event});
        }
        return callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        if (AndroidInstantRuntime.support($ipChange, "-1194768777")) {
            return (View) $ipChange.ipc$dispatch("-1194768777", new Object[]{this, featureId});
        }
        return callback.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (AndroidInstantRuntime.support($ipChange, "-1563625395")) {
            return (boolean) $ipChange.ipc$dispatch("-1563625395", new Object[]{this, featureId, menu});
        }
        return callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        if (AndroidInstantRuntime.support($ipChange, "417283995")) {
            return (boolean) $ipChange.ipc$dispatch("417283995", new Object[]{this, featureId, v, menu});
        }
        return callback.onPreparePanel(featureId, v, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (AndroidInstantRuntime.support($ipChange, "1779235424")) {
            return (boolean) $ipChange.ipc$dispatch("1779235424", new Object[]{this, featureId, menu});
        }
        return callback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (AndroidInstantRuntime.support($ipChange, "931547784")) {
            return (boolean) $ipChange.ipc$dispatch("931547784", new Object[]{this, featureId, item});
        }
        // Menu selection reaches the wrapped callback untouched; it is not counted as a tap here.
        return callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (AndroidInstantRuntime.support($ipChange, "988470386")) {
            $ipChange.ipc$dispatch("988470386", new Object[]{this, attrs});
            return;
        }
        callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        if (AndroidInstantRuntime.support($ipChange, "391585972")) {
            $ipChange.ipc$dispatch("391585972", new Object[]{this});
            return;
        }
        callback.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (AndroidInstantRuntime.support($ipChange, "1685038065")) {
            $ipChange.ipc$dispatch("1685038065", new Object[]{this, hasFocus});
            return;
        }
        // Focus changes are forwarded only, so a gesture interrupted by a focus loss keeps its
        // stored down point.
        callback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        if (AndroidInstantRuntime.support($ipChange, "485722528")) {
            $ipChange.ipc$dispatch("485722528", new Object[]{this});
            return;
        }
        callback.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (AndroidInstantRuntime.support($ipChange, "2013329603")) {
            $ipChange.ipc$dispatch("2013329603", new Object[]{this});
            return;
        }
        callback.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (AndroidInstantRuntime.support($ipChange, "-1790094208")) {
            $ipChange.ipc$dispatch("-1790094208", new Object[]{this, featureId, menu});
            return;
        }
        callback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        if (AndroidInstantRuntime.support($ipChange, "1299398457")) {
            return (boolean) $ipChange.ipc$dispatch("1299398457", new Object[]{this});
        }
        return callback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        if (AndroidInstantRuntime.support($ipChange, "675939584")) {
            return (boolean) $ipChange.ipc$dispatch("675939584", new Object[]{this, searchEvent});
        }
        // The SearchEvent overload exists on Window.Callback only from API 23 (M); older levels
        // fall back to the no-argument variant and lose the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return callback.onSearchRequested(searchEvent);
        } else {
            // Below M the searchEvent argument is dropped rather than passed on.
            return callback.onSearchRequested();
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (AndroidInstantRuntime.support($ipChange, "891213661")) {
            return (ActionMode) $ipChange.ipc$dispatch("891213661", new Object[]{this, callback});
        }
        // The parameter named callback shadows the field, so this.callback is needed to reach the
        // wrapped callback.
        return this.callback.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (AndroidInstantRuntime.support($ipChange, "169707362")) {
            return (ActionMode) $ipChange.ipc$dispatch("169707362", new Object[]{this, callback, type});
        }
        // The overload taking an action mode type exists only from API 23; below it the type is
        // discarded and the single-argument version is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return this.callback.onWindowStartingActionMode(callback, type);
        } else {
            return this.callback.onWindowStartingActionMode(callback);
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (AndroidInstantRuntime.support($ipChange, "-1988425141")) {
            $ipChange.ipc$dispatch("-1988425141", new Object[]{this, mode});
            return;
        }
        // Start and finish of an action mode are forwarded separately, leaving pairing them to the
        // wrapped callback.
        callback.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (AndroidInstantRuntime.support($ipChange, "-1789214182")) {
            $ipChange.ipc$dispatch("-1789214182", new Object[]{this, mode});
            return;
        }
        // The last method, like the others, adds no behavior beyond the guard and the forward.
        callback.onActionModeFinished(mode);
    }
}
