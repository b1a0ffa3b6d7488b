/*
 * Renders a node as a vertical or horizontal scroll container whose only child is a viewport, laid
 * out by the stack performer it extends and sized to the node's virtual content size. Each render
 * reuses or creates that viewport, attaches or resizes it, then builds a new ScrollListener that
 * restores or applies the requested scroll position and installs it as the container's scroll
 * callback. Because a listener lives for one render only, positions that must outlast it are kept
 * as View tags on the scroll container under the integer keys declared here. While the user
 * scrolls, the listener raises scroll events and fires upper and lower events when the position
 * crosses the configured thresholds.
 */
package me.ele.dynamic.mistx.render.scroll;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.scroll.MistHorizonScroll;
import com.lorrezo.android.mist.flex.node.scroll.MistScrollInterface;
import com.lorrezo.android.mist.flex.node.scroll.MistScrollView;
import com.lorrezo.android.mist.flex.node.scroll.ScrollAppearanceDelegate;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;

import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;
import me.ele.dynamic.mistx.render.stack.StackRenderPerformer;

public class ScrollRenderPerformer extends StackRenderPerformer {

    /**
     * One shared instance serves every node; this class adds no instance fields, so state for each
     * render lives in ScrollListener objects and in view tags.
     */
    public static final RenderPerformer INSTANCE = new ScrollRenderPerformer();

    private static final String TAG = ScrollRenderPerformer.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * Starting scroll-into-view id for each new listener, compared against the id stored in the
     * container's tag.
     */
    private static final String EMPTY = "";
    //Android 特有keys
    private static int SCROLL_INTO_VIEW_KEY = 50331648;
    /**
     * Keys for View.setTag(int, Object) on the scroll container; each holds one value that must
     * outlive the ScrollListener created on each render.
     */
    private static int PREVIOUS_SCROLL_Y_KEY = 67108864;
    private static int PREVIOUS_SCROLL_X_KEY = 83886080;
    private static int SCROLL_X_KEY = 100663296;
    private static int SCROLL_Y_KEY = 117440512;
    private static int SCROLL_LEFT_KEY = 134217728;
    private static int SCROLL_TOP_KEY = 150994944;

    @Override
    public Object renderContentInternal(Context context, RenderNode node, BaseContainer container) {
        // Delegates to the stack layout unchanged; only view rendering differs for scroll nodes.
        return super.renderContentInternal(context, node, container);
    }

    @Override
    public View renderViewInternal(Context context, RenderNode node, ViewGroup parent, View previousView) {
        // The node's props must be ScrollProperties, or this cast throws ClassCastException.
        ScrollProperties properties = (ScrollProperties) node.getProps();
        final View root = superRenderView(context, node, parent, previousView);
        // The axis is taken from the root's actual class, not from the props; a root that is
        // neither a HorizontalScrollView nor a ScrollView fails the cast below.
        final boolean isHorizontalScrollView = root instanceof HorizontalScrollView;
        final ViewGroup scrollContainer;

        ViewGroup viewPort;
        if (isHorizontalScrollView) {
            scrollContainer = (HorizontalScrollView) root;
        } else {
            scrollContainer = (ScrollView) root;
        }

        // The viewport is always the container's first child, so a reused container keeps its
        // rendered content and only its reuse pointer is reset.
        if (scrollContainer.getChildCount() > 0) {
            /*
             *  容器已经有可视区域，复用池指针回零即可
             */
            viewPort = (ViewGroup) scrollContainer.getChildAt(0);
            if (viewPort instanceof MistContainerView) {
                ((MistContainerView) viewPort).resetViewReusePoolPointer();
            }
        } else {
            /*
             *  创建可视区域
             */
            viewPort = new MistContainerView(context);
        }
        scrollContainer.setOverScrollMode(properties.overScrollMode);
        bindMistItem(node, scrollContainer);
        // Children are rendered into the viewport before it is measured and attached, so a new
        // viewport is filled while still detached.
        updateChildren(node, context, viewPort, true);

        // Pixel size of the scrollable content, used as the viewport's layout params, e.g. a
        // virtual width of 120 at density 2.5 gives 300.
        int[] virtualSize = measureVirtualSize(node);
        // True when the viewport was just created or moved here, or its size changed. Its new size
        // is only applied after layout, so the restore scroll is posted. False means it was already
        // attached with the same size, and the scroll runs at once.
        boolean updatedVirtualSize = true;
        // Three cases: a new viewport is added, one held by another parent is moved here, and one
        // already here is only resized when its size differs.
        if (viewPort.getParent() == null) {
            scrollContainer.addView(viewPort, new FrameLayout.LayoutParams(virtualSize[0], virtualSize[1]));
        } else if (viewPort.getParent() != scrollContainer) {
            ((ViewGroup) viewPort.getParent()).removeView(viewPort);
            scrollContainer.addView(viewPort, new FrameLayout.LayoutParams(virtualSize[0], virtualSize[1]));
        } else {
            ViewGroup.LayoutParams layoutParams = viewPort.getLayoutParams();
            // Resizing in place avoids a remove and add; requestLayout makes the new size take
            // effect on the next layout pass.
            if (layoutParams.width != virtualSize[0] || layoutParams.height != virtualSize[1]) {
                layoutParams.width = virtualSize[0];
                layoutParams.height = virtualSize[1];
                viewPort.requestLayout();
            } else {
                // 可视区域已挂在当前容器上，不需要延后滚动
                updatedVirtualSize = false;
            }
        }
        //设置是否继续触发滚动和overflow
        scrollContainer.setOverScrollMode(properties.overScrollMode);
        scrollContainer.setAlpha(properties.alpha);
        // A new listener per render reads the current props; scroll state from earlier renders
        // comes from the container's tags.
        ScrollListener scrollListener = new ScrollListener(node, properties);
        scrollListener.restoreScrollPosition(scrollContainer, updatedVirtualSize);

        // Only containers implementing MistScrollInterface receive the listener, so other
        // containers never report scroll events.
        if (scrollContainer instanceof MistScrollInterface) {
            MistScrollInterface scrollInterface = (MistScrollInterface) scrollContainer;
            scrollInterface.setOnScrollListener(scrollListener);
            scrollInterface.setScrollEnabled(properties.scrollEnabled); // 由用户设置是否可滚动
        }
        return root;
    }

    @Override
    public View create(Context context, RenderNode node) {
        ScrollProperties properties = (ScrollProperties) node.getProps();
        // Must match renderViewType below, which picks the same class from the same flag.
        return properties.scrollVertical ? new MistScrollView(context) : new MistHorizonScroll(context);
    }

    @Override
    public Class<? extends View> renderViewType(RenderNode node) {
        ScrollProperties properties = (ScrollProperties) node.getProps();
        return properties.scrollVertical ? MistScrollView.class : MistHorizonScroll.class;
    }

    private int[] measureVirtualSize(RenderNode renderNode) {
        ScrollProperties properties = (ScrollProperties) renderNode.getProps();
        float virtualWidth = properties.virtualContainerWidth;
        float virtualHeight = properties.virtualContainerHeight;
        KbdLog.d("virtual size >> w,h=(" + virtualWidth + ", " + virtualHeight + ")");
        // Values are rounded to the nearest pixel, e.g. 100.3 at density 3 gives 300.9, stored as
        // 301.
        return new int[]{Math.round(virtualWidth * density), Math.round(virtualHeight * density)};
    }


    private void bindMistItem(RenderNode renderNode, View view) {
        // Skips binding when the node, its context or the interface is missing, leaving any
        // earlier item in place.
        if (renderNode != null && renderNode.getMistContext() != null && view instanceof MistScrollInterface) {
            ((MistScrollInterface) view).setMistItem(renderNode.getMistContext().item);
        }
    }

    /**
     * Receives scroll callbacks from the container, turns them into template events, and applies
     * requested scroll positions on render; fields hold pixel positions for one render, while tags
     * on the view hold them across renders.
     */
    public static class ScrollListener implements ScrollAppearanceDelegate.OnScrollListener {

        private RenderNode renderNode;
        private ScrollProperties properties;

        /**
         * Latest and prior positions in pixels, read by the threshold checks and by
         * createEventParams.
         */
        private int scrollX = 0;
        private int scrollY = 0;               //当前坐标
        private int previousScrollX = 0;       //用于处理一次性上下回滚触发的case
        private int previousScrollY = 0;
        private String scrollIntoViewId = EMPTY; //用于处理scrollIntoView逻辑

        public ScrollListener(RenderNode renderNode, ScrollProperties properties) {
            this.renderNode = renderNode;
            this.properties = properties;
        }

        @Override
        public void onScroll(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            // A null view has no tags to compare against, so the callback is ignored.
            if (view == null) {
                return;
            }
            boolean horizontalOnScroll = isPositionChanged(view, scrollX, oldScrollX);
            boolean verticalOnScroll = isPositionChangedAlt(view, scrollY, oldScrollY);

            // When neither axis counts as changed, no tags are written and no events fire.
            if (!horizontalOnScroll && !verticalOnScroll) {
                return;
            }

            logDebug("-------------------------------------onScroll-------------------------------------");
            logDebug("scrollX: " + scrollX);
            logDebug("scrollY: " + scrollY);
            logDebug("oldScrollX: " + oldScrollX);
            logDebug("oldScrollY: " + oldScrollY);

            // 记住当前scroller的x，y 放到tag里，用于restore逻辑
            setScrollXTag(view, scrollX);
            setScrollYTag(view, scrollY);
            setPreviousScrollYTag(view, oldScrollX);
            setPreviousScrollXTag(view, oldScrollY);

            // Fields are updated before dispatch because the threshold checks compare these
            // fields, not the callback arguments.
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            this.previousScrollX = oldScrollX;
            this.previousScrollY = oldScrollY;

            HashMap<String, Object> eventParams = createEventParams();
            // The same params are sent under both event names, so a template may listen with
            // either spelling.
            renderNode.triggerEvent("on-scroll", eventParams);
            renderNode.triggerEvent("onScroll", eventParams);

            dispatchUpperEvents(view, horizontalOnScroll, verticalOnScroll);
            // Lower checks run after upper checks and need the view to have exactly one child; see
            // findSingleChildPair.
            dispatchLowerEvents(view, horizontalOnScroll, verticalOnScroll);
        }

        HashMap<String, Object> createEventParams() {
            // Pixels are divided by density for the template, e.g. scrollY 300 at density 2 gives
            // scrollTop 150.
            float scrollXDp = scrollX / density;
            float scrollYDp = scrollY / density;
            TemplateObject eventParams = new TemplateObject();
            TemplateObject detail = new TemplateObject();
            detail.put("scrollTop", scrollYDp);
            detail.put("scrollLeft", scrollXDp);
            // Reported scroll extent is the current offset plus the virtual size, e.g. scrollLeft
            // 150 with virtual width 400 gives 550.
            detail.put("scrollWidth", scrollXDp + properties.virtualContainerWidth);
            detail.put("scrollHeight", scrollYDp + properties.virtualContainerHeight);
            eventParams.put("detail", detail);
            return eventParams;
        }

        private boolean isPositionChanged(View scroller, int scrollX, int scrollY) {
            int previousX = getScrollXTag(scroller);
            int previousY = getPreviousScrollYTag(scroller);
            return scrollX != previousX || scrollY != previousY;
        }

        private boolean isPositionChangedAlt(View view, int scrollX, int scrollY) {
            int previousX = getScrollYTag(view);
            int previousY = getPreviousScrollXTag(view);
            return scrollX != previousX || scrollY != previousY;
        }

        private void dispatchUpperEvents(View view, boolean horizontalOnScroll, boolean verticalOnScroll) {
            // Only the axis the node scrolls on can fire an upper event, and only when that axis
            // changed in this callback.
            boolean isScrollHorizontal = !properties.scrollVertical;
            if (isScrollHorizontal && horizontalOnScroll) {
                // 水平滚动
                dispatchHorizontalUpper(view);
            }
            if (!isScrollHorizontal && verticalOnScroll) {
                // 垂直滚动
                dispatchVerticalUpper(view);
            }
        }

        private void dispatchLowerEvents(View view, boolean horizontalOnScroll, boolean verticalOnScroll) {
            // Lower thresholds need the content child's size, so without a single child no lower
            // event fires.
            Pair<ViewGroup, View> container = findSingleChildPair(view);
            if (container == null) {
                return;
            }
            boolean isScrollHorizontal = !properties.scrollVertical;
            if (isScrollHorizontal && horizontalOnScroll) {
                // 水平滚动
                dispatchHorizontalLower(container.first, container.second);
            }
            if (!isScrollHorizontal && verticalOnScroll) {
                // 垂直滚动
                dispatchVerticalLower(container.first, container.second);
            }
        }

        private void dispatchHorizontalUpper(View scroller) {
            // Fires once when moving back across the threshold, e.g. upperThreshold 50 at density
            // 2 gives 100, so 120 then 90 fires but 90 then 80 does not.
            int threshold = toPixelInt(properties.upperThreshold * density);
            boolean isJustCrossThreshold = (previousScrollX >= threshold && scrollX < threshold);   //向左滚动，回滚触发
            if (isJustCrossThreshold) {
                logDebug("----------------------------------HorizontalUpper---------------------------------");
                logDebug("threshold: " + threshold);
                logDebug("scrollX: " + scrollX);
                logDebug("oldScrollX: " + previousScrollX);

                renderNode.triggerEvent("onScrollToUpper", null);
            }
        }

        private void dispatchVerticalUpper(View scroller) {
            int threshold = toPixelInt(properties.upperThreshold * density);
            // Same rule as the horizontal case, using the vertical positions.
            boolean isJustCrossThreshold = (previousScrollY >= threshold && scrollY < threshold); //向上滚动，回滚触发
            if (isJustCrossThreshold) {
                logDebug("-----------------------------------VerticalUpper----------------------------------");
                logDebug("threshold: " + threshold);
                logDebug("scrollY: " + scrollY);
                logDebug("oldScrollY: " + previousScrollY);

                renderNode.triggerEvent("onScrollToUpper", null);
            }
        }

        private void dispatchHorizontalLower(ViewGroup scroller, View container) {
            int scrollWidth = scroller.getWidth();
            int contentWidth = container.getWidth();
            int distance = toPixelInt(properties.lowerThreshold * density) + scrollWidth;
            // Threshold is the content size minus the viewport size and lower margin, e.g. content
            // 2000, viewport 800, margin 100 gives 1100; when content fits within that distance it
            // falls back to 1, so any move past 1 fires.
            int threshold = ((contentWidth > distance) ? (contentWidth - distance) : 1);
            // Fires only on the callback that moves forward past the threshold, not on every
            // callback beyond it.
            boolean isJustCrossThreshold = (previousScrollX <= threshold && scrollX > threshold);  //向右滚动，正常滚动触发
            if (isJustCrossThreshold) {
                logDebug("----------------------------------HorizontalLower---------------------------------");
                logDebug("scrollWidth: " + scrollWidth);
                logDebug("contentWidth: " + contentWidth);
                logDebug("distance: " + distance);
                logDebug("threshold: " + threshold);
                logDebug("scrollX: " + scrollX);
                logDebug("oldScrollX: " + previousScrollX);

                renderNode.triggerEvent("onScrollToLower", null);
            }

        }

        private void dispatchVerticalLower(ViewGroup scroller, View container) {
            int scrollHeight = scroller.getHeight();
            int contentHeight = container.getHeight();
            int distance = toPixelInt(properties.lowerThreshold * density) + scrollHeight;
            // Same computation as the horizontal case; e.g. contentHeight 600 with distance 900
            // gives threshold 1.
            int threshold = ((contentHeight > distance) ? (contentHeight - distance) : 1);
            boolean isJustCrossThreshold = (previousScrollY <= threshold && scrollY > threshold);  // 向下滚动，正常滚动触发
            if (isJustCrossThreshold) {
                logDebug("-----------------------------------VerticalLower----------------------------------");
                logDebug("scrollHeight: " + scrollHeight);
                logDebug("contentHeight: " + contentHeight);
                logDebug("distance: " + distance);
                logDebug("threshold: " + threshold);
                logDebug("scrollY: " + scrollY);
                logDebug("oldScrollY: " + previousScrollY);

                renderNode.triggerEvent("onScrollToLower", null);
            }
        }

        /**
         * Called on every render: either applies a requested scroll or copies the stored position
         * into the fields so later threshold checks start from it.
         */
        private void restoreScrollPosition(View view, boolean onVirtualSizeChanged) {
            int previousX = getScrollXTag(view);
            int previousY = getScrollYTag(view);

            logDebug("---------------------------------scrollOnGetView---------------------------------");
            logDebug("previousX: " + previousX);
            logDebug("previousY: " + previousY);

            // When this is true the fields already hold the target position, set by
            // prepareScrollOnGetView.
            boolean getViewNeedScroll = prepareScrollOnGetView(view, previousX, previousY);
            if (!getViewNeedScroll) {
                // 不需要onGetView滚动，就把上次的值赋上。防止为0
                scrollX = previousX;
                scrollY = previousY;
            } else {
                postScroll(view, onVirtualSizeChanged, previousX, previousY);
            }
        }

        private boolean prepareScrollOnGetView(View view, int previousX, int previousY) {
            boolean isScrollHorizontal = !properties.scrollVertical;
            // Nothing is pending for this axis, so the stored position is kept and no scroll
            // happens.
            if ((isScrollHorizontal && !properties.hScrollPending && !properties.viewScrollPending)
                    || (!isScrollHorizontal && !properties.vScrollPending && !properties.viewScrollPending)) {
                return false;
            }

            boolean shouldScrollOnGetView = false;
            if (isScrollHorizontal) {
                //水平
                boolean horizontalSimaltaneous = updateCachedScrollLeft(view);
                // The target comes from the props only when the cached value changed or caching is
                // off; otherwise the stored pixel position stands.
                scrollX = horizontalSimaltaneous ? toPixelInt(properties.scrollLeft * density) : previousX;
                scrollY = previousY;
                shouldScrollOnGetView = horizontalSimaltaneous;
            } else {
                //竖直
                boolean verticalSimaltaneous = updateCachedScrollTop(view);
                scrollX = previousX;
                scrollY = verticalSimaltaneous ? toPixelInt(properties.scrollTop * density) : previousY;
                shouldScrollOnGetView = verticalSimaltaneous;
            }

            //scrollIntoView有变化时优先需要滚动
            boolean scrollIntoViewUpdated = updateScrollIntoViewTag(view);
            // A changed scroll-into-view id forces a scroll even when the axis target is
            // unchanged.
            if (!scrollIntoViewUpdated) {
                return shouldScrollOnGetView;
            }
            logDebug("------------------------------prepareScrollOnGetView------------------------------");
            logDebug("scrollIntoView: " + scrollIntoViewId);
            return true;
        }

        /**
         * Missing or non-Integer tags read as 0, so a fresh container starts at the origin.
         */
        private static int getScrollXTag(View view) {
            Object array = view.getTag(SCROLL_X_KEY);
            return (array instanceof Integer) ? (int) array : 0;
        }

        private static int getPreviousScrollXTag(View view) {
            Object array = view.getTag(PREVIOUS_SCROLL_X_KEY);
            return (array instanceof Integer) ? (int) array : 0;
        }

        private static void setPreviousScrollXTag(View view, int value) {
            view.setTag(PREVIOUS_SCROLL_X_KEY, value);
        }

        private static void setScrollXTag(View view, int value) {
            view.setTag(SCROLL_X_KEY, value);
        }

        private static int getScrollYTag(View view) {
            Object array = view.getTag(SCROLL_Y_KEY);
            return (array instanceof Integer) ? (int) array : 0;
        }

        private static int getPreviousScrollYTag(View view) {
            Object array = view.getTag(PREVIOUS_SCROLL_Y_KEY);
            return (array instanceof Integer) ? (int) array : 0;
        }

        private static void setScrollYTag(View view, int value) {
            view.setTag(SCROLL_Y_KEY, value);
        }

        private static void setPreviousScrollYTag(View view, int value) {
            view.setTag(PREVIOUS_SCROLL_Y_KEY, value);
        }

        private boolean updateScrollIntoViewTag(View view) {
            String previous = getScrollIntoViewTag(view);
            // The tag is written only when the id differs, so a given id triggers at most one
            // forced scroll per container.
            if (scrollIntoViewId.equals(previous)) {
                return false;
            }
            setScrollIntoViewTag(view, scrollIntoViewId);
            return true;
        }

        /**
         * With caching off every pending request scrolls; with caching on only a new value does,
         * e.g. stored 20 and requested 20 returns false, requested 30 stores 30 and returns true.
         */
        private boolean updateCachedScrollLeft(View view) {
            if (!properties.isCacheScroll) {
                return true;
            } else {
                float previous = getStoredScrollLeft(view);
                if (previous == properties.scrollLeft) {
                    return false;
                } else {
                    setStoredScrollLeft(view, properties.scrollLeft);
                    return true;
                }
            }
        }

        /**
         * Same rule as updateCachedScrollLeft, applied to scrollTop under its own tag.
         */
        private boolean updateCachedScrollTop(View view) {
            if (!properties.isCacheScroll) {
                return true;
            } else {
                float previous = getStoredScrollTop(view);
                if (previous == properties.scrollTop) {
                    return false;
                } else {
                    setStoredScrollTop(view, properties.scrollTop);
                    return true;
                }
            }
        }

        private void postScroll(final View view, boolean onVirtualSizeChanged, final int previousX, final int previousY) {
            // When the viewport was added or resized, its new size applies only after layout, so
            // the scroll is posted to the view's queue to run after the current pass; otherwise it
            // runs now.
            if (onVirtualSizeChanged) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        doScroll(view, previousX, previousY);
                    }
                });
            } else {
                doScroll(view, previousX, previousY);
            }

            // Pending flags are cleared at once, even when the scroll is posted, so later renders
            // do not repeat this request.
            properties.hScrollPending = false;
            properties.vScrollPending = false;
            properties.viewScrollPending = false;
        }

        private void doScroll(View view, int previousX, int previousY) {
            boolean isScrollHorizontal = !properties.scrollVertical;
            // ObjectAnimator drives these by name through View.setScrollX or View.setScrollY.
            String scrollWithAnimationAttr = isScrollHorizontal ? "scrollX" : "scrollY";
            // Animates from the position stored before this render to the new target on the
            // scrolling axis only.
            int from = isScrollHorizontal ? previousX : previousY;
            int to = isScrollHorizontal ? scrollX : scrollY;
            logDebug("-------------------------------------doScroll-------------------------------------");
            logDebug("scrollX: " + scrollX);
            logDebug("scrollY: " + scrollY);
            logDebug("from: " + from);
            logDebug("to: " + to);

            // Animation needs a single content child; otherwise the view jumps straight to the
            // target.
            if (properties.scrollWithAnimation) {
                Pair<ViewGroup, View> pair = findSingleChildPair(view);
                if (pair != null) {
                    ObjectAnimator animator = ObjectAnimator.ofInt(view, scrollWithAnimationAttr, from, to);
                    animator.setDuration(properties.scrollAnimationDuration);
                    animator.start();
                } else {
                    view.scrollTo(scrollX, scrollY);
                }

            } else {
                view.scrollTo(scrollX, scrollY);
            }
            // 设置scroller的x，y
            setScrollXTag(view, scrollX);
            setScrollYTag(view, scrollY);
            setPreviousScrollYTag(view, previousX);
            setPreviousScrollXTag(view, previousY);
        }

        private Pair<ViewGroup, View> findSingleChildPair(View view) {
            // Returns null when the view is not a ViewGroup, has other than one child, or that
            // child is null.
            if (!(view instanceof ViewGroup)) {
                return null;
            }
            ViewGroup container = (ViewGroup) view;
            if (1 != container.getChildCount()) {
                return null;
            }
            View contentView = container.getChildAt(0);
            if (contentView == null) {
                return null;
            }
            return Pair.create(container, contentView);
        }

        private static void setStoredScrollLeft(View view, float left) {
            view.setTag(SCROLL_LEFT_KEY, left);
        }

        private static float getStoredScrollLeft(View view) {
            Object array = view.getTag(SCROLL_LEFT_KEY);
            // Missing or non-Float tags read as 0, so with caching on, a first request for 0
            // counts as unchanged and does not scroll.
            return (array instanceof Float) ? (float) array : 0;
        }

        private static void setStoredScrollTop(View view, float top) {
            view.setTag(SCROLL_TOP_KEY, top);
        }

        private static float getStoredScrollTop(View view) {
            Object array = view.getTag(SCROLL_TOP_KEY);
            return (array instanceof Float) ? (float) array : 0;
        }

        private static void setScrollIntoViewTag(View view, String id) {
            view.setTag(SCROLL_INTO_VIEW_KEY, id);
        }

        private static String getScrollIntoViewTag(View view) {
            Object array = view.getTag(SCROLL_INTO_VIEW_KEY);
            // An absent or non-String tag reads as the empty id.
            return (array instanceof String) ? (String) array : "";
        }

        /**
         * Converts by truncating toward zero, e.g. 2.9 gives 2 and -1.5 gives -1.
         */
        private static int toPixelInt(float val) {
            Float floatValue = Float.valueOf(val);
            return floatValue.intValue();
        }

        private static void logDebug(String msg) {
            // DEBUG is a compile-time false constant, so nothing is logged, though callers still
            // build the message strings.
            if (DEBUG) {
                Log.d(TAG, msg + "\n");
            }
        }
    }
}
