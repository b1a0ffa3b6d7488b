/*
 * Renders display-node render nodes by asking each wrapped DisplayNode for its view type key,
 * reuse flag and new views, leaving the rest of the render flow to the base RenderPerformer.
 */
package me.ele.dynamic.mistx.render.addon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.container.BaseContainer;

import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;

public class DisplayNodeRenderPerformer extends RenderPerformer {
    public static DisplayNodeRenderPerformer INSTANCE = new DisplayNodeRenderPerformer();

    @Override
    public Object renderContent(Context context, RenderNode node, BaseContainer viewContainer) {
        return renderView(context, node, viewContainer, null);
    }

    @Override
    public View renderViewInternal(Context context, RenderNode node, ViewGroup parent, View reusable) {
        return super.renderViewInternal(context, node, parent, reusable);
    }

    @Override
    public Object renderViewType(RenderNode node) {
        // The type key is the same value that DisplayNodeRenderNode.key returns for the node.
        return ((DisplayNodeRenderNode) node).getInternalNode().viewTypeKey();
    }

    @Override
    public View create(Context context, RenderNode node) {
        // Every cast in this class assumes a DisplayNodeRenderNode or subclass; any other node
        // fails with ClassCastException.
        return ((DisplayNodeRenderNode) node).getInternalNode().create(context);
    }

    @Override
    protected boolean isReusable(RenderNode node) {
        return ((DisplayNodeRenderNode) node).getInternalNode().isReusable();
    }
}
