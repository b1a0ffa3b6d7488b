/*
 * Describes a line drawn by a MistLineView, with three style attributes (color, dash length and
 * space length) parsed into public fields. The fields are handed to the view when it is created,
 * and pushed again onto whatever view getView returns. The parsers are reached by attribute name
 * through one static provider shared by every line node, and the two length parsers scale their
 * input by the node's density.
 */
package com.lorrezo.android.mist.flex.node;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.ValueUtils;

import java.util.HashMap;
import java.util.Map;

public class DisplayLineNode extends DisplayNode {
    /**
     * Written by LineColorParser from the "color" attribute; until then every byte of the int is
     * zero.
     */
    public int color = 0x000000;
    public float dashLength = 0;
    public float spaceLength = 0;

    public DisplayLineNode(MistContext mistContext) {
        super(mistContext, false);
    }

    @Override
    protected View createView(Context context) {

        return new MistLineView(context, color, dashLength, spaceLength);
    }

    @Override
    public Object viewTypeKey() {
        return MistLineView.class;
    }

    @Override
    public View getView(Context context, ViewGroup container, View convertView) {
        // The view from super may be a convertView set up for another line node, so the current
        // color and lengths are applied again; without this a reused view would keep the old
        // values.
        View view = super.getView(context, container, convertView);
        if (view instanceof MistLineView) {
            ((MistLineView) view).updateAttributes(this.color, this.dashLength, this.spaceLength);
        }

        return view;
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        return sLineNodeStyleParserProvider;
    }

    /**
     * Built once and shared by every DisplayLineNode; the map holds one parser for each of the
     * three names, and any other name yields null.
     */
    static AttributeParserProvider sLineNodeStyleParserProvider = new AttributeParserProvider() {
        Map<String, AttributeParser<? extends DisplayNode>> parserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>() {{
            put("color", new DisplayLineNode.LineColorParser());
            put("dash-length", new DisplayLineNode.LineDashLengthParser());
            put("space-length", new DisplayLineNode.LineSpaceLengthParser());
        }};

        @Override
        public AttributeParser getAttributeParser(String name) {
            return (AttributeParser<? extends DisplayNode>) parserMap.get(name);
        }
    };

    public static class LineColorParser implements AttributeParser<DisplayLineNode> {
        LineColorParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayLineNode displayNode) {
            // The value is cast to String, so a non-String value throws ClassCastException; the
            // AppX flag of the node's context is passed to getHtmlColor along with it.
            displayNode.color = FlexParseUtil.getHtmlColor((String) value, displayNode.getMistContext().isAppX());
        }
    }

    public static class LineDashLengthParser implements AttributeParser<DisplayLineNode> {
        LineDashLengthParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayLineNode displayNode) {
            // Numbers are used as they are; anything else is cast to String and parsed, with 0
            // given as the fallback argument.
            displayNode.dashLength = (value instanceof Number) ? ((Number) value).floatValue() : ValueUtils.parseFloat((String) value, 0);
            // The stored length is scaled by the node's density, e.g. a value of 4 with density
            // 3.0 stores 12.
            displayNode.dashLength *= displayNode.density;
        }
    }

    public static class LineSpaceLengthParser implements AttributeParser<DisplayLineNode> {
        LineSpaceLengthParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayLineNode displayNode) {
            displayNode.spaceLength = (value instanceof Number) ? ((Number) value).floatValue() : ValueUtils.parseFloat((String) value, 0);
            // Same conversion and scaling as dash-length: "2" with density 2.0 stores 4.
            displayNode.spaceLength *= displayNode.density;
        }
    }
}
