/*
 * Image span that centres its drawable vertically in the line. After setBund and
 * setUseDrawData(true), it resets the drawable to those stored bounds on every draw. Subclasses
 * supply onClick, and getSize reads the width from the drawable's current bounds, so bounds
 * changed in draw also change later measurements.
 */
package com.baidu.lbs.xinlingshou.im.utils.textstyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 图片（支持点击）
 */
public abstract class ClickableImageSpan extends ImageSpan {
    public static final String TAG = "ClickableImageSpan";

    public ClickableImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * Bounds stored by setBund; only draw reads them, and only while useDrawData is true,
     * otherwise the drawable keeps the bounds it already has.
     */
    private int top;
    private int bottom;
    private int left;
    private int right;
    private boolean useDrawData;

    /**
     * 是否使用设置的点击和大小数据
     *
     * @param use
     */
    public void setUseDrawData(boolean use) {
        this.useDrawData = use;
    }

    /**
     * 透传点击和大小数据
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setBund(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String getSource() {
        return super.getSource();
    }

    /**
     * 设置大小
     * @param paint
     * @param text
     * @param start
     * @param end
     * @param fm
     * @return
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        // Makes the line as tall as the drawable, shifted up by a quarter of the font height; e.g.
        // font top -40 and bottom 10 give fontHeight 50 and fontHalf 12, a 30px drawable gives
        // centerY 15, so ascent is -27 and descent is 3. The returned width is bounds.right, which
        // assumes the bounds start at 0.
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int fontHalf = fontHeight / 4;
            int ascent = -centerY - fontHalf;
            int descent = centerY - fontHalf;

            fm.top = ascent;
            fm.bottom = descent;
            fm.ascent = ascent;
            fm.descent = descent;
        }
        return rect.right;
    }

    /**
     * 设置坐标
     * @param canvas
     * @param text
     * @param start
     * @param end
     * @param x
     * @param top
     * @param y
     * @param bottom
     * @param paint
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();

        if (useDrawData) {
            b.setBounds(left, this.top, right, this.bottom);
        }

        canvas.save();
        // Centres the drawable's height in the line box: top 0, bottom 40 and bounds.bottom 30
        // give transY 5; save and restore keep the translation from shifting later drawing on the
        // canvas.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public abstract void onClick(View view);
}
