/*
 * Expression node that returns the same fixed Value on every compute.
 */
package com.lorrezo.android.mist.core.expression;

public class LiteralNode implements ExpressionNode {
	public Value value;
	LiteralNode(Value value){
		this.value = value;
	}
	@Override
	public Value compute(ExpressionContext context) {
		return value;
	}
	public String toString(){
		if (null == value) {
			return "null";
		}
		// String values print in single quotes, such as 'abc' versus 42, so the output reads like
		// source.
		if((value.type == String.class) || (value.value instanceof String)){
			return "'" + value.value + "'";
		}else{
			return String.valueOf(value.value);
		}
	}
	@Override
	public boolean equals(Object o) {
		if (o instanceof LiteralNode) {
			LiteralNode node = (LiteralNode)o;
			if (value != null) {
				return value.equals(node.value);
			}
		}
		return super.equals(o);
	}
	@Override
	public int hashCode(){
		// Hashes by the held value so nodes equal by value hash alike; a null value hashes like
		// "null".
		return value != null ? value.hashCode() : "null".hashCode();
	}

}
