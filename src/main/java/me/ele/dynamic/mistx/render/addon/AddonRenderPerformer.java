/*
 * Performer for addon nodes in which every override just calls DisplayNodeRenderPerformer, so
 * addon views are created, typed and reused the same way display-node views are.
 */
package me.ele.dynamic.mistx.render.addon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.container.BaseContainer;

import me.ele.dynamic.mistx.render.RenderNode;

public class AddonRenderPerformer extends DisplayNodeRenderPerformer {
    /**
     * Shared instance; this class declares no fields of its own, so one object can serve every
     * addon node.
     */
    public static AddonRenderPerformer INSTANCE = new AddonRenderPerformer();

    @Override
    public Object renderContent(Context context, RenderNode node, BaseContainer viewContainer) {
        return super.renderContent(context, node, viewContainer);
    }

    @Override
    public View renderViewInternal(Context context, RenderNode node, ViewGroup parent, View reusable) {
        return super.renderViewInternal(context, node, parent, reusable);
    }

    @Override
    public Object renderViewType(RenderNode node) {
        return super.renderViewType(node);
    }

    @Override
    public View create(Context context, RenderNode node) {
        return super.create(context, node);
    }

    /**
     * Reuse is decided by the parent performer, which asks the wrapped node's isReusable.
     */
    @Override
    protected boolean isReusable(RenderNode node) {
        return super.isReusable(node);
    }
}
