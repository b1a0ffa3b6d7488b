/*
 * Draws a white progress ring with the percentage in its centre. setProgress stores the value and
 * requests a redraw. onDraw turns the value into an arc that runs clockwise from the top, and
 * draws the text vertically centred on the ring. When the parent does not fix the size, the view
 * measures to the ring's diameter plus one stroke. The ring's rectangle is computed once, on the
 * first draw, from the measured size.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Circular progress with percentage text
 */

public class MediaProgress extends View {
    private static transient IpChange $ipChange;
    /**
     * Initialised in field declarations, which run after the View constructor, so getContext() is
     * already available.
     */
    private float mStrokeWidth = Util.dp2px(getContext(), 2);
    private float mHalfStrokeWidth = mStrokeWidth / 2;
    private float mRadius = Util.dp2px(getContext(), 20);
    private int mWidth;
    private int mHeight;
    /**
     * Progress is read against mMax and nothing clamps it: 150 gives a 540-degree sweep, drawn as
     * a full ring, and the text shows 150%.
     */
    private int mProgress = 0;
    private int mMax = 100;
    private Paint mBackPaint;
    private Paint mFrontPaint;
    private RectF mRect;
    private Paint mTextPaint;

    public MediaProgress(Context context) {
        super(context);
        init();
    }

    public MediaProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1961527811")) {
            ipChange.ipc$dispatch("-1961527811", new Object[]{this});
            return;
        }
        mBackPaint = new Paint();
        // The background circle uses a transparent paint, so only the front arc and the text are
        // visible.
        mBackPaint.setColor(Color.TRANSPARENT);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(Color.WHITE);
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(Util.sp2px(getContext(), 14.0F));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "575729374")) {
            ipChange.ipc$dispatch("575729374", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass result is replaced with getRealSize for each axis. The stored size also
        // positions the circle, arc and text in onDraw.
        mWidth = getRealSize(widthMeasureSpec);
        mHeight = getRealSize(heightMeasureSpec);

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1231968315")) {
            ipChange.ipc$dispatch("1231968315", new Object[]{this, canvas});
            return;
        }
        initRect();
        // Float division keeps the fraction: progress 25 of 100 gives 90 degrees, drawn clockwise
        // from -90 (the top) to the 3 o'clock position.
        float progressAngle = mProgress / (float) mMax * 360f;
        //background circle
        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
        //front arc
        canvas.drawArc(mRect, -90, progressAngle, false, mFrontPaint);
        //text
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        //text y location = rect y + (rect height/2 - fontmetrics bottom/2 - fontmetrics top/2)
        //if subtract, y will move up
        int baseLineY = (int) (mRect.centerY() - top / 2 - bottom / 2);
        // The text x is shifted right of the view's centre by half a stroke width.
        canvas.drawText(mProgress + "%", mWidth / 2 + mHalfStrokeWidth, baseLineY, mTextPaint);
        invalidate();
    }

    /**
     * Uses the given size when the parent fixes it. For wrap-content or unconstrained measurement
     * it uses the ring's diameter plus one stroke, so the stroke fits; at density 3 that is 2 * 60
     * + 6 = 126 px.
     */
    public int getRealSize(int measureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-391442066")) {
            return ((Integer) ipChange.ipc$dispatch("-391442066", new Object[]{this, Integer.valueOf(measureSpec)})).intValue();
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int realSafeSize = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                realSafeSize = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                realSafeSize = (int) (2 * mRadius + mStrokeWidth);
                break;
        }
        return realSafeSize;
    }

    private void initRect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1940572807")) {
            ipChange.ipc$dispatch("-1940572807", new Object[]{this});
            return;
        }
        // Built only once, from the size at the first draw, so a later size change does not move
        // the ring. With a 126 px view and a 60 px radius, the diameter is 120 and each offset is
        // (126 - 120) / 2 = 3. That gives the box 3..123, which leaves half a stroke of room on
        // each side.
        if (mRect == null) {
            mRect = new RectF();

            // circle diameter, centered in the view
            float radius = 2 * mRadius;
            int ceilRadius = (int) radius;

            int left_offset = (mWidth - ceilRadius) / 2;
            int top_offset = (mHeight - ceilRadius) / 2;

            mRect.set(left_offset, top_offset, left_offset + ceilRadius, ceilRadius + top_offset);
        }
    }

    public void setProgress(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-883246859")) {
            ipChange.ipc$dispatch("-883246859", new Object[]{this, Integer.valueOf(progress)});
            return;
        }
        // No range check is made. invalidate schedules onDraw so the new value is shown.
        this.mProgress = progress;
        invalidate();
    }
}
