/*
 * Draws a border path and a background drawable straight onto the canvas without clipping.
 * applyClipF returns null instead of clipping, and superApplyClipF keeps the parent's clipping
 * reachable for subclasses. drawRect builds a path from the bounds, radii, drawRadii and path
 * state held in BorderManager and fills it with a lazily created paint. drawBackgroundDrawable
 * copies drawRadii into drawables that accept corner radii, then sizes and draws them.
 */
package com.lorrezo.android.mist.flex.border;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;

public class NoClipBorderManger extends BorderManager {
    private Paint borderPaint;

    @Override
    public Integer applyClipF(Canvas canvas, RectF bounds) {
        // Returns null and skips the parent's clip step entirely.
        return null;
    }

    protected Integer superApplyClipF(Canvas canvas, RectF bounds) {
        return super.applyClipF(canvas, bounds);
    }

    public void drawRect(Canvas canvas, int borderColor) {
        // The paint is created on the first draw only, so the colour is set again on every call.
        this.initPaint();
        this.borderPaint.setColor(borderColor);
        this.path.reset();
        RectF pathBounds = this.getDrawBounds(canvas, this.bounds, true);
        // A non-null radii picks the rounded shape, but the corner values passed in are drawRadii.
        if (this.radii != null) {
            this.path.addRoundRect(pathBounds, this.drawRadii, Path.Direction.CW);
        } else {
            this.path.addRect(pathBounds, Path.Direction.CW);
        }

        this.prepareCanvas(canvas);
        canvas.drawPath(this.path, this.borderPaint);
    }

    public void drawBackgroundDrawable(Canvas canvas, Rect bounds, Drawable ground) {
        // Only these two drawable types take corner radii; any other drawable is drawn with its
        // own shape.
        if (ground instanceof GradientDrawable) {
            ((GradientDrawable) ground).setCornerRadii(this.drawRadii);
        } else if (ground instanceof PaintDrawable) {
            ((PaintDrawable) ground).setCornerRadii(drawRadii);
        }
        ground.setBounds(bounds);
        ground.draw(canvas);
    }

    private void initPaint() {
        if (this.borderPaint == null) {
            this.borderPaint = new Paint();
            this.borderPaint.setAntiAlias(true);
            // setFlags replaces every flag, including the one set just above, so the parent
            // paint's flags are copied with anti-aliasing ORed back in.
            this.borderPaint.setFlags(this.paint.getFlags() | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
