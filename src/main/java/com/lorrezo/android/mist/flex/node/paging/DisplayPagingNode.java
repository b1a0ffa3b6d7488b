/*
 * Lays child nodes out as equal-size pages inside one scrolling content container and binds them
 * to a PagingView. Layout runs in two steps: onBeforeLayout adds an optional page-control child to
 * this node's flex tree, then onAfterLayout builds a DisplayContainerNode that holds every sub
 * node sized to this node's box, and lays it out with the scroll axis unbounded. getView, or
 * buildView for AppX and forced reuse, then reuses or rebuilds the pager around that container's
 * view, restores the page and starts or stops auto play. Scroll and page-change callbacks from the
 * view store the offsets and the current page, which createEventDetail reports to template events.
 */
package com.lorrezo.android.mist.flex.node.paging;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.IViewReusable;
import com.lorrezo.android.mist.flex.node.container.DisplayContainerNode;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.pool.ViewReusePool;
import com.lorrezo.android.mist.flex.node.scroll.ScrollAppearanceDelegate;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the pager factory, the page-change listener and the scroll listener for the PagingView
 * it binds, so one node instance receives that view's callbacks.
 */
public class DisplayPagingNode extends DisplayNode implements IPagerCreator, PagingView.PagingExternalChangeListener, ViewReusePool.InstanceCreator, ScrollAppearanceDelegate.OnScrollListener {
    /**
     * Six entries: the first four AUTO, the last two UNDEFINED. onBeforeLayout copies them onto
     * the page-control node's flex node.
     */
    protected FlexDimension[] margin;
    /**
     * 0 lays the pages out horizontally and leaves the viewport width unbounded; 1 makes
     * createPager return a MistVerticalPager.
     */
    protected int scrollDirection;
    protected boolean scrollEnabled = true;
    protected boolean autoPlay = false;
    protected boolean infiniteLoop = false;
    protected boolean pageControl = false;
    protected boolean autoPlayInAccessibility = false;
    protected float interval = 0;
    protected int pageControlColor = 0x7fffffff;
    protected int pageControlSelectedColor = 0xffffffff;
    protected float pageControlScale = 1.0f;
    protected float animationDuration = 0.3f;
    /**
     * Starts at -1 and is updated by OnPageChanged. The view clamps it to the last page, so with 3
     * pages a stored 5 restores page 2.
     */
    protected int currentPage;
    /**
     * With this set, a reused content view is dropped and rebuilt when setCurrentMistItem reports
     * failure.
     */
    boolean forceRefresh = false;
    /**
     * Sends getView through buildView even when the context is not AppX.
     */
    boolean forceReuse = false;
    protected String pageControlViewClazz;
    protected FlexDimension[] pageControlSize;
    protected DisplayPagingControlNode _pageControlNode;
    private DisplayContainerNode contentNode;

    /**
     * Maps extra attribute names to parsers. Every key in AppxSwiperParser.keys shares one parser
     * instance, and because this is a HashMap, a key put again later replaces the earlier entry.
     */
    static Map<String, AttributeParser<? extends DisplayNode>> sExtendsAttributeParsers = new HashMap<String, AttributeParser<? extends DisplayNode>>() {
        {
            this.put("on-switch", new NodeEventParser());
            this.put("on-switch-once", new NodeEventParser());
            this.put("on-scroll", new NodeEventParser());
            this.put("on-scroll-once", new NodeEventParser());

            PageParserUtils.AppxSwiperParser appxParser = new PageParserUtils.AppxSwiperParser();
            for (String k : PageParserUtils.AppxSwiperParser.keys) {
                this.put(k, appxParser);
            }
            this.put("onChange", NODE_EVENT_PARSER);
        }
    };

    /**
     * The AppX defaults replace the field initialisers for both page-control colours, the
     * animation duration and the auto-play interval.
     */
    public DisplayPagingNode(MistContext mistContext) {
        super(mistContext,false);
        this.currentPage = -1;
        this.margin = new FlexDimension[]{
                FlexDimension.AUTO(),
                FlexDimension.AUTO(),
                FlexDimension.AUTO(),
                FlexDimension.AUTO(),
                FlexDimension.UNDEFINED(),
                FlexDimension.UNDEFINED()
        };
        if (getMistContext().isAppX()) {
            pageControlColor = Color.argb(76, 0, 0, 0);
            pageControlSelectedColor = Color.argb(255, 0, 0, 0);
            animationDuration = 0.5f;
            interval = 5f;
        }
    }

    private int scrollX = 0;
    private int scrollY = 0;
    private int oldScrollX = 0;
    private int oldScrollY = 0;

    /**
     * Converts the stored pixel offsets by density. For example, with scrollX 300 and density 2,
     * scrollLeft is 150 and scrollWidth is 150 plus the laid-out width. The values are only as
     * fresh as the last onScroll.
     */
    @Override
    public TemplateObject createEventDetail(NodeEvent nodeEvent) {
        float left = (float) scrollX / density;
        float top = (float) scrollY / density;
        TemplateObject eventDetail = new TemplateObject();
        eventDetail.put("scrollTop", top);
        eventDetail.put("scrollLeft", left);
        eventDetail.put("scrollWidth", left + layoutResult.size[0]);
        eventDetail.put("scrollHeight", top + layoutResult.size[1]);
        eventDetail.put("current", currentPage);
        return eventDetail;
    }

    @Override
    protected AttributeParser getExtendsAttributeParser(String attributeName) {
        return sExtendsAttributeParsers.get(attributeName);
    }

    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        return PageParserUtils.sPageNodeStyleParserProvider;
    }

    /**
     * In AppX, a reuse view whose mounted node is already this node is returned untouched, so the
     * pager is not rebound.
     */
    @Override
    public View getViewWithReuse(Context ctx, ViewGroup parent, View reuse) {
        if (getMistContext().isAppX() && reuse instanceof IViewReusable &&
                ((IViewReusable) reuse).getMountedNode() == this) {
            return reuse;
        }
        return getView(ctx, parent, reuse);
    }

    /**
     * Outside AppX, the listener, page control and last pager are torn down first. The old content
     * container is then reused only when the loop mode matches and its child count equals the
     * number of sub nodes.
     */
    @Override
    public View getView(Context ctx, ViewGroup parent, View reuse) {
        if (forceReuse || getMistContext().isAppX()) {
            return buildView(ctx, parent, reuse);
        } else {
            PagingView pagingView = (PagingView) super.getView(ctx, parent, reuse);
            pagingView.setPagerCreator(this);
            pagingView.setOnPageChangeListener(null);
            pagingView.clean();
            pagingView.setPagingControl(null);
            pagingView.destroyLastPager();
            List<DisplayNode> subNodes = getSubNodes();
            if (subNodes != null) {
                int subNodeSize = subNodes.size();
                // Looping needs at least two pages; a single page never loops.
                boolean isLoopScroll = infiniteLoop && subNodeSize > 1;
                MistContainerView reuseView = null;
                if (pagingView.getPager() != null && pagingView.getPager().getLoopScrollEnable() == isLoopScroll && pagingView.getPager().getContentView() instanceof MistContainerView) {
                    reuseView = (MistContainerView) pagingView.getPager().getContentView();
                    if (reuseView.getChildCount() == subNodeSize) {
                        boolean success = pagingView.setCurrentMistItem(getMistContext().item);
                        if (forceRefresh & !success) {
                            reuseView = null;
                        } else {
                            // The reused container's reuse-pool pointer is reset before the
                            // content node binds its views into it again.
                            reuseView.resetViewReusePoolPointer();
                        }
                    } else {
                        pagingView.setCurrentMistItem(getMistContext().item);
                        reuseView = null;
                    }
                }

                // contentNode is only built by onAfterLayout when there are sub nodes, so before
                // layout no pager is created.
                if (contentNode != null) {
                    pagingView.createPager((ViewGroup) contentNode.getView(ctx, null, reuseView), isLoopScroll, scrollDirection
                            , layoutResult, subNodes, animationDuration);
                    pagingView.setIsAppx(getMistContext().isAppX());
                    // Swiping is turned off for a single page even when scrollEnabled is set.
                    pagingView.setScrollEnabled(scrollEnabled && subNodeSize > 1);
                }

                if (pagingView.getPager() != null) {
                    pagingView.getPager().setOnScrollListener(this);
                }

                DisplayPagingControlNode pageControlNode = _pageControlNode;
                PagingControlView pageControlView = null;
                if (pageControlNode != null) {
                    pageControlView = (PagingControlView) pageControlNode.getView(ctx, pagingView, null);
                }

                pagingView.setPagingControl(pageControlView);
                if (pagingView.getPageCount() > 0) {
                    pagingView.setInitPage(Math.min(pagingView.getPageCount() - 1, currentPage));
                    if (pageControlView != null) {
                        pageControlView.setSelected(pagingView.getCurrentPage());
                    }
                }

                // The listener was cleared at the start, so any page change caused by the setup
                // above does not reach OnPageChanged.
                pagingView.setOnPageChangeListener(this);
                // Auto play needs a positive interval and more than one page; in every other case
                // autoScroll(0) is called.
                if (this.autoPlay && this.interval > 0 && subNodeSize > 1) {
                    if (getMistContext().isAccessibilityEnable && !autoPlayInAccessibility) {
                        KbdLog.d("paging clear AutoRunner in accessibility mode.");
                        pagingView.autoScroll(0);//清除runnable， disable模式autoScroll自带
                    } else {
                        KbdLog.d("paging start AutoRunner.");
                        pagingView.autoScroll(interval);
                    }
                } else {
                    pagingView.autoScroll(0);
                }
            }
            return pagingView;
        }
    }

    /**
     * Unlike the non-AppX path, this keeps the existing pager when the content view matches and
     * only cleans and destroys it when the child count differs or a forced refresh fails.
     */
    private View buildView(Context ctx, ViewGroup parent, View reuse) {
        PagingView pagingView = (PagingView) super.getView(ctx, parent, reuse);
        pagingView.setPagerCreator(this);
        pagingView.setOnPageChangeListener(null);
        pagingView.setPagingControl(null);
        pagingView.setIsAppx(getMistContext().isAppX());

        List<DisplayNode> subNodes = getSubNodes();
        if (subNodes != null) {
            int subNodeSize = subNodes.size();
            boolean isLoopScroll = infiniteLoop && subNodeSize > 1;
            MistContainerView reuseView = null;
            if (pagingView.getPager() != null && pagingView.getPager().getLoopScrollEnable() == isLoopScroll && pagingView.getPager().getContentView() instanceof MistContainerView) {
                reuseView = (MistContainerView) pagingView.getPager().getContentView();
                if (reuseView.getChildCount() == subNodeSize) {
                    boolean success = pagingView.setCurrentMistItem(getMistContext().item);
                    if (forceRefresh & !success) {
                        reuseView = null;

                        pagingView.clean();
                        pagingView.destroyLastPager();
                    } else {
                        reuseView.resetViewReusePoolPointer();
                    }
                } else {
                    pagingView.clean();
                    pagingView.destroyLastPager();
                    pagingView.setCurrentMistItem(getMistContext().item);
                    reuseView = null;
                }
            }

            if (contentNode != null) {
                View container = contentNode.getView(ctx, null, reuseView);
                // A new pager is built when the content view was not reused or when the scroll
                // direction changed; otherwise the existing pager is only resized to the new
                // layout.
                if (reuseView == null || pagingView.getScrollDirection() != scrollDirection) {
                    pagingView.createPager((ViewGroup) container, isLoopScroll, scrollDirection
                            , layoutResult, subNodes, animationDuration, true);
                } else {
                    pagingView.ensurePagerSize(layoutResult);
                }
                pagingView.setScrollEnabled(scrollEnabled && subNodeSize > 1);
            }

            DisplayPagingControlNode pageControlNode = _pageControlNode;
            PagingControlView pageControlView = null;
            if (pageControlNode != null) {
                // The page control already on the view is passed as the reuse view, so it can be
                // rebound in place.
                pageControlView = (PagingControlView) pageControlNode.getView(ctx, pagingView, pagingView.getPageControlView());
            }

            if(pageControlView != pagingView.getPageControlView()){
                //移除原有的pagingControllNode
                pagingView.setPagingControl(pageControlView);
            }
            if (pagingView.getPageCount() > 0) {
                pagingView.setInitPage(Math.min(pagingView.getPageCount() - 1, currentPage));
                if (pageControlView != null) {
                    // The page control shows the page the pager is on, for a freshly built pager
                    // and a matched one alike.
                    pageControlView.setSelected(pagingView.getCurrentPage());
                }
            }

            pagingView.setOnPageChangeListener(this);
            // This uses the same auto-play rules as getView: a positive interval, more than one
            // page, and no accessibility block unless autoPlayInAccessibility is set.
            if (this.autoPlay && this.interval > 0 && subNodeSize > 1) {
                if (getMistContext().isAccessibilityEnable && !autoPlayInAccessibility) {
                    KbdLog.d("paging clear AutoRunner in accessibility mode.");
                    pagingView.autoScroll(0);//清除runnable， disable模式autoScroll自带
                } else {
                    KbdLog.d("paging start AutoRunner.");
                    pagingView.autoScroll(interval);
                }
            } else {
                pagingView.autoScroll(0);
            }
        }
        return pagingView;
    }

    @Override
    public Object viewTypeKey() {
        return PagingView.class;
    }

    @Override
    protected View createView(Context context) {
        return new PagingView(context);
    }

    /**
     * Runs only with sub nodes and pageControl set. A new control node is created on each layout
     * pass and its flex node is added under this node's flex node, so the control is laid out
     * together with the pager box.
     */
    @Override
    public void onBeforeLayout(ViewPortParam viewPort) {
        if (mSubNodes == null || !pageControl) {
            return;
        }
        this._pageControlNode = new DisplayPagingControlNode(getMistContext());
        // With no class name given, the control node keeps its own backing class.
        if (!TextUtils.isEmpty(this.pageControlViewClazz))
            this._pageControlNode.setBackingClazz(this.pageControlViewClazz);
        this._pageControlNode.setAttributes(this.pageControlColor, this.pageControlSelectedColor);
        // The page count comes from the sub-node count at this point.
        this._pageControlNode.setPageSize(mSubNodes.size(), this.pageControlScale);
        this._pageControlNode.setSize(this.pageControlSize);
        this._pageControlNode.getFlexNode().setMargin(this.margin);
        // Positions 2 and 3 are set after the margin and size, and updateFlexNode then pushes them
        // into the flex node.
        this._pageControlNode.position[2] = FlexDimension.AUTO();
        this._pageControlNode.position[3] = new FlexDimension(10, 1);
        this._pageControlNode.updateFlexNode();
        mFlexNode.addChild(this._pageControlNode.getFlexNode());
        mFlexNode.updateChildrenNativeNode();

    }

    /**
     * Must run after this node's own layout, because each page is sized from layoutResult and the
     * content node is laid out with its own viewport.
     */
    @Override
    public void onAfterLayout(ViewPortParam viewPort) {
        //realize childNodes layout
        layoutResult = mFlexNode.getLayoutResult();
        hasLayout = layoutResult != null;
        if (mSubNodes != null) {
            contentNode = new DisplayContainerNode(getMistContext());
            contentNode.getFlexNode().copy(mFlexNode);

            // The max sizes are cleared so the content can grow past this node's box along the
            // scroll axis.
            contentNode.getFlexNode().maxSize[0] = FlexDimension.UNDEFINED();
            contentNode.getFlexNode().maxSize[1] = FlexDimension.UNDEFINED();
            // the content node takes the paging node's flex settings without its margin and border
            contentNode.getFlexNode().initMargin();
            contentNode.getFlexNode().initBorder();

            // the scrolling axis is left unbounded
            final ViewPortParam childViewPort;
            // For example, a horizontal node laid out at 360 by 200 gives its children a viewport
            // of NaN by 200.
            if (scrollDirection == 0) {
                childViewPort = new ViewPortParam(Float.NaN, layoutResult.size[1], viewPort.scale);
            } else {
                childViewPort = new ViewPortParam(layoutResult.size[0], Float.NaN, viewPort.scale);
            }
            contentNode.getFlexNode().size[0] = FlexDimension.AUTO();
            contentNode.getFlexNode().size[1] = FlexDimension.AUTO();
            contentNode.getFlexNode().setDirection(scrollDirection);
            contentNode.updateFlexNode();
            if (mSubNodes != null && mSubNodes.size() > 0) {
                // Each page is fixed to the paging node's laid-out size, with no grow, shrink or
                // fixed positioning, so N pages span N times that size along the axis.
                for (DisplayNode n : mSubNodes) {
                    n.rasterize = false;
                    n.getFlexNode().fixed = false;
                    n.getFlexNode().flexBasis = FlexDimension.AUTO();
                    n.getFlexNode().flexShrink = 0;
                    n.getFlexNode().flexGrow = 0;
                    n.getFlexNode().setSize(new FlexDimension[]{
                            new FlexDimension(layoutResult.size[0], 1),
                            new FlexDimension(layoutResult.size[1], 1),
                    });
                    n.updateFlexNode();
                    contentNode.addSubNode(n);
                }
                // For example, with a horizontal width of 360 and three pages, the first page gets
                // a leading margin of 360 and the last a trailing margin of size[2 % 2], which is
                // 360, so the content spans 1800.
                if (infiniteLoop && mSubNodes.size() > 1) {
                    // leave one page of space before the first and after the last child for looping
                    DisplayNode firstNode = mSubNodes.get(0);
                    firstNode.getFlexNode().margin[scrollDirection == 0 ? 0 : 1] =
                            new FlexDimension(layoutResult.size[scrollDirection == 0 ? 0 : 1], 1);
                    firstNode.updateFlexNode();
                    DisplayNode endNode = mSubNodes.get(mSubNodes.size() - 1);
                    endNode.getFlexNode().margin[scrollDirection == 0 ? 2 : 3] =
                            new FlexDimension(layoutResult.size[(scrollDirection == 0 ? 2 : 3) % 2], 1);
                    endNode.updateFlexNode();
                }
            }
            // The content is laid out here with its own viewport, apart from this node's flex
            // tree.
            contentNode.calculateLayoutInternal(childViewPort);
        }
        // The control node's layout is read from this node's flex tree, which was calculated with
        // the control included as a child.
        if (pageControl && _pageControlNode != null) {
            _pageControlNode.onAfterLayout(viewPort);
        }
    }

    /**
     * The offsets are stored before the events fire, so createEventDetail reads them during this
     * call. A null view is ignored.
     */
    @Override
    public void onScroll(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if(view == null) {
            return;
        }
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.oldScrollX = oldScrollX;
        this.oldScrollY = oldScrollY;
        this.triggerTemplateEvent(view, "on-scroll", null);
        this.triggerTemplateEvent(view, "on-scroll-once", null);
        dispatchAppearance(true);
    }

    /**
     * The page is stored even when no events are bound, so the next getView or buildView restores
     * it.
     */
    @Override
    public void OnPageChanged(PagingView pagingView, int currentPage) {
        this.currentPage = currentPage;
        if (this.eventObjects != null && !this.eventObjects.isEmpty()) {
            this.triggerTemplateEvent(pagingView, "on-switch", null);
            this.triggerTemplateEvent(pagingView, "on-switch-once", null);
            this.triggerTemplateEvent(pagingView, "onChange", null);
        }
        dispatchAppearance(false);
    }

    /**
     * Any direction other than 1 gets the horizontal MistPager.
     */
    @Override
    public IPager createPager(int scrollDirection, final Context context) {
        return scrollDirection == 1 ? new MistVerticalPager(context) : new MistPager(context);
    }

    /**
     * Returns the negated pager scroll in density-independent units. For example, a scrollX of 720
     * at density 2 gives -360 along x. With no bound view or an unknown pager type, it returns
     * zero for both axes.
     */
    @Override
    public float[] getDynamicPositionForChild(DisplayNode child) {
        float[] position = new float[]{0, 0};
        PagingView pagingView = (PagingView) getViewReference();
        if (pagingView != null) {
            IPager iPager = pagingView.getPager();
            if (iPager instanceof MistPager) {
                MistPager pager = (MistPager) iPager;
                position[0] = position[0] - pager.getScrollX() / density;
                position[1] = position[1] - pager.getScrollY() / density;
            } else if (iPager instanceof MistVerticalPager) {
                MistVerticalPager pager = (MistVerticalPager) iPager;
                position[0] = position[0] - pager.getScrollX() / density;
                position[1] = position[1] - pager.getScrollY() / density;
            }
        }

        return position;
    }

    @Override
    public int getAppearanceSourceType() {
        return 3;
    }

    @Override
    public boolean isAppearanceSource() {
        return true;
    }
}
