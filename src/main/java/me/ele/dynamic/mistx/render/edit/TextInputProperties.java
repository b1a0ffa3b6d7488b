/*
 * Parses the attributes of a text input node into package-visible fields, such as the fontSize
 * that TextInputMeasurement reads. onHandlePropItem is called once per attribute with its name,
 * type and value. It always passes the item to NodeProperties first, then maps the name to one
 * setter that converts the loosely typed value (Boolean, String or Number) and stores it. Missing
 * or unexpected values keep the previous setting or restore a default. The value, cursor and
 * selection setters also raise a matching pending flag. Colors and font sizes are parsed with help
 * from the MistContext taken from the node.
 */
package me.ele.dynamic.mistx.render.edit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.dynamic.mistx.Const;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.PropertiesParseUtil;
import me.ele.dynamic.mistx.render.RenderNode;

public class TextInputProperties extends NodeProperties {
    private static transient IpChange $ipChange;
    /**
     * Static, so one value is shared by all instances and rewritten by each constructor from the
     * current RenderNode.sDensity.
     */
    private static float defaultFontSizePx;
    private static final String alignmentKey = "alignment";
    private static final String colorKey = "color";
    private static final int defaultMaxLength = 140;
    private static final float defaultFontSizeDp = 14.0f;
    private static final String fontFamilyKey = "font-family";
    private static final String fontNameKey = "font-name";
    private static final String fontSizeKey = "font-size";
    private static final String fontStyleKey = "font-style";
    private static final String maxLengthKey = "maxlength";
    private static final String placeHolderColorKey = "placeholder-color";
    private static final String placeHolderKey = "placeholder";
    private static final String placeHolderStyleKey = "placeholder-style";
    private static final String textKey = "text";
    private static final String valueKey = "value";
    private static final String valueTypeKey = "value-type";
    private static final String verticalAlignmentKey = "vertical-alignment";
    private static final String focusKey = "focus";
    private static final String passwordKey = "password";
    private static final String disabledKey = "disabled";
    private static final String confirmTypeAttrKey = "confirm-type";
    private static final String confirmHoldKey = "confirm-hold";
    private static final String regexFilterKey = "regex-filter";
    private static final String cursorKey = "cursor";
    private static final String selectionStartKey = "selection-start";
    private static final String selectionEndKey = "selection-end";
    private static final String textAltKey = "text";
    private static final String phoneKey = "phone";
    private static final String numberKey = "number";
    private static final String idCardValue = "idcard";
    private static final String digitValue = "digit";
    private static final String searchValue = "search";
    private static final String goValue = "go";
    private static final String sendValue = "send";
    private static final String nextValue = "next";
    private static final String doneValue = "done";
    private static final String searchLabel = "搜索";
    private static final String goLabel = "前往";
    private static final String sendLabel = "发送";
    private static final String nextLabel = "下一个";
    private static final String doneLabel = "完成";
    int alignment = 3;
    boolean autoFocus;
    /**
     * Default text color; only a non-null String color attribute replaces it.
     */
    int color = -16777216;
    boolean confirmHold;
    boolean confirmHolder;
    int confirmType;
    String confirmTypeKey;
    String confirmTypeLabel;
    /**
     * Font size in pixels. The constructor seeds it from the 14 dp default, and setFontSize
     * overwrites it with the parsed size rounded up.
     */
    int fontSize;
    int alignmentVertical = 16;
    String value;
    /**
     * Starts at 140, the same value setMaxLength falls back to.
     */
    int maxLength = defaultMaxLength;
    MistInputType mistInputType = MistInputType.TEXT;
    /**
     * Set to true whenever setValue stores a value; nothing in this class clears it.
     */
    boolean valuePending;
    boolean password;
    String placeHolder;
    int placeHolderColor = -3355444;
    String fontName;
    int fontStyle;
    String regex;
    boolean editable = true;
    /**
     * Integer.MIN_VALUE marks that no cursor has been supplied. setCursor only stores values of
     * zero or more, so it never writes this marker back.
     */
    int cursor = Integer.MIN_VALUE;
    boolean cursorPending = false;
    /**
     * Same marker scheme as cursor: selection bounds stay at MIN_VALUE until a non-negative value
     * arrives.
     */
    int selectionStart = Integer.MIN_VALUE;
    int selectionEnd = Integer.MIN_VALUE;
    boolean selectionStartPending = false;
    boolean selectionEndPending = false;
    boolean phone = false;
    boolean passwordMode = false;
    String inputChar = "";
    /**
     * Taken from the node at construction. It supplies isAppX for color parsing and is passed to
     * font size parsing.
     */
    private final MistContext mistContext;

    public TextInputProperties(RenderNode renderNode) {
        super(renderNode);
        this.mistContext = renderNode.getMistContext();
        // Example: at sDensity 3 the default is 14 * 3 = 42 px. At 2.75 it is 38.5, which
        // Math.round turns into 39.
        defaultFontSizePx = defaultFontSizeDp * RenderNode.sDensity;
        this.fontSize = Math.round(defaultFontSizePx);
    }

    @Override
    protected boolean onHandlePropItem(String propName, Const.Type type, Object value) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1823252225")) {
            return ((Boolean) $ipChange.ipc$dispatch("1823252225", new Object[]{this, propName, type, value})).booleanValue();
        }
        // The superclass sees every item first, and its result is discarded. This method's return
        // value depends only on whether the name matches one of the keys below.
        super.onHandlePropItem(propName, type, value);
        // Map the attribute name to the index of its handler below
        int handler;
        // Names are matched exactly and case-sensitively.
        switch (propName) {
            case colorKey:
                handler = 0;
                break;
            case fontSizeKey:
                handler = 1;
                break;
            case fontNameKey:
                handler = 2;
                break;
            case fontStyleKey:
                handler = 3;
                break;
            case alignmentKey:
                handler = 4;
                break;
            case verticalAlignmentKey:
                handler = 5;
                break;
            case placeHolderColorKey:
                handler = 6;
                break;
            case fontFamilyKey:
                handler = 7;
                break;
            case placeHolderKey:
                handler = 8;
                break;
            case textKey:
                handler = 9;
                break;
            case valueKey:
                handler = 10;
                break;
            case placeHolderStyleKey:
                handler = 11;
                break;
            case maxLengthKey:
                handler = 12;
                break;
            case focusKey:
                handler = 13;
                break;
            case valueTypeKey:
                handler = 14;
                break;
            case passwordKey:
                handler = 15;
                break;
            case disabledKey:
                handler = 16;
                break;
            case confirmTypeAttrKey:
                handler = 17;
                break;
            case confirmHoldKey:
                handler = 18;
                break;
            case regexFilterKey:
                handler = 19;
                break;
            case cursorKey:
                handler = 20;
                break;
            case selectionStartKey:
                handler = 21;
                break;
            case selectionEndKey:
                handler = 22;
                break;
            case phoneKey:
                handler = 23;
                break;
            default:
                handler = -1;
                break;
        }
        switch (handler) {
            case 0:
                // Only a String color is parsed. Any other type is logged as JSON and leaves the
                // color unchanged.
                if (value instanceof String) {
                    parseBackgroundColor((String) value);
                    break;
                } else {
                    KbdLog.d("attr:" + propName + " value:" + JSON.toJSONString(value));
                    break;
                }
            case 1:
                setFontSize(value);
                break;
            case 2:
                setFontName(value);
                break;
            case 3:
                // The font-style attribute is parsed by parseBackgroundValue. A non-String value
                // resets the style to 0.
                parseBackgroundValue(value instanceof String ? (String) value : null);
                break;
            case 4:
                setAlignment(value instanceof String ? (String) value : null);
                break;
            case 5:
                setAlignmentVertical(value instanceof String ? (String) value : null);
                break;
            case 6:
                setPlaceHolderColor(value instanceof String ? (String) value : null);
                break;
            case 7:
                // font-family passes through String.valueOf before setFontName, so, as with
                // font-name, a null value is stored as the text "null".
                setFontName(String.valueOf(value));
                break;
            case 8:
                setPlaceHolder(value instanceof String ? (String) value : null);
                break;
            // The text and value attributes share one setter, so whichever is handled later wins.
            case 9:
            case 10:
                setValue(value);
                break;
            case 11:
                setPlaceHolderStyle(value instanceof String ? (String) value : null);
                break;
            case 12:
                setMaxLength(value);
                break;
            case 13:
                setAutoFocus(value);
                break;
            case 14:
                setMistInputType(value instanceof String ? (String) value : null);
                break;
            case 15:
                setPassword(value);
                break;
            case 16:
                setEditable(value);
                break;
            case 17:
                setConfirmType(value instanceof String ? (String) value : null);
                break;
            case 18:
                setConfirmHold(value);
                break;
            case 19:
                setRegex(value);
                break;
            case 20:
                setCursor(value);
                break;
            case 21:
                setSelectionStart(value);
                break;
            case 22:
                setSelectionEnd(value);
                break;
            case 23:
                setPhone(value);
                break;
            // An unlisted name returns false, telling the caller the item was not handled here.
            default:
                return false;
        }
        return true;
    }

    /**
     * Despite its name, this sets the text color field. A null string keeps the current color.
     */
    private void parseBackgroundColor(String fontColor) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-659916015")) {
            $ipChange.ipc$dispatch("-659916015", new Object[]{this, fontColor});
        } else if (fontColor != null) {
            this.color = FlexParseUtil.getHtmlColor(fontColor, this.mistContext.isAppX());
        }
    }

    private void setFontSize(Object fontSize) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1948490860")) {
            $ipChange.ipc$dispatch("1948490860", new Object[]{this, fontSize});
        } else if (fontSize != null) {
            // Example: a parsed size of 15.2 is stored as 16, because Math.ceil rounds up before
            // the int cast. A null attribute keeps the current size.
            this.fontSize = (int) Math.ceil(PropertiesParseUtil.parseFontSize(fontSize, this.mistContext));
        }
    }

    private void setFontName(Object fontName) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "983620642")) {
            $ipChange.ipc$dispatch("983620642", new Object[]{this, fontName});
        } else {
            // String.valueOf accepts any object, so this setter always overwrites fontName,
            // including with "null" for a null argument.
            this.fontName = String.valueOf(fontName);
        }
    }

    private void parseBackgroundValue(String backgroundUrl) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "978758322")) {
            $ipChange.ipc$dispatch("978758322", new Object[]{this, backgroundUrl});
        } else if (backgroundUrl != null) {
            this.fontStyle = PropertiesParseUtil.parseFontStyle(backgroundUrl);
        } else {
            this.fontStyle = 0;
        }
    }

    private void setAlignment(String alignment) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2022196753")) {
            $ipChange.ipc$dispatch("2022196753", new Object[]{this, alignment});
        } else if (alignment != null) {
            // A null alignment restores 3, the same value as the field initializer.
            this.alignment = PropertiesParseUtil.parseAlignment(alignment);
        } else {
            this.alignment = 3;
        }
    }

    private void setAlignmentVertical(String verticalAlignment) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1399874087")) {
            $ipChange.ipc$dispatch("1399874087", new Object[]{this, verticalAlignment});
        } else if (verticalAlignment != null) {
            // A null value restores 16, the same value as the field initializer.
            this.alignmentVertical = PropertiesParseUtil.parseVerticalAlignment(verticalAlignment);
        } else {
            this.alignmentVertical = 16;
        }
    }

    private void setPlaceHolderColor(String placeHolderColor) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "440520378")) {
            $ipChange.ipc$dispatch("440520378", new Object[]{this, placeHolderColor});
        } else if (!TextUtils.isEmpty(placeHolderColor)) {
            this.placeHolderColor = FlexParseUtil.getHtmlColor(placeHolderColor, this.mistContext.isAppX());
        }
    }

    private void setPlaceHolder(String placeHolder) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-453774559")) {
            $ipChange.ipc$dispatch("-453774559", new Object[]{this, placeHolder});
            return;
        }
        // A null placeholder is stored as an empty string, so after this setter runs the field is
        // never null.
        this.placeHolder = placeHolder == null ? "" : placeHolder;
    }

    private void setValue(Object value) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-305312305")) {
            $ipChange.ipc$dispatch("-305312305", new Object[]{this, value});
        } else if (value instanceof String) {
            this.value = (String) value;
            this.valuePending = true;
        } else if (value instanceof Number) {
            this.value = String.valueOf(value);
            this.valuePending = true;
        }
    }

    // Only the color entry of the inline style is applied
    private void setPlaceHolderStyle(String placeHolderColor) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-444760788")) {
            $ipChange.ipc$dispatch("-444760788", new Object[]{this, placeHolderColor});
        } else if (!TextUtils.isEmpty(placeHolderColor)) {
            // Example: "font-size: 12px; color: #f00" splits into "font-size: 12px" and "color:
            // #f00". Only the second has the key "color" (compared ignoring case), so "#f00" is
            // parsed. If several color entries appear, the last one wins.
            for (String pair : placeHolderColor.split(";\\s*")) {
                if (pair != null) {
                    String[] fontStyleInfo = pair.trim().split(":\\s*");
                    if (fontStyleInfo.length > 1 && !TextUtils.isEmpty(fontStyleInfo[0]) && !TextUtils.isEmpty(fontStyleInfo[1]) && "color".equalsIgnoreCase(fontStyleInfo[0])) {
                        this.placeHolderColor = FlexParseUtil.getHtmlColor(fontStyleInfo[1], this.mistContext.isAppX());
                    }
                }
            }
        }
    }

    private void setMaxLength(Object maxLengthAttr) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1473726204")) {
            $ipChange.ipc$dispatch("1473726204", new Object[]{this, maxLengthAttr});
        } else if (maxLengthAttr instanceof Integer) {
            this.maxLength = ((Integer) maxLengthAttr).intValue();
        } else if (maxLengthAttr instanceof String) {
            int max = Integer.parseInt(String.valueOf(maxLengthAttr));
            if (max >= 0) {
                this.maxLength = max;
            } else {
                this.maxLength = defaultMaxLength;
            }
        } else {
            this.maxLength = defaultMaxLength;
        }
    }

    private void setAutoFocus(Object autoFocus) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-128547122")) {
            $ipChange.ipc$dispatch("-128547122", new Object[]{this, autoFocus});
        } else if (autoFocus instanceof Boolean) {
            this.autoFocus = ((Boolean) autoFocus).booleanValue();
        } else if (autoFocus instanceof String) {
            this.autoFocus = Boolean.parseBoolean((String) autoFocus);
        }
    }

    private void setMistInputType(String text) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "230712432")) {
            $ipChange.ipc$dispatch("230712432", new Object[]{this, text});
        } else if (text != null) {
            // "number", "idcard" and "digit" select their types. Every other string, including
            // "text", selects TEXT, and so does null.
            switch (text) {
                case numberKey:
                    this.mistInputType = MistInputType.NUMBER;
                    return;
                case idCardValue:
                    this.mistInputType = MistInputType.ID_CARD;
                    return;
                case digitValue:
                    this.mistInputType = MistInputType.DIGIT;
                    return;
                case textAltKey:
                default:
                    this.mistInputType = MistInputType.TEXT;
                    return;
            }
        } else {
            this.mistInputType = MistInputType.TEXT;
        }
    }

    private void setPassword(Object password) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1454257247")) {
            $ipChange.ipc$dispatch("-1454257247", new Object[]{this, password});
        } else if (password instanceof Boolean) {
            // As with focus, a String counts as true only when it equals "true" ignoring case.
            // Other types keep the current setting.
            this.password = ((Boolean) password).booleanValue();
        } else if (password instanceof String) {
            this.password = Boolean.parseBoolean(String.valueOf(password));
        }
    }

    // "disabled" is the inverse of editable
    private void setEditable(Object editable) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2070499710")) {
            $ipChange.ipc$dispatch("2070499710", new Object[]{this, editable});
        } else if (editable instanceof Boolean) {
            // A Boolean or String of true makes the field non-editable, and any other string makes
            // it editable again. Values of other types keep the current setting.
            this.editable = !((Boolean) editable).booleanValue();
        } else if (editable instanceof String) {
            this.editable = !Boolean.parseBoolean(String.valueOf(editable));
        }
    }

    private void setConfirmType(String type) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2017573638")) {
            $ipChange.ipc$dispatch("-2017573638", new Object[]{this, type});
            return;
        }
        // The key is reset to "done" first, so every path, including null, leaves a key set. Each
        // recognized value sets the key, numeric code and label together, and any other string
        // falls back to the done triple.
        this.confirmTypeKey = doneValue;
        if (type != null) {
            switch (type) {
                case searchValue:
                    this.confirmTypeKey = searchValue;
                    this.confirmType = 3;
                    this.confirmTypeLabel = searchLabel;
                    return;
                case goValue:
                    this.confirmTypeKey = goValue;
                    this.confirmType = 2;
                    this.confirmTypeLabel = goLabel;
                    return;
                case nextValue:
                    this.confirmTypeKey = nextValue;
                    this.confirmType = 5;
                    this.confirmTypeLabel = nextLabel;
                    return;
                case sendValue:
                    this.confirmTypeKey = sendValue;
                    this.confirmType = 4;
                    this.confirmTypeLabel = sendLabel;
                    return;
                default:
                    this.confirmTypeKey = doneValue;
                    this.confirmType = 6;
                    this.confirmTypeLabel = doneLabel;
                    return;
            }
        } else {
            // A null type also gets the done code and label, matching the default branch.
            this.confirmType = 6;
            this.confirmTypeLabel = doneLabel;
        }
    }

    private void setConfirmHold(Object hold) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2137146713")) {
            $ipChange.ipc$dispatch("-2137146713", new Object[]{this, hold});
        } else if (hold instanceof Boolean) {
            // Boolean or String only; a String is true only for a case-insensitive "true".
            this.confirmHold = ((Boolean) hold).booleanValue();
        } else if (hold instanceof String) {
            this.confirmHold = Boolean.parseBoolean(String.valueOf(hold));
        }
    }

    private void setRegex(Object regex) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1912343641")) {
            $ipChange.ipc$dispatch("-1912343641", new Object[]{this, regex});
        } else if (regex instanceof String) {
            // Only a String replaces the stored pattern; any other value, null included, keeps the
            // previous one.
            this.regex = (String) regex;
        }
    }

    private void setCursor(Object cursor) {
        int parsedCursor;
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "126688390")) {
            $ipChange.ipc$dispatch("126688390", new Object[]{this, cursor});
            return;
        }
        // A Number is truncated by intValue, so 3.7 gives 3. A non-numeric String makes
        // Integer.parseInt throw NumberFormatException out of this method.
        if (cursor instanceof Number) {
            parsedCursor = ((Number) cursor).intValue();
        } else if (cursor instanceof String) {
            parsedCursor = Integer.parseInt(String.valueOf(cursor));
        } else {
            parsedCursor = Integer.MIN_VALUE;
        }
        // Negative results, including the MIN_VALUE used for unsupported types, leave the stored
        // cursor and its pending flag as they were.
        if (parsedCursor >= 0) {
            this.cursor = parsedCursor;
            this.cursorPending = true;
        }
    }

    private void setSelectionStart(Object selectionStart) {
        int parsedStart;
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-65501530")) {
            $ipChange.ipc$dispatch("-65501530", new Object[]{this, selectionStart});
            return;
        }
        // Parsed the same way as the cursor: Numbers are truncated and Strings go through
        // Integer.parseInt.
        if (selectionStart instanceof Number) {
            parsedStart = ((Number) selectionStart).intValue();
        } else if (selectionStart instanceof String) {
            parsedStart = Integer.parseInt(String.valueOf(selectionStart));
        } else {
            parsedStart = Integer.MIN_VALUE;
        }
        // Only a start of zero or more is stored and flagged as pending; anything else keeps the
        // previous start.
        if (parsedStart >= 0) {
            this.selectionStart = parsedStart;
            this.selectionStartPending = true;
        }
    }

    private void setSelectionEnd(Object selectionEnd) {
        int parsedEnd;
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-622560883")) {
            $ipChange.ipc$dispatch("-622560883", new Object[]{this, selectionEnd});
            return;
        }
        if (selectionEnd instanceof Number) {
            parsedEnd = ((Number) selectionEnd).intValue();
        } else if (selectionEnd instanceof String) {
            parsedEnd = Integer.parseInt(String.valueOf(selectionEnd));
        } else {
            parsedEnd = Integer.MIN_VALUE;
        }
        // Only an end of zero or more is stored and flagged as pending. This setter does not
        // compare it with selectionStart.
        if (parsedEnd >= 0) {
            this.selectionEnd = parsedEnd;
            this.selectionEndPending = true;
        }
    }

    private void setPhone(Object phone) {
        IpChange $ipChange = TextInputProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-622266376")) {
            $ipChange.ipc$dispatch("-622266376", new Object[]{this, phone});
        } else if (phone instanceof Boolean) {
            // Boolean or String only; other types keep the current phone flag.
            this.phone = ((Boolean) phone).booleanValue();
        } else if (phone instanceof String) {
            this.phone = Boolean.parseBoolean(String.valueOf(phone));
        }
    }

    /**
     * Chosen by setMistInputType from the value-type attribute. TEXT is both the field default and
     * the fallback for unknown or missing values.
     */
    enum MistInputType {
        TEXT,
        NUMBER,
        ID_CARD,
        DIGIT
    }
}
