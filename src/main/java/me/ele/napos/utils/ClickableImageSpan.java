/*
 * ImageSpan that vertically centers its drawable on the text line and lets subclasses react to
 * taps through the abstract onClick, which ClickableMovementMethod calls on touch-up. getSize sets
 * the line metrics from the drawable's current bounds. draw can first replace those bounds with
 * the box stored by setBund when setUseDrawData(true) is set, then draws centered between the
 * line's top and bottom.
 */
package me.ele.napos.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 可以监听点击事件的ImageSpan
 *
 */
public abstract class ClickableImageSpan extends ImageSpan {
    public final static String TAG = "ClickableImageSpan";
    private int left;
    private int top;
    private int right;
    private int bottom;
    private boolean useDrawData;
    public ClickableImageSpan(Drawable drawable) {
        super(drawable);
    }

    public void setUseDrawData(boolean useDrawData) {
        this.useDrawData = useDrawData;
    }
    public void setBund(int left , int top , int right , int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String getSource() {
        return super.getSource();

    }



    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // center the drawable around a point a quarter of the font height above the baseline
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrawableHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;
            // E.g. a 40-pixel drawable and a 32-pixel font give half 20, quarter 8, ascent -28 and
            // descent 12, so the line spans exactly the drawable's 40 pixels.
            int descent = halfDrawableHeight - quarterFontHeight;

            fm.ascent = -(halfDrawableHeight + quarterFontHeight);
            fm.top = fm.ascent;
            fm.bottom = descent;
            fm.descent = descent;
        }

        // The width is bounds.right, so a drawable whose bounds start at 0 takes its full width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        if(useDrawData) {
            // The bounds are overwritten here, so later getSize calls measure the stored box.
            b.setBounds(left, this.top, right, this.bottom);
        }
        canvas.save();
        // Centers vertically: a 50-pixel line and a bounds bottom of 40 shift the drawable 5
        // pixels below the line top; save and restore keep this translation from leaking into
        // later drawing.
        canvas.translate(x, top + (bottom - top - b.getBounds().bottom) / 2);
        b.draw(canvas);
        canvas.restore();
    }
    public abstract void onClick(View widget);

}
