/*
 * Converts text-style property values into Android units: font sizes into pixels for the context's
 * display density, font style names into indexes, and alignment values into Gravity constants.
 */
package me.ele.dynamic.mistx.render;

import android.view.Gravity;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.ValueUtils;

public class PropertiesParseUtil {
    /**
     * The index parseFontStyle returns is the position in this array, so the order matters.
     */
    private static final String[] FONT_STYLES = new String[]{"normal", "bold", "italic", "bold-italic"};

    /**
     * A Number becomes a dimension of unit 1; anything else is parsed from its string form with 12
     * in unit 1 as the fallback, and the result is then scaled by the display density.
     */
    public static float parseFontSize(Object size, MistContext mistContext) {
        FlexDimension dimension = null;
        if (size instanceof Number) {
            dimension = FlexDimension.create(((Number) size).floatValue(), 1);
        } else {
            dimension = FlexParseUtil.parseDimension(String.valueOf(size), FlexDimension.create(12d, 1), mistContext.isAppX());
        }

        return FlexDimension.getPixelValue(dimension, mistContext.getDisplayInfo().getDensity());
    }

    /**
     * Matching is exact and case-sensitive: "bold" gives 1, while "Bold" or an unknown name gives
     * 0 as "normal" does. fontStyle must not be null.
     */
    public static int parseFontStyle(String fontStyle) {
        for (int i = 0; i < FONT_STYLES.length; i++) {
            if (fontStyle.equals(FONT_STYLES[i])) {
                return i;
            }
        }
        return 0;
    }

    // Parses a horizontal alignment into a Gravity value; unknown values fall back to LEFT.
    public static int parseAlignment(String alignment) {
        int outAlignment = Gravity.LEFT;
        // Numeric codes are checked first, so "502" gives CENTER_HORIZONTAL; a non-number becomes
        // -1, which matches no case and falls through to the name switch.
        int parseInt = ValueUtils.parseIntValue(alignment, -1);
        switch (parseInt) {
            case 522:
                return Gravity.LEFT;
            case 502:
                return Gravity.CENTER_HORIZONTAL;
            case 523:
                return Gravity.RIGHT;
            default:
                break;
        }
        switch (alignment) {
            case "right":
                outAlignment = Gravity.RIGHT;
                break;
            case "center":
                outAlignment = Gravity.CENTER_HORIZONTAL;
                break;
            case "left":
                outAlignment = Gravity.LEFT;
                break;
        }
        return outAlignment;
    }

    public static int parseVerticalAlignment(String alignment) {
        int outAlignment = Gravity.CENTER_VERTICAL;
        // Follows the same two-step scheme as parseAlignment, but "520" gives TOP, "521" BOTTOM,
        // and "502" or an unknown name gives CENTER_VERTICAL.
        int parseInt = ValueUtils.parseIntValue(alignment, -1);
        switch (parseInt) {
            case 520:
                return Gravity.TOP;
            case 502:
                return Gravity.CENTER_VERTICAL;
            case 521:
                return Gravity.BOTTOM;
            default:
                break;
        }
        switch (alignment) {
            case "bottom":
                outAlignment = Gravity.BOTTOM;
                break;
            case "top":
                outAlignment = Gravity.TOP;
                break;
            case "center":
                outAlignment = Gravity.CENTER_VERTICAL;
                break;
        }
        return outAlignment;
    }
}
