/*
 * Defines the button node: a text node whose view is a MistButton and whose title is centred
 * horizontally and vertically by default. The style attributes "title" and "title-color" go to the
 * text node's text and font-colour parsers. Any other attribute name falls through to the text
 * node's own style parser provider.
 */
package com.lorrezo.android.mist.flex.node.button;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.text.DisplayTextNode;

import java.util.HashMap;
import java.util.Map;

/**
 * @see MistButton
 */
public class DisplayButtonNode extends DisplayTextNode {

    /**
     * One provider is shared by every button node. The local map is checked first, so its two
     * names win over the same names in the inherited provider.
     */
    private static AttributeParserProvider styleAttributeParserProvider =
            new AttributeParserProvider() {
                Map<String, AttributeParser<? extends DisplayNode>> parserMap =
                        new HashMap<String, AttributeParser<? extends DisplayNode>>() {
                            {
                                this.put("title", new DisplayTextNode.TextAttributeParser());
                                this.put("title-color", new DisplayTextNode.FontColorParser());
                            }
                        };

                @Override
                public AttributeParser getAttributeParser(String attributeName) {
                    AttributeParser attrParser = parserMap.get(attributeName);
                    if (attrParser != null) {
                        return attrParser;
                    }
                    return sTextNodeStyleParserProvider.getAttributeParser(attributeName);
                }
            };

    public DisplayButtonNode(MistContext context) {
        super(context);

        // These assignments come after super, so they replace whatever alignment the text node
        // constructor set.
        this.alignment = Gravity.CENTER_HORIZONTAL;
        this.alignmentVertical = Gravity.CENTER_VERTICAL;
    }

    @Override
    public Object viewTypeKey() {
        // The view type key is the same class that createView builds.
        return MistButton.class;
    }

    @Override
    protected View createView(Context context) {
        MistButton button = new MistButton(context);
        return button;
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        return styleAttributeParserProvider;
    }
}
