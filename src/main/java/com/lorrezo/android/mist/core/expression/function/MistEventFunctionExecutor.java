/*
 * Exposes a MistEvent to expressions. Field reads of id, detail, sender, node, target and
 * timeStamp return the matching getter's value. Any other field name is looked up in the event's
 * detail object, and if it is not there, in the base FunctionExecutor. The only call handled here
 * is consume, which sets the event's consumed flag from its first argument; other calls go to the
 * base executor.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.event.MistEvent;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

public class MistEventFunctionExecutor extends FunctionExecutor {
    private static transient IpChange $ipChange;

    @Override
    public Value invoke(ExpressionContext object, Object object2, String object3, boolean bl, ExpressionListNode expressionListNode) {
        // If AndroidInstantRuntime supports this id, $ipChange.ipc$dispatch handles the call and
        // the body is skipped.
        boolean bl2 = AndroidInstantRuntime.support($ipChange, "217485883");
        if (bl2) {
            return (Value)$ipChange.ipc$dispatch("217485883", new Object[]{this, object, object2, object3, bl, expressionListNode});
        }
        MistEvent event = (MistEvent)object2;
        Value result;
        if (bl) {
            int index = -1;
            // Field names not listed keep index -1 and reach the default branch below.
            switch (object3) {
                case "id": {
                    index = 0;
                    break;
                }
                case "detail": {
                    index = 1;
                    break;
                }
                case "sender": {
                    index = 2;
                    break;
                }
                case "node": {
                    index = 3;
                    break;
                }
                case "target": {
                    index = 4;
                    break;
                }
                case "timeStamp": {
                    index = 5;
                }
            }
            switch (index) {
                case 0: {
                    result = new Value(event.getId());
                    break;
                }
                case 1: {
                    result = new Value(event.getDetail());
                    break;
                }
                case 2: {
                    result = new Value(event.getSender());
                    break;
                }
                case 3: {
                    result = new Value(event.getNode());
                    break;
                }
                case 4: {
                    result = new Value(event.getTarget());
                    break;
                }
                case 5: {
                    // The timestamp is boxed as a Long so that the Value holds an object.
                    result = new Value(Long.valueOf(event.getTimestamp()));
                    break;
                }
                default: {
                    // Unknown fields are looked up in detail before the base executor, so a detail
                    // key such as "count" can be read as event.count. A detail key with a built-in
                    // name, such as "id", is hidden by the getter.
                    TemplateObject detail = event.getDetail();
                    if (detail != null && detail.containsKey(object3)) {
                        result = new Value(detail.get(object3));
                        break;
                    }
                    result = super.invoke(object, object2, object3, true, expressionListNode);
                }
            }
        } else if ("consume".equals(object3)) {
            // With no argument, consume uses false; otherwise the first argument is computed and
            // turned into a boolean by ExpressionUtils.booleanResult.
            Object consumeArgument = expressionListNode == null || expressionListNode.getExpressionList() == null || expressionListNode.getExpressionList().isEmpty() ? Boolean.valueOf(false) : TemplateExpressionUtil.computeExpression(expressionListNode.getExpressionList().get(0), object);
            boolean bl4 = ExpressionUtils.booleanResult(consumeArgument);
            // The boolean passed to consume is also returned as the result of the call.
            event.consume(bl4);
            result = new Value(Boolean.valueOf(bl4));
        } else {
            result = super.invoke(object, object2, object3, false, expressionListNode);
        }
        return result;
    }
}
