// Stand-in for the analytics kit's expression helpers.
package com.ut.mini.behavior.expression;

public class ExpressionUtils {
    /** null becomes "", anything else its string form. */
    public static String coerceToString(Object value) {
        return value == null ? "" : value.toString();
    }
}
