/*
 * Resolves field reads and method calls on a Map target inside expressions. A field read returns
 * the stored entry when the key exists. A missing key gives Value.NULL, and it is logged only in a
 * debug context that is not AppX. The calls keys, concat and set_value each build and return a new
 * value and do not change the target map; any other call goes to the base FunctionExecutor.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapFunctionExecutor extends FunctionExecutor {
    private static transient IpChange $ipChange;

    @Override
    public Value invoke(ExpressionContext expressionContext, Object target, String method, boolean isField, ExpressionListNode expressionListNode) {
        // If AndroidInstantRuntime supports this id, $ipChange.ipc$dispatch handles the call
        // instead of the body; the static helpers do the same.
        if (AndroidInstantRuntime.support($ipChange, "1328242332")) {
            return (Value)$ipChange.ipc$dispatch("1328242332", new Object[]{this, expressionContext, target, method, isField, expressionListNode});
        }
        // The cast throws ClassCastException when target is not a Map.
        Map map = (Map)target;
        // containsKey is used instead of a null check. A key mapped to null therefore returns a
        // Value holding null, not the missing-key path.
        if (isField && map.containsKey(method)) {
            return new Value(map.get(method));
        }
        // The method name is mapped to an index first; -1 means no built-in name matched.
        if (!isField) {
            int index;
            switch (method) {
                case "keys": {
                    index = 0;
                    break;
                }
                case "concat": {
                    index = 1;
                    break;
                }
                case "set_value": {
                    index = 2;
                    break;
                }
                default: {
                    index = -1;
                    break;
                }
            }
            switch (index) {
                case 0: {
                    return MapFunctionExecutor.keysFunction(map);
                }
                case 1: {
                    return MapFunctionExecutor.concatFunction(expressionContext, map, expressionListNode);
                }
                case 2: {
                    return MapFunctionExecutor.setValueFunction(expressionContext, target, expressionListNode);
                }
            }
            // Unknown method names go to the base executor, so the missing-key code below runs
            // only for field reads.
            return super.invoke(expressionContext, target, method, isField, expressionListNode);
        }
        // Whether or not the warning is logged, a missing field read gives Value.NULL.
        if (expressionContext.isDebug() && !expressionContext.isAppX()) {
            KbdLog.w("key of '" + method + "' is not exist!");
        }
        return Value.NULL;
    }

    static Value setValueFunction(ExpressionContext context, Object target, ExpressionListNode expressionListNode) {
        if (AndroidInstantRuntime.support($ipChange, "-441447893")) {
            return (Value)$ipChange.ipc$dispatch("-441447893", new Object[]{context, target, expressionListNode});
        }
        // A non-Map target, or fewer than two arguments, returns the target itself wrapped in a
        // Value.
        if (target instanceof Map) {
            // The argument list node is computed as a whole, and its value is used as a List whose
            // first two items are the key and the new value.
            Value value = expressionListNode.compute(context);
            List arguments = value != null ? (List)value.value : null;
            if (arguments != null && arguments.size() >= 2) {
                // The update goes to a copy, so the target map is left as it was; the copy drops
                // every entry whose value is null.
                Map copy = MapFunctionExecutor.copyNonNullEntries((Map)target);
                Object key = arguments.get(0);
                // Only String keys are written. set_value("a", 1) on {a: 0, b: null} gives {a: 1},
                // while a non-String key returns the filtered copy with no new entry.
                if (key instanceof String) {
                    copy.put(key, arguments.get(1));
                }
                return new Value(copy);
            }
        }
        return new Value(target);
    }

    private static Map copyNonNullEntries(Map map) {
        if (AndroidInstantRuntime.support($ipChange, "1291928029")) {
            return (Map)$ipChange.ipc$dispatch("1291928029", new Object[]{map});
        }
        // A null map gives an empty HashMap, not null.
        if (map == null) {
            return new HashMap();
        }
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            if (entry.getValue() == null) continue;
            hashMap.put(entry.getKey(), entry.getValue());
        }
        return hashMap;
    }

    static Value keysFunction(Map map) {
        if (AndroidInstantRuntime.support($ipChange, "-49252840")) {
            return (Value)$ipChange.ipc$dispatch("-49252840", new Object[]{map});
        }
        ArrayList arrayList = new ArrayList();
        // Each key is turned into a string with String.valueOf, so a key 1 appears as "1" and a
        // null key as "null"; the order follows the map's own iteration order.
        for (Object key : map.keySet()) {
            arrayList.add(String.valueOf(key));
        }
        return new Value(arrayList);
    }

    static Value concatFunction(ExpressionContext context, Map map, ExpressionListNode expressionListNode) {
        if (AndroidInstantRuntime.support($ipChange, "-243122785")) {
            return (Value)$ipChange.ipc$dispatch("-243122785", new Object[]{context, map, expressionListNode});
        }
        // The result is a new HashMap in which every key is turned into a string; the target map
        // is only read.
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            hashMap.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        // Only the first argument is used, and only if it evaluates to a Map. Its entries are put
        // after the target's, so they win on a clash: {a: 1} concat {a: 2, b: 3} gives {a: 2, b:
        // 3}.
        if (expressionListNode != null && expressionListNode.getExpressionList() != null && !expressionListNode.getExpressionList().isEmpty()) {
            Value value = expressionListNode.getExpressionList().get(0).compute(context);
            if (value != null && value.value instanceof Map) {
                for (Map.Entry entry : (Set<Map.Entry>)((Map)value.value).entrySet()) {
                    hashMap.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            return new Value(hashMap);
        }
        return new Value(hashMap);
    }
}
