/*
 * Builds a canonical string from request params and returns its MD5 hex. Keys are sorted, null map
 * values are dropped, nested maps are wrapped in braces, and lists and arrays in brackets. An
 * optional key can be appended.
 */
package me.ele.pay.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {

    /**
     * calculate signature of params.
     *
     * @param params: params of request
     * @return signature of params
     */
    public static String sign(Map<String, Object> params, String signKey) {
        String signString = mapToSignString(params);
        // Added only for a non-empty key, e.g. {b=2, a=1} with key k hashes "a=1&b=2&key=k".
        if (!TextUtils.isEmpty(signKey)) signString += "&key=" + signKey;
        return HashUtil.md5(signString);
    }

    /**
     * Recurses by type. Inside a list a null element is appended as the text "null", so [1, null]
     * becomes "[1,null]".
     */
    private static String toSignString(Object obj) {
        if (obj == null) {
            return null;
        }

        String ss;
        if (obj instanceof Map) {
            ss = mapToSignString((Map) obj);
            ss = "{" + ss + "}";
        } else if (obj instanceof List) {
            ss = listToSignString((List<Object>) obj);
            ss = "[" + ss + "]";
        } else if (obj instanceof Object[]) {
            ss = listToSignString(Arrays.asList((Object[]) obj));
            ss = "[" + ss + "]";
        } else {
            ss = obj.toString();
        }

        return ss;
    }

    private static String mapToSignString(Map<String, Object> params) {
        Map<String, Object> treeMap;
        // A TreeMap keeps its own comparator. Any other map is copied into natural key order,
        // which throws NullPointerException on a null key.
        if (params instanceof TreeMap) {
            treeMap = params;
        } else {
            treeMap = new TreeMap<>(params);
        }
        StringBuilder builder = new StringBuilder();

        for (Object name : treeMap.entrySet()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) name;
            if (entry.getValue() == null) {
                continue;
            }

            builder.append(entry.getKey())
                    .append('=')
                    .append(toSignString(entry.getValue()))
                    .append('&');
        }

        // Drops the trailing '&'. An empty or all-null map gives "", and {o={y=2, x=1}} gives
        // "o={x=1&y=2}".
        return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);
    }

    private static String listToSignString(List<Object> objectList) {
        StringBuilder builder = new StringBuilder();
        for (Object obj : objectList) {
            builder.append(toSignString(obj)).append(',');
        }

        // Drops the trailing comma, and an empty list gives "" so it is rendered as "[]".
        return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);
    }
}
