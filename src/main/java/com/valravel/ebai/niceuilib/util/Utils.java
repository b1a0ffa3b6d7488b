package com.valravel.ebai.niceuilib.util;

import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valravel.ebai.niceuilib.dialog.HeightAnimation;

/** Helpers for the expanding dialog: where its list stands, and animating its height. */
public class Utils {
    private static final long ANIMATION_DURATION = 200L;

    /** True when the list shows its first item from the top (or has no items). */
    public static boolean listIsAtTop(RecyclerView list) {
        if (list == null || list.getChildCount() == 0) {
            return true;
        }
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition() <= 0;
        }
        return !list.canScrollVertically(-1);
    }

    /** Animates the view's height from where it is to height, telling listener as it goes. */
    public static void animateContent(View view, int height, Animation.AnimationListener listener) {
        HeightAnimation animation = new HeightAnimation(view, view.getLayoutParams().height, height);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
