/*
 * Runs method calls made on animation objects from expressions. The "play" call turns one
 * AnimatorParameter or an AnimatorParameterGroup into Android animators through AnimatorFactory,
 * applies an optional duration, starts them, and runs completion lambdas when the set ends. Any
 * other call name is dispatched by reflection to a public method of the receiver that takes one
 * Value per argument, and the receiver is returned. The nested CreateAnimator functions build the
 * parameter and group objects that play consumes, and AnimationCompletion evaluates a lambda when
 * an animation ends.
 */
package com.lorrezo.android.mist.core.expression.function;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.animation.AnimatorFactory;
import com.lorrezo.android.mist.core.animation.AnimatorParameter;
import com.lorrezo.android.mist.core.animation.AnimatorParameterGroup;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import p.r.o.x.y.PrivacyApi;

public class AnimatorFunctionExecutor extends FunctionExecutor {

    private static transient IpChange $ipChange;

    /**
     * funcs is dereferenced without a null check on every path, and outside "play" so is object.
     */
    @Override
    public Value invoke(ExpressionContext context, Object object, String function, boolean hasArgs, ExpressionListNode funcs) {
        if (AndroidInstantRuntime.support(AnimatorFunctionExecutor.$ipChange, "-60932865")) {
            return (Value) AnimatorFunctionExecutor.$ipChange.ipc$dispatch("-60932865", new Object[]{this, context, object, function, hasArgs, funcs});
        }
        if ("play".equals(function)) {
            // The first argument is a duration in seconds, converted to rounded milliseconds: 0.25
            // gives 250 and 1.5 gives 1500. A missing or non-numeric argument, or one under half a
            // millisecond, leaves 0; then no duration is set and each animator keeps its own.
            int duration = 0;
            if (funcs.getExpressionList() != null && funcs.getExpressionList().size() > 0) {
                ExpressionNode node = funcs.getExpressionList().get(0);
                Value durationS = node.compute(context);
                if (durationS != null && durationS.value instanceof Number) {
                    duration = Math.round(((Number) durationS.value).floatValue() * 1000);
                }
            }

            if (object instanceof AnimatorParameterGroup) {
                AnimatorParameterGroup group = (AnimatorParameterGroup) object;
                // An empty group starts nothing and returns VOID at once, before any listener is
                // attached.
                if (group.isEmpty()) {
                    return Value.VOID;
                }

                AnimatorSet set = new AnimatorSet();
                List<Animator> animators = new ArrayList<>();
                List<LambdaExpressionNode> endLambdas = new ArrayList<>();
                for (AnimatorParameter parameter : group.getAnimatorParameters()) {
                    AnimatorFactory factory = AnimatorFactory.obtain(parameter);
                    // A parameter without a matching factory is logged and skipped, and the rest
                    // of the group still plays.
                    if (factory == null) {
                        KbdLog.e("cannot find AnimatorFactory for parameter:" + parameter);
                        continue;
                    }
                    Animator animator = factory.createAnimator(context, parameter);
                    animators.add(animator);
                    // Per-parameter completions are gathered here and run together when the whole
                    // set ends, not when their own animator finishes.
                    if (parameter.getCompletion() != null) {
                        endLambdas.add(parameter.getCompletion());
                    }
                }

                if (duration > 0) {
                    // AnimatorSet.setDuration replaces the duration of every child animator in the
                    // set.
                    set.setDuration(duration);
                }
                // A listener is attached only when some completion exists. AnimationCompletion
                // runs the group's completion, and this subclass adds the per-parameter ones.
                if (!endLambdas.isEmpty() || group.getCompletion() != null) {
                    final List<LambdaExpressionNode> completionList = endLambdas;
                    set.addListener(new AnimationCompletion(context, group.getCompletion()) {

                        private transient IpChange $ipChange;

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (AndroidInstantRuntime.support($ipChange, "-269240797")) {
                                $ipChange.ipc$dispatch("-269240797", new Object[]{this, animation});
                                return;
                            }
                            // Per-parameter lambdas run first, in group order, and then super runs
                            // the group completion.
                            for (LambdaExpressionNode node : completionList) {
                                node.compute(context);
                            }
                            super.onAnimationEnd(animation);
                        }
                    });
                }

                // All animators start at the same moment, and the set ends when the last of them
                // ends.
                set.playTogether(animators);
                set.start();
            } else if (object instanceof AnimatorParameter) {
                AnimatorParameter parameter = (AnimatorParameter) object;
                AnimatorFactory factory = AnimatorFactory.obtain(parameter);
                // With no factory, nothing starts and VOID is returned.
                if (factory == null) {
                    KbdLog.e("cannot find AnimatorFactory for parameter:" + parameter);
                    return Value.VOID;
                }
                Animator animator = factory.createAnimator(context, parameter);
                if (duration > 0) {
                    animator.setDuration(duration);
                }
                animator.start();
            }
            // Receivers that are neither a parameter nor a group also reach here without anything
            // being started.
            return Value.VOID;
        }

        Class<?> clazz = object.getClass();

        // Every parameter type is Value, so a call with two arguments looks up name(Value, Value)
        // on the receiver's class; getMethod finds only public methods.
        Object[] args = new Object[funcs.getExpressionList().size()];
        Class<?>[] argClasses = new Class<?>[funcs.getExpressionList().size()];

        for (int i = 0; i < funcs.getExpressionList().size(); i++) {
            argClasses[i] = Value.class;
            ExpressionNode node = funcs.getExpressionList().get(i);
            // Lambda arguments are passed unevaluated, as a Value holding the node itself, so the
            // callee can run them later.
            if (node instanceof LambdaExpressionNode) {
                args[i] = new Value(node);
            } else {
                Value value = node.compute(context);
                // Null results are turned into Value.NULL so the callee never receives a Java null
                // argument.
                if (value == null || value.value == null) {
                    args[i] = Value.NULL;
                } else {
                    args[i] = value;
                }
            }
        }

        try {
            Method method = clazz.getMethod(function, argClasses);
            // The invoked method's return value is discarded.
            PrivacyApi.invoke(method, object, args);
        } catch (Throwable e) {
            // Any failure, including a missing method or an exception thrown inside it, is logged
            // and swallowed, and the call still returns the receiver.
            KbdLog.e("error occur while invoke " + function + ".", e);
        }

        // Returning the wrapped receiver lets further calls be chained on the same object.
        return new Value(object);
    }

    /**
     * Listener that evaluates one lambda, which may be null, in the stored context when an
     * animation ends; invoke also subclasses it for the group listener.
     */
    public static class AnimationCompletion implements Animator.AnimatorListener {

        private static transient IpChange $ipChange;

        /**
         * Use to invoke LambdaExpressionNode when animation finish.
         */
        ExpressionContext context;
        LambdaExpressionNode exp;

        AnimationCompletion(ExpressionContext context, LambdaExpressionNode node) {
            this.context = context;
            this.exp = node;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (AndroidInstantRuntime.support(AnimationCompletion.$ipChange, "234258477")) {
                AnimationCompletion.$ipChange.ipc$dispatch("234258477", new Object[]{this, animation});
            }

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (AndroidInstantRuntime.support(AnimationCompletion.$ipChange, "-1955792940")) {
                AnimationCompletion.$ipChange.ipc$dispatch("-1955792940", new Object[]{this, animation});
                return;
            }
            // Android follows a cancel with onAnimationEnd, so the completion also runs for
            // cancelled animations.
            if (exp != null) {
                exp.compute(context);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (AndroidInstantRuntime.support(AnimationCompletion.$ipChange, "1567475003")) {
                AnimationCompletion.$ipChange.ipc$dispatch("1567475003", new Object[]{this, animation});
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (AndroidInstantRuntime.support(AnimationCompletion.$ipChange, "-413916678")) {
                AnimationCompletion.$ipChange.ipc$dispatch("-413916678", new Object[]{this, animation});
            }
        }

    }

    /**
     * Global function that builds an AnimatorParameter from a view and a name passed as its first
     * two arguments.
     */
    public static class CreateAnimatorFunction extends AbsGlobalFunction {

        private static transient IpChange $ipChange;

        CreateAnimatorFunction() {

        }

        @Override
        public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
            if (AndroidInstantRuntime.support(CreateAnimatorFunction.$ipChange, "-1346266398")) {
                return (Value) CreateAnimatorFunction.$ipChange.ipc$dispatch("-1346266398", new Object[]{this, context, object, funcs});
            }
            // The arguments are evaluated together, and only a List result is inspected; for
            // example, (v, "x") with v a View yields a parameter for v named "x".
            Value obj = funcs.compute(context);
            View view = null;
            String name = null;
            if (obj.value instanceof List) {
                List list = (List) obj.value;
                if (list.size() > 0 && list.get(0) instanceof View) {
                    view = (View) list.get(0);
                }
                if (list.size() > 1 && list.get(1) instanceof String) {
                    name = String.valueOf(list.get(1));
                }
            }

            // A non-View first argument, a non-string second argument or an empty name all give
            // Value.NULL, and extra arguments are ignored.
            if (view != null && !TextUtils.isEmpty(name)) {
                AnimatorParameter parameter = new AnimatorParameter(view, name);
                return new Value(parameter);
            }

            return Value.NULL;
        }

        /**
         * Not reached through this class's invoke, which is overridden; it always returns null.
         */
        @Override
        public Value compute(ExpressionContext context, Object object, List<ExpressionNode> argList) {
            if (AndroidInstantRuntime.support(CreateAnimatorFunction.$ipChange, "1466229118")) {
                return (Value) CreateAnimatorFunction.$ipChange.ipc$dispatch("1466229118", new Object[]{this, context, object, argList});
            }
            return null;
        }

    }

    /**
     * Global function that collects AnimatorParameter arguments into a group for play.
     */
    public static class CreateAnimatorGroupFunction extends AbsGlobalFunction {

        private static transient IpChange $ipChange;

        CreateAnimatorGroupFunction() {

        }

        @Override
        public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
            if (AndroidInstantRuntime.support(CreateAnimatorGroupFunction.$ipChange, "547747945")) {
                return (Value) CreateAnimatorGroupFunction.$ipChange.ipc$dispatch("547747945", new Object[]{this, context, object, funcs});
            }
            Value obj = funcs.compute(context);
            if (obj.value instanceof List) {
                List list = (List) obj.value;
                AnimatorParameterGroup group = new AnimatorParameterGroup();
                // Arguments that are not AnimatorParameter are dropped silently, so (p1, 3, p2)
                // gives a group of two.
                for (Object o : list) {
                    if (o instanceof AnimatorParameter) {
                        group.append((AnimatorParameter) o);
                    }
                }
                // A group with no parameters is reported as Value.NULL rather than as an empty
                // group.
                if (!group.isEmpty()) {
                    return new Value(group);
                }
            }
            return Value.NULL;
        }

        /**
         * Not reached through this class's invoke, which is overridden; it always returns null.
         */
        @Override
        public Value compute(ExpressionContext context, Object object, List<ExpressionNode> argList) {
            if (AndroidInstantRuntime.support(CreateAnimatorGroupFunction.$ipChange, "-123382185")) {
                return (Value) CreateAnimatorGroupFunction.$ipChange.ipc$dispatch("-123382185", new Object[]{this, context, object, argList});
            }
            return null;
        }

    }

}
