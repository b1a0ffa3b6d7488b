/*
 * Provides the rgb, rgba and decode functions for template expressions, and the color value they
 * return. invoke on the shared ColorApi evaluates each argument expression through
 * TemplateExpressionUtil and turns it into an int channel, a scaled alpha or a color string. It
 * then wraps the packed ARGB int in a MistColor inside a Value. A MistColor names COLOR_VISITOR as
 * its visitor, which answers property reads such as red or stringRGB, and ColorEvaluator blends
 * two MistColors by a fraction through ArgbEvaluator. Each non-constructor method first offers its
 * call to its class's static IpChange hook and runs its own body only when the hook is not
 * supported.
 */
package com.lorrezo.android.mist.core.expression.vistible;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Color;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionVisitible;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.List;
import java.util.Locale;

/**
 * ColorApi
 * custom visitor handling the color functions rgb(r, g, b), rgba(r, g, b, a) and decode(string, fallback)
 */
public class ColorApi extends FunctionExecutor implements com.lorrezo.android.mist.core.expression.ExpressionVisitible {
    /**
     * Class-wide hook: when AndroidInstantRuntime.support accepts it for a method's key, that
     * method passes its arguments, receiver first, to ipc$dispatch and returns the cast result
     * instead of running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Shared executor for the rgb, rgba and decode calls; ColorApi has no instance fields, so one
     * instance can be shared.
     */
    public static final ColorApi INSTANCE = new ColorApi();
    /**
     * The single ColorVisitor, returned by each MistColor's getVisitor to answer property reads on
     * colors.
     */
    public static final ColorVisitor COLOR_VISITOR = new ColorVisitor();

    /**
     * Shared interpolator that blends two MistColor endpoints by a fraction.
     */
    public static final TypeEvaluator<MistColor> COLOR_EVALUATOR = new ColorEvaluator();

    public int rgbColor(int red, int green, int blue) {
        IpChange $ipChange = ColorApi.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1718389754")) {
            return ((Integer) $ipChange.ipc$dispatch("1718389754", new Object[]{this, Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue)})).intValue();
        }
        // Color.rgb packs the channels with alpha set to 0xff, so rgb(255, 0, 0) yields opaque red
        // 0xFFFF0000.
        return Color.rgb(red, green, blue);
    }

    public int argbColor(int alpha, int red, int green, int blue) {
        IpChange $ipChange = ColorApi.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1302465036")) {
            return ((Integer) $ipChange.ipc$dispatch("-1302465036", new Object[]{this, Integer.valueOf(alpha), Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue)})).intValue();
        }
        // Alpha comes first here, matching Color.argb, while invoke reads it from the fourth rgba
        // argument.
        return Color.argb(alpha, red, green, blue);
    }

    public int parseColor(String colorString, int fallbackColor) {
            IpChange $ipChange = ColorApi.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-816998038")) {
                return ((Integer) $ipChange.ipc$dispatch("-816998038", new Object[]{this, colorString, Integer.valueOf(fallbackColor)})).intValue();
            }
        // Parsing is handed to FlexParseUtil.getHtmlColor together with the fallback and a false
        // flag.
        return FlexParseUtil.getHtmlColor(colorString, fallbackColor, false);
    }

    @Override
    public Value invoke(ExpressionContext context, Object obj, String method, boolean isProperty, ExpressionListNode params, boolean isStrictValidation) {
        IpChange $ipChange = ColorApi.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "968146950")) {
            Object[] objArr = {this, context, obj, method, Boolean.valueOf(isProperty), params, Boolean.valueOf(isStrictValidation)};
            return (Value) $ipChange.ipc$dispatch("968146950", objArr);
        }
        // Property reads on the ColorApi object itself yield Value.NULL; color properties are
        // served by ColorVisitor instead.
        if (isProperty) {
            return Value.NULL;
        }
        if ("rgb".equals(method)) {//现在method是rgb啊，那就是CALL RGB，只能然后判断有没有参数，有参数就直接调用rgbColor获取RGB的color啊！

            // A call with no argument list still yields a color, opaque black, rather than NULL;
            // missing trailing arguments fall back per channel below.
            if (params != null && params.getExpressionList() != null) {
                List<ExpressionNode> paramsExpr = params.getExpressionList();
                // Each channel is evaluated on its own, so rgb(255) gives r=255 and g=b=0, and a
                // non-numeric argument also becomes 0.
                int r = evaluateIntArgument(context, paramsExpr, 0, 0);
                int g = evaluateIntArgument(context, paramsExpr, 1, 0);
                int b = evaluateIntArgument(context, paramsExpr, 2, 0);
                return new Value(new MistColor(rgbColor(r, g, b)));
            }

            return new Value(new MistColor(Color.BLACK));
        }
        if ("rgba".equals(method)) {//同上

            if (params != null && params.getExpressionList() != null) {
                List<ExpressionNode> paramsExpr = params.getExpressionList();
                int r = evaluateIntArgument(context, paramsExpr, 0, 0);
                int g = evaluateIntArgument(context, paramsExpr, 1, 0);
                int b = evaluateIntArgument(context, paramsExpr, 2, 0);
                // Alpha is a 0–1 fraction scaled to 0–255; without a fourth argument the default
                // 0xff keeps the color opaque, so rgba(0, 0, 255) equals rgb(0, 0, 255).
                int a = evaluateAlphaArgument(context, paramsExpr, 3, 0xff);
                return new Value(new MistColor(argbColor(a, r, g, b)));
            }
            return new Value(new MistColor(Color.BLACK));
        }
        if ("decode".equals(method)) {//没有就decode，那就只能先把它计算成String，再把String转成color

            if (params != null && params.getExpressionList() != null) {
                List<ExpressionNode> paramsExpr = params.getExpressionList();
                String str = null;//第一个参数，仅当其为String时使用
                // Only a String result counts as color text; a number or null from the first
                // argument leaves str null and sends the call to the fallback.
                if (paramsExpr.size() > 0) {
                    Object color = TemplateExpressionUtil.computeExpression(paramsExpr.get(0), context);//计算参数是什么
                    if (color instanceof String) {
                        str = (String) color;
                    }
                }
                // The fallback defaults to 0xFFFFFFFF, which as an int is -1, opaque white; it is
                // read even when the first argument is unusable, so decode(5) logs an error and
                // returns opaque white.
                int fallbackColor = evaluateIntArgument(context, paramsExpr, 1, 0xFFFFFFFF);
                if (str == null) {
                    KbdLog.e("illegal arguments for parse color. use fallback color.");
                    return new Value(new MistColor(fallbackColor));
                } else {
                    return new Value(new MistColor(parseColor(str, fallbackColor)));
                }
            }
            return new Value(new MistColor(Color.BLACK));
        }


        // Any other method name is not handled here and yields Value.NULL.
        return Value.NULL;
    }

    /**
     * Evaluates the argument at pos with TemplateExpressionUtil and narrows any Number with
     * intValue, so 12.7 becomes 12; an absent position or a non-Number result returns fallbackVal.
     */
    private int evaluateIntArgument(ExpressionContext cxt, List<ExpressionNode> paramsExpr, int pos, int fallbackVal) {
        IpChange $ipChange = ColorApi.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1213491726")) {
            Object[] objArr = {this, cxt, paramsExpr, Integer.valueOf(pos), Integer.valueOf(fallbackVal)};
            return ((Integer) $ipChange.ipc$dispatch("1213491726", objArr)).intValue();
        }
        if(paramsExpr.size() <= pos){//长度若不满足，则返回默认值
            return fallbackVal;
        }
        Object integerVal = TemplateExpressionUtil.computeExpression(paramsExpr.get(pos), cxt);//对第pos个参数进行计算
        if(integerVal instanceof Number){
            return ((Number) integerVal).intValue();
        }
        return fallbackVal;
    }

    //与上面类似，但把0~1的alpha换算成0~255
    private int evaluateAlphaArgument(ExpressionContext cxt, List<ExpressionNode> paramsExpr, int pos, int fallbackVal) {
        IpChange $ipChange = ColorApi.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-412277152")) {
            Object[] objArr = {this, cxt, paramsExpr, Integer.valueOf(pos), Integer.valueOf(fallbackVal)};
            return ((Integer) $ipChange.ipc$dispatch("-412277152", objArr)).intValue();
        }
        if(paramsExpr.size() <= pos){
            return fallbackVal;
        }
        Object alphaVal = TemplateExpressionUtil.computeExpression(paramsExpr.get(pos), cxt);
        if(alphaVal instanceof Number){
            // Scales by 255 and rounds half up, so 0.5 becomes 128 and 1 becomes 255.
            return Math.round(((Number) alphaVal).floatValue() * 255);
        }
        return fallbackVal;
    }

    /**
     * Executor for property reads on MistColor values; its private constructor leaves
     * COLOR_VISITOR as its only instance.
     */
    public static class ColorVisitor extends FunctionExecutor {
        private static transient IpChange $ipChange;

        private ColorVisitor() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object obj, String method, boolean isProperty, ExpressionListNode params, boolean isStrictValidation) {
            IpChange $ipChange = ColorApi.ColorVisitor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-599617807")) {
                Object[] objArr = {this, context, obj, method, Boolean.valueOf(isProperty), params, Boolean.valueOf(isStrictValidation)};
                return (Value) $ipChange.ipc$dispatch("-599617807", objArr);
            }
            // Only property reads are answered here; method calls on a color and property names
            // outside this switch, such as alpha, go to FunctionExecutor's own invoke.
            if (isProperty) {
                //属性访问：返回当前color的值、红、绿、蓝分量或其字符串形式
                MistColor color = (MistColor)obj;
                switch (method) {
                    case "value":
                        return new Value(Integer.valueOf(color.value()));
                    case "red":
                        return new Value(Integer.valueOf(color.red()));
                    case "green":
                        return new Value(Integer.valueOf(color.green()));
                    case "blue":
                        return new Value(Integer.valueOf(color.blue()));
                    case "stringRGB":
                        return new Value(color.stringRGB());
                    case "stringARGB":
                        return new Value(color.stringARGB());
                }
            }
            return super.invoke(context, obj, method, isProperty, params, isStrictValidation);
        }
    }

    /**
     * Wraps one packed ARGB int so expressions can read its channels and hex forms through
     * COLOR_VISITOR.
     */
    public static class MistColor implements ExpressionVisitible {
        private static transient IpChange $ipChange;
        int color;//ARGB颜色值

        /**
         * Package-private, so colors are built by ColorApi.invoke and ColorEvaluator within this
         * package.
         */
        MistColor(int color) {//初始化
            this.color = color;
        }

        public int value() {
            IpChange $ipChange = ColorApi.MistColor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-1142136548")) {
                return ((Integer) $ipChange.ipc$dispatch("-1142136548", new Object[]{this})).intValue();
            }
            return this.color;
        }

        /**
         * Available to Java callers, but ColorVisitor exposes no alpha property name.
         */
        public int alpha() {
            IpChange $ipChange = ColorApi.MistColor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-2106417649")) {
                return ((Integer) $ipChange.ipc$dispatch("-2106417649", new Object[]{this})).intValue();
            }
            return Color.alpha(this.color);
        }

        public int red() {
            IpChange $ipChange = ColorApi.MistColor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-2127965380")) {
                return ((Integer) $ipChange.ipc$dispatch("-2127965380", new Object[]{this})).intValue();
            }
            return Color.red(this.color);
        }

        public int green() {
            IpChange $ipChange = ColorApi.MistColor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "473260618")) {
                return ((Integer) $ipChange.ipc$dispatch("473260618", new Object[]{this})).intValue();
            }
            return Color.green(this.color);
        }

        public int blue() {
            IpChange $ipChange = ColorApi.MistColor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1655312233")) {
                return ((Integer) $ipChange.ipc$dispatch("1655312233", new Object[]{this})).intValue();
            }
            return Color.blue(this.color);
        }

        public String stringRGB() {
            IpChange $ipChange = ColorApi.MistColor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1768838946")) {
                return (String) $ipChange.ipc$dispatch("1768838946", new Object[]{this});
            }
            // Two lowercase hex digits per channel with alpha dropped, so 0x803366CC gives
            // "#3366cc".
            return String.format(Locale.getDefault(),
                    "#%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color));
        }

        public String stringARGB() {
            IpChange $ipChange = ColorApi.MistColor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-2043969363")) {
                return (String) $ipChange.ipc$dispatch("-2043969363", new Object[]{this});
            }
            // Alpha leads, so 0x803366CC gives "#803366cc"; each channel is 0–255, so the result
            // is always nine characters.
            return String.format(Locale.getDefault(),
                    "#%02x%02x%02x%02x", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }

        @Override
        public FunctionExecutor getVisitor() {
            IpChange $ipChange = ColorApi.MistColor.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-620064012")) {
                return (FunctionExecutor) $ipChange.ipc$dispatch("-620064012", new Object[]{this});
            }
            return ColorApi.COLOR_VISITOR;//一览无余了吧，就是通过当前visitor里面的方法获取到相应的属性值！
        }
    }


    //颜色的计算了
    public static class ColorEvaluator implements TypeEvaluator<MistColor> {
        private static transient IpChange $ipChange;
        /**
         * One ArgbEvaluator is kept per ColorEvaluator; it returns its blend as an Object, which
         * evaluate unboxes back to int.
         */
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        private ColorEvaluator() {
        }

        @Override
        public MistColor evaluate(float fraction, MistColor value0, MistColor value1) {
            // Neither endpoint may be null, since value() is read from both before interpolation.
            IpChange $ipChange = ColorApi.ColorEvaluator.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-1444270289")) {
                Object[] objArr = {this, Float.valueOf(fraction), value0, value1};
                return (MistColor) $ipChange.ipc$dispatch("-1444270289", objArr);
            }
            //放到argbEvaluator了
            return new MistColor((int)argbEvaluator.evaluate(fraction, value0.value(), value1.value()));
        }
    }

    //返回本身就OK
    @Override
    public FunctionExecutor getVisitor() {
        // ColorApi acts as its own executor, so rgb, rgba and decode calls reach the invoke above.
        IpChange $ipChange = ColorApi.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2002545878")) {
            return (FunctionExecutor) $ipChange.ipc$dispatch("2002545878", new Object[]{this});
        }
        //返回的是本身了！
        return this;
    }
}
