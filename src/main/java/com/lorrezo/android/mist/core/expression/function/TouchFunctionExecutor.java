/*
 * Exposes the x, y, clientX and clientY fields of a TouchHandler.Touch to expressions as read-only
 * properties.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.node.touch.TouchHandler;

public class TouchFunctionExecutor extends FunctionExecutor {
    @Override
    public Value invoke(ExpressionContext context, Object target, String name, boolean isProperty, ExpressionListNode node) {
        // The target is cast before anything else. Method calls and unknown property names return
        // Value.NULL without reaching the base executor.
        TouchHandler.Touch touch = (TouchHandler.Touch)target;
        if (isProperty) {
            switch (name) {
                case "x":
                    return new Value(touch.x);
                case "y":
                    return new Value(touch.y);
                case "clientX":
                    return new Value(touch.clientX);
                case "clientY":
                    return new Value(touch.clientY);
            }
        }
        return Value.NULL;
    }

}
