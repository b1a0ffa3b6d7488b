/*
 * Maps four style properties onto a progress node and hands them to a MistProgressView when the
 * view is bound. The style parser provider answers only for "percent", "shape", "stroke-width" and
 * "active-color", and sends each to one shared static parser that switches on the name and clamps
 * or validates the value into the node's fields. getView then copies those fields onto the view
 * and calls setup() last, after shape and stroke width are set, so the drawing rectangle is
 * computed from the new values.
 */
package com.lorrezo.android.mist.flex.node.progress;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.util.FlexParseUtil;

public class DisplayProgressNode extends DisplayNode {
    /**
     * Fallback track color, used as the initial active color and as the default when a color
     * string cannot be read.
     */
    public static final int DEFAULT_ACT_COLOR = Color.rgb(9, 187, 7);

    private float percent = 0f;
    private Shape shape = Shape.Rectangle;
    private float strokeWidth = 6f;
    private int activeColor = DEFAULT_ACT_COLOR;

    /**
     * The anonymous provider reads the static attributeParser field only when it is called, not
     * when it is built, so declaring the parser below it causes no problem once the class is
     * initialized.
     */
    private static final AttributeParserProvider attributeParserProvider = new AttributeParserProvider() {
        @Override
        public AttributeParser getAttributeParser(String propName) {
            if ("percent".equals(propName) ||
                    "shape".equals(propName) ||
                    "stroke-width".equals(propName) ||
                    "active-color".equals(propName)) {
                return attributeParser;
            }
            // A null result means this node does not handle the property.
            return null;
        }
    };

    private static final AttributeParser<DisplayProgressNode> attributeParser = new AttributeParser<DisplayProgressNode>() {
        @Override
        public void parse(String propName, Object propData, DisplayProgressNode node) {
            switch (propName) {
                case "percent":
                    applyPercent(propData, node);
                    break;
                case "shape":
                    applyShape(propData, node);
                    break;
                case "stroke-width":
                    applyStrokeWidth(propData, node);
                    break;
                case "active-color":
                    applyActiveColor(propData, node);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clamps to 0..100 whether the value is a Number or text. For example 150 becomes 100 and "-5"
     * becomes 0; text that is not a number parses to 0, and null resets to 0.
     */
    private static void applyPercent(Object propData, DisplayProgressNode node) {
        if (propData instanceof Number) {
            node.percent = Math.max(0, Math.min(100f, ((Number) propData).floatValue()));
        } else if (propData != null) {
            node.percent = Math.max(0, Math.min(100f, FlexParseUtil.parseNumber(String.valueOf(propData), 0)));
        } else {
            node.percent = 0;
        }
    }

    /**
     * Any value other than "rectangle" or "round", null included, leaves the current shape
     * unchanged.
     */
    private static void applyShape(Object propData, DisplayProgressNode node) {
        if ("rectangle".equals(propData)) {
            node.shape = Shape.Rectangle;
        } else if ("round".equals(propData)) {
            node.shape = Shape.Round;
        }
    }

    /**
     * Same clamp to 0..100 as percent, but null restores the default of 6 rather than 0. The value
     * is in dp and is scaled in getView.
     */
    private static void applyStrokeWidth(Object propData, DisplayProgressNode node) {
        if (propData instanceof Number) {
            node.strokeWidth = Math.max(0, Math.min(100f, ((Number) propData).floatValue()));
        } else if (propData != null) {
            node.strokeWidth = Math.max(0, Math.min(100f, FlexParseUtil.parseNumber(String.valueOf(propData), 0)));
        } else {
            node.strokeWidth = 6f;
        }
    }

    private static void applyActiveColor(Object propData, DisplayProgressNode node) {
        int color;
        // Only strings are accepted; DEFAULT_ACT_COLOR is passed as the default value for text
        // that cannot be parsed.
        if (propData instanceof String) {
            color = FlexParseUtil.getHtmlColor((String) propData, DEFAULT_ACT_COLOR, false);
        } else {
            // Non-string values leave the current color unchanged.
            return;
        }

        node.activeColor = color;
    }

    public DisplayProgressNode(MistContext mistContext) {
        super(mistContext, false);
    }

    @Override
    protected View createView(Context context) {
        return new MistProgressView(context);
    }

    @Override
    public View getView(Context context, ViewGroup viewGroup, View view) {
        MistProgressView progressView = (MistProgressView) super.getView(context, viewGroup, view);

        progressView.setPercent(percent);
        progressView.setActiveColor(activeColor);
        // Converts dp to pixels, e.g. 6 at density 3.0 gives 18.
        progressView.setStrokeWidth(Math.round(strokeWidth * density));
        progressView.setShape(shape);
        // Must come after setStrokeWidth and setShape, since setup() builds the drawing rectangle
        // from both.
        progressView.setup();

        return progressView;
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        return attributeParserProvider;
    }

    @Override
    public Object viewTypeKey() {
        // Every progress node returns the same class as its key.
        return MistProgressView.class;
    }
}
