/*
 * Holds the settings of one property animation as template expressions supply them, along with the
 * timing curves a template can pick. The setters take expression Values, keep only values of the
 * expected type, and convert seconds to milliseconds. AnimatorFactory later reads the fields
 * directly. Each fluent curve method replaces whatever interpolator was set before it. The
 * lambda-backed interpolator and evaluator clone their lambda on every call and receive their
 * ExpressionContext only when fetched through getInterpolator or getEvaluator.
 */
package com.lorrezo.android.mist.core.animation;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.view.View;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;

import java.util.Arrays;
import java.util.Collections;

public class AnimatorParameter {
    /**
     * Constants must match the property strings passed to the constructor exactly, because they
     * are resolved with Enum.valueOf.
     */
    enum Property {
        alpha,
        translation,
        translationX,
        translationY,
        rotation,
        rotationX,
        rotationY,
        scale,
        scaleX,
        scaleY,
        backgroundColor
    }

    View target;

    Object from;
    Object to;
    Object by;
    /**
     * Milliseconds. It stays 250 unless duration() receives a number.
     */
    Integer duration = 250;
    Integer delay;
    LambdaExpressionNode factor;
    ExpressionContext factorContext;
    Property property;
    /**
     * Left null, the animator's repeat count is not touched.
     */
    Integer repeat;
    boolean autoReverses;
    TimeInterpolator interpolator;
    TypeEvaluator<Object> evaluator;
    LambdaExpressionNode completion;

    public AnimatorParameter(View target, String property) {
        this.target = target;
        // An unknown name throws IllegalArgumentException, and a null name throws
        // NullPointerException.
        this.property = Property.valueOf(property);
    }

    public void from(Value value) {
        from = Value.getValue(value);
    }

    public void to(Value value) {
        to = Value.getValue(value);
    }

    public void by(Value value) {
        by = Value.getValue(value);
    }

    public void duration(Value value) {
        if (value != null && value.value instanceof Number) {
            // Converts seconds to milliseconds with rounding, e.g. 1.5 becomes 1500. A non-numeric
            // value keeps the previous duration.
            duration = Math.round(((Number) value.value).floatValue() * 1000);
        }
    }

    public void delay(Value value) {
        if (value != null && value.value instanceof Number) {
            delay = Math.round(((Number) value.value).floatValue() * 1000);
        }
    }

    public void completion(Value value) {
        // Unlike duration and delay, a non-lambda value clears the callback instead of keeping the
        // old one.
        completion = value != null && value.value instanceof LambdaExpressionNode ? (LambdaExpressionNode) value.value : null;
    }

    public void factor(Value value) {
        factor = value != null && value.value instanceof LambdaExpressionNode ? (LambdaExpressionNode) value.value : null;
        // A fresh context is created on every call, even when the value is not a lambda.
        factorContext = new ExpressionContext();
    }

    public void repeat(Value value) {
        Object count = Value.getValue(value);
        if (count instanceof Number) {
            // Fractional counts are truncated, so 2.7 becomes 2.
            repeat = ((Number) count).intValue();
        }
    }

    public void autoreverses(Value value) {
        // Only a Boolean true enables reversing. The string "true" or the number 1 leave it off.
        autoReverses = value != null && Boolean.TRUE.equals(value.value);
    }

    public void interpolator(Value value) {
        interpolator = value != null && value.value instanceof LambdaExpressionNode ? new LambdaExpressionInterpolator((LambdaExpressionNode) value.value) : null;
    }

    public void evaluator(Value value) {
        evaluator = value != null && value.value instanceof LambdaExpressionNode ? new LambdaTypeEvaluator((LambdaExpressionNode) value.value) : null;
    }

    public LambdaExpressionNode getCompletion() {
        if (this.completion != null) {
            // Returns a new clone bound to the target view each time, so computing it leaves the
            // stored lambda unbound.
            LambdaExpressionNode completion = this.completion.clone();
            completion.prepareParameters(Collections.singletonList(target));
            return completion;
        }

        return null;
    }

    public LambdaExpressionNode getFactor() {
        return factor;
    }

    public ExpressionContext getFactorContext() {
        return factorContext;
    }

    public TimeInterpolator getInterpolator(ExpressionContext expressionContext) {
        // The context is written into the stored interpolator itself. Every animator sharing this
        // parameter therefore evaluates the lambda in the context from the most recent call.
        if (interpolator instanceof LambdaExpressionInterpolator) {
            ((LambdaExpressionInterpolator) interpolator).context = expressionContext;
        }

        return interpolator;
    }

    public TypeEvaluator<Object> getEvaluator(ExpressionContext expressionContext) {
        if (evaluator instanceof LambdaTypeEvaluator) {
            ((LambdaTypeEvaluator) evaluator).context = expressionContext;
        }

        return evaluator;
    }

    public View getTarget() {
        return target;
    }

    public AnimatorParameter easeOut() {
        // Control points (0,0) and (0.58,1), the standard cubic-bezier ease-out curve.
        this.interpolator = new BezierInterpolator(0f, 0f, .58f, 1f);
        return this;
    }

    public AnimatorParameter easeIn() {
        this.interpolator = new BezierInterpolator(.42f, 0, 1f, 1f);
        return this;
    }

    public AnimatorParameter easeInOut() {
        this.interpolator = new BezierInterpolator(.42f, 0, .58f, 1f);
        return this;
    }

    public AnimatorParameter bezier(Value x1, Value y1, Value x2, Value y2) {
        // Any coordinate that is missing or not a number becomes 0.
        this.interpolator = new BezierInterpolator(
                x1 != null && x1.value instanceof Number ? ((Number) x1.value).floatValue() : 0,
                y1 != null && y1.value instanceof Number ? ((Number) y1.value).floatValue() : 0,
                x2 != null && x2.value instanceof Number ? ((Number) x2.value).floatValue() : 0,
                y2 != null && y2.value instanceof Number ? ((Number) y2.value).floatValue() : 0
        );
        return this;
    }

    public AnimatorParameter elastic() {
        // Defaults to 3 oscillations before settling.
        this.interpolator = new ElasticInterpolator(3);
        return this;
    }

    public AnimatorParameter elastic(Value times) {
        this.interpolator = new ElasticInterpolator(times != null && times.value instanceof Number ? ((Number) times.value).floatValue() : 3);
        return this;
    }

    public AnimatorParameter bounce() {
        // Defaults to 3 bounces, each 1.5 times lower than the one before.
        this.interpolator = new BounceInterpolator(3, 1.5f);
        return this;
    }

    public AnimatorParameter bounce(Value times) {
        this.interpolator = new BounceInterpolator(times != null && times.value instanceof Number ? ((Number) times.value).floatValue() : 3, 1.5f);
        return this;
    }

    public AnimatorParameter bounce(Value times, Value decay) {
        this.interpolator = new BounceInterpolator(
                times != null && times.value instanceof Number ? ((Number) times.value).floatValue() : 3,
                decay != null && decay.value instanceof Number ? ((Number) decay.value).floatValue() : 1.5f
        );
        return this;
    }

    public AnimatorParameter reverse() {
        this.interpolator = new ReverseInterpolator();
        return this;
    }

    public static class BezierInterpolator implements TimeInterpolator {
        float x1;
        float y1;
        float x2;
        float y2;

        BezierInterpolator(float x1, float y1, float x2, float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        float bezier_C(float a, float b, float t) {
            // Returns one coordinate at parameter t of a cubic bezier running from 0 to 1, with
            // control coordinates a and b: 3t(1-t)^2·a + 3t^2(1-t)·b + t^3.
            return 3.0f * (t * (1.0f - t) * (1.0f - t) * a + t * t * (1.0f - t) * b) + t * t * t;
        }

        float bezier(float x1, float y1, float x2, float y2, float t) {
            float t0 = 0.0f, t1 = 1.0f;
            // Bisects t over [0,1] so that the curve's x matches the input time. Ten halvings
            // narrow t to within 1/1024. This relies on x rising with t, which holds when both x
            // control points lie in [0,1].
            for (int i = 10; i > 0; --i) {
                float tt = (t0 + t1) / 2;
                float x = bezier_C(x1, x2, tt);
                if (x > t) {
                    t1 = tt;
                } else {
                    t0 = tt;
                }
            }

            // The output is y at the midpoint of the final interval. For easeInOut, which is
            // symmetric, an input of 0.5 gives t and output both close to 0.5.
            return bezier_C(y1, y2, (t1 + t0) / 2);
        }

        @Override
        public float getInterpolation(float input) {
            return bezier(x1, y1, x2, y2, input);
        }
    }

    public static class LinearInterpolator implements TimeInterpolator {
        private LinearInterpolator() {
        }

        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }

    public static class ElasticInterpolator implements TimeInterpolator {
        float times = 0;

        public ElasticInterpolator(float times) {
            this.times = times;
        }

        @Override
        public float getInterpolation(float input) {
            // The factor 2^(-10·input) shrinks from 1 to about 0.001, so the swing around 1 dies
            // out. The phase shift of a quarter period makes the sine -1 at input 0, so the curve
            // starts at 0. With times 0 the sine is replaced by -1, giving 1 - 2^(-10·input).
            return (float) (Math.pow(2.0f, -10.0f * input) * (this.times == 0 ? -1 : Math.sin(2 * Math.PI * (input - 1.f / this.times / 4) * this.times))
                    + 1.0f);
        }
    }

    public static class BounceInterpolator implements TimeInterpolator {
        float times;
        float decay;

        public BounceInterpolator(float times, float decay) {
            this.times = times;
            this.decay = decay;
            // A ratio of 1 would make (1 - ratio) in the width formula zero, and a decay below 1
            // would make bounces grow. Such values are therefore raised to 1.1.
            if (this.decay <= 1.0f) {
                this.decay = 1.1f;
            }
        }

        @Override
        public float getInterpolation(float input) {
            // Each bounce is narrower by ratio = 1/sqrt(decay) and lower by decay, which keeps
            // height proportional to width squared, as for a parabola.
            float ratio = 1 / (float) Math.sqrt(this.decay);
            // end starts as the first fall's half-width h, chosen so that h + 2h(ratio + … +
            // ratio^(times-1)) = 1. For example, decay 4 and times 3 give ratio 0.5, a denominator
            // of 2.5 and h = 0.4; then 0.4 + 0.4 + 0.2 = 1.
            float end = 1.0f / (ratio * 2 * (1 - (float) Math.pow(ratio, times - 1)) / (1.0f - ratio) + 1.0f);
            float halfWidth = end;
            float height = 1.0f;
            // 找到 input 所在的那一次弹跳
            while (end < input) {
                // Steps past a bounce of width 2·halfWidth·ratio, then shrinks the half-width and
                // height for the next bounce.
                end += halfWidth * 2 * ratio;
                halfWidth *= ratio;
                height /= this.decay;
            }
            // v is the offset from the current bounce's peak, so the parabola returns 1 at the
            // bounce edges and 1 - height at the peak. With decay 4 and times 3, input 0.6 lands
            // on the second bounce's peak and gives 0.75.
            float v = input - (end - halfWidth);
            return height / halfWidth / halfWidth * v * v + 1.0f - height;
        }
    }

    public static class ReverseInterpolator implements TimeInterpolator {

        private ReverseInterpolator() {
        }

        @Override
        public float getInterpolation(float input) {
            // Maps 0 to 1 and 1 to 0, so the animation plays from its end value back to its start.
            return 1 - input;
        }
    }

    public static class LambdaExpressionInterpolator implements TimeInterpolator {
        public LambdaExpressionNode exp;
        public ExpressionContext context;

        LambdaExpressionInterpolator(LambdaExpressionNode exp) {
            this.exp = exp;
        }

        @Override
        public float getInterpolation(float input) {
            if (exp != null) {
                // Cloned on every frame so that binding the input never alters the shared lambda.
                LambdaExpressionNode expCloned = this.exp.clone();
                expCloned.prepareParameters(Collections.singletonList(input));
                Value value = expCloned.compute(context);
                // A null or non-numeric result falls back to linear timing.
                return value != null && value.value instanceof Number ? ((Number) value.value).floatValue() : input;
            }

            return input;
        }
    }

    public static class LambdaTypeEvaluator implements TypeEvaluator<Object> {
        public LambdaExpressionNode exp;
        public ExpressionContext context;

        LambdaTypeEvaluator(LambdaExpressionNode exp) {
            this.exp = exp;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            if (exp != null) {
                LambdaExpressionNode expCloned = this.exp.clone();
                // The lambda receives three arguments in order: fraction, start value, end value.
                expCloned.prepareParameters(Arrays.asList(fraction, startValue, endValue));
                Value value = expCloned.compute(context);
                // A null result keeps the animated value at startValue.
                return value != null && value.value != null ? value.value : startValue;
            }

            return startValue;
        }
    }
}
