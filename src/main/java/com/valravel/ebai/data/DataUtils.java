/*
 * Static helpers for strings, numbers, lists, phone numbers, passwords and JSON, with no shared
 * state apart from the $ipChange hook. Each method first asks AndroidInstantRuntime.support
 * whether the hook handles its string key. If it does, the arguments are boxed into an Object
 * array and passed to ipc$dispatch, and the result is cast and unboxed; otherwise the method's own
 * body runs. The bodies do not call one another, so no call order is needed. Many of them turn
 * null or empty input into a fixed fallback such as "", false, true or "0" instead of throwing.
 */
package com.valravel.ebai.data;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Description:一些数据处理的小工具 包括 字符串 和 数字
 */
public class DataUtils {
    /**
     * Each method reads this into a local first, so the support check and the dispatch use the
     * same reference even if the field changes in between.
     */
    private static transient IpChange $ipChange;

    /**
     * True only for the eight primitive classes such as int.class; wrapper classes like
     * Integer.class, void.class and null all give false.
     */
    public static boolean isBasicType(Class cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2059942038")) {
            return ((Boolean) ipChange.ipc$dispatch("-2059942038", new Object[]{cls})).booleanValue();
        }
        return cls == byte.class || cls == char.class || cls == short.class || cls == Integer.TYPE || cls == Long.TYPE || cls == Float.TYPE || cls == Double.TYPE || cls == Boolean.TYPE;
    }

    /**
     * Counts the chars that fall in the CJK ideograph, CJK symbol, compatibility, vertical-form,
     * general-punctuation or half/full-width blocks and skips all others. For example, "ab"
     * followed by two CJK ideographs and a fullwidth comma gives 3. A null str makes toCharArray
     * throw, and the catch turns that into a null return, so callers must handle null.
     */
    public static Integer getChinaCharNum(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "618428311")) {
            return (Integer) ipChange.ipc$dispatch("618428311", new Object[]{str});
        }
        try {
            char[] charArray = str.toCharArray();
            Integer count = 0;
            int length = charArray.length;
            int i = 0;
            while (i < length) {
                Character.UnicodeBlock block = Character.UnicodeBlock.of(charArray[i]);
                if (block != Character.UnicodeBlock.GENERAL_PUNCTUATION && block != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION && block != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS && block != Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS && block != Character.UnicodeBlock.VERTICAL_FORMS && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D && block != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS && block != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
                    i++;
                } else {
                    count = Integer.valueOf(count.intValue() + 1);
                    i++;
                }
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Masks the four digits after the first three of any string of 11 or more chars, so
     * "13812345678" becomes "138****5678". Null or empty gives "" and shorter strings come back
     * unmasked. Longer strings keep everything from index 7 on, so the result has the same length
     * as the input.
     */
    public static String addStarFonPhone(String phone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1865455197")) {
            return (String) ipChange.ipc$dispatch("1865455197", new Object[]{phone});
        } else if (TextUtils.isEmpty(phone)) {
            return "";
        } else {
            if (phone.length() < 11) {
                return phone;
            }
            return new StringBuffer().append(phone.substring(0, 3)).append("****").append(phone.substring(7)).toString();
        }
    }

    // Converts full-width characters to their half-width forms.
    public static String ToDBC(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-18143349")) {
            return (String) ipChange.ipc$dispatch("-18143349", new Object[]{str});
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // Char 12288 becomes an ASCII space, and chars from 65281 to 65374 are shifted down by
            // 65248 into 33 to 126, so 65281 becomes 33. All other chars are copied unchanged.
            if (charArray[i] == 12288) {
                charArray[i] = ' ';
            } else if (charArray[i] > 65280 && charArray[i] < 65375) {
                charArray[i] = (char) (charArray[i] - 65248);
            }
        }
        return new String(charArray);
    }

    /**
     * Negative counts also round away from zero, so -1 byte gives -0.01.
     */
    public static float bytes2MB(long bytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1679058597")) {
            return ((Float) ipChange.ipc$dispatch("-1679058597", new Object[]{new Long(bytes)})).floatValue();
        }
        // Divides by 1048576 (1024 * 1024) to two decimals using ROUND_UP, which rounds
        // away from zero. So 1 byte gives 0.01 and 1572864 bytes gives 1.5.
        return new BigDecimal(bytes).divide(new BigDecimal(1048576), 2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * Accepts only ASCII digits, with no sign, space or decimal point, so "-5" and "1.0" give
     * false. Length is not limited, so a digit string too large for an int still returns true;
     * null or empty gives false.
     */
    public static boolean isInt(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2095895234")) {
            return ((Boolean) ipChange.ipc$dispatch("-2095895234", new Object[]{str})).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) < '0' || str.charAt(i) > '9') {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Values above 10000 are divided by 10000, formatted with at most one decimal using
     * DecimalFormat's default half-even rounding, and followed by a fixed suffix char. So 12345
     * gives "1.2" plus the suffix, and 20000 gives "2" plus it. 10000 and anything below,
     * negatives included, come back as plain digits.
     */
    public static String tenThousandToString(int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1331936619")) {
            return (String) ipChange.ipc$dispatch("1331936619", new Object[]{new Integer(value)});
        } else if (value > 10000) {
            return new DecimalFormat("#.#").format(((double) value) / 10000.0d) + (char) 19975;
        } else {
            return value + "";
        }
    }

    public static boolean containsIp(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "221990301")) {
            return ((Boolean) ipChange.ipc$dispatch("221990301", new Object[]{str})).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return Pattern.compile(".*([0-9]{1,3}\\.){3}([0-9]{1,3}).*").matcher(str).matches();
        }
    }

    /**
     * Going through Double.toString gives each operand its shortest decimal form before the exact
     * BigDecimal sum. So add(0.1, 0.2) returns 0.3 instead of the 0.30000000000000004 of plain
     * double addition. NaN or infinite arguments make the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static double add(double augend, double addend) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325325726")) {
            return ((Double) ipChange.ipc$dispatch("-1325325726", new Object[]{new Double(augend), new Double(addend)})).doubleValue();
        }
        return new BigDecimal(Double.toString(augend)).add(new BigDecimal(Double.toString(addend))).doubleValue();
    }

    /**
     * The sum is formed exactly from each float's shortest decimal text and only then rounded back
     * to float; NaN or infinite arguments throw as in the double version.
     */
    public static float add(float augend, float addend) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325264220")) {
            return ((Float) ipChange.ipc$dispatch("-1325264220", new Object[]{new Float(augend), new Float(addend)})).floatValue();
        }
        return new BigDecimal(Float.toString(augend)).add(new BigDecimal(Float.toString(addend))).floatValue();
    }

    public static <T> boolean isListEmpty(List<T> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-234532475")) {
            return ((Boolean) ipChange.ipc$dispatch("-234532475", new Object[]{list})).booleanValue();
        } else if (list == null || list.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, but a string of spaces is not.
     */
    public static boolean isEmpty(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "691280928")) {
            return ((Boolean) ipChange.ipc$dispatch("691280928", new Object[]{str})).booleanValue();
        }
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmpty(char[] chars) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-762818850")) {
            return ((Boolean) ipChange.ipc$dispatch("-762818850", new Object[]{chars})).booleanValue();
        } else if (chars == null || chars.length <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Zero maps to "" rather than "0", so a zero value shows as blank; other values, negatives
     * included, become plain decimal text.
     */
    public static String safeIntToString(int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686784452")) {
            return (String) ipChange.ipc$dispatch("686784452", new Object[]{new Integer(value)});
        } else if (value == 0) {
            return "";
        } else {
            return value + "";
        }
    }

    /**
     * The pattern always prints two decimals and at least one integer digit, with no grouping, so
     * 0.5f gives "0.50" and 1234.567f gives "1234.57". The decimal separator follows the default
     * locale.
     */
    public static String formatFloat(float value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2006122992")) {
            return (String) ipChange.ipc$dispatch("-2006122992", new Object[]{new Float(value)});
        }
        return new DecimalFormat("##0.00").format((double) value);
    }

    /**
     * For non-null input this is the same test as isInt, since \\d matches only ASCII 0-9 here and
     * "" fails the +. A null str throws NullPointerException instead of returning false.
     */
    public static boolean isOnlyNumber(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1111055364")) {
            return ((Boolean) ipChange.ipc$dispatch("1111055364", new Object[]{str})).booleanValue();
        }
        return str.matches("^\\d+$");
    }

    public static boolean isCorrectPwd(String password) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1887966822")) {
            return ((Boolean) ipChange.ipc$dispatch("1887966822", new Object[]{password})).booleanValue();
        }
        // Accepts 6 to 14 ASCII letters and digits that are neither all digits nor all letters:
        // "abc123" passes, while "123456", "abcdef", "abc_12" and a 15-char mix fail. The anchors
        // make find() test the whole string.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,14}$");
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return pattern.matcher(password).find();
    }

    public static boolean isMobileNumber(String phone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "993631182")) {
            return ((Boolean) ipChange.ipc$dispatch("993631182", new Object[]{phone})).booleanValue();
        } else if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // Accepts only 11-digit strings that begin 13, 14, 16, 17, 18 or 19, or 15 followed by
            // any digit but 4. There is no country code or separator, and the anchors make find()
            // act as a full match.
            return Pattern.compile("^((1[346789][0-9])|(15[^4\\D]))\\d{8}$").matcher(phone).find();
        }
    }

    /**
     * A null object or an empty key gives "". Otherwise optString returns "" for a missing key and
     * the text form of a non-string value, so 5 becomes "5".
     */
    public static String getValue(JSONObject jsonObject, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1621657358")) {
            return (String) ipChange.ipc$dispatch("-1621657358", new Object[]{jsonObject, key});
        }
        return (jsonObject == null || TextUtils.isEmpty(key)) ? "" : jsonObject.optString(key);
    }

    public static String getThumbnailUrlNew(String url, int width, int height, int quality, String align) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "526259435")) {
            return (String) ipChange.ipc$dispatch("526259435", new Object[]{url, new Integer(width), new Integer(height), new Integer(quality), align});
        } else if (TextUtils.isEmpty(url)) {
            return url;
        } else {
            // Fills the width and height placeholders with width and height. A null or empty URL is
            // returned as it is, so null stays null.
            return url.replaceAll("<wm\\[width]wm>", width + "").replaceAll("<wm\\[height]wm>", height + "");
        }
    }

    /**
     * Null gives "" rather than the "null" text Gson would write. A default Gson is built on each
     * call, so null fields are left out of the output.
     */
    public static String obj2json(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1854667662")) {
            return (String) ipChange.ipc$dispatch("-1854667662", new Object[]{obj});
        } else if (obj == null) {
            return "";
        } else {
            return new Gson().toJson(obj);
        }
    }

    /**
     * Null becomes ""; any other string, empty included, is returned as it is.
     */
    public static String safe(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1290014002")) {
            return (String) ipChange.ipc$dispatch("-1290014002", new Object[]{str});
        } else if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Null becomes "0", but an empty string is not replaced and stays "".
     */
    public static String safeZero(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1545199338")) {
            return (String) ipChange.ipc$dispatch("-1545199338", new Object[]{str});
        } else if (str == null) {
            return "0";
        } else {
            return str;
        }
    }
}
