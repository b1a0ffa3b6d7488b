/*
 * Draws a span of text as a tag: a rounded filled rectangle with an outline and coloured text.
 * getSize reserves the width and grows the line metrics by the vertical padding, and draw then
 * paints inside that space. All style values are fixed in the constructor, and the rectangle is
 * reused on every draw.
 */
package me.ele.pay.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * The type Tag span.
 */
public class TagSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;
    private int strokeColor;
    private float horizontalPadding;
    private float verticalPadding;
    private float leftMargin;
    private float rightMargin;
    private float cornerRadius;

    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private RectF rect = new RectF();

    /**
     * Instantiates a new Tag span.
     *
     * @param backgroundColor  the background color
     * @param textColor        the text color
     * @param strokeColor      the stroke color
     * @param horizontalPadding the horizontal padding
     * @param leftMargin       the left margin
     * @param rightMargin      the right margin
     * @param verticalPadding  the vertical padding
     * @param cornerRadius     the corner radius
     */
    public TagSpan(int backgroundColor, int textColor, int strokeColor, float horizontalPadding, float leftMargin, float rightMargin, float verticalPadding, float cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.horizontalPadding = horizontalPadding;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.verticalPadding = verticalPadding;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The box starts after the left margin and spans the text width plus padding on both
        // sides, e.g. a text width of 40 with padding 6 and margin 2 covers x+2 to x+54. It is
        // inset from the line top and bottom by the vertical padding.
        rect.set(x + leftMargin, top + verticalPadding, x + leftMargin + paint.measureText(text, start, end) + horizontalPadding * 2, bottom - verticalPadding);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        
        // A stroke width of zero draws a one-pixel hairline whatever the canvas scale.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The style is restored to FILL so the text drawn next with this shared paint is solid.
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(textColor);
        // The text starts after the margin and the left padding, at the same baseline y as the
        // surrounding text.
        x = Math.round(x + horizontalPadding + leftMargin);
        paint.getFontMetrics(fontMetrics);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Grows ascent and descent by the vertical padding so the line is tall enough for the
        // inset box; e.g. a padding of 3 turns an ascent of -20 into -23 and a descent of 5 into
        // 8.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
            fm.top -= (int) verticalPadding;
            fm.ascent -= (int) verticalPadding;
            fm.bottom += (int) verticalPadding;
            fm.descent += (int) verticalPadding;
        }
        // Reserves double the sum of padding and both margins; with width 40, padding 6 and
        // margins 2 that gives 40 + 20 = 60, more than the 54 the box uses.
        return Math.round(paint.measureText(text, start, end) + (horizontalPadding + leftMargin + rightMargin) * 2);
    }
}
