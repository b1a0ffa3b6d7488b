/*
 * Builds a linear gradient node from template style attributes and renders it as a view or a
 * drawable. The parsers in sLinearGradientStyleParserProvider fill in the direction, start and end
 * points, colors and stop factors. createShader turns these, together with the layout bounds, into
 * a LinearGradient. getContent returns a LinearGradientDrawable with border info when rasterizing
 * is supported; otherwise it goes through getView, which mounts a GradientView before handing it
 * the shader.
 */
package com.lorrezo.android.mist.flex.node.gradient;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.RasterizeSupport;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;
import com.lorrezo.android.mist.util.FlexParseUtil;

import java.util.HashMap;
import java.util.Map;

public class LinearGradientNode extends DisplayNode {

    //to-right,to-left,to-top,to-bottom,to-top-left,to-bottom-left,to-top-right,to-bottom-right
    private int direction = 0;
    /**
     * A fraction of the width and height. It is used only when endPoint is also set; otherwise
     * direction picks the corners.
     */
    private PointF startPoint = null;
    //[x,y], a non-numeric coordinate is 0
    private PointF endPoint = null;
    /**
     * Gradient stop positions; createShader trims or pads this array to the color count and stores
     * the result back here.
     */
    private float[] factors = null;
    /**
     * ARGB colors from ColorsParser; with fewer than two colors, createShader returns null.
     */
    private int[] colorList;

    /**
     * Returned by viewTypeKey as the key for this node's view class.
     */
    private static final Class viewClass = GradientView.class;

    public LinearGradientNode(MistContext context) {
        super(context);
    }

    @Override
    public View getView(Context context, ViewGroup parentView, View rawView) {
        GradientView view = (GradientView) super.getView(context, parentView, rawView);
        RectF bounds = readNodeBoundsF(layoutResult);
        // mount offsets bounds to the origin in place, so the shader built on the next line uses
        // view-local coordinates.
        view.mount(backgroundColor, bounds, backgroundDrawable);
        view.setShader(createShader(bounds));
        return view;
    }

    @Override
    public Object getContent(Context context, BaseContainer parent) {
        //if not support rasterize,using view
        if (!RasterizeSupport.isSupport(this)) {
            return getView(context, parent, null);
        }
        // Unlike the view path, these bounds are not offset, so the shader is laid out on the
        // node's own bounds.
        RectF bounds = readNodeBoundsF(layoutResult);
        LinearGradientDrawable gradientDrawable = new LinearGradientDrawable();
        gradientDrawable.mount(backgroundColor, bounds, backgroundDrawable);
        gradientDrawable.setClip(clip);
        // Takes the node's clip flag and turns off child clipping, whereas GradientView always
        // forces clipping on.
        gradientDrawable.setClipChild(false);
        gradientDrawable.setShader(createShader(bounds));
        gradientDrawable.clearBorder();

        // Border info is set only when the node has a nonzero border width, a corner radius or a
        // border style; otherwise the border cleared above stays empty.
        if (mFlexNode != null &&
                (FlexDimension.anyNotZero(mFlexNode.border) || cornerRadius != null || borderStyle != null)) {
            gradientDrawable.setBorderInfo(
                    createBorderWidth(),
                    borderColor,
                    hasBorderColor,
                    borderStyle,
                    createRadius(cornerRadius, bounds.width(), bounds.height()),
                    getMistContext().isAppX()
            );
        }
        return gradientDrawable;
    }

    Shader createShader(RectF bounds) {
        //null if fewer than two colors
        if (colorList == null || colorList.length < 2) {
            return null;
        }

        // Start and end default to the top-left corner. Each direction below overrides only the
        // coordinates it needs, so horizontal directions keep y at the top and vertical ones keep
        // x at the left.
        float sx = bounds.left, sy = bounds.top, ex = bounds.left, ey = bounds.top;

        // The points are fractions of the bounds: a start of [0,0] and an end of [1,0.5] on a
        // 200x100 rect at the origin give a line from (0,0) to (200,50). If only one point is set,
        // it is ignored.
        if (startPoint != null && endPoint != null) {
            sx = bounds.left + bounds.width() * startPoint.x;
            sy = bounds.top + bounds.height() * startPoint.y;
            ex = bounds.left + bounds.width() * endPoint.x;
            ey = bounds.top + bounds.height() * endPoint.y;
        } else {
            // The case numbers match the indexes of DirectionParser's VALUES array.
            switch (direction) {
                case 1:         //to left
                    sx = bounds.right;
                    ex = bounds.left;
                    break;
                case 2://to top
                    sy = bounds.bottom;
                    ey = bounds.top;
                    break;
                case 3:// to bottom
                    sy = bounds.top;
                    ey = bounds.bottom;
                    break;
                case 4:// to left-top
                    sx = bounds.right;

                    sy = bounds.bottom;
                    ex = bounds.left;
                    ey = bounds.top;
                    break;
                case 5: //to bottom left
                    sx = bounds.right;
                    sy = bounds.top;
                    ex = bounds.left;
                    ey = bounds.bottom;
                    break;
                case 6: //to top-right
                    sx = bounds.left;
                    sy = bounds.bottom;
                    ex = bounds.right;
                    ey = bounds.top;
                    break;
                case 7: //to  bottom-right
                    sx = bounds.left;
                    sy = bounds.top;
                    ex = bounds.right;
                    ey = bounds.bottom;
                    break;
                case 0://to right
                default:
                    sx = bounds.left;
                    ex = bounds.right;
                    break;
            }
        }

        // Too few factors: the given ones are kept and the rest are spaced evenly up to 1. With 4
        // colors and [0, 0.4], the step is (1-0.4)/2=0.3, giving [0, 0.4, 0.7, 1.0]. An empty
        // array with 4 colors gives [0.25, 0.5, 0.75, 1.0].
        if (this.factors != null && this.factors.length < this.colorList.length) {
            float[] nFactors = new float[colorList.length];
            int i = 0;
            for (; i < this.factors.length; i++) {
                nFactors[i] = this.factors[i];
            }
            //fill the missing factors with equal steps of the remaining range
            float lastFactor = i > 0 ? nFactors[i - 1] : 0f;
            float stepFactor = (1.0f - lastFactor) / (colorList.length - this.factors.length);
            for (int index = i; index < colorList.length; index++) {
                nFactors[index] = lastFactor + stepFactor * (index - i + 1);
            }
            // Storing the result back means later calls see factors whose length already matches
            // the current colors.
            this.factors = nFactors;
        } else if (this.factors != null && this.factors.length > this.colorList.length) {
            float[] nFactors = new float[colorList.length];
            System.arraycopy(this.factors, 0, nFactors, 0, nFactors.length);
            this.factors = nFactors;
        }

        // Null factors spread the colors evenly; with CLAMP, the end colors extend beyond the
        // start and end points.
        return new LinearGradient(sx, sy, ex, ey, colorList, this.factors, Shader.TileMode.CLAMP);
    }

    @Override
    public View create(Context context) {
        return new GradientView(context);
    }

    @Override
    public Object viewTypeKey() {
        return viewClass;
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        return sLinearGradientStyleParserProvider;
    }

    public int getDirection() {
        return direction;
    }

    public int[] getColorList() {
        return colorList;
    }

    /**
     * Maps style attribute names to their parsers; a name not in the map gets null.
     */
    static final AttributeParserProvider sLinearGradientStyleParserProvider = new AttributeParserProvider() {

        Map<String, AttributeParser> sAttributeParserMap = new HashMap<String, AttributeParser>() {{
            put("direction", new DirectionParser());
            put("start-point", new StartPointParser());
            put("end-point", new EndPointParser());
            put("colors", new ColorsParser());
            put("factors", new FactorsParser());
        }};

        @Override
        public AttributeParser getAttributeParser(String attrName) {
            return sAttributeParserMap.get(attrName);
        }
    };


    //---------------------attr parser-----------------------

    public static class DirectionParser implements AttributeParser<LinearGradientNode> {

        /**
         * Each string's index becomes the stored direction value.
         */
        final String[] VALUES = {"to-right", "to-left", "to-top", "to-bottom", "to-top-left",
                "to-bottom-left", "to-top-right", "to-bottom-right"};
        final Map<String, Integer> map = new HashMap<String, Integer>() {
            {
                for (int i = 0; i < VALUES.length; i++) {
                    put(VALUES[i], i);
                }
            }
        };

        DirectionParser() {
        }

        @Override
        public void parse(String name, Object value, LinearGradientNode currentObject) {
            // Unknown or non-string values fall back to 0, which is to-right.
            currentObject.direction = map.containsKey(value) ? map.get(value) : 0;
        }
    }

    /**
     * Needs at least two entries and ignores any beyond the first two. Returning null clears the
     * point, so createShader falls back to direction.
     */
    static PointF parsePoint(TemplateObjectArray array) {
        if (array.size() > 1) {
            Object x = array.getValueAt(0);
            Object y = array.getValueAt(1);
            return new PointF(x instanceof Number ? ((Number) x).floatValue() : 0,
                    y instanceof Number ? ((Number) y).floatValue() : 0);
        }
        return null;
    }

    public static class StartPointParser implements AttributeParser<LinearGradientNode> {
        StartPointParser() {
        }

        @Override
        public void parse(String name, Object value, LinearGradientNode currentObject) {
            // A non-array value leaves the previous point unchanged.
            if (value instanceof TemplateObjectArray) {
                currentObject.startPoint = parsePoint((TemplateObjectArray) value);
            }
        }
    }

    public static class EndPointParser implements AttributeParser<LinearGradientNode> {
        EndPointParser() {
        }

        @Override
        public void parse(String name, Object value, LinearGradientNode currentObject) {
            if (value instanceof TemplateObjectArray) {
                currentObject.endPoint = parsePoint((TemplateObjectArray) value);
            }
        }
    }

    public static class ColorsParser implements AttributeParser<LinearGradientNode> {
        ColorsParser() {
        }

        @Override
        public void parse(String name, Object value, LinearGradientNode currentObject) {
            if (value instanceof TemplateObjectArray) {
                TemplateObjectArray array = (TemplateObjectArray) value;
                int[] colors = new int[array.size()];
                for (int i = 0; i < array.size(); i++) {
                    Object tmp = array.getValueAt(i);
                    // Each entry goes through String.valueOf, so numbers and strings both reach
                    // the same HTML color parser.
                    colors[i] = FlexParseUtil.getHtmlColor(String.valueOf(tmp), false);
                }
                currentObject.colorList = colors;
            }
        }
    }

    public static class FactorsParser implements AttributeParser<LinearGradientNode> {
        FactorsParser() {
        }

        @Override
        public void parse(String name, Object value, LinearGradientNode currentObject) {
            if (value instanceof TemplateObjectArray) {
                TemplateObjectArray array = (TemplateObjectArray) value;
                float[] factorsValues = new float[array.size()];
                for (int i = 0; i < array.size(); i++) {
                    Object tmp = array.getValueAt(i);
                    // A non-numeric factor becomes 0.
                    factorsValues[i] = tmp instanceof Number ? ((Number) tmp).floatValue() : 0;
                }
                currentObject.factors = factorsValues;
            }
        }
    }
}
