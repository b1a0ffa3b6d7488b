/*
 * Draws a progress indicator as either a thin horizontal bar or a ring, using a fill color for the
 * done part and the background color for the rest. The owning node sets percent, colors, stroke
 * width and shape, and then calls setup(), which fixes the drawing rectangle from the layout
 * params; onDraw only reads that rectangle. Border calls go to a BorderManager that is created on
 * first use.
 */
package com.lorrezo.android.mist.flex.node.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;

public class MistProgressView extends DisplayNode.MistView implements IBorderProvider {
    private float percent;
    private Paint paint;
    private RectF progressRect;
    private Shape shape = Shape.Rectangle;
    private int activeColor;
    /**
     * Not the view's real background: drawn in onDraw as the unfilled track.
     */
    private int backgroundColor = 0;
    private int strokeWidth;

    private BorderManager borderManager;

    public MistProgressView(Context context) {
        super(context);
        paint = new Paint();
        progressRect = new RectF();
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public void setPercent(float percent) {
        this.percent = percent;

        // invalidate() may only run on the UI thread, so other threads use postInvalidate().
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public float getPercent() {
        return percent;
    }

    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        // onDraw sets the paint color again on each pass, so this mainly keeps the paint in step
        // with the field.
        paint.setColor(activeColor);
    }

    /**
     * Does not call super, so the view gets no actual background; the color only paints the track
     * in onDraw.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setup() {
        // Reads size from the layout params, not measured size, so params must be
        // MarginLayoutParams with their width and height set before this runs.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        if (shape == Shape.Round) {
            // Insets by half the stroke so the ring stays inside the view, e.g. width 100 and
            // stroke 18 give a rect from 9 to 91.
            float delta = strokeWidth / 2f;
            progressRect.set(delta, delta, layoutParams.width - delta, layoutParams.height - delta);
        } else if (shape == Shape.Rectangle) {
            progressRect.set(0, 0, layoutParams.width, layoutParams.height);
        }
    }

    /**
     * Created lazily so views that never get a border don't allocate one.
     */
    BorderManager getBorderManager() {
        if (borderManager != null) {
            return borderManager;
        }

        borderManager = new BorderManager();
        return borderManager;
    }

    @Override
    public void setBorder(int[] color, int[] borderWidth, boolean isStrokeWidthRelativeToSelf, BorderStyle style, boolean hasBorderAll) {
        getBorderManager().setBorder(color, borderWidth, isStrokeWidthRelativeToSelf, style, hasBorderAll);
    }

    @Override
    public void setRoundedRadius(float[] roundedRadius) {
        getBorderManager().setRoundedRadius(roundedRadius);
    }

    @Override
    public void clearBorder() {
        // Skips the call when no manager exists, so clearing never creates one.
        if (borderManager != null) {
            getBorderManager().clearBorder();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape == Shape.Round) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(backgroundColor);
            // Starts at 270 degrees, the top, and sweeps clockwise; the active arc sweeps 3.6
            // degrees per percent, e.g. 25 gives 90.
            canvas.drawArc(progressRect, 270f, 360f, false, paint);
            paint.setColor(activeColor);
            canvas.drawArc(progressRect, 270f, 360f * percent / 100f, false, paint);
        } else if (shape == Shape.Rectangle) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawRect(progressRect, paint);
            paint.setColor(activeColor);
            // Centers a bar strokeWidth tall; height 40 and stroke 6 give delta 17 and a bar from
            // 17 to 23. Width 200 at 50 percent ends at x 100.
            float delta = (progressRect.height() - strokeWidth) / 2f;
            canvas.drawRect(progressRect.left, delta, progressRect.width() * percent / 100f, delta + strokeWidth, paint);
        }
    }
}
