/*
 * Gives a focused layout a zoom effect. When it gains focus it invalidates the root view and
 * animates its scale up to 1.2; when it loses focus it animates back to 1.0, each over 200 ms.
 * onFocusChanged picks the direction, and the two private helpers start the matching scale
 * animation.
 */
package com.altezo.sdk.picker.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FocusRelativeLayout extends RelativeLayout {
    private transient static IpChange $ipChange;

    public FocusRelativeLayout(Context context) {
        super(context);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1243977256")) {
            ipChange.ipc$dispatch("1243977256", new Object[]{this, Boolean.valueOf(gainFocus), Integer.valueOf(direction), previouslyFocusedRect});
            return;
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // Invalidating the root redraws the whole view tree, not just this layout, before the
            // enlarge starts.
            getRootView().invalidate();
            enlargeScale();
        } else {
            restoreScale();
        }
    }

    private void restoreScale() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2073204709")) {
            ipChange.ipc$dispatch("2073204709", new Object[]{this});
            return;
        }
        // Targets an absolute scale of 1.0 rather than undoing a factor, so the view returns to
        // natural size even if focus left while the enlarge was still running. A new scale
        // animation on the same view replaces the running one.
        ViewCompat.animate(this)
                .setDuration(200)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .start();
    }

    private void enlargeScale() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25337938")) {
            ipChange.ipc$dispatch("25337938", new Object[]{this});
            return;
        }
        // Absolute target of 1.2, i.e. 20% larger on both axes, so repeated focus gains never
        // compound the scale.
        ViewCompat.animate(this)
                .setDuration(200)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .start();
    }
}
