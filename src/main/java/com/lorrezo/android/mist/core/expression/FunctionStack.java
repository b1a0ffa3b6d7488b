/*
 * Pushes itself into a context under a fixed key and collects identifiers pushed for a call.
 * Detach then pops the stack entry and each collected identifier from that same context.
 */
package com.lorrezo.android.mist.core.expression;

import java.util.HashSet;
import java.util.Set;

public class FunctionStack {
    public static final String FUNCTION_STACK_KEY = "___function_stack";
    public final Set<String> identifiers = new HashSet<String>();
    ExpressionContext context;

    public void attach(ExpressionContext context) {
        if (context != null) {
            context.pushVariableWithKey(FUNCTION_STACK_KEY, this);
            this.context = context;
        }
    }

    /**
     * Does nothing if attach never received a non-null context.
     */
    public void detach() {
        if (context != null) {
            context.popVariableWithKey(FUNCTION_STACK_KEY);
            for (String key : identifiers) {
                context.popVariableWithKey(key);
            }
        }
    }
}
