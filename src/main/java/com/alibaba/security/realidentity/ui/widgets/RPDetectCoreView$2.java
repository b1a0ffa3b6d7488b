package com.alibaba.security.realidentity.ui.widgets;

import android.animation.ValueAnimator;

/**
 * Turns the waiting arc of a detect core view with its animator.
 */
public final class RPDetectCoreView$2 implements ValueAnimator.AnimatorUpdateListener {
    private final RPDetectCoreView view;

    public RPDetectCoreView$2(RPDetectCoreView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.rotateAngle = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
