/*
 * Sizes a text input node without laying out any text. prepare caches the node's
 * TextInputProperties. measure turns the stored pixel font size plus the Paint font spacing into
 * one line height and returns nine such lines of width and one of height. prepare must run before
 * measure, because measure reads the props that prepare sets. baseline is always zero.
 */
package me.ele.dynamic.mistx.render.edit;

import android.graphics.Paint;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.dynamic.mistx.render.Measurement;
import me.ele.dynamic.mistx.render.RenderNode;

public class TextInputMeasurement extends Measurement {
    private static transient IpChange $ipChange;
    /**
     * Set by prepare from spec.getProps(), and the cast requires the node's props to be
     * TextInputProperties.
     */
    private TextInputProperties props;
    private Paint paint;

    @Override
    public void prepare(RenderNode spec) {
        IpChange $ipChange = TextInputMeasurement.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1616632892")) {
            $ipChange.ipc$dispatch("1616632892", new Object[]{this, spec});
            return;
        }
        super.prepare(spec);
        this.props = (TextInputProperties) spec.getProps();
    }

    @Override
    public float[] measure(float availableWidth, float availableHeight) {
        IpChange $ipChange = TextInputMeasurement.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2117911878")) {
            return (float[]) $ipChange.ipc$dispatch("2117911878", new Object[]{this, Float.valueOf(availableWidth), Float.valueOf(availableHeight)});
        }
        // The Paint is created on the first measure and reused afterwards; only its text size is
        // refreshed on each call.
        if (this.paint == null) {
            this.paint = new Paint();
        }
        // Example: with fontSize 42 and sDensity 3 the paint text size is 14. If getFontSpacing
        // then reported 16, one line is (42 + 16) / 3 ≈ 19.33, so the result is about 174 by
        // 19.33.
        this.paint.setTextSize(this.props.fontSize / RenderNode.sDensity);
        // Width is nine line heights, height is one line height
        return new float[]{(this.props.fontSize + this.paint.getFontSpacing()) / RenderNode.sDensity * 9.0f, (this.props.fontSize + this.paint.getFontSpacing()) / RenderNode.sDensity};
    }

    @Override
    public float baseline(float width, float height) {
        IpChange $ipChange = TextInputMeasurement.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1591990244")) {
            return ((Float) $ipChange.ipc$dispatch("-1591990244", new Object[]{this, Float.valueOf(width), Float.valueOf(height)})).floatValue();
        }
        // Returns 0 whatever the width and height.
        return 0.0f;
    }
}
