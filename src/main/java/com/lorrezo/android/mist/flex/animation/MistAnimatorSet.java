/*
 * Wraps an Android AnimatorSet and, when a target view is given, sets that view's pivot as the
 * animation starts, from fixed pixels or from fractions of the width and height passed in.
 * Duration, interpolator and delay go straight to the inner set, while the pivot setters only
 * store values that the start listener reads later. Children added through playTogether before
 * setTarget is called receive the view, if they are MistValueAnimator instances.
 */
package com.lorrezo.android.mist.flex.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.view.View;

import java.util.Collection;

public class MistAnimatorSet {
    private AnimatorSet animatorSet;

    //只支持百分比和像素设置
    //百分比设置的是相对于View宽高的百分比，像素设置的是相对于View左上角的距离
    //百分比和像素的设置是分开的，如果都设置了，以像素的为准
    //比如view的宽高为100，pivotXPercent=0.5,pivotYPercent=0.5；则pivot的坐标是（50,50）
    private float pivotXPercent = 0.5f;
    private float pivotYPercent = 0.5f;
    /**
     * Integer.MIN_VALUE means unset; any other value, including 0, overrides the matching
     * percentage.
     */
    private int pivotX = Integer.MIN_VALUE;
    private int pivotY = Integer.MIN_VALUE;
    private Animator.AnimatorListener pivotListener;

    public MistAnimatorSet() {
        animatorSet = new AnimatorSet();
    }

    public void setDuration(long duration) {
        animatorSet.setDuration(duration);
    }

    public void setInterpolator(TimeInterpolator value) {
        animatorSet.setInterpolator(value);
    }

    public void setStartDelay(long startDelay) {
        animatorSet.setStartDelay(startDelay);
    }

    public void setPivotXPercent(float pivotXPercent) {
        this.pivotXPercent = pivotXPercent;
    }

    public void setPivotYPercent(float pivotYPercent) {
        this.pivotYPercent = pivotYPercent;
    }

    public void setPivotX(int pivotX) {
        this.pivotX = pivotX;
    }

    public void setPivotY(int pivotY) {
        this.pivotY = pivotY;
    }

    public void setTarget(final View view, final int width, final int height) {
        // Drops the listener from an earlier call, so repeated setTarget calls do not stack
        // listeners that set pivots on an old view.
        if (pivotListener != null) {
            animatorSet.removeListener(pivotListener);
        }
        // The fields are read when the animation starts, not now, so pivot setters called after
        // setTarget still apply. For example, width 200 with pivotXPercent 0.25 and no pivotX
        // gives a pivot x of 50.
        pivotListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (view != null) {
                    if (pivotX != Integer.MIN_VALUE) {
                        view.setPivotX(pivotX);
                    } else {
                        view.setPivotX(width * pivotXPercent);
                    }
                    if (pivotY != Integer.MIN_VALUE) {
                        view.setPivotY(pivotY);
                    } else {
                        view.setPivotY(height * pivotYPercent);
                    }
                }
            }
        };
        animatorSet.addListener(pivotListener);

        // Only children already in the set are visited, and only MistValueAnimator children get
        // the view.
        for (Animator animator : animatorSet.getChildAnimations()) {
            if (animator instanceof MistValueAnimator) {
                ((MistValueAnimator) animator).setTarget(view);
            }
        }
    }

    public void playTogether(Collection<Animator> items) {
        animatorSet.playTogether(items);
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }
}
