/*
 * Registers the expression language's built-in functions with the GlobalFunctionManager singleton
 * through init(), binding each name to an AbsGlobalFunction subclass instance. Some functions
 * override compute, which receives the raw argument nodes and returns a plain object. Others
 * override invoke, which receives the ExpressionListNode and returns a Value. In both cases the
 * function evaluates its own argument nodes against the caller's ExpressionContext, so an argument
 * may be evaluated late or not at all. Several functions read shared context keys ("env",
 * "_density_", "_mistitem_", "_event_object_", "___function_stack") or expect thisObject to be an
 * ItemController. Missing or mistyped arguments are handled per function, often by substituting 0,
 * an empty string or null instead of throwing.
 */
package com.lorrezo.android.mist.core.expression.function;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrezo.android.mist.core.expression.ExpCache;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionParser;
import com.lorrezo.android.mist.core.expression.FunctionStack;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.LiteralNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.vistible.ColorApi;
import com.lorrezo.android.mist.core.expression.vistible.MistRectF;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.text.LayoutMeasureUtil;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import p.r.o.x.y.PrivacyApi;

public class InternalGlobalFunctions {

    /**
     * Boxed from Float.MAX_VALUE, so the "HUGENUM" function hands expressions a Float, while PI
     * and E come back as Double.
     */
    public static final Number HUGENUM = Float.MAX_VALUE;

    /**
     * Binds every name to a fresh instance, except textHeight, whose single instance is shared by
     * two names. The names reach GlobalFunctionManager only once this method has run.
     */
    public static void init() {
        GlobalFunctionManager instance = GlobalFunctionManager.getInstance();

        // internal use only.
        instance.registerFunction("__return", new ReturnValueFunction());
        // __declare creates a new variable in the context, while __assign only overwrites a
        // variable that already exists, so a template must declare a name before assigning to it.
        instance.registerFunction("__declare", new DeclareFunction());
        instance.registerFunction("__assign", new AssignFunction());

        instance.registerFunction("format", new format());
        instance.registerFunction("number", new number());
        instance.registerFunction("random", new random());
        instance.registerFunction("eval", new evaluate());
        instance.registerFunction("max", new max());
        instance.registerFunction("min", new min());
        instance.registerFunction("pow", new pow());
        instance.registerFunction("fmod", new fmod());
        instance.registerFunction("for", new forLoop());
        instance.registerFunction("urlEncode", new urlEncode());
        instance.registerFunction("urlDecode", new urlDecode());
        instance.registerFunction("htmlEncode", new htmlEncode());
        // Each MathConst is a zero-argument function whose result depends only on its ConstType;
        // any arguments passed, as in PI(5), are ignored.
        instance.registerFunction("PI", new MathConst(ConstType.PI));
        instance.registerFunction("E", new MathConst(ConstType.E));
        instance.registerFunction("HUGENUM", new MathConst(ConstType.HUGENUM));
        instance.registerFunction("point", new point());
        // The fixed base only applies to one-argument calls; a two-argument call such as log(3,
        // 81) replaces the base with its first argument.
        instance.registerFunction("log", new MathLog(Math.E));
        instance.registerFunction("log2", new MathLog(2.0));
        instance.registerFunction("log10", new MathLog(10.0));

        instance.registerFunction("invokeStaticIgnoreSignature", new invokeStaticIgnoreSignature());

        // textHeight has no fields, so both names behave identically on the same instance.
        textHeight tHeight = new textHeight();
        instance.registerFunction("heightWithFontSize_width_lineSpacing", tHeight);
        instance.registerFunction("lineTextHeight", tHeight);

        instance.registerFunction("updateState", new UpdateStateFunction());
        instance.registerFunction("$", new FindViewByIdFunction());
        instance.registerFunction("animation", new AnimatorFunctionExecutor.CreateAnimatorFunction());
        instance.registerFunction("animationGroup", new AnimatorFunctionExecutor.CreateAnimatorGroupFunction());
        instance.registerFunction("dismiss", new DismissDialogFunction());

        instance.registerFunction("print", new PrintFunction());
        instance.registerFunction("alert", new AlertFunction());
        instance.registerFunction("isNull", new isNull());

        instance.registerFunction("parseJson", new parseJSON());
        instance.registerFunction("toJson", new toJSON());
        instance.registerFunction("with", new WithFunction());

        instance.registerFunction("findNode", new FindNodeFunction());

        instance.registerFunction("point", new NewPointFunction());
        instance.registerFunction("lerp", new LerpFunction());

        instance.registerFunction("currentTime", new TimeStampFunction());
        instance.registerFunction("formatTime", new TimeFormatFunction());

        instance.registerFunction("compareVersion", new CompareAppVersionFunction());

        // One class serves every single-argument numeric function, choosing its operation from the
        // Type given here.
        instance.registerFunction("sin", new NumberMathFunc(Type.SIN));
        instance.registerFunction("cos", new NumberMathFunc(Type.COS));
        instance.registerFunction("tan", new NumberMathFunc(Type.TAN));
        instance.registerFunction("abs", new NumberMathFunc(Type.ABS));
        instance.registerFunction("sign", new NumberMathFunc(Type.SIGN));
        instance.registerFunction("trunc", new NumberMathFunc(Type.TRUNC));
        instance.registerFunction("sqrt", new NumberMathFunc(Type.SQRT));
        instance.registerFunction("ceil", new NumberMathFunc(Type.CEIL));
        instance.registerFunction("floor", new NumberMathFunc(Type.FLOOR));
        instance.registerFunction("round", new NumberMathFunc(Type.ROUND));

        instance.registerFunction("rect", new NewRectFunction());
    }

    /**
     * Builds a new SimpleDateFormat for each call, using the default locale and time zone. Any
     * Throwable is caught and logged, and an empty string is returned. An
     * IllegalArgumentException, such as a bad pattern letter, logs its own message, while other
     * failures log the time and pattern that were used.
     */
    private static String formatDate(String format, long time) {
        Date date = new Date(time);
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            return simpleDateFormat.format(date);
        } catch (Throwable throwable) {
            if (throwable instanceof IllegalArgumentException) {
                KbdLog.e("formatTime error:" + throwable.getMessage());
            } else {
                KbdLog.e("formatTime error: time=" + time + " format=" + format);
            }
        }

        return "";
    }


    /**
     * Wraps the first argument's result so that it carries the return marker. With no argument,
     * the result is treated as null.
     */
    public static class ReturnValueFunction extends AbsGlobalFunction {
        private ReturnValueFunction() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object thisObject, ExpressionListNode parameters) {
            Value value = null;
            // Only the first argument is evaluated; any further argument nodes are never computed.
            if (parameters != null && parameters.getExpressionList() != null && !parameters.getExpressionList().isEmpty()) {
                value = parameters.getExpressionList().get(0).compute(context);
            }

            // Value.NULL and Value.VOID are shared constants. They are replaced with fresh Value
            // objects rather than passed to makeReturn, which acts on the object in place and
            // would otherwise change the shared instances.
            if (value == null || value == Value.NULL) {
                value = new Value(null, null, 1);
            } else if (value == Value.VOID) {
                value = new Value("void", void.class, 1);
            } else {
                value.makeReturn();
            }
            return value;
        }
    }

    /**
     * Overwrites an existing variable. The first argument must evaluate to the variable name as a
     * String, and the second gives the new value, which is also returned.
     */
    public static class AssignFunction extends AbsGlobalFunction {
        private AssignFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.size() < 2) {
                return null;
            }
            Object computeExpression = TemplateExpressionUtil.computeExpression(parameters.get(0), context);
            String variableName = computeExpression instanceof String ? (String) computeExpression : null;
            if (variableName == null) {
                return null;
            }
            // The second argument is evaluated only after the name is found, so an assignment to
            // an undefined name logs an error, returns null and never runs the value expression.
            if (context.containsKey(variableName)) {
                Object value = TemplateExpressionUtil.computeExpression(parameters.get(1), context);
                context.setValue(variableName, value);
                return value;
            } else {
                KbdLog.e(variableName + " is not defined.");
            }
            return null;
        }
    }

    /**
     * Creates a variable in the context from a name argument and a value argument, always
     * returning null.
     */
    public static class DeclareFunction extends AbsGlobalFunction {
        private DeclareFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.size() < 2) {
                return null;
            }
            Object computeExpression = TemplateExpressionUtil.computeExpression(parameters.get(0), context);
            String variableName = computeExpression instanceof String ? (String) computeExpression : null;
            if (variableName == null) {
                return null;
            }

            // The initializer is computed before the variable is pushed, so it still sees any
            // outer variable of the same name rather than the new one.
            Object value = TemplateExpressionUtil.computeExpression(parameters.get(1), context);

            context.pushVariableWithKey(variableName, value);
            // When the context holds a FunctionStack under "___function_stack", the declared name
            // is appended to its identifiers list. This gives the stack's owner a record of the
            // names declared in that scope; without a stack, the name is only pushed.
            Value value1 = context.valueForKey("___function_stack");
            if (value1 != null && value1.value instanceof FunctionStack) {
                FunctionStack functionStack = (FunctionStack) value1.value;
                functionStack.identifiers.add(variableName);
            }
            return null;
        }
    }

    /**
     * Takes up to four numbers (x, y, width, height) and converts them to a MistRectF's left, top,
     * right and bottom edges. For example, rect(10, 20, 30, 40) becomes MistRectF(10, 20, 40, 60).
     */
    public static class NewRectFunction extends AbsGlobalFunction {
        private NewRectFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            // Missing or non-numeric arguments leave their slot at 0, and arguments beyond the
            // fourth are never evaluated.
            float[] values = new float[]{0f, 0f, 0f, 0f};
            int length = Math.min(values.length, parameters != null ? parameters.size() : 0);
            for (int i = 0; i < length; i++) {
                Object computeExpression = TemplateExpressionUtil.computeExpression(parameters.get(i), context);
                if (computeExpression instanceof Number) {
                    values[i] = ((Number) computeExpression).floatValue();
                }
            }
            return new MistRectF(values[0], values[1], values[2] + values[0], values[3] + values[1]);
        }
    }

    /**
     * NONE is only the field's initial value; calculate maps it to 0.
     */
    enum Type {
        NONE, SIN, COS, TAN, ABS, SIGN, TRUNC, SQRT, CEIL, FLOOR, ROUND
    }

    public static class NumberMathFunc extends AbsGlobalFunction {
        private Type type = Type.NONE;

        NumberMathFunc(Type type) {
            this.type = type;
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            // Starting from NaN lets one check cover two cases: a non-number argument and a
            // numeric NaN both become 0. A call with no argument also becomes 0, so sqrt("a")
            // returns sqrt(0) = 0.0.
            double v = Double.NaN;
            if (parameters != null && !parameters.isEmpty()) {
                Object computeExpression = TemplateExpressionUtil.computeExpression(parameters.get(0), context);
                if (computeExpression instanceof Number) {
                    v = ((Number) computeExpression).doubleValue();
                }
                if (Double.isNaN(v)) {
                    v = 0.0;
                }
            } else {
                v = 0.0;
            }
            return calculate(v);
        }

        /**
         * Every branch returns a double, including ROUND, whose long result from Math.round is
         * widened.
         */
        private double calculate(double num) {
            switch (type) {
                case SIN:
                    return Math.sin(num);
                case COS:
                    return Math.cos(num);
                case TAN:
                    return Math.tan(num);
                case ABS:
                    return Math.abs(num);
                case SIGN:
                    return Math.signum(num);
                case TRUNC:
                    // Rounds toward zero. For -2.7: signum is -1 and floor(2.7) is 2, giving -2.0.
                    // For 2.7 the result is 2.0.
                    return Math.signum(num) * Math.floor(Math.abs(num));
                case SQRT:
                    return Math.sqrt(num);
                case CEIL:
                    return Math.ceil(num);
                case FLOOR:
                    return Math.floor(num);
                case ROUND:
                    // Math.round rounds halves upward, so -2.5 gives -2 and 2.5 gives 3, each
                    // returned as a double.
                    return Math.round(num);
                default:
                    return 0;
            }
        }

    }

    /**
     * Compares the argument version string with the app version held in the context, one
     * dot-separated component at a time. Returns 1 if the argument is greater, -1 if it is smaller
     * and 0 if they are equal. A missing or empty argument returns 0.
     */
    public static class CompareAppVersionFunction extends AbsGlobalFunction {
        private CompareAppVersionFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.isEmpty()) {
                return 0;
            }
            Object computeExpression = TemplateExpressionUtil.computeExpression(parameters.get(0), context);
            String comVersion = computeExpression != null ? String.valueOf(computeExpression) : "";

            if (TextUtils.isEmpty(comVersion)) {
                return 0;
            }
            String[] comArr = comVersion.split("\\.");

            // Requires the context key "env" to hold a Map whose "appVersion" entry is a String;
            // the value is read through casts without checks.
            String appVersion = (String) ((Map) context.valueForKey("env").value).get("appVersion");
            String[] appArr = appVersion.split("\\.");

            int ret = 0;
            // Stops at the first component that differs, or after the shorter version's components
            // run out.
            for (int i = 0; ret == 0 && i < Math.min(comArr.length, appArr.length); ++i) {
                int line = FlexParseUtil.parseIntValue(comArr[i], -1);
                int common = FlexParseUtil.parseIntValue(appArr[i], -1);
                // Both components are parsed with a fallback of -1. The numeric difference is used
                // only when the product is positive, so "1.10" against "1.9" compares 10 with 9
                // and returns 1. When a product is zero or negative, such as a "0" component, the
                // strings are compared lexically instead, unless the argument's component is
                // empty.
                if (line * common > 0) {
                    ret = line - common;
                } else if (!TextUtils.isEmpty(comArr[i])) {
                    ret = comArr[i].compareTo(appArr[i]);
                }
            }
            // If every shared component is equal, the version with more components counts as
            // greater: "1.2.1" against "1.2" gives 3 - 2 = 1.
            if (ret == 0) {
                ret = (comArr.length - appArr.length);
            }
            // Reduces any difference to its sign, so a component gap of 7 still returns 1.
            ret = (ret > 0) ? 1 : ((ret < 0) ? -1 : 0);

            KbdLog.d("compareVersion(" + comVersion + ") app = " + appVersion + " ret = " + ret);
            return ret;
        }
    }

    /**
     * Formats a millisecond timestamp. If the first argument is not a String, the default pattern
     * yyyy-MM-dd HH:mm:ss is used. If the second argument is missing or not a number, the current
     * time is used. With no arguments at all, it returns null.
     */
    public static class TimeFormatFunction extends AbsGlobalFunction {
        private TimeFormatFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.isEmpty()) {
                return null;
            }
            //获取format
            Object computeExpression = TemplateExpressionUtil.computeExpression(parameters.get(0), context);
            String formatString = computeExpression instanceof String ? (String) computeExpression : "yyyy-MM-dd HH:mm:ss";

            //获取时间戳
            long time = System.currentTimeMillis();
            if (parameters.size() > 1) {
                computeExpression = TemplateExpressionUtil.computeExpression(parameters.get(1), context);
                // A fractional timestamp is truncated by longValue before formatting.
                time = computeExpression instanceof Number ? ((Number) computeExpression).longValue() : time;
            }

            return formatDate(formatString, time);
        }
    }

    /**
     * Returns the current epoch time in milliseconds as a Long and ignores any arguments.
     */
    public static class TimeStampFunction extends AbsGlobalFunction {
        private TimeStampFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Interpolates between a start and an end value using a factor given first, as in lerp(t,
     * start, end). It handles points, numbers and MistColor values, and returns null when the two
     * ends are not of the same supported kind.
     */
    public static class LerpFunction extends AbsGlobalFunction {
        private LerpFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.size() < 3) {
                return null;
            }

            ExpressionNode delta = parameters.get(0);
            ExpressionNode start = parameters.get(1);
            ExpressionNode end = parameters.get(2);

            if (delta == null || start == null || end == null) {
                return null;
            }

            Value deltaValue = delta.compute(context);
            if (deltaValue == null || !(deltaValue.value instanceof Number)) {
                return null;
            }

            float factor = ((Number) deltaValue.value).floatValue();
            // Clamps the factor to the range 0 to 1, so 1.5 acts as 1 and -0.2 acts as 0.
            factor = Math.max(0, Math.min(1.0f, factor));

            // Both ends are computed before their types are checked, so both expressions always
            // run once the factor is numeric.
            Value startValue = start.compute(context);
            Value endValue = end.compute(context);
            if (startValue != null && startValue.value instanceof PointF
                    && endValue != null && endValue.value instanceof PointF) {
                PointF startPoint = (PointF) startValue.value;
                PointF endPoint = (PointF) endValue.value;
                // Each axis is interpolated separately. For example, lerp(0.5, point(0,0),
                // point(10,4)) gives PointF(5, 2).
                PointF resultPoint = new PointF(
                        startPoint.x + (endPoint.x - startPoint.x) * factor,
                        startPoint.y + (endPoint.y - startPoint.y) * factor);
                return resultPoint;
            } else if (startValue != null && startValue.value instanceof Number
                    && endValue != null && endValue.value instanceof Number) {
                float startNum = (((Number) startValue.value).floatValue());
                float endNum = (((Number) endValue.value).floatValue());
                // Returns a Float. For example, lerp(0.25, 10, 30) gives 10 + 20 × 0.25 = 15.0.
                return startNum + (endNum - startNum) * factor;
            } else if (startValue != null && startValue.value instanceof ColorApi.MistColor
                    && endValue != null && endValue.value instanceof ColorApi.MistColor) {
                return ColorApi.COLOR_EVALUATOR.evaluate(factor,
                        (ColorApi.MistColor) startValue.value,
                        (ColorApi.MistColor) endValue.value);
            }
            return null;
        }
    }

    /**
     * Creates a PointF from two numeric arguments. Fewer than two arguments, or either argument
     * not being a number, yields PointF(0, 0).
     */
    public static class NewPointFunction extends AbsGlobalFunction {
        private NewPointFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.size() < 2) {
                return new PointF();
            }
            Value x = parameters.get(0).compute(context);
            Value y = parameters.get(1).compute(context);
            if (x != null && (x.value instanceof Number)
                    && y != null && (y.value instanceof Number)) {
                float x1 = ((Number) x.value).floatValue();
                float y1 = ((Number) y.value).floatValue();
                return new PointF(x1, y1);
            }
            return new PointF();
        }
    }

    /**
     * Runs a lambda given as the last argument, with the raw values of all earlier arguments as
     * its parameters, as in with(a, b, (x, y) -> ...). At least one value argument is required,
     * and a last argument that is not a lambda yields null.
     */
    public static class WithFunction extends AbsGlobalFunction {
        private WithFunction() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.size() < 2) {
                return null;
            }

            ExpressionNode expressionNode = parameters.get(parameters.size() - 1);
            if (expressionNode instanceof LambdaExpressionNode) {
                LambdaExpressionNode lambdaExpressionNode = (LambdaExpressionNode) expressionNode;
                List<Object> values = new ArrayList<>();
                for (ExpressionNode node : parameters.subList(0, parameters.size() - 1)) {
                    Value value = node.compute(context);
                    // A null Value contributes a null parameter, which keeps each value at the
                    // same position as its lambda parameter.
                    values.add(value != null ? value.value : null);
                }
                // The parameters must be set before compute, since the lambda is evaluated in the
                // caller's context with these prepared values.
                lambdaExpressionNode.prepareParameters(values);

                Value value = lambdaExpressionNode.compute(context);
                return value != null ? value.value : null;
            }
            return null;
        }
    }

    /**
     * Serializes the first argument's payload with fastjson. A missing argument, a null payload or
     * a serialization exception yields null.
     */
    public static class toJSON extends AbsGlobalFunction {
        private toJSON() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.isEmpty() || parameters.get(0) == null) {
                return null;
            }
            Value value = parameters.get(0).compute(context);
            if (value == null || value.value == null) {
                return null;
            }
            try {
                return JSON.toJSONString(value.value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Parses the string form of the first argument with fastjson's JSON.parse. Scalar text such as
     * 123 comes back as a plain value rather than a container.
     */
    public static class parseJSON extends AbsGlobalFunction {
        private parseJSON() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.isEmpty() || parameters.get(0) == null) {
                return null;
            }
            Value value = parameters.get(0).compute(context);
            if (value == null || value.value == null) {
                return null;
            }

            String jsonStr = String.valueOf(value.value);
            try {
                return JSON.parse(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure, the result is chosen by the first character: text starting
                // with "[" gets an empty JSONArray, and anything else gets an empty JSONObject.
                // Callers therefore receive an empty container instead of null.
                if (jsonStr.startsWith("[")) {
                    return new JSONArray();
                } else {
                    return new JSONObject();
                }
            }
        }
    }

    /**
     * Returns true when there is no argument, the node is null, the node computes to a null Value,
     * or the Value's payload is null; otherwise it returns false.
     */
    public static class isNull extends AbsGlobalFunction {
        private isNull() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.isEmpty()) {
                return true;
            }
            ExpressionNode node = parameters.get(0);
            if (node == null) {
                return true;
            }
            Value value = node.compute(context);
            if (value == null) {
                return true;
            }

            return value.value == null;
        }
    }


    /**
     * Logs the first argument's value as a JSON record through KbdLog.d and returns that Value
     * unchanged, so print can wrap an expression without changing its result. Without an
     * ItemController as thisObject, it returns Value.NULL without evaluating the argument.
     */
    public static class PrintFunction extends AbsGlobalFunction {
        private PrintFunction() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object thisObject, ExpressionListNode parameters) {
            ItemController controller = thisObject instanceof ItemController ? (ItemController) thisObject : null;
            if (controller == null) {
                return Value.NULL;
            }
            List<ExpressionNode> expressionNodeList = parameters == null ? null : parameters.getExpressionList();
            if (expressionNodeList == null || expressionNodeList.isEmpty()) {
                return Value.NULL;
            }
            ExpressionNode expressionNode = expressionNodeList.get(0);
            Value value = expressionNode.compute(context);
            //输出日志
            JSONObject ret = new JSONObject();
            JSONObject logMessage = new JSONObject();
            logMessage.put("time", System.currentTimeMillis());
            Value itemV = context.valueForKey("_mistitem_");
            // The template id comes from the MistItem stored under "_mistitem_", and is empty when
            // that key is absent or holds another type.
            String tplId = itemV != null && itemV.value instanceof MistItem ? ((MistItem) itemV.value).getTemplateModel().getName() : "";
            logMessage.put("tplId", tplId);
            logMessage.put("content", TemplateExpressionUtil.valueToString(value));
            logMessage.put("level", 2);
            logMessage.put("tag", "mist-log");
            ret.put("logMessage", logMessage);
            KbdLog.d("[mist-log]" + ret.toJSONString());
            return value;
        }
    }

    /**
     * Shows the first argument's string form in a non-cancelable dialog with a single button that
     * dismisses it. It returns the argument's Value at once, without waiting for the dialog.
     * Without an ItemController as thisObject, it returns Value.NULL.
     */
    public static class AlertFunction extends AbsGlobalFunction {
        private AlertFunction() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object thisObject, ExpressionListNode parameters) {
            ItemController controller = thisObject instanceof ItemController ? (ItemController) thisObject : null;
            if (controller == null) {
                return Value.NULL;
            }
            List<ExpressionNode> expressionNodeList = parameters == null ? null : parameters.getExpressionList();
            if (expressionNodeList == null || expressionNodeList.isEmpty()) {
                return Value.NULL;
            }
            ExpressionNode expressionNode = expressionNodeList.get(0);
            Value value = expressionNode.compute(context);

            final Context ctx = controller.getMistItem().getMistContext().context;
            // Android dialogs must be created on the main thread. When called there, the dialog is
            // shown directly; otherwise its creation is posted through the mist context's
            // runOnUiThread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new AlertDialog.Builder(ctx)
                        .setCancelable(false)
                        .setMessage(TemplateExpressionUtil.valueToString(value))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // The anonymous Runnable can only capture final locals, so the computed value is
                // copied into one.
                final Value _ret = value;
                controller.getMistItem().getMistContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(ctx)
                                .setCancelable(false)
                                .setMessage(TemplateExpressionUtil.valueToString(_ret))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });
            }

            return value;
        }
    }

    /**
     * Dismisses the dialog attached to the controller's MistItem and returns Value.VOID.
     * thisObject must be an ItemController, since it is cast without a check.
     */
    public static class DismissDialogFunction extends AbsGlobalFunction {
        private DismissDialogFunction() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object thisObject, ExpressionListNode parameters) {
            ItemController controller = (ItemController) thisObject;
            DialogInterface dialogInterface = controller.getMistItem().getDialogInterface();
            dialogInterface.dismiss();
            return Value.VOID;
        }
    }

    /**
     * Looks up display nodes by id, adding a "#" prefix to the key, so findNode("title") reads the
     * entry "#title" from getId2Nodes. It returns the first node in that list, or Value.NULL when
     * there is no match, the list is empty, or the id is null.
     */
    public static class FindNodeFunction extends AbsGlobalFunction {
        private FindNodeFunction() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object thisObject, ExpressionListNode parameters) {
            ItemController itemController = (ItemController) thisObject;
            Value textValue;
            if (parameters.getExpressionList().size() > 0
                    && (textValue = parameters.getExpressionList().get(0).compute(context)) != null
                    && textValue.value != null) {
                List<DisplayNode> nodeList = itemController.getMistItem().getId2Nodes().get("#" + textValue.value);
                return nodeList == null || nodeList.isEmpty() ? Value.NULL : new Value(nodeList.get(0));
            }
            return Value.NULL;
        }
    }

    /**
     * Resolves the string form of the first argument through the MistItem's getViewById. With no
     * usable argument, it returns a Value holding null with the type View.class rather than
     * Value.NULL.
     */
    public static class FindViewByIdFunction extends AbsGlobalFunction {
        private FindViewByIdFunction() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object thisObject, ExpressionListNode parameters) {
            ItemController itemController = (ItemController) thisObject;
            Value textValue;
            if (parameters.getExpressionList().size() > 0
                    && (textValue = parameters.getExpressionList().get(0).compute(context)) != null
                    && textValue.value != null) {
                return new Value(itemController.getMistItem().getViewById(String.valueOf(textValue.value)));
            }
            return new Value(null, View.class);
        }
    }

    /**
     * Merges a map argument into the controller's state through updateState, returning Value.VOID.
     */
    public static class UpdateStateFunction extends AbsGlobalFunction {
        private UpdateStateFunction() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object thisObject, ExpressionListNode parameters) {
            ItemController itemController = (ItemController) thisObject;

            //get current event
            Value eventV = context.valueForKey("_event_object_");
            NodeEvent nodeEvent = eventV != null && eventV.value instanceof NodeEvent
                    ? (NodeEvent) eventV.value : null;

            //judge if updateState should be called.
            if (nodeEvent != null && itemController.isUpdateStateDenied(nodeEvent)) {
                return Value.VOID;
            }

            // The argument map's entries are copied into a new HashMap. A missing or non-map
            // argument still triggers updateState, with an empty map.
            final Map<String, Object> newData = new HashMap<>();
            Value argsV;
            if (parameters.getExpressionList().size() > 0
                    && (argsV = parameters.getExpressionList().get(0).compute(context)) != null) {
                if (argsV.value instanceof Map) {
                    newData.putAll((Map) argsV.value);
                }
            }
            itemController.updateState(newData);
            return Value.VOID;
        }
    }

    /**
     * Measures the height of the text held in thisObject, read through toString. The three
     * arguments are font size, width and line spacing, in the same units as the result. Each is
     * multiplied by the context's "_density_" value, which must be a Float, and the measured pixel
     * height is divided back by it. For example, with density 2 and arguments (14, 100, 4), the
     * layout uses a 28 px font, a 200 px width and 8 px of extra spacing.
     */
    public static class textHeight extends AbsGlobalFunction {
        @Override
        public Value invoke(ExpressionContext context, Object thisObject, ExpressionListNode parameters) {
            List<ExpressionNode> expressionNodeList = parameters.getExpressionList();

            // A null text or fewer than three arguments returns 0 without reading the density.
            if (thisObject == null || expressionNodeList.size() < 3) {
                return new Value(Float.valueOf(0), float.class);
            }
            float density = (float) context.valueForKey("_density_").value;
            // Defaults apply when an argument is not a number: the font size stays 0, the spacing
            // stays 0, and the width stays NaN. A NaN width becomes 0 once Math.ceil's result is
            // cast to int.
            float[] nums = new float[]{0, Float.NaN, 0};
            for (int i = 0; i < 3; ++i) {
                Value value = expressionNodeList.get(i).compute(context);
                if (value == null || !(value.value instanceof Number)) {
                    continue;
                }
                float v = (((Number) value.value).floatValue());

                nums[i] = v * density;
            }
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(nums[0]);
            // A spacing multiplier of 1 keeps normal line height, so only the additive spacing
            // argument changes it. The final true includes font padding in the measured height.
            StaticLayout textLayout = new StaticLayout(thisObject.toString(), textPaint, (int) Math.ceil(nums[1]),
                    Layout.Alignment.ALIGN_NORMAL, 1, nums[2], true);
            return new Value(LayoutMeasureUtil.getHeight(textLayout) / density, float.class);
        }
    }

    /**
     * Computes a logarithm in a fixed base, or in a base given as the first of two arguments.
     * Example: log2(8) = ln 8 / ln 2 = 3.0. With no arguments, with more than two, or with a
     * non-numeric input, it returns Integer 0 and logs the case.
     */
    public static class MathLog extends AbsGlobalFunction {
        double base;

        MathLog(double base) {
            // A base of 1 is stored as NaN, so a one-argument call with it is rejected by the NaN
            // check below rather than dividing by ln 1 = 0.
            if (Double.compare(base, 1) == 0) {
                this.base = Double.NaN;
            } else {
                this.base = base;
            }
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.isEmpty()) {
                return 0;
            }

            double base = this.base;
            double v = Double.NaN;

            if (parameters.size() == 1) {
                Object val = TemplateExpressionUtil.computeExpression(parameters.get(0), context);
                if (val instanceof Number) {
                    v = ((Number) val).doubleValue();
                }
            } else if (parameters.size() == 2) {
                Object argBase = TemplateExpressionUtil.computeExpression(parameters.get(0), context);
                if (argBase instanceof Number) {
                    base = ((Number) argBase).doubleValue();
                } else {
                    base = Double.NaN;
                }
                Object argNum = TemplateExpressionUtil.computeExpression(parameters.get(1), context);
                if (argNum instanceof Number) {
                    v = ((Number) argNum).doubleValue();
                }
            }

            if (Double.isNaN(v) || Double.isNaN(base)) {
                KbdLog.e("MathError: base number or read number is NOT number.");
                return 0;
            }

            // This check only catches a base of 1 passed as an argument, such as log(1, 5), since
            // a fixed base of 1 was already turned into NaN.
            if (Double.compare(base, 1) == 0) {
                KbdLog.e("MathError: base number should NOT be 1 while compute log function.");
                return 0;
            } else if (Double.compare(Math.E, base) == 0) {
                return Math.log(v);
            } else if (Double.compare(10, base) == 0) {
                return Math.log10(v);
            } else {
                // Other bases use the change-of-base rule ln v / ln base in BigDecimal, rounded
                // half-up to eight decimal places. Example: log(3, 81) gives 4.0.
                return BigDecimal.valueOf(Math.log(v)).divide(BigDecimal.valueOf(Math.log(base)), 8, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    /**
     * Builds a PointF from up to two arguments, defaulting a missing or non-numeric coordinate to
     * 0. The parameter list must be non-null, since its size is read directly.
     */
    public static class point extends AbsGlobalFunction {
        point() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            int count = parameters.size();
            Value xv;
            double x = count > 0 && (xv = parameters.get(0).compute(context)) != null && xv.value instanceof Number
                    ? ((Number) xv.value).doubleValue()
                    : 0;
            Value yv;
            double y = parameters.size() > 1 && (yv = parameters.get(1).compute(context)) != null && yv.value instanceof Number
                    ? (((Number) yv.value).doubleValue())
                    : 0;
            return new PointF((float) x, (float) y);
        }
    }


    enum ConstType {
        PI, E, HUGENUM,
    }

    /**
     * Returns Math.PI or Math.E as Double, and HUGENUM as the class's Float field.
     */
    public static class MathConst extends AbsGlobalFunction {
        ConstType type;

        MathConst(ConstType type) {
            this.type = type;
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            switch (type) {
                case PI:
                    return Math.PI;
                case E:
                    return Math.E;
                case HUGENUM:
                    return HUGENUM;
                default:
                    return 0;
            }
        }
    }

    /**
     * Computes the floating-point remainder x - trunc(x / y) × y, whose sign follows x. Example:
     * fmod(7.5, 2) gives 1.5 and fmod(-7.5, 2) gives -1.5. A non-numeric x counts as 0 and a
     * non-numeric y as 1, and fewer than two arguments return Integer 0.
     */
    public static class fmod extends AbsGlobalFunction {
        fmod() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters.size() > 1) {
                Value xv = parameters.get(0).compute(context);
                double x = xv != null && xv.value instanceof Number ? ((Number) xv.value).doubleValue() : 0;
                Value yv = parameters.get(1).compute(context);
                double y = yv != null && yv.value instanceof Number ? ((Number) yv.value).doubleValue() : 1;
                return x - ((int) (x / y)) * y;
            }
            return 0;
        }
    }

    /**
     * Builds a list of doubles from start up to but excluding end, in steps of step. The accepted
     * forms are for(end), for(start, end) and for(start, end, step), with start defaulting to 0
     * and step to 1. Example: for(3) gives [0.0, 1.0, 2.0], and for(1, 2, 0.5) gives [1.0, 1.5].
     */
    public static class forLoop extends AbsGlobalFunction {
        forLoop() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            ExpressionNode startNode, endNode, stepNode;
            if (parameters.size() > 2) {
                startNode = parameters.get(0);
                endNode = parameters.get(1);
                stepNode = parameters.get(2);
            } else if (parameters.size() > 1) {
                startNode = parameters.get(0);
                endNode = parameters.get(1);
                stepNode = null;
            } else {
                startNode = null;
                endNode = parameters.get(0);
                stepNode = null;
            }

            Value sv = startNode != null ? startNode.compute(context) : null;
            double start = sv != null && sv.value instanceof Number ? ((Number) sv.value).doubleValue() : 0;
            Value ev = endNode != null ? endNode.compute(context) : null;
            double end = ev != null && ev.value instanceof Number ? ((Number) ev.value).doubleValue() : 0;
            Value step1 = stepNode != null ? stepNode.compute(context) : null;
            double step = step1 != null && step1.value instanceof Number ? ((Number) step1.value).doubleValue() : 1;

            // When end is not above start, the result is the shared immutable empty list, so
            // for(5, 5) returns nothing.
            if (end <= start) {
                return Collections.emptyList();
            }

            List<Double> ret = new ArrayList<>();
            for (double p = start; p < end; p += step) {
                ret.add(p);
            }
            return ret;
        }
    }

    /**
     * Decodes the first argument's string form as URL form data; an optional second argument names
     * the charset. A missing or unsupported charset falls back to UTF-8. A missing value returns
     * an empty string, as does a decoding failure after it is logged.
     */
    public static class urlDecode extends AbsGlobalFunction {
        urlDecode() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters != null && parameters.size() > 0) {
                Value value = parameters.get(0).compute(context);
                String encoding = "UTF-8";
                if (parameters.size() > 1) {
                    Value encode = parameters.get(1).compute(context);
                    encoding = encode != null && encode.value != null ? String.valueOf(encode.value) : encoding;
                    // Checking the charset before decoding lets an unknown name fall back to UTF-8
                    // rather than fail inside URLDecoder.
                    encoding = Charset.isSupported(encoding) ? encoding : "UTF-8";
                }

                if (value != null && value.value != null) {
                    String rawValue = String.valueOf(value.value);
                    String encodeValue = "";
                    try {
                        encodeValue = URLDecoder.decode(rawValue, encoding);
                    } catch (UnsupportedEncodingException e) {
                        KbdLog.e("URLEncodedString error.", e);
                    }
                    return encodeValue;
                } else {
                    return "";
                }
            }
            return "";
        }
    }

    /**
     * Encodes the first argument's string form as URL form data in the named charset, or in UTF-8
     * by default or when the name is unsupported. Spaces become "+", so "a b&c" becomes "a+b%26c".
     */
    public static class urlEncode extends AbsGlobalFunction {
        urlEncode() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters != null && parameters.size() > 0) {
                Value value = parameters.get(0).compute(context);
                String encoding = "UTF-8";
                if (parameters.size() > 1) {
                    Value encode = parameters.get(1).compute(context);
                    encoding = encode != null && encode.value != null ? String.valueOf(encode.value) : encoding;
                    encoding = Charset.isSupported(encoding) ? encoding : "UTF-8";
                }

                if (value != null && value.value != null) {
                    String rawValue = String.valueOf(value.value);
                    String encodeValue = "";
                    try {
                        encodeValue = URLEncoder.encode(rawValue, encoding);
                    } catch (UnsupportedEncodingException e) {
                        KbdLog.e("URLEncodedString error.", e);
                    }
                    return encodeValue;
                } else {
                    return "";
                }
            }
            return "";
        }
    }

    /**
     * Escapes HTML-special characters through Android's TextUtils.htmlEncode, so "<b>" becomes
     * "&lt;b&gt;". A missing argument or a null payload gives an empty string.
     */
    public static class htmlEncode extends AbsGlobalFunction {
        htmlEncode() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {

            if (parameters != null && parameters.size() > 0) {
                Value value = parameters.get(0).compute(context);
                if (value != null && value.value != null) {
                    return TextUtils.htmlEncode(String.valueOf(value.value));
                } else {
                    return "";
                }
            }
            return "";
        }
    }

    /**
     * Calls a static method through reflection. The first argument is a class name, the second a
     * method name, and any remaining arguments are passed to the call. The method is found through
     * ExpCache by name alone and invoked through PrivacyApi.invoke with a null receiver. Fewer
     * than two arguments, a method that cannot be found, or any Throwable during the call yields
     * null.
     */
    public static class invokeStaticIgnoreSignature extends AbsGlobalFunction {
        invokeStaticIgnoreSignature() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters != null && parameters.size() > 1) {
                List<Object> paramList = new ArrayList<>();
                Value value;
                int size = parameters.size();
                for (int i = 0; i < size; ++i) {
                    value = parameters.get(i).compute(context);

                    if (i < 2 && value == null) { //前两个参数不能为null.
                        return null;
                    }
                    paramList.add(value.value);
                }
                try {
                    // Removing the first element twice leaves paramList holding only the call's
                    // own arguments, in their original order.
                    String className = String.valueOf(paramList.remove(0));
                    String methodName = String.valueOf(paramList.remove(0));
                    Method method = ExpCache.obtainStaticMethodIgnoreSignature(className, methodName);
                    if (method != null) {
                        return PrivacyApi.invoke(method, null, paramList.toArray());
                    }
                } catch (Throwable e) {
                    KbdLog.e("invokeStaticIgnoreSignature fail.", e);
                }

            }
            return null;
        }
    }

    /**
     * Returns the smaller of the first two arguments as a double; further arguments are ignored. A
     * non-numeric argument becomes NaN, and Math.min then returns NaN, so min(3, "a") is NaN.
     * Fewer than two arguments return Integer 0.
     */
    public static class min extends AbsGlobalFunction {
        min() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters != null && parameters.size() > 1) {
                ExpressionNode node1 = parameters.get(0);
                ExpressionNode node2 = parameters.get(1);

                Value value1 = node1 != null ? node1.compute(context) : null;
                Value value2 = node2 != null ? node2.compute(context) : null;

                double n1 = (value1 != null && value1.value instanceof Number) ? ((Number) value1.value).doubleValue() : Double.NaN;
                double n2 = (value2 != null && value2.value instanceof Number) ? ((Number) value2.value).doubleValue() : Double.NaN;
                return Math.min(n1, n2);
            }
            return 0;
        }
    }

    /**
     * Raises the first argument to the power of the second with Math.pow, so pow(2, 10) gives
     * 1024.0. Non-numeric arguments become NaN, and fewer than two arguments return Integer 0.
     */
    public static class pow extends AbsGlobalFunction {
        pow() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters != null && parameters.size() > 1) {
                ExpressionNode node1 = parameters.get(0);
                ExpressionNode node2 = parameters.get(1);

                Value value1 = node1 != null ? node1.compute(context) : null;
                Value value2 = node2 != null ? node2.compute(context) : null;

                double n1 = (value1 != null && value1.value instanceof Number) ? ((Number) value1.value).doubleValue() : Double.NaN;
                double n2 = (value2 != null && value2.value instanceof Number) ? ((Number) value2.value).doubleValue() : Double.NaN;
                return Math.pow(n1, n2);
            }
            return 0;
        }
    }

    /**
     * Returns the larger of the first two arguments. As with min, a non-numeric argument becomes
     * NaN and the result is NaN, and fewer than two arguments return Integer 0.
     */
    public static class max extends AbsGlobalFunction {
        max() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters != null && parameters.size() > 1) {
                ExpressionNode node1 = parameters.get(0);
                ExpressionNode node2 = parameters.get(1);

                Value value1 = node1 != null ? node1.compute(context) : null;
                Value value2 = node2 != null ? node2.compute(context) : null;

                double n1 = (value1 != null && value1.value instanceof Number) ? ((Number) value1.value).doubleValue() : Double.NaN;
                double n2 = (value2 != null && value2.value instanceof Number) ? ((Number) value2.value).doubleValue() : Double.NaN;
                return Math.max(n1, n2);
            }
            return 0;
        }
    }

    /**
     * Parses the string form of the first argument as a new expression and computes it in the
     * caller's context, so it sees the caller's variables. Returns the raw payload, or null when
     * there is no argument, the payload is null, or parsing returns null.
     */
    public static class evaluate extends AbsGlobalFunction {
        evaluate() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            ExpressionNode node = parameters != null && parameters.size() > 0 ? parameters.get(0) : null;
            if (node != null) {
                Value value = node.compute(context);
                if (value != null && value.value != null) {
                    String text = String.valueOf(value.value);
                    ExpressionNode expNode = ExpressionParser.parse(text);
                    if (expNode != null) {
                        Value computeRet = expNode.compute(context);
                        return computeRet != null ? computeRet.value : null;
                    }
                }
            }
            return null;
        }
    }


    /**
     * Returns Math.random's double, which is at least 0 and below 1. Arguments are ignored.
     */
    public static class random extends AbsGlobalFunction {
        random() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            return Math.random();
        }
    }

    /**
     * Converts the first argument to a double. A literal argument is read from the node's stored
     * value without computing it. With no argument, the result is 0.0.
     */
    public static class number extends AbsGlobalFunction {
        number() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters == null || parameters.isEmpty()) {
                return 0.0;
            }

            ExpressionNode multiArg = parameters.get(0);
            if (multiArg instanceof LiteralNode) {
                return toDouble(((LiteralNode) multiArg).value);
            }

            Value value = multiArg.compute(context);
            if (value == null) {
                return 0;
            }
            return toDouble(value.value);
        }

        /**
         * A Number converts directly. Any other non-null value is parsed from its string form, so
         * "3.5" gives 3.5, while "abc" logs an error and gives 0.
         */
        private double toDouble(Object value) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            } else if (value != null) {
                String rawValue = String.valueOf(value);
                try {
                    return Double.parseDouble(rawValue);
                } catch (Throwable throwable) {
                    KbdLog.e("ilegal number format exception. ");
                }
            }
            return 0;
        }
    }

    /**
     * Formats a literal pattern with printf-style arguments through String.format in the default
     * locale. Each argument is converted to suit its placeholder's conversion letter. Example:
     * format("%d items at %.2f", 3.7, 2) passes [3, 2.0] and gives "3 items at 2.00". A
     * non-literal pattern, or a pattern with no arguments, yields an empty string.
     */
    public static class format extends AbsGlobalFunction {
        format() {
        }

        @Override
        public Object compute(ExpressionContext context, Object thisObject, List<ExpressionNode> parameters) {
            if (parameters.size() <= 1 || !(parameters.get(0) instanceof LiteralNode)) {
                return "";
            }

            LiteralNode literalNode = (LiteralNode) parameters.get(0);
            // The literal node holds a Value, and its payload is the pattern text.
            String formatString = literalNode.value != null ? String.valueOf(literalNode.value.value) : "";
            char[] conversions = parseConversions(formatString);
            // A pattern containing no '%' has nothing to substitute, so the literal node's
            // computed result is returned as it is.
            if (conversions == null) {
                //no conversions
                return parameters.get(0).compute(context);
            }

            Object[] args = new Object[conversions.length];
            for (int i = 0; i < args.length; ++i) {
                // The argument for conversion i is parameter i + 1. The call needs at least as
                // many arguments after the pattern as the pattern has '%' signs.
                ExpressionNode nodeInfo = parameters.get(i + 1);
                Value info = nodeInfo != null ? nodeInfo.compute(context) : null;
                Object value = info != null ? info.value : null;

                switch (conversions[i]) {
                    case 'o':
                    case 'x':
                    case 'd':
                        // Integer conversions take intValue, which truncates, so 3.7 formats as 3.
                        // Non-numbers become 0.
                        args[i] = value instanceof Number ? ((Number) value).intValue() : 0;
                        break;
                    case 'f':
                        // A non-number becomes 0f, which %f still accepts because String.format
                        // takes any floating-point box.
                        args[i] = value instanceof Number ? ((Number) value).doubleValue() : 0f;
                        break;
                    default:
                        // Numbers bound for %s or other letters pass through autoNumber before
                        // being turned into text. Non-numbers use String.valueOf, so null becomes
                        // "null".
                        if (value instanceof Number) {
                            value = TemplateExpressionUtil.autoNumber((Number) value);
                        }
                        args[i] = String.valueOf(value);
                        break;
                }
            }
            // Only on API level O_MR1 is a formatting exception caught and turned into an empty
            // string; on other levels it reaches the caller.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                try {
                    return String.format(formatString, args);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            } else {
                return String.format(formatString, args);
            }
        }

        /**
         * Finds the conversion letter for each '%' by splitting on '%' and taking the first letter
         * of every segment after the first. Example: "Total: %d, %s" splits into ["Total: ", "d,
         * ", "s"] and yields ['d', 's'].
         */
        private char[] parseConversions(String formatString) {
            String[] items = formatString.split("%");
            // String.split drops trailing empty strings, so both "plain text" and "50%" split into
            // a single item and report no conversions.
            if (items.length <= 1) {
                return null;
            }
            char[] conversions = new char[items.length - 1];
            for (int i = 1; i < items.length; ++i) {
                String segment = items[i];
                int j = 0;
                while (true) {
                    char c = segment.charAt(j);
                    if (Character.isLetter(c)) {
                        conversions[i - 1] = c;
                        break;
                    } else if (++j >= segment.length()) {
                        break;
                    }
                }
            }
            return conversions;
        }
    }
}
