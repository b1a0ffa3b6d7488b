/*
 * A RectF that template expressions can query: besides the inherited fields, it answers contains
 * and intersects calls through a shared static executor. The executor casts the target to RectF,
 * evaluates the argument expressions and returns a boolean Value. Every other name, and every
 * property access, goes to the base FunctionExecutor with fallback forced on.
 */
package com.lorrezo.android.mist.core.expression.vistible;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionVisitible;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.util.List;

public class MistRectF extends RectF implements ExpressionVisitible {

    private static  final FunctionExecutor VISITOR = new RectFunctionExecutor();

    public MistRectF() {
    }

    public MistRectF(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public MistRectF(RectF r) {
        super(r);
    }

    public MistRectF(Rect r) {
        super(r);
    }


    @Override
    public FunctionExecutor getVisitor() {
        return VISITOR;
    }

    public static class RectFunctionExecutor extends FunctionExecutor{

        private RectFunctionExecutor() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object target, String name, boolean property, ExpressionListNode parameterList, boolean fallback) {

            if (!property){
                if ("contains".equals(name)){
                    return new Value(containsPoint(context,(RectF) target,parameterList));
                }else if ("intersects".equals(name)){
                    return new Value(intersectsRect(context,(RectF) target,parameterList));
                }
            }

            // Property reads and any other method go to the generic executor; fallback is always
            // passed as true, whatever flag came in.
            return super.invoke(context, target, name, property, parameterList, true);
        }

        /**
         * Two forms: contains(x, y) with numbers, or contains(point) with a PointF. A non-number
         * coordinate counts as 0, so for the rect (0,0,10,10), contains(5, "a") checks (5,0) and
         * is true, because RectF includes the left and top edges but excludes the right and bottom
         * ones. Any other argument count gives false.
         */
        private boolean containsPoint(ExpressionContext context,RectF self,ExpressionListNode parameterList){
            if (parameterList == null || parameterList.getExpressionList() == null || parameterList.getExpressionList().isEmpty()){
                return false;
            }

            List<ExpressionNode>children = parameterList.getExpressionList();
            if (children.size() == 2){
                float x = 0;
                Object lX = TemplateExpressionUtil.computeExpression(children.get(0), context);
                if (lX instanceof Number){
                    x = ((Number) lX).floatValue();
                }
                float y = 0;
                Object lY = TemplateExpressionUtil.computeExpression(children.get(1), context);
                if (lY instanceof Number){
                    y = ((Number) lY).floatValue();
                }
                return self.contains(x,y);
            }else if (children.size() == 1){
                Object point = TemplateExpressionUtil.computeExpression(children.get(0),context);
                if (point instanceof PointF){
                    PointF pointF = (PointF) point;
                    return self.contains(pointF.x,pointF.y);
                }
            }

            return false;

        }

        /**
         * Takes exactly one RectF argument. RectF.intersects needs strictly overlapping areas, so
         * rects that only share an edge, like (0,0,10,10) and (10,0,20,10), give false. Any other
         * argument gives false.
         */
        private boolean intersectsRect(ExpressionContext context,RectF self,ExpressionListNode parameterList){
            if (parameterList == null || parameterList.getExpressionList() == null || parameterList.getExpressionList().isEmpty()){
                return false;
            }

            List<ExpressionNode>children = parameterList.getExpressionList();
            if (children.size() == 1){
                Object lRect = TemplateExpressionUtil.computeExpression(children.get(0), context);
                if (lRect instanceof  RectF){
                    RectF other = (RectF) lRect;
                    return self.intersects(other.left,other.top,other.right,other.bottom);
                }
            }

            return false;
        }
    }
}
