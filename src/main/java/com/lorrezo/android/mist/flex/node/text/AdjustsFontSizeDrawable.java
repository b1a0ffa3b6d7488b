/*
 * Draws a prepared bitmap into the drawable's bounds minus insets, optionally shrinking it to fit
 * the available width but no further than minScale. It then places the bitmap vertically by
 * alignment. setBounds copies the bounds into boundsRect, which draw reads. sizes[0] and sizes[1]
 * are a width and height multiplied by MistContext.density, and sizes[2] feeds the alignment 1
 * offsets. Drawing happens under a clip to the inset bounds and a temporary draw filter, both
 * undone before draw returns.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.border.BorderManager;

/**
 * Drawable with ShrinkToFit support.
 */
public class AdjustsFontSizeDrawable extends Drawable {
    private static transient IpChange $ipChange;

    /**
     * sourceRect is the bitmap region copied and destRect the target; both are reused scratch
     * rectangles rewritten on every draw.
     */
    private Rect sourceRect;
    private Rect destRect;
    private Rect boundsRect;
    /**
     * Shared by all instances and passed as the paint for drawBitmap.
     */
    private static Paint strokePaint;
    private static final boolean debug = false;

    private float[] sizes;
    private int alignment;
    private Bitmap bitmap;
    private float minScale;
    private int mode;
    /**
     * Read as left, top, right and bottom amounts taken off the bounds.
     */
    private int[] insets;
    /**
     * When true, the bitmap is drawn at its own pixel size and alignment 1 uses the inverted
     * offset formula.
     */
    private boolean inverted = false;

    static {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public AdjustsFontSizeDrawable(Bitmap bitmap, float[] sizes, float minScale, int alignment, int mode, int[] insets, boolean inverted) {
        sourceRect = new Rect();
        destRect = new Rect();
        boundsRect = new Rect();

        this.bitmap = bitmap;
        this.sizes = sizes;
        this.alignment = alignment;
        this.minScale = minScale;
        this.mode = mode;
        this.insets = insets;
        this.inverted = inverted;

        // The bitmap must be non-null; draw replaces this source rectangle before each draw.
        sourceRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "417016893")) {
            ipChange.ipc$dispatch("417016893", new Object[]{this, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            return;
        }
        super.setBounds(left, top, right, bottom);
        boundsRect.set(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "387236083")) {
            ipChange.ipc$dispatch("387236083", new Object[]{this, canvas});
            return;
        }
        if (canvas == null) {
            return;
        }
        float drawWidth = sizes[0] * MistContext.density;
        float drawHeigth = sizes[1] * MistContext.density;
        // Example: sizes {100, 20, 16} at density 2 gives a 200 x 40 source region of the bitmap.
        sourceRect.set(0, 0, Math.round(drawWidth), Math.round(drawHeigth)); 
        destRect.set(boundsRect);
        destRect.set(destRect.left + insets[0], destRect.top + insets[1], destRect.right - insets[2], destRect.bottom - insets[3]);

        int saveCount = canvas.save();
        DrawFilter oldFilter = canvas.getDrawFilter();
        // 1. clip
        canvas.clipRect(destRect);

        // 2. scale
        if (minScale < 1 && !inverted) {
            float boundWidth = destRect.width() * 1.0f;
            // Example: a 150 px target and a 200 px draw width give factor 0.75, so the size
            // becomes 150 x 30; an 80 px target gives 0.4, held at a minScale of 0.5, leaving 100
            // px that the clip cuts. A factor of 1 or more leaves the size as is.
            float factor = boundWidth / drawWidth;
            if (factor < 1) {
                drawHeigth *= factor < minScale ? minScale : factor;
                drawWidth *= factor < minScale ? minScale : factor;
            }
        } else {
            // The bitmap's own pixel size is used here, while sourceRect still holds the
            // density-scaled sizes.
            drawWidth = bitmap.getWidth();
            drawHeigth = bitmap.getHeight();
        }

        // 3. adjust vertical position
        if (alignment == 2) {
            float drawHeight1 = drawHeigth / 2;
            // Centres the drawn height on the target's vertical centre; the left edge stays and
            // the width becomes drawWidth.
            destRect.set(destRect.left, Math.round(destRect.centerY() - drawHeight1), Math.round(destRect.left + drawWidth), Math.round(destRect.centerY() + drawHeight1));
        } else if (alignment == 1) {
            if (inverted) {
                float scaleOriWidth = sizes[2] * 1.0f / sizes[1];
                float moveOffset = destRect.height() * scaleOriWidth;
                // The bottom edge sits at top plus height times sizes[2]/sizes[1] plus (sizes[1] -
                // sizes[2]) times density, and the bitmap extends drawHeigth above it.
                destRect.set(destRect.left, Math.round(destRect.top + moveOffset + (sizes[1] - sizes[2]) * MistContext.density - drawHeigth), Math.round(destRect.left + drawWidth), Math.round(destRect.top + moveOffset + (sizes[1] - sizes[2]) * MistContext.density));
            } else {
                float scaleWidthTemp = sizes[2] * 1.0f / sizes[1];
                float moveOffset = sizes[2] * MistContext.density;
                float moveOffsetTemp = scaleWidthTemp * drawHeigth;
                // Keeps the point at sizes[2]/sizes[1] of the drawn height at top + sizes[2] *
                // density. Example: sizes[1] 20, sizes[2] 16, density 2: an unscaled height of 40
                // gives 32 - 32, no shift; at scale 0.5 the height is 20, 0.8 * 20 = 16, so the
                // top moves down 16 px.
                destRect.set(destRect.left, Math.round(destRect.top + moveOffset - moveOffsetTemp), Math.round(destRect.left + drawWidth), Math.round(destRect.top + moveOffset - moveOffsetTemp + drawHeigth));
            }
        } else {
            // Any other alignment value draws top-aligned.
            destRect.set(destRect.left, destRect.top, Math.round(destRect.left + drawWidth), Math.round(destRect.top + drawHeigth));
        }

        // Like the clip, this draw filter is reset after drawing.
        canvas.setDrawFilter(BorderManager.sAntiAliasFlags);

        canvas.drawBitmap(bitmap, sourceRect, destRect, strokePaint);
        canvas.setDrawFilter(oldFilter);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getOpacity() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1351687244") ? ((Integer)ipChange.ipc$dispatch("-1351687244", new Object[]{this})).intValue() : PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "725890537")) {
            ipChange.ipc$dispatch("725890537", new Object[]{this, Integer.valueOf(alpha)});
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2027309877")) {
            ipChange.ipc$dispatch("2027309877", new Object[]{this, cf});
        }
    }
}
