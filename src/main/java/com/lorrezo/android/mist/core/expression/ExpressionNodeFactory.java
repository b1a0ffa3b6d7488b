/*
 * Static helpers that wrap an already built value, map or list in a new literal, key-value list or
 * expression list node. Like the nodes, each first hands the call to the $ipChange handler when
 * AndroidInstantRuntime reports support for its id.
 */
package com.lorrezo.android.mist.core.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.Map;

public class ExpressionNodeFactory {
    private static transient IpChange $ipChange;

    public static LiteralNode createLiteralNode(Value value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-239115306")) {
            return (LiteralNode) change.ipc$dispatch("-239115306", new Object[]{value});
        }
        return new LiteralNode(value);
    }
    public static KeyValueListNode createKeyValueListNode(Map initVar) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1875801452")) {
            return (KeyValueListNode) change.ipc$dispatch("-1875801452", new Object[]{initVar});
        }
        return new KeyValueListNode(initVar);
    }
    /**
     * The raw List goes straight to the constructor, so the node shares it, and any element that
     * is not an ExpressionNode makes compute throw ClassCastException.
     */
    public static ExpressionListNode createExpressionListNode(List expList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-623262")) {
            return (ExpressionListNode) change.ipc$dispatch("-623262", new Object[]{expList});
        }
        return new ExpressionListNode(expList);
    }
}
