/*
 * Builds an ObjectAnimator from an AnimatorParameter. obtain picks a subclass by property.
 * createAnimator then calls the subclass hooks in a fixed order (getProperty, parseFromToValue,
 * then valueOf), so each step can use the previous result. After that it applies duration, delay,
 * repeat, reverse mode, a completion lambda, and the parameter's interpolator and evaluator.
 * Screen density is read from MistCore once, when the class loads.
 */
package com.lorrezo.android.mist.core.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.util.Property;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AnimatorFactory {
    /**
     * Read in the static initializer, so MistCore's config and client info provider must already
     * be available when any factory class is first touched.
     */
    static float density = MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext().getResources().getDisplayMetrics().density;
    static Map<AnimatorParameter.Property, AnimatorFactory> sFactoryMap = new HashMap<>();

    protected abstract Object[] parseFromToValue(AnimatorParameter parameter, Property property);

    protected abstract ObjectAnimator valueOf(AnimatorParameter parameter, Property property, Object[] objects);

    public static AnimatorFactory obtain(AnimatorParameter parameter) {
        // scale and translation drive two axes at once, so they use the point-valued factory.
        // Every other property, backgroundColor included, uses the default factory.
        if (parameter.property == AnimatorParameter.Property.scale || parameter.property == AnimatorParameter.Property.translation) {
            return PointValueAnimatorFactory.INSTANCE;
        }

        return DefaultAnimatorFactory.INSTANCE;
    }

    public Animator createAnimator(final ExpressionContext expressionContext, final AnimatorParameter parameter) {
        Property property = getProperty(parameter);

        Object[] valueRange = parseFromToValue(parameter, property);

        final ObjectAnimator animator = valueOf(parameter, property, valueRange);

        if (parameter.duration != null) {
            animator.setDuration(parameter.duration);
        }

        if (parameter.delay != null) {
            animator.setStartDelay(parameter.delay);
        }

        if (parameter.repeat != null) {
            // Clamps the count to [-1, Integer.MAX_VALUE - 1]. -1 is ValueAnimator.INFINITE, so a
            // negative count such as -5 becomes -1 and repeats forever.
            animator.setRepeatCount(Math.max(-1, Math.min(parameter.repeat, Integer.MAX_VALUE - 1)));
        }

        if (parameter.autoReverses) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
            // REVERSE only plays backwards on a repeat. With a count of 0 the animation would run
            // forward once, so setting 1 gives a single forward-and-back pass.
            if (animator.getRepeatCount() == 0) {
                animator.setRepeatCount(1);
            }
        }

        if (parameter.completion != null) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The lambda is cloned on every end, so the parameter's stored lambda is never
                    // bound. Its single argument is the animated view.
                    LambdaExpressionNode completion = parameter.completion.clone();
                    completion.prepareParameters(Collections.singletonList(animator.getTarget()));
                    completion.compute(expressionContext);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // These getters write the given context into lambda-based interpolators and evaluators
        // before returning them, so the lambdas compute against this context.
        TimeInterpolator interpolator = parameter.getInterpolator(expressionContext);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }

        TypeEvaluator<Object> evaluator = parameter.getEvaluator(expressionContext);
        if (evaluator != null) {
            animator.setEvaluator(evaluator);
        }

        return animator;
    }

    protected abstract Property getProperty(AnimatorParameter parameter);
}
