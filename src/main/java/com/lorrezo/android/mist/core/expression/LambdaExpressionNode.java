/*
 * Represents a lambda with named parameters and a body expression. A caller stores arguments with
 * prepareParameters. compute then binds them as context variables, evaluates the body inside a
 * FunctionStack attached to that context, and removes the bindings afterwards. Clones share the
 * parameter list and body but start with no pending arguments.
 */
package com.lorrezo.android.mist.core.expression;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class LambdaExpressionNode implements ExpressionNode, Cloneable {
	public List<String> parameter;
	public ExpressionNode expression;
	/**
	 * Pending arguments from prepareParameters. ExpressionNode items are evaluated first; other
	 * items are bound as they are.
	 */
	List actualParams;
	public LambdaExpressionNode(List<String> parameter, ExpressionNode expression) {
		super();
		this.parameter = parameter;
		this.expression = expression;
	}
	@Override
	public Value compute(ExpressionContext context) {
	    FunctionStack stack = new FunctionStack();
	    stack.attach(context);

		Value temp = null;
        List<String> params = null;
		try {
            if(actualParams != null && actualParams.size() > 0) {
                // Extra arguments or extra parameters are ignored: with parameters (a, b) and one
                // argument, only a is bound.
                int paramCount = Math.min(parameter.size(), actualParams.size());
                params = new LinkedList<>();
                for (int i = 0; i < paramCount; i++) {
                    String key = this.parameter.get(i);
                    Object value = actualParams.get(i);
                    if(value instanceof ExpressionNode){
                        // Arguments are evaluated in order against the same context, so a later
                        // argument already sees names bound by earlier ones. A null result leaves
                        // that parameter unbound.
                        Value v = ((ExpressionNode)value).compute(context);
                        if(v != null && v.value != null){
                            context.pushVariableWithKey(key, v.value);
                            params.add(key);
                        }
                    }else{
                        context.pushVariableWithKey(key, value);
                        params.add(key);
                    }
                }
            }
			temp = expression.compute(context);
            if(temp != null) {
                temp.makeNormal();
            }
		}catch(Throwable e){
			// Any failure while binding or evaluating the body is logged and becomes Value.NULL
			// instead of propagating.
			ExpressionContext.getLogger().log(Log.ERROR, "error occur while invoke lambda:"+this, e);
            return Value.NULL;
		} finally {
			// Runs on every path, including the error path that returns Value.NULL.
            // Bound names are popped after the body runs. The pending arguments are then cleared,
            // so a later call without prepareParameters runs with no bindings.
            if(params != null) {
                for (String name : params) {
                    context.popVariableWithKey(name);
                }
                actualParams = null;
            }
			stack.detach();
		}
		return temp;
	}

    /**
     * Stores the list by reference; it is read by the next compute call.
     */
    public void prepareParameters(List actualParams){
        this.actualParams = actualParams;
    }
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(String p: parameter){
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(p);
		}
		return String.format("(%s) -> %s", sb, expression);
	}
	
	@Override
	public LambdaExpressionNode clone(){
		try {
			LambdaExpressionNode node = (LambdaExpressionNode) super.clone();
			// The clone starts without pending arguments, so arguments prepared on the original do
			// not carry over.
			node.actualParams = null;
			node.parameter = this.parameter;
			node.expression = this.expression;
			return node;
		}catch (CloneNotSupportedException e) {
			ExpressionContext.getLogger().log(Log.ERROR, "error occur while clone Lambda!", e);
			return new LambdaExpressionNode(parameter,expression);
		}
	}
	@Override
	public boolean equals(Object o) {
		if (o instanceof LambdaExpressionNode) {
			LambdaExpressionNode node = (LambdaExpressionNode)o;
			if(parameter != null && expression != null){
				return parameter.equals(node.parameter) && expression.equals(node.expression);
			}
		}
		return super.equals(o);
	}
}
