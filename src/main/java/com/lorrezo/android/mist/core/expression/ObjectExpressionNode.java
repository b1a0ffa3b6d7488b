/*
 * Evaluates an object literal. Each key and value expression in the wrapped KeyValueListNode is
 * computed, and the results are collected into a new TemplateObject keyed by each key's string
 * form.
 */
package com.lorrezo.android.mist.core.expression;

import com.lorrezo.android.mist.flex.template.TemplateObject;

import java.util.Map;
import java.util.Set;

public class ObjectExpressionNode implements ExpressionNode {
	KeyValueListNode keyValueList;
	public ObjectExpressionNode(KeyValueListNode keyValueList) {
		super();
		this.keyValueList = keyValueList;
	}

	@Override
	public Value compute(ExpressionContext context) {
		TemplateObject result = new TemplateObject();
		for(Map.Entry<ExpressionNode, ExpressionNode> entry: keyValueList.map.entrySet()){
			ExpressionNode keyNode = entry.getKey();
			ExpressionNode valueNode = entry.getValue();
			// Both sides are computed even when the pair is then dropped, so the value
			// expression's effects still happen.
			Value keyV = keyNode.compute(context);
			Value valueV = valueNode.compute(context);
			// Pairs whose key computes to null are skipped, while a null value is stored as null.
			if(keyV != null && keyV.value != null){
				Object value = null;
				if(valueV != null){
					value = valueV.value;
				}
				result.put(String.valueOf(keyV.value), value);
			}
		}
		return new Value(result);
	}

	public String toString(){
		return keyValueList != null ? keyValueList.toString() : "{null}";
	}

	/**
	 * Returns the wrapped map's live entry set, or null when there is no map.
	 */
	public Set<Map.Entry<ExpressionNode, ExpressionNode>> entrySet(){
		if (keyValueList != null && keyValueList.map != null) {
			return keyValueList.map.entrySet();
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectExpressionNode) {
			ObjectExpressionNode node = (ObjectExpressionNode)o;
			if (keyValueList != null) {
				return keyValueList.equals(node.keyValueList);
			}
		}
		return super.equals(o);
	}
}
