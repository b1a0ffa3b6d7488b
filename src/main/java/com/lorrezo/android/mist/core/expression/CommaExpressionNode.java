/*
 * Evaluates a list of expressions in order and yields the last computed value, stopping early on a
 * result whose return type is 1.
 */
package com.lorrezo.android.mist.core.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class CommaExpressionNode implements ExpressionNode {
    private static transient IpChange $ipChange;
    private final List<ExpressionNode> expressions;

    public CommaExpressionNode(List<ExpressionNode> expressions) {
        this.expressions = expressions;
    }

    /**
     * A null or empty list yields Value.NULL. Otherwise, for a, b, c where b has return type 1, c
     * is never computed and b's value is returned.
     */
    @Override
    public Value compute(ExpressionContext ctx) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1595828755")) {
            return (Value) ipChange.ipc$dispatch("1595828755", new Object[]{this, ctx});
        }
        List<ExpressionNode> list = this.expressions;
        if (list == null || list.isEmpty()) {
            return Value.NULL;
        }
        int length = this.expressions.size();
        Value answer = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            answer = this.expressions.get(i).compute(ctx);
            if (answer.getReturnType() == 1) {
                break;
            }
            i++;
        }
        return answer;
    }
}
