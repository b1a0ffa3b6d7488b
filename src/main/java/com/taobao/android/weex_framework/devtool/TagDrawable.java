/*
 * Draws a text message wrapped to the width of its bounds and shifted down toward the bottom edge.
 * The text layout is rebuilt whenever the bounds change or the message is replaced, so wrapping
 * follows the current width.
 */
package com.taobao.android.weex_framework.devtool;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TagDrawable extends Drawable {

    private String mText;
    private StaticLayout mStaticLayout;
    private TextPaint mTextPaint;
    /**
     * Stays 0 until bounds are first set, so earlier draws place text above the top edge.
     */
    private int mHeight;

    public TagDrawable(String msg, int color, int textSize) {
        mText = msg;
        mTextPaint = new TextPaint();
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        makeLayout(msg);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mHeight = bounds.height();
        makeLayout(mText);
    }

    private void makeLayout(String msg) {
        // Uses the current bounds width, which is zero for a drawable whose bounds were never set.
        mStaticLayout = new StaticLayout(
                msg,
                mTextPaint,
                getBounds().width(),
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                0.0F,
                false
        );
    }

    @Override
    public void draw(Canvas canvas) {
        // With text size 20 and height 100, the shift is 100 - 24 = 76. save and restore keep this
        // shift off the caller's canvas.
        canvas.save();
        // Place the text so its last line sits at the bottom of the bounds
        canvas.translate(0, mHeight - mTextPaint.getTextSize() * 1.2f);
        mStaticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setMsg(String msg) {
        mText = msg;
        makeLayout(mText);
        // Requests a redraw so the rebuilt layout is shown.
        invalidateSelf();
    }
}
