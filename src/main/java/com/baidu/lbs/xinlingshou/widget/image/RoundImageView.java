/*
 * Draws an image clipped to a rectangle with rounded corners and strokes a border on top of it.
 * The constructor reads the radius, border color and border width from styled attributes, and the
 * border setters copy them into paintBorder. onDraw records the canvas size, clips to a rounded
 * path, lets the image view draw inside that clip, then strokes the border. Measuring takes the
 * parent's offered size and otherwise falls back to the canvas size stored by the last onDraw, so
 * measurement reads state that drawing writes.
 */
package com.baidu.lbs.xinlingshou.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * In every method, when the support check passes for that method's id, the arguments are
     * forwarded to this object and the method returns without running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Both canvas sizes are written only by onDraw and read by the measure methods, so they stay 0
     * until the first draw.
     */
    private int canvasHeight;
    private int canvasWidth;
    private Paint paint = new Paint();
    private Paint paintBorder;
    /**
     * Corner radius in pixels; with 0 every arc collapses and the clip path becomes the whole
     * canvas rectangle.
     */
    private int radius;
    private int strokeColor;
    private int strokeWidth;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint.setAntiAlias(true);
        this.paintBorder = new Paint();
        this.paintBorder.setAntiAlias(true);
        // Indexes 0, 1 and 2 of the styleable array give radius, border color and border width,
        // and each defaults to 0 when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyle, 0);
        this.radius = a.getDimensionPixelOffset(0, 0);
        this.strokeColor = a.getColor(1, 0);
        this.strokeWidth = a.getDimensionPixelOffset(2, 0);
        // The setters are called here so paintBorder picks up the attribute values before the
        // TypedArray is recycled.
        setBorderWidth(this.strokeWidth);
        setBorderColor(this.strokeColor);
        a.recycle();
    }

    public void setBorderWidth(int strokeWidth) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1307824117")) {
            ipChange.ipc$dispatch("1307824117", new Object[]{this, Integer.valueOf(strokeWidth)});
            return;
        }
        this.strokeWidth = strokeWidth;
        // A width of 0 or less leaves the paint's earlier stroke width and style unchanged, while
        // the field still stores the new value.
        if (strokeWidth > 0) {
            this.paintBorder.setStrokeWidth((float) strokeWidth);
            this.paintBorder.setStyle(Paint.Style.STROKE);
        }
        requestLayout();
        invalidate();
    }

    public void setBorderColor(int strokeColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-954680558")) {
            ipChange.ipc$dispatch("-954680558", new Object[]{this, Integer.valueOf(strokeColor)});
            return;
        }
        if (this.paintBorder != null) {
            this.paintBorder.setColor(strokeColor);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "387996002")) {
            ipChange.ipc$dispatch("387996002", new Object[]{this, canvas});
            return;
        }
        this.canvasWidth = canvas.getWidth();
        this.canvasHeight = canvas.getHeight();
        // The clip is built only when both sides exceed the radius. With a 100x60 canvas and
        // radius 10 it is applied; a canvas 8 pixels high is drawn unclipped.
        if (this.canvasWidth > this.radius && this.canvasHeight > this.radius) {
            Path path = new Path();
            path.moveTo((float) this.radius, 0.0f);
            path.lineTo((float) (this.canvasWidth - this.radius), 0.0f);
            // The path runs clockwise from (radius, 0), and each corner arc sweeps 90 degrees
            // inside a 2*radius square. For a 100x60 canvas with radius 10, the top-right oval box
            // is (80, 0, 100, 20), starting at -90 degrees.
            path.arcTo(new RectF((float) (this.canvasWidth - (this.radius * 2)), 0.0f, (float) this.canvasWidth, (float) (this.radius * 2)), -90.0f, 90.0f);
            path.lineTo((float) this.canvasWidth, (float) (this.canvasHeight - this.radius));
            path.arcTo(new RectF((float) (this.canvasWidth - (this.radius * 2)), (float) (this.canvasHeight - (this.radius * 2)), (float) this.canvasWidth, (float) this.canvasHeight), 0.0f, 90.0f);
            path.lineTo((float) this.radius, (float) this.canvasHeight);
            path.arcTo(new RectF(0.0f, (float) (this.canvasHeight - (this.radius * 2)), (float) (this.radius * 2), (float) this.canvasHeight), 90.0f, 90.0f);
            path.lineTo(0.0f, (float) this.radius);
            path.arcTo(new RectF(0.0f, 0.0f, (float) (this.radius * 2), (float) (this.radius * 2)), 180.0f, 90.0f);
            // The clip is set before super.onDraw so the image content is cut to the rounded
            // shape, and it stays active for the border drawn afterwards.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
        RectF rect = new RectF();
        // The rectangle is inset by half the stroke so a stroke centred on its edge stays inside
        // the canvas. Width 4 on 100x60 gives (2, 2, 98, 58); integer division makes width 3 inset
        // by 1.
        rect.set((float) (this.strokeWidth / 2), (float) (this.strokeWidth / 2), (float) (this.canvasWidth - (this.strokeWidth / 2)), (float) (this.canvasHeight - (this.strokeWidth / 2)));
        if (this.radius > 0) {
            // The border uses the same radius as the clip path, so its corners follow the clipped
            // image.
            canvas.drawRoundRect(rect, (float) this.radius, (float) this.radius, this.paintBorder);
        } else {
            canvas.drawArc(rect, 0.0f, 0.0f, false, this.paintBorder);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-399783547")) {
            ipChange.ipc$dispatch("-399783547", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Width and height are measured independently from their own specs.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1094728840")) {
            return ((Integer) ipChange.ipc$dispatch("-1094728840", new Object[]{this, Integer.valueOf(measureSpec)})).intValue();
        }
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        // EXACTLY and AT_MOST both take the offered size. UNSPECIFIED falls back to the width of the last drawn canvas, which is 0
        // before the first draw.
        if (specMode == View.MeasureSpec.EXACTLY || specMode == View.MeasureSpec.AT_MOST) {
            return specSize;
        }
        return this.canvasWidth;
    }

    private int measureHeight(int measureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-743531689")) {
            return ((Integer) ipChange.ipc$dispatch("-743531689", new Object[]{this, Integer.valueOf(measureSpec)})).intValue();
        }
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY || specMode == View.MeasureSpec.AT_MOST) {
            // The height is 2 pixels more than the offered or stored height; for example, AT_MOST
            // 300 measures as 302.
            return specSize + 2;
        }
        return this.canvasHeight + 2;
    }
}
