/*
 * Shows a named icon from a bundled icon font, either as a centred TextView or, when rasterizing
 * is supported, as a pooled IconDrawable. The parsers in the static map fill the text, size and
 * colour fields when the node's attributes are parsed. getView and getContent read those fields
 * later, so parsing has to come first. The node is also its flex node's measure implementation: it
 * reports a square of the parsed size, or zero when the size is not a plain number. An explicit
 * color attribute overrides the colour that comes with the icon type.
 */
package com.lorrezo.android.mist.flex.node.icon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.RasterizeSupport;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.Map;

public class DisplayIconNode extends DisplayNode implements DisplayFlexNode.IMeasure {
    /**
     * Loaded once from the tinyicon.ttf asset on the first getView and shared by every node. If
     * loading fails it stays null, the view keeps its default typeface, and the next call tries
     * again.
     */
    private static Typeface iconTypeface;
    /**
     * Maps the keys "_type", "size" and "color" to the parsers that write into this node's fields.
     * getExtendsAttributeParser looks them up here.
     */
    private static Map<String, AttributeParser<? extends DisplayNode>> attributeParsers4 = new HashMap<String, AttributeParser<? extends DisplayNode>>() {
        {
            this.put(TypeParser.KEY, new TypeParser());
            this.put(SizeParser.KEY, new SizeParser());
            this.put(ColorParser.KEY, new ColorParser());
        }
    };
    /**
     * Created on the first rasterized getContent, then refilled and handed to the drawable on
     * every later call.
     */
    private IconDrawable._Param param;
    private String text;
    /**
     * Stays FlexDimension.ZERO() until SizeParser edits it in place for a number or replaces it
     * for a string.
     */
    private FlexDimension size = FlexDimension.ZERO();
    private int colorValue = 0;
    /**
     * Set to true only when ColorParser receives a String; colorValue then wins over typeColor.
     */
    private boolean hasColor = false;
    /**
     * Colour from TypeParser's table for the icon type. It stays 0 until a known type is parsed.
     */
    private int typeColor = 0;

    public DisplayIconNode(MistContext context) {
        super(context, true);
        // The flex layout now calls onMeasure and onBaseline here to size this leaf.
        mFlexNode.setMeasureImpl(this);
    }

    @Override
    protected View createView(Context context) {
        return new TextView(context);
    }

    @Override
    public View getView(Context context, ViewGroup parent, View convertView) {
        TextView textView = (TextView) super.getView(context, parent, convertView);
        if (iconTypeface == null) {
            try {
                iconTypeface = Typeface.createFromAsset(context.getAssets(), "tinyicon.ttf");
            } catch (Exception e) {
                KbdLog.e("IconDrawable create typeface fail", e);
            }
        }
        if (iconTypeface != null) {
            textView.setTypeface(iconTypeface);
        }
        textView.setText(text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        // Font size is the parsed size in pixels at the current density, less 2 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.getValuePx(FlexParseUtil.getDensity()) - 2);
        // With no color attribute and no known type, this falls back to colour value 0.
        textView.setTextColor(hasColor ? colorValue : typeColor);

        return textView;
    }

    @Override
    public Object getContent(Context context, BaseContainer container) {
        // Nodes that RasterizeSupport rejects get a real TextView; the rest are drawn by a
        // drawable.
        if(!RasterizeSupport.isSupport(this)) {
            return getView(context, container, null);
        }
        // Reuses a drawable from the pool keyed by the IconComponent singleton, or makes a new one
        // when the pool returns null.
        IconDrawable drawable = (IconDrawable) ComponentPools.acquire(context, IconComponent.get());
        if (drawable == null) {
            drawable = new IconDrawable();
        }
        if (param == null) {
            param = new IconDrawable._Param();
        }
        param.text = text;
        // sizePx is filled here, but IconDrawable sizes its text from the bounds width instead.
        param.sizePx = size.getValuePx(FlexParseUtil.getDensity());
        param.color = hasColor ? colorValue : typeColor;

        // mount stores param by reference, so the drawable sees whatever the next getContent
        // writes into it.
        drawable.mount(context, readNodeBoundsF(layoutResult), param);
        return drawable;
    }

    @Override
    public float[] onMeasure(float parentWidth, float parentHeight) {
        //当sizePx有值时，以其宽高为等值得正方形返回
        if (size != null && size.type == 1) {
            float size = this.size.getDip(FlexParseUtil.getDensity());
            return new float[]{size, size};
        } else {
            //否则返回(0.0, 0.0)，视为自由度为0的控件，等着外框赋值
            return new float[]{0.0f, 0.0f};
        }
    }

    @Override
    protected AttributeParser getExtendsAttributeParser(String key) {
        // Keys not in the map return null.
        return attributeParsers4.get(key);
    }

    @Override
    public float onBaseline(float width, float height) {
        // Always reports a baseline of 0.
        return 0;
    }

    public static class SizeParser implements AttributeParser<DisplayIconNode> {
        private static final String KEY = "size";

        SizeParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayIconNode node) {
            // A number sets type 1 and the value on node.size in place. It also gives the flex
            // node fresh width and height dimensions with that same value, so the layout box is
            // square.
            if (value instanceof Number) {
                node.size.type = 1;
                node.size.value = ((Number) value).floatValue();
                node.getFlexNode().size[0] = new FlexDimension(node.size.value, node.size.type);
                node.getFlexNode().size[1] = new FlexDimension(node.size.value, node.size.type);
            } else {
                // Any non-Number is cast to String, so a value of another type throws
                // ClassCastException. Three separate parse calls give node.size, the width and the
                // height separate objects, each with AUTO as the fallback.
                String dimensionStr = (String) value;
                node.size = FlexParseUtil.parseDimension(dimensionStr, FlexDimension.AUTO(), node.getMistContext().isAppX());
                node.getFlexNode().size[0] = FlexParseUtil.parseDimension(dimensionStr, FlexDimension.AUTO(), node.getMistContext().isAppX());
                node.getFlexNode().size[1] = FlexParseUtil.parseDimension(dimensionStr, FlexDimension.AUTO(), node.getMistContext().isAppX());
            }
        }
    }

    public static class ColorParser implements AttributeParser<DisplayIconNode> {
        private static final String KEY = "color";

        ColorParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayIconNode node) {
            // A non-String value, null included, clears hasColor so the type colour applies again.
            if (value instanceof String) {
                node.hasColor = true;
                node.colorValue = FlexParseUtil.getHtmlColor((String) value, node.getMistContext().isAppX());
            } else {
                node.hasColor = false;
            }
        }
    }

    public static class TypeParser implements AttributeParser<DisplayIconNode> {
        private static final String KEY = "_type";

        /**
         * Maps type names to single-character strings in the icon font; "cancel" and "clear" share
         * the same string.
         */
        private Map<String, String> iconMap = new HashMap<String, String>() {
            {
                this.put("info", "\ue637");
                this.put("warn", "\ue634");
                this.put("waiting", "\ue642");
                this.put("cancel", "\ue631");
                this.put("download", "\ue663");
                this.put("search", "\ue68c");
                this.put("clear", "\ue631");
                this.put("success", "\ue62f");
                this.put("success_no_circle", "\ue62e");
            }
        };

        /**
         * Default colour for each type; it applies only while no color attribute is set.
         */
        private Map<String, Integer> colorMap = new HashMap<String, Integer>() {
            {
                this.put("info",  Color.rgb(20, 120, 227));
                this.put("warn",  Color.rgb(225, 143, 17));
                this.put("waiting",  Color.rgb(22, 145, 129));
                this.put("cancel",  Color.rgb(239, 25, 46));
                this.put("download",  Color.rgb(20, 120, 227));
                this.put("search",  Color.rgb(193, 193, 193));
                this.put("clear",  Color.rgb(193, 193, 193));
                this.put("success", Color.rgb(20, 120, 227));
                this.put("success_no_circle",  Color.rgb(20, 120, 227));
            }};

        TypeParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayIconNode node) {
            // An unknown name or a non-String value leaves text and typeColor as they were.
            if (value instanceof String) {
                if (iconMap.get(String.valueOf(value)) != null) {
                    node.text = iconMap.get(String.valueOf(value));
                }
                if (colorMap.get(String.valueOf(value)) != null) {
                    node.typeColor = colorMap.get(String.valueOf(value));
                }
            }
        }
    }
}
