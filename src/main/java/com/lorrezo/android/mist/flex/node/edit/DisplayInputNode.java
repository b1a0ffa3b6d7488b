/*
 * Renders a single-line text input node for the Mist flex layout: attribute and style parsers fill
 * the node's fields, and getView pushes those fields onto a MistTextAreaView, either new or
 * recycled. Each bind runs in a fixed order: padding, visual and input attributes, listeners, and
 * then the pending text, selection and cursor values. Value attributes are held behind pending
 * flags and pushed only when they differ from what the view last recorded. Selection and cursor
 * are tried again after focus is gained. Focus, text and editor-action changes become template
 * events, named one way for AppX contexts and another way otherwise, with the current text as the
 * event detail.
 */
package com.lorrezo.android.mist.flex.node.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own flex measure callback, so layout sizes the node from font metrics instead of
 * from its view.
 */
public class DisplayInputNode extends DisplayNode implements DisplayFlexNode.IMeasure {
    /**
     * Font size in pixels, already scaled by density; it starts at 12 dp worth of pixels and
     * FontSizeParser replaces it.
     */
    private int fontSizePx;

    private String fontName;

    private String placeholder;

    /**
     * Integer.MIN_VALUE marks a selection or cursor position that no attribute has supplied,
     * because the parsers only store non-negative values.
     */
    private int selectionStart = Integer.MIN_VALUE;
    private int selectionEnd = Integer.MIN_VALUE;
    private int cursorPosition = Integer.MIN_VALUE;
    private String textValue;
    /**
     * Each pending flag is set by its parser and cleared once the value has been compared against
     * a view, so a parsed value is consumed at most once.
     */
    private boolean pendingText = false;
    private boolean selectionStartPending = false;
    private boolean selectionEndPending = false;
    private boolean cursorPending = false;

    private int textColor = Color.BLACK;

    private int fontStyle = Typeface.NORMAL;

    private int gravity = Gravity.LEFT;

    private int placeholderColor = Color.LTGRAY;

    private boolean enabled = true;
    private boolean passwordMask = false;
    /**
     * Character limit for the LengthFilter; parsing stores only non-negative values and otherwise
     * resets it to 140.
     */
    private int maxLength = 140;

    private boolean unusedFlagI = false;

    private boolean autoFocus = false;

    /**
     * Selects the flag set built in applyInputType; password adds the password variation within
     * that set.
     */
    private MistInputType inputType = MistInputType.TEXT;

    private boolean password = false;

    /**
     * EditorInfo action id passed to setImeOptions; 0 leaves the action unspecified, and
     * imeActionLabel is attached only when it is non-empty.
     */
    private int imeAction = 0;
    private String imeActionLabel = null;
    /**
     * When true, editor actions are consumed without sending any confirm, submit or end event.
     */
    private boolean confirmHold = false;

    /**
     * Enables the digit key listener in applyInputType and the 3-4-4 digit grouping in
     * afterTextChanged.
     */
    private boolean phoneMode = false;

    private String extraStringD;
    private String extraStringE;
    private String extraStringF;
    private String extraStringG;

    /**
     * Input type mapping: "number" -> TYPE_CLASS_NUMBER,
     * "idcard" -> TYPE_CLASS_TEXT | TYPE_NUMBER_FLAG_SIGNED,
     * "digit" -> TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL,
     */
    enum MistInputType {
        TEXT,
        NUMBER,
        ID_CARD,
        DIGIT;
    }
    /**
     * Log tag used only by logDebug.
     */
    private static final String TAG2 = MistTextAreaView.class.getSimpleName();
    private static final boolean DEBUG_ENABLED = false;
    /**
     * Keys accepted in phone mode: the ten digits and a space.
     */
    private static final String NUMBER_CHARS = "0123456789 ";

    /**
     * DEBUG_ENABLED is the constant false, so every call returns without logging.
     */
    private static void logDebug(String msg) {
        if (DEBUG_ENABLED) {
            Log.i(TAG2, msg);
        }
    }

    /**
     * 默认属性最大长度
     */
    private static final int DEFAULT_MAX_LENGTH = 140;

    /**
     * 默认属性字体大小
     */
    private static final float DEFAULT_FONT_SIZE_DP = 12;
    private static final String ON_FOCUS_EVENT = "on-focus";
    private static final String ON_BLUR_EVENT = "on-blur";
    private static final String ON_CHANGE_EVENT = "on-change";
    private static final String ON_SUBMIT_EVENT = "on-submit";
    private static final String ON_END_EVENT = "on-end";

    /**
     * 属性映射表
     */
    private static HashMap<String, AttributeParser<? extends DisplayNode>> ATTRIBUTE_PARSERS
            = new HashMap<String, AttributeParser<? extends DisplayNode>>() {{
        // Both the kebab-case event names and the camelCase AppX event names get a
        // NodeEventParser; name, class and placeholder-class are accepted but skipped. The length
        // limit is keyed maxlength in this map, while the style map uses max-length.
        put(ON_FOCUS_EVENT, new NodeEventParser());
        put(ON_BLUR_EVENT, new NodeEventParser());
        put(ON_CHANGE_EVENT, new NodeEventParser());
        put(ON_SUBMIT_EVENT, new NodeEventParser());
        put(ON_END_EVENT, new NodeEventParser());

        //APPX
        put("onFocus", new NodeEventParser());
        put("onBlur", new NodeEventParser());
        put("onInput", new NodeEventParser());
        put("onConfirm", new NodeEventParser());
        put("onEnd", new NodeEventParser());

        put("placeholder", new PlaceholderParser());
        put("text", new TextAttributeParser());
        put("value", new TextAttributeParser());
        put("placeholder-style", new PlaceholderStyleParser());
        put("maxlength", new MaxLengthParser());
        put("focus", new AutoFocusParser());
        put("_type", new InputTypeParser());
        put("password", new PasswordParser());
        put("disabled", new DisabledParser());

        put("confirm-type", new ConfirmTypeParser());
        put("confirm-hold", new ConfirmHoldParser());
        put("cursor", new CursorParser());
        put("selection-start", new SelectionStartParser());
        put("selection-end", new SelectionEndParser());
        /**
         * appx input属性name是标识符
         */
        put("name", new AttributeParser.SkippedAttributeParser());
        /**
         * APPX支持input类名，忽略className
          */
        put("class", new AttributeParser.SkippedAttributeParser());
        put("placeholder-class", new AttributeParser.SkippedAttributeParser());
        //APPX拓展
        put("phone", new PhoneParser());
    }};

    /**
     * Sets the default font size before any parser runs (density 3 gives 36 px) and registers this
     * node as the flex measure implementation, so onMeasure is called during layout.
     */
    public DisplayInputNode(MistContext context) {
        super(context, true);
        baseFontSizePx = DEFAULT_FONT_SIZE_DP * density;
        fontSizePx = Math.round(baseFontSizePx);

        mFlexNode.setMeasureImpl(this);
    }

    @Override
    public Object viewTypeKey() {
        return MistTextAreaView.class;
    }

    @Override
    protected View createView(Context context) {

        return new MistTextAreaView(context);
    }

    /**
     * Reuse goes through the same full bind as a fresh view, so every attribute and listener is
     * applied again to the recycled view.
     */
    @Override
    public View getViewWithReuse(Context context, ViewGroup parent, View recycledView) {
        return getView(context, parent, recycledView);
    }

    /**
     * The base class supplies the view; the rest of the bind overwrites whatever a recycled view
     * carried from an earlier node.
     */
    @Override
    public View getView(Context context, ViewGroup parent, View recycledView) {
        logDebug("---getView-------------------------------------------------------------------------");
        // The cast relies on createView building a MistTextAreaView.
        MistTextAreaView mistTextAreaView = (MistTextAreaView)super.getView(context, parent, recycledView);

        // setPadding takes left, top, right and bottom, so padding indices 0 to 3 are read in that
        // order and converted with density.
        mistTextAreaView.setPadding(mFlexNode.paddingPx(0, density), mFlexNode.paddingPx(1, density),
                mFlexNode.paddingPx(2, density), mFlexNode.paddingPx(3, density));

        // Attributes go on first and listeners second; the pending text, selection and cursor
        // values are pushed last.
        applyAttributes(mistTextAreaView);
        bindListeners(mistTextAreaView);
        restoreState(mistTextAreaView);

        // Enabled inputs are made focusable by touch as well as by keys.
        if (enabled) {
            mistTextAreaView.setFocusable(true);
            mistTextAreaView.setFocusableInTouchMode(true);
        }

        return mistTextAreaView;
    }

    /**
     * Pushes the parsed visual and input fields onto the view. It runs on every bind, so each
     * setter replaces the value a recycled view had.
     */
    private void applyAttributes(final MistTextAreaView textAreaView) {
        // A named font replaces the typeface only when SpannableHelper resolves one; the style is
        // then applied on top of whichever typeface is current.
        if (!TextUtils.isEmpty(fontName)) {
            SpannableHelper.FontInfo font = SpannableHelper.selectFontName(textAreaView.getContext(), fontName);
            if (font.typeface != null) {
                textAreaView.setTypeface(font.typeface);
            }
        }
        // Typeface.create derives the styled variant, and passing the style again lets TextView
        // fake bold or italic when the typeface lacks it.
        textAreaView.setTypeface(Typeface.create(textAreaView.getTypeface(), fontStyle), fontStyle);
        textAreaView.setTextColor(textColor);
        // fontSizePx is already in pixels, so COMPLEX_UNIT_PX keeps TextView from scaling it
        // again.
        textAreaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx);
        textAreaView.setGravity(gravity);
        textAreaView.setTextAlignment(gravity == Gravity.CENTER ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_GRAVITY);
        // An empty placeholder clears any hint a recycled view had.
        if (!TextUtils.isEmpty(placeholder)) {
            textAreaView.setHint(placeholder);
        } else {
            textAreaView.setHint(null);
        }
        textAreaView.setHintTextColor(placeholderColor);

        textAreaView.setEnabled(enabled);

        if (passwordMask) {
            textAreaView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // A fresh LengthFilter array replaces every filter on each bind; applyInputType then adds
        // or removes the ID-card filter on top of it.
        if (maxLength >= 0) {
            textAreaView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        textAreaView.setCursorVisible(true);
        // The view also receives the limit directly through its own setMaxLength.
        textAreaView.setMaxLength(maxLength);

        // Focus and the soft keyboard are requested 50 ms later on the view's message queue, not
        // during the bind itself.
        if (autoFocus) {
            textAreaView.setFocusable(true);
            textAreaView.setFocusableInTouchMode(true);
            textAreaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textAreaView.requestFocus();
                    InputMethodManager imm = (InputMethodManager) textAreaView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_IMPLICIT asks for the keyboard without forcing it; when the service is
                    // missing this step is skipped.
                    if (imm != null) {
                        imm.showSoftInput(textAreaView, InputMethodManager.SHOW_IMPLICIT);
                        logDebug("---input-method----------------------------------------------------");
                    }
                }
            }, 50);
        }

        // setSingleLine runs before applyInputType, and the setInputType call there settles the
        // final flags.
        textAreaView.setSingleLine();

        applyInputType(textAreaView);

        // An imeAction of 0 resets any action a recycled view had; the custom label is attached to
        // the same action id.
        textAreaView.setImeOptions(imeAction);
        if (!TextUtils.isEmpty(imeActionLabel)) {
            textAreaView.setImeActionLabel(imeActionLabel, imeAction);
        }
    }

    /**
     * Builds the InputType flags from inputType and password, reconciles the ID-card filter with
     * the current type, and in phone mode installs a digit key listener.
     */
    private void applyInputType(MistTextAreaView textAreaView) {
        int flags = 0;
        switch (inputType) {
            case NUMBER:
                flags = 0;
                if (password) {
                    flags |= InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                }
                flags |= InputType.TYPE_CLASS_NUMBER;
                break;
            case ID_CARD:
                // ID_CARD uses the text class with the signed-number bit added; IdCardInputFilter,
                // added below, limits which characters get in.
                flags = InputType.TYPE_NUMBER_FLAG_SIGNED;
                if (password) {
                    flags |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }
                flags |= InputType.TYPE_CLASS_TEXT;
                break;
            // Example: DIGIT with password gives TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL |
            // TYPE_NUMBER_VARIATION_PASSWORD.
            case DIGIT:
                flags = InputType.TYPE_NUMBER_FLAG_DECIMAL;
                if (password) {
                    flags |= InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                }
                flags |= InputType.TYPE_CLASS_NUMBER;
                break;
            case TEXT:
            default:
                // TEXT and any unexpected value use the plain text class.
                flags = InputType.TYPE_TEXT_VARIATION_NORMAL;
                if (password) {
                    flags |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }
                flags |= InputType.TYPE_CLASS_TEXT;
                break;
        }
        // The input type is rewritten only when the computed flags differ from the view's current
        // ones. The ID-card filter is reconciled on every bind: ID_CARD appends an
        // IdCardInputFilter if none is present, and every other type removes any existing one.
        if (textAreaView.getInputType() != flags) {
            textAreaView.setInputType(flags);
        }
        // HACK: idcard auto filter illegal characters
        IdCardInputFilter idCardFilter = null;
        // Finds the first IdCardInputFilter already on the view, so the filter can be kept or
        // removed without creating duplicates.
        for (InputFilter filter : textAreaView.getFilters()) {
            if (filter instanceof IdCardInputFilter) {
                idCardFilter = (IdCardInputFilter)filter;
                break;
            }
        }
        if (inputType != MistInputType.ID_CARD) {
            if (idCardFilter != null) {
                // The filter array is copied into a list so one entry can be removed; the
                // LengthFilter and any other filters stay in place.
                List<InputFilter> list = new ArrayList<>(Arrays.asList(textAreaView.getFilters()));
                list.remove(idCardFilter);
                textAreaView.setFilters(list.toArray(new InputFilter[0]));
            }
        } else if (idCardFilter == null) {
            List<InputFilter> list = new ArrayList<>(Arrays.asList(textAreaView.getFilters()));
            list.add(new IdCardInputFilter());
            textAreaView.setFilters(list.toArray(new InputFilter[0]));
        }
        // HACK: phone auto input xxx xxxx xxxx
        if (phoneMode) {
            // A new listener is installed on every bind in phone mode; it reports TYPE_CLASS_PHONE
            // to the input method and accepts only the characters in NUMBER_CHARS.
            textAreaView.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return NUMBER_CHARS.toCharArray();
                }
                @Override public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }
            });
            logDebug("---input-method---applyInputType-----------------------------------------------");
            logDebug("---input-method---inputType--" + flags);
        }
    }

    /**
     * Installs the focus, text and editor-action listeners that turn view events into template
     * events; a null view gets no listeners.
     */
    private void bindListeners(final MistTextAreaView textAreaView) {
        if (textAreaView == null) {
            return;
        }
        // Setting the focus listener replaces the previous one, so a recycled view reports only to
        // the node bound last.
        textAreaView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                KbdLog.d("Mist.Event." + (hasFocus ? "onFocus" : "onBlur"));

                // Selection and cursor are posted so they run after the focus change, and only
                // while their pending flags are still set. The flags are cleared on first use, so
                // later focus gains do nothing until the attributes are parsed again.
                if (hasFocus) {
                    textAreaView.post(new Runnable() {
                        @Override
                        public void run() {
                            restoreSelection(textAreaView);
                            restoreCursor(textAreaView);
                        }
                    });
                }
                // The context's item is told of every focus change before the template event
                // fires.
                getMistContext().item.onFocusChange(v, hasFocus);
                // AppX templates use onFocus/onBlur and other contexts use on-focus/on-blur,
                // matching the keys registered in ATTRIBUTE_PARSERS.
                if (getMistContext().isAppX()) {
                    final String eventName = hasFocus ? "onFocus" : "onBlur";
                    triggerTemplateEvent(textAreaView, eventName, null);
                } else {
                    final String eventName = hasFocus ? ON_FOCUS_EVENT : ON_BLUR_EVENT;
                    triggerTemplateEvent(textAreaView, eventName, null);
                }
            }
        });

        // Drops the watcher from an earlier bind before adding this node's, so a recycled view
        // does not keep reporting through an old watcher.
        textAreaView.clearTextWatcher();
        textAreaView.setTextWatcher(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Phone mode strips non-digits and regroups them 3-4-4 with spaces, keeping at
                // most 11 digits. Example: "12345678901" becomes "123 4567 8901", "1234567"
                // becomes "123 4567", and up to three digits stay ungrouped.
                if (phoneMode) {
                    String number = s.toString();
                    String str = number.replaceAll("[^0-9]+", "");
                    if (str.length() > 3) {
                        if (str.length() <= 7) {
                            str = str.substring(0,3) + " " + str.substring(3, Math.min(str.length(), 7));
                        } else {
                            str = str.substring(0,3) + " " + str.substring(3, 7) + " " + str.substring(7, Math.min(str.length(), 11));
                        }
                    }
                    // s.replace re-enters afterTextChanged. The formatting gives the same result
                    // when applied to its own output, so the nested pass finds str equal to number,
                    // stores it and reports the change, and the outer pass returns.
                    if (!str.equals(number)) {
                        s.replace(0, s.length(), str);
                        return;
                    }
                    textAreaView.storeText(str);
                } else {
                    // Outside phone mode, a change counts only if the text differs from what the
                    // view last stored, so an unchanged value sends no event.
                    String oldValue = textAreaView.restoreText();
                    String newValue = s.toString();
                    if (TextUtils.equals(newValue, oldValue)) {
                        return;
                    }
                    textAreaView.storeText(newValue);
                }

                // AppX sends onInput unless the view's isSetTextInCall flag is set; other contexts
                // send on-change for every stored change.
                if (getMistContext().isAppX()) {
                    if (!textAreaView.isSetTextInCall) {
                        triggerTemplateEvent(textAreaView, "onInput", null);
                        logDebug("---value---afterTextChanged--------------------------------------------");
                        logDebug("---value---triggerTemplateEvent: onInput");
                    }
                } else {
                    triggerTemplateEvent(textAreaView, ON_CHANGE_EVENT, null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        textAreaView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // With confirm-hold set, returning true marks the action as handled, so no event
                // is sent and TextView skips its default handling.
                boolean result = handleEditorAction(tv, actionId, event);
                if (result) {
                    return true;
                }

                // AppX always sends onConfirm. Otherwise, only the done action sends on-end,
                // and every other action sends on-submit. Returning false lets TextView carry out
                // its default action.
                if (getMistContext().isAppX()) {
                    KbdLog.d("Mist.Event.onConfirm");
                    triggerTemplateEvent(textAreaView, "onConfirm", null);
                } else {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        triggerTemplateEvent(textAreaView, ON_END_EVENT, null);
                    } else {
                        triggerTemplateEvent(textAreaView, ON_SUBMIT_EVENT, null);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns true exactly when confirm-hold is set; the arguments are not consulted.
     */
    private boolean handleEditorAction(TextView tv, int actionId, KeyEvent event) {
        if (confirmHold) {
            return true;
        }
        return false;
    }

    /**
     * The detail is {value: text}, using the text the view last stored, or an empty string when
     * none is stored; events from other view types get an empty detail.
     */
    @Override
    public TemplateObject createEventDetail(NodeEvent event) {
        TemplateObject detail = new TemplateObject();
        if (!(event.view instanceof MistTextAreaView)) {
            return detail;
        }
        MistTextAreaView textAreaView = (MistTextAreaView)event.view;
        String value =  textAreaView.restoreText();
        if (value == null) {
            value = "";
        }
        detail.put("value", value);
        logDebug("---value---createEventDetail---------------------------------------------------");
        logDebug("---value---value---" + value);
        return detail;
    }

    /**
     * Content for a container is a freshly bound view, because no recycled view is passed.
     */
    @Override
    public Object getContent(Context context, BaseContainer parent) {
        return getView(context, parent, null);
    }

    /**
     * Ignores the offered width and height and sizes the node from the font: height is (fontSizePx
     * + font spacing) / density and width is nine times that. Example: density 2 and fontSizePx 24
     * set a paint size of 12, so with spacing s the node is 9 * (24 + s) / 2 wide and (24 + s) / 2
     * tall.
     */
    @Override
    public float[] onMeasure(float width, float height) {
        // The Paint is created on first measure and kept for later ones.
        if (measurePaint == null) {
            measurePaint = new Paint();
        }
        measurePaint.setTextSize(fontSizePx / density);

        return new float[]{(fontSizePx + measurePaint.getFontSpacing()) / density * 9,
                (fontSizePx + measurePaint.getFontSpacing()) / density};
    }

    /**
     * The baseline is reported as 0 whatever the size.
     */
    @Override
    public float onBaseline(float width, float height) {
        return 0;
    }

    private Paint measurePaint;
    /**
     * Static, so it holds the value written by the most recent constructor call.
     */
    private static float baseFontSizePx;

    /**
     * 传入属性名称，返回对应的处理器
     */
    @Override
    protected AttributeParser getExtendsAttributeParser(String name) {
        // Names that are not in the map give null.
        return ATTRIBUTE_PARSERS.get(name);
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        // Style names resolve through their own map, which also repeats most of the node attribute
        // names.
        return STYLE_ATTRIBUTE_PARSERS;
    }

    /**
     * 传入样式名称，返回对应的属性处理器
     */
    private static AttributeParserProvider STYLE_ATTRIBUTE_PARSERS = new AttributeParserProvider() {
        // Unlike the node map, this one keys the length limit as max-length and adds the font,
        // color and alignment entries; it has no event names.
        Map<String, AttributeParser<? extends DisplayNode>> parserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>() {{
            put("color", new FontColorParser());
            put("font-size", new FontSizeParser());
            put("font-name", new FontNameParser());
            put("font-style", new FontStyleParser());
            put("alignment", new AlignmentParser());
            put("placeholder-color", new PlaceholderColorParser());

            //APPX
            put("font-family", new FontNameParser());
            put("placeholder", new PlaceholderParser());
            put("text", new TextAttributeParser());
            put("value", new TextAttributeParser());
            put("placeholder-style", new PlaceholderStyleParser());
            put("max-length", new MaxLengthParser());
            put("focus", new AutoFocusParser());
            put("_type", new InputTypeParser());
            put("password", new PasswordParser());
            put("disabled", new DisabledParser());

            put("confirm-type", new ConfirmTypeParser());
            put("confirm-hold", new ConfirmHoldParser());
            put("cursor", new CursorParser());
            put("selection-start", new SelectionStartParser());
            put("selection-end", new SelectionEndParser());

            put("phone", new PhoneParser());
        }};

        @Override
        public AttributeParser getAttributeParser(String name) {
            return parserMap.get(name);
        }
    };

    /**
     * text显示位置，可选值：left/center/right
     */
    public static class AlignmentParser implements AttributeParser<DisplayInputNode> {
        /**
         * center maps to CENTER_HORIZONTAL, so alignment never sets vertical gravity.
         */
        static Map<String, Integer> sAlignmentMap = new HashMap<String, Integer>() {{
            put("left", Gravity.LEFT);
            put("center", Gravity.CENTER_HORIZONTAL);
            put("right", Gravity.RIGHT);
        }};

        AlignmentParser() {}

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // containsKey takes the raw value, so non-string values and unknown names both fall
            // back to LEFT.
            if (sAlignmentMap.containsKey(value)) {
                node.gravity = sAlignmentMap.get(value);
            } else {
                node.gravity = Gravity.LEFT;
            }
        }
    }

    /**
     * 字体风格
     */
    public static class FontStyleParser implements AttributeParser<DisplayInputNode> {

        /**
         * The array order matches Typeface.NORMAL, BOLD, ITALIC and BOLD_ITALIC (0 to 3), so each
         * index is used directly as the style constant.
         */
        static final String[] STYLES = {"normal", "bold", "italic", "bold-italic"};
        static final HashMap<String, Integer> sFontStyleMap = new HashMap<String, Integer>() {{
            for (int i = 0; i < STYLES.length; i++) {
                put(STYLES[i], i);
            }
        }};

        FontStyleParser() {}

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // 0: Typeface.NORMAL
            node.fontStyle = sFontStyleMap.containsKey(value) ? sFontStyleMap.get(value) : 0;
        }
    }

    /**
     * 文本颜色
     */
    public static class FontColorParser implements AttributeParser<DisplayInputNode> {
        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // A non-string color leaves textColor unchanged and is only logged as JSON.
            if (value instanceof String) {
                node.textColor = FlexParseUtil.getHtmlColor((String)value, node.getMistContext().isAppX());
            } else {
                KbdLog.d("attr:" + name + " value:" + JSON.toJSONString(value));
            }
        }
    }

    /**
     * 字体大小
     */
    public static class FontSizeParser implements AttributeParser<DisplayInputNode> {
        FontSizeParser() {}

        @Override
        @SuppressWarnings("unchecked")
        public void parse(String name, Object value, DisplayInputNode node) {
            FlexDimension dimension;
            // A Number is taken as a default-type dimension; anything else is parsed from its
            // string form, with 12 as the fallback.
            if (value instanceof Number) {
                dimension = new FlexDimension(((Number)value).floatValue(), FlexDimension.TYPE_DEFAULT);
            } else {
                dimension = FlexParseUtil.parseDimension(String.valueOf(value),
                        new FlexDimension(DEFAULT_FONT_SIZE_DP, FlexDimension.TYPE_DEFAULT), node.getMistContext().isAppX());
            }
            // The pixel value is rounded up, so 27.2 px becomes 28.
            node.fontSizePx = (int)Math.ceil(dimension.getValuePx(node.density));
        }
    }

    /**
     * 字体名称
     */
    public static class FontNameParser implements AttributeParser<DisplayInputNode> {
        FontNameParser() {}

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // Any value is stored in its string form.
            node.fontName = String.valueOf(value);
        }
    }

    public static class PlaceholderColorParser implements AttributeParser<DisplayInputNode> {
        PlaceholderColorParser() {}

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // Handled like the text color: non-strings are logged and ignored.
            if (value instanceof String) {
                node.placeholderColor = FlexParseUtil.getHtmlColor((String)value, node.getMistContext().isAppX());
            } else {
                KbdLog.d("attr:" + name + " value:" + JSON.toJSONString(value));
            }
        }
    }

    public static class PlaceholderStyleParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // Parses a CSS-like list: "color: #999; font-size: 12px" splits into "color: #999" and
            // "font-size: 12px", then into name and value pairs. Only a color entry sets anything;
            // every other property is ignored.
            if (!(value instanceof String)) {
                return;
            }
            String valuer = (String) value;
            if (TextUtils.isEmpty(valuer)) {
                return;
            }
            String[] styles = valuer.split(";\\s*");
            for (String style : styles) {
                if (style == null) {
                    continue;
                }
                // Entries without a colon, or with an empty name or value, are skipped; the
                // property name is matched ignoring case.
                String[] sl = style.trim().split(":\\s*");
                if (sl.length > 1) {
                    String attrName = sl[0];
                    String attrValue = sl[1];
                    if (!TextUtils.isEmpty(attrName) && !TextUtils.isEmpty(attrValue)) {
                        if ("color".equalsIgnoreCase(attrName)) {
                            node.placeholderColor = FlexParseUtil.getHtmlColor(attrValue, node.getMistContext().isAppX());
                        }
                    }
                }
            }

        }
    }

    public static class PlaceholderParser implements AttributeParser<DisplayInputNode> {

        PlaceholderParser() {}

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // A non-string placeholder becomes empty, which applyAttributes turns into no hint.
            node.placeholder = value instanceof String ? (String)value : "";
        }
    }

    public static class MaxLengthParser implements AttributeParser<DisplayInputNode> {

        MaxLengthParser() {}

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // An Integer or numeric String of 0 or more is stored. A negative number, a negative
            // string or any other type resets the limit to 140. A non-numeric string makes
            // Integer.parseInt throw NumberFormatException.
            if (value instanceof Integer) {
                Integer val = (Integer) value;
                if (val >= 0) {
                    node.maxLength = val;
                    return;
                }
            }
            if (value instanceof String) {
                int val = Integer.parseInt(String.valueOf(value));
                if (val >= 0) {
                    node.maxLength = val;
                } else {
                    node.maxLength = DEFAULT_MAX_LENGTH;
                }
            } else {
                    node.maxLength = DEFAULT_MAX_LENGTH;
            }
        }
    }

    public static class AutoFocusParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // Booleans are used as they are and strings go through Boolean.parseBoolean, so only
            // "true" in any case counts as true; other types keep the previous value.
            if (value instanceof Boolean) {
                node.autoFocus = (Boolean)value;
            } else if (value instanceof String) {
                node.autoFocus = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class DisabledParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            if (value instanceof Boolean) {
                // The attribute means disabled, so the stored flag is its negation: "true" turns
                // enabled off.
                node.enabled = ! (Boolean)value;
            } else if (value instanceof String) {
                node.enabled = ! Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class PasswordParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            if (value instanceof Boolean) {
                node.password = (Boolean)value;
            } else if (value instanceof String) {
                node.password = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class PhoneParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            if (value instanceof Boolean) {
                node.phoneMode = (Boolean)value;
            } else if (value instanceof String) {
                node.phoneMode = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class InputTypeParser implements AttributeParser<DisplayInputNode> {
        static Map<String, MistInputType> sTypeMap = new HashMap<String, MistInputType>(){{
            put("text", MistInputType.TEXT);
            put("number", MistInputType.NUMBER);
            put("idcard", MistInputType.ID_CARD);
            put("digit", MistInputType.DIGIT);
        }};

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // Anything outside the four names, including non-strings, resets to TEXT.
            if (value instanceof String && sTypeMap.containsKey(value)) {
                node.inputType = sTypeMap.get(value);
            } else {
                node.inputType = MistInputType.TEXT;
            }
        }
    }

    public static class ConfirmTypeParser implements AttributeParser<DisplayInputNode> {
        /**
         * Action ids and their labels share the same keys; an unknown value clears both, which
         * leaves the action unspecified.
         */
        static Map<String, Integer> sTypeMap = new HashMap<String, Integer>() {{
            put("done", EditorInfo.IME_ACTION_DONE);
            put("go", EditorInfo.IME_ACTION_GO);
            put("next", EditorInfo.IME_ACTION_NEXT);
            put("search", EditorInfo.IME_ACTION_SEARCH);
            put("send", EditorInfo.IME_ACTION_SEND);
        }};
        static Map<String, String> sTypeLabelMap = new HashMap<String, String>() {{
            put("done", "完成");
            put("go", "前往");
            put("next", "下一个");
            put("search", "搜索");
            put("send", "发送");
        }};

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            if (value instanceof String && sTypeMap.containsKey(value)) {
                node.imeAction = sTypeMap.get(value);
                node.imeActionLabel = sTypeLabelMap.get(value);
            } else {
                node.imeAction = 0;
                node.imeActionLabel = null;
            }
        }
    }

    public static class ConfirmHoldParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            if (value instanceof Boolean) {
                node.confirmHold = (Boolean)value;
            } else if (value instanceof String) {
                node.confirmHold = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class TextAttributeParser implements AttributeParser<DisplayInputNode> {

        TextAttributeParser() {}

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // Only strings and numbers are accepted, numbers through String.valueOf (12.5 becomes
            // "12.5"). Other types keep the previous text and do not mark it pending.
            String text;
            if (value instanceof String) {
                text = (String) value;
            } else if (value instanceof Number) {
                text = String.valueOf(value);
            } else {
                return;
            }
            node.textValue = text;
            // restoreTextValue pushes this text to a view during the next getView.
            node.pendingText = true;
            logDebug("---value---TextAttributeParser-------------------------------------------------");
            logDebug("---value---value---" + node.textValue);
        }
    }

    public static class CursorParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            // Other types map to MIN_VALUE and are ignored, like negative values, which keeps any
            // earlier cursor and its pending state. A non-numeric string throws
            // NumberFormatException from parseInt.
            int intval;
            if (value instanceof Number) {
                intval = ((Number)value).intValue();
            } else if (value instanceof String) {
                intval = Integer.parseInt(String.valueOf(value));
            } else {
                intval = Integer.MIN_VALUE;
            }
            if (intval < 0) {
                return;
            }
            node.cursorPosition = intval;
            node.cursorPending = true;
            logDebug("---value---CursorParser------------------------------------------------");
            logDebug("---value---cursor---" + node.cursorPosition);
        }
    }

    public static class SelectionStartParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            int intval;
            if (value instanceof Number) {
                intval = ((Number)value).intValue();
            } else if (value instanceof String) {
                intval = Integer.parseInt(String.valueOf(value));
            } else {
                intval = Integer.MIN_VALUE;
            }
            if (intval < 0) {
                return;
            }
            // Start and end are tracked separately, and restoreSelection acts only when both are
            // pending.
            node.selectionStart = intval;
            node.selectionStartPending = true;
        }
    }

    public static class SelectionEndParser implements AttributeParser<DisplayInputNode> {

        @Override
        public void parse(String name, Object value, DisplayInputNode node) {
            int intval;
            if (value instanceof Number) {
                intval = ((Number)value).intValue();
            } else if (value instanceof String) {
                intval = Integer.parseInt(String.valueOf(value));
            } else {
                intval = Integer.MIN_VALUE;
            }
            if (intval < 0) {
                return;
            }
            node.selectionEnd = intval;
            node.selectionEndPending = true;
            logDebug("---value---SelectionEndParser--------------------------------------------------");
            logDebug("---value---selectionEnd---" + node.selectionEnd);
        }
    }

    /**
     * Text is applied before selection and cursor, so the positions are set against the new text.
     */
    private void restoreState(MistTextAreaView textView) {
        restoreTextValue(textView);
        restoreSelection(textView);
        restoreCursor(textView);
    }

    /**
     * Compares with the value recorded through storeAttrValue on the last push, not with the
     * current text, so a bind with an unchanged attribute does not call updateText.
     */
    private void restoreTextValue(MistTextAreaView textView) {
        if (!pendingText) {
            return;
        }
        pendingText = false;
        String text = textView.restoreAttrValue();
        // textValue is non-null at this point because pendingText is only ever set together with a
        // string.
        if (textValue.equals(text)) {
            return;
        }
        textView.storeAttrValue(textValue);
        textView.updateText(textValue);
    }

    /**
     * Both flags are cleared before the range check, so an inverted range such as start 5 and end
     * 2 is dropped without touching the view.
     */
    private void restoreSelection(MistTextAreaView textView) {
        if (!selectionStartPending || !selectionEndPending) {
            return;
        }
        selectionStartPending = false;
        selectionEndPending = false;
        if (selectionStart > selectionEnd) {
            return;
        }
        int savedStart = textView.restoreAttrSelectionStart();
        int savedEnd = textView.restoreAttrSelectionEnd();
        // Each end falls back to its recorded value when it has not changed. Example: recorded
        // 0..4 and parsed 0..6 updates only the end, giving 0..6; when both ends match, the view
        // is left alone.
        boolean shouldUpdateStart = savedStart != selectionStart;
        boolean shouldUpdateEnd = savedEnd != selectionEnd;
        if (!shouldUpdateStart && !shouldUpdateEnd) {
            return;
        }
        int newStart = shouldUpdateStart ? selectionStart : savedStart;
        int newEnd = shouldUpdateEnd ? selectionEnd : savedEnd;
        textView.storeAttrSelectionStart(newStart);
        textView.storeAttrSelectionEnd(newEnd);
        textView.updateSelection(newStart, newEnd);
    }

    /**
     * Same compare-then-push pattern as the selection, for a single cursor position.
     */
    private void restoreCursor(MistTextAreaView textView) {
        if (!cursorPending) {
            return;
        }
        cursorPending = false;
        if (textView.restoreAttrCursor() == cursorPosition) {
            return;
        }
        textView.storeAttrCursor(cursorPosition);
        textView.updateCursor(cursorPosition);
    }

    /**
     * Lets through digits, plus an X or x only as the 18th character, and caps the field at 18
     * characters. The source is read from index 0 up to the room left, and any other character is
     * dropped. Example: a dest of length 5 and the source "12a3" give n = 4 and return "123"; a
     * dest of length 17 and the source "X" give n = 1 and return "X".
     */
    public static class IdCardInputFilter implements InputFilter {
        IdCardInputFilter() {}

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // When dest already holds 18 or more characters, n is 0 or negative, the loop adds
            // nothing, and the empty result blocks the insertion.
            int n = Math.min(source.length(), 18 - dest.length());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < n; i++) {
                char c = source.charAt(i);
                if (c >= '0' && c <= '9') {
                    sb.append(c);
                } else if (dest.length() + sb.length() == 17 && (c == 'x' || c == 'X')) {
                    sb.append(c);
                }
            }
            return sb;
        }
    }
}
