/*
 * Turns TemplateObject maps and lists back into an ExpressionNode tree and serializes it through
 * ExpressionEncoder, either as bytes or as a String. fromObject is the dispatcher. It recurses
 * through fromTemplateObject for maps and fromTemplateObjectArray for lists, and wraps scalars as
 * literal nodes. Values that are already ExpressionNodes pass through untouched, so expressions
 * kept by TemplateDecoder are encoded again as they are.
 */
package com.lorrezo.android.mist.flex.template;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ArrayExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionEncoder;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionNodeFactory;
import com.lorrezo.android.mist.core.expression.ObjectExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateEncoder {
    private static transient IpChange $ipChange;

    public static byte[] encodeBytes(TemplateObject object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1238604578")) {
            return (byte[])ipChange.ipc$dispatch("-1238604578", new Object[]{object});
        }
        ObjectExpressionNode node = fromTemplateObject(object);
        return ExpressionEncoder.encodeBytes(node);
    }

    public static String encode(TemplateObject object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "348424990")) {
            return (String)ipChange.ipc$dispatch("348424990", new Object[]{object});
        }
        ObjectExpressionNode node = fromTemplateObject(object);
        return ExpressionEncoder.encode(node);
    }

    /**
     * Accepts any Map, not only a TemplateObject. Because generics are erased, a key may in
     * practice be an ExpressionNode; such a key is used directly, and every other key is wrapped
     * as a string literal via toString.
     */
    public static ObjectExpressionNode fromTemplateObject(Map<String, ?> object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "366731902")) {
            return (ObjectExpressionNode)ipChange.ipc$dispatch("366731902", new Object[]{object});
        }
        // A HashMap holds the entries, so the encoded key order follows the hash order and not the
        // order of the source map.
        Map<ExpressionNode, ExpressionNode> map = new HashMap();
        for (Map.Entry<String, ?> entry : object.entrySet()) {
            Object key = entry.getKey();
            if (key instanceof ExpressionNode) {
                ExpressionNode val = fromObject(entry.getValue());
                map.put((ExpressionNode) key, val);
            }else{
                ExpressionNode val = fromObject(entry.getValue());
                ExpressionNode str = ExpressionNodeFactory.createLiteralNode(new Value(entry.getKey().toString()));
                map.put(str, val);
            }
        }
        return new ObjectExpressionNode(ExpressionNodeFactory.createKeyValueListNode(map));
    }

    /**
     * Returns an ArrayExpressionNode that wraps a list node, in the same order as the list's
     * indices.
     */
    public static ExpressionListNode fromTemplateObjectArray(List object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1603162946")) {
            return (ExpressionListNode)ipChange.ipc$dispatch("1603162946", new Object[]{object});
        }
        List<ExpressionNode> list = new ArrayList<ExpressionNode>();
        for (int i = 0; i < object.size(); i++) {
            list.add(fromObject(object.get(i)));
        }
        return new ArrayExpressionNode(ExpressionNodeFactory.createExpressionListNode(list));
    }

    public static ExpressionNode fromObject(Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1518643940")) {
            return (ExpressionNode)ipChange.ipc$dispatch("1518643940", new Object[]{value});
        }
        // An existing node is returned as it is rather than copied, so the new tree shares it with
        // the source object.
        if (value instanceof ExpressionNode) {
            return (ExpressionNode) value;
        }
        ExpressionNode node = null;
        if (value instanceof String) {
            node = ExpressionNodeFactory.createLiteralNode(new Value(value));
        } else if (value instanceof Number) {
            // Every Number is widened to double, so an Integer 5 is encoded as the literal 5.0.
            node = ExpressionNodeFactory.createLiteralNode(new Value(((Number) value).doubleValue()));
        } else if (value instanceof Boolean || (value != null && value.getClass() == Boolean.TYPE)) {
            // The Boolean is rebuilt from Boolean.TRUE.equals, so the stored literal is exactly
            // true or false.
            node = ExpressionNodeFactory.createLiteralNode(new Value(Boolean.TRUE.equals(value)));
        } else if (value instanceof List) {
            node = fromTemplateObjectArray((List) value);
        } else if (value instanceof Map) {
            node = fromTemplateObject((Map) value);
        } else {
            // Any other type is encoded as its toString text, and null becomes Value.NULL.
            node = ExpressionNodeFactory.createLiteralNode(value != null ? new Value(value.toString()) : Value.NULL);
        }
        return node;
    }
}
