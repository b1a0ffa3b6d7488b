/*
 * A node drawable that paints text either from a prebuilt Layout, translated to its bounds plus
 * offsets, or from a wrapped Drawable, on top of the background drawn by drawBackground. Each
 * mount call sets bounds, background and content, then invalidates. The layout mount leaves any
 * earlier drawable in place, but onDraw prefers the layout. Borders use a NoClipBorderManger, so
 * backgrounds go through its drawing methods rather than a canvas clip. On API 27 and below the
 * layout's paint is swapped for one shared static TextPaint by reflection.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.NoClipBorderManger;
import com.lorrezo.android.mist.flex.node.NodeDrawable;

import java.lang.reflect.Field;

public class TextDrawable extends NodeDrawable {

    /**
     * Built once with anti-aliasing and the default font size, and shared by every layout patched
     * on older APIs.
     */
    private static final TextPaint sTextPaint;
    /**
     * Looked up lazily on first use and then reused.
     */
    private static Field layoutPaintField;

    static {
        sTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        sTextPaint.setTextSize(DisplayTextNode.sDefaultFontSize);
    }

    private Drawable drawable;
    private Layout layout;
    private float offsetX;

    private float offsetY;

    @Override
    protected BorderManager createBorderManger() {
        return new NoClipBorderManger();
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        Rect bounds = getBounds();
        if (backgroundColor != null) {
            // Example of the alignment: left 10, right 11, density 3 gives 10.5 × 3 = 31.5,
            // rounded to 32, back to about 10.667, a whole device pixel.
            if (Float.compare(boundsF.width(), 1f) == 0) {
                //宽度为 1 时按像素对齐绘制竖线
                float offsetX = Math.round(((bounds.left + bounds.right) / 2f) * MistContext.density) / MistContext.density;
                canvas.drawLine(offsetX, boundsF.top, offsetX, boundsF.bottom, mPaint);
            } else if (Float.compare(boundsF.height(), 1f) == 0) {
                //高度为 1 时按像素对齐绘制横线
                float offsetY = Math.round(((bounds.top + bounds.bottom) / 2f) * MistContext.density) / MistContext.density;
                canvas.drawLine(boundsF.left, offsetY, boundsF.right, offsetY, mPaint);
            } else {
                // The cast relies on createBorderManger having produced a NoClipBorderManger.
                if (mBorderManager != null) {
                    ((NoClipBorderManger) mBorderManager).drawRect(canvas, backgroundColor);
                } else {
                    canvas.drawRect(boundsF, mPaint);
                }
            }
        }

        if (backgroundDrawable != null) {
            if (mBorderManager != null) {
                ((NoClipBorderManger) mBorderManager).drawBackgroundDrawable(canvas, bounds, backgroundDrawable);
            } else {
                backgroundDrawable.setBounds(bounds);
                backgroundDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layout wins over drawable; save and restore stop the translation from leaking to later
        // drawing.
        if (layout != null || drawable != null) {
            Rect bounds = getBounds();
            canvas.save();
            if (layout != null) {
                canvas.translate(bounds.left + offsetX, bounds.top + offsetY);
                layout.draw(canvas);
            } else if (drawable != null) {
                // The drawable is drawn with its own bounds, not translated to this drawable's
                // bounds.
                drawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    /**
     * offsets needs at least two entries, the x and y shift from the bounds' top-left corner.
     */
    public void mount(Layout layout, float[] offsets, RectF bounds, Integer backgroundColor, Drawable backgroundDrawable) {
        this.setBounds(bounds);
        this.setBackgroundColor(backgroundColor);
        this.setBackgroundDrawable(backgroundDrawable);
        this.layout = layout;
        offsetX = offsets[0];
        offsetY = offsets[1];

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            //API 27 及以下手动替换 Layout 的 paint
            TextDrawable.setLayoutPaint(this.layout, sTextPaint);
        }

        invalidateSelf();
    }

    public void mount(Drawable drawable, RectF bounds, Integer backgroundColor, Drawable backgroundDrawable) {
        this.setBounds(bounds);
        this.drawable = drawable;
        // Clearing the layout makes onDraw use the drawable.
        this.layout = null;
        this.setBackgroundColor(backgroundColor);
        this.setBackgroundDrawable(backgroundDrawable);
        invalidateSelf();
    }

    /**
     * A null layout is ignored; reflection failures are printed and swallowed, so the layout keeps
     * its own paint.
     */
    private static void setLayoutPaint(Layout layout, Paint paint) {
        if (layout == null) {
            return;
        }
        try {
            if (layoutPaintField == null) {
                layoutPaintField = Layout.class.getDeclaredField("mPaint");
                layoutPaintField.setAccessible(true);
            }
            layoutPaintField.set(layout, paint);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Colour filters are ignored.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
