/*
 * Paints a layout node's background color or drawable, then hands its canvas to a border helper
 * for clipping and border drawing. draw() saves and clips the canvas, paints when the integer
 * bounds are non-empty, restores, then draws the border. The nested RestoreClipDrawable can take
 * over that restore, so content drawn after this drawable stays inside the clip until the
 * companion draws. mount() or setBounds(RectF) must run before drawing, because painting and
 * clipping read boundsF. The paint, bounds and save index are shared state across these calls.
 */
package com.lorrezo.android.mist.flex.node;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;

public class NodeDrawable extends Drawable {

    /**
     * Companion that closes a clip opened by a NodeDrawable. setClipSource makes the source skip
     * its own restore; this draw then restores the canvas to the source's saved count and draws
     * the border.
     */
    public static class RestoreClipDrawable extends Drawable implements IBorderProvider {

        NodeDrawable source;
        BorderManager borderManager;
        RectF boundsF;

        /**
         * Marks the source with setClipChild(true), so the source's onRestoreCanvas leaves the
         * canvas clipped for whatever is drawn between the two drawables.
         */
        public void setClipSource(NodeDrawable source) {
            this.source = source;
            this.source.setClipChild(true);
        }

        public void setBoundsF(RectF boundsF) {
            this.boundsF = boundsF;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {

            if (canvas == null){
                return;
            }
            if (source != null) {
                // The index is null until the source has saved in onPrepareCanvas, or after
                // setClip reset it, and then the canvas is left as is.
                if (source.getCanvasSaveIndex() != null) {
                    canvas.restoreToCount(source.getCanvasSaveIndex());
                }
            }
            if (borderManager != null) {
                // The source's float bounds take priority over this drawable's own boundsF, so
                // setBoundsF only matters when no source is set.
                if (source != null) {
                    borderManager.applyDraw(canvas, source.boundsF);
                } else {
                    borderManager.applyDraw(canvas, boundsF);
                }
            }
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return 0;
        }

        @Override
        public void setBorder(int[] widths, @ColorInt int[] colors, boolean hasColorSet, @Nullable BorderStyle style, boolean isDash) {
            if (borderManager == null) {
                borderManager = new BorderManager();
            }
            borderManager.setBorder(widths, colors, hasColorSet, style, isDash);
        }

        @Override
        public void setRoundedRadius(float[] radii) {
            if (borderManager == null) {
                borderManager = new BorderManager();
            }
            borderManager.setRoundedRadius(radii);
        }

        /**
         * Drops the bounds, border helper and source together, so a later draw restores nothing
         * and draws nothing.
         */
        @Override
        public void clearBorder() {
            boundsF = null;
            borderManager = null;
            source = null;
        }
    }

    private static final boolean debugFlag = false;
    protected Drawable backgroundDrawable;
    protected Integer backgroundColor;
    protected RectF boundsF;
    protected boolean clip = false;
    /**
     * The value returned by canvas.save() in the last onPrepareCanvas; restoring to it undoes the
     * clip and everything saved after it.
     */
    private Integer canvasSaveIndex = null;
    /**
     * Set by a RestoreClipDrawable that owns the restore; while true, onRestoreCanvas does
     * nothing.
     */
    private boolean clipChild = false;

    protected BorderManager mBorderManager;

    public void setClip(boolean clip) {
        this.clip = clip;
        // Clears the stored save count so a stale index is not restored before the next
        // onPrepareCanvas saves again.
        this.canvasSaveIndex = null;
    }

    public void setClipChild(boolean clip) {
        this.clipChild = clip;
    }

    public Integer getCanvasSaveIndex() {
        return canvasSaveIndex;
    }

    protected Paint mPaint = new Paint();

    /**
     * FILL_AND_STROKE with stroke width 0 gives Android's hairline stroke, which is what the
     * one-unit drawLine branches in drawBackground paint with.
     */
    public NodeDrawable() {
        mPaint.setFlags(mPaint.getFlags() | Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(0);
    }

    protected void onPrepareCanvas(Canvas canvas) {
        // A save happens only when clipping is requested or a border helper exists; otherwise
        // canvasSaveIndex keeps its earlier value.
        if (clip || mBorderManager != null) {
            canvasSaveIndex = canvas.save();
            // Clips to boundsF rounded to whole pixels; getRoundBounds reads boundsF, so bounds
            // must be set first.
            canvas.clipRect(getRoundBounds());
            if (mBorderManager != null) {
                mBorderManager.applyClip(canvas, getBounds());
            }
        }
    }

    protected void onRestoreCanvas(Canvas canvas) {
        if (!clipChild) {
            if (canvasSaveIndex != null) {
                canvas.restoreToCount(canvasSaveIndex);
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (canvas == null) {
            return;
        }

        onPrepareCanvas(canvas);

        // Zero or negative integer bounds skip background and content, but the canvas is still
        // restored and the border still drawn.
        if (getBounds().width() > 0 && getBounds().height() > 0) {
            drawBackground(canvas);
            onDraw(canvas);
        }

        onRestoreCanvas(canvas);

        // Drawn after the restore, so when this drawable restores the canvas itself the border is
        // not cut by its own clip.
        if (mBorderManager != null) {
            mBorderManager.applyDraw(canvas, boundsF);
        }

    }

    protected void drawBackground(Canvas canvas) {
        // a background one unit wide or tall is drawn as a centered line
        Rect bounds = getBounds();
        if (backgroundColor != null) {
            if (Float.compare(boundsF.width(), 1f) == 0) {

                // The midpoint uses integer division, is scaled by density, rounded, then scaled
                // back. For left 10, right 11 and density 3: 21/2 = 10, 10*3 = 30, and 30/3 gives
                // x = 10.
                float r = Math.round((bounds.left + bounds.right) / 2 * MistContext.density) / MistContext.density;
                canvas.drawLine(r, boundsF.top, r, boundsF.bottom, mPaint);
            } else if (Float.compare(boundsF.height(), 1f) == 0) {
                float r = Math.round((bounds.top + bounds.bottom) / 2 * MistContext.density) / MistContext.density;
                canvas.drawLine(boundsF.left, r, boundsF.right, r, mPaint);
            } else {
                // Any other size fills the whole float rectangle with the background color.
                canvas.drawRect(boundsF, mPaint);
            }
        }
        if (backgroundDrawable != null) {
            // The drawable is resized to this node's integer bounds on every draw.
            backgroundDrawable.setBounds(bounds);
            backgroundDrawable.draw(canvas);
        }
    }

    protected void onDraw(Canvas canvas) {

    }

    /**
     * Rounds to the nearest whole unit; setBounds(RectF) uses it to turn float bounds into the
     * integer bounds.
     */
    protected float alignPixel(double v) {
        return Math.round(v);
    }

    @Override
    public void setAlpha(int alpha) {
        // With a translucent background color, the color's own alpha is scaled, so repeated
        // calls do not compound: 128 with setAlpha(128) gives round(128*128/255)=64 each time.
        if (backgroundColor != null && android.graphics.Color.alpha(backgroundColor) != 0xFF) {
            mPaint.setAlpha(Math.round(android.graphics.Color.alpha(backgroundColor) * (alpha / 255f)));
            invalidateSelf();
        } else if (alpha != mPaint.getAlpha()) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    private BorderManager ensureBorderManager() {
        if (mBorderManager == null) {
            mBorderManager = createBorderManger();
        }
        return mBorderManager;
    }

    /**
     * Overridable factory used by ensureBorderManager the first time a border or radius is set.
     */
    protected BorderManager createBorderManger() {
        return new BorderManager();
    }

    public void setBorderInfo(int[] widths, @ColorInt int[] colors, boolean hasColorSet, @Nullable BorderStyle style, float[] radius, boolean isDash) {
        // A helper is created only if a width is above zero, any color has a set bit, or a style
        // is given. All-zero widths and colors with no style and no radius create none, and
        // onPrepareCanvas then skips its save unless clip is on. widths and colors are iterated,
        // so they must be non-null.
        if (hasPositiveValue(widths) || combineFlags(colors) != 0 || style != null) {
            ensureBorderManager().setBorder(widths, colors, hasColorSet, style, isDash);
        }

        // A radius alone also creates the helper, which makes onPrepareCanvas clip even without a
        // border width.
        if (radius != null) {
            ensureBorderManager().setRoundedRadius(radius);
        }
    }

    private boolean hasPositiveValue(int[] values) {
        for (int value : values) {
            if (value > 0) {
                return true;
            }
        }
        return false;
    }

    private int combineFlags(int[] values) {
        int result = 0;
        for (int value : values) {
            result |= value;
        }
        return result;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (this.backgroundColor != null) {
            // A null color keeps the previous paint color, but drawBackground skips the color fill
            // because the field is null.
            mPaint.setColor(this.backgroundColor);
        }
    }

    public void clearBorder() {
        if (mBorderManager != null)
            mBorderManager.clearBorder();
    }

    public void mount(Integer backgroundColor, RectF boundsF, Drawable backgroundDrawable) {
        // Clears any shader left on the shared paint, so the fill uses the plain color set next.
        mPaint.setShader(null);
        setBounds(boundsF);
        setBackgroundColor(backgroundColor);
        setBackgroundDrawable(backgroundDrawable);
        invalidateSelf();
    }

    public void setBounds(RectF boundsF) {
        this.boundsF = boundsF;
        // Keeps the exact floats for drawing and clipping, and stores rounded integers as the
        // Drawable bounds. For example, 10.4 and 20.6 become 10 and 21.
        setBounds((int) alignPixel(boundsF.left), (int) alignPixel(boundsF.top), (int) alignPixel(boundsF.right), (int) alignPixel(boundsF.bottom));
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
    }

    protected Rect roundBounds;

    public Rect getRoundBounds() {
        // A new Rect is built on every call and kept in roundBounds.
        roundBounds = new Rect(Math.round(boundsF.left),Math.round(boundsF.top),Math.round(boundsF.right),Math.round(boundsF.bottom));
        return roundBounds;
    }
}
