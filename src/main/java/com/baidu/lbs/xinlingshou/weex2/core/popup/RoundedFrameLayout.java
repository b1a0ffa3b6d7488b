/*
 * Clips this container's background and children to a rounded rectangle whose corner radii come
 * from setRadius. onSizeChanged keeps the rectangle equal to the view's size, and each draw and
 * dispatchDraw rebuilds the rounded path from it. On Android P and later the canvas is clipped to
 * the path. On older versions the content is drawn into an offscreen layer and a DST_IN path is
 * painted over it, which clears the pixels outside the rounded shape.
 */
package com.baidu.lbs.xinlingshou.weex2.core.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class RoundedFrameLayout extends FrameLayout {
    /**
     * Shared by the methods below: when AndroidInstantRuntime reports support for a method's key,
     * the call and its arguments go to this object and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * View-local rectangle from (0,0) to the current width and height, used both as the layer size
     * and as the outline of the clip path.
     */
    private RectF bounds;
    private Path clipPath;
    private boolean clipEnabled;
    private Paint paint;
    /**
     * Eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect reads them.
     */
    private float[] radii;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All zeros gives square corners until setRadius is called.
        this.radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        // Anti-aliasing smooths the curved edge of the mask.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipEnabled = true;
        this.clipPath = new Path();
        this.bounds = new RectF();
        // DST_IN keeps already drawn pixels only where the path is painted, scaled by the paint's
        // alpha, and makes the rest transparent.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * Stores the passed array itself, so later writes to it show at the next draw. It must hold at
     * least eight values for addRoundRect. postInvalidate lets this be called off the UI thread.
     */
    public void setRadius(float[] r) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1951599114")) {
            ipChange.ipc$dispatch("1951599114", new Object[]{this, r});
            return;
        }
        this.radii = r;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2144927679")) {
            ipChange.ipc$dispatch("2144927679", new Object[]{this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)});
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the clip in step with resizing; for example, a 1080 by 900 view gives the
        // rectangle 0,0,1080,900.
        this.bounds.set(0.0f, 0.0f, (float) w, (float) h);
    }

    /**
     * draw covers the view's own background and, through View.draw, its children; dispatchDraw
     * below covers the children alone.
     */
    @Override
    public void draw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-303748494")) {
            ipChange.ipc$dispatch("-303748494", new Object[]{this, canvas});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawWithClip(canvas);
        } else {
            drawWithLayer(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "622038284")) {
            ipChange.ipc$dispatch("622038284", new Object[]{this, canvas});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDrawWithClip(canvas);
        } else {
            dispatchDrawWithLayer(canvas);
        }
    }

    private void drawWithLayer(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-401041737")) {
            ipChange.ipc$dispatch("-401041737", new Object[]{this, canvas});
        } else if (this.clipEnabled) {
            // The layer confines DST_IN to this view's pixels, so whatever is already drawn
            // underneath in the window is not cut away.
            canvas.saveLayer(this.bounds, null, Canvas.ALL_SAVE_FLAG);
            // The mask must be painted after the content, because DST_IN only acts on pixels
            // already in the layer.
            super.draw(canvas);
            canvas.drawPath(buildClipPath(), this.paint);
            // restore composites the masked layer back onto the parent canvas.
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void drawWithClip(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "292059960")) {
            ipChange.ipc$dispatch("292059960", new Object[]{this, canvas});
        } else if (this.clipEnabled) {
            canvas.save();
            // The clip must be set before super.draw, and restore then removes it so the parent's
            // later drawing is not cut.
            canvas.clipPath(buildClipPath());
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void dispatchDrawWithLayer(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "221821649")) {
            ipChange.ipc$dispatch("221821649", new Object[]{this, canvas});
            return;
        }
        canvas.saveLayer(this.bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(buildClipPath(), this.paint);
        canvas.restore();
    }

    private void dispatchDrawWithClip(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "914923346")) {
            ipChange.ipc$dispatch("914923346", new Object[]{this, canvas});
            return;
        }
        canvas.save();
        canvas.clipPath(buildClipPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private Path buildClipPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-392116602")) {
            return (Path) ipChange.ipc$dispatch("-392116602", new Object[]{this});
        }
        // One Path instance is reused across frames, and reset drops the previous contour so size
        // or radius changes do not pile up shapes. Example: bounds 0,0,600,400 with radii
        // {24,24,24,24,0,0,0,0} gives rounded top corners and square bottom ones.
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.bounds, this.radii, Path.Direction.CW);
        return this.clipPath;
    }
}
