/*
 * Builds and refreshes a paging view for a render node: it gets a PagingView through the inherited
 * stack rendering, clears the view's previous pager state, renders every child node into a
 * MistContainerView and hands that container to the view to build a pager. An existing content
 * view is reused when the old pager's loop mode and child count still match. The performer
 * registers itself as the view's IPagerCreator, so createPager picks a horizontal or vertical
 * pager from the direction. Once the pager exists, it wires the page-control dots, scroll and
 * page-change events, and the auto-play interval.
 */
package me.ele.dynamic.mistx.render.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.paging.IPager;
import com.lorrezo.android.mist.flex.node.paging.IPagerCreator;
import com.lorrezo.android.mist.flex.node.paging.MistPager;
import com.lorrezo.android.mist.flex.node.paging.MistVerticalPager;
import com.lorrezo.android.mist.flex.node.paging.PagingControlView;
import com.lorrezo.android.mist.flex.node.paging.PagingView;
import com.lorrezo.android.mist.flex.node.scroll.ScrollAppearanceDelegate;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;
import me.ele.dynamic.mistx.render.stack.StackRenderPerformer;

/**
 * Shared stateless renderer used through INSTANCE; all per-render state lives on the node and the
 * PagingView.
 */
public class PagingRenderPerformer extends StackRenderPerformer implements IPagerCreator {
    public static PagingRenderPerformer INSTANCE = new PagingRenderPerformer();

    @Override
    public View renderViewInternal(Context context, RenderNode node, ViewGroup targetGroup, View targetView) {
        PagingProperties properties = node.getProps();
        // The listener, page control and last pager are cleared before anything is rebuilt, so
        // callbacks from an earlier render cannot fire for this node.
        final PagingView root = (PagingView) originRenderViewInternal(context, node, targetGroup, targetView);
        root.setPagerCreator(this);
        root.setOnPageChangeListener(null);
        root.clean();
        root.setPagingControl(null);
        root.destroyLastPager();
        List<RenderNode> children = node.getChildren();
        if (children == null) {
            return root;
        }
        boolean needLoop;
        int childCount = children.size();
        // Looping needs at least two pages; with one child, infiniteLoop is ignored.
        if (properties.infiniteLoop && childCount > 1) {
            needLoop = true;
        } else {
            needLoop = false;
        }

        MistContainerView contentView = null;
        // Stays true only when no compatible pager exists; it later decides whether the dots start
        // at page 0 or at the view's current page.
        boolean needRefresh = true;

        // reuse the existing content view when the pager setup still matches
        if (root.getPager() != null && root.getPager().getLoopScrollEnable() == needLoop && root.getPager().getContentView() instanceof MistContainerView) {
            contentView = (MistContainerView) root.getPager().getContentView();
            // A content view can be kept only if it already holds exactly one view per child;
            // otherwise a fresh container is built below.
            if (contentView.getChildCount() == childCount) {
                boolean itemChanged = root.setCurrentMistItem(node.getMistContext().item);
                // With forceRefresh set and the same item as before, the old container is dropped
                // and rebuilt; in every other case its reuse pool pointer is rewound so child
                // performers can reuse its views.
                if (((PagingProperties) node.getProps()).forceRefresh & !itemChanged) {
                    contentView = null;
                } else {
                    contentView.resetViewReusePoolPointer();
                }
            } else {
                contentView = null;
                root.setCurrentMistItem(node.getMistContext().item);
            }
            needRefresh = false;
        }

        // Container size comes from the virtual width and height, not from the node's own size.
        final int[] wrapSize = computeContainerSize(node);
        if (contentView == null) {
            contentView = new MistContainerView(context);
        } else {
            contentView.resetViewReusePoolPointer();
        }
        properties = node.getProps();
        boolean infiniteLoop = properties.infiniteLoop;
        int orientation = properties.scrollDirection;
        for (int it = 0; it < childCount; ++it) {
            RenderNode childNode = children.get(it);
            RenderPerformer performer = get(childNode);
            View childView = performer.renderView(context, childNode, contentView, null);
            // A child that renders to null is logged and skipped, so the container can end up with
            // fewer views than childCount.
            if (childView == null) {
                KbdLog.e("error paging child at " + it + " is null.");
                continue;
            }
            if (childView.getParent() != null) {
                // Android rejects adding a view that already has a parent, so a view attached
                // elsewhere is detached first, and one already inside this container is only
                // remounted.
                if (childView.getParent() != contentView) {
                    ((ViewGroup) childView.getParent()).removeView(childView);
                    contentView.addView(childView);
                } else {
                    contentView.mountItem(childView);
                }
            } else {
                contentView.addView(childView);
            }
        }
        contentView.setLayoutParams(new FrameLayout.LayoutParams(wrapSize[0], wrapSize[1]));
        // The page count passed here is children.size(), which includes any skipped null children.
        root.createPager(contentView, needLoop, properties.scrollDirection, node.getWidth(), node.getHeight(), children.size(), properties.animationDuration, false);
        root.setIsAppx(node.getMistContext().isAppX());
        // Swiping is disabled for a single page even when scrollEnabled is true.
        root.setScrollEnabled(properties.scrollEnabled && childCount > 1);
        if (properties.pageControl) {
            addPagingControl(context, properties, node, childCount, root);
        }
        if (root.getPageCount() > 0) {
            // currentPage is capped at the last page; for example, 3 pages and currentPage 5 give
            // an initial page of 2.
            root.setInitPage(Math.min(root.getPageCount() - 1, properties.currentPage));
            if (root.getPageControlView() != null) {
                if (properties.currentPage >= 0) {
                    // The dot index is clamped to the range 0 to pageCount - 1.
                    int index = Math.max(Math.min(root.getPageCount() - 1, properties.currentPage), 0);
                    ((PagingControlView) root.getPageControlView()).setSelected(index);
                } else {
                    // A negative currentPage keeps the page the reused pager was already on, or
                    // page 0 for a freshly built pager.
                    int curPage = needRefresh ? 0 : root.getCurrentPage();
                    ((PagingControlView) root.getPageControlView()).setSelected(curPage);
                }
            }
        }

        if (root.getPager() != null) {
            root.getPager().setOnScrollListener(new ScrollAppearanceDelegate.OnScrollListener() {
                @Override
                public void onScroll(View scrolledView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrolledView == null) {
                        return;
                    }
                    HashMap<String, Object> params = createEventParams(scrollX, scrollY);
                    node.triggerEvent("on-scroll", params);
                    node.triggerEvent("on-scroll-once", params);
                }

                // Dividing by density turns pixel offsets back into the units the template uses;
                // for example, scrollY 300 at density 3 reports scrollTop 100.
                HashMap<String, Object> createEventParams(int x, int y) {
                    float left = x / density;
                    float top = y / density;
                    TemplateObject scrollParams = new TemplateObject();
                    {
                        TemplateObject detailDict = new TemplateObject();
                        {
                            detailDict.put("scrollTop", top);
                            detailDict.put("scrollLeft", left);
                        }
                        scrollParams.put("detail", detailDict);
                    }
                    return scrollParams;
                }
            });
        }

        root.setOnPageChangeListener(new PagingView.PagingExternalChangeListener() {
            @Override
            public void OnPageChanged(PagingView view, int page) {
                Set<String> registeredEvents = node.getRegisteredEvents();
                if (registeredEvents == null) {
                    return;
                }
                // Events are built only if the template listens for any of the three names, and
                // then all three are triggered with the same payload.
                if (registeredEvents.contains("on-switch") || registeredEvents.contains("on-switch-once") || registeredEvents.contains("onChange")) {
                    HashMap<String, Object> eventParams = createEventParams(page);
                    node.triggerEvent("on-switch", eventParams);
                    node.triggerEvent("on-switch-once", eventParams);
                    node.triggerEvent("onChange", eventParams);
                }
            }

            HashMap<String, Object> createEventParams(int page) {
                TemplateObject scrollParams = new TemplateObject();
                {
                    TemplateObject detailDict = new TemplateObject();
                    {
                        detailDict.put("current", page);
                    }
                    scrollParams.put("detail", detailDict);
                }
                return scrollParams;
            }
        });
        // Auto-play runs only with a positive interval and more than one child; otherwise
        // autoScroll(0) is called, which the log describes as clearing the auto runner.
        if (properties.autoPlay && properties.interval > 0 && childCount > 1) {
            // In accessibility mode auto-play stays off unless autoPlayInAccessibility allows it.
            if (node.getMistContext().isAccessibilityEnable && !properties.autoPlayInAccessibility) {
                KbdLog.d("paging clear AutoRunner in accessibility mode.");
                root.autoScroll(0);
            } else {
                KbdLog.d("paging start AutoRunner.");
                root.autoScroll(properties.interval);
            }
        } else {
            root.autoScroll(0);
        }
        return root;
    }

    /**
     * Dot size and spacing scale with both pageControlScale and density; for example, scale 1 at
     * density 2 gives 20 px dots with 8 px margins.
     */
    private void addPagingControl(Context context, PagingProperties properties, RenderNode node, int childCount, PagingView root) {
        PagingControlView pagingControl = new PagingControlView(context);
        pagingControl.setVisibility(View.VISIBLE);
        pagingControl.setPageSize(childCount)
                .setScale(properties.pageControlScale)
                .setDotSize(properties.pageControlScale * density * 10)
                .setDotMargin(properties.pageControlScale * density * 4)
                .setSelectColor(properties.pageControlSelectedColor)
                .setUnSelectColor(properties.pageControlColor);
        pagingControl.setSelected(0);
        // Width and height come from pageControlLayout, and position from pageControlX and
        // pageControlY, all converted from template units to pixels.
        MistContainerView.LayoutParams pagerLayoutParams = new MistContainerView.LayoutParams(Math.round(properties.pageControlLayout[0] * density), Math.round(properties.pageControlLayout[1] * density));
        pagerLayoutParams.left = Math.round(density * properties.pageControlX);
        pagerLayoutParams.top = Math.round(density * properties.pageControlY);
        // MistContainerView layout params carry absolute edges, so right and bottom are computed
        // from the left and top offsets plus the size.
        pagerLayoutParams.right = pagerLayoutParams.left + pagerLayoutParams.width;
        pagerLayoutParams.bottom = pagerLayoutParams.top + pagerLayoutParams.height;
        root.addView(pagingControl, pagerLayoutParams);
        root.setPagingControl(pagingControl);
    }

    @Override
    public View create(Context context, RenderNode node) {
        return new PagingView(context);
    }

    @Override
    public Class<? extends View> renderViewType(RenderNode node) {
        return PagingView.class;
    }

    /**
     * Returns {width, height} in pixels; for example, a virtual width of 100.4 at density 2 rounds
     * to 201.
     */
    private int[] computeContainerSize(RenderNode node) {
        PagingProperties props = node.getProps();
        float wrapWidth = props.virtualContainerWidth;
        float wrapHeight = props.virtualContainerHeight;
        return new int[] { Math.round(density * wrapWidth), Math.round(density * wrapHeight) };
    }

    @Override
    public IPager createPager(int direction, Context context) {
        // Direction 1 selects a vertical pager; any other value falls back to the horizontal
        // MistPager.
        if (direction == 1) {
            return new MistVerticalPager(context);
        }
        return new MistPager(context);
    }
}
