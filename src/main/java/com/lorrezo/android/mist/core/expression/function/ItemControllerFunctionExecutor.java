/*
 * Evaluates method calls made from expressions on an ItemController target. The names setValue,
 * getValue, updateState and dismiss go to private helpers, which compute their argument
 * expressions in the given ExpressionContext. Any other name is tried as a public method of the
 * controller's class through reflection. Field reads, and calls whose reflective lookup or
 * invocation throws, go on to the base FunctionExecutor.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p.r.o.x.y.PrivacyApi;

public class ItemControllerFunctionExecutor extends FunctionExecutor {
    private static transient IpChange $ipChange;

    private Value setControllerValue(ItemController itemController, ExpressionContext expressionContext, ExpressionListNode expressionListNode) {
        // If AndroidInstantRuntime supports this id, the call goes to $ipChange.ipc$dispatch
        // instead of the body; every method here starts the same way.
        if (AndroidInstantRuntime.support($ipChange, "-602167642")) {
            return (Value)$ipChange.ipc$dispatch("-602167642", new Object[]{this, itemController, expressionContext, expressionListNode});
        }
        // At least two arguments are needed, key then value; with fewer, the result is Value.NULL
        // and the controller is not touched.
        if (expressionListNode == null || expressionListNode.getExpressionList() == null || expressionListNode.getExpressionList().size() < 2) {
            return Value.NULL;
        }
        Value key = ((ExpressionNode)expressionListNode.getExpressionList().get(0)).compute(expressionContext);
        Value value = ((ExpressionNode)expressionListNode.getExpressionList().get(1)).compute(expressionContext);
        // A key or value that evaluates to null also gives Value.NULL. The key is stored by its
        // string form, so a numeric key 1 is stored as "1".
        if (key == null || key.value == null || value == null || value.value == null) {
            return Value.NULL;
        }
        itemController.setValue(key.value.toString(), value.value);
        // Value.VOID marks a successful set that has no result.
        return Value.VOID;
    }

    @Override
    public Value invoke(ExpressionContext expressionContext, Object object, String string, boolean bl, ExpressionListNode expressionListNode) {
        if (AndroidInstantRuntime.support($ipChange, "863356055")) {
            return (Value)$ipChange.ipc$dispatch("863356055", new Object[]{this, expressionContext, object, string, bl, expressionListNode});
        }
        // Only calls are handled here; when bl is true, the target goes straight to the base
        // executor.
        if (!bl) {
            // The cast throws ClassCastException if object is not an ItemController.
            ItemController itemController = (ItemController)object;
            int index;
            // The name is first mapped to an index, then the index picks the helper; -1 means no
            // built-in name matched, which leads to the reflective path.
            switch (string) {
                case "setValue": {
                    index = 1;
                    break;
                }
                case "getValue": {
                    index = 0;
                    break;
                }
                case "updateState": {
                    index = 2;
                    break;
                }
                case "dismiss": {
                    index = 3;
                    break;
                }
                default: {
                    index = -1;
                }
            }
            switch (index) {
                case 0: {
                    return this.getControllerValue(itemController, expressionContext, expressionListNode);
                }
                case 1: {
                    return this.setControllerValue(itemController, expressionContext, expressionListNode);
                }
                case 2: {
                    return this.updateControllerState(itemController, expressionContext, expressionListNode);
                }
                case 3: {
                    return this.dismissController(itemController, expressionContext, expressionListNode);
                }
            }
            // Fall back to calling a public method of the controller by name via reflection
            Class<?> controllerClass = itemController.getClass();
            try {
                Object result;
                // With arguments, each expression is computed to a Value and the whole list is
                // passed as a single List parameter. The controller method must therefore take
                // exactly one List, and that list holds Value objects, not their unwrapped
                // contents.
                if (expressionListNode != null && expressionListNode.getExpressionList() != null && expressionListNode.getExpressionList().size() > 0) {
                    List<ExpressionNode> expressionList = expressionListNode.getExpressionList();
                    List arguments = new ArrayList();
                    for (int i = 0; i < expressionList.size(); ++i) {
                        arguments.add(expressionList.get(i).compute(expressionContext));
                    }
                    result = PrivacyApi.invoke(controllerClass.getMethod(string, List.class), object, new Object[]{arguments});
                } else {
                    // When the argument list is missing or empty, only a public method of that
                    // name with no parameters is looked up.
                    result = PrivacyApi.invoke(controllerClass.getMethod(string, new Class[0]), object, new Object[0]);
                }
                // Whatever the invoked method returns is wrapped in a new Value as it is.
                return new Value(result);
            }
            catch (Throwable throwable) {
                KbdLog.w("can't find invoke controller method '" + string + "' with exp adopted: " + throwable.getMessage());
            }
        }
        return super.invoke(expressionContext, object, string, bl, expressionListNode);
    }

    private Value dismissController(ItemController itemController, ExpressionContext object, ExpressionListNode expressionListNode) {
        if (AndroidInstantRuntime.support($ipChange, "-1435917373")) {
            return (Value)$ipChange.ipc$dispatch("-1435917373", new Object[]{this, itemController, object, expressionListNode});
        }
        // Arguments are ignored; the dialog reached through the controller's MistItem is dismissed
        // directly.
        itemController.getMistItem().getDialogInterface().dismiss();
        return Value.VOID;
    }

    private Value updateControllerState(ItemController itemController, ExpressionContext expressionContext, ExpressionListNode expressionListNode) {
        if (AndroidInstantRuntime.support($ipChange, "-1273638459")) {
            return (Value)$ipChange.ipc$dispatch("-1273638459", new Object[]{this, itemController, expressionContext, expressionListNode});
        }
        // The current event, if there is one, is read from the context key _event_object_. If the
        // controller refuses the update for that NodeEvent, nothing changes and VOID is returned.
        Value eventValue = expressionContext.valueForKey("_event_object_");
        NodeEvent nodeEvent = eventValue != null && eventValue.value instanceof NodeEvent ? (NodeEvent)eventValue.value : null;
        if (nodeEvent != null && itemController.isUpdateStateDenied(nodeEvent)) {
            return Value.VOID;
        }
        // When not refused, a fresh map is passed to updateState. It copies the first argument's
        // entries when that argument is a Map, for example {count: 2} becomes a new map with
        // count=2; otherwise it is empty.
        Map state = new HashMap();
        if (expressionListNode.getExpressionList().size() > 0) {
            Value value = ((ExpressionNode)expressionListNode.getExpressionList().get(0)).compute(expressionContext);
            if (value != null && value.value instanceof Map) {
                state.putAll((Map)value.value);
            }
        }
        itemController.updateState(state);
        return Value.VOID;
    }

    private Value getControllerValue(ItemController itemController, ExpressionContext expressionContext, ExpressionListNode expressionListNode) {
        if (AndroidInstantRuntime.support($ipChange, "-964685670")) {
            return (Value)$ipChange.ipc$dispatch("-964685670", new Object[]{this, itemController, expressionContext, expressionListNode});
        }
        // getValue needs only the key argument; a missing argument list or a null key gives
        // Value.NULL.
        if (expressionListNode == null || expressionListNode.getExpressionList() == null || expressionListNode.getExpressionList().isEmpty()) {
            return Value.NULL;
        }
        Value key = ((ExpressionNode)expressionListNode.getExpressionList().get(0)).compute(expressionContext);
        if (key == null || key.value == null) {
            return Value.NULL;
        }
        // The key's string form is used, as in setControllerValue, so getValue(1) reads what
        // setValue(1, x) wrote.
        return new Value(itemController.getValue(key.value.toString()));
    }
}
