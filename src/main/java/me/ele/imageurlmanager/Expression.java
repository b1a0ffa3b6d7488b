/*
 * Parses one placeholder expression from an image URL format and evaluates it against a parameter
 * map. The name takes one of three forms, tried in order: "optional:" followed by a nested format
 * that ImageUrlManager.parseUrlFormat splits into literal strings and child expressions; a slice
 * such as "name[start:end]"; or "name=default". evaluate substitutes the named parameter, slicing
 * it or falling back to the default. An optional group yields its text only when every
 * non-optional child inside it produces a value.
 */
package me.ele.imageurlmanager;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Expression {
    /**
     * "hash[2:4]" gives name "hash" with digits "2" and "4". Either side may be empty, as in
     * "hash[:]".
     */
    private static final Pattern rangePattern = Pattern.compile("(.+?)\\[(\\d*?):(\\d*?)\\]");
    /**
     * Group 1 is lazy and stops at the first "=", so "a=b=c" gives name "a" and default "b=c".
     */
    private static final Pattern keyValuePattern = Pattern.compile("(.+?)=(.+?)");

    private String name = "";
    private String defaultValue = "";
    private List<Object> parts = new ArrayList<>();

    /**
     * Integer.MIN_VALUE marks an expression with no slice.
     */
    private int startIndex = Integer.MIN_VALUE;
    private int endIndex = Integer.MIN_VALUE;

    Expression(String expName) {
        name = expName;
        // The optional prefix is checked first, and key=value parsing runs only when the slice
        // form fails. So "x=1[0:2]" becomes a slice of a parameter named "x=1".
        if (expName.startsWith("optional:")) {
            parts = ImageUrlManager.parseUrlFormat(expName.substring("optional:".length()));
        } else if (!parseRange()) {
            parseKeyValue();
        }
    }

    private void parseKeyValue() {
        Matcher m = keyValuePattern.matcher(name);
        if (m.matches()) {
            name = m.group(1);
            defaultValue = m.group(2);
        }
    }

    private boolean parseRange() {
        Matcher m = rangePattern.matcher(name);
        if (m.matches()) {
            name = m.group(1);
            startIndex = parseIntOrDefault(m.group(2), 0);
            // -1 means "up to the end of the value".
            endIndex = parseIntOrDefault(m.group(3), -1);
            return true;
        }
        return false;
    }

    /**
     * An optional expression whose parsed parts are null or empty is evaluated as a plain
     * parameter lookup.
     */
    boolean isOptional() {
        return parts != null && !parts.isEmpty();
    }

    String evaluate(Map<String, String> params) {
        if (isOptional()) {
            return evaluateOptional(params);
        } else {
            return evaluateParam(params);
        }
    }

    private String evaluateParam(Map<String, String> params) {
        String param = params.get(name);
        if (param == null) {
            // A missing parameter yields the "=default" value, or "" when no default was given.
            return TextUtils.isEmpty(defaultValue) ? "" : defaultValue;
        }

        if (startIndex == Integer.MIN_VALUE)
            return param;

        if (param.isEmpty())
            return param;

        int left = startIndex;
        // For the value "abcdef": [2:4] gives "cd", [2:] gives "cdef", and [1:99] is clamped to
        // "bcdef".
        int right = endIndex == -1 || endIndex > param.length() ? param.length() : endIndex;

        if ((left >= 0 && left <= param.length()) && (right >= 0 && right <= param.length())) {
            return param.substring(startIndex, right);
        } else {
            if (ImageUrlManager.debug) {
                Log.w("image_url_manager", "Expression#evaluate, invalid index [" + left + ":" + right + "] for param=" + param);
            }
            return "";
        }
    }

    private String evaluateOptional(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {

            if (part instanceof String) {
                sb.append((String) part);
                continue;
            }

            Expression childExp = (Expression) part;
            // A child whose "ignore-<name>" parameter is "true" blanks the whole group, even if
            // text was already appended.
            if ("true".equals(params.get("ignore-" + childExp.name)))
                return "";

            String result = childExp.evaluate(params);
            // A nested optional child may contribute "" without failing the group. A plain child
            // that resolves to "" drops the entire group.
            if (!TextUtils.isEmpty(result) || childExp.isOptional()) { // exp is evaluated or exp is optional
                sb.append(result);
            } else { //non-optional exp is not evaluated, return empty
                if (ImageUrlManager.debug) {
                    Log.w("image_url_manager",
                            "Expression#evaluateOptionalExpRecursively: failed to evaluate"
                                    + " optional expression[" + childExp + "], params="+ params);
                }
                return "";
            }
        }
        return sb.toString();
    }

    private static int parseIntOrDefault(String string, int defaultValue) {
        // An empty or unparsable digit string, including one too large for an int, falls back to
        // the default: 0 for the start and -1 for the end.
        if (string.length() == 0) {
            return defaultValue;
        }
        try {
            return Integer.valueOf(string);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        // Used in debug logging; shows the parsed name plus any slice bounds.
        return startIndex == Integer.MIN_VALUE ? name : name + "[" + startIndex + ":" + endIndex + "]";
    }
}
