/*
 * Paints a solid background over the whole bounds, then draws one strip in the border color along
 * the top edge only. A single Paint is recolored before each rectangle is drawn.
 */
package me.ele.im.uikit.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BorderDrawable extends Drawable {
    private final Paint paint = new Paint();
    private final float borderWidth;
    private final int borderColor;
    private final int bgColor;

    public BorderDrawable(float borderWidth, int borderColor, int bgColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.bgColor = bgColor;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    private final RectF borderRect = new RectF();

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first so the top strip paints over it.
        paint.setColor(bgColor);
        Rect bounds = getBounds();
        canvas.drawRect(bounds, paint);
        paint.setColor(borderColor);
        // With bounds.top 10 and borderWidth 2, the strip spans y 10 to 12 across the full width.
        borderRect.set(bounds.left, bounds.top, bounds.right, bounds.top + borderWidth);
        canvas.drawRect(borderRect, paint);

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
