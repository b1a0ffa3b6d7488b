/*
 * Turns text attributes into a laid-out, drawable text element of a flex layout tree. Parser
 * classes write attribute values into this node's public fields. onBeforeLayout rebuilds the
 * Spanned text and a configured MistTextLayout, and the flex engine then calls onMeasure and
 * onBaseline through the IMeasure hook. onPostLayout fixes the final Layout and either draws a
 * shrink-to-fit bitmap or snapshots ContentParams. getContent or getView then reads that shared
 * state (layout, measureSize, textBitmap, contentParams) to build a TextDrawable or a
 * MistTextView, so the calls must come in this order.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.bytecode.Length;
import com.lorrezo.android.mist.flex.node.AbsAttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.IContent;
import com.lorrezo.android.mist.flex.node.LayoutResult;
import com.lorrezo.android.mist.flex.node.RasterizeSupport;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.flex.node.pool.TextComponent;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.plugin.interaction.IInteractionMeasurer;
import com.lorrezo.android.mist.util.BackgroundUtil;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.FlutterUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;
import com.lorrezo.android.mist.util.ValueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DisplayTextNode extends DisplayNode implements View.OnTouchListener, DisplayFlexNode.IMeasure, IContent {
    /**
     * Name-keyed parsers for attributes outside the style providers, read by
     * getExtendsAttributeParser: "max-lines" is handled exactly like "lines", and "on-link"
     * registers a node event.
     */
    static Map<String, AttributeParser<? extends DisplayNode>> sExtendsAttributeParsers = new HashMap<String, AttributeParser<? extends DisplayNode>>() {
        {
            put("max-lines", new LinesParser());
            put("on-link", DisplayNode.NODE_EVENT_PARSER);
        }
    };
    /**
     * Stateless shared instances: the numeric-id switch and the string-key provider both return
     * these, so one object parses for every text node.
     */
    final static TextAttributeParser TEXT_PARSER = new TextAttributeParser();
    final static HtmlAttributeParser HTML_ATTRIBUTE_PARSER = new HtmlAttributeParser();
    final static FontSizeParser FONT_SIZE_PARSER = new FontSizeParser();
    final static FontStyleParser FONT_STYLE_PARSER = new FontStyleParser();
    final static FontNameParser FONT_NAME_PARSER = new FontNameParser();
    final static FontColorParser FONT_COLOR_PARSER = new FontColorParser();
    final static AlignmentParser ALIGNMENT_PARSER = new AlignmentParser();
    final static VerticalAlignmentParser VERTICAL_ALIGNMENT_PARSER = new VerticalAlignmentParser();
    final static EllipsizeModeParser ELLIPSIZE_MODE_PARSER = new EllipsizeModeParser();
    final static LetterSpacingParser LETTER_SPACING_PARSER = new LetterSpacingParser();
    final static LineSpacingParser LINE_SPACING_PARSER = new LineSpacingParser();
    final static LinesParser LINES_PARSER = new LinesParser();
    final static AdjustsFontSizeParser ADJUSTS_FONT_SIZE_PARSER = new AdjustsFontSizeParser();
    final static AdjustsAlignmentParser ADJUSTS_ALIGNMENT_PARSER = new AdjustsAlignmentParser();
    final static TextDecorationParser TEXT_DECORATION_PARSER = new TextDecorationParser();
    final static FontWeightParser FONT_WEIGHT_PARSER = new FontWeightParser();
    final static LineHeightParser LINE_HEIGHT_PARSER = new LineHeightParser();

    /**
     * Default font size in pixels, shared by all nodes and overwritten by every constructor with
     * that node's density, so it holds the value of the most recently constructed node;
     * FontSizeParser and StyleText read it.
     */
    public static float sDefaultFontSize;

    /**
     * Resolves style keys, including aliases such as "font-name" and "mini-scale-factor", to the
     * shared parsers.
     */
    protected static AttributeParserProvider sTextNodeStyleParserProvider = new TextAttributeParserProvider();
    /**
     * Paint used for every layout this node builds; letter spacing is set by its parser, and text
     * size is set in onBeforeLayout before any layout is made.
     */
    private final TextPaint textPaint = new TextPaint();
    /**
     * Index 0 holds the normal text and the optional index 1 the pressed text; html text, when
     * present, takes priority over this array.
     */
    public String[] rawText;
    public String[] rawHtmlText;
    /**
     * Built from rawHtmlText or rawText in onBeforeLayout, with the same length as its source.
     * Only text[0] is laid out; text[1] is swapped in by onTouch.
     */
    public Spanned[] text;
    //only used for flutter
    public StyleText[][] styleTextArrays;
    /**
     * Defaults used when no attribute overrides them. textLines equal to Integer.MAX_VALUE means
     * unlimited lines, and an adjustsFontSize below 1 turns on shrink-to-fit with that minimum
     * scale.
     */
    public TextUtils.TruncateAt ellipsizeMode = TextUtils.TruncateAt.END;
    public String fontName;
    public float textLineSpacing = 0f;
    public float letterSpacing = 0f;
    public int textLines = 1;
    public float adjustsFontSize = 1f;

    /**
     * Used for the text colour unless colors is non-null, which takes precedence in both view
     * paths.
     */
    public Integer color = Color.BLACK;
    public ColorStateList colors = null;
    /**
     * Gravity constants; getAlignment and getAlignmentInt convert these for Layout and for the
     * view.
     */
    public int alignment = Gravity.LEFT;
    public int alignmentVertical = Gravity.CENTER_VERTICAL;
    /**
     * Font size in pixels; the constructor rounds the default up, and shrink-to-fit multiplies
     * this field in place.
     */
    public int fontSize;
    public int fontStyle = Typeface.NORMAL;
    public String lineBreakMode;

    /**
     * Set to 0, 1 or 2 by AdjustsAlignmentParser and passed to the view and to the shrink-to-fit
     * drawable.
     */
    public int adjustsAlignment = Gravity.NO_GRAVITY;
    /**
     * layout is the last Layout built for text[0], and measureSize is its measured result. Both
     * are cleared in onBeforeLayout and rebuilt by measurement or onPostLayout.
     */
    private Layout layout;
    private MistTextLayout textLayout;
    /**
     * Snapshot of padding, bounds and translation taken after layout; null on the shrink-to-fit
     * path until getContent creates it.
     */
    private volatile ContentParams contentParams;
    private float[] measureSize = new float[2];
    /**
     * Maps each trial Layout built during measurement to its measured size; onPostLayout clears
     * it.
     */
    private HashMap<Layout, float[]> measureCache = new HashMap<Layout, float[]>();
    /**
     * The previous bitmap is kept in lastTextBitmap so the next shrink-to-fit pass can reuse it
     * when its size is unchanged.
     */
    private Bitmap textBitmap = null;
    private Bitmap lastTextBitmap = null;
    /**
     * True only when onPostLayout actually reduced fontSize on this pass.
     */
    private boolean fontSizeAdjusted = false;
    public TextDecorationParser.DecorationType textDecoration = TextDecorationParser.DecorationType.NONE;

    /**
     * Parsers for CSS-style keys written inline; a narrower set than sTextNodeStyleParserProvider,
     * without aliases.
     */
    private static AttributeParserProvider inlineStyleParserProvider = new AttributeParserProvider() {
        Map<String, AttributeParser<? extends DisplayNode>> parserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>(8) {{
            put("text-align", new AlignmentParser());
            put("text-decoration", new TextDecorationParser());
            put("font-family", new FontNameParser());
            put("font-size", new FontSizeParser());
            put("font-style", new FontStyleParser());
            put("color", new FontColorParser());
            put("font-weight", new FontWeightParser());
            put("line-height", new LineHeightParser());
       }};

        @Override
        public AttributeParser getAttributeParser(String key) {
            return parserMap.get(key);
        }
    };

    // line height
    public Integer lineHeight = null;
    public FlexDimension lineHeightDimen = null;
    public Float lineHeightMultiplier = null;

    /**
     * Registers this node as its flex node's measure callback, so the layout engine calls
     * onMeasure and onBaseline. The default size is 16 or 12 times density, so at density 3 it is
     * 48 px in AppX and 36 px otherwise.
     */
    public DisplayTextNode(MistContext context) {
        super(context, true);
        alignmentVertical = getMistContext().isAppX() ? Gravity.TOP : Gravity.CENTER_VERTICAL;
        sDefaultFontSize = (context.isAppX() ? 16 : 12) * density;
        fontSize = (int) Math.ceil(sDefaultFontSize);
        mFlexNode.setMeasureImpl(this);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Fires the node's "on-link" template event with the clicked URL under the "link" key.
     */
    public void onLinkClick(View view, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("link", url);
        triggerTemplateEvent(view, "on-link", params, null);
    }

    /**
     * Resets per-pass layout state and rebuilds text and textLayout from the current fields; it
     * must run before any measure call. It is also re-entered from onPostLayout with a null
     * argument after a font shrink.
     */
    @Override
    public void onBeforeLayout(ViewPortParam vp) {
        setVisibility();
        updateNodeEventKey();

        textLayout = null;
        layout = null;
        measureSize = null;

        // The old bitmap is saved for reuse, and the scale flag is reset so each pass starts
        // unscaled.
        lastTextBitmap = textBitmap;
        textBitmap = null;
        fontSizeAdjusted = false;
        boolean isFlutter = FlutterUtil.isFlutter(getMistContext());
        // Each html string is converted to spans; in Flutter mode a parallel array of style runs
        // is built as well.
        if (rawHtmlText != null && rawHtmlText.length > 0) {
            text = new Spanned[rawHtmlText.length];
            if (isFlutter) {
                styleTextArrays = new StyleText[rawHtmlText.length][];
            }
            for (int i = 0; i < rawHtmlText.length; i++) {
                SpannableHelper.FromHtmlExResult fromHtmlExResult = SpannableHelper.fromHtmlEx(rawHtmlText[i], this, null);
                text[i] = fromHtmlExResult.spannable;
                if (isFlutter) {
                    styleTextArrays[i] = buildStyleTexts(text[i].toString(), fromHtmlExResult.opList);
                    // With no html ops, buildStyleTexts returns null, so the whole string becomes
                    // a single run carrying the node's own style.
                    if (styleTextArrays[i] == null && null != text[i]) {
                        styleTextArrays[i] = new StyleText[1];
                        styleTextArrays[i][0] = new StyleText();
                        styleTextArrays[i][0].text = text[i].toString();
                        applyNodeStyle(styleTextArrays[i][0], this);
                    }
                }
            }
        } else if (rawText != null && rawText.length > 0) {
            text = new Spanned[rawText.length];
            if (isFlutter) {
                styleTextArrays = new StyleText[rawText.length][];
            }
            for (int i = 0; i < rawText.length; i++) {
                text[i] = SpannableHelper.fromTextCSSNode(rawText[i], this);
                if (isFlutter) {
                    styleTextArrays[i] = new StyleText[1];
                    styleTextArrays[i][0] = new StyleText();
                    styleTextArrays[i][0].text = text[i].toString();
                    applyNodeStyle(styleTextArrays[i][0], this);
                }
            }
        } else {
            // With no text at all there is still one empty entry, so later code can read text[0]
            // without a length check.
            text = new Spanned[] {new SpannableString("")};
            if (isFlutter) {
                styleTextArrays = new StyleText[1][];
                styleTextArrays[0] = new StyleText[1];
                styleTextArrays[0][0] = new StyleText();
                styleTextArrays[0][0].text = text[0].toString();
                applyNodeStyle(styleTextArrays[0][0], this);
            }
        }

        textPaint.setTextSize(fontSize); // Must set before compute.
        // Line height turns into extra vertical padding. realTextHeight is the paint's line
        // spacing minus the top-to-ascent gap: with spacing 40, ascent -30 and top -34, it is 40 -
        // 4 = 36.
        if(lineHeightMultiplier != null || lineHeightDimen != null){
            Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
            int realTextHeight = textPaint.getFontMetricsInt(fontMetricsInt) - (fontMetricsInt.ascent - fontMetricsInt.top);
            if(lineHeightMultiplier != null){
                // For example, realTextHeight 36 with multiplier 1.5 gives a lineHeight of 54.
                lineHeight = Math.round(realTextHeight * lineHeightMultiplier);
            }else{
                if(lineHeightDimen != null){
                    // Type 1 is converted to pixels by density. Type 2 is a percentage, so a value
                    // of 150 with a text height of 36 gives 54.
                    if(lineHeightDimen.type == 1){
                        lineHeight = lineHeightDimen.getValuePx(density);
                    }else if(lineHeightDimen.type == 2){
                        // percentage of the measured text height
                        lineHeight = Math.round(realTextHeight * (lineHeightDimen.value / 100f));
                    }
                }
            }
            // textLineSpacing is stored in dp. With lineHeight 54, text height 36 and density 3,
            // it is (54 - 36) / 3 = 6 dp, so 3 dp goes into the top padding and 3 dp into the
            // bottom. This replaces any parsed line-spacing value and any top or bottom padding.
            if(lineHeight != null){
                // split the extra spacing into top and bottom padding
                textLineSpacing = (lineHeight - realTextHeight) / density;
                float line_spacing = textLineSpacing / 2;
                if(getFlexNode().padding[1] != null){
                    getFlexNode().padding[1].type = 1;
                    getFlexNode().padding[1]. value = line_spacing;
                }else{
                    getFlexNode().padding[1] = new FlexDimension(line_spacing, 1);
                }
                if(getFlexNode().padding[3] != null){
                    getFlexNode().padding[3].type = 1;
                    getFlexNode().padding[3]. value = line_spacing;
                }else{
                    getFlexNode().padding[3] = new FlexDimension(line_spacing, 1);
                }
                // Pushes the changed padding to the underlying flex node so the coming measurement
                // includes it.
                getFlexNode().updateNativeNode();
            }
        }

        // Only text[0] is configured for layout. Font padding is left out when a line height is
        // set, because the padding computed above already supplies the extra space.
        textLayout = new MistTextLayout(getMistContext().getMistItem(), text[0]);
        textLayout.setIncludepad(lineHeight != null ? false : true);
        textLayout.setEllipsizeMode(ellipsizeMode);
        textLayout.setTextLines(textLines);
        textLayout.setTextLineSpacing(textLineSpacing);
        textLayout.setAlignment(getAlignment());
    }

    @Override
    public void onPostLayout() {
        super.onPostLayout();

        if (null == layoutResult) {
            layoutResult = new LayoutResult();
            KbdLog.w("MIST.TextNode :: layoutResult is null!");
        }

        // Shrink-to-fit: an unconstrained layout (NaN width) gives the natural width of the first
        // line for comparison.
        if (adjustsFontSize < 1f) {
            contentParams = null;
            LayoutResult layout = this.layoutResult;
            if (null == this.layout) {
                this.layout = textLayout.createLayout(text[0], Float.NaN, textPaint, null, RasterizeSupport.isSupport(this));
            }
            float[] preMeasureSize = readMeasureSize(this.layout);

            // The assigned size is in dp and converted to pixels. For example, 100 dp at density 3
            // gives 300 px; minus 30 px of padding that leaves 270, and against a natural width of
            // 360 the ratio is 0.75.
            float contentWidth = layout.size[0] * density;
            int paddingHorizontal = mFlexNode.paddingPx(0, density) + mFlexNode.paddingPx(2, density);
            float ratio = (contentWidth - paddingHorizontal) / this.layout.getLineRight(0);
            // This return skips measureCache.clear and leaves contentParams null for getContent to
            // fill.
            if (ratio >= 1) {
                // content fits. Dont do anything
                lastTextBitmap = textBitmap;
                textBitmap = null;

                return;
            } else if (ratio < adjustsFontSize) {
                // Too wide even at the minimum scale: shrink the font and lay out again.
                fontSize *= adjustsFontSize;
                onBeforeLayout(null);
                this.layout = textLayout.createLayout(text[0], layout.size[0] * density - paddingHorizontal, textPaint, this.layout, RasterizeSupport.isSupport(this));
                preMeasureSize = readMeasureSize(this.layout);
                fontSizeAdjusted = true;
            }
            measureSize = preMeasureSize;

            int w = Math.round(this.layout.getLineRight(0));
            int lastLine = Math.min(textLines, this.layout.getLineCount());
            lastLine = Math.max(lastLine - 1, 0);
            int h = Math.round(this.layout.getLineBottom(lastLine));
            // Only a bitmap of the same size is reused: after a font shrink the whole bitmap is
            // drawn, so a larger one would stretch the text.
            if (null == lastTextBitmap || lastTextBitmap.getWidth() != w || lastTextBitmap.getHeight() != h) {
                // Both sizes are clamped to at least 1 because Bitmap.createBitmap rejects zero
                // dimensions, for example for an empty first line.
                textBitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
            } else {
                textBitmap = lastTextBitmap;
                // A reused bitmap still holds the previous pass's pixels, so it is cleared before
                // drawing.
                textBitmap.eraseColor(Color.TRANSPARENT);
            }
            Canvas canvas = new Canvas(textBitmap);
            canvas.setDrawFilter(BorderManager.sAntiAliasFlags);
            this.layout.draw(canvas);
        } else {
            // Normal path: no bitmap is kept, and the layout is built at the content width in
            // pixels. ContentParams is taken now because it depends on this final layout.
            lastTextBitmap = textBitmap;
            textBitmap = null;

            LayoutResult layout = this.layoutResult;
            this.layout = textLayout.createLayout(text[0], layout.size[0] * density - mFlexNode.paddingPx(0, density) - mFlexNode.paddingPx(2, density), textPaint, this.layout, RasterizeSupport.isSupport(this));
            contentParams = new ContentParams();
        }

        // Cached entries belong to this pass's trial widths and are not valid for the next pass.
        measureCache.clear();
    }

    @Override
    public float onBaseline(float width, float height) {
        if (FlutterUtil.isFlutter(getMistContext())) {
            IInteractionMeasurer measurer = null;
            if (null != getMistContext() && null != getMistContext().getMistItem()) {
                measurer = getMistContext().getMistItem().getInteractionMeasurer();
            }
            if (null != measurer) {
                float[] size = measurer.measureText(width, height, styleTextArrays[0], textLines);
                if (null != size) {
                   return size[2];
                }
            }
        }

        // A layout is built from the given width only when measurement has not already created
        // one.
        if(layout == null){
           layout = textLayout.createLayout(text[0],width * density, textPaint, this.layout,RasterizeSupport.isSupport(this));
        }
        // This local density shadows the field for the rest of the method.
        float density = getMistContext().getDisplayInfo().getDensity();
        int paddingBottom = mFlexNode.paddingPx(3, density);
        int bottom;
        int baseline;
        // When lines are clipped, the bottom is that of the last visible line. For example, with 2
        // of 4 lines, a line-1 bottom of 80, a baseline of 30, padding 6 and density 3, the result
        // is (80 - 30 + 6) / 3 ≈ 18.67.
        if(textLines != Integer.MAX_VALUE && textLines < layout.getLineCount()){
            bottom = layout.getLineBottom(textLines - 1);
            baseline = layout.getLineBaseline(0);
        }else{
            bottom = layout.getHeight();
            baseline = layout.getLineBaseline(0);
        }
        return  1.0f * (bottom - baseline + paddingBottom) / density;
    }

    @Override
    public float[] onMeasure(float width, float height) {
        // Empty text measures as zero without building a layout.
        if (text == null || text.length == 0 || text[0].length() == 0) {
            return new float[]{0, 0};
        }

        if (FlutterUtil.isFlutter(getMistContext())) {
            IInteractionMeasurer measurer = null;
            if (null != getMistContext() && null != getMistContext().getMistItem()) {
                measurer = getMistContext().getMistItem().getInteractionMeasurer();
            }
            if (null != measurer) {
                float[] size = measurer.measureText(width, height, styleTextArrays[0], textLines);
                if (null != size) {
                    return new float[]{size[0], size[1], size[2]};
                }
            }
        }

        // Shrink-to-fit measures at natural width; onPostLayout deals with overflow later.
        if (adjustsFontSize < 1) {
            width = Float.NaN;
        }
        // A non-positive width reuses the last result. NaN fails this comparison, so unconstrained
        // requests still build a layout.
        if (width <= 0 && this.layout != null) {
           return measureSize;
        }
        Layout layout = textLayout.createLayout(text[0], width * density, textPaint, this.layout,
                RasterizeSupport.isSupport(this));
        // If createLayout hands back the current layout, nothing changed and the stored size is
        // reused.
        if(this.layout == layout){
            return measureSize;
        }
        this.layout = layout;
        // Sizes are cached per Layout object, so repeated trial widths that yield the same Layout
        // skip re-reading it.
        measureSize = measureCache.get(this.layout);
        if (measureSize == null) {
            measureSize = readMeasureSize(this.layout);
            measureCache.put(this.layout, measureSize);
        }

        return measureSize;
    }

    /**
     * Builds the measure result from the widest visible line, the height and the first baseline.
     * When lines are clipped, the height passed is the larger of the full layout height and the
     * last visible line's bottom.
     */
    float[] readMeasureSize(Layout layout){
        float lineWidth = getLayoutWidth(layout);
        if(textLines != Integer.MAX_VALUE && textLines < layout.getLineCount()){
            return LayoutMeasureUtil.measureResult(lineWidth, Math.max(layout.getHeight(), layout.getLineBottom(textLines - 1)), layout.getLineBaseline(0), density);
        }else{
            return LayoutMeasureUtil.measureResult(lineWidth, layout.getHeight(), layout.getLineBaseline(0), density);
        }
    }

    /**
     * Returns the widest of the first min(textLines, lineCount) lines plus 1 px. For example, line
     * widths 100.4 and 120.2 give 121.2.
     */
    float getLayoutWidth(Layout layout){
        int lineCount;
        if(textLines != Integer.MAX_VALUE){
            lineCount = Math.min(textLines, layout.getLineCount());
        }else{
            lineCount = layout.getLineCount();
        }
        float width = layout.getLineWidth(0);
        for(int i = 1 ; i < lineCount; i++){
            float w = layout.getLineWidth(i);
            if(w > width){
                width = w;
            }
        }
        return width + 1;
    }
    @Override
    public Object viewTypeKey() {
        return MistTextView.class;
    }

    @Override
    protected View createView(Context context) {
        return new MistTextView(context);
    }

    @Override
    protected void onViewReused(Context context, ViewGroup container, View view, boolean attached) {
        if(!attached){
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        MistTextView tv = (MistTextView) view;
        tv.setPadding(mFlexNode.paddingPx(0, density), mFlexNode.paddingPx(1, density),
                mFlexNode.paddingPx(2, density), mFlexNode.paddingPx(3, density));
        // From here on, density is the display metrics density; the padding above used the node's
        // field.
        float density = dm.density;

        tv.setText(text != null && text.length > 0 ? text[0] : "");
        // The touch listener is needed only when a pressed text exists to swap in.
        if (text != null && text.length > 1) {
            tv.setOnTouchListener(this);
        } else {
            tv.setOnTouchListener(null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            tv.setLetterSpacing(letterSpacing);
        }
        // textLineSpacing is kept in dp, so it is scaled to pixels for the view.
        tv.setLineSpacing(textLineSpacing * density, 1.0f);
        // Any count other than 1, including Integer.MAX_VALUE for unlimited, goes to setLines.
        if (textLines == 1) {
            tv.setSingleLine(true);
        } else {
            tv.setSingleLine(false);
            tv.setLines(textLines);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        if (colors!=null) {
            tv.setTextColor(colors);
        } else {
            tv.setTextColor(color);
        }
        tv.setEllipsize(ellipsizeMode);
        tv.setGravity(getAlignmentInt());
        // Centred text alignment is used only when getAlignmentInt collapsed both axes to CENTER.
        tv.setTextAlignment(getAlignmentInt() == Gravity.CENTER ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_GRAVITY);
        // Hands the view the layout, scale state, bitmap and measured size produced by this node's
        // layout pass.
        tv.setLayout(layout);
        tv.setScale(adjustsFontSize, fontSizeAdjusted);
        tv.setDrawTextBitmap(textBitmap);
        tv.setMeasureSize(measureSize);
        tv.setAdjustsAligment(adjustsAlignment);
        // Only the decoration bits are changed; NONE clears them on a reused view.
        switch (textDecoration) {
            case UNDERLINE:
                tv.getPaint().setFlags((tv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case LINE_THROUGH:
                tv.getPaint().setFlags((tv.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG) | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case UNDERLINE_LINE_THROUGH:
                tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case NONE:
                tv.getPaint().setFlags(tv.getPaint().getFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
                break;
        }
    }

    @Override
    public View getView(Context context, ViewGroup container, View old) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        MistTextView tv = (MistTextView) super.getView(context, container, old);
        tv.setPadding(mFlexNode.paddingPx(0, density), mFlexNode.paddingPx(1, density),
                mFlexNode.paddingPx(2, density), mFlexNode.paddingPx(3, density));
        float density = dm.density;

        // Only html text can carry image spans; each one loads with the node's font size and no
        // drawable target.
        if (rawHtmlText != null && rawHtmlText.length > 0) {
            for (int i = 0; i < text.length; i++) {
                int spanSize = text[i].length();
                MistImageSpan[] imageSpans = text[i].getSpans(0, spanSize, MistImageSpan.class);
                for (MistImageSpan span : imageSpans) {
                    span.loadImage(getMistContext().env, null, fontSize);
                }
            }
        }

        tv.setText(text != null && text.length > 0 ? text[0] : "");
        if (text!=null && text.length>1) {
            tv.setOnTouchListener(this);
        } else {
            tv.setOnTouchListener(null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            tv.setLetterSpacing(letterSpacing);
        }
        tv.setLineSpacing(textLineSpacing * density, 1.0f);
        if (textLines == 1) {
            tv.setSingleLine(true);
        } else {
            tv.setSingleLine(false);
            tv.setLines(textLines);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        if (colors!=null) {
            tv.setTextColor(colors);
        } else {
            tv.setTextColor(color);
        }
        tv.setEllipsize(ellipsizeMode);
        tv.setGravity(getAlignmentInt());
        tv.setTextAlignment(getAlignmentInt() == Gravity.CENTER ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_GRAVITY);
        tv.setLayout(layout);
        tv.setScale(adjustsFontSize, fontSizeAdjusted);
        tv.setDrawTextBitmap(textBitmap);
        tv.setMeasureSize(measureSize);
        tv.setAdjustsAligment(adjustsAlignment);
        // The spacing is recomputed from the view's own paint. For example, lineHeight 54 with a
        // text height of 36 gives 18 px of added spacing, replacing the earlier setLineSpacing.
        // Font padding is turned off so it does not add height on top.
        if(lineHeight != null){
            Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
            int realTextHeight = tv.getPaint().getFontMetricsInt(fontMetricsInt) - (fontMetricsInt.ascent - fontMetricsInt.top);
            if(lineHeight > 0 && lineHeight != realTextHeight){
                tv.setLineSpacing(lineHeight - realTextHeight,1.0f);
                tv.setIncludeFontPadding(false);
            }
        }
        // As in onViewReused, only the underline and strike bits are changed, so other paint flags
        // survive.
        switch (textDecoration) {
            case UNDERLINE:
                tv.getPaint().setFlags((tv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case LINE_THROUGH:
                tv.getPaint().setFlags((tv.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG) | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case UNDERLINE_LINE_THROUGH:
                tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case NONE:
                tv.getPaint().setFlags(tv.getPaint().getFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
                break;
        }
        return tv;
    }

    @Override
    protected void updateUserInteractions(View view, ViewGroup container, boolean attach) {
        super.updateUserInteractions(view, container, attach);
        if (eventObjects != null && eventObjects.containsKey("on-link")) {
            ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        TextView textView = (TextView) v;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (text !=null && text.length>1) {
                textView.setText(text[1]);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (text !=null && text.length>1) {
                textView.setText(text[0]);
            }
        }
        return false;
    }

    @Override
    public AttributeParser getAttributeParser(int key) {
        switch (key) {
            case 52:
                return LINE_SPACING_PARSER;
            case 53:
                return LINES_PARSER;
            case 54:
                return HTML_ATTRIBUTE_PARSER;
            case 55:
            case 56:
                return ADJUSTS_FONT_SIZE_PARSER;
            case 57:
                return ADJUSTS_ALIGNMENT_PARSER;
            case 58:
                return ALIGNMENT_PARSER;
            case 59:
                return VERTICAL_ALIGNMENT_PARSER;
            case 60:
            case 61:
                return AttributeParser.SKIPPED_ATTRIBUTE_PARSER;
            case 62:
            case 63:
                return TEXT_PARSER;
            case 64:
                return FONT_COLOR_PARSER;
            case 65:
                return FONT_SIZE_PARSER;
            case 66:
                return FONT_NAME_PARSER;
            case 67:
                return FONT_STYLE_PARSER;
            default:
                return null;
        }
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        return sTextNodeStyleParserProvider;
    }

    @Override
    public AttributeParserProvider getInlineStyleAttributeParserProvider() {
        return inlineStyleParserProvider;
    }

    @Override
    protected AttributeParser getExtendsAttributeParser(String name) {
        return sExtendsAttributeParsers.get(name);
    }

    /**
     * String-key lookup used for style attributes; alias pairs map to the same parser, and unknown
     * keys return null.
     */
    public static class TextAttributeParserProvider implements AttributeParserProvider {

        TextAttributeParserProvider() {
        }

        @Override
        public AttributeParser getAttributeParser(String key) {
            switch (key) {
                case "text":
                    return TEXT_PARSER;
                case "html-text":
                    return HTML_ATTRIBUTE_PARSER;
                case "font-size":
                    return FONT_SIZE_PARSER;
                case "font-style":
                    return FONT_STYLE_PARSER;
                case "font-family":
                case "font-name":
                    return FONT_NAME_PARSER;
                case "color":
                    return FONT_COLOR_PARSER;
                case "alignment":
                case "text-align":
                    return ALIGNMENT_PARSER;
                case "vertical-alignment":
                    return VERTICAL_ALIGNMENT_PARSER;
                case "ellipsize-mode":
                    return ELLIPSIZE_MODE_PARSER;
                case "letter-spacing":
                    return LETTER_SPACING_PARSER;
                case "line-spacing":
                    return LINE_SPACING_PARSER;
                case "lines":
                    return LINES_PARSER;
                case "mini-scale-factor":
                case "adjusts-font-size":
                    return ADJUSTS_FONT_SIZE_PARSER;
                case "baseline-adjustment":
                case "adjusts-alignment":
                    return ADJUSTS_ALIGNMENT_PARSER;
                case "text-decoration":
                    return TEXT_DECORATION_PARSER;
                case "font-weight":
                    return FONT_WEIGHT_PARSER;
                case "line-height":
                    return LINE_HEIGHT_PARSER;
                default:
                    return null;
            }
        }
    }

    public static class TextAttributeParser implements AttributeParser<DisplayTextNode> {

        @Override
        public void parse(String attrKey, Object attrobj, DisplayTextNode node) {
            if(attrobj instanceof Map){
                Map<String, Object> statusMessage = (Map<String, Object>) attrobj;
                String fontContent = null;
                if(statusMessage.containsKey("active")){
                    fontContent = String.valueOf(statusMessage.get("active"));
                }else if(statusMessage.containsKey("highlighted")){
                    fontContent = String.valueOf(statusMessage.get("highlighted"));
                }
                Object varText = statusMessage.get("normal");
                if(!TextUtils.isEmpty(fontContent)){
                    node.rawText = new String[2];
                    node.rawText[1] = fontContent;
                }else{
                    node.rawText = new String[1];
                }
                node.rawText[0] = varText == null ? "" : String.valueOf(varText);

            }else if (attrobj instanceof Number) {
                node.rawText = new String[]{String.valueOf(TemplateExpressionUtil.autoNumber(((Number) attrobj)))};
            } else if (attrobj instanceof String || attrobj instanceof Boolean) {
                node.rawText = new String[]{String.valueOf(attrobj)};
            } else {
                node.rawText = new String[]{""};
            }
        }
    }

    public static class HtmlAttributeParser implements AttributeParser<DisplayTextNode> {

        HtmlAttributeParser() {
        }

        @Override
        public void parse(String attrKey, Object attrobj, DisplayTextNode node) {
            if (attrobj instanceof Map) {
                TemplateObject htmlMessage = (TemplateObject) attrobj;
                String fontContent = null;
                if (htmlMessage.containsKey("active")) {
                    fontContent = (String) htmlMessage.getValueAt("active");
                } else if (htmlMessage.containsKey("highlighted")) {
                    fontContent = (String) htmlMessage.getValueAt("highlighted");
                }
                if (!TextUtils.isEmpty(fontContent)) {
                    node.rawHtmlText = new String[2];
                    node.rawHtmlText[1] = fontContent;
                } else {
                    node.rawHtmlText = new String[1];
                }
                Object normal = htmlMessage.getValueAt("normal");
                node.rawHtmlText[0] = normal == null ? "" : String.valueOf(normal);
            } else {
                node.rawHtmlText = new String[]{String.valueOf(attrobj != null ? String.valueOf(attrobj) : "")};
            }
        }
    }

    public static class FontSizeParser implements AttributeParser<DisplayTextNode> {

        FontSizeParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if(attrobj instanceof Length){
                FlexDimension fontSize = null;
                Length newSize = (Length)attrobj;
                if(newSize.obj != null){
                    fontSize = (FlexDimension)newSize.obj;
                }else{
                    fontSize = FlexParseUtil.fromLength((Length)attrobj, node.getMistContext().isAppX());
                    newSize.obj = fontSize;
                }
                node.fontSize = fontSize.getValuePx(node.density);
                return;
            }
            FlexDimension fontSize = null;
            float defaultFontSize = DisplayTextNode.sDefaultFontSize / node.density;
            if (attrobj instanceof Number) {
                fontSize = new FlexDimension(((Number) attrobj).floatValue(), 1);
            } else {
                fontSize = FlexParseUtil.parseDimension(String.valueOf(attrobj), new FlexDimension(defaultFontSize, 1), node.getMistContext().isAppX());
            }
            node.fontSize = (int) Math.ceil(fontSize.getValuePx(node.density));
        }
    }

    public static class FontStyleParser implements AttributeParser<DisplayTextNode> {
        static final String[] STYLES = {"normal", "bold", "italic", "bold-italic"};
        static final HashMap<String, Integer> sFontStyleMap = new HashMap<String, Integer>() {{
            int len = STYLES.length;
            for (int i = 0; i < len; i++) {
                put(STYLES[i], i);
            }
        }};

        FontStyleParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if (attrobj instanceof Number) {
                int fontStyle = ((Number)attrobj).intValue();
                if (fontStyle == 536) {
                    node.fontStyle = 0;
                    return;
                } else if (fontStyle == 544) {
                    node.fontStyle = 1;
                    return;
                } else if (fontStyle == 547) {
                    node.fontStyle = 2;
                    return;
                } else if (fontStyle == 548) {
                    node.fontStyle = 3;
                    return;
                }
            }
            node.fontStyle = sFontStyleMap.containsKey(attrobj) ? sFontStyleMap.get(attrobj) : 0;
        }
    }

    public static class FontNameParser implements AttributeParser<DisplayTextNode> {

        FontNameParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            node.fontName = String.valueOf(attrobj);
        }
    }

    public static class FontColorParser implements AttributeParser<DisplayTextNode> {

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if (attrobj instanceof Number) {
                node.color = ((Number) attrobj).intValue();
            } else if (attrobj instanceof Map) {
                TemplateObject stateColor = (TemplateObject) attrobj;
                Set<Map.Entry<String, Object>> set = stateColor.entrySet();
                List<BackgroundUtil.StateInfo> states = new ArrayList<>();
                for(Map.Entry<String, Object> entry:set) {
                    int[] stateid = BackgroundUtil.STATE_IDS_MAP.get(entry.getKey());
                    int valueColor = FlexParseUtil.getHtmlColor(String.valueOf(entry.getValue()), node.getMistContext().isAppX());
                    if (stateid != null) {
                        states.add(new BackgroundUtil.StateInfo(stateid, Integer.valueOf(valueColor)));
                    }
                }
                node.colors = BackgroundUtil.createColorStateList(states);
            } else if (attrobj instanceof String) {
                node.color = FlexParseUtil.getHtmlColor((String) attrobj, node.getMistContext().isAppX());
            } else {
                KbdLog.d("attr:" + attrId + " value:" + JSON.toJSONString(attrobj));
            }
        }
    }

    public static class AlignmentParser implements AttributeParser<DisplayTextNode> {
        static Map<String, Integer> sAlignmentMap = new HashMap<String, Integer>();

        /**
         * Each construction refills the shared static map with the same three entries.
         */
        AlignmentParser() {
            sAlignmentMap.put("left", Gravity.LEFT);
            sAlignmentMap.put("center", Gravity.CENTER_HORIZONTAL);
            sAlignmentMap.put("right", Gravity.RIGHT);
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            // A Number that matches none of the codes leaves alignment unchanged, while an unknown
            // string resets it to LEFT.
            if (attrobj instanceof Number) {
                int alignment = ((Number)attrobj).intValue();
                if (alignment == 522) {
                    node.alignment = Gravity.LEFT;
                } else if (alignment == 502) {
                    node.alignment = Gravity.CENTER_HORIZONTAL;
                } else if (alignment == 523) {
                    node.alignment = Gravity.RIGHT;
                }
            } else {
                node.alignment = sAlignmentMap.containsKey(attrobj) ? sAlignmentMap.get(attrobj) : Gravity.LEFT;
            }
        }
    }

    public static class VerticalAlignmentParser implements AttributeParser<DisplayTextNode> {
        static Map<String, Integer> sVerticalAlignmentMap = new HashMap<String, Integer>() {{
            put("top", Gravity.TOP);
            put("center", Gravity.CENTER_VERTICAL);
            put("bottom", Gravity.BOTTOM);
        }};

        VerticalAlignmentParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if (attrobj instanceof Number) {
                int alignment = ((Number)attrobj).intValue();
                if (alignment == 520) {
                    node.alignmentVertical = Gravity.TOP;
                } else if (alignment == 502) {
                    node.alignmentVertical = Gravity.CENTER_VERTICAL;
                } else if (alignment == 521) {
                    node.alignmentVertical = Gravity.BOTTOM;
                }
            } else if (sVerticalAlignmentMap.containsKey(attrobj)) {
                node.alignmentVertical = sVerticalAlignmentMap.get(attrobj);
            } else {
                node.alignmentVertical = node.getMistContext().isAppX() ? Gravity.TOP : Gravity.CENTER_VERTICAL;
            }
        }
    }

    public static class EllipsizeModeParser implements AttributeParser<DisplayTextNode> {
        static Map<String, TextUtils.TruncateAt> sEllipsizeModeMap = new HashMap<String, TextUtils.TruncateAt>() {{
            put("head", TextUtils.TruncateAt.START);
            put("middle", TextUtils.TruncateAt.MIDDLE);
            put("tail", TextUtils.TruncateAt.END);
        }};

        EllipsizeModeParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if(attrobj instanceof Number){
                int mode = ((Number)attrobj).intValue();
                switch (mode){
                    case 533:
                        node.ellipsizeMode = TextUtils.TruncateAt.START;
                        break;
                    case 534:
                        node.ellipsizeMode = TextUtils.TruncateAt.MIDDLE;
                        break;
                    case 535:
                        node.ellipsizeMode = TextUtils.TruncateAt.END;
                        break;
                }
            } else {
                node.ellipsizeMode = sEllipsizeModeMap.get(attrobj);
            }
        }
    }

    public static class LetterSpacingParser implements AttributeParser<DisplayTextNode> {

        LetterSpacingParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            node.letterSpacing = attrobj instanceof Number ? ((Number)attrobj).floatValue() : ValueUtils.parseFloat(String.valueOf(attrobj), 0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                node.textPaint.setLetterSpacing(node.letterSpacing);
            }
        }
    }

    public static class LineSpacingParser extends AbsAttributeParser<DisplayTextNode> {

        LineSpacingParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            node.textLineSpacing = attrobj instanceof Number ? ((Number)attrobj).floatValue() : ValueUtils.parseFloat(String.valueOf(attrobj), 0f);
        }
    }

    public static class LinesParser implements AttributeParser<DisplayTextNode> {

        LinesParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if (attrobj instanceof  Number) {
                int line = (int)Math.round(((Number)attrobj).doubleValue());
                node.textLines = line <= 0 ? Integer.MAX_VALUE : line;
            } else {
                int line = ValueUtils.parseIntValue(String.valueOf(attrobj), 1);
                node.textLines = line <= 0 ? Integer.MAX_VALUE : line;
            }
        }
    }

    public static class AdjustsFontSizeParser implements AttributeParser<DisplayTextNode> {

        AdjustsFontSizeParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if (attrobj instanceof Boolean) {
                if (node.adjustsFontSize >= 1) {
                    node.adjustsFontSize = (Boolean) attrobj ? 0 : 1f;
                }
            } else if (attrobj instanceof Number) {
                node.adjustsFontSize = ((Number)attrobj).floatValue();
            } else {
                node.adjustsFontSize = ValueUtils.parseFloat(String.valueOf(attrobj), 0);
            }
        }
    }

    public static class AdjustsAlignmentParser implements AttributeParser<DisplayTextNode> {
        static final String[] KEYS = {"none", "baseline", "center"};
        static final HashMap<String, Integer> sAdjustsAlignmentMap = new HashMap<String, Integer>() {{
            int len = KEYS.length;
            for (int i = 0; i < len; i++) {
                put(KEYS[i], i);
            }
        }};

        AdjustsAlignmentParser() {
        }

        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if (attrobj instanceof Number) {
                int value = ((Number) attrobj).intValue();
                if (value == 502) {
                    node.adjustsAlignment = 2;
                    return;
                } else if (value == 507) {
                    node.adjustsAlignment = 1;
                    return;
                } else if (value == 515) {
                    node.adjustsAlignment = 0;
                    return;
                }
            }

            node.adjustsAlignment = sAdjustsAlignmentMap.containsKey(attrobj) ? sAdjustsAlignmentMap.get(attrobj) : 0;
        }
    }

    public static class TextDecorationParser implements AttributeParser<DisplayTextNode> {
        static final HashMap<String, DecorationType> sTextDecorationMap = new HashMap<String, DecorationType>() {{
            for (DecorationType type : DecorationType.values()) {
                put(type.nativeString, type);
            }
        }};

        TextDecorationParser() {
        }

        /**
         * nativeString is the exact attribute text for each type, so a combined decoration must be
         * written as "underline line-through" with one space.
         */
        enum DecorationType {
            NONE("none"),
            UNDERLINE("underline"),
            LINE_THROUGH("line-through"),
            UNDERLINE_LINE_THROUGH("underline line-through");

            final String nativeString;

            DecorationType(String nativeString) {
                this.nativeString = nativeString;
            }
        }

        @Override
        public void parse(String attrKey, Object attrObj, DisplayTextNode node) {
            node.textDecoration = sTextDecorationMap.containsKey(String.valueOf(attrObj)) ? sTextDecorationMap.get(String.valueOf(attrObj)) : DecorationType.NONE;
        }
    }

    public static class FontWeightParser implements AttributeParser<DisplayTextNode> {
        /**
         * Writes fontStyle, so font-weight and font-style overwrite each other, whichever is
         * parsed last wins. Weight names and numeric strings from "100" to "500" give normal and
         * "600" to "900" give bold. Number objects miss the String keys and give NORMAL.
         */
        final static String[] WEIGHTS = {"normal", "bold"};
        final static String[] NORMAL_WEIGHTS = {"100", "200", "300", "400", "500"};
        final static String[] BOLD_WEIGHTS = {"600", "700", "800", "900"};
        final static HashMap<String, Integer> sFontWeightMap = new HashMap<String, Integer>(16) {{
            for (int i = 0, len = WEIGHTS.length; i < len; i++) {
                put(WEIGHTS[i], i);
            }
            for (int i = 0, len = NORMAL_WEIGHTS.length; i < len; i++) {
                put(NORMAL_WEIGHTS[i], 0);
            }
            for (int i = 0, len = BOLD_WEIGHTS.length; i < len; i++) {
                put(BOLD_WEIGHTS[i], 1);
            }
        }};

        FontWeightParser() {
        }

        @Override
        public void parse(String attrKey, Object attrObj, DisplayTextNode node) {
            node.fontStyle = sFontWeightMap.containsKey(attrObj) ? sFontWeightMap.get(attrObj) : Typeface.NORMAL;
        }
    }

    public static class LineHeightParser extends AbsAttributeParser<DisplayTextNode>{
        LineHeightParser(){
        }
        @Override
        public void parse(String attrId, Object attrobj, DisplayTextNode node) {
            if(attrobj instanceof Number){
                node.lineHeightMultiplier = ((Number) attrobj).floatValue();
            }else if(attrobj != null){
                if("normal".equals(attrobj)){
                }else{
                    try {
                        node.lineHeightMultiplier = Float.parseFloat((String.valueOf(attrobj)));
                    } catch (Throwable t) {
                        node.lineHeightDimen =  FlexParseUtil.parseDimension(String.valueOf(attrobj),null,node.getMistContext().isAppX());
                    }
                }
            }
        }
    }

    /**
     * Converts the horizontal gravity to a Layout alignment; anything other than RIGHT or
     * CENTER_HORIZONTAL is ALIGN_NORMAL.
     */
    Layout.Alignment getAlignment(){
        if(alignment == Gravity.RIGHT){
            return Layout.Alignment.ALIGN_OPPOSITE;
        }else if(alignment == Gravity.CENTER_HORIZONTAL){
            return Layout.Alignment.ALIGN_CENTER;
        }else {
            return Layout.Alignment.ALIGN_NORMAL;
        }
    }

    /**
     * For example, CENTER_HORIZONTAL with CENTER_VERTICAL gives CENTER, while RIGHT with TOP gives
     * RIGHT | TOP.
     */
    int getAlignmentInt(){
        return alignment == Gravity.CENTER_HORIZONTAL && alignmentVertical == Gravity.CENTER_VERTICAL ? Gravity.CENTER : alignment | alignmentVertical;
    }

    @Override
    public Object getContent(Context context, BaseContainer container) {
        if (RasterizeSupport.isSupport(this) && textLayout.isTextLayoutCanDraw()) {
            // Created here on the shrink-to-fit path, where onPostLayout does not build it.
            if (contentParams == null) {
                contentParams = new ContentParams();
            }

            int[] padding = contentParams.padding;
            // The pool can return null, in which case a fresh drawable is made.
            TextDrawable textDrawable = (TextDrawable) ComponentPools.acquire(context, TextComponent.get());
            if (textDrawable == null) {
                textDrawable = new TextDrawable();
            }
            // A pooled drawable may still carry a previous node's border, so the border is cleared
            // before it is set again below.
            textDrawable.clearBorder();
            RectF bounds = contentParams.bounds;
            // border && corner
            if (FlexDimension.anyNotZero(mFlexNode.border) || cornerRadius != null || borderStyle != null) {
                textDrawable.setBorderInfo(createBorderWidth(), borderColor, hasBorderColor, borderStyle, createRadius(cornerRadius, bounds.width(), bounds.height()), getMistContext().isAppX());
            }
            if (adjustsFontSize < 1 && textBitmap != null) {
                AdjustsFontSizeDrawable drawable = new AdjustsFontSizeDrawable(textBitmap, measureSize, adjustsFontSize, adjustsAlignment, getAlignmentInt(), padding, fontSizeAdjusted);
                drawable.setBounds((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
                textDrawable.mount(drawable, bounds, backgroundColor, backgroundDrawable);
            } else {
                if (rawHtmlText != null && rawHtmlText.length > 0) {
                    for (int i = 0; i < text.length; i++) {
                        int spanSize = text[i].length();
                        MistImageSpan[] imageSpans = text[i].getSpans(0, spanSize, MistImageSpan.class);
                        for (MistImageSpan span : imageSpans) {
                            // Unlike getView, image spans here load with the drawable as their
                            // target.
                            span.loadImage(getMistContext().env, textDrawable, fontSize);
                        }
                    }
                }
                float[] translation = contentParams.translation;
                textDrawable.mount(layout, translation, bounds, backgroundColor, backgroundDrawable);
            }
            // Alpha in 0..1 is floored to 0..255, so 0.5 becomes 127.
            textDrawable.setAlpha((int) Math.floor(alpha * 255));
            return textDrawable;
        } else {
            return this.getView(context, container, null);
        }
    }

    /**
     * Captures padding in pixels, node bounds and text translation from the current layout and
     * layoutResult at construction time. It must be created only after the final Layout exists.
     */
    private class ContentParams {
        RectF bounds;
        int[] padding;
        float[] translation;
        private ContentParams() {
            padding = new int[] { mFlexNode.paddingPx(0, density),
                    mFlexNode.paddingPx(1, density),
                    mFlexNode.paddingPx(2, density),
                    mFlexNode.paddingPx(3, density) };
            bounds = readNodeBoundsF(layoutResult);
            translation = LayoutMeasureUtil.calculateTranslation(layout, getRawAlignment(), alignmentVertical, bounds.width(), bounds.height(), padding);
        }
    }

    /**
     * Returns only the horizontal gravity, whereas getAlignmentInt combines it with the vertical
     * one.
     */
    private int getRawAlignment(){
        return alignment;
    }

    /**
     * 用户文本结构体
     */
    public static class StyleText {
        public static int LINE_STYLE_NONE = 0;
        public static int LINE_STYLE_OVER = 1 << 1;
        public static int LINE_STYLE_THROUGH = 1 << 2;
        public static int LINE_STYLE_UNDER = 1 << 0;

        public String text;
        public int fontStyle;
        public float fontSize;
        public int color = Color.BLACK;
        public int lineStyle = StyleText.LINE_STYLE_NONE;

        /**
         * The default size is the shared pixel default rounded up; applyNodeStyle later replaces
         * it with a dp value.
         */
        public StyleText() {
            this.fontSize = (int) Math.ceil(DisplayTextNode.sDefaultFontSize);
            this.fontStyle = Typeface.NORMAL;
        }
    }

    /**
     * Builds one Flutter style run per html op, or returns null when there are none so the caller
     * falls back to a single run. A copy of the ops is sorted, each run takes its substring,
     * starts from the node's style and is then adjusted by its marks.
     */
    private StyleText[] buildStyleTexts(String text, List<SpannableHelper.HtmlParser.Op> opList) {
        if (opList == null || opList.size() == 0) {
            return null;
        }
        List<SpannableHelper.HtmlParser.Op> newList = new ArrayList<>(opList);
        Collections.sort(newList, new Comparator<SpannableHelper.HtmlParser.Op>() {
            @Override
            public int compare(SpannableHelper.HtmlParser.Op o1, SpannableHelper.HtmlParser.Op o2) {
                // Orders by start + end: an op spanning [0,4] (sum 4) comes before one spanning
                // [2,10] (sum 12).
                return o1.start + o1.end - o2.start - o2.end;
            }
        });
        StyleText[] texts = new StyleText[newList.size()];
        for (int i = 0; i < newList.size(); i++) {
            SpannableHelper.HtmlParser.Op op = newList.get(i);
            StyleText styleText = new StyleText();
            styleText.text = text.substring(op.start, op.end);
            texts[i] = styleText;
            applyNodeStyle(styleText, this);
            if (null == op.markList) {
                continue;
            }
            // Font marks merge into one, with later non-empty size or colour winning; underline,
            // strike, bold and italic marks OR into the run's flags.
            SpanMark.Font fontMark = null;
            for (Object mark : op.markList) {
                if (null == mark) {
                    continue;
                }
                if (mark instanceof SpanMark.Font) {
                    if (null == fontMark) {
                        fontMark = new SpanMark.Font();
                    }
                    mergeFont(fontMark, mark);
                } else if (mark instanceof SpanMark.Underline) {
                    styleText.lineStyle |= StyleText.LINE_STYLE_UNDER;
                } else if(mark instanceof SpanMark.Strike){
                    styleText.lineStyle |= StyleText.LINE_STYLE_THROUGH;
                } else if(mark instanceof SpanMark.Bold){
                    styleText.fontStyle = styleText.fontStyle | Typeface.BOLD;
                }else if(mark instanceof SpanMark.Italic){
                    styleText.fontStyle = styleText.fontStyle | Typeface.ITALIC;
                }
            }

            // The size is parsed as an integer exactly as written in the mark, and the colour goes
            // through Color.parseColor; if either parse fails, the node's value stays.
            if (null != fontMark) {
                try {
                    if (!TextUtils.isEmpty(fontMark.mSize)) {
                        styleText.fontSize = Integer.parseInt(fontMark.mSize);
                    }
                } catch (Exception e) {
                }
                try {
                    if (!TextUtils.isEmpty(fontMark.mColor)) {
                        styleText.color = Color.parseColor(fontMark.mColor);
                    }
                } catch (Exception e) {
                }
            }
        }
        return texts;
    }

    /**
     * Copies only the non-empty size and colour from the incoming mark, so earlier values survive
     * blanks.
     */
    private void mergeFont(SpanMark.Font font, Object mark) {
        SpanMark.Font inFont = (SpanMark.Font) mark;
        if (!TextUtils.isEmpty(inFont.mSize)) {
            font.mSize = inFont.mSize;
        }
        if (!TextUtils.isEmpty(inFont.mColor)) {
            font.mColor = inFont.mColor;
        }
    }

    /**
     * Copies the node's colour and style. fontSize is converted from pixels to dp, so 36 px at
     * density 3 becomes 12.
     */
    private static void applyNodeStyle(StyleText styleText, DisplayTextNode displayTextNode) {
        styleText.color = displayTextNode.color;
        styleText.fontSize = displayTextNode.fontSize / displayTextNode.density;
        styleText.fontStyle = displayTextNode.fontStyle;
    }
}
