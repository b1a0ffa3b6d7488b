/*
 * Contract between DisplayAddonNode and a pluggable component: how the component builds and
 * updates its view, measures itself, consumes attributes and styles, names its events and may draw
 * itself as rasterized content. DisplayAddonNode creates the stub by reflection and forwards these
 * calls to it.
 */
package com.lorrezo.android.mist.flex.node.addon;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;

public interface AddonNodeStub {
    /**
     * Stateless measurer shared by every stub that does not override getMeasures.
     */
    public static final DisplayFlexNode.IMeasure DEFAULT_MEASURES = new DisplayFlexNode.IMeasure() {
        private transient IpChange $ipChange;

        @Override
        public float onBaseline(float width, float height) {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "1179341182") ? ((Float) ipChange.ipc$dispatch("1179341182", new Object[]{this, Float.valueOf(width), Float.valueOf(height)})).floatValue() : 0.0f;
        }

        @Override
        public float[] onMeasure(float width, float height) {
            IpChange ipChange = $ipChange;
            // Ignores the given width and height and always reports a 0 by 0 size.
            return AndroidInstantRuntime.support(ipChange, "594276008") ? (float[]) ipChange.ipc$dispatch("594276008", new Object[]{this, Float.valueOf(width), Float.valueOf(height)}) : new float[]{0.0f, 0.0f};
        }
    };

    void applyAttribute(View view, DisplayAddonNode displayAddonNode);

    /**
     * When true, DisplayAddonNode still needs RasterizeSupport.isBaseSupport to pass before it
     * calls getViewContent.
     */
    boolean canRasterize();

    View createView(Context context, DisplayAddonNode displayAddonNode);

    void destroy(View view);

    String[] eventNames();

    DisplayFlexNode.IMeasure getMeasures();

    Object getViewContent(Context context, BaseContainer baseContainer, RectF rectF);

    /**
     * Key under which views can be reused; AbsAddonStub treats AddonNodeStub.class as meaning no
     * reuse.
     */
    Object getViewTypeKey(DisplayAddonNode displayAddonNode);

    /**
     * Return true to consume a raw attribute; DisplayAddonNode passes the result back from
     * filterRawProperty.
     */
    boolean handleAttribute(String key, Object value);

    boolean handleStyle(String key, Object value);

    boolean isReusable(DisplayAddonNode displayAddonNode);
}
