/*
 * Draws one icon character centred in its bounds, using a font loaded from the tinyicon.ttf asset.
 * mount must run before draw. It stores the parameter object, sets the bounds, colour and
 * typeface, and sizes the text to the bounds width; draw then renders param.text.
 */
package com.lorrezo.android.mist.flex.node.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.lorrezo.android.mist.flex.node.NodeDrawable;
import com.lorrezo.android.mist.util.KbdLog;

public class IconDrawable extends NodeDrawable {
    /**
     * Shared by all instances and loaded on the first mount. While it is null, every later mount
     * tries again.
     */
    private static Typeface iconTypeface;
    private _Param param;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public void mount(Context context, RectF boundsF, _Param param) {
        this.param = param;
        setBounds(boundsF);
        textPaint.setColor(param.color);
        textPaint.setAntiAlias(true);
        if (iconTypeface == null) {
            try {
                iconTypeface = Typeface.createFromAsset(context.getAssets(), "tinyicon.ttf");
            } catch (Exception e) {
                KbdLog.e("IconDrawable create typeface fail", e);
            }
        }
        if (iconTypeface != null) {
            textPaint.setTypeface(iconTypeface);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size equals the bounds width, so a box 48 px wide gets 48 px text; param.sizePx is
        // not read.
        textPaint.setTextSize(boundsF.width());
    }

    @Override
    public void draw(Canvas canvas) {
        if (null == canvas) {
            return;
        }
        canvas.save();
        Rect bounds = getBounds();
        // Moves the origin to the top-left of the bounds, 1 px lower.
        canvas.translate(bounds.left, bounds.top + 1);
        // Null or empty text draws nothing.
        if (!TextUtils.isEmpty(param.text)) {
            // CENTER alignment centres the text horizontally at half the width. The baseline sits
            // at mid-height minus half of descent plus ascent, and ascent is negative. For
            // example, ascent -40 and descent 10 in a 48 px box give a baseline of 24 + 15 = 39.
            canvas.drawText(param.text, bounds.width() / 2, bounds.height() / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        canvas.restore();
    }

    /**
     * Gets the opacity of this drawable.
     */
    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
        // no support
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // no support
    }

    /**
     * Carries text, size and colour from DisplayIconNode into mount; color defaults to black.
     */
    public static class _Param {
        String text;
        int sizePx = 0;// size px 大小
        int color = Color.BLACK;// text 颜色
    }
}
