/*
 * Wraps a DisplayAddonNode built from the given stub class in a render node, keyed by the addon's
 * view type, and lets the stub release its view before the normal teardown runs.
 */
package me.ele.dynamic.mistx.render.addon;

import android.view.View;

import com.lorrezo.android.mist.flex.node.addon.AddonNodeStub;
import com.lorrezo.android.mist.flex.node.addon.DisplayAddonNode;

import me.ele.dynamic.mistx.AndroidMistRender;

public class AddonRenderNode extends DisplayNodeRenderNode {
    public AddonRenderNode(AndroidMistRender mistRender, int id, Class<? extends AddonNodeStub> addonClass) {
        super(mistRender, id, new DisplayAddonNode(mistRender.getMistContext(), addonClass));
    }

    @Override
    public DisplayAddonNode getInternalNode() {
        return (DisplayAddonNode) super.getInternalNode();
    }

    @Override
    public Object key() {
        return internalNode.viewTypeKey();
    }

    @Override
    public void destroy() {
        // release addon
        View view = getViewReference();
        // With no bound view there is nothing for the stub to release, so only the parent teardown
        // runs.
        if (view != null) {
            getInternalNode().getNodeStub().destroy(view);
        }
        super.destroy();
    }
}
