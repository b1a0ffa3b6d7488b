/*
 * Keeps one floating ball window per activity, each added directly to that activity's
 * WindowManager; tapping any ball opens AutoLogSettingsActivity over whichever activity
 * AppStateManager reports in the foreground. A single lazily built instance maps activity hash
 * codes to the views it added. attach builds a view and queues its add through
 * Async.runDelayedOnUiThread, recording it only once addView succeeds; detach looks the view up by
 * the same key, removes it and drops the entry.
 */
package com.alibaba.aes.autolog.visual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.AESIgnoreTrackOnClick;
import com.alibaba.aes.autolog.AppStateManager;
import com.alibaba.aes.autolog.activity.AutoLogSettingsActivity;
import com.alibaba.aes.autolog.util.Async;
import com.alibaba.aes.autolog.util.FloatViewUtil;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;

/**
 * Floating ball added through the WindowManager, one per activity; tapping it opens the auto-log settings
 */
public class AesFloatView {

    private static final String TAG = "AesFloatView";
    private int layoutResId = R.layout.aes_float_ball;
    /**
     * Hold only the most recently built params and view; each attach overwrites them, while the
     * per-activity views live in viewsByActivity.
     */
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    /**
     * Keyed by Activity.hashCode(); an entry is put only after addView succeeds and removed only
     * after removeViewImmediate succeeds.
     */
    private HashMap<Integer, View> viewsByActivity = new HashMap<>();

    private AesFloatView() {
    }

    private volatile static AesFloatView instance = null;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each building
     * one.
     */
    public static AesFloatView get() {
        if (instance == null) {
            synchronized (AesFloatView.class) {
                if (instance == null) {
                    instance = new AesFloatView();
                }
            }
        }
        return instance;
    }

    public void attach(final Activity activity) {
        // An activity that already has a recorded ball gets nothing new, so repeated attach calls
        // for it add no second window.
        if (viewsByActivity.get(activity.hashCode()) != null) {//已经存在,无需处理
            return;
        }
        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        floatView = FloatViewUtil.createWindowManagerFloatView(AES.getApplication(), windowManager, layoutParams, layoutResId, new View.OnClickListener() {
            @Override
            @AESIgnoreTrackOnClick
            public void onClick(View v) {
                // The target is resolved at tap time rather than taken from the attached activity,
                // so settings open over whatever is in front; with no foreground activity the tap
                // does nothing.
                Activity currentActivity = AppStateManager.getInstance().getForegroundActivity();
                if (currentActivity == null) {
                    return;
                }
                currentActivity.startActivity(new Intent(currentActivity, AutoLogSettingsActivity.class));
            }
        });
        // Copied into finals for the delayed runnable, so a later attach that overwrites floatView
        // and layoutParams cannot change which view this add uses.
        final View view = floatView;
        final WindowManager.LayoutParams params = layoutParams;
        Async.runDelayedOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If addView throws, the trace is printed and no map entry is made, so a later
                    // attach for this activity tries again.
                    windowManager.addView(view, params);
                    viewsByActivity.put(activity.hashCode(), view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    public void detach(Activity activity) {
        if (activity == null) {
            return;
        }
        // Same hash-code key as attach; with no recorded ball nothing happens.
        View view = viewsByActivity.get(activity.hashCode());
        if (view != null) {
            WindowManager wm = null;
            try {
                wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                // Removes synchronously; the map entry is dropped only when this does not throw,
                // and any exception is swallowed.
                wm.removeViewImmediate(view);
                viewsByActivity.remove(activity.hashCode());
            } catch (Exception e) {

            } finally {
                wm = null;
            }
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // A sub-panel window sized to its content at the top-left; NOT_TOUCH_MODAL and
        // NOT_FOCUSABLE let touches outside the ball and key input reach the window underneath.
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }
}
