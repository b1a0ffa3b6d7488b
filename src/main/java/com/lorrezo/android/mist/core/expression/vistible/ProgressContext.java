/*
 * Wraps a progress view so template expressions can read its percent property and call setPercent.
 * The view is held weakly and may be missing from the start; in either case reads give 0 and
 * writes do nothing. A shared static executor dispatches on whether the access is a field or a
 * call, and hands other names to the base executor.
 */
package com.lorrezo.android.mist.core.expression.vistible;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionVisitible;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.flex.node.progress.MistProgressView;

import java.lang.ref.WeakReference;

public class ProgressContext implements ExpressionVisitible {

    private static final FunctionExecutor visitor = new ProgressContextExecutor();

    @Override
    public FunctionExecutor getVisitor() {
        return visitor;
    }

    /**
     * Null when constructed without a view; every accessor checks this along with a cleared
     * reference.
     */
    private WeakReference<MistProgressView> viewRef;

    public ProgressContext(MistProgressView progressView) {
        if (progressView != null) {
            this.viewRef = new WeakReference<>(progressView);
        }
    }

    public float getPercent() {
        if (viewRef == null || viewRef.get() == null) {
            return 0;
        }
        return viewRef.get().getPercent();
    }

    /**
     * The view check comes first, so the argument is not even evaluated when the view is gone.
     * Only a numeric first argument is applied, converted to float; extra arguments are ignored.
     */
    public void setPercent(ExpressionContext context, ExpressionListNode parameterListNode) {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }

        if (parameterListNode != null && parameterListNode.getExpressionList() != null && !parameterListNode.getExpressionList().isEmpty()) {
            ExpressionNode node = parameterListNode.getExpressionList().get(0);
            Value value = node.compute(context);
            if (value != null && value.value instanceof Number) {
                viewRef.get().setPercent(((Number) value.value).floatValue());
            }
        }
    }

    public static class ProgressContextExecutor extends FunctionExecutor {

        private ProgressContextExecutor() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object target, String methodName, boolean field, ExpressionListNode parameterListNode, boolean useInnerInAbsence) {
            ProgressContext progressContext = (ProgressContext) target;
            if (field) {
                if ("percent".equals(methodName)) {
                    return new Value(progressContext.getPercent());
                }
            } else {
                if ("setPercent".equals(methodName)) {
                    progressContext.setPercent(context, parameterListNode);
                    return Value.VOID;
                }
            }
            // Unmatched names, including setPercent read as a field or percent called as a method,
            // fall through to the generic executor with fallback on.
            return super.invoke(context, target, methodName, field, parameterListNode, true);
        }
    }

}
