package com.lorrezo.android.mist.core.expression.function;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.Value;

/**
 * A function that expressions call by name, on a target object, with unevaluated arguments.
 */
public interface Function<T> {
    Value invoke(ExpressionContext context, T object, ExpressionListNode funcs);
}
