package com.valravel.ebai.scan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The ray that sweeps down the scan frame while scanning.
 */
public class ScanRayView extends View {
    private final Paint rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScaleFinderView finderView;
    private ValueAnimator animator;
    private float position;

    public ScanRayView(Context context) {
        this(context, null);
    }

    public ScanRayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rayPaint.setColor(Color.rgb(0x00, 0x8C, 0xFF));
        rayPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The frame the ray sweeps; the ray keeps to its width. */
    public void setFinderView(ScaleFinderView finderView) {
        this.finderView = finderView;
    }

    public void startScaleAnimation() {
        stopScaleAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopScaleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScaleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float width = finderView != null && finderView.getWidth() > 0 ? Math.min(getWidth(), finderView.getWidth()) : getWidth();
        float left = (getWidth() - width) / 2f;
        float y = position * getHeight();
        canvas.drawLine(left, y, left + width, y, rayPaint);
    }
}
