package com.alibaba.security.realidentity.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The face circle of the liveness screen: it scales in when detection starts, breathes while the
 * user acts and shows a turning arc while the result is awaited.
 */
public class RPDetectCoreView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int waitingColor = Color.BLUE;
    private int breatheColor = Color.RED;
    private boolean scaling;
    public float startScale = 1f;
    public float endScale = 1f;
    public long scaleDuration;
    public long animationStartTime;
    public boolean animationEnded = true;
    public AnimationListener animationListener;
    public ValueAnimator rotateAnimator;
    public ValueAnimator breatheAnimator;
    /** Degrees of the waiting arc, set by the rotate animator. */
    int rotateAngle;
    /** 0..100 strength of the breathing ring, set by the breathe animator. */
    int breatheAlpha;

    public RPDetectCoreView(Context context) {
        super(context);
    }

    public RPDetectCoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPDetectCoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWaitingColor(int color) {
        waitingColor = color;
    }

    public void setBreatheColor(int color) {
        breatheColor = color;
    }

    public int getRadius() {
        return (int) (Math.min(getWidth(), getHeight()) * 0.35f);
    }

    public int getCircleCenterY() {
        return (int) (getHeight() * 0.4f);
    }

    public int getCircleBottom() {
        return getCircleCenterY() + getRadius();
    }

    public void stopBreatheAnimation() {
        if (breatheAnimator != null) {
            breatheAnimator.cancel();
            breatheAnimator = null;
        }
        breatheAlpha = 0;
    }

    public void stopAnimations() {
        stopBreatheAnimation();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = endScale;
        if (!animationEnded) {
            if (!scaling) {
                scaling = true;
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
            }
            float done = scaleDuration <= 0 ? 1f
                    : Math.min(1f, (SystemClock.uptimeMillis() - animationStartTime) / (float) scaleDuration);
            scale = startScale + (endScale - startScale) * done;
            if (done >= 1f) {
                animationEnded = true;
                scaling = false;
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
        float radius = getRadius() * scale;
        float cx = getWidth() / 2f;
        float cy = getCircleCenterY();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        if (breatheAnimator != null) {
            paint.setColor(breatheColor);
            paint.setAlpha(breatheAlpha * 255 / 100);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (rotateAnimator != null) {
            paint.setColor(waitingColor);
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(arcBounds, rotateAngle, 90f, false, paint);
        }
    }

    /** Hears the scale-in animation. */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
