/*
 * Draws text justified: each layout pass splits the text at newlines, wraps each paragraph into
 * rows, records which row ends each paragraph, and measures a throwaway TextView to derive row
 * spacing and extra bottom padding, guarded by paddingLocked in setPadding. onDraw stretches each
 * row that is not a paragraph end across the width by spreading leftover space between its
 * characters. A paragraph's last row keeps natural spacing and is placed by gravity.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 两端对齐的TextView，段落最后一行按gravity对齐
 */
public class AutoAlignTextView extends TextView {

    /**
     * 用于存放换行之后每行显示的内容
     */
    private List<String> lines = new ArrayList<>();

    /**
     * 用于记录段落结束后最后一行的索引
     */
    private List<Integer> paragraphEndIndexes = new ArrayList<>();

    /**
     * 行间距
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

    public AutoAlignTextView(Context context) {
        super(context);
        this.setTextIsSelectable(false);
        init(context);
    }

    public AutoAlignTextView(Context context, AttributeSet attrs) {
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
        // Clearing both lists stops layout passes from piling up rows; split drops trailing empty
        // paragraphs, while inner empty lines become newline rows.
        paragraphEndIndexes.clear();
        // 以换行符作为段落的分隔符
        String[] mTexts = text.split("\\n");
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
        // Example: spacing 40 px, six wrapped rows and five measured lines add 40 px below the
        // base; the lock stops setPadding from adopting the sum as the new base.
        paddingLocked = true;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + extraPadding);
    }

    /**
     * super.onDraw is not called, so only the rows in lines are painted.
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

        Paint.FontMetrics fm = paint.getFontMetrics();
        // descent 代表基线以下建议的空白区的空间,理解下,当无法进行恢复基线时 加此空间
        // ascent 是负数，代表字符离基线上方的建议预留距离
        // leading代表行间额外的空白
        // bottom 可绘制区域与基线的最远距离--即可划文字的底部
        // top 可绘制区域与基线的最远距离--即可划文字的顶部
        float tH = getTextSize() - (fm.bottom - fm.descent + fm.ascent - fm.top);

        // 文字居中
        if ((getGravity() & 0x1000) == 0) {
            // When the tested gravity bit is clear the baseline offset moves halfway toward the
            // row spacing, e.g. offset 34 and spacing 48 give 41.
            tH = tH + (lineSpacing - tH) / 2;
        }

        int topY = getPaddingTop();
        int leftOffset = getPaddingLeft();
        int rightOffset = getPaddingRight();

        // 遍历每一行的数据
        viewWidth = viewWidth - leftOffset - rightOffset;
        for (int i = 0; i < lines.size(); i++) {
            // 依次绘制每一行
            float textY = i * lineSpacing + tH;
            String line = lines.get(i);
            float lineLeft = leftOffset;
            float mWidth = paint.measureText(line);
            // Leftover width is shared between the gaps: width 300, a 280 px row and 11 characters
            // give 2 px per gap.
            float racketSpace = (viewWidth - mWidth) / (line.length() - 1);
            // Paragraph-end rows get no extra gaps. The switch matches the whole gravity value, so
            // only exactly CENTER or TOP|RIGHT move the row and every other value leaves it at the
            // left padding.
            if (paragraphEndIndexes.contains(i)) {
                racketSpace = 0;
                switch (getGravity()) {
                    case Gravity.CENTER:
                        // Example: width 300 and a 200 px row shift it 50 px right.
                        lineLeft += (viewWidth - mWidth) / 2;
                        break;
                    case (Gravity.TOP | Gravity.RIGHT):
                        // The whole leftover width goes to the left, so the row ends at the right
                        // padding.
                        lineLeft += viewWidth - mWidth;
                        break;
                    default:
                        break;
                }

            }
            // 逐个绘制每一行中的字
            for (int j = 0; j < line.length(); j++) {
                // 计算调整间距后每个字左上角的x坐标
                float x = paint.measureText(line.substring(0, j)) + j * racketSpace;
                // x is the natural width of the preceding characters plus one gap per preceding
                // character.
                canvas.drawText(line.substring(j, j + 1), x + lineLeft,
                        textY + topY, paint);
            }
        }
    }

    /**
     * 控制换行并将每一行放入到lines中
     */
    private void wrapLine(Paint mPaint, String mText) {
        // An empty paragraph becomes a newline row and is not added to paragraphEndIndexes.
        if (mText.length() == 0) {
            lines.add("\n");
            return;
        }
        int lastPosition = 0;
        // 以汉字进行换行
        float mStrWidth = mPaint.measureText("国");
        // 根据控件的大小将文字折叠成多行
        int mRow = Math.max(1, (int) (viewWidth / mStrWidth));

        // Rows are estimated from the width of "国". The first row is pre-filled with the
        // estimate, e.g. 300 px over 30 px pre-fills 10 characters.
        int showWord = mRow;
        StringBuilder showLine = new StringBuilder(mText.substring(lastPosition,
                Math.min(showWord, mText.length())));
        // 遍历换行后每行的数据并放入到line中
        for (int i = showWord; i < mText.length(); i++) {
            // 如果换行的索引到达的指定的个数
            if (mPaint.measureText(mText.substring(lastPosition, i + 1)) > viewWidth) {

                // The test is strict: with width 300 a 300 px span still fits and a 301 px span
                // breaks.
                lines.add(showLine.toString());
                showLine = new StringBuilder();
                // Fewer than mRow remaining characters form the last row unmeasured, e.g. 25
                // characters, a break at 18 and mRow 10 leave 7; exactly mRow remaining takes the
                // else branch.
                if (mText.length() - i < mRow) {
                    lines.add(mText.substring(i));
                    break;
                } else {
                    // The next row is pre-filled with mRow characters and i jumps so the loop
                    // increment resumes just after them.
                    showLine.append(mText.substring(i, i + mRow));
                    lastPosition = i;
                    i = i + mRow - 1;
                }
            } else {
                showLine.append(mText.charAt(i));
            }
        }
        // The last row's index is what onDraw later checks to skip stretching and apply gravity.
        if (showLine.length() > 0) {
            lines.add(showLine.toString());
        }
        // 标记段落结尾的索引
        paragraphEndIndexes.add(lines.size() - 1);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The new layout pass rebuilds lines for the new text.
        requestLayout();
        super.setText(text, type);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Only calls made outside onLayout become the base, and the lock clears after one call.
        if (!paddingLocked) {
            this.basePaddingBottom = bottom;
        }
        paddingLocked = false;
        super.setPadding(left, top, right, bottom);
    }

    private void measureContent(String content, float textSize, int width) {
        // Only text and pixel size are copied; the measured height divided by the line count
        // becomes the row spacing in onLayout.
        TextView mTvMeasure = new TextView(getContext());
        mTvMeasure.setText(content);
        mTvMeasure.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvMeasure.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        lineCount = mTvMeasure.getLineCount();
        textHeight = mTvMeasure.getMeasuredHeight();
    }
}
