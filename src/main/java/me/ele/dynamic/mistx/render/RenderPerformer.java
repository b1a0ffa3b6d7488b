/*
 * Turns a RenderNode into either a pooled NodeDrawable or an Android View, and supplies the base
 * rendering steps that the type-specific performers build on. get picks a shared performer
 * instance from the node's type string. renderContent takes the drawable path when rasterizing is
 * supported and otherwise calls renderView, which runs renderViewInternal (obtain or create the
 * view, mount, tag, lay out, apply props, wire events) and then fires the display and
 * template-attach callbacks. Every method first hands the call to the IpChange hook when the hook
 * supports that method's id. The static density and the per-class Method cache are process-wide
 * state.
 */
package me.ele.dynamic.mistx.render;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.NodeDrawable;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.flex.node.pool.ViewComponent;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.ViewTagUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

import me.ele.dynamic.mistx.render.addon.AddonRenderNode;
import me.ele.dynamic.mistx.render.addon.AddonRenderPerformer;
import me.ele.dynamic.mistx.render.addon.DisplayNodeRenderNode;
import me.ele.dynamic.mistx.render.addon.DisplayNodeRenderPerformer;
import me.ele.dynamic.mistx.render.edit.TextInputRenderPerformer;
import me.ele.dynamic.mistx.render.gradient.LinearGradientRenderPerformer;
import me.ele.dynamic.mistx.render.image.ImageRenderPerformer;
import me.ele.dynamic.mistx.render.line.LineRenderPerformer;
import me.ele.dynamic.mistx.render.paging.PagingRenderPerformer;
import me.ele.dynamic.mistx.render.progress.ProgressRenderPerformer;
import me.ele.dynamic.mistx.render.scroll.ScrollRenderPerformer;
import me.ele.dynamic.mistx.render.stack.StackRenderPerformer;
import me.ele.dynamic.mistx.render.text.TextRenderPerformer;

import p.r.o.x.y.PrivacyApi;

public class RenderPerformer {

    private static transient IpChange $ipChange;
    static final HashMap<Class, Method> sMethodMapForGenerateLayoutParams = new HashMap<>();
    /**
     * Per-parent-class cache of the reflectively found generateDefaultLayoutParams method, filled
     * lazily by generateDefaultLayoutParams; failed lookups are not stored, so they are retried on
     * every call.
     */
    static final HashMap<Class, Method> sMethodMapForGenerateDefaultLayoutParams = new HashMap<>();
    /**
     * Shared base performer, returned by get for "node" and for any type it cannot map.
     */
    public final static RenderPerformer INSTANCE = new RenderPerformer();
    /**
     * Screen density, -1 until the first renderViewInternal call reads it from that call's
     * context; after that it is kept for the process.
     */
    public static float density = -1;
    public static final boolean DEBUG_LAYOUT = false;

    /**
     * Maps a node to a singleton performer. A matching type string wins over the node's class, so
     * an AddonRenderNode whose type is "image" still gets ImageRenderPerformer. A null type means
     * the stack performer if the node has children, else the base performer.
     */
    public static RenderPerformer get(RenderNode node) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-967809656")) {
            return (RenderPerformer) change.ipc$dispatch("-967809656", new Object[]{node});
        }

        final String type = node.getType();
        if (type != null) {
            switch (type) {
                case "div":
                case "stack":
                case "view":
                    return StackRenderPerformer.INSTANCE;
                case "text":
                case "button":
                    return TextRenderPerformer.INSTANCE;
                case "image":
                    return ImageRenderPerformer.INSTANCE;
                case "node":
                    return RenderPerformer.INSTANCE;
                case "scroll":
                    return ScrollRenderPerformer.INSTANCE;
                case "paging":
                    return PagingRenderPerformer.INSTANCE;
                case "linear-gradient":
                    return LinearGradientRenderPerformer.INSTANCE;
                case "line":
                    return LineRenderPerformer.INSTANCE;
                case "text-input":
                    return TextInputRenderPerformer.INSTANCE;
                case "progress":
                    return ProgressRenderPerformer.INSTANCE;
            }

            // Unlisted types fall back to the node class chosen by RendererNodeFactory.
            if (node instanceof AddonRenderNode) {
                return AddonRenderPerformer.INSTANCE;
            }

            if (node instanceof DisplayNodeRenderNode) {
                return DisplayNodeRenderPerformer.INSTANCE;
            }

            // Reaching here means the type is neither built in nor an addon or display-node
            // wrapper. The type is saved under "invalid_type" in the private
            // "mistcore_render_issue" preferences, each write replacing the last, and rendering
            // continues with the base performer.
            MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext().getSharedPreferences("mistcore_render_issue", Context.MODE_PRIVATE).edit().putString("invalid_type", type).apply();
        } else {
            if (node.getChildren() != null) {
                return StackRenderPerformer.INSTANCE;
            }
        }

        return RenderPerformer.INSTANCE;
    }

    /**
     * Returns a NodeDrawable when RasterizeSupportHelper accepts the node, otherwise a View, so
     * callers must handle both result types. The container is passed as the view parent and no
     * reusable view is offered.
     */
    public Object renderContent(Context context, RenderNode node, BaseContainer parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1191057283")) {
            return (Object) change.ipc$dispatch("-1191057283", new Object[]{this, context, node, parent});
        }

        if (RasterizeSupportHelper.isSupport(node)) {
            return renderContentInternal(context, node, parent);
        }

        return renderView(context, node, parent, null);
    }

    public Object renderContentInternal(Context context, RenderNode node, BaseContainer parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1006247770")) {
            return (Object) change.ipc$dispatch("1006247770", new Object[]{this, context, node, parent});
        }

        // A pooled drawable may still carry the previous node's border, so clearBorder runs before
        // anything is set; if the pool is empty a new drawable is made.
        NodeDrawable nodeDrawable = (NodeDrawable) ComponentPools.acquire(context, ViewComponent.get());
        if (nodeDrawable == null) {
            nodeDrawable = new NodeDrawable();
        }
        nodeDrawable.clearBorder();
        RectF rectF = node.readNodeBoundsF();
        // 设置border.
        if (node.getProps().borderNotZero || node.getProps().cornerRadius != null || node.getProps().borderStyle != null) {
            node.getProps().applyBorders(nodeDrawable, Math.round(rectF.width()), Math.round(rectF.height()));
            node.getProps().applyCornerRadius(nodeDrawable, Math.round(rectF.width()), Math.round(rectF.height()));
        }

        nodeDrawable.mount(node.getProps().backgroundColor, rectF, node.getProps().backgroundDrawable);
        // Alpha in 0..1 maps to 0..255 rounding down, e.g. 0.5 gives 127.
        nodeDrawable.setAlpha((int) Math.floor(node.getProps().alpha * 255));
        nodeDrawable.setClip(node.isClip());
        nodeDrawable.setClipChild(false);

        return nodeDrawable;
    }

    /**
     * Renders the view, then runs the callbacks that need the finished view: the delegate node
     * mounts it, on-display fires, and the template action listener gets onAttachOnce when the
     * item reports this node's event key as not yet triggered, and onAttach on every render. The
     * node's MistContext must be non-null. A null env or listener skips both template callbacks,
     * and a null item skips only onAttachOnce.
     */
    public View renderView(Context context, RenderNode node, ViewGroup parent, View reusable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-966100732")) {
            return (View) change.ipc$dispatch("-966100732", new Object[]{this, context, node, parent, reusable});
        }

        final View view = renderViewInternal(context, node, parent, reusable);
        if (node.getDelegateNode() != null) {
            node.getDelegateNode().mountRenderView(view);
        }

        // 显示时机.
        triggerOnDisplay(node, view);

        // 模板事件处理
        MistContext mistContext = node.getMistContext();
        Env env = mistContext.env;
        if (env != null && env.templateActionListener != null) {
            String nodeEventKey = node.nodeEventKey;
            if (mistContext.item != null && !mistContext.item.checkOnceEventTriggered(
                    "tpl-act-attach", nodeEventKey)) {
                env.templateActionListener.onAttachOnce(mistContext, view,
                        node.getProps().templateNode, null);
            }
            env.templateActionListener.onAttach(mistContext, view, node.getProps().templateNode, null);
        }

        return view;
    }

    public View renderViewInternal(Context context, RenderNode node, ViewGroup parent, View reusable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1262891577")) {
            return (View) change.ipc$dispatch("-1262891577", new Object[]{this, context, node, parent, reusable});
        }

        if (density < 0) {
            density = context.getResources().getDisplayMetrics().density;
        }

        Trace.beginSection("DisplayNode#getView#" + this.getClass().getSimpleName());

        final View view;
        // Reuse order: a MistContainerView parent's pool decides. Otherwise the caller's view is
        // kept only if it is an instance of the renderViewType class, and a null reusable fails
        // this check. Any other case gets a fresh view from create.
        if (isReusable(node)) {
            if (parent instanceof MistContainerView) {
                final MistContainerView containerView = (MistContainerView) parent;
                view = containerView.getViewReusePool().obtainView(context, node);
            } else {
                Object viewType = renderViewType(node);
                if (viewType instanceof Class<?> && ((Class) viewType).isInstance(reusable)) {
                    view = reusable;
                } else {
                    view = create(context, node);
                }
            }
        } else {
            view = create(context, node);
        }

        node.mountView(view);
        // Every rendered view, reused or new, is tagged with the node ref, replacing any earlier
        // tag.
        view.setTag(node.ref);

        if (parent instanceof MistContainerView) {
            MistContainerView containerView = (MistContainerView) parent;
        }

        applyLayout(node, parent, view);

        try {
            // Property errors are logged rather than thrown, so one bad property does not stop the
            // view from being returned and the trace section still ends.
            node.getProps().apply(view, parent);
        } catch (Throwable exception) {
            KbdLog.e("error occur while apply properties, node type = " + node.getType(), exception);
        }

        // Accessibility runs before interactions because its result is passed on as
        // needGenAccessibilityDes.
        final boolean needUpdateDescription = updateAccessibilityInfo(node, view);
        updateUserInteractions(node, view, parent, needUpdateDescription);

        Trace.endSection();

        return view;
    }

    /**
     * Class that a reusable view must be an instance of. It matches what create builds, so a view
     * from create always passes the reuse check.
     */
    public Object renderViewType(RenderNode node) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "761742529")) {
            return (Object) change.ipc$dispatch("761742529", new Object[]{this, node});
        }

        return DisplayNode.MistView.class;
    }

    public View create(Context context, RenderNode node) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1923389516")) {
            return (View) change.ipc$dispatch("-1923389516", new Object[]{this, context, node});
        }

        return new DisplayNode.MistView(context);
    }


    /**
     * Writes the node's laid-out bounds into the view's layout params, reusing the view's existing
     * params and creating them only when absent. E.g. bounds left 12, top 30, right 112, bottom 80
     * give width 100 and height 50 with margins 12 and 30 for plain margin params, while Mist
     * container params take the whole Rect. layoutInvalidated is cleared at the end to mark the
     * layout as applied.
     */
    protected void applyLayout(RenderNode node, ViewGroup parent, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "763005555")) {
            change.ipc$dispatch("763005555", new Object[]{this, node, parent, view});
            return;
        }

        Trace.beginSection("DisplayNode#applyLayoutParams");
        Rect nodeBounds = node.readNodeBounds(null);
        final int w = nodeBounds.width();
        final int h = nodeBounds.height();
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // With no parent, the params are sized to the node directly; otherwise the parent supplies
        // its default params type, whose zero sizes are replaced below.
        if (lp == null) {
            if (parent == null) {
                lp = new ViewGroup.MarginLayoutParams(w, h);
            } else {
                lp = generateDefaultLayoutParams(parent);
            }

            // 根节点的x/y需要通过margin的left/top来
            if (node.isRoot() && (node.getX() > 0 || node.getY() > 0) && lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                marginLayoutParams.leftMargin = nodeBounds.left;
                marginLayoutParams.topMargin = nodeBounds.top;
            }
        }

        if (lp instanceof MistContainerView.LayoutParams) {
            ((MistContainerView.LayoutParams) lp).fillLayoutResult(nodeBounds);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams sourceParams = (ViewGroup.MarginLayoutParams) lp;
            sourceParams.leftMargin = nodeBounds.left;
            sourceParams.topMargin = nodeBounds.top;
            sourceParams.width = w;
            sourceParams.height = h;
        } else {
            lp.width = w;
            lp.height = h;
        }

        // setLayoutParams is called even when the same object was edited in place, so the view
        // requests a new layout.
        view.setLayoutParams(lp);

        Trace.endSection();
        node.layoutInvalidated = false;
    }

    /**
     * Mist containers and FrameLayouts get params of their own type at 0 by 0. For other parents,
     * generateDefaultLayoutParams is looked up with getDeclaredMethod on the parent's exact class,
     * which finds only methods that class itself declares, not inherited ones. On any exception
     * the error is logged and MarginLayoutParams(0, 0) is returned.
     */
    protected ViewGroup.LayoutParams generateDefaultLayoutParams(ViewGroup parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1514062978")) {
            return (ViewGroup.LayoutParams) change.ipc$dispatch("-1514062978", new Object[]{this, parent});
        }

        if (parent instanceof MistContainerView) {
            return new MistContainerView.LayoutParams(0, 0);
        } else if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(0, 0);
        } else {
            Class aClass = parent.getClass();
            Method method = sMethodMapForGenerateDefaultLayoutParams.get(aClass);

            try {
                // Successful lookups are made accessible once and cached per class.
                if (method == null) {
                    method = aClass.getDeclaredMethod("generateDefaultLayoutParams");
                    method.setAccessible(true);
                    sMethodMapForGenerateDefaultLayoutParams.put(aClass, method);
                }

                // A result that is not a ViewGroup.LayoutParams throws ClassCastException, which
                // is caught like any other failure.
                Object lp = PrivacyApi.invoke(method, parent);
                return (ViewGroup.LayoutParams) lp;
            } catch (Exception e) {
                KbdLog.e("error occur while generateLayoutParams for ViewParent:" + parent, e);
            }

            return new ViewGroup.MarginLayoutParams(0, 0);
        }

    }

    /**
     * Wires tap and long-press listeners from the node's registered event names, and does nothing
     * when the node or its event set is null or the set is empty. Each event accepts several
     * spellings.
     */
    protected void updateUserInteractions(final RenderNode node, final View view, ViewGroup parent, boolean needGenAccessibilityDes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-963972044")) {
            change.ipc$dispatch("-963972044", new Object[]{this, node, view, parent, needGenAccessibilityDes});
            return;
        }

        if (node == null || node.getRegisteredEvents() == null || node.getRegisteredEvents().isEmpty()) {
            return;
        }

        // The outer section begun here is closed by the last endSection, after the nested ones.
        Trace.beginSection("DisplayNode#updateUserInteractions#" + this.getClass().getSimpleName());

        ViewDelegate.from(view);

        Trace.beginSection("DisplayNode#setClick");
        Set<String> registeredEvents = node.getRegisteredEvents();
        // "on-tap" or "onTap" makes the node itself the click listener.
        if (registeredEvents.contains("on-tap") || registeredEvents.contains("onTap")) {
            view.setOnClickListener(node);
        }
        Trace.endSection();

        Trace.beginSection("DisplayNode#setLongClick");
        // All three long-press spellings trigger "on-long-press" and return true, consuming the
        // event; the listener is also stored on the view through ViewTagUtils.
        if (registeredEvents.contains("on-long-press") || registeredEvents.contains("on-long-pressed") || registeredEvents
                .contains("onLongTap")) {
            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                private transient IpChange $ipChange;

                @Override
                public boolean onLongClick(View v) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "-1111676472")) {
                        return (Boolean) change1.ipc$dispatch("-1111676472", new Object[]{this, v});
                    }

                    node.triggerEvent("on-long-press", null);
                    return true;
                }
            };
            view.setOnLongClickListener(onLongClickListener);
            ViewTagUtils.storeOnLongClickListener(view, onLongClickListener);
        }
        Trace.endSection();

        Trace.beginSection("DisplayNode#setTouchDelegate");
        Trace.endSection();

        Trace.beginSection("DisplayNode#onAttrBindListener.onBind");
        Trace.endSection();

        Trace.endSection();
    }

    /**
     * Fires on-display on each render of the view, not once per node, when the node registered it;
     * a null event set is a no-op.
     */
    protected void triggerOnDisplay(RenderNode node, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "494530999")) {
            change.ipc$dispatch("494530999", new Object[]{this, node, view});
            return;
        }

        Set<String> registeredEvents = node.getRegisteredEvents();
        if (registeredEvents == null) {
            return;
        }

        if (registeredEvents.contains("on-display")) {
            node.triggerEvent("on-display", null);
        }
    }

    /**
     * The base default sends every node down the reuse path in renderViewInternal.
     */
    protected boolean isReusable(RenderNode node) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1929927957")) {
            return (Boolean) change.ipc$dispatch("1929927957", new Object[]{this, node});
        }

        return true;
    }

    /**
     * The base default reports no accessibility update, so updateUserInteractions is told none is
     * needed.
     */
    protected boolean updateAccessibilityInfo(RenderNode node, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-174794127")) {
            return (Boolean) change.ipc$dispatch("-174794127", new Object[]{this, node, view});
        }

        return false;
    }
}
