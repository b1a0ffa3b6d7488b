/*
 * Abstract base for addon stubs that supplies defaults for every optional AddonNodeStub method.
 * The defaults give no rasterization, no events, no event detail, zero-size measures and
 * AddonNodeStub.class as the view type key, which makes the stub non-reusable. Subclasses must
 * supply view creation, attribute application and attribute/style handling. DisplayAddonNode sets
 * mDisplayNode right after it creates the stub, so getDisplayNode is null only before that point.
 */
package com.lorrezo.android.mist.flex.node.addon;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.template.TemplateObject;

public abstract class AbsAddonStub implements AddonNodeStub {
    private static transient IpChange $ipChange;
    /**
     * Package-private so that DisplayAddonNode's constructor can write the back-link; nothing in
     * this class assigns it.
     */
    DisplayAddonNode mDisplayNode;

    public DisplayAddonNode getDisplayNode() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1726337430") ? (DisplayAddonNode) ipChange.ipc$dispatch("-1726337430", new Object[]{this}) : this.mDisplayNode;
    }

    @Override
    public abstract void applyAttribute(View view, DisplayAddonNode displayAddonNode);

    /**
     * Default false, so DisplayAddonNode.getContent builds a real view and never calls
     * getViewContent.
     */
    @Override
    public boolean canRasterize() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2093864218") ? ((Boolean) ipChange.ipc$dispatch("2093864218", new Object[]{this})).booleanValue() : false;
    }

    /**
     * Default null. DisplayAddonNode returns this value as the event detail in place of its
     * superclass result.
     */
    public TemplateObject createEventDetail(NodeEvent nodeEvent) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1974024883") ? (TemplateObject) ipChange.ipc$dispatch("-1974024883", new Object[]{this, nodeEvent}) : null;
    }

    /**
     * Returning AddonNodeStub.class also acts as a marker: isReusable treats this key as "not
     * reusable".
     */
    @Override
    public Object getViewTypeKey(DisplayAddonNode displayAddonNode) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "441004188") ? ipChange.ipc$dispatch("441004188", new Object[]{this, displayAddonNode}) : AddonNodeStub.class;
    }

    @Override
    public abstract View createView(Context context, DisplayAddonNode displayAddonNode);

    @Override
    public void destroy(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "106960255")) {
            ipChange.ipc$dispatch("106960255", new Object[]{this, view});
        }
    }

    @Override
    public String[] eventNames() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1883273282") ? (String[]) ipChange.ipc$dispatch("-1883273282", new Object[]{this}) : null;
    }

    @Override
    public abstract boolean handleAttribute(String key, Object value);

    @Override
    public abstract boolean handleStyle(String key, Object value);

    /**
     * Reusable exactly when the view type key differs from AddonNodeStub.class (the XOR with true
     * negates equals). A subclass becomes reusable only by overriding getViewTypeKey with some
     * other key.
     */
    @Override
    public boolean isReusable(DisplayAddonNode displayAddonNode) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-659486161") ? ((Boolean) ipChange.ipc$dispatch("-659486161", new Object[]{this, displayAddonNode})).booleanValue() : AddonNodeStub.class.equals(getViewTypeKey(displayAddonNode)) ^ true;
    }

    /**
     * The shared DEFAULT_MEASURES instance measures as zero-size with a zero baseline.
     */
    @Override
    public DisplayFlexNode.IMeasure getMeasures() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "856443018") ? (DisplayFlexNode.IMeasure) ipChange.ipc$dispatch("856443018", new Object[]{this}) : DEFAULT_MEASURES;
    }

    /**
     * Throws unless a patch handles it, so a subclass whose canRasterize returns true must
     * override this method.
     */
    @Override
    public Object getViewContent(Context context, BaseContainer baseContainer, RectF rectF) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-294025298")) {
            return ipChange.ipc$dispatch("-294025298", new Object[]{this, context, baseContainer, rectF});
        }
        throw new RuntimeException("Addon Node rasterization should implement getViewContent.");
    }
}
