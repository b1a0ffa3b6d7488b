/*
 * Evaluates a call or field access, either on a computed target or, with no target, against the
 * context. Resolution tries, in turn, a lambda stored in the context under the name, a globally
 * registered function, a small table of builtin conversions that is skipped in AppX mode, and
 * finally an executor from a factory chosen by a context key. Field accesses carry null parameters
 * and are flagged, so the executor and toString can tell them apart from calls.
 */
package com.lorrezo.android.mist.core.expression;

import android.text.TextUtils;

import com.lorrezo.android.mist.core.expression.function.BaseValueFunction;
import com.lorrezo.android.mist.core.expression.function.Function;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutorFactory;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutorFactoryManager;
import com.lorrezo.android.mist.core.expression.function.GlobalFunctionManager;

import java.util.HashMap;

public class FunctionExpressionNode implements ExpressionNode {
    ExpressionNode target;
    IdentifierNode action;
    ExpressionListNode parameters;
    /**
     * Set only by the two-argument constructor, which the reader uses when the encoded count is
     * 255.
     */
    boolean isField = false;

    public FunctionExpressionNode(ExpressionNode target, IdentifierNode action, ExpressionListNode parameters) {
        this.target = target;
        this.action = action;
        this.parameters = parameters;
    }

    public FunctionExpressionNode(ExpressionNode target, IdentifierNode action) {
        this(target, action, null);
        isField = true;
    }

    @Override
    public Value compute(ExpressionContext context) {
        Object instance = null;
        if (target != null) {
            // A target that computes to null, or to a Value holding null, leaves instance null and
            // reaches the missing-target branch below.
            Value targetValue = target.compute(context);
            instance = targetValue != null ? targetValue.value : null;
        } else {
            Value funValue = context.valueForKey(action.identifier);
            if (funValue != null && funValue.value instanceof LambdaExpressionNode) {
                // The stored lambda is cloned before its parameters are bound, so it keeps no
                // arguments from this call. It then runs against a snapshot of the context.
                LambdaExpressionNode fun = ((LambdaExpressionNode) funValue.value).clone();
                fun.prepareParameters(parameters.getExpressionList());
                return fun.compute(context.snapshot());
            }
            // Without a target, the context's default target becomes the instance passed to global
            // functions, builtins and executors.
            instance = context.getDefaultTarget();
            Function func = GlobalFunctionManager.getInstance().get(action.identifier);
            if (func != null) {
                return func.invoke(context, instance, parameters);
            }
        }
        if (!context.isAppX()) {
            // Builtins such as intValue and length receive the instance and the unevaluated
            // parameter nodes.
            Function func = builtinFunctions.get(action.identifier);
            if (func != null) {
                return func.invoke(context, instance, parameters);
            }
        }
        if (instance != null) {
            String key = null;
            // A string stored under this reserved context key selects a named executor factory;
            // otherwise the default factory is used.
            Value keyValue = context.valueForKey("_$$_func_exec_factory_key_$$_");
            if (keyValue != null) {
                if (keyValue.value instanceof String) {
                    key = (String) keyValue.value;
                }
            }

            FunctionExecutorFactory factory;
            if (!TextUtils.isEmpty(key)) {
                factory = FunctionExecutorFactoryManager.getInstance().getFactory(key);
            } else {
                factory = FunctionExecutorFactoryManager.getInstance().getFactory();
            }
            if (factory != null) {
                FunctionExecutor executor = factory.getExecutor(context, instance);
                if (executor != null) {
                    // In AppX mode, an executor that does not report isNewMethod gets the shorter
                    // invoke without the context and instance.
                    if (context.isAppX() && !executor.isNewMethod()) {
                        return executor.invoke(action.identifier, isField, parameters);
                    } else {
                        return executor.invoke(context, instance, action.identifier, isField, parameters);
                    }
                }
            }

            // When no factory or executor is found, the result is a null Value typed as Object
            // rather than a null reference.
            return new Value(null, Object.class);
        } else {
            // a "count" field on a missing target counts as zero
            if (isField && "count".equals(action.identifier)) {
                return new Value(0, int.class);
            }

            return new Value(null, Object.class);
        }
    }

    /**
     * Renders name(args), target.field or target.method(args). A target with a null action renders
     * as null.
     */
    @Override
    public String toString() {
        if (target == null) {
            if (action != null) {
                return String.format("%s(%s)", action, parameters);
            } else {
                return "(null)";
            }
        } else if (action != null) {
            if (isField) {
                return String.format("%s.%s", target, action);
            } else {
                return String.format("%s.%s(%s)", target, action, parameters);
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FunctionExpressionNode) {
            FunctionExpressionNode functionNode = (FunctionExpressionNode)obj;
            // Nodes are equal when isField matches, actions are equal, targets are equal or both
            // null, and parameter lists are equal or the same reference. When this node's action
            // is null, equality falls back to identity.
            if (this.isField == functionNode.isField && this.action != null) {
                return (this.target != null ? this.target.equals(functionNode.target) && this.action.equals(functionNode.action) && ((this.parameters != null && this.parameters.equals(functionNode.parameters)) || (this.parameters == functionNode.parameters)) : functionNode.target == null && this.action.equals(functionNode.action) && ((this.parameters != null && this.parameters.equals(functionNode.parameters)) || (this.parameters == functionNode.parameters)));
            }
        }

        return super.equals(obj);
    }
    /**
     * Shared by all instances; booleanValue is registered as an alias of boolValue.
     */
    private static final HashMap<String, Function> builtinFunctions = new HashMap<String, Function>() {{
        put("intValue", new BaseValueFunction.intValue());
        put("longValue", new BaseValueFunction.longValue());
        put("floatValue", new BaseValueFunction.floatValue());
        put("numberValue", new BaseValueFunction.numberValue());
        put("boolValue", new BaseValueFunction.boolValue());
        put("booleanValue", new BaseValueFunction.boolValue());
        put("length", new BaseValueFunction.lengthValue());
    }};
}
