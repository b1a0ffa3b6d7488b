/*
 * Base measurer for render nodes: createMeasurement picks a subclass by node type, and the
 * defaults here measure to zero size, use the height as baseline and do nothing after layout.
 */
package me.ele.dynamic.mistx.render;

import java.util.Map;

import me.ele.dynamic.mistx.render.edit.TextInputMeasurement;
import me.ele.dynamic.mistx.render.paging.PagingControlMeasurement;
import me.ele.dynamic.mistx.render.text.TextMeasurement;

public class Measurement {
    public static Measurement createMeasurement(RenderNode renderNode) {
        String type = renderNode.getType();
        Measurement measurement = null;
        // Text and button share TextMeasurement, and any other unlisted type yields null, so
        // callers must handle a node that has no measurer.
        if ("text".equals(type) || "button".equals(type)) {
            measurement = new TextMeasurement(renderNode);
        } else if ("text-input".equals(type)) {
            measurement = new TextInputMeasurement();
        } else if ("paging-control".equals(type)) {
            measurement = new PagingControlMeasurement();
        }
        return measurement;
    }

    public void prepare(RenderNode node) {
        NodeProperties props = node.getProps();
        if (props != null) {
            // Forwards the node's raw property map to the deprecated map overload, which
            // subclasses can override; a node without props is skipped.
            this.prepare(props.getRaw());
        }
    }

    public float[] measure(float width, float height) {
        return new float[]{0f, 0f};
    }

    public float baseline(float width, float height) {
        return height;
    }

    public void postLayout(RenderNode node, float[] result) {
    }

    @Deprecated
    public void prepare(Map<String, String> nodes) {
    }
}
