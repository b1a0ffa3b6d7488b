/*
 * Draws justified text by hand: onLayout wraps each paragraph by measured width into lines and
 * records each paragraph's last line, then grows bottom padding by the lines the wrapping adds
 * beyond a throwaway TextView's count. onDraw spreads each line's leftover width evenly between
 * its characters so both edges line up. A paragraph's last line is not stretched; it is instead
 * offset by the gravity setting. setText forces a layout so that lines and lineHeight are current
 * before drawing.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Same wrapping as the centre-to-left variant, but uses paragraphLineEnds during drawing to stop
 * justifying closing lines.
 */
public class AutoAlignTextView extends TextView {
    private int width;
    private float lineHeight;
    private List<String> lines = new ArrayList<>();
    /**
     * Indices of paragraph-closing lines; onDraw checks membership to skip justification.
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

    public AutoAlignTextView(Context context) {
        super(context);
        setTextIsSelectable(false);
        saveBottomPadding();
    }

    public AutoAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(false);
        // Re-reads the padding after field initializers reset bottomPadding to zero.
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
            // Sizes the first unmeasured chunk from a wide CJK glyph's width; the max keeps at
            // least one character per line on very narrow views.
            float f = paint.measureText("国");
            int charNumPerLine = Math.max((int) (width / f), 1);
            //the string which has not been newlined
            StringBuilder notNewLine = new
                    StringBuilder(paragraph.substring(0, Math.min(charNumPerLine, paragraph.length())));
            //the start position of sub string in paragraph
            int start = 0, i;
            // The first charNumPerLine characters are taken without measuring; measuring
            // starts after them.
            for (i = charNumPerLine; i < paragraph.length(); i++) {
                //use Paint.measureText() get the width
                if (paint.measureText(paragraph.substring(start, i + 1)) > width) {
                    lines.add(notNewLine.toString());
                    notNewLine = new StringBuilder();
                    // Here the remainder is appended unmeasured only if it is strictly shorter
                    // than one chunk.
                    if (paragraph.length() - i < charNumPerLine) {
                        //don't need to newline
                        lines.add(paragraph.substring(i));
                        break;
                    } else {
                        // Seeds the next line with a full chunk unmeasured; i jumps to its last
                        // index, and the loop's increment resumes measuring just after it.
                        notNewLine.append(paragraph.substring(i, i
                                + charNumPerLine));
                        start = i;
                        i = i + charNumPerLine - 1;
                    }
                } else {
                    notNewLine.append(paragraph.charAt(i));
                }
            }
            if (notNewLine.length() > 0)
                lines.add(notNewLine.toString());
            // Records the paragraph's last line so onDraw leaves it unjustified.
            paragraphLineEnds.add(lines.size() - 1);
        }

        /**获取到文本设置的文字大小*/
        float textSize= paint.getTextSize();
        /**自适应宽度*/
        int line_width=getMeasuredWidth()-getPaddingLeft()-getPaddingRight();
        // A plain TextView measured at the same width and size supplies the line count and height
        // used for lineHeight.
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
        // Surplus wrapped lines times lineHeight become added bottom padding, e.g. 2 extra lines
        // at 40 px add 80 px.
        int newLines=lines.size()-lineCount;
        int newPaddingBottom= (int) (newLines*lineHeight)+bottomPadding;
        // Stops the setPadding override from saving this computed value as the base padding.
        inLayoutPadding=true;
        setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),newPaddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        int[] state = getDrawableState();
        textPaint.drawableState = state;
        width = getMeasuredWidth();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.descent + fm.ascent - fm.top;
        //baseline
        float planB = (getTextSize() - textHeight);
        // With that gravity bit clear, the baseline is centred between planB and the line height;
        // otherwise planB is used.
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
            // Leftover width, e.g. 300 px of content minus a 280 px line gives 20 px.
            float surplus = width - textPaint.measureText(line);
            //两端对齐时字与字之间的额外间距
            float float_floor = surplus / (line.length() - 1);
            float start_center = 0;
            if (paragraphLineEnds.contains(i)){
                float_floor=0;
                // Only an exact CENTER or TOP|RIGHT gravity shifts a closing line; any other value
                // leaves it flush left.
                switch (getGravity()) {
                    //左右各占一半,居中对齐.
                    case Gravity.CENTER:
                        start_center=surplus/2;
                        break;
                    //右上,居右
                    case Gravity.TOP | Gravity.RIGHT:
                        start_center=surplus;
                        break;
                }
            }
            preX+=start_center;
            for (int j = 0; j < line.length(); j++) {
                String c_pre_lines = "";
                if (j > 0) c_pre_lines = line.substring(0, j);
                float preW = textPaint.measureText(c_pre_lines);
                String c = line.substring(j, j + 1);
                // x is the prefix width plus j gaps plus any gravity offset.
                float x = preW + j * float_floor + preX;
                canvas.drawText(c, x, paddingTop + y, textPaint);
            }
        }
    }

    /**保存最底部的内边距值*/
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // External calls update the base bottom padding; the internal call from onLayout does not.
        if (!inLayoutPadding){
            this.bottomPadding=bottom;
        }
        inLayoutPadding=false;
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        /**刷新,使得onLayout会被调用,不要删除*/
        requestLayout();
        super.setText(text, type);
    }
}
