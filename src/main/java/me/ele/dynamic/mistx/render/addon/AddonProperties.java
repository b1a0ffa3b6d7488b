/*
 * Lets an addon node's stub claim each property as a style or an attribute before the generic
 * handling sees it, and after the generic apply has the stub write its attributes onto the view.
 */
package me.ele.dynamic.mistx.render.addon;

import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.addon.AddonNodeStub;
import com.lorrezo.android.mist.flex.node.addon.DisplayAddonNode;
import com.lorrezo.dynamic.mistx.Const;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

public class AddonProperties extends NodeProperties {
    public AddonProperties(RenderNode node) {
        super(node);
        // The cast requires an AddonRenderNode; the stub is cached once here for all later
        // property and apply calls.
        addonNode = ((AddonRenderNode) node).getInternalNode();
        nodeStub = addonNode.getNodeStub();
    }

    DisplayAddonNode addonNode;
    AddonNodeStub nodeStub;

    @Override
    protected boolean onHandlePropItem(String key, Const.Type type, Object value) {
        // handleAttribute runs only when handleStyle declines, and a key claimed by either never
        // reaches the parent handler.
        if (nodeStub.handleStyle(key, value) || nodeStub.handleAttribute(key, value)) {
            return true;
        }
        return super.onHandlePropItem(key, type, value);
    }

    @Override
    public void apply(View view, ViewGroup parent) {
        super.apply(view, parent);
        nodeStub.applyAttribute(view, addonNode);
    }
}
