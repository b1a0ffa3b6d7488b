/*
 * Turns template attributes into state on a single-line text input node and shows that state on a
 * reusable MistTextAreaView. Static tables map attribute keys to nested parsers, and each parser
 * writes fields of the node. getView then sets padding, applies the view attributes, binds
 * listeners, and applies pending text, selection and cursor, in that order. Text, selection and
 * cursor reach the view only when they differ from the last attribute values stored on the view,
 * so re-rendering with the same attributes keeps what the user typed. Listeners turn focus, text
 * changes and editor actions into template events, and each event's detail carries the current
 * value.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own flex measure function (registered in the constructor), so layout asks onMeasure
 * for a size estimate instead of measuring the view.
 */
public class DisplayTextInputNode extends DisplayNode implements DisplayFlexNode.IMeasure {

    private static final boolean DEBUG = false;

    /**
     * Static and written by every constructor, so all instances share the value computed from the
     * most recently used density.
     */
    private transient static float defaultFontSizePx;

    /**
     * Used when maxlength is missing, of an unhandled type, or a negative string.
     */
    private static final int DEFAULT_MAX_LENGTH = 140;

    private static final float DEFAULT_FONT_SIZE_DP = 12;

    /**
     * Passed to View.setEnabled; focusability is also forced on only while this is true.
     */
    private boolean enabled = true;
    private boolean forcePassword = false;
    /**
     * A negative value, reachable only through an Integer attribute, turns off the length filter
     * and sets the view's maximum to Integer.MAX_VALUE.
     */
    private int maxLength = DEFAULT_MAX_LENGTH;
    private boolean reservedFlag = false;
    private boolean autoFocus = false;
    /**
     * Chooses the base InputType class in applyInputType; password and the ID card or regex
     * filters are layered on top of it.
     */
    private MistInputType inputType = MistInputType.TEXT;
    private boolean password = false;
    /**
     * Given to setImeOptions and setImeActionLabel. The default IME_NULL is also the action id
     * that handleEditorAction swallows.
     */
    private int imeActionId = EditorInfo.IME_NULL;
    /**
     * Attribute name of the confirm action, returned to the template as "action" in the on-confirm
     * event detail.
     */
    private String confirmType = "";  //For回传
    private String imeActionLabel = null;
    /**
     * When true, every editor action is consumed and no confirm event fires.
     */
    private boolean confirmHold = false;
    /**
     * Source for a RegexInputFilter, rebuilt on every apply, so a changed pattern takes effect on
     * the next getView.
     */
    private String regexFilter = null;
    private String lastInputChars = "";//仅在input事件中使用
    /**
     * Restricts keys to digits and spaces and regroups the digits as 3-4-4 in afterTextChanged.
     */
    private boolean phoneMode = false;

    private String reservedText1;
    private String reservedText2;
    private String reservedText3;

    /**
     * Holds the last text or value attribute until applyPendingText pushes it to the view.
     */
    private String textValue;
    /**
     * Integer.MIN_VALUE means unset. The matching *Set flag, not this sentinel, decides whether
     * the value is applied.
     */
    private int selectionStart = Integer.MIN_VALUE;
    private int selectionEnd = Integer.MIN_VALUE;
    private int cursorPosition = Integer.MIN_VALUE;
    private boolean textPending = false;    //lazy setText to avoid duplicated setText
    /**
     * Both selection flags must be true before a selection is applied, and both are cleared
     * whenever one is applied.
     */
    private boolean selectionStartSet = false;
    private boolean selectionEndSet = false;
    /**
     * Cleared once the cursor has been applied, so each cursor attribute moves the caret at most
     * once.
     */
    private boolean cursorSet = false;

    private String reservedText4;
    private String fontName;
    private int textColor = Color.BLACK;
    /**
     * Created lazily on the first onMeasure and reused afterwards.
     */
    private Paint measurePaint;
    /**
     * Index into FontStyleParser.STYLES, passed straight to Typeface.create as a style constant.
     */
    private int fontStyle = 0;
    /**
     * Pixel size given to setTextSize with COMPLEX_UNIT_PX. Starts at the default rounded to
     * pixels, and FontSizeParser replaces it with the ceiling of the parsed size.
     */
    private int fontSizePx;
    /**
     * ORed with verticalAlignment into one gravity value when the view is set up.
     */
    private int alignment = Gravity.LEFT;  //左对齐 left | center_vertical;
    private int verticalAlignment = Gravity.CENTER_VERTICAL;
    private String placeholder;

    private int placeholderColor = Color.LTGRAY;


    /**
     * Event attribute keys, parsed by NodeEventParser through getExtendsAttributeParser.
     */
    private static final String ON_FOCUS = "on-focus";
    private static final String ON_BLUR = "on-blur";
    private static final String ON_INPUT = "on-input";
    private static final String ON_CONFIRM = "on-confirm";
    private static final String ON_END = "on-end";

    private static final String TAG3 = MistTextAreaView.class.getSimpleName();

    /**
     * Looked up by getExtendsAttributeParser. Keys that are not here get null from that method.
     */
    private static HashMap<String, AttributeParser<? extends DisplayNode>> extendsParserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>() {
        {
            put(ON_FOCUS, new NodeEventParser());
            put(ON_BLUR, new NodeEventParser());
            put(ON_INPUT, new NodeEventParser());
            put(ON_CONFIRM, new NodeEventParser());
            put(ON_END, new NodeEventParser());
        }
    };

    public DisplayTextInputNode(MistContext mistContext) {
        super(mistContext, true);
        // Example: at density 2.0, the default 12dp becomes 24.0f here and fontSizePx becomes 24.
        defaultFontSizePx = density * DEFAULT_FONT_SIZE_DP;
        fontSizePx = Math.round(defaultFontSizePx);

        // Makes the flex layout call onMeasure and onBaseline for this node.
        mFlexNode.setMeasureImpl(this);
    }

    /**
     * Views are pooled by this key, so any MistTextAreaView may be handed back as reuseView and
     * must be fully reset by getView.
     */
    @Override
    public Object viewTypeKey() {
        return MistTextAreaView.class;
    }

    @Override
    protected View createView(final Context context) {
        return new MistTextAreaView(context);
    }

    @Override
    public View getViewWithReuse(Context context, ViewGroup parent, View reuseView) {
        // Reuse needs no separate path, because getView already reapplies every attribute and
        // listener to whatever view it is given.
        return getView(context, parent, reuseView);
    }

    /**
     * The order matters. Attributes reset the filters and input type before listeners are rebound,
     * and pending text is applied last so the new watcher sees it while textPending is still true.
     */
    @Override
    public View getView(Context context, ViewGroup parent, View reuseView) {
        logDebug("---getView-------------------------------------------------------------------------");
        final MistTextAreaView textAreaView = (MistTextAreaView) super.getView(context, parent, reuseView);

        // padding order: left, top, right, bottom
        textAreaView.setPadding(mFlexNode.paddingPx(0, density),
            mFlexNode.paddingPx(1, density),
            mFlexNode.paddingPx(2, density),
            mFlexNode.paddingPx(3, density));

        applyViewAttributes(textAreaView);
        bindListeners(textAreaView);
        applyPendingState(textAreaView);
        return textAreaView;
    }

    /**
     * 真正对EditTextView 设置属性
     */
    private void applyViewAttributes(final MistTextAreaView textAreaView) {
        // Clears filters left over from a reused view. The length, ID card and regex filters below
        // are added afresh each time.
        textAreaView.setFilters(new InputFilter[]{});
        if (!TextUtils.isEmpty(fontName)) {
            SpannableHelper.FontInfo fontInfo = SpannableHelper.selectFontName(textAreaView.getContext(), fontName);
            if (fontInfo.typeface != null) {
                textAreaView.setTypeface(fontInfo.typeface);
            }
        }
        // Runs even when no font name is set, so the style (normal, bold, italic, bold-italic) is
        // always applied on top of the current typeface.
        textAreaView.setTypeface(Typeface.create(textAreaView.getTypeface(), fontStyle));
        textAreaView.setTextColor(textColor);
        textAreaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx);

        // Example: alignment CENTER_HORIZONTAL with verticalAlignment CENTER_VERTICAL gives
        // Gravity.CENTER.
        textAreaView.setGravity(alignment | verticalAlignment);//计算Horizontal+Vertical
        // TEXT_ALIGNMENT_GRAVITY makes the text follow the gravity set just above instead of a
        // view-level text alignment.
        textAreaView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

        if (!TextUtils.isEmpty(placeholder)) {
            textAreaView.setHint(placeholder);//属于Text不属于Style
        } else {
            // A reused view may still carry an earlier hint, so an empty placeholder clears it
            // explicitly.
            textAreaView.setHint(null);
        }
        textAreaView.setHintTextColor(placeholderColor);//属于style
        
        textAreaView.setEnabled(enabled);
        // A disabled view keeps whatever focusability it had before; only the enabled case forces
        // it on.
        if(enabled){
            textAreaView.setFocusable(true);
            textAreaView.setFocusableInTouchMode(true);
        }

        if (forcePassword) {
            textAreaView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Example: maxLength 140 installs LengthFilter(140), which cuts typed or pasted text so
        // the total stays at 140 characters or fewer.
        if (maxLength >= 0) {
            textAreaView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        textAreaView.setCursorVisible(true);
        textAreaView.setMaxLength(maxLength < 0 ? Integer.MAX_VALUE : maxLength);



        if (autoFocus) {
            textAreaView.setFocusable(true);
            textAreaView.setFocusableInTouchMode(true);
            // The 50 ms delay lets the view attach before it asks for focus. Without a window,
            // showSoftInput may not open the keyboard.
            textAreaView.postDelayed(new Runnable() { //手动选中
                @Override
                public void run() {
                    textAreaView.requestFocus();
                    InputMethodManager imm = (InputMethodManager) textAreaView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(textAreaView, InputMethodManager.SHOW_IMPLICIT);
                        logDebug("---input-method----------------------------------------------------");
                    }
                }
            }, 50);


        }
        // Called before applyInputType, so the type chosen there is the one compared against the
        // view's current type.
        textAreaView.setSingleLine();
        applyInputType(textAreaView);
        textAreaView.setImeOptions(imeActionId);
        // Without a label, only the IME action id is set and the keyboard shows its own default
        // text for that action.
        if (!TextUtils.isEmpty(imeActionLabel)) {
            textAreaView.setImeActionLabel(imeActionLabel, imeActionId);
        }

    }

    //设置inputType scope
    private void applyInputType(MistTextAreaView textAreaView) {
        // Example: NUMBER with password gives TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD.
        // ID_CARD gives a text class with capitalised characters, so a typed x arrives as X.
        int type;
        switch (inputType) {
            case TEXT:
                // Because default sits on the TEXT case, any unlisted enum value gets the plain
                // text handling.
                default:
                    type = InputType.TYPE_CLASS_TEXT;
                    if (password) {
                        type |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }
                    break;
            case ID_CARD:
                type = InputType.TYPE_CLASS_TEXT;
                if (password) {
                    type |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }
                type |= InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;//输入X
                break;
            case NUMBER:
                type = InputType.TYPE_CLASS_NUMBER;
                if (password) {
                    type |= InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                }
                break;
            case DIGIT:
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                if (password) {
                    type |= InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                }
                break;
        }
        // The input type is set only when it actually changes. The ID card and regex filters are
        // added on every apply, since the filters were cleared at the start.
        if (textAreaView.getInputType() != type) {
            textAreaView.setInputType(type);
        }
        if (inputType == MistInputType.ID_CARD) {
            // The current filter array is copied and extended rather than replaced, so the length
            // filter set earlier stays in front of the ID card filter.
            List<InputFilter> filters = new ArrayList<>(Arrays.asList(textAreaView.getFilters()));  //Cope with inputFilter
            filters.add(new IdCardInputFilter());
            textAreaView.setFilters(filters.toArray(new InputFilter[]{}));
        }
        if (!TextUtils.isEmpty(regexFilter)) {
            // Appended after any ID card filter, so both filters run in turn on the same input.
            List<InputFilter> filters = new ArrayList<>(Arrays.asList(textAreaView.getFilters()));  //Cope with inputFilter
            filters.add(new RegexInputFilter(regexFilter));
            textAreaView.setFilters(filters.toArray(new InputFilter[]{}));
        }

        if (phoneMode) {
            // Replaces the key listener so hardware and soft keys insert only digits and spaces,
            // and reports TYPE_CLASS_PHONE to the keyboard.
            textAreaView.setKeyListener(new NumberKeyListener() {
                private final char[] ACCEPTED_CHARS = "0123456789 ".toCharArray();

                @Override
                protected char[] getAcceptedChars() {
                    return ACCEPTED_CHARS;
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }
            });
            logDebug("---input-method---applyInputType-----------------------------------------------");
            logDebug("---input-method---inputType--" + type);
        }

    }

    /**
     * Listeners are bound on every getView, so a reused view always calls back into this node and
     * not an earlier one.
     */
    private void bindListeners(final MistTextAreaView textAreaView) {
        if (textAreaView == null) {
            return;
        }

        textAreaView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                KbdLog.d("Mist.Event." + (hasFocus ? "onFocus" : "onBlur"));
                if (hasFocus) {
                    // Posted rather than run at once, so selection and cursor are placed after the
                    // view finishes its own focus handling, which may move the caret.
                    textAreaView.post(new Runnable() {
                        @Override
                        public void run() {
                            applyPendingSelection(textAreaView);
                            applyPendingCursor(textAreaView);
                        }
                    });
                }
                // The item is told about focus first, then the template event fires. AppX
                // templates get camelCase names and others get hyphenated names.
                getMistContext().item.onFocusChange(v, hasFocus);//触发Item相关事件

                if (getMistContext().isAppX()) {
                    String eventName = hasFocus ? "onFocus" : "onBlur";
                    triggerTemplateEvent(textAreaView, eventName, null);
                }else {
                    String eventName = hasFocus ? "on-focus" : "on-blur";
                    triggerTemplateEvent(textAreaView, eventName, null);
                }

            }
        });
        // Removes the watcher of a previous binding. Otherwise a reused view would fire input
        // events for more than one node.
        textAreaView.clearTextWatcher();
        textAreaView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps only the inserted slice. Example: typing "a" at index 3 gives start 3 and
                // count 1, so "a"; a pure deletion has count 0 and gives "".
                lastInputChars = s.subSequence(start, start + count).toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Step1:限制输入
                if(phoneMode){
                    // Example: "13812345678" becomes "138 1234 5678", "1381" becomes "138 1", and
                    // digits after the eleventh are dropped.
                    String mobile = s.toString();
                    mobile = mobile.replaceAll("[^0-9]+","");
                    if(mobile.length()>3) {
                        if(mobile.length()<=7) {
                            mobile = mobile.substring(0, 3) + " " + mobile.substring(3, Math.min(mobile.length(), 7));
                        }else {
                            mobile = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7, Math.min(mobile.length(), 11));
                        }
                    }
                    if (!mobile.equals(s.toString())) {
                        // Replacing the text starts afterTextChanged again with the regrouped
                        // text. The return keeps this pass from firing an input event, and the
                        // second pass finds no difference and fires it.
                        s.replace(0, s.length(), mobile);
                        return;
                    }
                    textAreaView.storeText(mobile);
                }else {
                    // The last text seen is stored on the view. An unchanged text returns before
                    // Step2, so no input event fires for it. Phone mode skips this check.
                    String source = textAreaView.restoreText();
                    String target = s.toString();
                    if (TextUtils.equals(target, source)) {
                        return;
                    }
                    textAreaView.storeText(target);
                }


                //Step2:发送事件
                if (getMistContext().isAppX()) {
                    // AppX mode relies on the view's isSetTextInCall flag to skip events caused by
                    // its own setText. The other mode relies on textPending, which stays true
                    // while applyPendingText writes the text.
                    if(!textAreaView.isSetTextInCall){
                        triggerTemplateEvent(textAreaView, "onInput", null);
                        logDebug("---value---afterTextChanged--------------------------------------------");
                        logDebug("---value---triggerTemplateEvent: onInput");
                    }
                } else {
                    if(!textPending){
                        triggerTemplateEvent(textAreaView, "on-input", null);
                    }

                }
            }
        });
        textAreaView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the action as handled, so no confirm event fires and the
                // keyboard keeps its state.
                if (handleEditorAction(v, actionId, event)) {
                    return true;
                }
                if (getMistContext().isAppX()) {
                    KbdLog.d("Mist.Event.onConfirm");
                    triggerTemplateEvent(textAreaView, "onConfirm", null);
                } else {
                    triggerTemplateEvent(textAreaView, "on-confirm", null);
                }
                // Returning false after the event lets TextView run the default behaviour for the
                // action, such as closing the keyboard on done.
                return false;
            }
        });
    }

    /**
     * Swallows every action while confirm-hold is on, and always swallows IME_NULL, which also
     * covers the Enter key on a single-line field.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        return confirmHold ||
            actionId == EditorInfo.IME_NULL;
    }

    //触发模板中事件的参数 //参考Mist-api
    @Override
    public TemplateObject createEventDetail(NodeEvent event) {
        // The value comes from the text the watcher last stored on the view, not from the template
        // attribute. Example: after the user types "ab", value is "ab" even if the template still
        // holds "a".
        TemplateObject detail = new TemplateObject();
        if (event.view instanceof MistTextAreaView) {
            String inputText = ((MistTextAreaView) event.view).restoreText();
            detail.put("value", inputText != null ? inputText: "");
            logDebug("---value---createEventDetail---------------------------------------------------");
            logDebug("---value---value---" + inputText);
        }
        // Only the hyphenated event names get extra keys here. The camelCase names used in AppX
        // mode carry just the value.
        if ("on-confirm".equals(event.eventName)) {
            detail.put("action", confirmType);
        } else if ("on-input".equals(event.eventName)) {
            detail.put("char", lastInputChars);
        }
        return detail;
    }

    @Override
    public Object getContent(Context context, BaseContainer container) {
        // Builds a fresh view (no reuse candidate) using the container as parent.
        return getView(context, container, null);
    }

    /**
     * Ignores the width and height it is offered. The height is one line of (fontSizePx plus font
     * spacing) divided by density, and the width is nine times that.
     */
    @Override
    public float[] onMeasure(float width, float height) {
        if (measurePaint == null) {
            measurePaint = new Paint();
        }
        // The paint gets fontSizePx divided by density, so getFontSpacing is measured at that
        // scaled size before it is added to fontSizePx.
        measurePaint.setTextSize(fontSizePx / density);

        // Example: fontSizePx 36, density 3 and font spacing s give h = (36 + s) / 3 and w = 3 ×
        // (36 + s).
        float w = 9 * ((fontSizePx + measurePaint.getFontSpacing()) / density);

        float h = (fontSizePx + measurePaint.getFontSpacing()) / density;
        return new float[]{w, h};
    }

    @Override
    public float onBaseline(float width, float height) {
        // Always reports a baseline of 0 to the flex layout, whatever the measured size.
        return 0;
    }

    @Override
    protected AttributeParser getExtendsAttributeParser(String key) {
        return extendsParserMap.get(key);
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        return stylePARSER_PROVIDER;
    }
    //@formatter:off
    private static AttributeParserProvider stylePARSER_PROVIDER = new AttributeParserProvider() {

        // "font-name" and "font-family" share a parser, as do "text" and "value", so whichever
        // comes later in the template wins.
        Map<String, AttributeParser<? extends DisplayNode>> stylePropMap = new HashMap<String, AttributeParser<? extends DisplayNode>>() {

            {
                put("color", new DisplayTextInputNode.FontColorParser());
                put("font-size", new DisplayTextInputNode.FontSizeParser());
                put("font-name", new DisplayTextInputNode.FontNameParser());
                put("font-style", new DisplayTextInputNode.FontStyleParser());


                put("alignment", new DisplayTextInputNode.AlignmentParser());
                put("vertical-alignment", new DisplayTextInputNode.VerticalAlignmentParser());
                put("placeholder-color", new DisplayTextInputNode.PlaceholderColorParser());
                put("font-family", new FontNameParser());

                put("placeholder", new DisplayTextInputNode.PlaceholderParser());
                put("text", new DisplayTextInputNode.TextAttributeParser());
                put("value", new DisplayTextInputNode.TextAttributeParser());

                put("placeholder-style", new DisplayTextInputNode.PlaceholderStyleParser());
                put("maxlength", new DisplayTextInputNode.MaxLengthParser());
                put("focus", new DisplayTextInputNode.AutoFocusParser());
                put("value-type", new DisplayTextInputNode.InputTypeParser());
                put("password", new DisplayTextInputNode.PasswordParser());
                put("disabled", new DisplayTextInputNode.DisabledParser());
                put("confirm-type", new DisplayTextInputNode.ConfirmTypeParser());
                put("confirm-hold", new DisplayTextInputNode.ConfirmHoldParser());
                put("regex-filter", new DisplayTextInputNode.RegexFilterParser());

                put("cursor", new DisplayTextInputNode.CursorParser());
                put("selection-start", new DisplayTextInputNode.SelectionStartParser());
                put("selection-end", new DisplayTextInputNode.SelectionEndParser());

                put("phone", new DisplayTextInputNode.PhoneParser());


            }
        };
        // Unknown keys return null, and those attributes are not applied by this provider.
        @Override
        public AttributeParser getAttributeParser(String key) {
            return stylePropMap.get(key);
        }
    };

    public static class FontColorParser implements AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            if (value instanceof String) {
                // Non-string values are only logged, and textColor keeps its previous value.
                node.textColor = FlexParseUtil.getHtmlColor((String) value, node.getMistContext().isAppX());
            } else {
                KbdLog.d("attr:" + key + " value:" + JSON.toJSONString(value));
            }
        }
    }

    public static class FontSizeParser implements AttributeParser<DisplayTextInputNode> {
        FontSizeParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            FlexDimension lineHeightPx;
            if (value instanceof Number) {
                // A number is wrapped as a FlexDimension with unit code 1. Other values are parsed
                // as strings, and the 12-unit default is used when parsing falls back.
                lineHeightPx = new FlexDimension(((Number) value).floatValue(), 1);
            } else {
                lineHeightPx = FlexParseUtil.parseDimension(String.valueOf(value),
                    new FlexDimension(DEFAULT_FONT_SIZE_DP, 1), node.getMistContext().isAppX());
            }
            // Rounded up so the pixel size is never smaller than the parsed one.
            int fontSize = (int) Math.ceil(lineHeightPx.getValuePx(node.density));
            node.fontSizePx = fontSize;
        }
    }
    public static class FontNameParser implements AttributeParser<DisplayTextInputNode> {
        FontNameParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // String.valueOf turns null into "null", which is not empty, so font lookup is still
            // attempted in applyViewAttributes.
            node.fontName = String.valueOf(value);
        }
    }

    public static class FontStyleParser implements AttributeParser<DisplayTextInputNode> {

        static final String[] STYLES = new String[]{"normal", "bold", "italic",
            "bold-italic"};
        /**
         * Indexes 0 to 3 match Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC. Example:
         * "bold-italic" maps to 3.
         */
        static final HashMap<String, Integer> sFontStyleMap = new HashMap<String, Integer>() {
            {
                for (int i = 0; i < STYLES.length; i++) {
                    put(STYLES[i], i);
                }
            }
        };

        FontStyleParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // Unknown or non-string values fall back to 0, which is normal style.
            node.fontStyle = sFontStyleMap.containsKey(value) ? sFontStyleMap.get(value) : 0;
        }
    }

    public static class AlignmentParser implements AttributeParser<DisplayTextInputNode> {
        static Map<String, Integer> sAlignmentMap = new HashMap<String, Integer>() {
            {
                put("left", Gravity.LEFT);
                put("center", Gravity.CENTER_HORIZONTAL);
                put("right", Gravity.RIGHT);
            }
        };

        AlignmentParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // Anything other than left, center or right, including non-strings, resets to LEFT.
            if (sAlignmentMap.containsKey(value)) {
                node.alignment = sAlignmentMap.get(value);
            } else {
                node.alignment = Gravity.LEFT;
            }
        }
    }

    public static class VerticalAlignmentParser implements AttributeParser<DisplayTextInputNode> {
        static Map<String, Integer> sVerticalAlignmentMap = new HashMap<String, Integer>() {
            {
                put("top", Gravity.TOP);
                put("center", Gravity.CENTER_VERTICAL);
                put("bottom", Gravity.BOTTOM);
            }
        };

        VerticalAlignmentParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // A number not among the three listed codes leaves verticalAlignment unchanged, unlike
            // an unknown string, which resets it.
            if (value instanceof Number) {
                int verticalAlign = ((Number) value).intValue();
                // numeric vertical-alignment codes: 520 top, 502 center, 521 bottom
                switch (verticalAlign) {
                    case 520:
                        node.verticalAlignment = Gravity.TOP;
                        break;
                    case 502:
                        node.verticalAlignment = Gravity.CENTER_VERTICAL;
                        break;
                    case 521:
                        node.verticalAlignment = Gravity.BOTTOM;
                        break;
                }
            } else if (sVerticalAlignmentMap.containsKey(value)) {
                node.verticalAlignment = sVerticalAlignmentMap.get(value);
            } else {
                // The fallback depends on the mode: TOP in AppX, CENTER_VERTICAL otherwise.
                node.verticalAlignment = node.getMistContext().isAppX() ? Gravity.TOP : Gravity.CENTER_VERTICAL;
            }
        }
    }

    public static class PlaceholderParser implements AttributeParser<DisplayTextInputNode> {
        PlaceholderParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // Non-string values clear the placeholder, and applyViewAttributes then removes the
            // hint.
            node.placeholder = (value instanceof String) ? (String)value : "";
        }
    }

    public static class TextAttributeParser implements AttributeParser<DisplayTextInputNode> {
        TextAttributeParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            String textValue;
            // Numbers are turned into text, for example 42 becomes "42". Any other type returns
            // early and leaves the previous text and textPending untouched.
            if (value instanceof String) {
                textValue = (String) value;
            } else if (value instanceof Number) {
                textValue = String.valueOf(value);
            } else {
                return;
            }
            node.textValue = textValue;
            // Marks the text for the next getView. applyPendingText skips it if it matches what
            // the view last received from an attribute.
            node.textPending = true;
            logDebug("---value---TextAttributeParser-------------------------------------------------");
            logDebug("---value---value---" + node.textValue);
        }
    }

    public static class  PlaceholderStyleParser implements AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            if (value instanceof String && !TextUtils.isEmpty((String)value)) {
                // Example: "color: #999; font-size: 12px" splits into two pairs. Only the color
                // pair is used, and the font-size pair is ignored.
                String[] stylePairs = ((String) value).split(";\\s*");
                for (String stylePair : stylePairs) {
                    if (stylePair == null) {
                        continue;
                    }
                    String[] styleOption = stylePair.trim().split(":\\s*");
                    // A pair with no colon, or an empty name or value, is skipped.
                    if (styleOption.length > 1 && !TextUtils.isEmpty(styleOption[0]) && !TextUtils.isEmpty(styleOption[1])) {
                        if ("color".equalsIgnoreCase(styleOption[0])) {
                            node.placeholderColor = FlexParseUtil.getHtmlColor(styleOption[1], node.getMistContext().isAppX());
                        }
                    }
                }
            }
        }
    }

    public static class PlaceholderColorParser implements AttributeParser<DisplayTextInputNode> {
        PlaceholderColorParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            if (value instanceof String) {
                node.placeholderColor = FlexParseUtil.getHtmlColor((String)value, node.getMistContext().isAppX());
            } else {
                KbdLog.d("attr:" + key + " value:" + JSON.toJSONString(value));
            }

        }
    }

    public static class MaxLengthParser implements AttributeParser<DisplayTextInputNode> {
        MaxLengthParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // An Integer is stored as it is, negative included. A String is parsed and negative
            // strings fall back to the default. Every other type, such as Long, falls back too.
            if (value instanceof Integer) {
                node.maxLength = (Integer)value;
            } else if(value instanceof String) {
                int maxLen = Integer.parseInt(String.valueOf(value));
                if(maxLen>=0) {
                    node.maxLength = maxLen;
                    return;
                }else {
                    node.maxLength = DEFAULT_MAX_LENGTH;
                }
            } else {
                node.maxLength = DEFAULT_MAX_LENGTH;
            }
        }
    }

    public static class AutoFocusParser implements AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // A string counts as true only when it equals "true" ignoring case. Other types leave
            // the flag unchanged.
            if (value instanceof Boolean) {
                node.autoFocus = (Boolean)value;
            } else if (value instanceof String) {
                node.autoFocus = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class DisabledParser implements AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            if (value instanceof Boolean) {
                // The attribute is "disabled", so the stored enabled flag is its inverse.
                node.enabled = !((Boolean)value);
            } else if (value instanceof String) {
                node.enabled = !Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class PasswordParser implements AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            if (value instanceof Boolean) {
                node.password = (Boolean)value;
            } else if (value instanceof String) {
                node.password = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class PhoneParser implements AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            if (value instanceof Boolean) {
                node.phoneMode = (Boolean)value;
            } else if (value instanceof String) {
                node.phoneMode = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    // Accepts digits up to 18 characters; x/X is only allowed as the 18th character
    public static class IdCardInputFilter implements InputFilter {
        IdCardInputFilter() {}

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Caps the number of source characters read so the text cannot pass 18 characters.
            // Example: dest of length 17 with source "x5" reads just "x".
            int inputLength = Math.min(source.length(), 18 - dest.length());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < inputLength; i++) {
                char charAt = source.charAt(i);
                if (charAt >= '0' && charAt <= '9') {
                    sb.append(charAt);
                } else if (dest.length() + sb.length() == 17 && (charAt == 'x' || charAt == 'X')) {
                    sb.append(charAt);
                }
            }
            // The returned builder replaces the inserted text, so characters that are not allowed
            // are dropped silently.
            return sb;
        }
    }

    public static class RegexInputFilter implements InputFilter {

        Pattern pattern;

        RegexInputFilter(String rexEx) {
            // Compiled once per filter. applyInputType builds a new filter on each apply, so the
            // pattern is recompiled every getView.
            this.pattern = Pattern.compile(rexEx);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Tests the existing text followed by the new characters, whatever the insertion
                // point.
                String inputText = dest.toString() + source;
                Matcher matcher = pattern.matcher(inputText);
                // Accepts when some match is found and the matcher reached the end of the combined
                // text while searching.
                if (matcher.find() && matcher.hitEnd()) {
                    return source;
                }
            } catch (Throwable throwable) {
                KbdLog.e("error occur while filter input by regex:" + pattern.pattern() + " input=" + source, throwable);
            }
            // Returning "" rejects the whole insertion. This covers both a failed match and any
            // exception from matching.
            return "";
        }

    }

    public static class ConfirmTypeParser implements AttributeParser<DisplayTextInputNode> {
        static Map<String, Integer> sTypeMap = new HashMap<String, Integer>() {
            {
                put("done", EditorInfo.IME_ACTION_DONE);
                put("go", EditorInfo.IME_ACTION_GO);
                put("next", EditorInfo.IME_ACTION_NEXT);
                put("search", EditorInfo.IME_ACTION_SEARCH);
                put("send", EditorInfo.IME_ACTION_SEND);

            }
        };
        static Map<String, String> sTypeLabelMap = new HashMap<String, String>() {
            {
                put("done", "完成");
                put("go", "前往");
                put("next", "下一个");
                put("search", "搜索");
                put("send", "发送");

            }
        };

        /**
         * Unknown or non-string values fall back to done, so a bad confirm-type still gives a done
         * action and label.
         */
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            if (value instanceof String && sTypeMap.containsKey(value)) {
                node.confirmType = (String) value;
                node.imeActionId = sTypeMap.get(value);
                node.imeActionLabel = sTypeLabelMap.get(value);
            } else {
                node.imeActionId = EditorInfo.IME_ACTION_DONE;
                node.imeActionLabel = "完成";
                node.confirmType = "done";
            }
        }
    }

    public static class InputTypeParser implements AttributeParser<DisplayTextInputNode> {
        static Map<String, MistInputType> sTypeMap = new HashMap<String, MistInputType>() {
            {
                put("text", MistInputType.TEXT);
                put("number", MistInputType.NUMBER);
                put("idcard", MistInputType.ID_CARD);
                put("digit", MistInputType.DIGIT);
            }
        };

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // Unknown or non-string values reset the type to TEXT.
            if (value instanceof String && sTypeMap.containsKey(value)) {
                node.inputType = sTypeMap.get(value);
            } else {
                node.inputType = MistInputType.TEXT;
            }
        }
    }

    public static class ConfirmHoldParser implements AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            if (value instanceof Boolean) {
                // A string counts as true only for "true" ignoring case. Other types leave the
                // flag unchanged.
                node.confirmHold = (Boolean) value;
            } else if(value instanceof String) {
                node.confirmHold = Boolean.parseBoolean(String.valueOf(value));
            }
        }
    }

    public static class RegexFilterParser implements AttributeParser<DisplayTextInputNode> {
        RegexFilterParser() {}

        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // Non-string values leave any earlier pattern in place. An empty string installs no
            // filter.
            if (value instanceof String) {
                node.regexFilter = (String) value;
            }
        }
    }

    public static class  SelectionStartParser implements  AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            // A value that is neither a number nor a string stays at MIN_VALUE and hits the
            // negative check, so nothing is recorded.
            int selection = Integer.MIN_VALUE;
            if (value instanceof Number) {
                selection = ((Number) value).intValue();
            } else if (value instanceof String) {
                selection = Integer.parseInt((String) value);
            }
            // Negative positions are ignored, so the previous selection start and its flag are
            // kept.
            if (selection < 0) {
                return;
            }
            node.selectionStart = selection;
            node.selectionStartSet = true;
        }
    }

    public static class  SelectionEndParser implements  AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            int selection = Integer.MIN_VALUE;
            if (value instanceof Number) {
                selection = ((Number) value).intValue();
            } else if (value instanceof String) {
                selection = Integer.parseInt((String) value);
            }
            // Works like SelectionStartParser. A selection is applied only once both flags are
            // set.
            if (selection < 0) {
                return;
            }
            node.selectionEnd = selection;
            node.selectionEndSet = true;
            logDebug("---value---SelectionEndParser--------------------------------------------------");
            logDebug("---value---selectionEnd---" + node.selectionEnd);
        }
    }

    public static class CursorParser implements AttributeParser<DisplayTextInputNode> {
        @Override
        public void parse(String key, Object value, DisplayTextInputNode node) {
            int cursor = Integer.MIN_VALUE;
            if (value instanceof Number) {
                cursor = ((Number) value).intValue();
            } else if (value instanceof String) {
                cursor = Integer.parseInt((String) value);
            }
            // Negative or unhandled values leave cursorSet false, so applyPendingCursor does
            // nothing.
            if (cursor < 0) {
                return;
            }
            node.cursorPosition = cursor;
            node.cursorSet = true;
            logDebug("---value---CursorParser------------------------------------------------");
            logDebug("---value---cursor---" + node.cursorPosition);
        }
    }

    //@formatter:on
    enum MistInputType {
        /**
         * Chosen by value-type and turned into Android InputType flags in applyInputType.
         */
        TEXT, NUMBER, ID_CARD, DIGIT
    }
    // ---------------------------------------------edit text *************************************
    private void applyPendingState(final MistTextAreaView textAreaView){
        // Text goes first so selection and cursor positions refer to the new text.
        applyPendingText(textAreaView);
        applyPendingSelection(textAreaView);
        applyPendingCursor(textAreaView);
    }

    /**
     * Compares against the attribute value stored on the view, not the live text. If the template
     * sends the same value again, the user's edits survive.
     */
    private void applyPendingText(final MistTextAreaView textAreaView){
        if (!textPending) {
            return;
        }
        String attrText = textAreaView.restoreAttrValue();
        if (textValue.equals(attrText)) {//in case of string not changed
            textPending = false;
            return;
        }
        textAreaView.storeAttrValue(textValue);
        // With a cursor pending, updateText is told not to set its own state, and
        // applyPendingCursor places the caret afterwards.
        boolean isSetState = !cursorSet; //cursor exist ,not do extra move in setText
        textAreaView.updateText(textValue, isSetState);
        textPending = false;
    }

    private void applyPendingSelection(MistTextAreaView textAreaView) {
        // Runs only when both ends were set by attributes. It is also called from the focus
        // listener, so a selection still pending can be applied when focus arrives.
        if (!selectionStartSet || !selectionEndSet) {
            return;
        }
        selectionStartSet = false;
        selectionEndSet = false;
        // Both flags are already cleared, so an inverted range is dropped and not retried.
        if (selectionStart > selectionEnd) {// invalid range
            return;
        }
        boolean startChanged;
        boolean endChanged;
        int attrSelStart = textAreaView.restoreAttrSelectionStart();
        int attrSelEnd = textAreaView.restoreAttrSelectionEnd();
        startChanged = (attrSelStart != selectionStart);
        endChanged = (attrSelEnd != selectionEnd);
        if (!startChanged && !endChanged) {
            return;
        }
        // Each end that did not change keeps the value last stored on the view. Example: stored
        // (2,5) with attributes (2,7) applies (2,7).
        int temStart = attrSelStart;
        int temEnd = attrSelEnd;
        if (startChanged) {
            temStart = selectionStart;
        }
        if (endChanged) {
            temEnd = selectionEnd;
        }
        textAreaView.storeAttrSelectionStart(temStart);
        textAreaView.storeAttrSelectionEnd(temEnd);
        textAreaView.updateSelection(temStart, temEnd);
    }

    private void applyPendingCursor(MistTextAreaView textAreaView) {
        if (!cursorSet) {
            return;
        }
        cursorSet = false;

        boolean changed;
        int attrCursorStart = textAreaView.restoreAttrCursor();
        // Compared against the cursor last stored from an attribute. Repeating the same cursor
        // attribute does not move a caret the user has since moved.
        changed = (attrCursorStart != cursorPosition);
        if (!changed) {
            return;
        }
        textAreaView.storeAttrCursor(cursorPosition);
        textAreaView.updateCursor(cursorPosition);
    }

    /**
     * For debug.
     */
    private static void logDebug(final String text){
        // DEBUG is a compile-time false, so these messages are never written unless the constant
        // is changed.
        if(DEBUG){
            KbdLog.d(text);
        }
    }
}
