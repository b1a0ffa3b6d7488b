/*
 * Binds a multi-line text input node to a MistTextAreaView. Attribute and style parsers fill the
 * node's fields, and getView applies those fields to the view that super.getView returns.
 * Listeners then turn focus changes, text edits and editor actions into template events. When
 * getMistContext().isAppX() is true, events use camelCase names such as onInput; otherwise they
 * use hyphenated names such as on-change. For auto height, bindListeners caches a base content
 * height in the item's commonCache, the text watcher stores the extra height needed for additional
 * lines and posts a state update, and onBeforeLayout turns the cached heights into a fixed flex
 * height.
 */
package com.lorrezo.android.mist.flex.node.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.text.SpannableHelper;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own flex measure function through DisplayFlexNode.IMeasure, so the layout asks
 * onMeasure and onBaseline for this node's intrinsic size. Every visual setting lives in plain
 * fields until a view is bound.
 */
public class DisplayTextAreaNode extends DisplayNode implements DisplayFlexNode.IMeasure {
    /**
     * Checked at the top of the methods of this class and of its anonymous listeners. When
     * AndroidInstantRuntime.support accepts it together with the method's string key, the call is
     * handed to ipc$dispatch with the receiver and arguments, and the rest of the body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Font size in dp used when no font-size is given, or when FontSizeParser falls back for an
     * unparsable value.
     */
    private static final float DEFAULT_FONT_SIZE_DP = 12f;
    /**
     * Character limit used until a max length attribute is parsed, and restored by MaxLengthParser
     * when the value is neither an Integer nor a String.
     */
    private static final int DEFAULT_MAX_LENGTH = 140;

    /**
     * The five hyphenated event names are registered in attributeParsers3 next to their camelCase
     * twins, so templates in either style can bind handlers.
     */
    private static final String ON_FOCUS_EVENT = "on-focus";
    private static final String ON_BLUR_EVENT = "on-blur";
    private static final String ON_CHANGE_EVENT = "on-change";
    private static final String ON_SUBMIT_EVENT = "on-submit"; // 提交事件，点击完成的触发时机
    private static final String ON_END_EVENT = "on-end";

    // 自动增高相关
    private static final String AUTO_HEIGHT_INITIAL_KEY = "textarea_autoheight_initial";
    /**
     * Suffixed with getNodeEventKey() when used, so each node keeps its own added height.
     * AUTO_HEIGHT_INITIAL_KEY is used without a suffix, so one base height is shared by the whole
     * item.
     */
    private static final String AUTO_HEIGHT_ADDED_KEY = "textarea_autoheight_added";

    /**
     * Static, but each constructor rewrites it from that instance's density. With density 3 it
     * becomes 36 px.
     */
    private static float defaultFontSizePx;
    private String text;
    private Paint paint;
    private String fontName;
    private String placeholder;
    private String keyboardType;
    private String keyboardAppearance;
    private String returnKeyType;
    private String clearButtonMode;
    /**
     * Already in pixels: parsers convert dp here, so configureView passes it with COMPLEX_UNIT_PX
     * and does not scale it again.
     */
    private int fontSizePx;
    /**
     * Set by TextAttributeParser and cleared by syncTextFromAttribute, so a parsed value or text
     * attribute is pushed to the view at most once per parse.
     */
    private boolean textPending = false;
    private int textColor = Color.BLACK;
    private int fontStyle = Typeface.NORMAL;
    /**
     * Holds Gravity constants. AlignmentParser maps only left, center and right and resets
     * anything else to LEFT.
     */
    private int gravity = Gravity.LEFT;
    private int placeholderColor = Color.LTGRAY;
    private boolean enabled = true;
    private boolean passwordMode = false;
    /**
     * A negative value skips the LengthFilter in configureView but is still handed to
     * setMaxLength.
     */
    private int maxLength = DEFAULT_MAX_LENGTH;
    private boolean blurOnSubmit = false;
    private boolean autoFocus = false;
    private boolean autoHeight = false;
    /**
     * Height in px of the content area, excluding vertical padding. It is filled from commonCache
     * or from the layout bounds in bindListeners, and divided by the line height to get how many
     * lines fit before the area must grow.
     */
    private int baseHeight = 0;
    private boolean showCount = true;

    /**
     * The boolean passed to super is forwarded unchanged. The default font size is derived from
     * density here, so a node with no font-size still gets a pixel size: 12 dp at density 2 gives
     * fontSizePx 24.
     */
    public DisplayTextAreaNode(MistContext context) {
        super(context, true);
        defaultFontSizePx = DEFAULT_FONT_SIZE_DP * density;
        fontSizePx = Math.round(defaultFontSizePx);
        // Must run before layout so the flex engine calls this node's onMeasure instead of leaving
        // the node without an intrinsic size.
        mFlexNode.setMeasureImpl(this);
    }

    /**
     * The view class doubles as the reuse key, so any view offered for reuse to this node type is
     * a MistTextAreaView. getView casts on that basis.
     */
    @Override
    public Object viewTypeKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1532943947")) {
            return (Object) ipChange.ipc$dispatch("-1532943947", new Object[]{this});
        }
        return MistTextAreaView.class;
    }

    @Override
    protected View createView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1039597438")) {
            return (View) ipChange.ipc$dispatch("1039597438", new Object[]{this, context});
        }
        return new MistTextAreaView(context);
    }

    /**
     * Order matters. Padding is set first because bindListeners subtracts getPaddingTop and
     * getPaddingBottom when computing baseHeight. configureView and bindListeners must both run
     * before restoreTextState, so the text watcher is already attached when updateText changes the
     * text.
     */
    @Override
    public View getView(Context context, ViewGroup parent, View reuse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1588666385")) {
            return (View) ipChange.ipc$dispatch("-1588666385", new Object[]{this, context, parent, reuse});
        }
        // super.getView either reuses the given view or builds one through createView. Either way
        // the result is cast to MistTextAreaView, which viewTypeKey guarantees.
        MistTextAreaView textAreaView = (MistTextAreaView) super.getView(context, parent, reuse);

        // Flex padding indices 0 to 3 are passed in setPadding's order: left, top, right, bottom.
        // Each is converted to px with the node's density.
        textAreaView.setPadding(mFlexNode.paddingPx(0, density), mFlexNode.paddingPx(1, density),
                mFlexNode.paddingPx(2, density), mFlexNode.paddingPx(3, density));
        configureView(textAreaView);
        bindListeners(textAreaView);
        restoreTextState(textAreaView);

        // Focusability is only switched on here. A disabled node leaves whatever focus flags the
        // view already had, and setEnabled(false) in configureView is what blocks input.
        if (enabled) {
            textAreaView.setFocusable(true);
            textAreaView.setFocusableInTouchMode(true);
        }
        return textAreaView;
    }

    /**
     * Copies every parsed style field onto the view. Because the view may be reused, fields that
     * have a neutral value, such as the hint, are written on every bind rather than only when set.
     */
    private void configureView(final MistTextAreaView textAreaView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1266371568")) {
            ipChange.ipc$dispatch("-1266371568", new Object[]{this, textAreaView});
            return;
        }
        // A custom font is applied only when selectFontName finds a typeface. Otherwise the view
        // keeps its current typeface, and the style on the following line is built on top of that.
        if (!TextUtils.isEmpty(fontName)) {
            SpannableHelper.FontInfo fontInfo = SpannableHelper.selectFontName(textAreaView.getContext(), fontName);
            if (fontInfo.typeface != null) {
                textAreaView.setTypeface(fontInfo.typeface);
            }
        }
        // Typeface.create derives the style variant from the current typeface, so this must come
        // after the font-name step. fontStyle values 0 to 3 line up with Typeface NORMAL, BOLD,
        // ITALIC and BOLD_ITALIC.
        textAreaView.setTypeface(Typeface.create(textAreaView.getTypeface(), fontStyle), fontStyle);
        textAreaView.setTextColor(textColor);
        textAreaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx);
        textAreaView.setGravity(gravity);
        // Only exactly Gravity.CENTER selects centred alignment. Every other gravity defers
        // alignment to the gravity just set.
        textAreaView.setTextAlignment(gravity == Gravity.CENTER ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_GRAVITY);
        // An empty placeholder clears any hint a reused view had.
        if (!TextUtils.isEmpty(placeholder)) {
            textAreaView.setHint(placeholder);
        } else {
            textAreaView.setHint(null);
        }
        textAreaView.setHintTextColor(placeholderColor);
        textAreaView.setEnabled(enabled);
        if (passwordMode) {
            textAreaView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The filter array replaces any filters already on the view. With maxLength 140, typing or
        // pasting past 140 characters is cut to fit, and a negative limit leaves the existing
        // filters untouched.
        if (maxLength >= 0) {
            textAreaView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        textAreaView.setCursorVisible(true);
        textAreaView.setShowCount(showCount);
        textAreaView.setMaxLength(maxLength);
        // Focusing is posted 50 ms later on the view's queue instead of done inside getView. Focus
        // is requested first, then the soft keyboard is shown with SHOW_FORCED if the service is
        // available.
        if (autoFocus) {
            textAreaView.setFocusable(true);
            textAreaView.setFocusableInTouchMode(true);
            textAreaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange,"-1327322913")){
                        ipChange.ipc$dispatch("-1327322913",new Object[]{this});
                        return;
                    }
                    textAreaView.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) textAreaView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != inputMethodManager) {
                        inputMethodManager.showSoftInput(textAreaView, InputMethodManager
                                .SHOW_FORCED);
                    }
                }
            }, 50);
        }
    }

    /**
     * Wires focus, text and editor-action callbacks to template events and settles baseHeight for
     * auto height. It reads layoutResult, so it assumes layout has already produced bounds for
     * this node.
     */
    private void bindListeners(MistTextAreaView textAreaView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1713579015")) {
            ipChange.ipc$dispatch("-1713579015", new Object[]{this, textAreaView});
            return;
        }
        // A null view returns before any listener is set or baseHeight is read from commonCache.
        if (textAreaView == null) {
            return;
        }
        final MistTextAreaView finalTextAreaView = textAreaView;

        // The item is told about the focus change first, then the template event fires with no
        // extra detail. Its name depends on isAppX: onFocus/onBlur versus on-focus/on-blur.
        textAreaView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                IpChange ipChange1 = $ipChange;
                if(AndroidInstantRuntime.support(ipChange1,"-1961422300")){
                    ipChange1.ipc$dispatch("-1961422300",new Object[]{this,v,hasFocus});
                    return;
                }
                KbdLog.d("Mist.Event." + (hasFocus ? "onFocus" : "onBlur"));
                getMistContext().item.onFocusChange(v, hasFocus);
                if (getMistContext().isAppX()) {
                    triggerTemplateEvent(finalTextAreaView, hasFocus ? "onFocus" : "onBlur", null);
                } else {
                    triggerTemplateEvent(finalTextAreaView, hasFocus ? ON_FOCUS_EVENT : ON_BLUR_EVENT, null);
                }
            }
        });

        // 自动增加高度
        if (null == getMistContext().item.commonCache.get(AUTO_HEIGHT_INITIAL_KEY)) {
            // Only the first bind for an item measures: node height minus vertical padding, cached
            // under the shared key. With bounds 120 px high and 10 px padding top and bottom,
            // baseHeight becomes 100. Later binds read it back, and a cached value that is not an
            // Integer leaves baseHeight unchanged.
            baseHeight = readNodeBounds(layoutResult).height() - finalTextAreaView.getPaddingTop() - finalTextAreaView.getPaddingBottom();
            getMistContext().item.commonCache.put(AUTO_HEIGHT_INITIAL_KEY, baseHeight);
        }else{
            Object baseHeightObj = getMistContext().item.commonCache.get(AUTO_HEIGHT_INITIAL_KEY);
            if(baseHeightObj instanceof Integer){
                baseHeight = (int)baseHeightObj;
            }
        }

        // The watcher is replaced on every bind with a fresh one capturing this node, so
        // auto-height and change events use the current node's fields.
        finalTextAreaView.clearTextWatcher();
        finalTextAreaView.setTextWatcher(new TextWatcher() {
            // Captured once when the watcher is created and never updated. Every later comparison
            // is against the line count at bind time, not the previous keystroke.
            private int initialLineCount = finalTextAreaView.getLineCount();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange ipChange1 = $ipChange;
                if(AndroidInstantRuntime.support(ipChange1,"-1352011589")){
                    ipChange1.ipc$dispatch("-1352011589",new Object[]{this,s,start,count,after});
                    return;
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange ipChange1 = $ipChange;
                if(AndroidInstantRuntime.support(ipChange1,"-708363557")){
                    ipChange1.ipc$dispatch("-708363557",new Object[]{this,s,start,before,count});
                    return;
                }
                // auto height
                if (autoHeight) {
                    // Nothing happens while the line count equals the count at bind time. Any
                    // difference, up or down, recomputes the extra height.
                    int lineCount = finalTextAreaView.getLineCount();
                    if (lineCount != initialLineCount) {

                        // Line height spans from ascent to bottom of the view's paint, so it
                        // includes descent and the bottom padding of the font metrics.
                        Paint.FontMetrics fontMetrics = finalTextAreaView.getPaint().getFontMetrics();
                        float lineHeight = fontMetrics.bottom - fontMetrics.ascent;

                        // Lines that fit in the base height, rounded down. With baseHeight 100 and
                        // lineHeight 20 this is 5, and with lineHeight 30 it is 3.
                        int baseLinesCount = (int)Math.floor((baseHeight*1.0f)/lineHeight);

                        // Growing past the base stores the extra pixels under this node's key. For
                        // example, 7 lines against a base of 5 at 20 px store 40.0, which
                        // onBeforeLayout adds to the base height on the next layout.
                        if (lineCount > baseLinesCount) {
                            getMistContext().item.commonCache.put(AUTO_HEIGHT_ADDED_KEY + getNodeEventKey(), (lineCount - baseLinesCount) * lineHeight);

                            // The token is System.nanoTime(), so each posted state map differs
                            // from the previous one.
                            getMistContext().item.postUpdateState(new HashMap<String, Object>() {{
                                put("token", System.nanoTime());
                            }});

                            // Only when the count has grown past the bind-time count is the cursor
                            // hidden, and the selection reset with the inserted character count.
                            if (lineCount > initialLineCount) {
                                finalTextAreaView.setCursorVisible(false);
                                finalTextAreaView.resetSelectionAndSaveCursorPosition(count);
                            }
                        } else {
                            // At or below the base line count the added height is stored as 0, so
                            // onBeforeLayout falls back to the base height and the area shrinks
                            // back.
                            getMistContext().item.commonCache.put(AUTO_HEIGHT_ADDED_KEY + getNodeEventKey(), 0);
                            getMistContext().item.postUpdateState(new HashMap<String, Object>() {{
                                put("token", System.nanoTime());
                            }});
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange ipChange1 = $ipChange;
                if(AndroidInstantRuntime.support(ipChange1,"-1857363832")){
                    ipChange1.ipc$dispatch("-1857363832",new Object[]{this,s});
                    return;
                }
                KbdLog.d("Mist.Event.onChange >>> s:" + s.toString());
                // The view's stored text is compared with the editor content, so an edit that
                // leaves the text identical, such as updateText writing the same string, fires no
                // change event.
                final String text = finalTextAreaView.restoreText();
                final String newText = s.toString();
                if (TextUtils.equals(text, newText)) {
                    // just ignore
                } else {
                    // The new text is stored before the event fires, so an event detail built from
                    // restoreText, as createEventDetail does, carries the value just typed rather
                    // than the previous one.
                    finalTextAreaView.storeText(newText);
                    if (getMistContext().isAppX()) {
                        triggerTemplateEvent(finalTextAreaView, "onInput", null);
                    } else {
                        triggerTemplateEvent(finalTextAreaView, ON_CHANGE_EVENT, null);
                    }
                }
            }
        });

        // The hook for subclasses runs first. Only IME_ACTION_DONE is handled here, and any other
        // action returns false so TextView's default handling still applies.
        textAreaView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                IpChange ipChange1 = $ipChange;
                if(AndroidInstantRuntime.support(ipChange1,"-1445142746")){
                    return (boolean) ipChange1.ipc$dispatch("-1445142746",new Object[]{this,v,actionId,event});
                }

                if(processEditorAction(v,actionId,event)){
                    // 返回子类已经处理
                    return true;
                }

                // The Done key fires onConfirm for AppX templates and on-submit otherwise.
                // Returning true marks the action as consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KbdLog.d("Mist.Event.onConfirm");

                    if (getMistContext().isAppX()) {
                        triggerTemplateEvent(finalTextAreaView, "onConfirm", null);
                    }else{
                        triggerTemplateEvent(finalTextAreaView, ON_SUBMIT_EVENT, null);
                    }

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the detail object for events raised from this node. It holds a single "value" key
     * with the view's stored text, and "" when that text is null.
     */
    @Override
    public TemplateObject createEventDetail(NodeEvent nodeEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1526501251")) {
            return (TemplateObject) ipChange.ipc$dispatch("-1526501251", new Object[]{this, nodeEvent});
        }
        TemplateObject detail = new TemplateObject();
        // A view of any other type, or a null view, yields an empty detail with no "value" key.
        if (nodeEvent.view instanceof MistTextAreaView) {
            String text = ((MistTextAreaView) nodeEvent.view).restoreText();
            detail.put("value", text != null ? text : "");
        }
        return detail;
    }

    /**
     * Passes null as the reuse view, so super.getView must produce a view itself.
     */
    @Override
    public Object getContent(Context context, BaseContainer container) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "756410068")) {
            return (Object) ipChange.ipc$dispatch("756410068", new Object[]{this, context, container});
        }
        return getView(context, container, null);
    }

    /**
     * Runs after super's layout preparation and, only with auto height on, overrides the node's
     * height with a fixed value. Height is type 1 and in dp, obtained by dividing px by
     * FlexParseUtil.getDensity().
     */
    @Override
    public void onBeforeLayout(ViewPortParam parentViewPortParam) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1019531730")) {
            ipChange.ipc$dispatch("1019531730", new Object[]{this, parentViewPortParam});
            return;
        }
        super.onBeforeLayout(parentViewPortParam);

        if (autoHeight) {
            // The base height is the one shared cache entry written by bindListeners. Until that
            // has run it is absent and stays NaN.
            Object originHeightObj = getMistContext().item.commonCache.get(AUTO_HEIGHT_INITIAL_KEY);
            float originHeight = Float.NaN;
            if (originHeightObj instanceof Number) {
                originHeight = ((Number) originHeightObj).floatValue();
            }
            Object addedHeightObj = getMistContext().item.commonCache.get(AUTO_HEIGHT_ADDED_KEY + getNodeEventKey());
            if (addedHeightObj instanceof Number) {
                float addHeight = ((Number) addedHeightObj).floatValue();

                // An added height takes precedence. With base 100 px, added 40 px and density 2,
                // the height becomes 70. If the base is still NaN, the sum is NaN as well.
                mFlexNode.size[1].type = 1;
                mFlexNode.size[1].value = (originHeight + addHeight) / FlexParseUtil.getDensity();

                updateFlexNode();
            } else if(!Float.isNaN(originHeight)){
                mFlexNode.size[1].type = 1;
                mFlexNode.size[1].value = originHeight / FlexParseUtil.getDensity();

                updateFlexNode();
            }
        }
    }

    /**
     * Returns an estimated width and height for the flex engine: roughly 9.8 average glyph widths,
     * and two font sizes plus one line spacing. If getFontSpacing returned 14 with fontSizePx 24
     * and density 2, the result is about 186.2 by 31.
     */
    @Override
    public float[] onMeasure(float maxWidth, float maxHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1814071421")) {
            return (float[]) ipChange.ipc$dispatch("-1814071421", new Object[]{this, maxWidth, maxHeight});
        }
        if (paint == null) {
            paint = new Paint();
        }
        // The paint is created lazily and reused. Its text size is set in dp-scaled units, so
        // getFontSpacing is measured at that size and then mixed with the px fontSizePx before
        // dividing by density.
        paint.setTextSize(fontSizePx / density);
        float avgWidth = (fontSizePx + paint.getFontSpacing()) / density * 9.8f;
        float lineHeight = (fontSizePx * 2 + paint.getFontSpacing()) / density;
        return new float[]{avgWidth, lineHeight};
    }

    /**
     * Node attributes such as value, placeholder and the event names resolve through
     * attributeParsers3. A key missing from that map yields null.
     */
    @Override
    protected AttributeParser getExtendsAttributeParser(final String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1500248002")) {
            return (AttributeParser) ipChange.ipc$dispatch("1500248002", new Object[]{this, key});
        }
        return attributeParsers3.get(key);
    }

    /**
     * Style keys resolve through a separate provider, so the same setting can come from either
     * map; for example, the attribute "maxlength" and the style "max-length" both use
     * MaxLengthParser.
     */
    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-749223954")) {
            return (AttributeParserProvider) ipChange.ipc$dispatch("-749223954", new Object[]{this});
        }
        return styleParserProvider;
    }

    /**
     * Shared by all instances. Each event key gets its own NodeEventParser, and both naming styles
     * are registered so templates of either kind find a parser.
     */
    private static HashMap<String, AttributeParser<? extends DisplayNode>> attributeParsers3 = new HashMap<String, AttributeParser<? extends DisplayNode>>() {{
        put(ON_FOCUS_EVENT, new NodeEventParser());
        put(ON_BLUR_EVENT, new NodeEventParser());
        put(ON_CHANGE_EVENT, new NodeEventParser());
        put(ON_SUBMIT_EVENT, new NodeEventParser());
        put(ON_END_EVENT, new NodeEventParser());

        put("onFocus", new NodeEventParser());
        put("onBlur", new NodeEventParser());
        put("onInput", new NodeEventParser());
        put("onConfirm", new NodeEventParser());
        put("onEnd", new NodeEventParser());
        // "disabled" and the style key "editable" both write the enabled field, so whichever
        // parses last decides. "focus" shares AutoFocusParser with the style key "auto-focus".
        put("placeholder", new PlaceholderParser());
        put("auto-height", new AutoHeightParser());
        put("show-count", new ShowCountParser());
        put("placeholder-style", new PlaceholderStyleParser());
        put("value", new TextAttributeParser());
        put("maxlength", new MaxLengthParser());
        put("focus", new AutoFocusParser());
        put("disabled", new DisabledParser());
    }};

    /**
     * The anonymous provider owns its own parser map and looks keys up in it. An unknown style key
     * returns null.
     */
    private static AttributeParserProvider styleParserProvider = new AttributeParserProvider() {
        Map<String, AttributeParser<? extends DisplayNode>> parserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>() {{
            put("text", new TextAttributeParser());
            put("color", new FontColorParser());
            put("font-size", new FontSizeParser());
            put("font-name", new FontNameParser());
            put("font-family", new FontNameParser());
            put("font-style", new FontStyleParser());
            put("alignment", new AlignmentParser());
            put("placeholder-color", new PlaceholderColorParser());
            put("editable", new EditableParser());
            put("password-mode", new PasswordModeParser());
            put("keyboard-type", new KeyboardTypeParser());
            put("keyboard-appearance", new KeyboardAppearanceParser());
            put("return-key-type", new ReturnKeyTypeParser());
            put("clear-button-mode", new ClearButtonModeParser());
            put("max-length", new MaxLengthParser());
            put("blur-on-submit", new BlurOnSubmitParser());
            put("auto-focus", new AutoFocusParser());
        }};

        @Override
        public AttributeParser getAttributeParser(String styleKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1463565997")) {
                return (AttributeParser) ipChange.ipc$dispatch("-1463565997", new Object[]{this, styleKey});
            }
            return parserMap.get(styleKey);
        }
    };

    /**
     * Accepts an Integer or a numeric String. A non-numeric string throws NumberFormatException
     * from Integer.parseInt, and any other type, including a Double such as 200.0 or null, resets
     * the limit to 140.
     */
    public static class MaxLengthParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        MaxLengthParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1506713906")){
                ipChange.ipc$dispatch("-1506713906",new Object[]{this,key,value,node});
                return;
            }
            if(value instanceof Integer){
                node.maxLength = (Integer) value;
            }else if(value instanceof String){
                node.maxLength = Integer.parseInt(String.valueOf(value));
            }else{
                node.maxLength = DEFAULT_MAX_LENGTH;
            }
        }
    }

    /**
     * Only String values are taken; other types leave text and textPending unchanged. Setting
     * textPending makes the next getView compare this text with the last applied value.
     */
    public static class TextAttributeParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        TextAttributeParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"859868627")){
                ipChange.ipc$dispatch("859868627",new Object[]{this,key,value,node});
                return;
            }
            if (!(value instanceof String)) {
                return;
            }

            node.text = (String) value;
            node.textPending = true;
        }
    }

    /**
     * A String is converted with getHtmlColor in the node's AppX mode. Any other value is only
     * logged as JSON, and textColor keeps its previous value.
     */
    public static class FontColorParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"554053048")){
                ipChange.ipc$dispatch("554053048",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof String) {
                node.textColor = FlexParseUtil.getHtmlColor((String) value, node.getMistContext().isAppX());
            } else {
                KbdLog.d("attr:" + key + " value:" + JSON.toJSONString(value));
            }
        }
    }

    /**
     * A Number is read as a dimension of type 1. Anything else, null included, goes through
     * String.valueOf and parseDimension with a 12-unit type-1 default. The px result is rounded
     * up, so 13.2 px becomes 14.
     */
    public static class FontSizeParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        FontSizeParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"1205049550")){
                ipChange.ipc$dispatch("1205049550",new Object[]{this,key,value,node});
                return;
            }
            FlexDimension dimension;
            if (value instanceof Number) {
                dimension = new FlexDimension(((Number) value).floatValue(), 1);
            } else {
                dimension = FlexParseUtil.parseDimension(String.valueOf(value), new FlexDimension(DEFAULT_FONT_SIZE_DP, 1), node.getMistContext().isAppX());
            }
            node.fontSizePx = (int) Math.ceil((float) dimension.getValuePx(node.density));
        }
    }

    /**
     * Any value is stored as text. A null value becomes the string "null", which is not empty, so
     * configureView will still look it up.
     */
    public static class FontNameParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        FontNameParser() {}

        @Override
        public void parse(String attr, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1511463080")){
                ipChange.ipc$dispatch("-1511463080",new Object[]{this,attr,value,node});
                return;
            }
            node.fontName = String.valueOf(value);
        }
    }

    /**
     * Maps style names to their index, which equals the matching Typeface constant: "bold" gives 1
     * and "bold-italic" gives 3. Unknown or non-String values fall back to 0, normal.
     */
    public static class FontStyleParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;
        final static String[] STYLES = new String[]{"normal", "bold", "italic", "bold-italic"};
        final static HashMap<String, Integer> sFontStyleMap = new HashMap<String, Integer>() {{
            for (int i = 0; i < STYLES.length; i++) {
                put(STYLES[i], i);
            }
        }};

        FontStyleParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"1435080710")){
                ipChange.ipc$dispatch("1435080710",new Object[]{this,key,value,node});
                return;
            }
            node.fontStyle = sFontStyleMap.containsKey(value) ? sFontStyleMap.get(value) : 0;
        }
    }

    /**
     * Sets horizontal gravity only: "center" gives CENTER_HORIZONTAL. Any unknown value, including
     * null, resets to LEFT rather than keeping the previous alignment.
     */
    public static class AlignmentParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;
        static Map<String, Integer> sAlignmentMap = new HashMap<String, Integer>() {{
            put("left", Gravity.LEFT);
            put("center", Gravity.CENTER_HORIZONTAL);
            put("right", Gravity.RIGHT);
        }};

        AlignmentParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-791260857")){
                ipChange.ipc$dispatch("-791260857",new Object[]{this,key,value,node});
                return;
            }
            if (sAlignmentMap.containsKey(value)) {
                node.gravity = sAlignmentMap.get(value);
            } else {
                node.gravity = Gravity.LEFT;
            }
        }
    }

    /**
     * Reads a CSS-like list and uses only the color entry. For "color: #999; font-size: 12px", the
     * entries split on semicolons, then each on its first colon and following spaces, and only
     * ["color", "#999"] changes placeholderColor. The match on the name ignores case, and empty or
     * value-less entries are skipped.
     */
    public static class PlaceholderStyleParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-784879908")){
                ipChange.ipc$dispatch("-784879908",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof String) {
                String style = (String) value;
                if (!TextUtils.isEmpty(style)) {
                    String[] things = style.split(";\\s*");
                    for (String kvStr : things) {
                        if (kvStr == null) {
                            continue;
                        }
                        String[] kv = kvStr.trim().split(":\\s*");
                        if (kv.length > 1 && !TextUtils.isEmpty(kv[0]) && !TextUtils.isEmpty(kv[1])) {
                            if ("color".equalsIgnoreCase(kv[0])) {
                                node.placeholderColor = FlexParseUtil.getHtmlColor(kv[1], node.getMistContext().isAppX());
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Same rules as FontColorParser, but writes the hint color: only String values apply, and
     * others are logged and ignored.
     */
    public static class PlaceholderColorParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        PlaceholderColorParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1665907570")){
                ipChange.ipc$dispatch("-1665907570",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof String) {
                node.placeholderColor = FlexParseUtil.getHtmlColor((String) value, node.getMistContext().isAppX());
            } else {
                KbdLog.d("attr:" + key + " value:" + JSON.toJSONString(value));
            }
        }
    }

    /**
     * Writes enabled directly. Boolean.parseBoolean is true only for "true" in any case, so any
     * other string disables the view. Types other than Boolean and String leave enabled unchanged.
     */
    public static class EditableParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"1053953602")){
                ipChange.ipc$dispatch("1053953602",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof Boolean) {
                node.enabled = (Boolean) value;
            } else if (value instanceof String) {
                node.enabled = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    /**
     * Only turns password input on in configureView when true. Strings follow
     * Boolean.parseBoolean, and other types leave the field unchanged.
     */
    public static class PasswordModeParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"965904444")){
                ipChange.ipc$dispatch("965904444",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof Boolean) {
                node.passwordMode = (Boolean) value;
            } else if (value instanceof String) {
                node.passwordMode = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    /**
     * The keyboard, appearance, return-key and clear-button parsers store String.valueOf(value)
     * as-is, so null becomes "null". configureView does not read these fields.
     */
    public static class KeyboardTypeParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        KeyboardTypeParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1909979361")){
                ipChange.ipc$dispatch("-1909979361",new Object[]{this,key,value,node});
                return;
            }
            node.keyboardType = String.valueOf(value);
        }
    }

    public static class KeyboardAppearanceParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        KeyboardAppearanceParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"1149225289")){
                ipChange.ipc$dispatch("1149225289",new Object[]{this,key,value,node});
                return;
            }
            node.keyboardAppearance = String.valueOf(value);
        }
    }

    public static class ReturnKeyTypeParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        ReturnKeyTypeParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-82339635")){
                ipChange.ipc$dispatch("-82339635",new Object[]{this,key,value,node});
                return;
            }
            node.returnKeyType = String.valueOf(value);
        }
    }

    public static class ClearButtonModeParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        ClearButtonModeParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"4662598")){
                ipChange.ipc$dispatch("4662598",new Object[]{this,key,value,node});
                return;
            }
            node.clearButtonMode = String.valueOf(value);
        }
    }

    /**
     * A non-String value, null included, clears the placeholder to "". configureView then calls
     * setHint(null), so a reused view drops its old hint.
     */
    public static class PlaceholderParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        PlaceholderParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"8469527")){
                ipChange.ipc$dispatch("8469527",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof String) {
                node.placeholder = (String) value;
            } else {
                node.placeholder = "";
            }
        }
    }

    /**
     * Inverts its input into enabled: true or "true" disables the view. Other types leave enabled
     * as it was.
     */
    public static class DisabledParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"707201626")){
                ipChange.ipc$dispatch("707201626",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof Boolean) {
                node.enabled = !((Boolean) value).booleanValue();
            } else if (value instanceof String) {
                node.enabled = !Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    /**
     * Boolean or String values set the flag; others are ignored. bindListeners' Done handling does
     * not consult it.
     */
    public static class BlurOnSubmitParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1510590020")){
                ipChange.ipc$dispatch("-1510590020",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof Boolean) {
                node.blurOnSubmit = (Boolean) value;
            } else if (value instanceof String) {
                node.blurOnSubmit = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    /**
     * Boolean or "true"/"false" strings set autoFocus; other types are ignored. When true,
     * configureView makes the view focusable and posts the delayed focus request.
     */
    public static class AutoFocusParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1135814707")){
                ipChange.ipc$dispatch("-1135814707",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof Boolean) {
                node.autoFocus = (Boolean) value;
            } else if (value instanceof String) {
                node.autoFocus = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    /**
     * Boolean or string input sets autoHeight. The flag is read both by the text watcher, on each
     * change, and by onBeforeLayout.
     */
    public static class AutoHeightParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1677119404")){
                ipChange.ipc$dispatch("-1677119404",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof Boolean) {
                node.autoHeight = (Boolean) value;
            } else if (value instanceof String) {
                node.autoHeight = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    /**
     * Unlike most flag parsers, a value that is neither Boolean nor String resets showCount to
     * true instead of leaving it unchanged.
     */
    public static class ShowCountParser implements AttributeParser<DisplayTextAreaNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayTextAreaNode node) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-1480205962")){
                ipChange.ipc$dispatch("-1480205962",new Object[]{this,key,value,node});
                return;
            }
            if (value instanceof Boolean) {
                node.showCount = (Boolean) value;
            } else if (value instanceof String) {
                node.showCount = Boolean.parseBoolean(String.valueOf(value));
            } else {
                node.showCount = true;
            }
        }
    }

    private void restoreTextState(MistTextAreaView textAreaView) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-324519661")){
            ipChange.ipc$dispatch("-324519661",new Object[]{this,textAreaView});
            return;
        }
        syncTextFromAttribute(textAreaView);
    }

    /**
     * Pushes the parsed text to the view only when it changed since the last push. With no pending
     * text, or when the attribute equals the value stored in the view, only the cursor position is
     * restored, so text the user typed under an unchanged attribute stays on screen.
     */
    private void syncTextFromAttribute(MistTextAreaView editText) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1277030328")){
            ipChange.ipc$dispatch("-1277030328",new Object[]{this,editText});
            return;
        }
        if (!textPending) {
            editText.restoreCursorPosition();
            return;
        }
        textPending = false;
        // textPending is cleared before comparing, so even a no-op comparison consumes the pending
        // text and the next bind without a new parse skips straight to the cursor.
        String rawValue = editText.restoreAttrValue();
        // the attribute value is unchanged, keep the current text and cursor
        if (TextUtils.equals(text, rawValue)) {
            editText.restoreCursorPosition();
            return;
        }
        // The attribute value is recorded before updateText, so the watcher's afterTextChanged
        // sees the new text while the next sync compares against this same attribute.
        editText.storeAttrValue(text);

        editText.updateText(text);
    }

    /**
     * Always reports a baseline of 0, whatever size the layout passes in.
     */
    @Override
    public float onBaseline(float width, float height) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1229006247")){
           return (Float) ipChange.ipc$dispatch("-1229006247",new Object[]{this,width,height});
        }
        return 0;
    }

    /**
     * 子类可以覆写
     * @param textView
     * @param actionId
     * @param event
     * @return  true 由子类自己处理，默认实现直接返回false
     */
    protected boolean processEditorAction(TextView textView, int actionId, KeyEvent event){
        // Default returns false, so bindListeners continues to its own Done handling. An override
        // that returns true consumes the action before on-submit or onConfirm can fire.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1594178090")){
            return (Boolean) ipChange.ipc$dispatch("-1594178090",new Object[]{this,textView,actionId,event});
        }
        return false;
    }
}
