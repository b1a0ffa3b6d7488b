/*
 * Node properties for stack nodes; they differ from the base class only in always reporting
 * rasterize support.
 */
package me.ele.dynamic.mistx.render.stack;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

public class StackProperties extends NodeProperties {

    public StackProperties(RenderNode node) {
        super(node);
    }

    @Override
    public boolean isRasterizeSupport() {
        return true;
    }

}
