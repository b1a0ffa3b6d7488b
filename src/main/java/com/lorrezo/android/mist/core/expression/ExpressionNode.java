package com.lorrezo.android.mist.core.expression;

/**
 * One node of a parsed expression tree; computing it against a context gives its value.
 */
public interface ExpressionNode {
    Value compute(ExpressionContext context);
}
