/*
 * Holds the result of laying out a piece of text: an Android Layout, its pixel width and height,
 * its line count and a scale factor. It exposes these values to template expressions through one
 * shared Visitor. A property read returns width or height divided by scale, or the line count. A
 * call to getLineEnd evaluates its argument expressions and defers to the instance method. Any
 * other name falls through to the FunctionExecutor base handling.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.text.Layout;
import android.text.TextUtils;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.ExpressionVisitible;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.List;

public class TextMeasureResult implements ExpressionVisitible {

    /**
     * One stateless Visitor is shared by every result, because invoke reads all data from the
     * object passed to it.
     */
    private static final FunctionExecutor visitor = new Visitor();
    Layout layout;
    int lines;
    float width;
    float height;
    /**
     * Divisor applied to width and height when expressions read them; for example, width 300 with
     * scale 3 reads as 100.
     */
    float scale;

    public static TextMeasureResult create(Layout layout, float width, float height, float scale) {
        TextMeasureResult result = new TextMeasureResult();
        result.layout = layout;
        result.width = width;
        result.height = height;
        // The line count is captured once at creation, so layout must be non-null here.
        result.lines = layout.getLineCount();
        result.scale = scale;
        return result;
    }

    /**
     * Returns the offset of the last character on the line, which is the end offset minus one.
     * When visible is true it uses Layout's visible end, which leaves out trailing whitespace. Any
     * line at or past the line count yields -1. For example, a line whose end offset is 10 returns
     * 9.
     */
    public int getLineEnd(int line, boolean visible) {
        if (visible) {
            if (line < layout.getLineCount()) {
                return layout.getLineVisibleEnd(line) - 1;
            }
        } else {
            if (line < layout.getLineCount()) {
                return layout.getLineEnd(line) - 1;
            }
        }
        return -1;
    }

    @Override
    public FunctionExecutor getVisitor() {
        return visitor;
    }

    public static class Visitor extends FunctionExecutor {

        private Visitor() {}

        @Override
        public Value invoke(ExpressionContext context, Object obj, String name, boolean valueVisit,
                            ExpressionListNode pList, boolean safeVisit) {
            TextMeasureResult result = (TextMeasureResult) obj;
            // valueVisit separates property reads such as width from method calls such as
            // getLineEnd.
            if (valueVisit) {
                if (TextUtils.equals("width", name)) {
                    return new Value(Float.valueOf(result.width / result.scale));
                }
                if (TextUtils.equals("height", name)) {
                    return new Value(Float.valueOf(result.height / result.scale));
                }
                if (TextUtils.equals("lines", name)) {
                    return new Value(Integer.valueOf(result.lines));
                }
            } else {
                if (TextUtils.equals("getLineEnd", name)) {
                    return invokeGetLineEnd(result, context, pList);
                }
            }
            return super.invoke(context, obj, name, valueVisit, pList, safeVisit);
        }

        Value invokeGetLineEnd(TextMeasureResult result, ExpressionContext context,
                               ExpressionListNode pList) {
            // With no arguments, or with a negative or non-numeric first argument, the call
            // returns the full text length instead of a line end.
            int length = result.layout.getText().length();
            int line = -1;
            List<ExpressionNode> pListExpressionList =
                    pList == null ? null : pList.getExpressionList();
            if (pListExpressionList == null || pListExpressionList.isEmpty()) {
                return new Value(Integer.valueOf(length));
            } else {
                Object value = TemplateExpressionUtil.computeExpression(
                        pListExpressionList.get(0), context);
                int objLine = value instanceof Number ? ((Number) value).intValue() : -1;
                line = objLine >= 0 ? objLine : -1;
                if (line < 0) {
                    return new Value(Integer.valueOf(length));
                }
                // The optional second argument is judged by expression truthiness and chooses the
                // visible end over the full end.
                boolean visible = false;
                if (pListExpressionList.size() > 1) {
                    Object valueObj = TemplateExpressionUtil.computeExpression(
                            pListExpressionList.get(1), context);
                    visible = ExpressionUtils.booleanResult(valueObj);
                }
                return new Value(Integer.valueOf(result.getLineEnd(line, visible)));
            }
        }
    }

}
