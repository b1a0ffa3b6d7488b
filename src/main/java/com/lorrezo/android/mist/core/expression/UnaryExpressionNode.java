/*
 * Evaluates and prints a prefix operator applied to one sub-expression: logical not, unary plus
 * and unary minus. compute first evaluates the operand in the given ExpressionContext, then picks
 * a branch by the operator string. For the numeric operators an Integer stays an Integer, any
 * other Number is widened to double, and strings count as numbers only when the context reports
 * AppX mode. Type errors are logged at level 3 and give Value.NULL. toString rebuilds source text,
 * adding parentheses around compound operands, and equals compares operator and operand
 * structurally.
 */
package com.lorrezo.android.mist.core.expression;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.ValueUtils;

import java.util.Locale;

/**
 * The unary expression.
 * 
 * Format: [operator][expression]
 * 
 */
public class UnaryExpressionNode implements ExpressionNode {

    private static transient IpChange $ipChange;

    /**
     * Operator text. compute recognises only "!", "+" and "-"; any other operator makes compute
     * return a Java null rather than Value.NULL.
     */
    String operator;
    /**
     * The single operand despite the plural name; compute dereferences it without a null check.
     */
    ExpressionNode operands;

    UnaryExpressionNode(String operator, ExpressionNode operands) {
        this.operator = operator;
        this.operands = operands;
    }

    public String getOperator() {
        // When AndroidInstantRuntime reports support for this id, the call and its result go
        // through $ipChange.ipc$dispatch instead of the body below; every method in this file
        // opens with the same guard.
        if (AndroidInstantRuntime.support(UnaryExpressionNode.$ipChange, "-2015964456")) {
            return (String) UnaryExpressionNode.$ipChange.ipc$dispatch("-2015964456", new Object[]{this});
        }
        return this.operator;
    }

    public ExpressionNode getOperands() {
        if (AndroidInstantRuntime.support(UnaryExpressionNode.$ipChange, "281006908")) {
            return (ExpressionNode) UnaryExpressionNode.$ipChange.ipc$dispatch("281006908", new Object[]{this});
        }
        return this.operands;
    }

    @Override
    public Value compute(ExpressionContext context) {
        if (AndroidInstantRuntime.support(UnaryExpressionNode.$ipChange, "-590860935")) {
            return (Value) UnaryExpressionNode.$ipChange.ipc$dispatch("-590860935", new Object[]{this, context});
        }
        if ("!".equals(this.operator)) {
            // Truthiness is decided by ExpressionUtils.booleanValue, so any operand type is
            // accepted, and the result is always a boolean Value.
            boolean bResult = !ExpressionUtils.booleanValue(this.operands.compute(context));
            return new Value(bResult);
        }
        if ("+".equals(this.operator)) {
            Value value = this.operands.compute(context);
            if (value == null || !(value.value instanceof Number || value.value instanceof String)) {
                ExpressionContext.getLogger().log(3, "unary operator \'+\' only supprots on number or string type", null);
                return Value.NULL;
            }
            // Both checks are needed because Value(Object) records Integer.class, while converters
            // such as intValue tag their result with the primitive Integer.TYPE; either way +5
            // stays an Integer 5.
            if (value.type == Integer.TYPE || value.type == Integer.class) {
                return new Value(value.value);
            }
            if (value.value instanceof Number) {
                return new Value(value.value);
            }
            // A string operand is converted only in AppX mode: "2.5" becomes Float 2.5, and text
            // that does not parse becomes Float.NaN instead of an error.
            if (context.isAppX()) {
                return new Value(Float.valueOf(ValueUtils.parseFloat((String) value.value, Float.NaN)));
            }
            ExpressionContext.getLogger().log(3, "unary operator \'+\' only supprots on number type", null);
            return Value.NULL;
        }
        if ("-".equals(this.operator)) {
            Value value = this.operands.compute(context);
            if (value == null || !(value.value instanceof Number || value.value instanceof String)) {
                ExpressionContext.getLogger().log(3, "unary operator \'-\' only supprots on number or string type", null);
                return Value.NULL;
            }
            if (value.type == Integer.TYPE || value.type == Integer.class) {
                // Integer negation keeps the int type; under Java int arithmetic, negating
                // Integer.MIN_VALUE wraps back to Integer.MIN_VALUE.
                return new Value(-((Integer) value.value));
            }
            if (value.value instanceof Number) {
                // Every other Number is widened to double before negation, so a Long 3 comes back
                // as Double -3.0 and a Float 1.5f as Double -1.5.
                return new Value(-((Number) value.value).doubleValue());
            }
            if (context.isAppX()) {
                // In AppX mode "7" yields Float -7.0, and unparseable text yields Float NaN, since
                // negating NaN stays NaN.
                return new Value(Float.valueOf(-ValueUtils.parseFloat((String) value.value, Float.NaN)));
            }
            ExpressionContext.getLogger().log(3, "unary operator \'-\' only supprots on number type", null);
            return Value.NULL;
        }
        return null;
    }

    @Override
    public String toString() {
        if (AndroidInstantRuntime.support(UnaryExpressionNode.$ipChange, "1009796900")) {
            return (String) UnaryExpressionNode.$ipChange.ipc$dispatch("1009796900", new Object[]{this});
        }
        String format = "%s%s";
        // Unary, conditional and most binary operands are wrapped in parentheses so the printed
        // text keeps its grouping; for example, "-" over a sum prints as -(...). A binary node
        // whose operator is "[" is printed bare.
        if (this.operands instanceof UnaryExpressionNode || this.operands instanceof ConditionalExpressionNode || ((this.operands instanceof BinaryExpressionNode) && !"[".equals(((BinaryExpressionNode) this.operands).operator))) {
            format = "%s(%s)";
        }
        return String.format(Locale.US, format, this.operator, this.operands);
    }

    @Override
    public boolean equals(Object obj) {
        if (AndroidInstantRuntime.support(UnaryExpressionNode.$ipChange, "-1942949079")) {
            return ((Boolean) UnaryExpressionNode.$ipChange.ipc$dispatch("-1942949079", new Object[]{this, obj})).booleanValue();
        }
        // Structural comparison needs a non-null operand on this side. Otherwise, or when obj is
        // another class, it falls back to identity through Object.equals. TextUtils.equals
        // tolerates null operators.
        if ((obj instanceof UnaryExpressionNode) && this.operands != null) {
            UnaryExpressionNode unaryExpressionNode = (UnaryExpressionNode) obj;
            return TextUtils.equals(this.operator, unaryExpressionNode.operator) && this.operands.equals(unaryExpressionNode.operands);
        }
        return super.equals(obj);
    }
}
