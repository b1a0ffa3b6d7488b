package com.lorrezo.android.mist.core.expression;

import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;

/**
 * An object that serves the methods and fields that expressions call on it through its own executor.
 */
public interface ExpressionVisitible {
    FunctionExecutor getVisitor();
}
