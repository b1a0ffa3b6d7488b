/*
 * Rebuilds its own rows after each layout pass: the text is split at newlines, each paragraph is
 * wrapped into lines, and a throwaway TextView supplies a line count and height from which row
 * spacing is derived. Bottom padding then grows by one spacing per wrapped row beyond that count.
 * paddingLocked keeps the overridden setPadding from treating that value as the base. onDraw
 * paints the rows character by character. A lone row is centered, and with several rows each one
 * starts at the left padding.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 只有一行时居中显示，多行时左对齐
 */
public class AutoAlignCenterToLeftTextView extends TextView {

    /**
     * 用于存放换行之后每行显示的内容
     */
    private List<String> lines = new ArrayList<String>();

    /**
     * 用于记录段落结束后最后一行的索引
     */
    private List<Integer> paragraphEndIndexes = new ArrayList<Integer>();

    /**
     * 行间距（行高）
     */
    private float lineSpacing;

    /**
     * View的宽度
     */
    private int viewWidth;

    /**
     * 测量出的文字高度
     */
    private int textHeight = 0;

    /**
     * 行数
     */
    private int lineCount = 0;

    /**
     * 底部padding
     */
    private int basePaddingBottom = 0;

    /**
     * textView底部padding可能被系统会重置,覆盖
     */
    private boolean paddingLocked = false;

    public AutoAlignCenterToLeftTextView(Context context) {
        super(context);
        this.setTextIsSelectable(false);
        init(context);
    }

    public AutoAlignCenterToLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTextIsSelectable(false);
        init(context);
    }

    private void init(Context context) {
        basePaddingBottom = this.getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 获取控件的宽度
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();
        TextPaint paint = getPaint();
        // 先初始化lines和paragraphEndIndexes
        lines.clear();
        // Both lists are cleared so repeated layout passes don't pile up rows. Java's split drops
        // trailing empty strings, so newlines at the very end add no rows, while an empty line
        // between paragraphs becomes a row holding just a newline.
        paragraphEndIndexes.clear();
        // 以换行符作为段落的分隔符
        String[] mTexts = text.split("\\n");
        // Each paragraph wraps against viewWidth, which at this point is the measured width
        // without the left and right padding.
        for (String temp : mTexts) {
            // 得到了每一行的数据
            wrapLine(paint, temp);
        }
        //测量文字高度
        measureContent(text, paint.getTextSize(),
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        // 重新计算行高
        lineSpacing = textHeight * 1.0f / lineCount;
        //计算了多少行，補齊防止移位
        int extraPadding = (int) (lineSpacing * (lines.size() - lineCount));
        // Example: spacing 40 px, five wrapped rows and four measured lines give 40 px of extra
        // padding; fewer wrapped rows give a negative extra. The lock makes the next setPadding
        // call leave basePaddingBottom alone.
        paddingLocked = true;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + extraPadding);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Requesting layout makes onLayout run again, so lines is rebuilt for the new text before
        // the next draw.
        requestLayout();
        super.setText(text, type);
    }

    /**
     * super.onDraw is not called, so only the rows built in onLayout are painted, in the current
     * text color.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 获取画笔
        TextPaint paint = getPaint();
        // 设置画笔的颜色为TextView的字体颜色
        paint.setColor(getCurrentTextColor());
        // 设置画笔的状态为TextView的状态
        paint.drawableState = getDrawableState();
        // 获取控件的宽度
        viewWidth = getMeasuredWidth();
        //获取FontMetrics
        Paint.FontMetrics fm = paint.getFontMetrics();
        // descent 代表基线以下建议的空白区的空间,理解下,当无法进行恢复基线时 加此空间
        // ascent 是负数，代表字符离基线上方的建议预留距离
        // leading代表行间额外的空白
        // bottom 可绘制区域与基线的最远距离--即可划文字的底部
        // top 可绘制区域与基线的最远距离--即可划文字的顶部
        float textHeight = getTextSize() - (fm.bottom - fm.descent + fm.ascent - fm.top);
        // 文字居中
        if ((getGravity() & 0x1000) == 0) {
            // The base offset is text size minus the font's space beyond ascent and descent, e.g.
            // size 40 with 6 px extra gives 34. When the tested gravity bit is clear it moves
            // halfway toward the row spacing: spacing 48 gives 34 + 7 = 41.
            textHeight = textHeight + (lineSpacing - textHeight) / 2;
        }
        int topY = getPaddingTop();
        int leftOffset = getPaddingLeft();
        int rightOffset = getPaddingRight();

        // 遍历每一行的数据
        viewWidth = viewWidth - leftOffset - rightOffset;
        for (int i = 0; i < lines.size(); i++) {
            // 依次绘制每一行
            float topOffset = i * lineSpacing + textHeight;
            String line = lines.get(i);
            float lineLeft = leftOffset;
            float remainingWidth = viewWidth - paint.measureText(line);
            line.length();
            // 只有一行时居中
            if (lines.size() <= 1) {
                // Example: width 300 and a 120 px row shift it 90 px right. With two or more rows
                // nothing is added.
                lineLeft += remainingWidth / 2;
            }
            // 逐个绘制每一行中的字
            for (int j = 0; j < line.length(); j++) {
                // 计算每个字左上角的x坐标
                float adjustX = paint.measureText(line.substring(0, j)) + j * 0.0f;
                // Each character sits at the measured width of the characters before it; the j
                // term is multiplied by zero, so no spacing is added.
                canvas.drawText(line.substring(j, j + 1), adjustX + lineLeft,
                        topOffset + topY, paint);
            }
        }
    }

    /**
     * 控制换行并将每一行放入到lines中
     */
    private void wrapLine(Paint paint, String text) {
        // An empty paragraph becomes a newline row and returns before any paragraph-end index is
        // recorded.
        if (text.length() == 0) {
            lines.add("\n");
            return;
        }
        int indexBegin = 0;
        // 以汉字进行换行
        float charWidth = paint.measureText("，");
        // 根据控件的大小将文字折叠成多行
        int RowCount = Math.max(1, (int) (viewWidth / charWidth));
        // Characters per row are estimated from the width of "，", e.g. 300 px over 30 px gives 10.
        // The first row is pre-filled with that many, and the count drops by one if they overflow,
        // but never below one.
        StringBuilder builder = new StringBuilder(text.substring(indexBegin,
                Math.min(RowCount, text.length())));
        if (RowCount > 1 && paint.measureText(builder.toString()) > viewWidth) {
            RowCount = RowCount - 1;
            builder.setLength(Math.min(RowCount, builder.length()));
        }
        // 遍历换行后每行的数据并放入到line中
        for (int index = RowCount; index < text.length(); index++) {
            // 如果换行的索引到达的指定的个数
            float with = paint.measureText(text.substring(indexBegin, index + 1)) - 8 - viewWidth;
            // A break happens only when the span from indexBegin through index is at least 8 px
            // wider than viewWidth: with width 300 a 305 px span keeps the character and a 310 px
            // span breaks, so rows may overrun by under 8 px.
            if (with >= 0) {
                // 将内容放入line中
                lines.add(builder.toString());
                builder = new StringBuilder();
                // If no more than RowCount characters remain they become the last row unmeasured,
                // e.g. 25 characters, a break at 18 and RowCount 10 leave 7.
                if (text.length() - index <= RowCount) {
                    lines.add(text.substring(index));
                    break;
                } else {
                    // Otherwise the next row is pre-filled with RowCount characters from the
                    // break, and index jumps so the loop increment resumes just after them.
                    builder.append(text.substring(index, index + RowCount));
                    indexBegin = index;
                    index += RowCount - 1;
                }
            } else {
                builder.append(text.charAt(index));
            }
        }
        // After a tail break builder is empty, so the tail isn't added twice; the paragraph's last
        // row index is then recorded.
        if (builder.length() > 0) {
            lines.add(builder.toString());
        }
        // 标记段落结尾的索引
        paragraphEndIndexes.add(lines.size() - 1);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // External calls set the base; the locked call from onLayout doesn't, so base 10 plus
        // extra 40 sets 50, yet the next layout starts again from 10. The lock lasts one call.
        if (!paddingLocked) {
            this.basePaddingBottom = bottom;
        }
        paddingLocked = false;
        super.setPadding(left, top, right, bottom);
    }

    private void measureContent(String content, float textSize, int width) {
        // Only text and pixel size are copied; the new view is measured at exactly the given width
        // with unbounded height. onLayout divides the height by the line count, e.g. 120 px over 3
        // lines gives 40 px per row.
        TextView mTvMeasure = new TextView(getContext());
        mTvMeasure.setText(content);
        mTvMeasure.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvMeasure.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        lineCount = mTvMeasure.getLineCount();
        textHeight = mTvMeasure.getMeasuredHeight();
    }
}
