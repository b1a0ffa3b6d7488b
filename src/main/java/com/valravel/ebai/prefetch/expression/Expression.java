/*
 * Resolves strings of the form @scope.key against a PrefetchContext: scope query, in any case,
 * reads query params, app or login read local params, and any other scope throws. Other strings
 * pass through unchanged.
 */
package com.valravel.ebai.prefetch.expression;

import android.text.TextUtils;

import com.valravel.ebai.prefetch.executor.PrefetchContext;
import com.valravel.ebai.prefetch.utility.Utility;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 表达式解析
 *
 */

public class Expression {
    public static final String QUERY = "query";
    public static final String APP = "app";
    public static final String LOGIN = "login";

    /**
     * Drops entries whose value resolves to null or empty, so a missing param removes the key; a
     * null or empty input gives an empty map.
     */
    public static Map<String, String> computeExpression(Map<String, String> temp, PrefetchContext context) throws UnsupportedOperationException {
        Map<String, String> map = new HashMap<>();
        if (temp != null && !temp.isEmpty()) {
            for (Map.Entry<String, String> entry : temp.entrySet()) {
                final String value = computeExpression(entry.getValue(), context);
                if (value != null && !TextUtils.isEmpty(value)) {
                    map.put(entry.getKey(), value);
                }
            }
        }
        return map;
    }

    public static String computeExpression(String temp, PrefetchContext context) throws UnsupportedOperationException {
        if (temp != null && temp.startsWith("@")) {
            final int dotIndex = temp.indexOf(".");
            if (dotIndex != -1) {
                // Example: @query.shopId splits into scope query and key shopId, while @app.a.b
                // keeps key a.b because only the first dot splits.
                final String scope = temp.substring(1, dotIndex);
                final String key = temp.substring(dotIndex + 1);
                if (QUERY.equalsIgnoreCase(scope)) {
                    // A missing param leaves null, which the single-string method returns as is.
                    temp = context.getQueryParams().get(key);
                } else if (APP.equals(scope) || LOGIN.equals(scope)) {
                    temp = context.getLocalParams().get(key);
                } else {
                    throw new UnsupportedOperationException(String.format(Locale.US, "不支持的表达式语法:%s", temp));
                }
                Utility.d("@%s.%s=%s", scope, key, temp);
            }
        }
        return temp;
    }
}
