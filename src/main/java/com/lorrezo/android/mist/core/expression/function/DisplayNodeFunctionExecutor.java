/*
 * Runs expression calls whose target is a DisplayNode. Field reads return layout data such as
 * size, edges, visibility and tree links, and method calls change the node's flex LayoutResult in
 * place. Each node's position is relative to its parent, so absolute and relative offsets are
 * found by adding positions up the parent chain. Alignment finds the nearest shared ancestor,
 * measures both nodes against it and shifts only the node's own position. Setter and alignment
 * calls return the node itself, and convertPoint returns a PointF.
 */
package com.lorrezo.android.mist.core.expression.function;

import android.graphics.PointF;
import android.text.TextUtils;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.LayoutResult;
import com.lorrezo.android.mist.util.FlexParseUtil;

import java.util.ArrayList;
import java.util.List;

public class DisplayNodeFunctionExecutor extends FunctionExecutor{
    /**
     * Codes returned by parseAlignment; ALIGN_LEFT is also the fallback for missing or unknown
     * text.
     */
    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_TOP = 1;
    private static final int ALIGN_RIGHT = 2;
    private static final int ALIGN_BOTTOM = 3;
    private static final int ALIGN_CENTER = 4;

    /**
     * With START ("align") the node's edge meets the anchor's same edge from inside; with END
     * ("beside") the node sits outside the anchor on the named side.
     */
    private static final int ALIGN_START = 0;
    private static final int ALIGN_END = 1;

    @Override
    public Value invoke(ExpressionContext context, Object target, String method, boolean isField, ExpressionListNode args) {
        // The target is cast without a check, so a target that is not a DisplayNode throws
        // ClassCastException.
        if (isField){
            return getNodeProperty((DisplayNode)target,method);
        }else {
            return applyLayoutOperation(context,(DisplayNode)target,method,args);
        }
    }

    /**
     * Numbers convert directly, and other values are parsed as a dimension whose unit is dropped.
     * For example, 12 gives 12f, and null or a null payload gives def, so an unusable argument
     * leaves the current value.
     */
    private float resolveFloat(Value value,float def){
        if (value != null && value.value != null){
            if (value.value instanceof Number){
                return ((Number)value.value).floatValue();
            }else {
                FlexDimension dimension = FlexParseUtil.parseDimension(String.valueOf(value.value),new FlexDimension(def, 1));
                return dimension.value;
            }
        }
        return def;
    }

    private Value applyLayoutOperation(ExpressionContext context,DisplayNode node,String method,ExpressionListNode args){
        // With no arguments nothing changes and VOID is returned instead of the node.
        if (args == null || args.getExpressionList() == null){
            return Value.VOID;
        }
        if (args.getExpressionList().size() < 1){
            return Value.VOID;
        }
        // The LayoutResult is mutated in place; no new layout pass is started here.
        LayoutResult layoutResult = node.getFlexNode().getLayoutResult();
        // The first argument is computed once before the switch, and every case reuses it.
        Value firstArg = ((ExpressionNode) args.getExpressionList().get(0)).compute(context);

        switch (method){
            case "setWidth":{
                // size[0] holds the width and size[1] the height.
                layoutResult.size[0] = resolveFloat(firstArg,layoutResult.size[0]);
            }
            break;
            case "setHeight":{
                layoutResult.size[1] = resolveFloat(firstArg,layoutResult.size[1]);
            }
            break;
            case "setTop":{
                layoutResult.setTop(resolveFloat(firstArg,layoutResult.getTop()));
            }
            break;
            case "setLeft":{
                layoutResult.setLeft(resolveFloat(firstArg,layoutResult.getLeft()));
            }
            break;
            case "setRight":{
                layoutResult.setRight(resolveFloat(firstArg,layoutResult.getRight()));
            }
            break;
            case "setBottom":{
                layoutResult.setBottom(resolveFloat(firstArg,layoutResult.getBottom()));
            }
            break;
            case "setVisible":{
                // The argument is turned into a boolean by ExpressionUtils.booleanValue.
                layoutResult.visible = ExpressionUtils.booleanValue(firstArg);
            }
            break;
            case "beside":{
                // If the anchor is not a DisplayNode or no alignment is given, nothing moves, but
                // the node is still returned.
                if (args.getExpressionList().size() > 1 && firstArg != null && firstArg.value instanceof DisplayNode) {
                    Value value = ((ExpressionNode) args.getExpressionList().get(1)).compute(context);
                    // A non-string or missing alignment becomes ALIGN_LEFT.
                    int align = parseAlignment(value != null && value.value instanceof String ? (String)value.value : null);
                    alignNode(node,(DisplayNode) firstArg.value,ALIGN_END,align);
                }
            }
            break;
            case "offset":{
                // Unlike the other setters, offset returns VOID when given too few arguments.
                if (args.getExpressionList().size() < 2){
                    return Value.VOID;
                }
                // Arguments that cannot be resolved count as 0. For example, offset(10,-5) moves a
                // position of (20,30) to (30,25).
                float x = resolveFloat(firstArg,0);
                Value secondArg = ((ExpressionNode) args.getExpressionList().get(1)).compute(context);
                float y = resolveFloat(secondArg,0);

                layoutResult.position[0] += x;
                layoutResult.position[1] += y;
            }
            break;
            case "align":{
                if (args.getExpressionList().size() > 1 && firstArg != null && firstArg.value instanceof DisplayNode) {
                    Value value = ((ExpressionNode) args.getExpressionList().get(1)).compute(context);
                    int align = parseAlignment(value != null && value.value instanceof String ? (String)value.value : null);
                    alignNode(node,(DisplayNode) firstArg.value,ALIGN_START,align);
                }
            }
            break;
            // Maps a point from this node's space into the space of the node given first. For
            // example, with this node at absolute (40,50), the target at (10,20) and point (5,5),
            // the result is (35,35).
            case "convertPoint":{
                //first argument node
                DisplayNode to = null;
                if (firstArg != null){
                    to = (DisplayNode)firstArg.value;
                }
                //second argument point, default is (0,0)
                PointF point = null;
                if (args.getExpressionList().size() > 1){
                    // firstArg is reused to hold the second argument, the point.
                    firstArg = ((ExpressionNode) args.getExpressionList().get(1)).compute(context);
                    if (firstArg != null && firstArg.value instanceof PointF){
                        point = (PointF) firstArg.value;
                    }
                }
                // A null end makes the sum run up to and include the root.
                float[] offset = accumulatePosition(node,null);
                if (point == null){
                    point = new PointF(0,0);
                }

                if (to == null){
                    // With no target node the point comes back unconverted, and it is (0,0) if no
                    // point was given.
                    return new Value(point);
                }else {
                    float[] to_off = accumulatePosition(to,null);
                    float x = offset[0] + point.x - to_off[0];
                    float y = offset[1] + point.y - to_off[1];

                    return new Value(new PointF(x,y));
                }
            }
            default:
            break;
        }
        // Setters, the alignment calls and unknown method names all return the node.
        return new Value(node);
    }

    /**
     * Reads a property by key and returns Value.NULL for any unknown key.
     */
    private Value getNodeProperty(DisplayNode node,String key){
        switch (key){
            case "visible":
                return new Value(node.getFlexNode().getLayoutResult().visible);
            case "parent":
                return new Value(node.getParentNode());
            case "children":
                return new Value(node.getSubNodes());
            case "index":
                // A root node gives NULL, and a node missing from its parent's list gives -1 from
                // indexOf.
                return node.getParentNode() == null ? Value.NULL : new Value(node.getParentNode().getSubNodes().indexOf(node));
            case "position":{
                LayoutResult result = node.getFlexNode().getLayoutResult();
                return new Value(new PointF(result.position[0],result.position[1]));
            }
            case "center":{
                LayoutResult result = node.getFlexNode().getLayoutResult();
                // The centre is the position plus half the size, so it is expressed in the
                // parent's coordinates.
                return new Value(new PointF(result.position[0] + result.size[0]/2,result.position[1] + result.size[1]/2));
            }
            case "top":
                return new Value(node.getFlexNode().getLayoutResult().getTop());
            case "left":
                return new Value(node.getFlexNode().getLayoutResult().getLeft());
            case "right":
                return new Value(node.getFlexNode().getLayoutResult().getRight());
            case "bottom":
                return new Value(node.getFlexNode().getLayoutResult().getBottom());
            case "width":
                return new Value(node.getFlexNode().getLayoutResult().size[0]);
            case "height":
                return new Value(node.getFlexNode().getLayoutResult().size[1]);
            case "lines":
                return new Value(node.getFlexNode().getLayoutResult().lines);
            case "line":
                return new Value(node.getFlexNode().getLayoutResult().line);
            // Counts the children whose layout is visible, and null or empty children give 0.
            case "visibleCount":{
                List<DisplayNode> subNodes = node.getSubNodes();
                if (subNodes == null || subNodes.isEmpty()){
                    return new Value(0);
                }else {
                    int count = 0;
                    for (DisplayNode subNode:subNodes){
                        count += subNode.getFlexNode().getLayoutResult().visible ? 1:0;
                    }
                    return new Value(count);
                }
            }
            default:
            return Value.NULL;
        }
    }

    private int parseAlignment(String value){
        // Matching ignores case, so "Center" gives ALIGN_CENTER.
        if (TextUtils.isEmpty(value)){
            return ALIGN_LEFT;
        }
        switch (value.toLowerCase()){
            case "left":
                return ALIGN_LEFT;
            case "top":
                return ALIGN_TOP;
            case "right":
                return ALIGN_RIGHT;
            case "bottom":
                return ALIGN_BOTTOM;
            case "center":
                return ALIGN_CENTER;
            default:
            return ALIGN_LEFT;
        }
    }

    /**
     * Both offsets are measured from the common ancestor, so x_offset and y_offset give the
     * distance from the node's origin to the anchor's origin in the same space. Adding them to the
     * node's own position moves only the node, because its parents stay put. For example, a node
     * offset (10,0) and an anchor offset (50,0) give x_offset 40, and with LEFT/START the node's x
     * grows by 40.
     */
    private void alignNode(DisplayNode node,DisplayNode anchor,int side,int align){
        //no common ancestor
        DisplayNode parent = findCommonAncestor(anchor,node);
        // If the nodes are the same or in separate trees, the node does not move.
        if (parent == null){
            return;
        }
        float[] node_offset = accumulatePosition(node,parent);
        float[] anchor_offset = accumulatePosition(anchor,parent);
        float x_offset = anchor_offset[0] - node_offset[0];
        float y_offset = anchor_offset[1] - node_offset[1];

        LayoutResult nRes = node.getFlexNode().getLayoutResult();
        LayoutResult aRes = anchor.getFlexNode().getLayoutResult();

        switch (align){
            // With START the node is centred inside the anchor on both axes; with END its origin
            // moves to the anchor's centre. For example, an anchor at (0,0) sized 100x40 and a
            // node sized 20x10 give (40,15) for START and (50,20) for END.
            case ALIGN_CENTER:{
                if (side == ALIGN_START){
                    float target_x = anchor_offset[0] + aRes.size[0]/2 - nRes.size[0]/2;
                    float target_y = anchor_offset[1] + aRes.size[1]/2 - nRes.size[1]/2;

                    nRes.position[0] += target_x - node_offset[0];
                    nRes.position[1] += target_y - node_offset[1];
                }else {
                    nRes.position[0] += x_offset + aRes.size[0]/2;
                    nRes.position[1] += y_offset + aRes.size[1]/2;
                }
            }
            break;
            case ALIGN_TOP:{
                // Only y changes. START lines up the top edges, and END puts the node's bottom
                // edge on the anchor's top.
                if (side == ALIGN_START){
                    nRes.position[1] += y_offset;
                }else {
                    nRes.position[1] += y_offset - nRes.size[1];
                }
            }
            break;
            case ALIGN_LEFT:{
                // Only x changes. START lines up the left edges, and END puts the node's right
                // edge on the anchor's left.
                if (side == ALIGN_START){
                    nRes.position[0] += x_offset;
                }else {
                    nRes.position[0] += x_offset - nRes.size[0];
                }
            }
            break;
            case ALIGN_RIGHT:{
                // START lines up the right edges, and END puts the node's left edge on the
                // anchor's right.
                if (side == ALIGN_START){
                    nRes.position[0] += x_offset + aRes.size[0] - nRes.size[0];
                }else {
                    nRes.position[0] += x_offset + aRes.size[0];
                }
            }
            break;
            case ALIGN_BOTTOM:{
                // START lines up the bottom edges, and END puts the node's top edge on the
                // anchor's bottom.
                if (side == ALIGN_START){
                    nRes.position[1] += y_offset + aRes.size[1] - nRes.size[1];
                }else {
                    nRes.position[1] += y_offset + aRes.size[1];
                }
            }
            break;
        }
    }


    /**
     * Builds a's chain, including a, then walks b upward, including b, so the first match is the
     * nearest shared ancestor. That match may be a or b itself when one contains the other. If a
     * and b are the same node, the result is null.
     */
    private DisplayNode findCommonAncestor(DisplayNode a,DisplayNode b){
        if (a == b){
            return null;
        }
        if (a == null || b == null){
            return null;
        }
        List<DisplayNode> a_path = new ArrayList<>();
        DisplayNode parent = a;
        do {
            a_path.add(parent);
            parent = parent.getParentNode();
        }while (parent != null);
        parent = b;
        do {
            for (DisplayNode node:a_path){
                if (parent == node){
                    //found
                    return parent;
                }
            }
            parent = parent.getParentNode();
        }while (parent != null);
        return null;
    }

    /**
     * Adds positions from the node upward and stops before end. For example, a node at (5,5)
     * inside a parent at (10,0) under a root at (0,0) gives (15,5) with a null end and (5,5) with
     * end set to the parent.
     */
    private float[] accumulatePosition(DisplayNode node,DisplayNode end){
        float[] ret = new float[]{0,0};
        DisplayNode parent = node;
        while (parent != null && parent != end) {
            LayoutResult result = parent.getFlexNode().getLayoutResult();
            ret[0] += result.position[0];
            ret[1] += result.position[1];
            parent = parent.getParentNode();
        }
        return ret;
    }
}
