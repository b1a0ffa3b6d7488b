package com.lorrezo.android.mist.core.expression.function;

import com.lorrezo.android.mist.core.expression.ExpressionContext;

/**
 * Picks the executor that runs a method or field call on a target.
 */
public interface FunctionExecutorFactory {
    FunctionExecutor getExecutor(ExpressionContext context, Object target);
}
