/*
 * Measures text for the expression engine by building an Android Layout, either from a given
 * Spanned or from a plain string formatted with this object's font name, style and size. Script
 * calls reach an instance through the shared executor: "font", "size", "style" and "width" update
 * settings and return the same layout so calls can be chained, while "measure" returns a
 * measurement result. The first measure turns plain text into a Spanned and keeps it in the
 * spanned field, so font settings changed afterwards have no effect on later measures of that
 * instance. createLayout chooses a boring layout, a static layout with a line limit, or one
 * without a line limit, and records in canDraw whether the result could be drawn onto a shared
 * blank canvas.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicsCompat;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionVisitible;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.KbdUtils;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

public class MistTextLayout implements ExpressionVisitible {

    /**
     * Sentinel for textLines: getLayoutWidth treats it as no line limit and scans every line.
     */
    public static final int UNSET = Integer.MAX_VALUE;

    /**
     * Canvas with no bitmap, shared by all instances and used only by tryDraw to test whether a
     * layout can be drawn.
     */
    private static final Canvas  measureCanvas = new Canvas();

    /**
     * Set by each createLayout call and cleared by reset.
     */
    private boolean canDraw = false;

    /**
     * One executor shared by every instance; getVisitor hands it to the expression engine.
     */
    public
    final static FunctionExecutor VISITOR = new MistTextLayoutExecutor();

    public static class MistTextLayoutExecutor extends FunctionExecutor {

        private MistTextLayoutExecutor() {
        }

        /**
         * A nullMethod call goes straight to the base executor. Otherwise the parent must be a
         * MistTextLayout; setter names return a Value wrapping that same layout, "measure" returns
         * the result, and any other name is passed to the base executor with nullMethod false.
         */
        @Override
        public Value invoke(ExpressionContext context, Object parent,
                            String name, boolean nullMethod, ExpressionListNode expressionListNode, boolean isStatic) {
            if (nullMethod) {
                return super.invoke(context, parent, name, true, expressionListNode, true);

            }
            MistTextLayout layout = (MistTextLayout) parent;
            Value returnVal = new Value(layout);

            switch (name) {
                case "font":
                    invokeFontName(layout, context, expressionListNode);
                    break;
                case "size":
                    invokeFontSize(layout, context, expressionListNode);
                    break;
                case "style":
                    invokeStyle(layout, context, expressionListNode);
                    break;
                case "width":
                    invokeWidth(layout, context, expressionListNode);
                    break;
                case "measure":
                    TextMeasureResult result = layout.measure();
                    return new Value(result);
                default:
                    return super.invoke(context, parent, name, false, expressionListNode, true);
            }
            return returnVal;
        }

        /**
         * Missing arguments or a value that does not convert leave the current font size
         * unchanged.
         */
        void invokeFontSize(MistTextLayout layout, ExpressionContext context, ExpressionListNode expressionListNode) {
            if (expressionListNode == null || expressionListNode.getExpressionList() == null
                    || expressionListNode.getExpressionList().isEmpty()) {
                return;
            }
            // The Android Context comes from the item's MistContext and is needed for the dp
            // conversion of numeric arguments.
            Integer fontsize = parseDimensionToPixel(layout.mistItem.getMistContext().context,context, expressionListNode);
            if (fontsize != null) {
                layout.setFontSize(fontsize);
            }
        }

        void invokeFontName(MistTextLayout layout, ExpressionContext context, ExpressionListNode expressionListNode) {
            if (expressionListNode == null || expressionListNode.getExpressionList() == null
                    || expressionListNode.getExpressionList().isEmpty()) {
                return;
            }
            // Only the first argument is evaluated; a result that is not a String is ignored.
            Object o = TemplateExpressionUtil.computeExpression(expressionListNode.getExpressionList().get(0), context);
            if (o instanceof String) {
                layout.setFontName((String)o);
            }
        }

        void invokeStyle(MistTextLayout layout, ExpressionContext context, ExpressionListNode expressionListNode) {
            if (expressionListNode == null || expressionListNode.getExpressionList() == null
                    || expressionListNode.getExpressionList().isEmpty()) {
                return;
            }
            // Only the first argument is evaluated; the string is kept as given and mapped to a
            // Typeface style by parseFontStyle when measuring.
            Object o = TemplateExpressionUtil.computeExpression(expressionListNode.getExpressionList().get(0), context);
            if (o instanceof String) {
                layout.setFontStyle((String)o);
            }
        }
        void invokeWidth(MistTextLayout layout, ExpressionContext context, ExpressionListNode expressionListNode) {
            if (expressionListNode == null || expressionListNode.getExpressionList() == null
                    || expressionListNode.getExpressionList().isEmpty()) {
                return;
            }
            // A null result from the conversion leaves the current width unchanged.
            Integer width = parseDimensionToPixel(layout.mistItem.getMistContext().context, context, expressionListNode);
            if (width != null) {
                layout.setWidth(width);
            }
        }


        /**
         * A numeric argument is treated as dp and converted with KbdUtils.dp2Px; a string is
         * parsed as a dimension with zero as the fallback and converted with MistContext.density;
         * any other type gives null.
         */
        Integer parseDimensionToPixel(Context context, ExpressionContext parentContext, ExpressionListNode expressionListNode) {
            if (expressionListNode == null || expressionListNode.getExpressionList() == null
                    || expressionListNode.getExpressionList().isEmpty()) {
                return null;
            }
            Object o = TemplateExpressionUtil.computeExpression(expressionListNode.getExpressionList().get(0), parentContext);
            int fontsize;
            if (o instanceof Number) {
                fontsize = KbdUtils.dp2Px(context, ((Number) o).floatValue());
            } else if (o instanceof String) {
                FlexDimension flexDimension = FlexParseUtil.parseDimension((String) o, FlexDimension.ZERO());
                fontsize = flexDimension.getValuePx(MistContext.density);
            } else {
                return null;
            }
            return fontsize;
        }
    }

    /**
     * Zero means no fixed width: measure then passes NaN, which getTextWidth treats as wrap
     * content.
     */
    private int width = 0;
    private String fontName;
    private String fontStyle;
    /**
     * Pixel size used by measure; it starts from the rounded default size of DisplayTextNode.
     */
    private int fontSize = Math.round(DisplayTextNode.sDefaultFontSize);
    private float textScale = 1.0f;

    private String text;

    private MistItem mistItem;

    /**
     * Zero by default; a boring layout is tried only when this is 1, and the value is passed as
     * the line limit for END ellipsis.
     */
    private int textLines = 0;
    private boolean includePad = true;
    private float lineSpacing = 0;
    /**
     * Result of the last width check in createLayout; once true, a preview layout is no longer
     * reused.
     */
    private boolean ellipsized = false;
    private TextUtils.TruncateAt ellipsizeMode = TextUtils.TruncateAt.END;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    /**
     * Either given to the constructor or built from text on the first measure or measureWidth and
     * kept from then on.
     */
    private Spanned spanned;

    public MistTextLayout(MistItem item, Spanned spanned) {
        this.mistItem = item;
        this.spanned = spanned;
    }

    public MistTextLayout(MistItem item, String text) {
        this.mistItem = item;
        this.text = text;
    }

    public void setTextLines(int lines) {
        this.textLines = lines;
    }

    public void setIncludepad(boolean b) {
        this.includePad = b;
    }

    public void setTextLineSpacing(float b) {
        this.lineSpacing = b;
    }

    public void setEllipsizeMode(TextUtils.TruncateAt b) {
        this.ellipsizeMode = b;
    }


    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * Whether the layout created last can be drawn on a canvas.
     */
    public boolean isTextLayoutCanDraw() {
        return canDraw;
    }


    /**
     * Clears only the drawable flag; the cached spanned and all settings stay.
     */
    public void reset() {
        this.canDraw = false;
    }


    public TextMeasureResult measure() {
        TextPaint paint = new TextPaint();
        if (spanned == null && text != null) {
            SpannableHelper.TextFormat textFormat = new SpannableHelper.TextFormat();
            textFormat.color = 0xff000000;
            textFormat.fontName = fontName;
            textFormat.fontStyle = parseFontStyle(fontStyle);
            // Typeface.BOLD is 1, so bold and bold-italic reduce the size by one density unit
            // while normal and italic do not; for example fontSize 30 at density 3 gives 27 for
            // bold.
            textFormat.size = (int) (fontSize - MistContext.density * (textFormat.fontStyle & Typeface.BOLD));
            if (!TextUtils.isEmpty(textFormat.fontName)) {
                // A resolved typeface is used directly; otherwise a family is created by name, and
                // if that throws the error is logged and the typeface stays unset.
                SpannableHelper.FontInfo fontInfo = SpannableHelper.selectFontName(mistItem.getMistContext().context, textFormat.fontName);
                if (fontInfo.typeface != null) {
                    textFormat.typeface = fontInfo.typeface;
                } else {
                    try {
                        textFormat.typeface = Typeface.create(fontInfo.fontName, textFormat.fontStyle);
                    } catch (Throwable e) {
                        KbdLog.e("error occur while create Typeface. font=" + fontInfo.fontName + " style=" + textFormat.fontStyle, e);
                    }
                }
            }
            spanned = SpannableHelper.fromStringWithFormat(text, textFormat);
        }
        // The paint has no size set here, so sizing comes from the spans. No preview layout is
        // passed, and useNativeLayout is true, so the drawing test runs.
        Layout layout = createLayout(spanned, width == 0 ? Float.NaN : width, paint, null, true);
        // Height is the larger of the layout height and the bottom of its last line.
        return TextMeasureResult.create(layout, getLayoutWidth(layout), Math.max(layout.getHeight(), layout.getLineBottom(layout.getLineCount() - 1)), MistContext.density);
    }

    /**
     * Computes only a single-line width: unlike measure, it sets the paint size directly and does
     * no bold size reduction or typeface lookup. Height is reported as 0 and lines as 1, and
     * whichever of the two methods runs first builds the cached spanned.
     */
    public TextMeasureResult measureWidth() {
        if (spanned == null && text != null) {
            SpannableHelper.TextFormat textFormat = new SpannableHelper.TextFormat();
            textFormat.color = 0xff000000;
            textFormat.fontName = fontName;
            textFormat.fontStyle = parseFontStyle(fontStyle);
            textFormat.size = fontSize;
            spanned = SpannableHelper.fromStringWithFormat(text, textFormat);
        }
        TextPaint paint = new TextPaint();
        paint.setTextSize(fontSize);
        DesiredWidthInfo textWidthInfo = getTextWidth(spanned, paint, width == 0 ? Float.NaN : width, false);
        TextMeasureResult result = new TextMeasureResult();
        result.width = textWidthInfo.textWidth;
        result.height = 0;
        result.lines = 1;
        return result;
    }


    public Layout createLayout(Spanned spanned,float expectedWidth,
                                      TextPaint textPaint, Layout previewLayout, boolean useNativeLayout) {
        // A null Spanned is measured as empty text.
        Spanned inflated = spanned == null ? new SpannableString("") : spanned;

        // A fixed width set on this object takes precedence over the expected width passed in.
        float width = this.width == 0 ? expectedWidth : this.width;
        if (previewLayout != null) {
            // The preview is reused only at scale 1, when its width (including the extra pixel
            // from getLayoutWidth) fits, it has a single line and the last pass did not ellipsize.
            // With a NaN width both comparisons are false, so it is never reused.
            if (Float.compare(this.textScale, 1f) == 0) {
                float layoutWidth = getLayoutWidth(previewLayout);
                if ((layoutWidth < width || Float.compare(layoutWidth, width) == 0)
                        && previewLayout.getLineCount() < 2 && !this.ellipsized) {
                    return previewLayout;
                }
            }
        }

        // Always called with ellipsized false, so the desired width of the text is actually
        // measured.
        DesiredWidthInfo desiredTextWidth = getTextWidth(inflated, textPaint, width, false);
        float textWidth = desiredTextWidth.textWidth;
        this.ellipsized = desiredTextWidth.ellipsized;
        // Rounded up and clamped to zero or more; for example 120.3 becomes 121.
        int finalTextWidth = Math.max(0, (int) Math.ceil(textWidth));
        BoringLayout.Metrics boring = null;
        if (this.textLines == 1) {
            // Below Android M the helper gets the measured desired width; otherwise the platform
            // check is used. Either way null means the text is not boring and a static layout is
            // built.
            boring = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ?
                    LayoutMeasureUtil.isBoring(inflated, textPaint, desiredTextWidth.originWidth)
                    : BoringLayout.isBoring(inflated, textPaint);
        }
        Layout layout;
        // Line spacing is stored in dp-like units and scaled by density as extra spacing, while
        // the spacing multiplier stays 1.0.
        float scale = MistContext.density;
        if (boring != null) {
            layout = BoringLayout.make(inflated, textPaint, finalTextWidth, getAlignment(), 1.0f, lineSpacing * scale,
                    boring, includePad, ellipsizeMode, finalTextWidth);
            canDraw = true;
        } else if (this.ellipsizeMode == TextUtils.TruncateAt.END) {
            layout = StaticLayoutHelper.make(inflated, 0, inflated.length(), textPaint, finalTextWidth, getAlignment(), 1.0f,
                    lineSpacing * scale, includePad, ellipsizeMode , finalTextWidth, this.textLines, TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);
            canDraw = true;
        } else {
            layout = StaticLayoutHelper.getStaticLayoutNoMaxLines(inflated, 0, inflated.length(), textPaint, finalTextWidth, getAlignment(), 1.0f,
                    lineSpacing * scale, includePad, ellipsizeMode, finalTextWidth);
            canDraw = false;
        }

        // The drawing test runs only for layouts already marked drawable and only when the caller
        // asks for it.
        if (this.canDraw && useNativeLayout) {
            this.canDraw = tryDraw(layout);
        }
        return layout;
    }

    /**
     * Draws into the blank canvas; any Exception marks the layout not drawable, while Errors are
     * not caught.
     */
    private boolean tryDraw(Layout layout) {
        boolean canDraw = true;
        try {
            layout.draw(measureCanvas);
        } catch (Exception e) {
            canDraw = false;
        }
        return canDraw;
    }

    float getLayoutWidth(Layout layout) {
        int layoutLineCount = this.textLines != MistTextLayout.UNSET ? Math.min(this.textLines, layout.getLineCount()) : layout.getLineCount();
        float textWidth = layout.getLineWidth(0);
        for (int i = 1; i < layoutLineCount; i++) {
            float width = layout.getLineWidth(i);
            if (width > textWidth) {
                textWidth = width;
            }
        }
        return Math.max(textWidth, layout.getWidth()) + 1.0f;
    }

    /**
     * When ellipsized is passed as true, the given width is used as is and originWidth stays 0.
     * Otherwise the desired width is kept if the target is undefined or wider; else it is clamped,
     * for example width 100 with desired 140 gives 100 and ellipsized true.
     */
    DesiredWidthInfo getTextWidth(Spanned s, TextPaint textPaint, float width, boolean ellipsized) {
        DesiredWidthInfo info = new DesiredWidthInfo();
        if (ellipsized) {
            info.textWidth = width;
        } else {
            float desired = Layout.getDesiredWidth(s, textPaint);
            info.originWidth = desired;
            // If text dimension is wrap_content, we should also make staticLayout wrap_content.
            if (FlexDimension.isUndefinedOrAuto(width) || desired < width) {
                info.textWidth = desired;
                info.ellipsized = false;
            } else {
                info.textWidth = width;
                info.ellipsized = true;
            }
        }
        return info;
    }

    /**
     * originWidth is the unclamped desired width, textWidth the width to lay out at, and
     * ellipsized whether clamping happened.
     */
    static class DesiredWidthInfo {
        float originWidth = 0;
        float textWidth = 0;
        boolean ellipsized = false;
    }


    /**
     * Only the exact lowercase values map to a style; null or any other string gives
     * Typeface.NORMAL.
     */
    public static int parseFontStyle(String fontStyle) {
        int style = Typeface.NORMAL;
        if (fontStyle == null) {
            return style;
        }
        switch (fontStyle) {
            case "bold":
                style = Typeface.BOLD;
                break;
            case "italic":
                style = Typeface.ITALIC;
                break;
            case "bold-italic":
                style = Typeface.BOLD_ITALIC;
                break;
            default:
                break;
        }
        return style;
    }

    @Override
    public FunctionExecutor getVisitor() {
        return VISITOR;
    }
}
