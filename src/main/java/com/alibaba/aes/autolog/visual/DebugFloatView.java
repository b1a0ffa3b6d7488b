/*
 * Keeps one floating ball view for the whole app and moves it into the decor view of whichever
 * activity is attached, holding that parent only through a WeakReference. ensureFloatView builds
 * the view once under a lock and adds it to the remembered parent if that is still reachable;
 * attach then moves it from its current parent into the new group. detach removes it and forgets
 * the parent when it matches, and remove clears the view on the main thread so the next add or
 * attach builds a fresh one. Tapping the ball opens AutoLogSettingsActivity over the foreground
 * activity.
 */
package com.alibaba.aes.autolog.visual;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.AESIgnoreTrackOnClick;
import com.alibaba.aes.autolog.AppStateManager;
import com.alibaba.aes.autolog.activity.AutoLogSettingsActivity;
import com.alibaba.aes.autolog.util.FloatViewUtil;
import com.baidu.lbs.xinlingshou.R;

import java.lang.ref.WeakReference;

/**
 * Single floating ball shared by all activities, moved into the view group it is attached to
 */
public class DebugFloatView {

    private static final String TAG = "DebugFloatView";
    private View floatView;
    private int layoutResId = R.layout.aes_float_ball;
    /**
     * Weak so the shared instance does not keep a decor view alive after its activity is gone; a
     * null or cleared reference reads as null through getParentGroup.
     */
    private WeakReference<ViewGroup> parentGroup;

    private DebugFloatView() {
    }

    private volatile static DebugFloatView instance = null;

    /**
     * Lazily built single instance using double-checked locking on the volatile field.
     */
    public static DebugFloatView get() {
        if (instance == null) {
            synchronized (DebugFloatView.class) {
                if (instance == null) {
                    instance = new DebugFloatView();
                }
            }
        }
        return instance;
    }


    public void remove() {
        // Posted to the main looper so the hierarchy changes on the UI thread even when called
        // from another thread; the view leaves its parent only if attached and the parent is still
        // reachable, but the reference is cleared either way.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (floatView == null) {
                    return;
                }
                if (ViewCompat.isAttachedToWindow(floatView) && getParentGroup() != null) {
                    getParentGroup().removeView(floatView);
                }
                floatView = null;
            }
        });
    }

    private void ensureFloatView() {
        // The lock stops concurrent callers from building two views; once one exists, later calls
        // return at once.
        synchronized (this) {
            if (floatView != null) {
                return;
            }
            floatView = FloatViewUtil.createFloatView(AES.getApplication(), layoutResId, new View.OnClickListener() {
                @Override
                @AESIgnoreTrackOnClick
                public void onClick(View v) {
                    Activity currentActivity = AppStateManager.getInstance().getForegroundActivity();
                    if (currentActivity == null) {
                        return;
                    }
                    currentActivity.startActivity(new Intent(currentActivity, AutoLogSettingsActivity.class));
                }
            });
            // A freshly built view joins the last remembered parent, if any, which attach then
            // checks before deciding whether a move is needed.
            addViewToParent(floatView);
        }
    }

    public void add() {
        ensureFloatView();
    }

    public void attach(Activity activity) {
        attach(getDecorViewOf(activity));
    }

    public void attach(ViewGroup viewGroup) {
        ensureFloatView();
        // With no group, such as a null activity or a failed decor lookup, or no view built, the
        // parent is reset and nothing is added.
        if (viewGroup == null || floatView == null) {
            parentGroup = new WeakReference<>(viewGroup);
            return;
        }
        // Already in this group, so repeated attach calls for the same activity change nothing.
        if (floatView.getParent() == viewGroup) {
            return;
        }
        // A view that has a parent cannot be added to another ViewGroup, so it is first taken out
        // of the previous decor view.
        if ((floatView.getParent() != null)) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        parentGroup = new WeakReference<>(viewGroup);
        viewGroup.addView(floatView);
    }

    public void detach(Activity activity) {
        detach(getDecorViewOf(activity));
    }

    public void detach(ViewGroup viewGroup) {
        // Removal is tried only while the view is attached to a window; the parent is forgotten
        // only when it is this same group, so detaching an older activity after a newer one
        // attached keeps the newer parent.
        if (floatView != null && viewGroup != null && ViewCompat.isAttachedToWindow(floatView)) {
            viewGroup.removeView(floatView);

        }
        if (getParentGroup() == viewGroup) {
            parentGroup = null;
        }
    }


    private void addViewToParent(View view) {
        // With no reachable parent the view stays unattached until attach supplies one.
        if (getParentGroup() == null) {
            return;
        }
        getParentGroup().addView(view);
    }

    private ViewGroup getParentGroup() {
        if (parentGroup == null) {
            return null;
        }
        return parentGroup.get();
    }

    private ViewGroup getDecorViewOf(Activity activity) {
        if (activity == null) {
            return null;
        }
        // Any failure reading the window or decor view is printed and mapped to null, which attach
        // and detach treat as no group.
        try {
            return (ViewGroup) activity.getWindow().getDecorView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
