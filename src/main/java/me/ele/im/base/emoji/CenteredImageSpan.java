/*
 * Draws a bitmap inline in text so that the image sits centred on the line's text rather than on
 * the baseline. getSize reserves the image's width and reshapes the line's font metrics around the
 * image height. draw then translates the canvas so that the image's middle lands halfway between
 * the paint's ascent and descent. Both methods read the drawable's bounds, so those bounds must be
 * set before the span is measured.
 */
package me.ele.im.base.emoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CenteredImageSpan extends ImageSpan {

    /**
     * When this is set and AndroidInstantRuntime.support accepts a method's key, that method
     * passes its arguments to ipc$dispatch and returns the result instead of running its own body.
     */
    private transient static IpChange $ipChange;

    public CenteredImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1497374007")) {
            return ((Number) ipChange.ipc$dispatch("1497374007", new Object[]{this, paint, text, new Integer(start), new Integer(end), fm})).intValue();
        }
        // Any exception, or a missing drawable, makes the span zero-width rather than breaking the
        // text layout.
        try {
            Drawable d = getDrawable();
            if (d == null) {
                return 0;
            }
            Rect rect = d.getBounds();
            // fm is null when only the width is wanted. Otherwise the span takes half the image
            // height plus a quarter of the font height above the baseline, and the rest below it.
            // For example, font top -30 and bottom 8 give fontHeight 38, and an image 40 tall
            // gives ascent -(20+9) = -29 and descent 20-9 = 11, for a line exactly 40 tall.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2 - fontHeight / 4;

                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.descent = centerY;
                fm.top = fm.ascent;
                fm.bottom = centerY;
            }
            // The width is the right edge of the bounds, which equals the image width only when
            // the bounds start at x 0.
            return rect.right;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1668209999")) {
            ipChange.ipc$dispatch("-1668209999", new Object[]{this, canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint});
            return;
        }
        try {
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // The text's visual middle is (baseline+descent + baseline+ascent)/2, and the image is
            // lifted by half its bounds bottom. For example, y 100, ascent -28, descent 7 and
            // bottom 40 give 179/2 - 20 = 89 - 20 = 69 as the image top.
            int transY = ((y + fmPaint.descent + y + fmPaint.ascent) / 2 - d.getBounds().bottom / 2);
            canvas.save();
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }

    }
}
