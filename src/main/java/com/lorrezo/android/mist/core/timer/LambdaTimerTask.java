/*
 * Runs an expression lambda each time a timer fires, passing the timer as its only argument. The
 * lambda is evaluated against a context refreshed from the owning item's current expression state.
 * A true result stops the timer, while false or no value lets an interval timer repeat.
 */
package com.lorrezo.android.mist.core.timer;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.MistItem;

import java.util.Collections;

public class LambdaTimerTask implements MistTimer.TimerTask {
    MistTimer timer;
    ExpressionContext context;
    LambdaExpressionNode lambda;

    public LambdaTimerTask(ExpressionContext context, LambdaExpressionNode lambda) {
        this.context = context;
        this.lambda = lambda;
    }

    @Override
    public boolean trigger() {
        if (lambda == null || context == null) {
            // With no lambda or context there is nothing to run, so returning true makes the timer
            // clear itself.
            return true;
        }
        if (this.timer != null) {
            lambda.prepareParameters(Collections.singletonList(timer));
        }
        // The context may hold its owning item under "_mistitem_"; copying that item's state in
        // lets the lambda see current values.
        Value mistItem = context.valueForKey("_mistitem_");
        if (mistItem != null && mistItem.value instanceof MistItem) {
            context.copyState(((MistItem) mistItem.value).getExpressionContext());
        }
        Value result = lambda.compute(context);

        // A lambda that yields no value counts as "keep running" instead of being converted to a
        // boolean.
        if (result == Value.VOID) {
            return false;
        } else {
            return ExpressionUtils.booleanValue(result);
        }
    }

    @Override
    public void setTimer(MistTimer timer) {
        this.timer = timer;
    }
}
