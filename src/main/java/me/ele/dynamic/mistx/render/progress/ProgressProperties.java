/*
 * Parses the template properties of a progress node and pushes them onto a MistProgressView.
 * onHandlePropItem sends each recognised key to a setter that normalises the raw value, and apply
 * later copies the stored fields to the view, converting stroke width to pixels. Percent and
 * stroke width are clamped to 0–100, while an unknown shape or a non-string colour leaves the
 * previous value in place.
 */
package me.ele.dynamic.mistx.render.progress;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.progress.MistProgressView;
import com.lorrezo.android.mist.flex.node.progress.Shape;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.dynamic.mistx.Const;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

public class ProgressProperties extends NodeProperties {
    private static final String KEY_PERCENT = "percent";
    private static final String KEY_SHAPE = "shape";
    private static final String KEY_STROKE_WIDTH = "stroke-width";
    private static final String KEY_ACTIVE_COLOR = "active-color";

    public static final int DEFAULT_ACT_COLOR = Color.rgb(0x09, 0xbb, 0x07);

    private static final String VALUE_RECTANGLE = "rectangle";
    private static final String VALUE_ROUND = "round";

    /**
     * Defaults used when a key is absent: empty bar, rectangle shape, stroke width 6 in template
     * units, and the default active colour.
     */
    private float percent = 0;
    private Shape shape = Shape.Rectangle;
    private float strokeWidth = 6f;
    private int activeColor = DEFAULT_ACT_COLOR;

    public ProgressProperties(RenderNode node) {
        super(node);
    }

    @Override
    protected boolean onHandlePropItem(String key, Const.Type type, Object value) {
        // The base class handles its own keys first; its return value is ignored, and this method
        // returns true only for the four progress keys.
        super.onHandlePropItem(key, type, value);
        if (KEY_PERCENT.equals(key)) {
            setPercent(value);
        } else if (KEY_SHAPE.equals(key)) {
            setShape(value);
        } else if (KEY_STROKE_WIDTH.equals(key)) {
            setStrokeWidth(value);
        } else if (KEY_ACTIVE_COLOR.equals(key)) {
            setActiveColor(value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void apply(View view, ViewGroup target) {
        super.apply(view, target);
        MistProgressView progressView = (MistProgressView) view;
        progressView.setPercent(this.percent);
        progressView.setActiveColor(this.activeColor);
        // Stroke width is kept in template units and scaled by display density here; for example,
        // 6 at density 2.5 gives 15 px.
        progressView.setStrokeWidth(Math.round(strokeWidth * getMistContext().getDisplayInfo().getDensity()));
        progressView.setShape(this.shape);
        // setup runs after all setters so the view is configured with the complete set of values.
        progressView.setup();
    }

    private void setPercent(Object value) {
        if (value instanceof Number) {
            percent = Math.max(0, Math.min(100, ((Number) value).floatValue()));
        } else if (value != null) {
            // Strings are parsed with a fallback of 0 before clamping; for example, "150" becomes
            // 100 and "-5" becomes 0.
            percent = Math.max(0, Math.min(100, FlexParseUtil.parseNumber(String.valueOf(value), 0)));
        } else {
            percent = 0;
        }
    }

    private void setShape(Object value) {
        // Only the exact strings "rectangle" and "round" are matched; any other value keeps the
        // current shape.
        if (VALUE_RECTANGLE.equals(value)) {
            shape = Shape.Rectangle;
        } else if (VALUE_ROUND.equals(value)) {
            shape = Shape.Round;
        }
    }

    private void setStrokeWidth(Object value) {
        if (value instanceof Number) {
            strokeWidth = Math.max(0, Math.min(100, ((Number) value).floatValue()));
        } else if (value != null) {
            strokeWidth = Math.max(0, Math.min(100, FlexParseUtil.parseNumber(String.valueOf(value), 0)));
        } else {
            // A null value resets to the default of 6, unlike percent, which resets to 0.
            strokeWidth = 6;
        }
    }

    private void setActiveColor(Object value) {
        if (value instanceof String) {
            // DEFAULT_ACT_COLOR is passed as the fallback for a string that cannot be read as a
            // colour.
            activeColor = FlexParseUtil.getHtmlColor(((String) value), DEFAULT_ACT_COLOR, false);
        }
    }
}
