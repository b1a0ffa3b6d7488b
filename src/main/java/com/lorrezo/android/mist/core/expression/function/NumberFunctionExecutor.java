/*
 * Implements the toFixed and toPrecision calls on numbers in expressions and returns the formatted
 * text as a String Value. Both take the digit count from an optional first argument, which
 * defaults to 0. Formatting uses Locale.US, so the decimal separator is always a dot. Anything
 * else goes to the base FunctionExecutor.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;

import java.util.Locale;

public class NumberFunctionExecutor extends FunctionExecutor {
    private static transient IpChange $ipChange;

    private String formatFixed(double d, int n) {
        if (AndroidInstantRuntime.support($ipChange, "1165075377")) {
            return (String)$ipChange.ipc$dispatch("1165075377", new Object[]{this, d, n});
        }
        // Negative digit counts are clamped to 0: formatFixed(3.14159, 2) gives "3.14", and
        // formatFixed(3.7, -1) gives "4".
        n = Math.max(0, n);
        return String.format(Locale.US, "%." + n + "f", d);
    }

    /**
     * The digits before the point are floor(log10|d|) + 1, with 0 counted as one digit, and the
     * rest of n goes after the point. For d = 123.456 and n = 4 that is 3 digits, so one decimal
     * gives "123.5". For 0.00123 and n = 2 the count is -2, so four decimals give "0.0012". If n
     * is below the integer digits, the decimals clamp to 0, so 12345 with n = 2 stays "12345".
     */
    private String formatPrecision(double d, int n) {
        if (AndroidInstantRuntime.support($ipChange, "946620859")) {
            return (String)$ipChange.ipc$dispatch("946620859", new Object[]{this, d, n});
        }
        // Convert significant digits into digits after the decimal point
        return this.formatFixed(d, n - (d == 0.0 ? 1 : (int)Math.floor(Math.log10(Math.abs(d)) + 1.0)));
    }

    @Override
    public Value invoke(ExpressionContext expressionContext, Object object, String string, boolean bl, ExpressionListNode object2) {
        if (AndroidInstantRuntime.support($ipChange, "-1834443875")) {
            return (Value)$ipChange.ipc$dispatch("-1834443875", new Object[]{this, expressionContext, object, string, bl, object2});
        }
        if (!bl) {
            // A target that is not a Number is formatted as 0.0.
            double d = object instanceof Number ? ((Number)object).doubleValue() : 0.0;
            if ("toFixed".equals(string)) {
                int n = 0;
                if (object2.getExpressionList() != null && object2.getExpressionList().size() > 0) {
                    Value value = ((ExpressionNode)object2.getExpressionList().get(0)).compute(expressionContext);
                    // A non-Number argument counts as 0, and a fractional one is cut by intValue,
                    // so toFixed(2.9) uses 2 digits.
                    n = value != null && value.value instanceof Number ? ((Number)value.value).intValue() : 0;
                }
                return new Value(this.formatFixed(d, n));
            }
            if ("toPrecision".equals(string)) {
                int n = 0;
                if (object2.getExpressionList() != null && object2.getExpressionList().size() > 0) {
                    Value value = ((ExpressionNode)object2.getExpressionList().get(0)).compute(expressionContext);
                    n = value != null && value.value instanceof Number ? ((Number)value.value).intValue() : 0;
                }
                return new Value(this.formatPrecision(d, n));
            }
        }
        return super.invoke(expressionContext, object, string, bl, object2);
    }
}
