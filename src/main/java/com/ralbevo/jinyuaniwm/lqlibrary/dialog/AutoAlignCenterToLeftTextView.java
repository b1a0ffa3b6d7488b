/*
 * Lays out and draws text by hand, one character at a time, so lines break at measured widths
 * rather than at word boundaries. onLayout splits the text into paragraphs and wraps each with the
 * view's paint, filling lines. It then measures a throwaway TextView holding the same text, size
 * and content width to get a per-line height, and adds the surplus lines it produced as extra
 * bottom padding so the view grows to fit. onDraw reads lines and lineHeight from the last
 * onLayout, which is why setText forces a layout. A result of one line is centred horizontally;
 * longer results are left aligned.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView subclass whose own onDraw never calls super, so the platform's text rendering is
 * replaced by the wrapping done in onLayout.
 */
public class AutoAlignCenterToLeftTextView extends TextView {
    /**
     * Content width in pixels, excluding left and right padding; onLayout sets it and onDraw
     * recomputes it.
     */
    private int width;
    /**
     * Height of one line, taken from the measured TextView's height divided by its line count.
     */
    private float lineHeight;
    /**
     * Wrapped lines in drawing order; an empty paragraph is stored as a single "\n" entry.
     */
    private List<String> lines = new ArrayList<>();
    /**
     * Index in lines of the last line of each non-empty paragraph.
     */
    private List<Integer> paragraphLineEnds = new ArrayList<>();
    /**文本的总高度,包括内外边距等*/
    private int height = 0;
    /**文本的行数*/
    private int lineCount = 0;
    /**原来设置的底部内边距*/
    private int bottomPadding = 0;
    /**是否在布局内边距*/
    private boolean inLayoutPadding = false;

    public AutoAlignCenterToLeftTextView(Context context) {
        super(context);
        setTextIsSelectable(false);
        // Field initializers run after the super constructor, so the padding from the attributes
        // is read again here to become the base bottom padding.
        saveBottomPadding();
    }

    public AutoAlignCenterToLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(false);
        saveBottomPadding();
    }

    /**保存原来设置的底部内边距*/
    private void saveBottomPadding() {
        bottomPadding=getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String content = getText().toString();
        TextPaint paint = getPaint();
        lines.clear();
        paragraphLineEnds.clear();
        //divide the text to many paragraphs
        String[] paragraphs = content.split("\\n");
        for (String paragraph : paragraphs) {
            if (paragraph.length() == 0) {
                lines.add("\n");
                continue;
            }
            // Estimates characters per line from the width of a full-width comma, e.g. 300 px of
            // content and a 20 px comma give 15.
            float f = paint.measureText("，");
            int charNumPerLine = (int) (width / f);
            //the string which has not been newlined
            StringBuilder notNewLine = new StringBuilder(paragraph.substring(0, Math.min(charNumPerLine, paragraph.length())));
            // The first chunk is taken unmeasured, so if it overflows it is shortened by one
            // character, only once.
            if (paint.measureText(notNewLine.toString()) > width) {
                charNumPerLine--;
                notNewLine.setLength(Math.min(charNumPerLine, notNewLine.length()));
            }
            //the start position of sub string in paragraph
            int start = 0;
            // start marks where the current line begins; each step measures start..i inclusive,
            // and an overflow closes the line. For a 40-character paragraph at 15 per line, an
            // overflow at i=17 ends the line at 16, seeds the next with 17..31 and jumps i to 31.
            for (int i = charNumPerLine; i < paragraph.length(); i++) {
                float wid = paint.measureText(paragraph.substring(start, i + 1));
                // A line is closed once the span from start through i is wider than the content
                // width.
                if(wid-width>0){
                    lines.add(notNewLine.toString());
                    notNewLine = new StringBuilder();
                    // If no more than a line's worth remains, the rest becomes the final line
                    // unmeasured.
                    if (paragraph.length() - i <= charNumPerLine) {
                        //don't need to newline
                        lines.add(paragraph.substring(i));
                        break;
                    } else {
                        notNewLine.append(paragraph.substring(i, i + charNumPerLine));
                        start = i;
                        i += charNumPerLine - 1;
                    }
                }else {
                    notNewLine.append(paragraph.charAt(i));
                }
            }
            if (notNewLine.length() > 0) lines.add(notNewLine.toString());
            paragraphLineEnds.add(lines.size() - 1);
        }

        /**获取到文本设置的文字大小*/
        float textSize= paint.getTextSize();
        /**自适应宽度*/
        int line_width=getMeasuredWidth()-getPaddingLeft()-getPaddingRight();
        // Measuring at an exact width with unspecified height gives the platform's own line count
        // and total height for this text.
        TextView ttv=new TextView(getContext());
        /**设置文字*/
        ttv.setText(content);
        /**设置字体*/
        ttv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        /**计算文字行数*/
        ttv.measure(MeasureSpec.makeMeasureSpec(line_width,MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        lineCount =ttv.getLineCount();
        height=ttv.getMeasuredHeight();
        /**每行的高度*/
        lineHeight= 1.0f*height/ lineCount;
        // Extra lines become extra padding, e.g. 5 wrapped lines against 3 measured ones at 40 px
        // each add 80 px to the base padding.
        int newLines=lines.size()-lineCount;
        int newPaddingBottom= (int) (newLines*lineHeight)+bottomPadding;
        // Marks the next setPadding call as internal so it does not overwrite the stored base
        // padding.
        inLayoutPadding=true;
        setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),newPaddingBottom);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        /**刷新,使得onLayout会被调用,不要删除*/
        requestLayout();
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        int[] state = getDrawableState();
        textPaint.drawableState = state;
        width = getMeasuredWidth();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Sums the gaps between bottom and descent and between top and ascent; planB below is the
        // text size minus that sum.
        float textHeight = fm.bottom - fm.descent + fm.ascent - fm.top;
        //baseline
        float planB = (getTextSize() - textHeight);
        // When that gravity bit is clear, the baseline sits halfway between planB and lineHeight;
        // otherwise planB itself is used.
        float baseline = (getGravity() & 0x1000) == 0 ? planB + (lineHeight - planB) / 2 : planB;
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        width = width - paddingLeft - paddingRight;
        for (int i = 0; i < lines.size(); i++) {
            // draw line
            float y = baseline + lineHeight * i;
            String line = lines.get(i);
            float preX = paddingLeft;
            float surplus = width - textPaint.measureText(line);
            //只有一行时水平居中
            if (lines.size() <= 1) preX += surplus / 2;
            // Each character's x is the measured width of the line's prefix before it, so glyphs
            // land where the whole string would put them.
            for (int j = 0; j < line.length(); j++) {
                String c_pre_lines = "";
                if (j > 0) c_pre_lines = line.substring(0, j);
                float preW = textPaint.measureText(c_pre_lines);
                String c = line.substring(j, j + 1);
                float x = preW + preX;
                canvas.drawText(c, x, paddingTop + y, textPaint);
            }
        }
    }

    /**保存最底部的内边距值*/
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Only padding set from outside is remembered as the base; the flag is cleared after each
        // call.
        if (!inLayoutPadding){
            this.bottomPadding=bottom;
        }
        inLayoutPadding=false;
        super.setPadding(left, top, right, bottom);
    }

}
