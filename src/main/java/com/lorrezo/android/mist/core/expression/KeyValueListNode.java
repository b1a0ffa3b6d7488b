/*
 * Holds key and value expression pairs and evaluates them into a TemplateObject keyed by each
 * computed key's string form.
 */
package com.lorrezo.android.mist.core.expression;

import com.lorrezo.android.mist.flex.template.TemplateObject;

import java.util.HashMap;
import java.util.Map;

public class KeyValueListNode implements ExpressionNode {
	public Map<ExpressionNode, ExpressionNode> map = new HashMap<>();
	KeyValueListNode() {};
	/**
	 * Entries are copied into this node's own map, so later changes to the passed map do not reach
	 * it.
	 */
	KeyValueListNode(Map<ExpressionNode, ExpressionNode> map) {
		super();
		this.map.putAll(map);
	}
	@Override
	public Value compute(ExpressionContext context) {
		TemplateObject result = new TemplateObject();
		for (Map.Entry<ExpressionNode, ExpressionNode> entry : map.entrySet()) {
			// String.valueOf turns a key that computes to null into "null". Pairs are evaluated in
			// HashMap order.
			result.put(String.valueOf(entry.getKey().compute(context).value), entry.getValue().compute(context).value);
		}
		return new Value(result);
	}
	
	public String toString() {
		return map.toString();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof KeyValueListNode && map != null) {
			return map.equals(((KeyValueListNode)o).map);
		}
		return super.equals(o);
	}
}
