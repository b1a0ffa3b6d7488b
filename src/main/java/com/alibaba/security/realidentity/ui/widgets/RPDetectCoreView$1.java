package com.alibaba.security.realidentity.ui.widgets;

import android.animation.ValueAnimator;

/**
 * Moves the breathing ring of a detect core view with its animator.
 */
public final class RPDetectCoreView$1 implements ValueAnimator.AnimatorUpdateListener {
    private final RPDetectCoreView view;

    public RPDetectCoreView$1(RPDetectCoreView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.breatheAlpha = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
