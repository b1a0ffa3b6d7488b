/*
 * Adapts a mist DisplayNode to the render-node tree: layout bounds from the render side are copied
 * into it, registered events are parsed into it, and event details are built through it. Teardown
 * destroys the DisplayNode before the base node.
 */
package me.ele.dynamic.mistx.render.addon;

import android.graphics.RectF;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.dynamic.mistx.FlatValue;

import me.ele.dynamic.mistx.AndroidMistRender;
import me.ele.dynamic.mistx.render.RenderNode;

public class DisplayNodeRenderNode extends RenderNode {
    public DisplayNodeRenderNode(AndroidMistRender mistRender, int id, DisplayNode internalNode) {
        super(mistRender, id);
        this.internalNode = internalNode;
        // The DisplayNode gets this render node as its template event delegate, and the base
        // delegateNode points back at it, linking the two both ways.
        this.internalNode.setTemplateEventDelegate(this);
        this.delegateNode = this.internalNode;
    }

    protected final DisplayNode internalNode;

    public DisplayNode getInternalNode() {
        return internalNode;
    }

    @Override
    public Object key() {
        return internalNode.viewTypeKey();
    }

    @Override
    public void destroy() {
        internalNode.destroy();
        super.destroy();
    }

    @Override
    public RectF readNodeBoundsF(RectF result) {
        RectF selfBounds = super.readNodeBoundsF(result);

        // Each bound is divided by sDensity before being written to the DisplayNode, e.g. a width
        // of 300 with sDensity 3.0 is stored as 100.
        float scale = sDensity;
        float dst[] = new float[]{
                selfBounds.left / scale,
                selfBounds.top / scale,
                selfBounds.width() / scale,
                selfBounds.height() / scale,
                0, 0, 0, 0, 1, 0, 0};
        DisplayNode.fillLayoutResultInternal(internalNode, dst);

        // The base bounds are returned unscaled; only the copy written into the DisplayNode is
        // divided.
        return selfBounds;
    }


    @Override
    public void updateEvents(FlatValue lastEvents) {
        super.updateEvents(lastEvents);
        // Each registered event key is parsed again with an empty TemplateObject against the
        // item's live expression context.
        for (String eventKey : getRegisteredEvents()) {
            DisplayNode.NODE_EVENT_PARSER.parse(eventKey, new TemplateObject(), getInternalNode(), getMistContext().getMistItem().getExpressionContext());
        }
    }

    @Override
    public TemplateObject createEventDetail(String eventKey) {
        MistContext mistContext = getMistContext();
        // The event receives a snapshot of the expression context rather than the live one.
        ExpressionContext expressionContext = mistContext.getMistItem().getExpressionContext().snapshot();
        NodeEvent nodeEvent = NodeEvent.builder(mistContext)
                .setExpressionContext(expressionContext)
                .setNode(internalNode)
                .setView(getViewReference())
                .setEventObject(new TemplateObject())
                .create(eventKey);
        return internalNode.createEventDetail(nodeEvent);
    }
}
