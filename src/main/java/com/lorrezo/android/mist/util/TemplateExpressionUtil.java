package com.lorrezo.android.mist.util;

import com.alibaba.fastjson.JSON;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;

import java.util.List;
import java.util.Map;

/**
 * Computes the expressions that a parsed template holds and turns their values into text.
 */
public class TemplateExpressionUtil {

    /**
     * An expression gives its computed value; a map or list that holds expressions gives a copy
     * with them computed; anything else is returned as it is.
     */
    public static Object computeExpression(Object obj, ExpressionContext context) {
        if (obj instanceof ExpressionNode) {
            Value value = ((ExpressionNode) obj).compute(context);
            return value != null ? value.value : null;
        }
        if ((obj instanceof TemplateObject && ((TemplateObject) obj).containsExpressions())
                || (obj instanceof TemplateObjectArray && ((TemplateObjectArray) obj).containsExpressions())) {
            return computeExpressionObject(obj, context);
        }
        return obj;
    }

    /**
     * Computes every expression in a template map or list, nested ones included, into a new map
     * or list; the template itself stays as it was.
     */
    public static Object computeExpressionObject(Object obj, ExpressionContext context) {
        if (obj instanceof ExpressionNode) {
            return computeExpression(obj, context);
        }
        if (obj instanceof TemplateObject) {
            TemplateObject src = (TemplateObject) obj;
            TemplateObject result = new TemplateObject(src.size());
            for (Map.Entry<String, Object> entry : src.entrySet()) {
                result.put(entry.getKey(), computeExpressionObject(entry.getValue(), context));
            }
            return result;
        }
        if (obj instanceof TemplateObjectArray) {
            List src = (List) obj;
            TemplateObjectArray result = new TemplateObjectArray(src.size());
            for (Object item : src) {
                result.add(computeExpressionObject(item, context));
            }
            return result;
        }
        return obj;
    }

    /** True when the number has no fraction. */
    public static boolean isInteger(Number number) {
        if (number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte) {
            return true;
        }
        double d = number.doubleValue();
        return !Double.isInfinite(d) && !Double.isNaN(d) && d == Math.rint(d);
    }

    /** A whole number comes back as an Integer or Long, so it prints without ".0". */
    public static Number autoNumber(Number number) {
        if (number == null || number instanceof Integer || number instanceof Long) {
            return number;
        }
        if (isInteger(number)) {
            long l = number.longValue();
            if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
                return (int) l;
            }
            return l;
        }
        return number;
    }

    public static String valueToString(Value value) {
        return valueToString(value != null ? value.value : null);
    }

    /** Numbers print without a needless ".0", maps and lists as JSON, null as "null". */
    public static String valueToString(Object value) {
        if (value instanceof Value) {
            return valueToString((Value) value);
        }
        if (value instanceof Number) {
            return String.valueOf(autoNumber((Number) value));
        }
        if (value instanceof Map || value instanceof List) {
            return JSON.toJSONString(value);
        }
        return String.valueOf(value);
    }
}
