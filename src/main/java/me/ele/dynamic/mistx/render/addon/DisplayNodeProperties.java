/*
 * Turns property items for a display-node render node into calls on the wrapped DisplayNode,
 * trying the generic handler, then a style parser provider, then the node's own attribute parser.
 * Applying runs the generic apply first and then has the DisplayNode work on the current view and
 * parent.
 */
package me.ele.dynamic.mistx.render.addon;

import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.dynamic.mistx.Const;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

public class DisplayNodeProperties extends NodeProperties {
    public DisplayNodeProperties(RenderNode node) {
        super(node);
        displayNode = ((DisplayNodeRenderNode) node).getInternalNode();
    }

    DisplayNode displayNode;

    @Override
    protected boolean onHandlePropItem(String key, Const.Type type, Object value) {
        // The generic handler always runs first, even for keys a parser later takes; its result is
        // kept only as the fallback return value.
        boolean rtn = super.onHandlePropItem(key, type, value);
        // try StyleAttributeParserProvider
        AttributeParserProvider styleAttributeParserProvider = displayNode.getStyleAttributeParserProvider();
        if (styleAttributeParserProvider != null) {
            AttributeParser attributeParser = styleAttributeParserProvider.getAttributeParser(key);
            if (attributeParser != null) {
                attributeParser.parse(key, value, displayNode);
                // A style parser match returns at once, so the node's own attribute parser is
                // never tried for that key.
                return true;
            }
        }
        // try AttributeParser
        {
            AttributeParser attributeParser = displayNode.getAttributeParser(key);
            if (attributeParser != null) {
                attributeParser.parse(key, value, displayNode);
                // rtn is set rather than returned, so the method ends here either way and reports
                // true if either the generic handler or this parser took the key.
                rtn = true;
            }

        }
        return rtn;
    }

    @Override
    public void apply(View view, ViewGroup parent) {
        super.apply(view, parent);
        displayNode.getView(view.getContext(), parent, view);
    }
}
