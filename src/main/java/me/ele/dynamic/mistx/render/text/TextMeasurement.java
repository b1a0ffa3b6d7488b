/*
 * Measures, lays out and optionally pre-draws a text node. prepare copies the styling from
 * TextProperties and calls onBeforeLayout, which configures the paint and builds a fresh
 * MistTextLayout. For this reason prepare must run before measure, baseline or postLayout. measure
 * and baseline create an Android Layout at a width scaled by RenderNode.sDensity and cache it in
 * textLayout, together with measureSize. postLayout receives the final bounds. It either rebuilds
 * the layout at the available width, or, when adjustsFontSize is below 1, shrinks the font and
 * draws the text into drawTextCache. The previous drawTextCache is moved to bitmapBuffer and
 * reused if it is large enough.
 */
package me.ele.dynamic.mistx.render.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;

import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.text.DisplayTextNode;
import com.lorrezo.android.mist.flex.node.text.LayoutMeasureUtil;
import com.lorrezo.android.mist.flex.node.text.MistTextLayout;
import com.lorrezo.android.mist.flex.node.text.SpannableHelper;

import me.ele.dynamic.mistx.render.Measurement;
import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RasterizeSupportHelper;
import me.ele.dynamic.mistx.render.RenderNode;

/**
 * Text measurement cache and invalidation.
 */
public class TextMeasurement extends Measurement {
    /**
     * Sentinel for textLines meaning no line limit; every comparison with textLines checks against
     * it first.
     */
    public static final int UNSET = Integer.MAX_VALUE;
    public static float sDefaultFontSize = 14;
    private static final Canvas measureCanvas = new Canvas();
    /**
     * One paint per instance. onBeforeLayout sets its size, typeface and letter spacing, and
     * applyTextColor sets its color before each layout.
     */
    private final TextPaint textPaint = new TextPaint();
    /**
     * Line height in pixels, computed in onBeforeLayout. It is null when neither
     * lineHeightMultiplier nor lineHeightDimen is set.
     */
    public Integer lineHeight;
    /**
     * getAlignment maps 1 to center and 5 to opposite; the default 3 and every other value map to
     * normal.
     */
    public int alignment = 3;                                       //text-align

    /**
     * baseline treats 80 as bottom and 48 as top, and centers for every other value, including the
     * default 16.
     */
    public int alignmentVertical = 16;                              //段落内对齐参考值(center,top, bottom)
    public TextUtils.TruncateAt ellipsizeMode = TextUtils.TruncateAt.END; //省略号位置

    public String lineBreakMode;                                    //段落，换行方式
    public int fontStyle = 0;                                       //段落，font-style: normal|bold
    public int fontSize;                                            //段落，font-size，单位px
    public String fontName;                                         //段落，font-family
    public float adjustsFontSize = 1;                               //段落，调整字体大小适应宽度：小于1时生效
    public int adjustsAlignment = 0;
    public float letterSpacing = 0;                                 //段落，letter-spacing

    public float textLineSpacing = 0;                               //行间距

    public Long lineHeightDimen;                                  //指定行高：长度值或百分比
    public Float lineHeightMultiplier;                            //指定行高，系数

    public int textLines = 1;                                       //多行文本行数。Max可表文本全显


    String type;

    Spanned text;
    /**
     * Cached layout; a null value forces measure and baseline to build a new one.
     */
    Layout textLayout;
    MistTextLayout mistTextLayout;

    private RenderNode renderNode;

    /**
     * Cached size returned by measure. onBeforeLayout sets it to null, and it is filled in again
     * whenever a new layout is built.
     */
    float[] measureSize = new float[2];
    private boolean unusedFlag = true;
    private boolean unusedBoolean;

    /**
     * Extra height in dp added to the measured height. It equals textLineSpacing when a line
     * height is set and is 0 otherwise.
     */
    public float extraPadding;

    /**
     * Bitmap holding the pre-drawn text. It is only filled when postLayout shrinks text for
     * adjustsFontSize.
     */
    Bitmap drawTextCache = null;
    /**
     * Previous cache bitmap, kept so that postLayout can reuse it instead of allocating a new one.
     */
    Bitmap bitmapBuffer = null;

    /**
     * Set when postLayout has shrunk the font; cleared again by onBeforeLayout.
     */
    boolean enableAdjustLimit = false;
    SpannableHelper.TextFormat textFormat;
    String rawText;
    private NodeProperties nodeProps;

    public TextMeasurement(RenderNode renderNode) {
        this.type = renderNode.getType();
        this.renderNode = renderNode;
        // setFlags replaces all paint flags, leaving anti-aliasing as the only one.
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    public void prepare(RenderNode renderNode) {
        super.prepare(renderNode);
        nodeProps = renderNode.getProps();
        if (nodeProps instanceof TextProperties) {
            TextProperties nodeProp = (TextProperties) nodeProps;
            this.alignment = nodeProp.alignment;
            this.alignmentVertical = nodeProp.alignmentVertical;
            this.ellipsizeMode = nodeProp.ellipsizeMode;
            this.fontStyle = nodeProp.fontStyle;                             //段落，font-style: normal|bold
            this.fontSize = nodeProp.fontSize;                                          //段落，font-size，单位px
            this.fontName = nodeProp.fontName;

            this.adjustsFontSize = nodeProp.adjustsFontSize;                            //段落，调整字体大小适应宽度
            this.adjustsAlignment = nodeProp.adjustsAlignment;
            this.letterSpacing = nodeProp.letterSpacing;
            this.textLineSpacing = nodeProp.textLineSpacing;

            this.textLines = nodeProp.textLines;

            this.lineHeightDimen = nodeProp.lineHeightDimen;
            this.lineHeightMultiplier = nodeProp.lineHeightMultiplier;

            // Only the first spanned entry is used. When the array is null or empty, the earlier
            // text is kept.
            Spanned[] text = nodeProp.getText(renderNode);
            if (text != null && text.length > 0){
                this.text = text[0];
            }
        }
        // Passing null sizes here only resets the cache and reconfigures the paint and the layout
        // builder.
        onBeforeLayout(renderNode, null);
    }

    @Override
    public float[] measure(float width, float height) {
        // Empty or null text measures as zero; a new array is returned each time and nothing is
        // cached.
        if (text == null || text.length() == 0) {
            return new float[]{0, 0};
        }

        // Shrink-to-fit text is measured at its natural, unconstrained width. Any shrinking
        // happens later in postLayout.
        if (adjustsFontSize < 1) {
            width = Float.NaN;
        }

        // Width 0 or below reuses the cached size when a layout exists. NaN fails this test and
        // continues to the layout step.
        if (width <= 0 && textLayout != null) {
            return measureSize;
        }

        if (Float.isNaN(width)) {
            width = Float.MAX_VALUE;
        }

        applyTextColor(textPaint);
        // The width arrives in dp and is converted to pixels; for example, 100 dp × density 3
        // gives 300 px. The old layout is passed in so that it can be reused.
        Layout layout = mistTextLayout.createLayout(
                text, width * RenderNode.sDensity, textPaint, textLayout, RasterizeSupportHelper.isSupport(renderNode));
        // The size is recomputed only when a different Layout object comes back. The same object
        // keeps the cached size.
        if (textLayout != layout) {
            textLayout = layout;

            // The size is recomputed for every new layout.
            measureSize = readMeasureSize(textLayout);

            // Line-height spacing is added to the height and the paddings at indices 1 and 3 are
            // taken off again. For example, extra 4 with paddings 2 and 2 adds nothing.
            if (extraPadding != 0) {
                measureSize[1] += extraPadding;
                //如果提供了padding，扣掉padding
                if (nodeProps.paddings != null) {
                    measureSize[1] -= (FlexDimension.num(nodeProps.paddings[1]) + FlexDimension.num(nodeProps.paddings[3]));
                }
            }
        }
        // The cached array itself is returned, so callers share it with later measure calls.
        return measureSize;
    }

    @Override
    public float baseline(float width, float height) {
        if (textLayout == null) {
            applyTextColor(textPaint);
            textLayout = mistTextLayout.createLayout(
                    text, width * RenderNode.sDensity, textPaint, textLayout, RasterizeSupportHelper.isSupport(renderNode));
        }

        float d = RenderNode.sDensity;
        // Assumes the layout has at least one line, because index lineCount - 1 is read.
        int lineCount = textLayout.getLineCount();
        float lastLineBottom;
        float y0;
        // When textLines cuts the text short, both the bottom and the baseline come from the last
        // visible line. Otherwise the bottom of the last line and the baseline of the first line
        // are used.
        if (textLines != UNSET && textLines < lineCount) {
            lastLineBottom = textLayout.getLineBottom(textLines - 1);
            y0 = textLayout.getLineBaseline(textLines - 1);
        } else {
            lastLineBottom = textLayout.getLineBottom(lineCount - 1);
            y0 = textLayout.getLineBaseline(0);
        }

        float baselineY = y0;
        // The box height is converted to pixels before offsetting. For example, with height 50 dp,
        // density 2, bottom 40 and baseline 30, bottom alignment gives (30 + 60) / 2 = 45 dp and
        // centering gives (30 + 30) / 2 = 30 dp.
        if (alignmentVertical == 80) {
            baselineY += (height * d - lastLineBottom);
        } else if (alignmentVertical != 48) {
            baselineY += ((height * d - lastLineBottom) / 2);
        }

        return baselineY / d;
    }

    /**
     * The height is the bottom of the last visible line when lines are cut, and the full layout
     * height otherwise. Both are paired with the first baseline and sDensity.
     */
    float[] readMeasureSize(Layout textLayout) {
        float layoutWidth = getLayoutWidth(textLayout);
        if (textLines != UNSET && textLines < textLayout.getLineCount()) {
            return LayoutMeasureUtil.measureResult(
                    layoutWidth, textLayout.getLineBottom(textLines - 1),
                    textLayout.getLineBaseline(0),
                    RenderNode.sDensity);
        } else {
            return LayoutMeasureUtil.measureResult(
                    layoutWidth, textLayout.getHeight(),
                    textLayout.getLineBaseline(0),
                    RenderNode.sDensity);
        }
    }

    /**
     * Only visible lines count. For example, with line widths 120.4 and 98, the result is 121.4.
     */
    float getLayoutWidth(Layout textLayout) {
        int lines = textLines != UNSET
                ? Math.min(textLines, textLayout.getLineCount())
                : textLayout.getLineCount();

        float maxLineWidth = textLayout.getLineWidth(0);
        for (int i = 1; i < lines; i++) {
            float lineWidth = textLayout.getLineWidth(i);
            if (lineWidth > maxLineWidth) {
                maxLineWidth = lineWidth;
            }
        }
        // widest line plus one pixel
        return maxLineWidth + 1;
    }

    Layout.Alignment getAlignment() {
        if (alignment == 5) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        } else if (alignment == 1) {
            return Layout.Alignment.ALIGN_CENTER;
        } else {
            return Layout.Alignment.ALIGN_NORMAL;
        }
    }

    int getAlignmentInt() {
        // 1 with 16 gives 17. Every other pair is OR-ed; for example, 3 with 16 gives 19.
        if (alignment == 1 && alignmentVertical == 16) {
            return 17;
        }
        return alignment | alignmentVertical;
    }

    void dirtyLayout() {
        // The next measure or baseline call rebuilds the layout.
        textLayout = null;
    }

    public void onBeforeLayout(RenderNode renderNode, float[] widthAndHeight) {
        // Clears the cached layout and size, and moves the cache bitmap to bitmapBuffer so
        // postLayout can reuse it.
        this.textLayout = null;

        this.measureSize = null;
        this.bitmapBuffer = drawTextCache;
        this.drawTextCache = null;
        enableAdjustLimit = false;

        // Letter spacing needs API 21; on older devices it is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(letterSpacing);
        }
        textPaint.setTextSize(fontSize);
        textPaint.setTypeface(DisplayTextNode.getDefaultTypeface(fontStyle));

        if (lineHeightMultiplier != null || lineHeightDimen != null) {
            Paint.FontMetricsInt fmi = new Paint.FontMetricsInt();
            // line is the font's recommended line spacing in pixels. The variable baseline holds
            // ascent minus top; both are negative, so for example -28 minus -32 gives 4.
            int line = (int) textPaint.getFontMetricsInt(fmi);
            int baseline = fmi.ascent - fmi.top;

            float extra = line - baseline;
            if (lineHeightMultiplier != null) {
                lineHeight = Math.round(extra * lineHeightMultiplier);
            } else if (lineHeightDimen != null) {
                int type = FlexDimension.type(lineHeightDimen);
                // Type 1 is a length converted with the density. Type 2 is a percentage of extra;
                // for example, 150 means 1.5 × extra.
                if (type == 1) {
                    lineHeight = FlexDimension.getPixelValue(lineHeightDimen, RenderNode.sDensity);
                } else if (type == 2) {
                    lineHeight = Math.round(extra * ((float) FlexDimension.num(lineHeightDimen) / 100f));
                }
            }

            if (lineHeight != null) {
                // Overrides the textLineSpacing copied in prepare. For example, (51 - 34) / 2
                // gives 8.5 dp, which also becomes extraPadding.
                textLineSpacing = (lineHeight - extra) / RenderNode.sDensity;
                extraPadding = textLineSpacing;
            } else {
                extraPadding = 0;
            }
        } else {
            lineHeight = null;
            extraPadding = 0;
        }

        // A new builder is made each time, from the current text and the current settings below.
        mistTextLayout = new MistTextLayout(renderNode.getMistContext().getMistItem(), text);

        // Font padding is included only when no explicit line height is set.
        boolean includepad = (lineHeight == null);
        mistTextLayout.setIncludepad(includepad);

        mistTextLayout.setEllipsizeMode(ellipsizeMode);

        mistTextLayout.setTextLines(textLines);

        mistTextLayout.setTextLineSpacing(textLineSpacing);

        mistTextLayout.setAlignment(MistTextLayout.toTextAlignment(alignment));
    }

    @Override
    public void postLayout(RenderNode node, float[] widthAndHeight) {
        super.postLayout(node, widthAndHeight);

        float d = RenderNode.sDensity;

        TextProperties textProperties = (TextProperties) node.getProps();
        // Shrink-to-fit path: the text's natural width is compared with the final available width.
        if (adjustsFontSize < 1) {
            // adjustsFontSize in (0,1)

            if (textLayout == null) {
                applyTextColor(textPaint);
                textLayout = mistTextLayout.createLayout(text, Float.NaN, textPaint, null, RasterizeSupportHelper.isSupport(node));
            }
            float[] preMeasureSize = readMeasureSize(textLayout);
            // The available width is entry 2 minus entries 4 and 6, each multiplied by the density
            // to get pixels.
            float boundWidth = widthAndHeight[2] * d;
            float figureWidth = (widthAndHeight[4] + widthAndHeight[6]) * d;
            float availableRemainWidth = boundWidth - figureWidth;
            float mWidth = textLayout.getLineRight(0);
            // Uses the right edge of the first line. For example, 200 px available for a 250 px
            // line gives a scale of 0.8.
            float scale = availableRemainWidth / mWidth;

            // Text that fits needs no bitmap. The old bitmap is kept in bitmapBuffer and the
            // unconstrained layout stays in place.
            if (scale >= 1) {
                this.bitmapBuffer = this.drawTextCache;
                this.drawTextCache = null;
                return;
            }

            float[] postMeasureSize = preMeasureSize;
            // A single shrink step. For example, scale 0.8 with adjustsFontSize 0.9 turns font
            // size 30 into 27. Scales between adjustsFontSize and 1 keep the natural layout.
            // prepare restores fontSize from the properties, so repeated passes do not compound
            // the shrink.
            if (scale < adjustsFontSize) {
                //缩小字号
                fontSize = (int) (fontSize * adjustsFontSize);
                //重新布局
                onBeforeLayout(node, widthAndHeight);
                applyTextColor(textPaint);
                //此处text会被重新切割省略。
                textLayout = mistTextLayout.createLayout(text, boundWidth - figureWidth, textPaint, textLayout, RasterizeSupportHelper.isSupport(node));
                postMeasureSize = readMeasureSize(textLayout);
                enableAdjustLimit = true;
            }

            this.measureSize = postMeasureSize;

            // The bitmap covers the first line's right edge and the bottom of the last visible
            // line. Each side is at least 1 px.
            int bitmapWidth = Math.round(textLayout.getLineRight(0));

            int lastLineIndex = Math.min(textLines, textLayout.getLineCount()) - 1;
            // Clamps the index to 0, so a textLines value of 0 still reads the first line.
            lastLineIndex = Math.max(lastLineIndex, 0);
            int bitmapHeight = Math.round(textLayout.getLineBottom(lastLineIndex));

            // The old bitmap is reused only if it is at least as large as needed in both directions.
            if (this.bitmapBuffer != null && this.bitmapBuffer.getWidth() >= bitmapWidth
                    && this.bitmapBuffer.getHeight() >= bitmapHeight) {
                this.drawTextCache = this.bitmapBuffer;
            } else {
                this.drawTextCache = Bitmap.createBitmap(
                        Math.max(1, bitmapWidth), Math.max(1, bitmapHeight),
                        Bitmap.Config.ARGB_8888);
            }

            Bitmap mCacheBitmap = this.drawTextCache;
            // Clearing is needed because a reused bitmap still holds the previous text.
            mCacheBitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(mCacheBitmap);
            canvas.setDrawFilter(BorderManager.sAntiAliasFlags);
            // The layout draws with its own paint, so the color is applied there as well.
            applyTextColor(textLayout.getPaint());
            textLayout.draw(canvas);

        } else {
            // Normal path: there is no bitmap cache, and the layout is rebuilt at the content
            // width. For example, (100 - 8 - 8) × 2 gives 168 px.
            this.bitmapBuffer = this.drawTextCache;
            this.drawTextCache = null;

            applyTextColor(textPaint);
            textLayout = mistTextLayout.createLayout(
                    text, (widthAndHeight[2] - widthAndHeight[4] - widthAndHeight[6]) * d,
                    textPaint, textLayout, RasterizeSupportHelper.isSupport(node));
            applyTextColor(textLayout.getPaint());
        }
    }

    /**
     * Requires the node's properties to be TextProperties, or the cast throws. A null color leaves
     * the paint's current color unchanged.
     */
    private void applyTextColor(TextPaint textPaint) {
        TextProperties nodeProp = (TextProperties) renderNode.getProps();
        if (nodeProp.color != null){
            textPaint.setColor(nodeProp.color);
        }
    }

}
