/*
 * Builds a string by concatenating literal sections and evaluated expression sections in insertion
 * order, as for text with embedded expressions. Sections are added through the two append methods
 * and cleared with reset.
 */
package com.lorrezo.android.mist.core.expression;

import android.util.Log;

import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.ArrayList;
import java.util.List;

public class HybridExpressionStringNode implements ExpressionNode {
    /**
     * Literal string sections mixed with expression nodes, in order.
     */
    List<Object> sections;

    public void appendStringSection(String section) {
        if (sections == null) {
            sections = new ArrayList<Object>();
        }
        sections.add(section);
    }

    public void appendExpresionNode(ExpressionNode node) {
        if (sections == null) {
            sections = new ArrayList<Object>();
        }
        sections.add(node);
    }

    public void reset() {
        sections = null;
    }

    @Override
    public Value compute(ExpressionContext context) {
        // No sections yields the NULL value rather than an empty string.
        if (sections == null || sections.isEmpty()) {
            return Value.NULL;
        }

        StringBuilder result = new StringBuilder();
        for (Object item : sections) {
            if (item instanceof String) {
                result.append((String) item);
            } else if (item instanceof ExpressionNode) {
                Value value = ((ExpressionNode) item).compute(context);
                // A node that returns null is logged and contributes nothing. For example, "a",
                // then a null-returning node, then "b" gives "ab".
                if (value != null) {
                    result.append(TemplateExpressionUtil.valueToString(value));
                } else {
                    ExpressionContext.getLogger().log(Log.WARN, "expression result is null! exp:" + item, null);
                }
            } else {
                // Unreachable through the append methods, but any other object would be appended
                // through its string form.
                result.append(item);
            }
        }

        return new Value(result.toString());
    }

    /**
     * Joins sections with ", " for debugging. For example, "Hi " followed by the node name gives
     * "Hi , name".
     */
    @Override
    public String toString() {
        if (sections == null || sections.isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (Object item : sections) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(String.valueOf(item));
        }

        return result.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Nodes are equal when their section lists are equal; a node with no sections equals only
        // itself.
        if (obj instanceof HybridExpressionStringNode) {
            HybridExpressionStringNode expNode = (HybridExpressionStringNode)obj;
            return this.sections != null ? this.sections.equals(expNode.sections) : super.equals(obj);
        } else {
            return super.equals(obj);
        }
    }
}
