/*
 * Handles expression access on a MistItem target. The fields viewController and controller both
 * return the item's controller. The call updateState copies its first argument's map and posts it
 * to the item; everything else goes to the base FunctionExecutor.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.MistItem;

import java.util.HashMap;
import java.util.Map;

public class MistItemFunctionExecutor extends FunctionExecutor {
    private static transient IpChange $ipChange;

    @Override
    public Value invoke(ExpressionContext expressionContext, Object object, String string, boolean bl, ExpressionListNode expressionListNode) {
        // If AndroidInstantRuntime supports this id, $ipChange.ipc$dispatch takes the call instead
        // of the body.
        if (AndroidInstantRuntime.support($ipChange, "663399382")) {
            return (Value)$ipChange.ipc$dispatch("663399382", new Object[]{this, expressionContext, object, string, bl, expressionListNode});
        }
        // For calls, only updateState is handled here; other call names drop through to the base
        // executor at the end.
        if (!bl) {
            if ("updateState".equals(string)) {
                return this.updateState(expressionContext, object, expressionListNode);
            }
        } else {
            int index;
            switch (string) {
                case "viewController": {
                    index = 0;
                    break;
                }
                case "controller": {
                    index = 1;
                    break;
                }
                default: {
                    index = -1;
                }
            }
            switch (index) {
                // Both field names are aliases for the same getter.
                case 0: 
                case 1: {
                    return new Value(((MistItem)object).getController());
                }
            }
        }
        return super.invoke(expressionContext, object, string, bl, expressionListNode);
    }

    public Value updateState(ExpressionContext expressionContext, Object object, ExpressionListNode expressionListNode) {
        if (AndroidInstantRuntime.support($ipChange, "807088840")) {
            return (Value)$ipChange.ipc$dispatch("807088840", new Object[]{this, expressionContext, object, expressionListNode});
        }
        MistItem item = (MistItem)object;
        // A new map is posted in every case. It copies the first argument's entries when that
        // argument evaluates to a Map; otherwise it is empty, so a non-Map argument still posts an
        // empty state.
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        if (expressionListNode.getExpressionList().size() > 0) {
            Value value = ((ExpressionNode)expressionListNode.getExpressionList().get(0)).compute(expressionContext);
            if (value != null && value.value instanceof Map) {
                hashMap.putAll((Map)value.value);
            }
        }
        // The state goes to postUpdateState, and the call returns Value.VOID either way.
        item.postUpdateState(hashMap);
        return Value.VOID;
    }
}
