/*
 * Parses an inline style string such as "width: 10px; flex: 1" and applies each declaration to a
 * display node. It splits the text on semicolons and the first colon, handles "flex" and "display"
 * straight away, and collects the rest in a map. Keys in NodeStyleParser.sMultiAttrs are applied
 * first, then all other keys. Each key goes to the node's own inline-style parser provider, then
 * to the shared static table, and otherwise produces a warning in debug mode.
 */
package com.lorrezo.android.mist.flex.node;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.lorrezo.android.mist.flex.node.addon.DisplayAddonNode;
import com.lorrezo.android.mist.util.InlineFlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.Map;

public class NodeInlineStyleParser <T extends DisplayNode> implements AttributeParser<T> {


    /**
     * One shared table for all instances. Related keys reuse a parser class, but each key gets its
     * own instance. The "flex" and "display" entries are never reached from parse, which handles
     * both itself, but they stay known to getAttributeParser lookups.
     */
    static final Map<String, AttributeParser> sAttributeParserMap = new HashMap<String, AttributeParser>(64) {{

        put("position", new NodeStyleParser.PositionParser());
        put("flex", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
        put("display",AttributeParser.SKIPPED_ATTRIBUTE_PARSER);

        put("align-self", new LayoutFlexAlignParser());
        put("flex-basis", new NodeStyleParser.LayoutFlexBasisParser());
        put("flex-grow", new NodeStyleParser.LayoutFlexGrowParser());
        put("flex-shrink", new NodeStyleParser.LayoutFlexShrinkParser());
        for (String keyWidth : NodeStyleParser.BorderWidthParser.KEYS) {
            put(keyWidth, new NodeStyleParser.BorderWidthParser());
        }
        for (String keyRadius : NodeStyleParser.CornerRadiusParser.KEYS) {
            put(keyRadius, new NodeStyleParser.CornerRadiusParser());
        }
        for (String keyWidth : NodeStyleParser.BorderColorParser.KEYS) {
            put(keyWidth, new NodeStyleParser.BorderColorParser());
        }
        put("border-style", new NodeStyleParser.BorderStyleParser());
        put("box-shadow", new NodeStyleParser.BoxShadowParser());
        for (String keyWidth : NodeStyleParser.PositionDimensionParser.KEYS) {
            put(keyWidth, new NodeStyleParser.PositionDimensionParser());
        }
        for (String keyRadius : NodeStyleParser.CornerRadiusParser.KEYS_APPX) {
            put(keyRadius, new NodeStyleParser.CornerRadiusParser());
        }
        for (String keyMargin : NodeStyleParser.LayoutMarginParser.KEYS) {
            put(keyMargin, new NodeStyleParser.LayoutMarginParser());
        }
        for (String keyPadding : NodeStyleParser.LayoutPaddingParser.KEYS) {
            put(keyPadding, new NodeStyleParser.LayoutPaddingParser());
        }
        //background
        put("background-color", new NodeStyleParser.BackgroundColorParser());
        put("background", new NodeStyleParser.BackgroundParser());
        put("background-image", new NodeStyleParser.BackgroundParser());
        //opacity
        put("opacity", new NodeStyleParser.AlphaParser());

        for (String keySize : NodeStyleParser.LayoutSizeParser.KEYS) {
            put(keySize, new NodeStyleParser.LayoutSizeParser());
        }
        for (String keySize : NodeStyleParser.LayoutMaxSizeParser.KEYS) {
            put(keySize, new NodeStyleParser.LayoutMaxSizeParser());
        }
        for (String keySize : NodeStyleParser.LayoutMinSizeParser.KEYS) {
            put(keySize, new NodeStyleParser.LayoutMinSizeParser());
        }

        put("visibility", new NodeStyleParser.VisibilityParser());
    }};

    @Override
    public void parse(String name, Object value, T node) {
        // Null or an empty string leaves the node unchanged; any other object is turned into text
        // with String.valueOf.
        if (value == null || "".equals(value)) {
            return;
        }
        String styleTxt = String.valueOf(value);
        String[] groups = styleTxt.split(";");

        Map<String, Object> values = new ArrayMap<>();
        for (String group : groups) {
            // Everything after the first colon is kept as the value.
            String[] pair = group.split(":", 2);
            pair[0] = pair[0].trim();
            if (pair.length > 1) {
                pair[1] = pair[1].trim();
                // flex is applied at once during splitting, before any other declaration in the
                // string.
                if (TextUtils.equals("flex",pair[0])){
                    NodeStyleParser.FLEX_PARSER.parse("flex",pair[1],node);
                }else if(TextUtils.equals("display",pair[0])){
                    // Only the value "none" has an effect, setting display to 0; any other display
                    // value is ignored.
                    if("none".equals(pair[1])){
                        node.display = 0;
                    }
                }else{
                    // A repeated key keeps only its last value. The remaining keys are applied in
                    // the map's order, not necessarily their order in the string.
                    values.put(pair[0], pair[1]);
                }
            } else {
                // A declaration with no colon, or an empty segment between two semicolons, is
                // stored with an empty value and still passed to its parser.
                values.put(pair[0], "");
            }
        }
        // parse the keys listed in sMultiAttrs first
        for (String posKey : NodeStyleParser.sMultiAttrs) {
            if (!values.containsKey(posKey)) continue;
            parseAttribute(posKey, values.get(posKey), node);
        }

        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Skipped here because the loop above already applied it.
            if (NodeStyleParser.sMultiAttrs.contains(entry.getKey())) continue;
            parseAttribute(entry.getKey(), entry.getValue(), node);
        }
    }

    /**
     * Returns true once a parser has handled the key. A parser from the node's provider overrides
     * the shared table for the same name.
     */
    protected boolean parseAttribute(String name, Object value, T node) {
        AttributeParserProvider provider = node.getInlineStyleAttributeParserProvider();
        if (provider != null) {
            AttributeParser parser = provider.getAttributeParser(name);
            if (parser != null) {
                parser.parse(name, value, node);
                return true;
            }
        }
        AttributeParser parser = getAttributeParser(name);
        if (null != parser) {
            parser.parse(name, value, node);
            return true;
        }

        // log only for non-Addon element.
        if (node.getMistContext().isDebug() && !(node instanceof DisplayAddonNode)) {
            KbdLog.w("the attribute named '" + name + "' in style for '" + node.type + "' is not supported.");
        }
        return false;
    }

    /**
     * Returns null for any key missing from the shared table.
     */
    public AttributeParser getAttributeParser(String key) {
        if (sAttributeParserMap.containsKey(key)) {
            return sAttributeParserMap.get(key);
        }
        return null;
    }

    /**
     * Sets align-self on the node's flex node from the raw value, which must be a String because
     * it is cast directly. The package-private constructor limits creation to this package, as in
     * the table above.
     */
    public static class LayoutFlexAlignParser implements AttributeParser<DisplayNode> {
        LayoutFlexAlignParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayNode node) {
            node.getFlexNode().alignSelf = InlineFlexParseUtil.parseFlexAlign((String) value,0);
        }
    }
}
