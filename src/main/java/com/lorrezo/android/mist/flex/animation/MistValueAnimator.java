/*
 * A ValueAnimator that keeps the view passed to setTarget and reports it to one optional listener,
 * which is replaced on each set.
 */
package com.lorrezo.android.mist.flex.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 记录setTarget设置的View，并通知OnTargetSetListener
 */
public class MistValueAnimator extends ValueAnimator {
    private View target;
    private OnTargetSetListener targetSetListener;

    public void setOnTargetSetListener(OnTargetSetListener listener) {
        this.targetSetListener = listener;
    }

    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
        // A non-View target throws ClassCastException here. A null target is stored and passed to
        // the listener as null.
        this.target = (View) target;
        if (this.targetSetListener != null) {
            this.targetSetListener.onTargetSet(this.target);
        }
    }

    public View getTarget() {
        return target;
    }

    public interface OnTargetSetListener {
        void onTargetSet(View view);
    }
}
