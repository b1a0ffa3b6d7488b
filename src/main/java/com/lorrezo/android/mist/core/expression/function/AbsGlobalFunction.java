/*
 * Base for global functions that produce a plain object. invoke pulls the argument expressions out
 * of the ExpressionListNode and wraps whatever compute returns in a new Value typed by its runtime
 * class. Subclasses override compute. The default here returns null, so an unmodified subclass
 * yields a Value holding null with a null type; that Value equals Value.NULL but is a separate
 * instance.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;

import java.util.List;

public class AbsGlobalFunction implements Function<Object> {

    private static transient IpChange $ipChange;

    @Override
    public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
        if (AndroidInstantRuntime.support(AbsGlobalFunction.$ipChange, "-602067294")) {
            return (Value) AbsGlobalFunction.$ipChange.ipc$dispatch("-602067294", new Object[]{this, context, object, funcs});
        }
        // A null funcs is passed on as a null argument list, so compute must handle null as well
        // as an empty list.
        return new Value(compute(context, object, funcs != null ? funcs.getExpressionList() : null));
    }

    public Object compute(ExpressionContext context, Object object, List<ExpressionNode> argList) {
        if (AndroidInstantRuntime.support(AbsGlobalFunction.$ipChange, "-55571327")) {
            return (Object) AbsGlobalFunction.$ipChange.ipc$dispatch("-55571327", new Object[]{this, context, object, argList});
        }
        return null;
    }
}
