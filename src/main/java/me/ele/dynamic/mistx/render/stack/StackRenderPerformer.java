/*
 * Renders a stack node and its children. When isUseless finds that the node needs no container of
 * its own, renderViewInternal skips creating one and draws the children straight into the parent
 * group. It may also mount a stub drawable plus a restore-clip drawable so that a clip or border
 * still shows. Otherwise the base performer builds or reuses a MistContainerView. In both cases
 * updateChildren renders each visible child through that child's own performer and attaches the
 * result to the group. The view reuse pool is rewound before the children are rendered, and the
 * views left unused are hidden afterwards.
 */
package me.ele.dynamic.mistx.render.stack;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.NodeDrawable;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.flex.node.pool.RestoreClipComponent;
import com.lorrezo.android.mist.flex.node.pool.ViewReusePool;

import java.util.ArrayList;
import java.util.List;

import me.ele.dynamic.mistx.render.RasterizeSupportHelper;
import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;

public class StackRenderPerformer extends RenderPerformer {

    /**
     * The class has no instance fields, so this one shared instance can serve every stack node.
     */
    public static final RenderPerformer INSTANCE = new StackRenderPerformer();

    @Override
    public Object renderContentInternal(Context context, RenderNode node, BaseContainer nodeView) {
        // Content rendering reuses the view path with no existing view layer. The result is either
        // the new container or the parent itself when the node is flattened.
        return renderViewInternal(context, node, nodeView, null);
    }


    @Override
    public View renderViewInternal(Context context, RenderNode node, ViewGroup group, View viewLayer) {
        // Only a MistContainerView can be reused as this node's layer; any other view is dropped,
        // so the base performer creates a fresh one.
        viewLayer = viewLayer instanceof MistContainerView ? viewLayer : null;

        // Rewinding the reuse pool lets this pass hand out pooled child views from the start
        // again.
        if (viewLayer instanceof MistContainerView){
            ((MistContainerView) viewLayer).resetViewReusePoolPointer();
        }

        node.readNodeBoundsF();
        // When true, no container view is created and the children land in the parent group.
        boolean invisible = isUseless(node);
        NodeDrawable nodeClip = null;
        boolean rasterizeNoProps = false;
        // The original group is kept so that a later comparison can tell whether the base
        // performer returned a different container.
        ViewGroup parentGroup = group;
        if (invisible) {
            // do not create StackLayout
            if (RasterizeSupportHelper.isBaseSupport(node)
                    && group instanceof BaseContainer && node.getProps().hasVisibleAttribute()) {
                BaseContainer parent = (BaseContainer) group;
                // create stubView
                Object stubView = super.renderContentInternal(context, node, parent);
                // A clipping stub is kept so that the restore-clip drawable can be tied to it
                // after the children.
                if (node.isClip()) {
                    nodeClip = (NodeDrawable) stubView;
                }
                if (group instanceof BaseContainer) {
                    parent.mountItem(stubView);
                }
                rasterizeNoProps = true;
            }
        } else {
            // The container returned here becomes the group that the children are rendered into.
            group = (ViewGroup) super.renderViewInternal(context, node, group, viewLayer);
        }

        // The created flag is true only when a different container was returned, so the parent's
        // items are never cleaned when the node is flattened.
        updateChildren(node, context, group, group != parentGroup);


        // This runs after the children are mounted, and only for a flattened node that clipped or
        // was drawn as a stub.
        if (group instanceof BaseContainer && (nodeClip != null || (node.getProps().hasVisibleAttribute() && rasterizeNoProps))) {
            // A pooled drawable is used when one is available. clearBorder wipes any border left
            // over from its last use.
            NodeDrawable.RestoreClipDrawable clipDrawable = (NodeDrawable.RestoreClipDrawable) ComponentPools.acquire(context, RestoreClipComponent.get());
            if (clipDrawable == null) {
                clipDrawable = new NodeDrawable.RestoreClipDrawable();
            }
            clipDrawable.clearBorder();
            if (nodeClip != null) {
                clipDrawable.setClipSource(nodeClip);
            }

            // Borders are applied only when some border width is non-zero and alpha is above 0.
            // Explicit bounds are set only when there is no clip source.
            if (node.getProps().hasAnyBorderSizeNotZero() && node.getProps().alpha > 0) {
                RectF bounds = node.readNodeBoundsF();
                if (nodeClip == null) {
                    clipDrawable.setBoundsF(bounds);
                }
                // Widths are rounded to whole pixels; for example, a width of 10.6 becomes 11.
                node.getProps().applyBorders(clipDrawable, Math.round(bounds.width()), Math.round(bounds.height()));
                node.getProps().applyCornerRadius(clipDrawable, Math.round(bounds.width()), Math.round(bounds.height()));
            }

            BaseContainer container = (BaseContainer) group;
            container.mountItem(clipDrawable);
        }

        if (node.isRoot() && group instanceof MistContainerView) {
            // mark root view
            ((MistContainerView) group).setIsTemplateRoot(true);
        }

        return group;
    }

    /**
     * Calls the base rendering directly and bypasses this class's flattening, clip and children
     * logic.
     */
    public View originRenderViewInternal(Context context, RenderNode node, ViewGroup group, View viewLayer){
        return super.renderViewInternal(context, node, group, viewLayer);
    }

    /**
     * Behaves the same as originRenderViewInternal and goes straight to the base performer.
     */
    public View superRenderView(Context context, RenderNode node, ViewGroup group, View viewLayer){
        return super.renderViewInternal(context, node, group, viewLayer);
    }


    @Override
    public View create(Context context, RenderNode renderNode) {
        return new MistContainerView(context);
    }

    @Override
    public Class<? extends View> renderViewType(RenderNode node) {
        return MistContainerView.class;
    }


    /**
     * When created is true, the fresh container's previously mounted items are cleared before the
     * children are added.
     */
    protected void updateChildren(RenderNode node, Context context, ViewGroup group, boolean created) {
        if (created) {
            if (group instanceof BaseContainer) {
                ((BaseContainer) group).clean();
            }
        }

        // The pool is taken before the children are rendered, so that the views left unused
        // afterwards can be hidden.
        ViewReusePool viewPool = null;
        if (group instanceof MistContainerView) {
            viewPool = ((MistContainerView)group).getViewReusePool();
        }

        if (node.getChildren() != null) {
            // A copy is iterated, so the loop is not affected if rendering a child changes the
            // node's child list.
            List<RenderNode> children = new ArrayList<>(node.getChildren());
            for (int i = 0; i < children.size(); i++) {
                RenderNode item = children.get(i);
                // Null children and invisible children are skipped entirely.
                if (item != null && !item.isInvisible()) {
                    RenderPerformer performer = RenderPerformer.get(item);
                    Object childView;
                    // A BaseContainer can hold non-view content such as drawables, so
                    // renderContent is used there; plain groups get views only.
                    if (group instanceof BaseContainer) {
                        childView = performer.renderContent(context, item, (BaseContainer) group);
                    } else {
                        childView = performer.renderView(context, item, group, null);
                    }

                    // A flattened stack child returns this same group, which must not be added to
                    // itself.
                    if (childView != group) {
                        if (childView instanceof View) {
                            // A view already in this group is only re-mounted, which keeps the
                            // container's item order up to date.
                            if (((View) childView).getParent() != null) {
                                if (((View) childView).getParent() != group) {
                                    //if child has parent, we must remove from origin parent, then add; (view may already add to parent, but view-tree not update)
                                    ((ViewGroup)((View) childView).getParent()).removeView((View) childView);
                                    group.addView((View) childView);
                                } else if (group instanceof BaseContainer) {
                                    ((BaseContainer) group).mountItem((View) childView);
                                }
                            } else {
                                // A view with no parent is added directly.
                                group.addView((View) childView);
                            }
                        } else if (group instanceof BaseContainer) {
                            ((BaseContainer) group).mountItem(childView);
                        }
                    }
                }
            }
        }

        // Called once, after every child has been mounted.
        if (group instanceof BaseContainer) {
            ((BaseContainer) group).recycle();
        }


        //if not useless,unusedViews may include current view
        if (!isUseless(node) && viewPool != null) {
            // For a useless node the group belongs to the parent, so hiding here would also hide
            // views the parent has not finished with.
            viewPool.setUnusedViewsInvisible();
        }
    }


    /**
     * Returns true only when every one of these holds: the node is not certain-useful, its parent
     * has type "stack", it has an empty id, it is rasterized or has no visible attributes, its
     * alpha is at least 1, and it has no registered events.
     */
    public boolean isUseless(RenderNode node) {
        boolean isAccessibilityEnable = node.getMistContext().isAccessibilityEnable;
        if (node.isCertainUseful()) {
            return false;
        }

        RenderNode parent = node.getParent();
        // A root node, or a child of anything other than a stack, always keeps its own view.
        if (parent == null || !TextUtils.equals(parent.getType(), "stack")) {
            return false;
        }

        if (!TextUtils.isEmpty(node.getNodeId())) {
            return false;
        }

        if (!node.isRasterize() && node.getProps().hasVisibleAttribute()) {
            return false;
        }

        // Any partial alpha, for example 0.5, keeps the node's own view.
        if (node.getProps().alpha < 1f) {
            return false;
        }

        if (!TextUtils.isEmpty(node.getNodeId())) {
            return false;
        }

        // A node with even one registered event keeps its own view.
        if (node.getRegisteredEvents() != null && !node.getRegisteredEvents().isEmpty()) {
            return false;
        }

        return true;
    }


}
