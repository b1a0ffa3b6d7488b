/*
 * Picks an API-level-specific way to run a runnable on the next animation frame and to read the
 * pointer index from a MotionEvent action. Each method first consults the static $ipChange hook
 * and, when support() accepts the method's key, returns the hook's dispatch result instead of
 * running its own body.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Provides access to new features in Android versions while maintaining backwards compatibility.
 */
public class Compat {
    /**
     * Shared by all methods here; while support() rejects a key for it, the method's own code
     * below runs.
     */
    private static transient IpChange $ipChange;

    /**
     * Fallback delay for pre-API-16 devices, about one frame at 60 frames per second (1000 / 60 ≈
     * 16.7 ms).
     */
    private static final int FRAME_DELAY_MS = 16;


    public static void postOnAnimation(View view, Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7947636")) {
            change.ipc$dispatch("7947636", new Object[]{view, runnable});
            return;
        }
        // View.postOnAnimation exists only from API 16, so older devices approximate the next
        // frame with a plain delayed post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimationApi16(view, runnable);
        } else {
            view.postDelayed(runnable, FRAME_DELAY_MS);
        }
    }

    @TargetApi(16)
    private static void postOnAnimationApi16(View view, Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2006520784")) {
            change.ipc$dispatch("-2006520784", new Object[]{view, runnable});
            return;
        }
        view.postOnAnimation(runnable);
    }


    public static int getPointerIndex(int action) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1540329088")) {
            return (Integer) change.ipc$dispatch("-1540329088", new Object[]{action});
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return getPointerIndexHoneycomb(action);
        } else {
            return getPointerIndexLegacy(action);
        }
    }

    private static int getPointerIndexLegacy(int action) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1841646428")) {
            return (Integer) change.ipc$dispatch("1841646428", new Object[]{action});
        }
        // Keeps the pointer-index byte and shifts it down: an action of 0x0105 gives (0x0105 &
        // 0xFF00) >> 8 = 1, the second pointer.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    @TargetApi(11)
    private static int getPointerIndexHoneycomb(int action) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1668714590")) {
            return (Integer) change.ipc$dispatch("1668714590", new Object[]{action});
        }
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

}
