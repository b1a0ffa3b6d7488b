/*
 * Fades a view in from fully transparent to fully opaque over 500 ms and leaves it visible with
 * alpha 1 afterwards. Below Honeycomb, fadeInView sets that end state directly. Otherwise it
 * builds a listener and hands it to startFadeAnimation, which runs an AlphaAnimation from 0 to 1.
 * Any Throwable is swallowed, and the view keeps whatever state it had reached.
 */
package com.alibaba.security.common.util;

import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 用于动画显示工具类
 */
public final class AnimationUtils2 {

    /**
     * 开始渐变动画
     */
    private static void startFadeAnimation(final View view, final int duration, final Animation.AnimationListener listener) {
        final Animation anim = new AlphaAnimation(0, 1);
        // Fill-before holds alpha 0 until the animation starts, and fill-after holds alpha 1 after
        // it ends, so the view never shows at its own alpha in between.
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        anim.setDuration(duration);
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        view.startAnimation(anim);
    }

    private static void fadeInView(final View view) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1);
            } else {
                final Animation.AnimationListener chainedListener = null;
                final Animation.AnimationListener listener = new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Making the view visible when the animation starts lets the fade itself
                        // be seen, since a hidden view would show nothing.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            view.setAlpha(1);
                        }
                        // Clearing the animation only after setting alpha 1 drops the filled-after
                        // state, so the view's own properties now hold its final look.
                        view.clearAnimation();
                        if (chainedListener != null) {
                            chainedListener.onAnimationEnd(animation);
                        }
                    }
                };
                startFadeAnimation(view, 500, listener);
            }
        } catch (Throwable thr) {
        }
    }
}
