/*
 * Maps expression-language calls onto an Android View: invoke sends calls made as functions
 * (fromCache false) to setViewProperty and property reads (fromCache true) to getViewProperty.
 * Expression values are in density-independent units, so the setters multiply by the display
 * density and the getters divide by it. That density is fetched through the context's default
 * target, which must be an ItemController. Position members treat MistContainerView.LayoutParams
 * as absolute left/top/right/bottom edges and MarginLayoutParams as margins. Names that neither
 * switch handles go to FunctionExecutor.invoke.
 */
package com.lorrezo.android.mist.core.expression.function;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.vistible.ColorApi;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.text.MutableForegroundColorSpan;
import com.lorrezo.android.mist.util.FlexParseUtil;

import java.util.List;

public class ViewFunctionExecutor extends FunctionExecutor {

    /**
     * Fallback point of (0, 0) used by setPivot and setTranslation when their argument is not a
     * PointF; both cases only read its x and y.
     */
    public static final PointF ZERO_POINT = new PointF();

    /**
     * The fromCache flag picks the direction: false runs a function call that may change the view,
     * true reads a property; each branch passes the same flag on to the superclass for names it
     * does not handle.
     */
    @Override
    public Value invoke(ExpressionContext context, Object target, String name, boolean fromCache, ExpressionListNode
            functionNode) {
        // The target must be a View; any other object makes this cast throw ClassCastException.
        final View view = (View) target;

        if (!fromCache) {
            return setViewProperty(context, view, name, functionNode);
        } else {
            return getViewProperty(context, view, name);
        }
    }

    /**
     * Fills the one-slot out array ret with the evaluated first argument and returns true. It
     * returns false, leaving ret untouched, for a null node, a null or empty argument list, a null
     * result, or a result whose payload is null. Later arguments are never evaluated, so
     * expressions in them have no effect.
     */
    private boolean computeFirstArgument(ExpressionContext context, ExpressionListNode functionNode, Value[] ret) {
        final List<ExpressionNode> argsNodes = functionNode == null ? null : functionNode.getExpressionList();
        /* 如果没有参数，直接返回 */
        if (argsNodes == null || argsNodes.isEmpty()) {
            return false;
        }
        /* 计算取第一位参数 */
        final ExpressionNode argNode = argsNodes.get(0);
        final Value arg = argNode.compute(context);
        /* 无有效结果则直接返回 */
        if (arg == null || arg.value == null) {
            return false;
        }
        /* 暂时只取第一位参数 */
        ret[0] = arg;
        return true;
    }

    /**
     * Handles function-style calls. A setter evaluates to its own view, which is why ret starts as
     * a Value wrapping the view and is returned unchanged when the argument is missing. Density
     * and layout params are read before the switch, so every name, including ones passed to the
     * superclass, needs an ItemController default target.
     */
    private Value setViewProperty(ExpressionContext context, View view, String name, ExpressionListNode functionNode) {
        Value ret = new Value(view);
        /* 获取屏幕密度系数 */
        float density = ((ItemController)context.getDefaultTarget()).getMistItem().getMistContext().getDisplayInfo().getDensity();
        /* 布局参数 */
        ViewGroup.LayoutParams lps = view.getLayoutParams();
        switch (name) {
            // Scrolls only ScrollView and HorizontalScrollView; other views go straight to the
            // superclass. A missing argument returns the view without calling super. After
            // scrolling, super is still invoked and its result becomes the return value. Example:
            // offset (10, 20.5) at density 2 scrolls to (20, 41).
            case "setContentOffset": {
                if (!(view instanceof ScrollView) && !(view instanceof HorizontalScrollView)) {
                    return super.invoke(context, view, name, false, functionNode);
                }
                /* 获取参数 */
                Value[] left = new Value[1];
                if (!computeFirstArgument(context, functionNode, left)) {
                    return ret;
                }

                final Value contentOffset = left[0];
                // A non-PointF argument is not scrolled and is handed to the superclass instead.
                if (contentOffset == null || !(contentOffset.value instanceof PointF)) {
                    return super.invoke(context, view, name, false, functionNode);
                }

                PointF offset = (PointF) contentOffset.value;
                view.scrollTo(Math.round(offset.x * density), Math.round(offset.y * density));
                ret = super.invoke(context, view, name, false, functionNode);
                break;
            }
            // On a view that is not a TextView this does nothing and still returns the view.
            case "setTextColor": {
                if (!(view instanceof TextView)) {
                    break;
                }

                /* 获取第一个参数 */
                Value[] vc = new Value[1];
                if (!computeFirstArgument(context, functionNode, vc)) {
                    return ret;
                }
                // A color may be a Number used as a color int, a String parsed by
                // FlexParseUtil.getHtmlColor, or a ColorApi.MistColor; any other type leaves color
                // null.
                Integer color = null;
                Object arg = vc[0].value;
                if (arg instanceof Number) {
                    color = ((Number) arg).intValue();
                } else if (arg instanceof String) {
                    color = FlexParseUtil.getHtmlColor((String) arg);
                } else if (arg instanceof ColorApi.MistColor) {
                    color = ((ColorApi.MistColor) arg).value();
                }

                // An unrecognised type or a string that cannot be parsed changes nothing.
                if (null == color) {
                    break;
                }

                TextView textView = (TextView) view;
                textView.setTextColor(color);
                // Besides the base color, every MutableForegroundColorSpan in the text gets the
                // same color through setMutableColor. Only text that is exactly a SpannedString is
                // scanned; other CharSequence types get just the base color.
                CharSequence text= textView.getText();
                if (text instanceof SpannedString){
                    SpannedString spannedString =  (SpannedString) text;
                    Object[] spans = spannedString.getSpans(0,text.length(),Object.class);
                   for (Object span : spans) {
                       if (span instanceof MutableForegroundColorSpan){
                           ((MutableForegroundColorSpan)span).setMutableColor(color);
                       }
                   }
                }
                break;
            }
            // A Number is scaled by density. Any other type keeps the current lps.width, so the
            // call still rewrites the same value and requests layout.
            case "setWidth": {
                /* 获取第一个参数 */
                Value[] vc = new Value[1];
                if (!computeFirstArgument(context, functionNode, vc)) {
                    return ret;
                }

                float width = 0;
                final Value argw = vc[0];
                if (argw.value instanceof Number) {
                    width = ((Number) argw.value).floatValue() * density;
                } else {
                    width = lps.width;
                }

                // For container params the left edge stays fixed and right moves to match.
                // Example: density 2, setWidth(50.3) gives 100.6, which rounds to 101, so right =
                // left + 101.
                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    clp.right = clp.left + Math.round(width);
                }
                // lps.width is updated for every params type, the container one included, and
                // requestLayout makes the new size take effect.
                lps.width = Math.round(width);
                view.requestLayout();
                break;
            }
            // Mirror of setWidth on the vertical axis: a non-Number keeps lps.height, and
            // container params keep top fixed while bottom follows.
            case "setHeight": {
                /* 获取第一个参数 */
                Value[] vc = new Value[1];
                if (!computeFirstArgument(context, functionNode, vc)) {
                    return ret;
                }

                float height = 0;
                final Value argw = vc[0];
                if (argw.value instanceof Number) {
                    height = ((Number) argw.value).floatValue() * density;
                } else {
                    height = lps.height;
                }

                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    clp.bottom = clp.top + Math.round(height);
                }
                lps.height = Math.round(height);
                view.requestLayout();
                break;
            }
            // Unlike setWidth, a non-Number argument is not ignored: left falls back to 0 and the
            // view moves to the left edge.
            case "setLeft": {                                                           // : (Float) => ()
                /* 获取第一个参数 */
                Value[] vc = new Value[1];
                if (!computeFirstArgument(context, functionNode, vc)) {
                    return ret;
                }

                /* 设置布局 */
                float left = 0;
                final Value arg = vc[0];
                if (arg.value instanceof Number) {
                    left = ((Number) arg.value).floatValue() * density;
                }

                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    // The width is read before left is overwritten, so the box keeps its size.
                    // Example: left 10, right 60 (width 50), setLeft(20) at density 2 gives left
                    // 40, right 90.
                    int w = clp.width();
                    clp.left = Math.round(left);
                    clp.right = Math.round(left + w);
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    mlps.leftMargin = Math.round(left);
                }
                view.requestLayout();
                break;
            }
            // Same pattern as setLeft on the vertical axis: the height is kept, and a non-Number
            // moves the view to top 0.
            case "setTop": {                                                            // : (Float) => ()
                /* 获取第一个参数 */
                Value[] vc = new Value[1];
                if (!computeFirstArgument(context, functionNode, vc)) {
                    return ret;
                }

                /* 设置布局 */
                float top = 0;
                final Value arg = vc[0];
                if (arg.value instanceof Number) {
                    top = ((Number) arg.value).floatValue() * density;
                }

                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    int h = clp.height();
                    clp.top = Math.round(top);
                    clp.bottom = Math.round(top + h);
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    mlps.topMargin = Math.round(top);
                }
                view.requestLayout();
                break;
            }
            // Anchors the right edge. For container params, left is recomputed as right minus the
            // preserved width, so setRight(100) at density 1 on a 30-wide box gives left 70, right
            // 100.
            case "setRight": {                                                          // : (Float) => ()
                /* 获取第一个参数 */
                Value[] vc = new Value[1];
                if (!computeFirstArgument(context, functionNode, vc)) {
                    return ret;
                }

                /* 设置布局 */
                float right = 0;
                final Value arg = vc[0];
                if (arg.value instanceof Number) {
                    right = ((Number) arg.value).floatValue() * density;
                }

                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    int w = clp.width();
                    clp.right = Math.round(right);
                    clp.left = Math.round(right - w);
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    mlps.rightMargin = Math.round(right);
                }
                view.requestLayout();
                break;
            }
            // Anchors the bottom edge; container params keep their height by moving top to bottom
            // minus height, and margin params set bottomMargin.
            case "setBottom": {                                                         // : (Float) => ()
                /* 获取第一个参数 */
                Value[] vc = new Value[1];
                if (!computeFirstArgument(context, functionNode, vc)) {
                    return ret;
                }

                /* 设置布局 */
                float bottom = 0;
                final Value arg = vc[0];
                if (arg.value instanceof Number) {
                    bottom = ((Number) arg.value).floatValue() * density;
                }

                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    int h = clp.height();
                    clp.bottom = Math.round(bottom);
                    clp.top = Math.round(bottom - h);
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    mlps.bottomMargin = Math.round(bottom);
                }
                view.requestLayout();
                break;
            }
            // Alpha is unitless, so density is not applied. A non-Number argument sets alpha to 0,
            // making the view fully transparent.
            case "setAlpha": {                                                          // : (Float) => ()
                /* 获取第一个参数 */
                Value[] left = new Value[1];
                if (!computeFirstArgument(context, functionNode, left)) {
                    return ret;
                }

                float alpha = 0;
                final Value arg = left[0];
                if (arg.value instanceof Number) {
                    alpha = ((Number) arg.value).floatValue();
                }
                view.setAlpha(alpha);
                break;
            }
            // The pivot is given in dp and converted to pixels; a non-PointF argument puts the
            // pivot at (0, 0).
            case "setPivot": {                                                          // : (PointF) => ()
                /* 获取第一个参数 */
                Value[] left = new Value[1];
                if (!computeFirstArgument(context, functionNode, left)) {
                    return ret;
                }

                /* set */
                PointF pivot;
                final Value arg = left[0];
                if (arg.value instanceof PointF) {
                    pivot = (PointF) arg.value;
                } else {
                    pivot = ZERO_POINT;
                }
                view.setPivotX(pivot.x * density);
                view.setPivotY(pivot.y * density);
                break;
            }
            // Translation is also dp scaled to pixels, e.g. (5, -2) at density 3 moves the view by
            // (15, -6) px; a non-PointF resets it to (0, 0).
            case "setTranslation": {                                                    // : (PointF) => ()
                /* 获取第一个参数 */
                Value[] left = new Value[1];
                if (!computeFirstArgument(context, functionNode, left)) {
                    return ret;
                }

                /* set */
                PointF translation;
                final Value arg = left[0];
                if (arg.value instanceof PointF) {
                    translation = (PointF) arg.value;
                } else {
                    translation = ZERO_POINT;
                }
                view.setTranslationX(translation.x * density);
                view.setTranslationY(translation.y * density);
                break;
            }
            // Scale factors are unitless, so density is not applied. A PointF sets each axis
            // separately and a Number sets both axes to the same value; any other type leaves the
            // scale unchanged.
            case "setScale": {                                                          // : (Float)/(PointF) => ()
                /* 获取第一个参数 */
                Value[] left = new Value[1];
                if (!computeFirstArgument(context, functionNode, left)) {
                    return ret;
                }

                /* set */
                final Value arg = left[0];
                if (arg.value instanceof PointF) {
                    PointF scale = (PointF) arg.value;
                    view.setScaleX(scale.x);
                    view.setScaleY(scale.y);
                } else if (arg.value instanceof Number) {
                    float scale = ((Number) arg.value).floatValue();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            }
            // View rotation is in degrees and is not density-scaled; a non-Number argument resets
            // it to 0.
            case "setRotation": {                                                          // : (Float) => ()
                /* 获取第一个参数 */
                Value[] left = new Value[1];
                if (!computeFirstArgument(context, functionNode, left)) {
                    return ret;
                }

                /* set */
                float rotation = 0;
                final Value arg = left[0];
                if (arg.value instanceof Number) {
                    rotation = ((Number) arg.value).floatValue();
                }
                view.setRotation(rotation);
                break;
            }
            // A query reached through the function path; it takes no argument and returns the
            // on-screen position in dp. Example: pixels (300, 600) at density 3 give PointF(100,
            // 200).
            case "getPositionOnScreen": {
                /* 获取View在屏幕上的位置 */
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                ret = new Value(new PointF(location[0] / density, location[1] / density));
                break;
            }
            // Uses the same three color forms as setTextColor but works on any View; an
            // unrecognised color leaves the background unchanged.
            case "setBackgroundColor": {
                /* 获取第一个参数 */
                Value[] vc = new Value[1];
                if (!computeFirstArgument(context, functionNode, vc)) {
                    return ret;
                }
                Integer color = null;
                Object arg = vc[0].value;
                if (arg instanceof Number) {
                    color = ((Number) arg).intValue();
                } else if (arg instanceof String) {
                    color = FlexParseUtil.getHtmlColor((String) arg);
                } else if (arg instanceof ColorApi.MistColor) {
                    color = ((ColorApi.MistColor) arg).value();
                }

                if (null != color) {
                    view.setBackgroundColor(color);
                }
                break;
            }
            // Unknown function names go to the superclass with the original argument list.
            default: {
                ret = super.invoke(context, view, name, false, functionNode);
                break;
            }
        }
        return ret;
    }

    /**
     * Handles property reads, which take no arguments. Pixel values in the layout params or view
     * are divided by density to give dp; alpha, scale and rotation are returned as they are.
     */
    private Value getViewProperty(ExpressionContext context, View view, String name) {
        Value ret;
        /* 获取屏幕密度系数 */
        float density = ((ItemController)context.getDefaultTarget()).getMistItem().getMistContext().getDisplayInfo().getDensity();
        /* 布局参数 */
        ViewGroup.LayoutParams lps = view.getLayoutParams();
        switch (name) {
            // Container params give the four stored edges. Margin params give left/top from the
            // margins and right/bottom from margin plus size. Any other params type, or none,
            // gives an all-zero RectF. Example: edges 30, 60, 330, 210 at density 3 give RectF(10,
            // 20, 110, 70).
            case "bounds": {                                                            // : (RectF)
                float l = 0;
                float t = 0;
                float r = 0;
                float b = 0;
                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    l = clp.left / density;
                    t = clp.top / density;
                    r = clp.right / density;
                    b = clp.bottom / density;
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    l = mlps.leftMargin / density;
                    t = mlps.topMargin / density;
                    r = (mlps.leftMargin + mlps.width) / density;
                    b = (mlps.topMargin + mlps.height) / density;
                }
                ret = new Value(new RectF(l, t, r, b));
                break;
            }
            case "width": {                                                             // : (Float)
                // Reads the raw lps.width, so at density 3 a 300 px width reports 100.
                ret = new Value(lps.width / density);
                break;
            }
            case "height": {                                                            // : (Float)
                ret = new Value(lps.height / density);
                break;
            }
            // The int pixel value divided by the float density gives a float, so 35 px at density
            // 2 yields 17.5, not 17.
            case "left": {                                                              // : (Float)
                int left = 0;
                if (lps instanceof MistContainerView.LayoutParams) {                     // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    left = clp.left;
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    left = mlps.leftMargin;
                }
                ret = new Value(left / density);
                break;
            }
            case "top": {                                                               // : (Float)
                int top = 0;
                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    top = clp.top;
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    top = mlps.topMargin;
                }
                ret = new Value(top / density);
                break;
            }
            // For margin params this returns rightMargin, matching what setRight writes there
            // rather than a right-edge coordinate.
            case "right": {                                                             // : (Float)
                int right = 0;
                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    right = clp.right;
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    right = mlps.rightMargin;
                }
                ret = new Value(right / density);
                break;
            }
            // Like right: the container bottom edge or, for margin params, bottomMargin; other
            // params types report 0.
            case "bottom": {                                                            // : (Float)
                int bottom = 0;
                if (lps instanceof MistContainerView.LayoutParams) {                    // MistContainerView.LayoutParams
                    MistContainerView.LayoutParams clp = (MistContainerView.LayoutParams) lps;
                    bottom = clp.bottom;
                } else if (lps instanceof ViewGroup.MarginLayoutParams) {               // MarginLayoutParams
                    ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                    bottom = mlps.bottomMargin;
                }
                ret = new Value(bottom / density);
                break;
            }
            // Alpha is returned unconverted as the view's 0 to 1 opacity.
            case "alpha": {                                                             // : (Float)
                float alpha = view.getAlpha();
                ret = new Value(alpha);
                break;
            }
            // Pivot is stored in pixels and returned in dp, the inverse of setPivot.
            case "pivot": {                                                             // : (PointF)
                float pivotx = view.getPivotX();
                float pivoty = view.getPivotY();
                ret = new Value(new PointF(pivotx / density, pivoty / density));
                break;
            }
            // Translation is converted back to dp, so a value set by setTranslation round-trips
            // apart from float rounding.
            case "translation": {                                                       // : (PointF)
                float tx = view.getTranslationX();
                float ty = view.getTranslationY();
                ret = new Value(new PointF(tx / density, ty / density));
                break;
            }
            // Scale factors have no unit, so no density division is done.
            case "scale": {                                                             // : (PointF)
                float sx = view.getScaleX();
                float sy = view.getScaleY();
                ret = new Value(new PointF(sx, sy));
                break;
            }
            case "rotation": {                                                          // : (Float)
                float rotation = view.getRotation();
                ret = new Value(rotation);
                break;
            }
            // Unhandled property names go to the superclass as reads, with fromCache true and no
            // argument node.
            default: {
                ret = super.invoke(context, view, name, true, null);
                break;
            }
        }
        return ret;
    }
}
