/*
 * Display node that delegates its view, measuring, attributes, styles and events to an
 * AddonNodeStub chosen by class. The constructor creates the stub, gives AbsAddonStub subclasses a
 * back-link to this node, installs the stub's measurer and registers extra parsers for "style" and
 * for each event name the stub declares. getContent returns rasterized content or a real view;
 * getView records that view in currentView. On destroy, the stub releases the view and, for
 * non-reusable stubs, a UI-thread task detaches it from its parent.
 */
package com.lorrezo.android.mist.flex.node.addon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.LayoutResult;
import com.lorrezo.android.mist.flex.node.NodeStyleParser;
import com.lorrezo.android.mist.flex.node.RasterizeSupport;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.Map;

public class DisplayAddonNode extends DisplayNode {
    private static transient IpChange $ipChange;
    /**
     * Set once in the constructor and never null: a failed creation is replaced with
     * BlankAddonNodeStub.
     */
    private AddonNodeStub addonStub;
    /**
     * Parsers keyed by attribute name; registering the same key again replaces the earlier parser.
     */
    private Map<String, AttributeParser<? extends DisplayNode>> extensionAttributeParsers = new HashMap();
    /**
     * Last view returned by getView; stays null on the rasterized path and is cleared by
     * removeViewTask.
     */
    private View currentView;
    private Runnable removeViewTask = new Runnable() {
        private transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            // Reusability is checked again when the task runs, and the view is only removed if it
            // still has a parent, so running it twice or after an earlier detach does nothing.
            if (AndroidInstantRuntime.support(ipChange, "1667013267")) {
                ipChange.ipc$dispatch("1667013267", new Object[]{this});
            } else if (DisplayAddonNode.this.currentView != null && DisplayAddonNode.this.currentView.getParent() != null && !DisplayAddonNode.this.addonStub.isReusable(DisplayAddonNode.this)) {
                ((ViewGroup) DisplayAddonNode.this.currentView.getParent()).removeView(DisplayAddonNode.this.currentView);
                DisplayAddonNode.this.currentView = null;
            }
        }
    };

    /**
     * Lets the stub see each style key first; a key the stub does not consume goes on to the
     * default NodeStyleParser handling.
     */
    public class AddonStyleParser extends NodeStyleParser<DisplayAddonNode> {
        private transient IpChange $ipChange;

        private AddonStyleParser() {
        }

        @Override
        public boolean parseAttribute(String key, Object value, DisplayAddonNode displayAddonNode) {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "-1935536833") ? ((Boolean) ipChange.ipc$dispatch("-1935536833", new Object[]{this, key, value, displayAddonNode})).booleanValue() : DisplayAddonNode.this.addonStub.handleStyle(key, value) ? true : super.parseAttribute(key, value, displayAddonNode);
        }
    }

    /**
     * The order matters: the stub must exist before its measurer and event names are read, and the
     * back-link is set before any stub method that might use getDisplayNode.
     */
    public DisplayAddonNode(MistContext mistContext, Class<? extends AddonNodeStub> cls) {
        super(mistContext, true);
        this.addonStub = createAddonStub(cls);
        if (this.addonStub instanceof AbsAddonStub) {
            ((AbsAddonStub) this.addonStub).mDisplayNode = this;
        }
        getFlexNode().setMeasureImpl(this.addonStub.getMeasures());
        // Registering under "style" routes style parsing through AddonStyleParser for this node.
        appendExtensionAttributeParser("style", new AddonStyleParser());
        // Every event name the stub declares is parsed with the shared node event parser; a null
        // or empty array adds none.
        String[] eventNames = this.addonStub.eventNames();
        if (eventNames != null && eventNames.length > 0) {
            for (String eventName : eventNames) {
                appendExtensionAttributeParser(eventName, NODE_EVENT_PARSER);
            }
        }
    }

    public AddonNodeStub getNodeStub() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "968247512") ? (AddonNodeStub) ipChange.ipc$dispatch("968247512", new Object[]{this}) : this.addonStub;
    }

    /**
     * Protected so that subclasses can register parsers for more attribute keys.
     */
    protected void appendExtensionAttributeParser(String key, AttributeParser<? extends DisplayNode> attributeParser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2102327542")) {
            ipChange.ipc$dispatch("2102327542", new Object[]{this, key, attributeParser});
        } else {
            this.extensionAttributeParsers.put(key, attributeParser);
        }
    }

    /**
     * Returns null for a key with no registered parser.
     */
    @Override
    protected AttributeParser getExtendsAttributeParser(String key) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1389456758") ? (AttributeParser) ipChange.ipc$dispatch("1389456758", new Object[]{this, key}) : (AttributeParser) this.extensionAttributeParsers.get(key);
    }

    @Override
    public Object getContent(Context context, BaseContainer baseContainer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-239806584")) {
            return ipChange.ipc$dispatch("-239806584", new Object[]{this, context, baseContainer});
        }
        // Rasterized only when the stub opts in and the node passes the shared checks. The stub
        // then gets the node's bounds from layoutResult; otherwise a full view is built with no
        // view to reuse.
        if (this.addonStub.canRasterize() && RasterizeSupport.isBaseSupport(this)) {
            return this.addonStub.getViewContent(context, baseContainer, readNodeBoundsF(this.layoutResult));
        }
        return getView(context, baseContainer, null);
    }

    @Override
    public TemplateObject createEventDetail(NodeEvent nodeEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-782053303")) {
            return (TemplateObject) ipChange.ipc$dispatch("-782053303", new Object[]{this, nodeEvent});
        }
        if (this.addonStub instanceof AbsAddonStub) {
            return ((AbsAddonStub) this.addonStub).createEventDetail(nodeEvent);
        }
        return super.createEventDetail(nodeEvent);
    }

    /**
     * Does nothing for a stub that declares no events, even when eventName is given.
     */
    public void triggerEvent(View view, String eventName, NodeEvent.NodeEventInvocationCallback nodeEventInvocationCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "877825752")) {
            ipChange.ipc$dispatch("877825752", new Object[]{this, view, eventName, nodeEventInvocationCallback});
            return;
        }
        String[] eventNames = this.addonStub.eventNames();
        if (eventNames != null && eventNames.length > 0) {
            triggerTemplateEvent(view, eventName, nodeEventInvocationCallback);
        }
    }

    @Override
    public void destroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "596306935")) {
            ipChange.ipc$dispatch("596306935", new Object[]{this});
            return;
        }
        // The stub gets the current view, which is null if the node was only rasterized or already
        // cleaned up.
        this.addonStub.destroy(this.currentView);
        // Detaching is posted to the UI thread because it changes the view hierarchy; reusable
        // views stay attached.
        if (!this.addonStub.isReusable(this)) {
            getMistContext().runOnUiThread(this.removeViewTask);
        }
        super.destroy();
    }

    @Override
    protected View createView(Context context) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-248825550") ? (View) ipChange.ipc$dispatch("-248825550", new Object[]{this, context}) : this.addonStub.createView(context, this);
    }

    @Override
    public LayoutResult getLayoutResult() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "214390061") ? (LayoutResult) ipChange.ipc$dispatch("214390061", new Object[]{this}) : this.layoutResult;
    }

    /**
     * Reuse goes through the same getView path, so the stub re-applies its attributes to the
     * recycled view.
     */
    @Override
    public View getViewWithReuse(Context context, ViewGroup viewGroup, View view) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-200239277") ? (View) ipChange.ipc$dispatch("-200239277", new Object[]{this, context, viewGroup, view}) : getView(context, viewGroup, view);
    }

    @Override
    public View getView(Context context, ViewGroup viewGroup, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1699457629")) {
            return (View) ipChange.ipc$dispatch("-1699457629", new Object[]{this, context, viewGroup, view});
        }
        // The superclass builds or reuses the view, and the result is stored so that destroy and
        // removeViewTask can find it.
        this.currentView = super.getView(context, viewGroup, view);
        // Attributes are applied after each fetch, including when an existing view is being
        // reused.
        this.addonStub.applyAttribute(this.currentView, this);
        return this.currentView;
    }

    public View getCurrentView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2085660749") ? (View) ipChange.ipc$dispatch("-2085660749", new Object[]{this}) : this.currentView;
    }

    /**
     * Lets the stub consume raw properties; the stub's return value decides whether this node
     * treats the key as handled.
     */
    @Override
    public boolean filterRawProperty(String key, Object value) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2095968950") ? ((Boolean) ipChange.ipc$dispatch("2095968950", new Object[]{this, key, value})).booleanValue() : this.addonStub.handleAttribute(key, value);
    }

    @Override
    public Object viewTypeKey() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-492796543") ? ipChange.ipc$dispatch("-492796543", new Object[]{this}) : this.addonStub.getViewTypeKey(this);
    }

    @Override
    public boolean isReusable() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2090592536") ? ((Boolean) ipChange.ipc$dispatch("-2090592536", new Object[]{this})).booleanValue() : this.addonStub.isReusable(this);
    }

    /**
     * cls.newInstance needs an accessible no-argument constructor. Any failure, including an error
     * thrown by that constructor, is logged and replaced with a blank stub, so the node can still
     * be built.
     */
    private static AddonNodeStub createAddonStub(Class<? extends AddonNodeStub> cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-139432531")) {
            return (AddonNodeStub) ipChange.ipc$dispatch("-139432531", new Object[]{cls});
        }
        try {
            return (AddonNodeStub) cls.newInstance();
        } catch (Throwable th) {
            KbdLog.e("error occur while create instance for [" + cls + "].", th);
            return new BlankAddonNodeStub();
        }
    }
}
