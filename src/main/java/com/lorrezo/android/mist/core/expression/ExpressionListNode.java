/*
 * Holds an ordered list of expression nodes and evaluates it into an array value. compute walks
 * the list in order and evaluates each child against the shared context, collecting the raw
 * results, while lambda nodes are stored unevaluated. toString joins the children's text with
 * commas, and equals compares the lists element by element, logging both sides when the check
 * fails. Each method first asks AndroidInstantRuntime whether the static $ipChange handler
 * supports its id, and if it does, returns that handler's result instead.
 */
package com.lorrezo.android.mist.core.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;

import java.util.ArrayList;
import java.util.List;

public class ExpressionListNode implements ExpressionNode {
    private static transient IpChange $ipChange;

    /**
     * The constructor that takes a list stores it as given, so later add calls append to the
     * caller's list as well.
     */
    protected List<ExpressionNode> expressionList;

    ExpressionListNode() {
        expressionList = new ArrayList<ExpressionNode>();
    }

    /**
     * The list is used as is; if it is null, compute and toString throw NullPointerException, and
     * equals falls back to identity.
     */
    ExpressionListNode(List<ExpressionNode> expressionList) {
        this.expressionList = expressionList;
    }

    public void add(ExpressionNode exp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1301974930")) {
            change.ipc$dispatch("1301974930", new Object[]{this, exp});
            return;
        }
        expressionList.add(exp);
    }

    @Override
    public Value compute(ExpressionContext context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "998673584")) {
            return (Value) change.ipc$dispatch("998673584", new Object[]{this, context});
        }
        TemplateObjectArray resultArray = new TemplateObjectArray();
        for (ExpressionNode exp : expressionList) {
            // The node itself is stored so the receiver can invoke it later instead of computing
            // it here.
            if (exp instanceof LambdaExpressionNode) {
                //数组中lambda表达式支持
                resultArray.add(exp);
                continue;
            }
            Value v = exp.compute(context);
            // A null Value becomes a null element so positions stay aligned, e.g. children giving
            // 1, null, 3 produce the array 1, null, 3.
            resultArray.add(null == v ? null : v.value);
        }
        return new Value(resultArray);
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2033893837")) {
            return (String) change.ipc$dispatch("2033893837", new Object[]{this});
        }
        return expressionListString(expressionList);
    }

    public static String expressionListString(List<ExpressionNode> expressionList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "771245335")) {
            return (String) change.ipc$dispatch("771245335", new Object[]{expressionList});
        }
        // The separator goes only before items after the first, so a, b, c gives "a, b, c" and an
        // empty list gives ""; String.valueOf renders a null child as "null".
        StringBuilder sb = new StringBuilder();
        for (ExpressionNode s : expressionList) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(String.valueOf(s));
        }
        return sb.toString();
    }

    public List<ExpressionNode> getExpressionList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1861952728")) {
            return (List) change.ipc$dispatch("-1861952728", new Object[]{this});
        }
        return expressionList;
    }

    @Override
    public boolean equals(Object obj) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "168296288")) {
            return (Boolean) change.ipc$dispatch("168296288", new Object[]{this, obj});
        }
        if (obj instanceof ExpressionListNode) {
            ExpressionListNode a = this;
            ExpressionListNode b = (ExpressionListNode) obj;

            // List.equals compares the children pairwise in order using each child's own equals,
            // so the same nodes in a different order are unequal.
            if (a.expressionList != null && b.expressionList != null) {
                boolean eq = a.expressionList.equals(b.expressionList);
                if (!eq) {
                    ExpressionContext.getLogger().log(3, "exp check fail A:" + a, null);
                    ExpressionContext.getLogger().log(3, "exp check fail B:" + obj, null);
                }
                return eq;
            }
        }
        // Reached when obj is not an ExpressionListNode or either list is null; the fallback is
        // Object identity, so a node with a null list equals only itself.
        ExpressionContext.getLogger().log(3, "exp instance fail A:" + this, null);
        ExpressionContext.getLogger().log(3, "exp instance fail B:" + obj, null);
        return super.equals(obj);
    }
}
