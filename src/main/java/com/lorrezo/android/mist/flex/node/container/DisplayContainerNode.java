/*
 * Turns a flex container node into Android views and decides whether the container can be
 * flattened into its parent instead of getting a view of its own. Before layout it attaches the
 * flex nodes of its visible children. After layout it records an offset from the nearest ancestor
 * that owns a view. getView, getViewWithReuse and onViewReused then either build or reuse a
 * MistContainerView, or mount the children straight into the parent. They fill it through
 * updateChildren or updateChildrenForReuse and may append a RestoreClipDrawable after the
 * children. Nested parser classes, looked up by numeric id or style key, write wrap, direction,
 * alignment, spacing and line settings onto the node's DisplayFlexNode.
 */
package com.lorrezo.android.mist.flex.node.container;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.bytecode.Length;
import com.lorrezo.android.mist.flex.node.AbsAttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.IContent;
import com.lorrezo.android.mist.flex.node.NodeDrawable;
import com.lorrezo.android.mist.flex.node.NodeStyleParser;
import com.lorrezo.android.mist.flex.node.RasterizeSupport;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.flex.node.pool.RestoreClipComponent;
import com.lorrezo.android.mist.flex.node.pool.ViewReusePool;
import com.lorrezo.android.mist.flex.node.scroll.DisplayScrollNode;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.InlineFlexParseUtil;
import com.lorrezo.android.mist.util.ValueUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A node is flattened when isUseless() returns true. In that case it creates no view, and its
 * children are mounted into the parent's ViewGroup. Every public and protected method first asks
 * AndroidInstantRuntime.support whether $ipChange handles the method's key. If it does, the
 * arguments go to ipc$dispatch and that result is used instead of the body.
 */
public class DisplayContainerNode extends DisplayNode {
    private static transient IpChange $ipChange;
    /**
     * These parser instances are shared by every container node. getAttributeParser(int) and
     * ContainerAttributeParserProvider both return them, so numeric ids and string keys reach the
     * same objects.
     */
    public static final LayoutFlexWrapModeParser LAYOUT_FLEX_WRAP_MODE_PARSER = new LayoutFlexWrapModeParser();
    public static final LayoutDirectionParser LAYOUT_DIRECTION_PARSER = new LayoutDirectionParser();
    public static final LayoutAlignItems LAYOUT_ALIGN_ITEMS = new LayoutAlignItems();
    public static final LayoutAlignContentParser LAYOUT_ALIGN_CONTENT_PARSER = new LayoutAlignContentParser();
    public static final LayoutJustifyContentParser LAYOUT_JUSTIFY_CONTENT_PARSER = new LayoutJustifyContentParser();
    public static final LayoutSpacingParser LAYOUT_SPACING_PARSER = new LayoutSpacingParser();
    public static final LayoutLineSpacingParser LAYOUT_LINE_SPACING_PARSER = new LayoutLineSpacingParser();
    public static final LayoutLinesParser LAYOUT_LINES_PARSER = new LayoutLinesParser();
    public static final LayoutItemsPerLineParser LAYOUT_ITEMS_PER_LINE_PARSER = new LayoutItemsPerLineParser();
    /**
     * One static provider is shared by all instances and returned by
     * getStyleAttributeParserProvider. Replacing it changes style parsing for every container
     * node.
     */
    protected static AttributeParserProvider sContainerNodeStyleParserProvider = new ContainerAttributeParserProvider();
    /**
     * When true, isUseless() returns false, which forces the container to keep its own view even
     * if nothing else would require one.
     */
    public boolean certainUseful = false;
    /**
     * Offset of this node's layout position within the nearest ancestor that owns a view. It stays
     * (0,0) unless this node is flattened under another DisplayContainerNode. onAfterLayout sets
     * it.
     */
    public PointF coordinatePoint = new PointF(0.0f, 0.0f);
    /**
     * Together with hasBorder(), this lets onViewReused mount a RestoreClipDrawable. Nothing in
     * this class sets it to true.
     */
    private boolean borderClip = false;
    /**
     * Clip source that onViewReused passes to the RestoreClipDrawable. It is only read here, so a
     * non-null value must come from elsewhere.
     */
    private NodeDrawable clipDrawable = null;
    /**
     * Lookup for inline styles, separate from the regular style provider. It knows only five keys,
     * and every other key yields null from the map.
     */
    private static AttributeParserProvider inlineStyleParserProvider = new AttributeParserProvider() {
        private transient IpChange $ipChange;
        // Four of these entries use the Inline* parsers, which always read strings through
        // InlineFlexParseUtil. "flex-wrap" gets a fresh LayoutFlexWrapModeParser rather than the
        // shared constant.
        Map<String, AttributeParser<? extends DisplayNode>> parserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>(8) {
            {
                put("align-items", new InlineLayoutAlignItems());
                put("align-content", new InlineLayoutAlignContentParser());
                put("flex-direction", new InlineLayoutDirectionParser());
                put("flex-wrap", new LayoutFlexWrapModeParser());
                put("justify-content", new InlineLayoutJustifyContentParser());
            }
        };

        @Override
        public AttributeParser getAttributeParser(String key) {
            IpChange ipChange = $ipChange;
            return !AndroidInstantRuntime.support(ipChange, "523361060") ? this.parserMap.get(key) : (AttributeParser) ipChange.ipc$dispatch("523361060", new Object[]{this, key});
        }
    };

    /**
     * Reuse pools group views by this key. It matches the class createView builds, so a pooled
     * view handed back to this node is a MistContainerView.
     */
    @Override
    public Object viewTypeKey() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "1178612321") ? MistContainerView.class : ipChange.ipc$dispatch("1178612321", new Object[]{this});
    }

    @Override
    protected View createView(Context context) {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "812501074") ? new MistContainerView(context) : (View) ipChange.ipc$dispatch("812501074", new Object[]{this, context});
    }

    /**
     * The false flag is handed to the DisplayNode constructor unchanged. What it controls is
     * decided there.
     */
    public DisplayContainerNode(MistContext mistContext) {
        super(mistContext, false);
    }

    /**
     * Returns true only when the container can be flattened. Every check below that finds a reason
     * to keep a view returns false early. Only a node that passes all of them, and has no event
     * objects, is flattened.
     */
    public boolean isUseless() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1537594239")) {
            return ((Boolean) ipChange.ipc$dispatch("1537594239", new Object[]{this})).booleanValue();
        }
        // When accessibility is on, an explicit accessibility element, or a disabled-accessibility
        // flag on this node or its parent, needs a real view to carry focus and importance
        // settings.
        if (getMistContext().isAccessibilityEnable) {
            if (this.isAccessibilityElement != null && this.isAccessibilityElement.booleanValue()) {
                return false;
            }
            if (getParentNode() != null && getParentNode().disableAccessibility) {
                return false;
            }
            if (this.disableAccessibility) {
                return false;
            }
        }
        if (this.certainUseful) {
            return false;
        }
        // The parent's class must be exactly DisplayContainerNode or DisplayScrollNode, and
        // subclasses do not match. A root node with no parent is never flattened.
        if (getParentNode() == null || (getParentNode().getClass() != DisplayContainerNode.class && getParentNode().getClass() != DisplayScrollNode.class)) {
            return false;
        }
        // A non-empty id_2 keeps the view, presumably so it can be found by id.
        if (!TextUtils.isEmpty(this.id_2)) {
            return false;
        }
        // Visual attributes keep the view unless the node is rasterized. In that case getView may
        // draw them as content in the parent. Only the first border width is checked here, while
        // hasBorder() checks all four.
        if (!this.rasterize && (this.clip || Float.compare(getFlexNode().border(0), 0.0f) != 0 || this.cornerRadius != null || this.backgroundColor != null || this.backgroundDrawable != null)) {
            return false;
        }
        // Elevation and partial transparency apply to a whole view subtree, so they cannot be
        // drawn by mounting children into the parent.
        if (this.elevation != 0.0f || this.alpha < 1.0f) {
            return false;
        }
        if (!getMistContext().isAppX() && !TextUtils.isEmpty(this.id_2)) {
            return false;
        }
        // A null or empty event list means no handlers need a view, so the node can be flattened.
        return this.eventObjects == null || this.eventObjects.isEmpty();
    }

    /**
     * super runs first, then each child's flex node is attached. updateChildrenNativeNode must run
     * after all addChild calls so the flex node sees the final child list.
     */
    @Override
    public void onBeforeLayout(DisplayNode.ViewPortParam viewPortParam) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-2088205402")) {
            super.onBeforeLayout(viewPortParam);
            if (this.mSubNodes != null) {
                for (DisplayNode displayNode : this.mSubNodes) {
                    // Gone children and children with display 0 are left out of the flex tree, so
                    // they take no space in layout.
                    if (!displayNode.gone && displayNode.display != 0) {
                        this.mFlexNode.addChild(displayNode.getFlexNode());
                    }
                }
            }
            this.mFlexNode.updateChildrenNativeNode();
            return;
        }
        ipChange.ipc$dispatch("-2088205402", new Object[]{this, viewPortParam});
    }

    /**
     * The parent's coordinatePoint is read as it stands at this call. The sum is only correct if
     * the parent finished onAfterLayout first.
     */
    @Override
    public void onAfterLayout(DisplayNode.ViewPortParam viewPortParam) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1811014189")) {
            ipChange.ipc$dispatch("1811014189", new Object[]{this, viewPortParam});
            return;
        }
        // The layout result is cached before isUseless() and super run, because both the offset
        // below and later mounting read position data from it.
        this.layoutResult = getFlexNode().getLayoutResult();
        if (isUseless() && (getParentNode() instanceof DisplayContainerNode)) {
            DisplayContainerNode displayContainerNode = (DisplayContainerNode) getParentNode();
            // Offsets accumulate through chains of flattened containers. If the parent sits at
            // (10,20) and this node's position is (5,7), coordinatePoint becomes (15,27).
            this.coordinatePoint = new PointF(displayContainerNode.coordinatePoint.x + this.layoutResult.position[0], displayContainerNode.coordinatePoint.y + this.layoutResult.position[1]);
        } else {
            // A node that keeps its own view starts a new coordinate origin at (0,0) for any
            // flattened descendants.
            this.coordinatePoint = new PointF(0.0f, 0.0f);
        }
        super.onAfterLayout(viewPortParam);
    }

    /**
     * Decides whether a flattened node still has something to draw: a clip, any border side,
     * corner radius, or a background color or drawable.
     */
    protected boolean hasVisibleAttribute() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "1421113297") ? this.clip || hasBorder() || this.cornerRadius != null || this.backgroundColor != null || this.backgroundDrawable != null : ((Boolean) ipChange.ipc$dispatch("1421113297", new Object[]{this})).booleanValue();
    }

    /**
     * The border array must hold at least four entries, and at least one of the first four widths
     * must be positive. For example, widths {0,0,2,0} give true, and a null array gives false.
     */
    protected boolean hasBorder() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "1696083247") ? getFlexNode().border != null && getFlexNode().border.length > 3 && (getFlexNode().border(0) > 0.0f || getFlexNode().border(1) > 0.0f || getFlexNode().border(2) > 0.0f || getFlexNode().border(3) > 0.0f) : ((Boolean) ipChange.ipc$dispatch("1696083247", new Object[]{this})).booleanValue();
    }

    /**
     * Called with the view picked for this node. A newly created view gets a full updateChildren,
     * while a reused one only refreshes existing children in place.
     */
    @Override
    protected void onViewReused(Context context, ViewGroup viewGroup, View view, boolean createNew) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1708518908")) {
            ViewGroup viewGroup2 = (ViewGroup) view;
            if (createNew) {
                // The third argument is true when the view differs from the parent. That lets
                // updateChildren clean out a BaseContainer's previous content before mounting.
                updateChildren(context, viewGroup2, viewGroup2 != viewGroup);
                // A RestoreClipDrawable is added only to a BaseContainer, and only when there is a
                // clip source or a clipped border.
                if ((viewGroup2 instanceof BaseContainer) && (this.clipDrawable != null || (hasBorder() && this.borderClip))) {
                    // The pool may be empty and return null, in which case a new drawable is
                    // created. clearBorder then wipes any border left over from an earlier use.
                    NodeDrawable.RestoreClipDrawable restoreClipDrawable = (NodeDrawable.RestoreClipDrawable) ComponentPools.acquire(context, RestoreClipComponent.get());
                    if (restoreClipDrawable == null) {
                        restoreClipDrawable = new NodeDrawable.RestoreClipDrawable();
                    }
                    restoreClipDrawable.clearBorder();
                    if (this.clipDrawable != null) {
                        restoreClipDrawable.setClipSource(this.clipDrawable);
                    }
                    // The border is skipped when the node is fully transparent. Without a clip
                    // source, the drawable's bounds come from this node's layout result so the
                    // border has somewhere to be drawn.
                    if (hasBorder() && this.alpha > 0.0f) {
                        if (this.clipDrawable == null) {
                            restoreClipDrawable.setBoundsF(readNodeBoundsF(getFlexNode().getLayoutResult()));
                        }
                        restoreClipDrawable.setBorder(createBorderWidth(), this.borderColor, this.hasBorderColor, this.borderStyle, getMistContext().isAppX());
                        if (this.cornerRadius != null) {
                            restoreClipDrawable.setRoundedRadius(createRadius(this.cornerRadius, viewGroup2.getLayoutParams().width, viewGroup2.getLayoutParams().height));
                        }
                    }
                    ((BaseContainer) viewGroup2).mountItem(restoreClipDrawable);
                    return;
                }
                return;
            }
            // A reused view keeps its mounted items, so no clip drawable is appended again.
            updateChildrenForReuse(context, viewGroup2, viewGroup2 != viewGroup);
            return;
        }
        ipChange.ipc$dispatch("-1708518908", new Object[]{this, context, viewGroup, view, Boolean.valueOf(createNew)});
    }

    /**
     * Flattened nodes have no view to reuse. Instead their children are refreshed inside the
     * parent group, and that group is returned as the result.
     */
    @Override
    public View getViewWithReuse(Context context, ViewGroup viewGroup, View view) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1645128755")) {
            if (isUseless()) {
                try {
                    // The false flag tells the call that the group is not this node's own view.
                    updateChildrenForReuse(context, viewGroup, false);
                    return viewGroup;
                } catch (Throwable th) {
                    // If refreshing in place throws anything, the node falls back to a full
                    // getView with no reusable view, which rebuilds the children.
                    return getView(context, viewGroup, null);
                }
            } else {
                return super.getViewWithReuse(context, viewGroup, view);
            }
        } else {
            return (View) ipChange.ipc$dispatch("1645128755", new Object[]{this, context, viewGroup, view});
        }
    }

    /**
     * Returns this node's own container view. For a flattened node it returns the parent viewGroup
     * unchanged, and callers such as updateChildren detect that case by identity.
     */
    @Override
    public View getView(Context context, ViewGroup viewGroup, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-67025725")) {
            return (View) ipChange.ipc$dispatch("-67025725", new Object[]{this, context, viewGroup, view});
        }
        NodeDrawable nodeDrawable = null;
        boolean hasMountedContent = false;
        ViewGroup containerView;
        // When flattened, only rasterized nodes with visible attributes, inside a BaseContainer
        // parent, draw their background or border as mounted content.
        if (isUseless()) {
            if (RasterizeSupport.isBaseSupport(this) && (viewGroup instanceof BaseContainer) && hasVisibleAttribute()) {
                BaseContainer baseContainer = (BaseContainer) viewGroup;
                Object viewContent = getViewContent(context, baseContainer);
                // When clip is set, the mounted content is kept as nodeDrawable so it can become
                // the clip source of the RestoreClipDrawable added after the children.
                nodeDrawable = this.clip ? (NodeDrawable) viewContent : null;
                baseContainer.mountItem(viewContent);
                hasMountedContent = true;
            }
            // A flattened node skips super.getView, so attach callbacks fire here instead.
            // onAttachOnce fires only the first time checkOnceEventTriggered records this node's
            // event key, while onAttach fires on every call.
            if (getMistContext().env.templateActionListener != null) {
                if (!getMistContext().item.checkOnceEventTriggered("tpl-act-attach", getNodeEventKey())) {
                    getMistContext().env.templateActionListener.onAttachOnce(getMistContext(), null, getTemplateNode(), null);
                }
                getMistContext().env.templateActionListener.onAttach(getMistContext(), null, getTemplateNode(), null);
            }
            // Children will be mounted into the parent, which is why the later updateChildren call
            // receives false and does not clean the parent.
            containerView = viewGroup;
        } else {
            // A view of any other class cannot serve as a container view. It is dropped so that
            // super.getView creates a fresh one.
            if (!(view instanceof MistContainerView)) {
                view = null;
            }
            containerView = (ViewGroup) super.getView(context, viewGroup, view);
        }
        // Value 4 is Android's IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS and 2 is
        // IMPORTANT_FOR_ACCESSIBILITY_NO. A reused view that had been hidden is reset to 0, auto,
        // when accessibility is allowed again.
        if (this.disableAccessibility) {
            containerView.setFocusable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                containerView.setImportantForAccessibility(4);
            } else {
                containerView.setImportantForAccessibility(2);
            }
        } else if (containerView.getImportantForAccessibility() == 4) {
            containerView.setImportantForAccessibility(0);
        }
        // Children are mounted before the RestoreClipDrawable, so the drawable ends up after all
        // of them in the container's mounted items.
        updateChildren(context, containerView, containerView != viewGroup);
        // Either a clip source exists, or this flattened node mounted visual content and has a
        // border. A node with its own view and no clip mounts nothing here.
        if ((containerView instanceof BaseContainer) && (nodeDrawable != null || (hasBorder() && hasMountedContent))) {
            NodeDrawable.RestoreClipDrawable restoreClipDrawable = (NodeDrawable.RestoreClipDrawable) ComponentPools.acquire(context, RestoreClipComponent.get());
            if (restoreClipDrawable == null) {
                restoreClipDrawable = new NodeDrawable.RestoreClipDrawable();
            }
            restoreClipDrawable.clearBorder();
            if (nodeDrawable != null) {
                restoreClipDrawable.setClipSource(nodeDrawable);
            }
            // The same border setup as onViewReused. Without a clip source, bounds come from the
            // layout result, and corner radii are scaled against the container's layout-param
            // width and height.
            if (hasBorder() && this.alpha > 0.0f) {
                if (nodeDrawable == null) {
                    restoreClipDrawable.setBoundsF(readNodeBoundsF(getFlexNode().getLayoutResult()));
                }
                restoreClipDrawable.setBorder(createBorderWidth(), this.borderColor, this.hasBorderColor, this.borderStyle, getMistContext().isAppX());
                if (this.cornerRadius != null) {
                    restoreClipDrawable.setRoundedRadius(createRadius(this.cornerRadius, containerView.getLayoutParams().width, containerView.getLayoutParams().height));
                }
            }
            ((BaseContainer) containerView).mountItem(restoreClipDrawable);
        }
        // A WeakReference lets the root view point back to its node without keeping the node alive
        // once nothing else refers to it.
        if (isRoot() && (containerView instanceof MistContainerView)) {
            MistContainerView mistContainerView = (MistContainerView) containerView;
            mistContainerView.displayNodeRef = new WeakReference<>(this);
            mistContainerView.setIsTemplateRoot(true);
        }
        return containerView;
    }

    /**
     * Mounts each visible child into viewGroup. A BaseContainer receives IContent children as
     * non-View content, and everything else is added as a View. hasOwnView must be false when
     * viewGroup belongs to an ancestor, or the ancestor's content would be cleaned away.
     */
    protected void updateChildren(Context context, ViewGroup viewGroup, boolean hasOwnView) {
        Object content;
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1695962270")) {
            ViewReusePool viewReusePool = null;
            if (hasOwnView) {
                if (viewGroup instanceof BaseContainer) {
                    ((BaseContainer) viewGroup).clean();
                }
            }
            boolean isBaseContainer = viewGroup instanceof BaseContainer;
            // Only a MistContainerView has a reuse pool. The pool is used after mounting to hide
            // views that no child claimed.
            if (viewGroup instanceof MistContainerView) {
                viewReusePool = ((MistContainerView) viewGroup).getViewReusePool();
            }
            if (this.mSubNodes != null) {
                // The loop walks a copy of mSubNodes, so changes to the child list made while
                // children build their views do not affect this pass.
                ArrayList arrayList = new ArrayList(this.mSubNodes);
                for (int i = 0; i < arrayList.size(); i++) {
                    DisplayNode displayNode = (DisplayNode) arrayList.get(i);
                    // Children with display 0, or that are not layout-visible, are skipped. They
                    // get no mount offset on this pass.
                    if (displayNode != null && displayNode.display != 0 && displayNode.isLayoutVisible()) {
                        if (isBaseContainer && (displayNode instanceof IContent)) {
                            content = displayNode.getContent(context, (BaseContainer) viewGroup);
                        } else {
                            content = displayNode.getView(context, viewGroup, null);
                        }
                        // A flattened child container returns this same viewGroup after mounting
                        // its own children into it, so nothing more is mounted for it.
                        if (content != viewGroup) {
                            if (isBaseContainer) {
                                // The mount offset is the index the next item will get. If four
                                // items are already mounted, the child records 4, and
                                // updateChildrenForReuse reads the item back from that index.
                                displayNode.mountOffset = ((BaseContainer) viewGroup).getMountedSize();
                            }
                            if (content instanceof View) {
                                View view = (View) content;
                                // Android lets a View have only one parent. A view attached
                                // elsewhere is detached first, while a view already in this group
                                // is only re-registered as a mounted item.
                                if (view.getParent() != null) {
                                    if (view.getParent() != viewGroup) {
                                        ((ViewGroup) view.getParent()).removeView(view);
                                        viewGroup.addView(view);
                                    } else if (isBaseContainer) {
                                        ((BaseContainer) viewGroup).mountItem(view);
                                    }
                                } else {
                                    viewGroup.addView(view);
                                }
                            } else if (isBaseContainer) {
                                ((BaseContainer) viewGroup).mountItem(content);
                            }
                        }
                    }
                }
            }
            // recycle runs after every child is mounted, so the container can settle its final
            // item list.
            if (viewGroup instanceof BaseContainer) {
                ((BaseContainer) viewGroup).recycle();
            }
            // A flattened node shares its parent's pool. Hiding unused views there would hide
            // views that belong to the parent's other children.
            if (!isUseless() && viewReusePool != null) {
                viewReusePool.setUnusedViewsInvisible();
            }
        } else {
            ipChange.ipc$dispatch("1695962270", new Object[]{this, context, viewGroup, Boolean.valueOf(hasOwnView)});
        }
    }

    /**
     * Refreshes children in place instead of rebuilding them. For a BaseContainer, a child that
     * already has a mount offset is matched to the item at that offset. Children without an offset
     * are mounted fresh. hasOwnView is not read here.
     */
    protected void updateChildrenForReuse(Context context, ViewGroup viewGroup, boolean hasOwnView) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-189256141")) {
            if (this.mSubNodes != null) {
                ArrayList arrayList = new ArrayList(this.mSubNodes);
                for (int i = 0; i < arrayList.size(); i++) {
                    DisplayNode displayNode = (DisplayNode) arrayList.get(i);
                    // Unlike updateChildren, this path does not check isLayoutVisible, only
                    // display.
                    if (displayNode != null && displayNode.display != 0) {
                        if (viewGroup instanceof BaseContainer) {
                            // A flattened child container has no item of its own, so it reuses
                            // into this same group and mounts its children here.
                            if ((displayNode instanceof DisplayContainerNode) && ((DisplayContainerNode) displayNode).isUseless()) {
                                displayNode.getContentWithViewReuse(context, (BaseContainer) viewGroup, viewGroup);
                            } else if (displayNode.mountOffset >= 0) {
                                // Reads the item at the child's recorded offset. A child at index
                                // 2 with offset 5 reads item 5; with offset 0 it reads item 0.
                                Object mountedItemAt = ((BaseContainer) viewGroup).getMountedItemAt(displayNode.mountOffset);
                                // The item is reused only if it is a View and is the same instance
                                // the child last produced. A non-View item at the offset gets no
                                // reuse call.
                                if ((mountedItemAt instanceof View) && displayNode.getViewReference() == mountedItemAt) {
                                    displayNode.getContentWithViewReuse(context, (BaseContainer) viewGroup, mountedItemAt);
                                }
                            } else {
                                // A child that was never mounted gets content the normal way. Its
                                // offset is recorded before mounting so it points at the new item.
                                Object content = displayNode.getContent(context, (BaseContainer) viewGroup);
                                if (content != null) {
                                    displayNode.mountOffset = ((BaseContainer) viewGroup).getMountedSize();
                                    if (content instanceof View) {
                                        View view = (View) content;
                                        if (view.getParent() != null) {
                                            if (view.getParent() != viewGroup) {
                                                ((ViewGroup) view.getParent()).removeView(view);
                                                viewGroup.addView(view);
                                            } else {
                                                ((BaseContainer) viewGroup).mountItem(view);
                                            }
                                        } else {
                                            viewGroup.addView(view);
                                        }
                                    } else {
                                        ((BaseContainer) viewGroup).mountItem(content);
                                    }
                                }
                            }
                        } else {
                            // For a plain ViewGroup, each child reuses its own last view. The
                            // result is attached here only if it has no parent or a different
                            // parent.
                            View viewWithReuse2 = displayNode.getViewWithReuse(context, viewGroup, displayNode.getViewReference());
                            if (viewWithReuse2.getParent() != null) {
                                if (viewWithReuse2.getParent() != viewGroup) {
                                    ((ViewGroup) viewWithReuse2.getParent()).removeView(viewWithReuse2);
                                    viewGroup.addView(viewWithReuse2);
                                }
                            } else {
                                viewGroup.addView(viewWithReuse2);
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("-189256141", new Object[]{this, context, viewGroup, Boolean.valueOf(hasOwnView)});
    }

    /**
     * Maps numeric attribute ids to the shared parsers. 74 is wrap mode, 75 is items-per-line, and
     * 47 to 53 are direction, justify-content, align-items, align-content, spacing, line-spacing
     * and lines. Any other id returns null.
     */
    @Override
    public AttributeParser getAttributeParser(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-94386462")) {
            return (AttributeParser) ipChange.ipc$dispatch("-94386462", new Object[]{this, Integer.valueOf(i)});
        } else if (i == 74) {
            return LAYOUT_FLEX_WRAP_MODE_PARSER;
        } else {
            if (i == 75) {
                return LAYOUT_ITEMS_PER_LINE_PARSER;
            }
            switch (i) {
                case 47:
                    return LAYOUT_DIRECTION_PARSER;
                case 48:
                    return LAYOUT_JUSTIFY_CONTENT_PARSER;
                case 49:
                    return LAYOUT_ALIGN_ITEMS;
                case 50:
                    return LAYOUT_ALIGN_CONTENT_PARSER;
                case 51:
                    return LAYOUT_SPACING_PARSER;
                case 52:
                    return LAYOUT_LINE_SPACING_PARSER;
                case 53:
                    return LAYOUT_LINES_PARSER;
                default:
                    return null;
            }
        }
    }

    /**
     * The result comes from the static field, so replacing sContainerNodeStyleParserProvider
     * affects nodes created earlier as well.
     */
    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-1492799806") ? sContainerNodeStyleParserProvider : (AttributeParserProvider) ipChange.ipc$dispatch("-1492799806", new Object[]{this});
    }

    /**
     * Inline styles use the separate five-key map defined at the top of the class.
     */
    @Override
    public AttributeParserProvider getInlineStyleAttributeParserProvider() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-836670039") ? inlineStyleParserProvider : (AttributeParserProvider) ipChange.ipc$dispatch("-836670039", new Object[]{this});
    }

    /**
     * Maps style keys to parsers in two steps, first key to a local index and then index to one of
     * the shared constants. An unknown key ends at index -1 and returns null.
     */
    public static class ContainerAttributeParserProvider implements AttributeParserProvider {
        private static transient IpChange $ipChange;

        /**
         * Package-private, so code outside this package cannot create another instance and uses
         * sContainerNodeStyleParserProvider instead.
         */
        ContainerAttributeParserProvider() {
        }

        @Override
        public AttributeParser getAttributeParser(String key) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-1312973704")) {
                int index;
                // Switching on a String throws NullPointerException for null, so key must not be
                // null. "wrap"/"flex-wrap" and "direction"/"flex-direction" are aliases for the
                // same parser.
                switch (key) {
                    case "spacing":
                        index = 7;
                        break;
                    case "line-spacing":
                        index = 8;
                        break;
                    case "flex-wrap":
                        index = 1;
                        break;
                    case "direction":
                        index = 3;
                        break;
                    case "wrap":
                        index = 0;
                        break;
                    case "lines":
                        index = 9;
                        break;
                    case "justify-content":
                        index = 6;
                        break;
                    case "items-per-line":
                        index = 10;
                        break;
                    case "align-items":
                        index = 4;
                        break;
                    case "flex-direction":
                        index = 2;
                        break;
                    case "align-content":
                        index = 5;
                        break;
                    default:
                        index = -1;
                        break;
                }
                // Indices 0 and 1 both reach the wrap parser, and indices 2 and 3 both reach the
                // direction parser.
                switch (index) {
                    case 0:
                    case 1:
                        return DisplayContainerNode.LAYOUT_FLEX_WRAP_MODE_PARSER;
                    case 2:
                    case 3:
                        return DisplayContainerNode.LAYOUT_DIRECTION_PARSER;
                    case 4:
                        return DisplayContainerNode.LAYOUT_ALIGN_ITEMS;
                    case 5:
                        return DisplayContainerNode.LAYOUT_ALIGN_CONTENT_PARSER;
                    case 6:
                        return DisplayContainerNode.LAYOUT_JUSTIFY_CONTENT_PARSER;
                    case 7:
                        return DisplayContainerNode.LAYOUT_SPACING_PARSER;
                    case 8:
                        return DisplayContainerNode.LAYOUT_LINE_SPACING_PARSER;
                    case 9:
                        return DisplayContainerNode.LAYOUT_LINES_PARSER;
                    case 10:
                        return DisplayContainerNode.LAYOUT_ITEMS_PER_LINE_PARSER;
                    default:
                        return null;
                }
            } else {
                return (AttributeParser) ipChange.ipc$dispatch("-1312973704", new Object[]{this, key});
            }
        }
    }

    /**
     * Sets the flex node's wrap index. Strings map through KEYS, booleans give 0 or 1, and numbers
     * are shifted by 508.
     */
    public static class LayoutFlexWrapModeParser implements AttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;
        /**
         * A string's position in this array is its wrap index. "true" is at 3 but is clamped to 1
         * in parse, so it behaves like "wrap".
         */
        static String[] KEYS = {"nowrap", "wrap", "wrap-reverse", "true"};
        /**
         * Filled once in the static block, when the class is first loaded. After that it is only
         * read.
         */
        static Map<String, Integer> sIndexMap = new HashMap();

        static {
            int length = KEYS.length;
            for (int i = 0; i < length; i++) {
                sIndexMap.put(KEYS[i], Integer.valueOf(i));
            }
        }

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            int i = 0;
            if (!AndroidInstantRuntime.support(ipChange, "3592964")) {
                // For example, 509 yields 1, the same index as "wrap". Numbers below 508 yield
                // negative values, which are stored unchanged.
                if (value instanceof Number) {
                    // numeric wrap values are enum codes starting at 508
                    displayContainerNode.getFlexNode().wrap = ((Number) value).intValue() - 508;
                    return;
                }
                // true sets 1, the same as "wrap", and false sets 0, the same as "nowrap".
                if (value instanceof Boolean) {
                    displayContainerNode.getFlexNode().wrap = ((Boolean) value).booleanValue() ? 1 : 0;
                } else {
                    // The lookup uses the raw value. A non-String value, or a string not in KEYS,
                    // returns null and leaves wrap at the default 0.
                    Integer num = sIndexMap.get(value);
                    DisplayFlexNode flexNode = displayContainerNode.getFlexNode();
                    if (num != null) {
                        i = num.intValue();
                        // "wrap-reverse" stays at 2, while "true" at 3 is clamped to 1.
                        if (i >= 3) {
                            i = 1;
                        }
                    }
                    flexNode.wrap = i;
                }
            } else {
                ipChange.ipc$dispatch("3592964", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Numbers go through NodeStyleParser.convertDirection. In AppX mode strings go to the inline
     * parser, and otherwise they go to FlexParseUtil with default 0. In the last case a value that
     * is neither a Number nor a String causes a ClassCastException.
     */
    public static class LayoutDirectionParser extends AbsAttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;
        /**
         * Each LayoutDirectionParser creates its own inline parser. Only the shared constant
         * exists in this class, so in practice there is a single one.
         */
        InlineLayoutDirectionParser flexLayoutParser = new InlineLayoutDirectionParser();

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-166282889")) {
                ipChange.ipc$dispatch("-166282889", new Object[]{this, key, value, displayContainerNode});
            } else if (value instanceof Number) {
                displayContainerNode.getFlexNode().direction = NodeStyleParser.convertDirection(((Number) value).intValue());
            } else if (displayContainerNode.getMistContext().isAppX()) {
                this.flexLayoutParser.parse(key, value, displayContainerNode);
            } else {
                displayContainerNode.getFlexNode().direction = FlexParseUtil.parseFlexDirection((String) value, 0);
            }
        }
    }

    /**
     * Numbers are converted by NodeStyleParser.convertAlignEnum. Any other value goes through
     * String.valueOf, so null becomes "null", and is parsed by the AppX-specific or the regular
     * utility with fallback 1.
     */
    public static class LayoutAlignItems implements AttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-693471782")) {
                if (value instanceof Number) {
                    displayContainerNode.getFlexNode().alignItems = NodeStyleParser.convertAlignEnum(((Number) value).intValue());
                } else if (displayContainerNode.getMistContext().isAppX()) {
                    displayContainerNode.getFlexNode().alignItems = InlineFlexParseUtil.parseFlexAlign(String.valueOf(value), 1);
                } else {
                    displayContainerNode.getFlexNode().alignItems = FlexParseUtil.parseFlexAlign(String.valueOf(value), 1);
                }
            } else {
                ipChange.ipc$dispatch("-693471782", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Uses the same conversion rules as LayoutAlignItems but writes alignContent.
     */
    public static class LayoutAlignContentParser implements AttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-577143278")) {
                if (value instanceof Number) {
                    displayContainerNode.getFlexNode().alignContent = NodeStyleParser.convertAlignEnum(((Number) value).intValue());
                } else if (displayContainerNode.getMistContext().isAppX()) {
                    displayContainerNode.getFlexNode().alignContent = InlineFlexParseUtil.parseFlexAlign(String.valueOf(value), 1);
                } else {
                    displayContainerNode.getFlexNode().alignContent = FlexParseUtil.parseFlexAlign(String.valueOf(value), 1);
                }
            } else {
                ipChange.ipc$dispatch("-577143278", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Numbers share convertAlignEnum with the align parsers. Strings fall back to 2 instead of 1,
     * and a value that is neither a Number nor a String causes a ClassCastException.
     */
    public static class LayoutJustifyContentParser extends AbsAttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-570087001")) {
                if (value instanceof Number) {
                    displayContainerNode.getFlexNode().justifyContent = NodeStyleParser.convertAlignEnum(((Number) value).intValue());
                } else if (displayContainerNode.getMistContext().isAppX()) {
                    displayContainerNode.getFlexNode().justifyContent = InlineFlexParseUtil.parseFlexAlign((String) value, 2);
                } else {
                    displayContainerNode.getFlexNode().justifyContent = FlexParseUtil.parseFlexAlign((String) value, 2);
                }
            } else {
                ipChange.ipc$dispatch("-570087001", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Accepts a Length, a Number, or anything that can be turned into a string, and stores the
     * result as the flex node's spacing.
     */
    public static class LayoutSpacingParser extends AbsAttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-1913131397")) {
                // The converted FlexDimension is cached on the Length's obj field. Later parses of
                // the same Length object reuse it and skip fromLength.
                if (value instanceof Length) {
                    Length length = (Length) value;
                    FlexDimension flexDimension = (FlexDimension) length.obj;
                    if (flexDimension == null) {
                        flexDimension = FlexParseUtil.fromLength(length, displayContainerNode.getMistContext().isAppX());
                        length.obj = flexDimension;
                    }
                    displayContainerNode.getFlexNode().spacing = flexDimension;
                } else if (value instanceof Number) {
                    // A plain number is wrapped with unit code 1, so 8 becomes FlexDimension(8.0,
                    // 1).
                    displayContainerNode.getFlexNode().spacing = new FlexDimension((float) ((Number) value).floatValue(), 1);
                } else {
                    // Strings that fail to parse fall back to FlexDimension.ZERO().
                    displayContainerNode.getFlexNode().spacing = FlexParseUtil.parseDimension(String.valueOf(value), FlexDimension.ZERO(), displayContainerNode.getMistContext().isAppX());
                }
            } else {
                ipChange.ipc$dispatch("-1913131397", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Uses the same three input kinds and Length caching as LayoutSpacingParser but writes
     * lineSpacing.
     */
    public static class LayoutLineSpacingParser extends AbsAttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-202376089")) {
                if (value instanceof Length) {
                    Length length = (Length) value;
                    FlexDimension flexDimension = (FlexDimension) length.obj;
                    if (flexDimension == null) {
                        flexDimension = FlexParseUtil.fromLength(length, displayContainerNode.getMistContext().isAppX());
                        length.obj = flexDimension;
                    }
                    displayContainerNode.getFlexNode().lineSpacing = flexDimension;
                } else if (value instanceof Number) {
                    displayContainerNode.getFlexNode().lineSpacing = new FlexDimension((float) ((Number) value).floatValue(), 1);
                } else {
                    displayContainerNode.getFlexNode().lineSpacing = FlexParseUtil.parseDimension(String.valueOf(value), FlexDimension.ZERO(), displayContainerNode.getMistContext().isAppX());
                }
            } else {
                ipChange.ipc$dispatch("-202376089", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Converts the value to an integer line count on the flex node.
     */
    public static class LayoutLinesParser implements AttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-113666185")) {
                if (value instanceof Number) {
                    // Numbers are rounded, not truncated: 2.4 gives 2 and 2.5 gives 3.
                    displayContainerNode.getFlexNode().lines = (int) Math.round(((Number) value).doubleValue());
                } else {
                    // Non-numeric strings fall back to 0.
                    displayContainerNode.getFlexNode().lines = ValueUtils.parseIntValue(String.valueOf(value), 0);
                }
            } else {
                ipChange.ipc$dispatch("-113666185", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Unlike LayoutLinesParser, numbers are truncated: 2.9 gives 2. Unparsable strings give 0.
     */
    public static class LayoutItemsPerLineParser implements AttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "317144943")) {
                if (value instanceof Number) {
                    displayContainerNode.getFlexNode().itemsPerLine = ((Number) value).intValue();
                } else {
                    displayContainerNode.getFlexNode().itemsPerLine = ValueUtils.parseIntValue(String.valueOf(value), 0);
                }
            } else {
                ipChange.ipc$dispatch("317144943", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Always parses with InlineFlexParseUtil and fallback 1, whatever isAppX() returns.
     */
    public static class InlineLayoutAlignItems implements AttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        InlineLayoutAlignItems() {
        }

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "523935187")) {
                ipChange.ipc$dispatch("523935187", new Object[]{this, key, value, displayContainerNode});
            } else {
                // String.valueOf accepts any value, so numbers are parsed as their text and not
                // through convertAlignEnum.
                displayContainerNode.getFlexNode().alignItems = InlineFlexParseUtil.parseFlexAlign(String.valueOf(value), 1);
            }
        }
    }

    /**
     * Same as InlineLayoutAlignItems but writes alignContent.
     */
    public static class InlineLayoutAlignContentParser implements AttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        InlineLayoutAlignContentParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "966958347")) {
                ipChange.ipc$dispatch("966958347", new Object[]{this, key, value, displayContainerNode});
            } else {
                displayContainerNode.getFlexNode().alignContent = InlineFlexParseUtil.parseFlexAlign(String.valueOf(value), 1);
            }
        }
    }

    /**
     * Also the delegate of LayoutDirectionParser in AppX mode.
     */
    public static class InlineLayoutDirectionParser extends AbsAttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        InlineLayoutDirectionParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-1116887778")) {
                // Outside AppX mode the value is ignored and direction keeps whatever it held.
                if (displayContainerNode.getMistContext().isAppX()) {
                    displayContainerNode.getFlexNode().direction = InlineFlexParseUtil.parseFlexDirection((String) value, 0);
                }
            } else {
                ipChange.ipc$dispatch("-1116887778", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }

    /**
     * Always uses InlineFlexParseUtil with fallback 2. The value must be a String or null, or the
     * cast throws a ClassCastException.
     */
    public static class InlineLayoutJustifyContentParser extends AbsAttributeParser<DisplayContainerNode> {
        private static transient IpChange $ipChange;

        InlineLayoutJustifyContentParser() {
        }

        @Override
        public void parse(String key, Object value, DisplayContainerNode displayContainerNode) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "1547857504")) {
                displayContainerNode.getFlexNode().justifyContent = InlineFlexParseUtil.parseFlexAlign((String) value, 2);
            } else {
                ipChange.ipc$dispatch("1547857504", new Object[]{this, key, value, displayContainerNode});
            }
        }
    }
}
