/*
 * Converts layout and style strings into numeric values for a flex layout engine: numbers,
 * dimensions with units, flex direction and alignment indices, ARGB colors, and shorthand lists of
 * up to four values. Display density, screen size and an rpx scale come from the MistCore config
 * and WindowUtil, and the density and rpx scale are cached in static volatile fields. Any
 * dimension can be resolved against either the real screen or an override size set through
 * setExtraScreenSize, chosen by a flexScreen flag. Both parseDimension and fromLength produce
 * FlexDimension values from these scales, one from suffixed text and one from a numeric unit code.
 */
package com.lorrezo.android.mist.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.flex.bytecode.Length;
import com.lorrezo.android.mist.flex.node.FlexDimension;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FlexParseUtil {
    /**
     * Cached display density; -1 means not yet read. It is volatile so a value written by one
     * thread is seen by others.
     */
    static volatile float sDensity = -1;

    /**
     * Cached width-in-dp divided by 750, the scale for rpx values; -1 forces the next
     * getRpxDensity call to recompute it.
     */
    static volatile float sRpxDensity = -1;

    /**
     * Override screen width and height from setExtraScreenSize, used only when flexScreen is true
     * and the value is above 0; otherwise the real screen size is used.
     */
    static volatile float sExtraWidth = -1;

    static volatile float sExtraHeight = -1;

    public static boolean parseBoolean(String v, boolean defaultValue) {
        return ValueUtils.parseBoolean(v, defaultValue);
    }

    /**
     * Reads the density once and caches it. If the config reports 0 or less, the cached value is
     * no longer negative, so it is never re-read, and 2 is returned from then on.
     */
    public static float getDensity() {
        if (sDensity < 0) {
            sDensity = MistCore.getInstance().getConfig().getDisplayMetrics().density;
        }

        return sDensity > 0 ? sDensity : 2;
    }

    /**
     * Resetting sRpxDensity makes the next getRpxDensity call rebuild the rpx scale from the new
     * override width.
     */
    public static void setExtraScreenSize(float w, float h) {
        sExtraWidth = w;
        sExtraHeight = h;
        sRpxDensity = -1;
    }

    /**
     * Width in dp: for example, 1080 pixels at density 3 gives 360.
     */
    static float getScreenWidth() {
        DisplayMetrics metrics = MistCore.getInstance().getConfig().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /**
     * Falls back to the application context when there is no current activity, so a height is
     * still produced before an activity exists.
     */
    static float getScreenHeight() {
        Config.ClientInfoProvider clientInfoProvider = MistCore.getInstance().getConfig().getClientInfoProvider();
        Context context = clientInfoProvider.getCurrentActivity();
        if (context == null) {
            context = clientInfoProvider.getApplicationContext();
        }
        return WindowUtil.getWindowHeight(context);
    }

    /**
     * Both overloads fall back to the real screen while the override is unset (-1) or not
     * positive.
     */
    static float getScreenWidth(boolean flexScreen) {
        if (flexScreen) {
            return sExtraWidth > 0 ? sExtraWidth : getScreenWidth();
        } else {
            return getScreenWidth();
        }
    }

    static float getScreenHeight(boolean flexScreen) {
        if (flexScreen) {
            return sExtraHeight > 0 ? sExtraHeight : getScreenHeight();
        } else {
            return getScreenHeight();
        }
    }

    /**
     * Recomputes the rpx scale from the given context's metrics, ignoring any override width. For
     * example, 1080 pixels at density 3 gives 360 / 750 = 0.48.
     */
    public static void resetRpxDensity(Context context) {
        DisplayMetrics displayMetrics = WindowUtil.getDisplayMetrics(context);
        sRpxDensity = (displayMetrics.widthPixels / displayMetrics.density) / 750f;
        KbdLog.d("reset rpx density=" + sRpxDensity + " for screen width=" + displayMetrics.widthPixels
            + " density=" + displayMetrics.density);
    }

    /**
     * Computed lazily from getScreenWidth(true), so an override width set by setExtraScreenSize
     * takes priority over the real screen width.
     */
    static float getRpxDensity() {
        if (sRpxDensity < 0) {
            DisplayMetrics metrics = MistCore.getInstance().getConfig().getDisplayMetrics();
            sRpxDensity = getScreenWidth(true) / 750f;
        }
        return sRpxDensity;
    }

    /**
     * Empty or null input returns the default. Text that Float.parseFloat rejects is scanned for a
     * leading signed decimal instead: "12.5px" gives 12.5, while "px12" gives defaultValue.
     */
    public static float parseNumber(String val, float defaultValue) {
        if (TextUtils.isEmpty(val)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(val);
        } catch (NumberFormatException e) {
            // Anchored at the start, so only a number prefix counts; the pattern is compiled again
            // on each call that reaches this line.
            Matcher matcher = Pattern.compile("^(\\-|\\+)?\\d+(\\.\\d+)?").matcher(val);
            if (matcher.find()) {
                try {
                    return Float.parseFloat(matcher.group());
                } catch (Exception e1) {
                }
            }
        }
        return defaultValue;
    }

    public static int parseIntValue(String v, int defaultValue) {
        return ValueUtils.parseIntValue(v, defaultValue);
    }

    public static long parseLongValue(String v, long defaultValue) {
        return ValueUtils.parseLongValue(v, defaultValue);
    }

    /**
     * Resolves screen-relative units against the real screen, never the override size.
     */
    public static FlexDimension parseDimension(String val, FlexDimension defaultValue) {
        return parseDimension(val, defaultValue, false);
    }

    /**
     * Turns text such as "10px", "50%" or "auto" into a FlexDimension. Type 2 marks percent values
     * and type 1 all other units. When defaultValue is non-null, that same object is overwritten
     * and returned, so a caller that shares the instance sees the change.
     */
    public static FlexDimension parseDimension(String val, FlexDimension defaultValue, boolean flexScreen) {
        if (TextUtils.isEmpty(val)) {
            // A null default becomes a fresh UNDEFINED dimension, so the result is never null.
            return defaultValue == null ? FlexDimension.UNDEFINED() : defaultValue;
        }
        // Exact match only; "AUTO" falls through to the unit checks below.
        if (val.equals("auto")) {
            return FlexDimension.AUTO();
        }
        int type = 1;
        float point;
        float dft = 0;
        // dft starts as the default's value and is passed as the second argument to
        // ValueUtils.parseFloat for the number part.
        if (defaultValue != null) {
            dft = defaultValue.value;
        }
        // "rpx" must be tested before "px", because every rpx string also ends with "px". Example:
        // "750rpx" with a scale of 0.48 gives 360.
        if (val.endsWith("rpx") || val.endsWith("RPX")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 3), dft);
            point = dft * getRpxDensity();
        } else if (val.endsWith("px") || val.endsWith("PX")) {
            if (flexScreen) {
                point = ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft);
            } else {
                // Without flexScreen, pixels are rounded and converted to dp: "3px" at density 2
                // gives 1.5. With flexScreen the number is kept as is.
                point = Math.round(ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft)) / getDensity();
            }
        } else if (val.endsWith("vw")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft);
            // Percent of screen width: "50vw" on a 360-wide screen gives 50 * 3.6 = 180.
            point = dft * (getScreenWidth(flexScreen) / 100f);
        } else if (val.endsWith("vh")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft);
            point = dft * (getScreenHeight(flexScreen) / 100f);
        } else if (val.endsWith("vmin")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 4), dft);
            point = dft * (Math.min(getScreenWidth(flexScreen), getScreenHeight(flexScreen)) / 100f);
        } else if (val.endsWith("vmax")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 4), dft);
            point = dft * (Math.max(getScreenWidth(flexScreen), getScreenHeight(flexScreen)) / 100f);
        } else if (val.endsWith("cm")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft);
            // This factor equals 96 / 2.54, the cm conversion fromLength uses for unit 8. The mm
            // and q factors below are that value divided by 10 and 40.
            point = (float) (dft * 37.79527559055118);
        } else if (val.endsWith("mm")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft);
            point = (float) (dft * 3.7795275590551176);
        } else if (val.endsWith("q")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 1), dft);
            point = (float) (dft * 0.9448818897637794);
        } else if (val.endsWith("in")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft);
            point = dft * 96f;
        } else if (val.endsWith("pc")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft);
            point = dft * 16f;
        } else if (val.endsWith("pt")) {
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 2), dft);
            point = dft * 1f;
        } else if (val.endsWith("%")) {
            // The percent number is stored undivided ("50%" gives 50) and marked as type 2, so
            // whoever reads the dimension applies it.
            dft = ValueUtils.parseFloat(val.substring(0, val.length() - 1), dft);
            point = dft;
            type = 2;
        } else {
            // No known suffix: the whole string is parsed as a plain number of type 1.
            point = ValueUtils.parseFloat(val, dft);
        }

        if (defaultValue == null) {
            defaultValue = new FlexDimension(point, type);
        } else {
            defaultValue.type = type;
            defaultValue.value = point;
        }
        return defaultValue;
    }

    /**
     * Same conversions as parseDimension, keyed by the integer unit code in length.unit instead of
     * a text suffix; null gives UNDEFINED. Unlike parseDimension, case 2 always rounds and divides
     * by density, whatever flexScreen is.
     */
    public static FlexDimension fromLength(Length length, boolean flexScreen) {
        if (length == null) {
            return FlexDimension.UNDEFINED();
        }

        int type = 1;
        float ret = Float.NaN;
        switch (length.unit) {
            // Matches the non-flexScreen "px" branch of parseDimension: round, then divide by
            // density.
            case 2:
                ret = Math.round(length.size) / getDensity();
                break;
            case 3:
                ret = (float) (length.size * getRpxDensity());
                break;
            // Cases 9, 8, 10, 11 and 12 use the same factors as the mm, cm, q, in and pc suffixes
            // in parseDimension; for example 96 / 6 = 16 for case 12.
            case 9:
                ret = (float) (length.size * 96f / 2.54 / 10);
                break;
            case 8:
                ret = (float) (length.size * 96f / 2.54);
                break;
            case 10:
                ret = (float) (length.size * 96f / 2.54 / 40);
                break;
            case 11:
                ret = (float) (length.size * 96f);
                break;
            case 12:
                ret = (float) (length.size * 96f / 6);
                break;
            // Like the "%" suffix: the size is kept as given and marked with type 2.
            case 1:
                ret = (float) length.size;
                type = 2;
                break;
            case 4:
                ret = (float) (length.size * getScreenWidth(flexScreen) / 100);
                break;
            case 5:
                ret = (float) (length.size * getScreenHeight(flexScreen) / 100);
                break;
            case 7:
                ret = (float) (length.size * (Math.max(getScreenWidth(flexScreen), getScreenHeight(flexScreen)) / 100f));
                break;
            case 6:
                ret = (float) (length.size * (Math.min(getScreenWidth(flexScreen), getScreenHeight(flexScreen)) / 100f));
                break;
            // these units carry no size
            case 100:
                type = 3;
                break;
            case 101:
                type = 4;
                break;
            // Unknown codes keep the raw size with type 1, as the plain-number case in
            // parseDimension does.
            default:
                ret = (float) length.size;
                break;
        }

        return new FlexDimension(ret, type);
    }

    /**
     * The position of each key is its parsed value: "horizontal" is 0 and "vertical-reverse" is 3.
     */
    static final String[] KEYS_FLEX_DIRECTION = {"horizontal", "vertical", "horizontal-reverse", "vertical-reverse"};

    /**
     * Instance-initializer subclass of HashMap, filled once when the class loads and only read
     * afterwards.
     */
    static final HashMap<String, Integer> sFlexDirectionMap = new HashMap<String, Integer>() {
        {
            for (int i = 0, n = KEYS_FLEX_DIRECTION.length; i < n; i++) {
                put(KEYS_FLEX_DIRECTION[i], i);
            }
        }
    };

    /**
     * Unknown or null text returns defaultValue, since HashMap.get gives null for both.
     */
    public static int parseFlexDirection(String val, int defaultValue) {
        Integer v = sFlexDirectionMap.get(val);
        return v != null ? v : defaultValue;
    }

    /**
     * As with flex direction, the value is the index: "inherit" is 0, "center" is 3 and "baseline"
     * is 7.
     */
    static final String[] KEYS_FLEX_ALIGN
        = {"inherit", "stretch", "start", "center", "end", "space-between", "space-around", "baseline"};

    static final HashMap<String, Integer> sFlexAlignMap = new HashMap<String, Integer>() {
        {
            for (int i = 0, n = KEYS_FLEX_ALIGN.length; i < n; i++) {
                put(KEYS_FLEX_ALIGN[i], i);
            }
        }
    };

    public static int parseFlexAlign(String val, int defaultValue) {
        Integer v = sFlexAlignMap.get(val);
        return v != null ? v : defaultValue;
    }

    /**
     * Color table used when css3 is false. Some names map to other values than in the CSS table
     * below ("gray" differs, for example), so the same name can give two colors.
     */
    private static final HashMap<String, Integer> sBasicColorMap = new HashMap<String, Integer>() {
        {
            put("black", 0xff000000);
            put("darkgray", 0xff444444);
            put("gray", 0xff888888);
            put("lightgray", 0xffcccccc);
            put("white", 0xffffffff);
            put("red", 0xffff0000);
            put("green", 0xff00ff00);
            put("blue", 0xff0000ff);
            put("yellow", 0xffffff00);
            put("cyan", 0xff00ffff);
            put("magenta", 0xffff00ff);
            put("orange", 0xffff8000);
            put("brown", 0xff996633);
            put("aqua", 0xff00ffff);
            put("fuchsia", 0xffff00ff);
            put("darkgrey", 0xff555555);
            put("grey", 0xff888888);
            put("lightgrey", 0xffaaaaaa);
            put("lime", 0xff00ff00);
            put("maroon", 0xff800000);
            put("navy", 0xff000080);
            put("olive", 0xff808000);
            put("purple", 0xff800080);
            put("silver", 0xffc0c0c0);
            put("teal", 0xff008080);

            // These three names all map to 0, the same int as fully transparent black.
            put("transparent", 0);
            put("nil", 0);
            put("null", 0);
        }
    };

    // CSS color names
    private static final HashMap<String, Integer> sCssColorMap = new HashMap<String, Integer>() {
        {
            put("transparent", 0x00000000);
            put("aliceblue", 0xfff0f8ff);
            put("antiquewhite", 0xfffaebd7);
            put("aqua", 0xff00ffff);
            put("aquamarine", 0xff7fffd4);
            put("azure", 0xfff0ffff);
            put("beige", 0xfff5f5dc);
            put("bisque", 0xffffe4c4);
            put("black", 0xff000000);
            put("blanchedalmond", 0xffffebcd);
            put("blue", 0xff0000ff);
            put("blueviolet", 0xff8a2be2);
            put("brown", 0xffa52a2a);
            put("burlywood", 0xffdeb887);
            put("cadetblue", 0xff5f9ea0);
            put("chartreuse", 0xff7fff00);
            put("chocolate", 0xffd2691e);
            put("coral", 0xffff7f50);
            put("cornflowerblue", 0xff6495ed);
            put("cornsilk", 0xfffff8dc);
            put("crimson", 0xffdc143c);
            put("cyan", 0xff00ffff);
            put("darkblue", 0xff00008b);
            put("darkcyan", 0xff008b8b);
            put("darkgoldenrod", 0xffb8860b);
            put("darkgray", 0xffa9a9a9);
            put("darkgrey", 0xffa9a9a9);
            put("darkgreen", 0xff006400);
            put("darkkhaki", 0xffbdb76b);
            put("darkmagenta", 0xff8b008b);
            put("darkolivegreen", 0xff556b2f);
            put("darkorange", 0xffff8c00);
            put("darkorchid", 0xff9932cc);
            put("darkred", 0xff8b0000);
            put("darksalmon", 0xffe9967a);
            put("darkseagreen", 0xff8fbc8f);
            put("darkslateblue", 0xff483d8b);
            put("darkslategray", 0xff2f4f4f);
            put("darkslategrey", 0xff2f4f4f);
            put("darkturquoise", 0xff00ced1);
            put("darkviolet", 0xff9400d3);
            put("deeppink", 0xffff1493);
            put("deepskyblue", 0xff00bfff);
            put("dimgray", 0xff696969);
            put("dimgrey", 0xff696969);
            put("dodgerblue", 0xff1e90ff);
            put("firebrick", 0xffb22222);
            put("floralwhite", 0xfffffaf0);
            put("forestgreen", 0xff228b22);
            put("fuchsia", 0xffff00ff);
            put("gainsboro", 0xffdcdcdc);
            put("ghostwhite", 0xfff8f8ff);
            put("gold", 0xffffd700);
            put("goldenrod", 0xffdaa520);
            put("gray", 0xff808080);
            put("grey", 0xff808080);
            put("green", 0xff008000);
            put("greenyellow", 0xffadff2f);
            put("honeydew", 0xfff0fff0);
            put("hotpink", 0xffff69b4);
            put("indianred", 0xffcd5c5c);
            put("indigo", 0xff4b0082);
            put("ivory", 0xfffffff0);
            put("khaki", 0xfff0e68c);
            put("lavender", 0xffe6e6fa);
            put("lavenderblush", 0xfffff0f5);
            put("lawngreen", 0xff7cfc00);
            put("lemonchiffon", 0xfffffacd);
            put("lightblue", 0xffadd8e6);
            put("lightcoral", 0xfff08080);
            put("lightcyan", 0xffe0ffff);
            put("lightgoldenrodyellow", 0xfffafad2);
            put("lightgray", 0xffd3d3d3);
            put("lightgrey", 0xffd3d3d3);
            put("lightgreen", 0xff90ee90);
            put("lightpink", 0xffffb6c1);
            put("lightsalmon", 0xffffa07a);
            put("lightseagreen", 0xff20b2aa);
            put("lightskyblue", 0xff87cefa);
            put("lightslategray", 0xff778899);
            put("lightslategrey", 0xff778899);
            put("lightsteelblue", 0xffb0c4de);
            put("lightyellow", 0xffffffe0);
            put("lime", 0xff00ff00);
            put("limegreen", 0xff32cd32);
            put("linen", 0xfffaf0e6);
            put("magenta", 0xffff00ff);
            put("maroon", 0xff800000);
            put("mediumaquamarine", 0xff66cdaa);
            put("mediumblue", 0xff0000cd);
            put("mediumorchid", 0xffba55d3);
            put("mediumpurple", 0xff9370DB);
            put("mediumseagreen", 0xff3cb371);
            put("mediumslateblue", 0xff7b68ee);
            put("mediumspringgreen", 0xff00fa9a);
            put("mediumturquoise", 0xff48d1cc);
            put("mediumvioletred", 0xffc71585);
            put("midnightblue", 0xff191970);
            put("mintcream", 0xfff5fffa);
            put("mistyrose", 0xffffe4e1);
            put("moccasin", 0xffffe4b5);
            put("navajowhite", 0xffffdead);
            put("navy", 0xff000080);
            put("oldlace", 0xfffdf5e6);
            put("olive", 0xff808000);
            put("olivedrab", 0xff6b8e23);
            put("orange", 0xffffa500);
            put("orangered", 0xffff4500);
            put("orchid", 0xffda70d6);
            put("palegoldenrod", 0xffeee8aa);
            put("palegreen", 0xff98fb98);
            put("paleturquoise", 0xffafeeee);
            put("palevioletred", 0xffdb7093);
            put("papayawhip", 0xffffefd5);
            put("peachpuff", 0xffffdab9);
            put("peru", 0xffcd853f);
            put("pink", 0xffffc0cb);
            put("plum", 0xffdda0dd);
            put("powderblue", 0xffb0e0e6);
            put("purple", 0xff800080);
            put("rebeccapurple", 0xff663399);
            put("red", 0xffff0000);
            put("rosybrown", 0xffbc8f8f);
            put("royalblue", 0xff4169e1);
            put("saddlebrown", 0xff8b4513);
            put("salmon", 0xfffa8072);
            put("sandybrown", 0xfff4a460);
            put("seagreen", 0xff2e8b57);
            put("seashell", 0xfffff5ee);
            put("sienna", 0xffa0522d);
            put("silver", 0xffc0c0c0);
            put("skyblue", 0xff87ceeb);
            put("slateblue", 0xff6a5acd);
            put("slategray", 0xff708090);
            put("slategrey", 0xff708090);
            put("snow", 0xfffffafa);
            put("springgreen", 0xff00ff7f);
            put("steelblue", 0xff4682b4);
            put("tan", 0xffd2b48c);
            put("teal", 0xff008080);
            put("thistle", 0xffd8bfd8);
            put("tomato", 0xffff6347);
            put("turquoise", 0xff40e0d0);
            put("violet", 0xffee82ee);
            put("wheat", 0xfff5deb3);
            put("white", 0xffffffff);
            put("whitesmoke", 0xfff5f5f5);
            put("yellow", 0xffffff00);
            put("yellowgreen", 0xff9acd32);
        }
    };

    public static int getHtmlColor(String val) {
        return getHtmlColor(val, 0, false);
    }

    public static int getHtmlColor(String val, boolean css3) {
        return getHtmlColor(val, 0, css3);
    }

    /**
     * The branch is chosen by the first characters: '#' hex, "rgb"/"rgba" functions, or a
     * case-insensitive name lookup. Null, empty text and unmatched forms return defaultValue.
     */
    public static int getHtmlColor(String val, int defaultValue, boolean css3) {
        if (val == null || val.isEmpty()) {
            //do nothing
        } else if (val.charAt(0) == '#') {
            if (css3) {
                // In css3 mode, 5-character "#ARGB" and anything longer than "#RRGGBB" are
                // refused, so 9-character alpha hex is only accepted when css3 is false.
                if (val.length() > 7 || val.length() == 5) {
                    return defaultValue;
                }
            }
            // Longer forms go to Color.parseColor. In debug mode a parse failure is rethrown after
            // logging; otherwise 0 is returned, whatever defaultValue is.
            if (val.length() > 6) {
                try {
                    return Color.parseColor(val);
                } catch (Throwable e) {
                    KbdLog.e("error occur while parse color:" + val, e);
                    if (MistCore.getInstance().isDebug()) {
                        throw e;
                    }
                    return 0;
                }
            } else if (val.length() == 5) {
                // "#ARGB" short form, first digit alpha. A non-hex digit returns defaultValue, and
                // lengths 2, 3 and 6 reach no branch and return defaultValue too.
                String color = val.substring(1);
                int[] bytes = new int[4];
                for (int i = 0; i < bytes.length; ++i) {
                    bytes[i] = Character.digit(color.charAt(i), 16);
                    if (bytes[i] < 0) {
                        return defaultValue;
                    }
                    // Adding the digit shifted left by four repeats the digit, so x becomes x *
                    // 17: "#f80" gives 255, 136, 0.
                    bytes[i] += bytes[i] << 4;
                }
                return Color.argb(bytes[0], bytes[1], bytes[2], bytes[3]);
            } else if (val.length() == 4) {
                String color = val.substring(1);
                int[] bytes = new int[3];
                for (int i = 0; i < bytes.length; ++i) {
                    bytes[i] = Character.digit(color.charAt(i), 16);
                    if (bytes[i] < 0) {
                        return defaultValue;
                    }
                    bytes[i] += bytes[i] << 4;
                }
                return Color.rgb(bytes[0], bytes[1], bytes[2]);
            }
        } else if (!TextUtils.isEmpty(val) && val.startsWith("rgb")) {
            // Strips "rgba(" or "rgb(" and the last character, then splits on commas. Example:
            // "rgba(255, 0, 0, 0.5)" gives alpha (int)(0.5 * 255) = 127, truncated, and red 255.
            val = val.substring(val.startsWith("rgba") ? 5 : 4, val.length() - 1);
            String[] colorArgs = val.split(",\\s*");
            if (colorArgs.length == 4) {
                try {
                    return Color.argb((int) (Float.parseFloat(colorArgs[3]) * 255), parseIntValue(colorArgs[0], 0),
                        parseIntValue(colorArgs[1], 0), parseIntValue(colorArgs[2], 0));
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            } else if (colorArgs.length == 3) {
                // Three arguments build an opaque color. Any other count falls through to
                // defaultValue.
                return Color.rgb(parseIntValue(colorArgs[0], 0), parseIntValue(colorArgs[1], 0),
                    parseIntValue(colorArgs[2], 0));
            }
        } else if (!TextUtils.isEmpty(val)) {
            Integer color;

            // Names are lowercased first, so "Red" and "RED" match "red".
            if (css3) {
                color = sCssColorMap.get(val.toLowerCase());
            } else {
                color = sBasicColorMap.get(val.toLowerCase());
            }

            if (color != null) {
                return color;
            }
        }
        return defaultValue;
    }

    /**
     * parse turns one value or token into T, and setAttrToIndex writes it into the array slot idx;
     * fillMultiValue uses both for slots 0 to 3.
     */
    public interface AttrAdapter<T> {
        T parse(Object value, boolean flexScreen);

        void setAttrToIndex(T t, T[] values, int idx);
    }

    /**
     * Spreads a space-separated string of one to four values over four slots. Non-String input,
     * and strings with more than four tokens, leave values untouched.
     */
    public static <T> void fillMultiValue(Object v, T[] values, boolean flexScreen, AttrAdapter<T> adapter) {
        if (v instanceof String) {
            String key = (String) v;
            // Leading whitespace yields an empty first token, which changes the count and the
            // mapping.
            String[] keys = key.split("\\s+");
            if (keys.length == 1) {
                // With one token the original object, not a split token, is parsed, then stored in
                // all four slots.
                T val = adapter.parse(v, flexScreen);
                for (int i = 0; i < 4; i++) {
                    adapter.setAttrToIndex(val, values, i);
                }
            } else if (keys.length == 2) {
                // "a b" puts b in slots 0 and 2 and a in slots 1 and 3.
                List<T> data = Arrays.asList(adapter.parse(keys[1], flexScreen), adapter.parse(keys[0], flexScreen));
                for (int i = 0; i < 2; i++) {
                    adapter.setAttrToIndex(data.get(i), values, i);
                    adapter.setAttrToIndex(data.get(i), values, i + 2);
                }
            } else if (keys.length == 3) {
                // "a b c" puts b in slots 0 and 2, a in slot 1 and c in slot 3; b is parsed twice.
                adapter.setAttrToIndex(adapter.parse(keys[1], flexScreen), values, 0);
                adapter.setAttrToIndex(adapter.parse(keys[0], flexScreen), values, 1);
                adapter.setAttrToIndex(adapter.parse(keys[1], flexScreen), values, 2);
                adapter.setAttrToIndex(adapter.parse(keys[2], flexScreen), values, 3);
            } else if (keys.length == 4) {
                // "a b c d" rotates by one: slot 0 gets d, and slots 1 to 3 get a, b, c.
                adapter.setAttrToIndex(adapter.parse(keys[3], flexScreen), values, 0);
                adapter.setAttrToIndex(adapter.parse(keys[0], flexScreen), values, 1);
                adapter.setAttrToIndex(adapter.parse(keys[1], flexScreen), values, 2);
                adapter.setAttrToIndex(adapter.parse(keys[2], flexScreen), values, 3);
            }
        }
    }
}
