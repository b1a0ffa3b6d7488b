package me.ele.im.location;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Makes a small view easier to tap: its parent passes touches within the given margin around it
 * on to the view.
 */
public class TouchDelegateUtils {

    public static void expandHitRect(final View view, final int marginDp) {
        final View parent = view == null ? null : (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                int margin = (int) (marginDp * view.getResources().getDisplayMetrics().density);
                rect.inset(-margin, -margin);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
