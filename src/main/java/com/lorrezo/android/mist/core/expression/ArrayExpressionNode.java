/*
 * Evaluates each element expression in list order against the same context and collects the raw
 * values, unwrapped from Value, into a new TemplateObjectArray, which is returned wrapped in a
 * Value.
 */
package com.lorrezo.android.mist.core.expression;

import com.lorrezo.android.mist.flex.template.TemplateObjectArray;

/**
 * Array 表达式节点
 */
public class ArrayExpressionNode extends ExpressionListNode {

	public ArrayExpressionNode(ExpressionListNode listNode) {
		expressionList.addAll(listNode.expressionList);
	}

	@Override
	public Value compute(ExpressionContext mistContext) {
		TemplateObjectArray tempArr = new TemplateObjectArray();
		for(ExpressionNode node : expressionList) {
			Value value = node.compute(mistContext);
			tempArr.add(value.value);
		}

		return new Value(tempArr);
	}
}
