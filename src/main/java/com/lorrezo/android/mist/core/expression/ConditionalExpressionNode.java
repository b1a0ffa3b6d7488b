/*
 * Evaluates a ternary expression node. The condition is computed first, and then only the branch
 * it selects is computed against the same context. When the positive branch is absent and the
 * condition is truthy, the node yields the condition's own value, much like a shorthand a ?: b.
 */
package com.lorrezo.android.mist.core.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Locale;

/**
 * 条件表达式抽象
 */
public class ConditionalExpressionNode implements ExpressionNode {
    /**
     * When AndroidInstantRuntime.support accepts the IpChange held here for a method's id, that
     * method passes its receiver and arguments to ipc$dispatch and returns that result instead of
     * running its own body.
     */
    private static transient IpChange $ipChange;
    ExpressionNode condition;
    ExpressionNode negativeExpression;
    ExpressionNode positiveExpression;

    ConditionalExpressionNode(ExpressionNode condition, ExpressionNode positiveExpression, ExpressionNode negativeExpression) {
        this.condition = condition;
        this.positiveExpression = positiveExpression;
        this.negativeExpression = negativeExpression;
    }

    @Override
    public Value compute(ExpressionContext context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-785662206")) {
            return (Value) change.ipc$dispatch("-785662206", new Object[]{this, context});
        }
        Value cond = condition.compute(context);
        // Defaults to the condition's value, which is returned unchanged when the condition is
        // truthy per ExpressionUtils.booleanValue and positiveExpression is null.
        Value ret = cond;
        if (ExpressionUtils.booleanValue(cond)) {
            if (null != positiveExpression)
                ret= positiveExpression.compute(context);
        } else {
            ret= negativeExpression.compute(context);
        }

        return ret;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2003979333")) {
            return (String) change.ipc$dispatch("-2003979333", new Object[]{this});
        }
        // Each part is rendered through its own toString, and a missing positive branch prints as
        // null, e.g. (a ? null : b).
        return String.format(Locale.US, "(%s ? %s : %s)", condition, positiveExpression, negativeExpression);
    }

    @Override
    public boolean equals(Object o) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-793241678")) {
            return (Boolean) change.ipc$dispatch("-793241678", new Object[]{this, o});
        }
        if (o instanceof ConditionalExpressionNode) {
            ConditionalExpressionNode rhs = (ConditionalExpressionNode) o;
            // The parts are compared only when this node has both a condition and a negative
            // branch; otherwise control falls through to the identity check in super.equals.
            if (null != condition && null != negativeExpression) {
                if (null != positiveExpression) {
                    return condition.equals(rhs.condition) && positiveExpression.equals(rhs.positiveExpression) && negativeExpression.equals(rhs.negativeExpression);
                } else {
                  // A missing positive branch matches only another node whose positive branch is
                  // also missing.
                  return rhs.positiveExpression == null
                        && condition.equals(rhs.condition)
                        && negativeExpression.equals(rhs.negativeExpression);
                }
            }
        }

        return super.equals(o);
    }
}
