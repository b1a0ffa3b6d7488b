/*
 * Collects AnimatorParameter entries into a list that is created on first use, and holds an
 * optional completion lambda taken from a Value. Each public method first asks
 * AndroidInstantRuntime.support about its own id. If that check passes, the call goes to $ipChange
 * and its result is returned instead of running the body.
 */
package com.lorrezo.android.mist.core.animation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;

import java.util.ArrayList;
import java.util.List;

public class AnimatorParameterGroup {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Stays null until the first append, so readers of getAnimatorParameters must handle null;
     * isEmpty treats null and an empty list the same.
     */
    private List<AnimatorParameter> animatorParameters;
    private LambdaExpressionNode completion;

    public void append(AnimatorParameter animatorParameter) {
        if (AndroidInstantRuntime.support($ipChange, "2047639772")) {
            $ipChange.ipc$dispatch("2047639772", new Object[]{this, animatorParameter});
            return;
        }
        if (this.animatorParameters == null) {
            this.animatorParameters = new ArrayList();
        }
        // No check is made before adding, so the same parameter appended twice appears twice.
        this.animatorParameters.add(animatorParameter);
    }

    public boolean isEmpty() {
        if (AndroidInstantRuntime.support($ipChange, "124078551")) {
            return ((Boolean) $ipChange.ipc$dispatch("124078551", new Object[]{this})).booleanValue();
        }
        return this.animatorParameters == null || this.animatorParameters.isEmpty();
    }

    public List<AnimatorParameter> getAnimatorParameters() {
        if (AndroidInstantRuntime.support($ipChange, "-1073067848")) {
            return (List) $ipChange.ipc$dispatch("-1073067848", new Object[]{this});
        }
        // Returns the live list field itself, or null if append was never called.
        return this.animatorParameters;
    }

    public void completion(Value value) {
        if (AndroidInstantRuntime.support($ipChange, "-1512381947")) {
            $ipChange.ipc$dispatch("-1512381947", new Object[]{this, value});
        } else {
            // Only a Value whose value is a LambdaExpressionNode is kept. A null Value or any
            // other payload sets completion back to null, clearing one set earlier.
            this.completion = (value == null || !(value.value instanceof LambdaExpressionNode)) ? null : (LambdaExpressionNode) value.value;
        }
    }

    public LambdaExpressionNode getCompletion() {
        if (AndroidInstantRuntime.support($ipChange, "1901370163")) {
            return (LambdaExpressionNode) $ipChange.ipc$dispatch("1901370163", new Object[]{this});
        }
        return this.completion;
    }
}
