/*
 * Turns a scroll node of the layout tree into a native horizontal or vertical scroll view, and
 * keeps its scroll offset in step with template attributes and user scrolling. Attribute parsers
 * fill in the node's direction, target offsets, thresholds and animation settings. onAfterLayout
 * then wraps the visible children in a fresh content container and lays them out with the
 * scrolling axis unbounded. getView obtains or reuses the scroll view, attaches the content view
 * as its only child, and applies any pending target offset or scroll-into-view id, either at once
 * or posted to the view. While the user scrolls, onScroll filters repeated callbacks through
 * per-view tags, updates the node's offsets and fires scroll, upper and lower template events;
 * offsets are kept in pixels, while attribute values and event details use layout units converted
 * by the node's density.
 */
package com.lorrezo.android.mist.flex.node.scroll;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.AbsAttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.LayoutResult;
import com.lorrezo.android.mist.flex.node.container.DisplayContainerNode;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies its offsets to IScrollOffset through getScrollLeft and getScrollTop, and receives raw
 * scroll callbacks from the native view through onScroll. scrollDirection decides both the native
 * view class and which axis all offset, threshold and animation logic works on.
 */
public class DisplayScrollNode extends DisplayContainerNode implements IScrollOffset, ScrollAppearanceDelegate.OnScrollListener {
    /**
     * Hook checked at the top of most methods. When AndroidInstantRuntime.support accepts it for a
     * method's key, the call and its arguments are forwarded through ipc$dispatch and the body
     * that follows is skipped.
     */
    private static transient IpChange $ipChange;

    private static final boolean debugEnabled = false;

    private static final String emptyString = "";
    private static final int defaultScrollX = 0;
    private static final int defaultScrollY = 0;
    /**
     * Default thresholds in layout units and default animation length in milliseconds;
     * PropertyParser passes the matching literals 50 and 400 as its own fallbacks.
     */
    private static final int defaultUpperThreshold = 50;
    private static final int defaultLowerThreshold = 50;
    private static final boolean defaultCacheScroll = false;
    private static final int defaultAnimationDuration = 400;

    private static final String TAG = DisplayScrollNode.class.getSimpleName();

    /**
     * Keys for View.setTag(int, Object). The per-view scroll state stored under these keys lives
     * on the native view rather than on the node, so it moves with the view when the view is
     * reused for a new node instance.
     */
    private static int scrollIdTagKey;
    static {
        scrollIdTagKey = 0x03000000;
    }

    private static int scrollXTagKey;
    static {
        scrollXTagKey = 0x04000000;
    }

    private static int scrollYTagKey;
    static {
        scrollYTagKey = 0x05000000;
    }

    private static int lastScrollXTagKey;
    static {
        lastScrollXTagKey = 0x06000000;
    }

    private static int lastScrollYTagKey;
    static {
        lastScrollYTagKey = 0x07000000;
    }

    private static int scrollLeftTagKey;
    static {
        scrollLeftTagKey = 0x08000000;
    }

    private static int scrollTopTagKey;
    static {
        scrollTopTagKey = 0x09000000;
    }

    /**
     * Id of the child to scroll into view. Only non-empty values replace it, so an earlier id
     * stays until another one is parsed.
     */
    private String scrollIntoViewId = "";

    /**
     * Target offsets in layout units from scroll-left and scroll-top. They are multiplied by
     * density to get pixels when the scroll is prepared.
     */
    private float targetScrollLeft = 0f;

    private float targetScrollTop = 0f;

    /**
     * Distances in layout units from the start (upper) or from the end (lower) of the content.
     * Crossing them fires onScrollToUpper or onScrollToLower.
     */
    private float upperThreshold = defaultUpperThreshold;

    private float lowerThreshold = defaultLowerThreshold;

    private boolean scrollWithAnimation = false;

    private int animationDuration = defaultAnimationDuration;

    /**
     * Pending-request flags set by PropertyParser and cleared by performScroll, so a target is not
     * re-applied on later binds once a scroll has actually been performed.
     */
    private boolean hasTargetScrollLeft = false;

    private boolean hasTargetScrollTop = false;

    private boolean hasScrollIntoViewId = false;

    /**
     * 0 for x, 1 for y.
     */
    private int scrollDirection = 0;

    /**
     * Current offsets in pixels. They are set by accepted scroll callbacks, copied from the view's
     * last-offset tags when nothing is pending, or computed from a target before doScroll runs.
     */
    private int scrollX = 0;

    private int scrollY = 0;

    /**
     * Offsets that the latest accepted onScroll reported as previous; the threshold checks compare
     * them with scrollX and scrollY to detect a crossing in either direction.
     */
    private int oldScrollX = 0;

    private int oldScrollY = 0;

    /**
     * Wrapper node that holds the visible children. It is rebuilt on every onAfterLayout and stays
     * null until the first layout pass.
     */
    private DisplayContainerNode contentNode = null;

    /**
     * Value handed to View.setOverScrollMode, using the platform constants: 0 always, 1 only if
     * the content can scroll, 2 never.
     */
    private int overScrollMode = 0;

    /**
     * When true, a scroll-left or scroll-top target is applied only if it differs from the value
     * last tagged on the view. When false, the target is applied on every bind that still has it
     * pending.
     */
    private boolean cacheScroll = false;

    /**
     * Style-attribute lookup: the scroll-specific keys in parserMap are tried first, then the
     * container provider is asked for any other key.
     */
    private static AttributeParserProvider styleParserProvider = new AttributeParserProvider() {
        private transient IpChange $ipChange;
        Map<String, AttributeParser<? extends DisplayNode>> parserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>() {
            {
                put("scroll-direction", new ScrollDirectionParser());
                put("over-scroll", new OverScrollParser());
                // One PropertyParser instance serves all three property keys, since it switches on
                // the attribute name it is given.
                DisplayScrollNode.PropertyParser parser = new DisplayScrollNode.PropertyParser();
                put("scroll-left", parser);
                put("scroll-top", parser);
                put("scroll-into-view", parser);
            }
        };

        @Override
        public AttributeParser getAttributeParser(String attrName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2088671265")) {
                return (AttributeParser)ipChange.ipc$dispatch("2088671265", new Object[]{this, attrName});
            }
            AttributeParser parser = (AttributeParser)parserMap.get(attrName);
            if (parser != null) {
                return parser;
            }
            // Falls back to the inherited container provider, so margin, padding and other
            // container styles keep working on a scroll node.
            return sContainerNodeStyleParserProvider.getAttributeParser(attrName);
        }
    };

    /**
     * Parsers for attributes outside the style block. Event names are routed to NODE_EVENT_PARSER,
     * and the scroll properties share one PropertyParser instance.
     */
    private static HashMap<String, AttributeParser<? extends DisplayNode>> extendsParserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>(16) {
        {
            put("scroll-x", new ScrollDirectionParser());
            put("scroll-y", new ScrollDirectionParser());
            put("on-scroll", NODE_EVENT_PARSER);
            put("onScroll", NODE_EVENT_PARSER);
            put("onScrollToUpper", NODE_EVENT_PARSER);
            put("onScrollToLower", NODE_EVENT_PARSER);
            put("cache-scroll", new DisplayScrollNode.CacheScrollParser());
            DisplayScrollNode.PropertyParser parser = new DisplayScrollNode.PropertyParser();
            put("scroll-left", parser);
            put("scroll-top", parser);
            put("upper-threshold", parser);
            put("lower-threshold", parser);
            put("scroll-into-view", parser);
            put("scroll-with-animation", parser);
            put("scroll-animation-duration", parser);
        }
    };


    /**
     * Maps the over-scroll style value to a platform over-scroll mode stored on the node; getView
     * applies it to the view.
     */
    public static class OverScrollParser extends AbsAttributeParser<DisplayScrollNode> {
        private static transient IpChange $ipChange;

        private OverScrollParser() {
        }

        @Override
        public void parse(String overScrollAttr, Object overScrollValue, DisplayScrollNode scrollNode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1271039181")) {
                ipChange.ipc$dispatch("-1271039181", new Object[]{this, overScrollAttr, overScrollValue, scrollNode});
            } else if ("never".equals(overScrollValue)) {
                scrollNode.overScrollMode = 2;
            } else if ("always".equals(overScrollValue)) {
                scrollNode.overScrollMode = 0;
            } else if ("content".equals(overScrollValue)) {
                scrollNode.overScrollMode = 1;
            } else {
                scrollNode.overScrollMode = 0;
            }
        }
    }

    /**
     * Tears down the base node first, then the content container built during layout, and finally
     * stops appearance tracking for this node.
     */
    @Override
    public void destroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-983093831")) {
            ipChange.ipc$dispatch("-983093831", new Object[]{this});
            return;
        }
        super.destroy();
        if (contentNode != null) {
            contentNode.destroy();
        }
        appearanceDeactivate();
    }

    /**
     * Reads cache-scroll as a boolean expression result. Its value decides whether
     * applyTargetScrollLeft and applyTargetScrollTop compare the target against the view's tags.
     */
    public static class CacheScrollParser implements AttributeParser<DisplayScrollNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String name, Object value, DisplayScrollNode context) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-95407341")) {
                ipChange.ipc$dispatch("-95407341", new Object[]{this, name, value, context});
                return;
            }
            context.cacheScroll = ExpressionUtils.booleanResult(value);
        }
    }

    public DisplayScrollNode(MistContext mistContext) {
        super(mistContext);
    }

    /**
     * Runs before layout and only refreshes visibility and the event key. The content container is
     * built afterwards, in onAfterLayout.
     */
    @Override
    public void onBeforeLayout(DisplayNode.ViewPortParam parentViewPortParam) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "269651272")) {
            ipChange.ipc$dispatch("269651272", new Object[]{this, parentViewPortParam});
            return;
        }
        setVisibility();
        updateNodeEventKey();
    }

    @Override
    public void onAfterLayout(DisplayNode.ViewPortParam parentViewport) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1022419893")) {
            ipChange.ipc$dispatch("-1022419893", new Object[]{this, parentViewport});
            return;
        }
        // Keeps the scroll node's own layout result. hasLayout is false when the flex node
        // produced no result.
        this.layoutResult = this.mFlexNode.getLayoutResult();
        this.hasLayout = this.layoutResult != null;
        // Offset origin of this node resets to zero on each layout pass.
        this.coordinatePoint = new PointF(0f, 0f);
        // A new content container is built on every pass. It copies the scroll node's flex
        // properties, then drops both max-size limits and re-initialises margin and border so the
        // content is not limited to the outer frame.
        this.contentNode = new DisplayContainerNode(getMistContext());
        this.contentNode.getFlexNode().copy(this.mFlexNode);
        this.contentNode.getFlexNode().maxSize[0] = FlexDimension.UNDEFINED();
        this.contentNode.getFlexNode().maxSize[1] = FlexDimension.UNDEFINED();
        this.contentNode.getFlexNode().initMargin();
        this.contentNode.getFlexNode().initBorder();
        // The layout result is read again here without a null check, so this step requires a
        // finished layout. The viewport leaves the scrolling axis as NaN (unbounded) and fixes the
        // other axis to the scroll node's size; for example, a vertical node 360 wide gets (360,
        // NaN).
        LayoutResult result = getFlexNode().getLayoutResult();
        DisplayNode.ViewPortParam param = 0 == this.scrollDirection ? new DisplayNode.ViewPortParam(Float.NaN, result.size[1], parentViewport.scale) : new DisplayNode.ViewPortParam(result.size[0], Float.NaN, parentViewport.scale);
        // Auto sizes on both axes let the content grow with its children instead of taking the
        // copied fixed size.
        this.contentNode.getFlexNode().size[0] = FlexDimension.AUTO();
        this.contentNode.getFlexNode().size[1] = FlexDimension.AUTO();
        this.contentNode.updateFlexNode();
        // Only children that are not gone move into the content container. Layout runs whenever
        // the node has any sub nodes, even if all of them are gone.
        if (!(this.mSubNodes == null || this.mSubNodes.size() <= 0)) {
            for (DisplayNode child : this.mSubNodes) {
                if (!child.gone) {
                    this.contentNode.addSubNode(child);
                }
            }
            this.contentNode.calculateLayoutInternal(param);
        }
    }

    /**
     * 0 (horizontal) maps to MistHorizonScroll. Any other value, including 2 from "both", maps to
     * MistScrollView. getView also checks a passed-in view against this class before reusing it.
     */
    @Override
    public Object viewTypeKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "670978303")) {
            return ipChange.ipc$dispatch("670978303", new Object[]{this});
        } else if (0 == this.scrollDirection) {
            return MistHorizonScroll.class;
        } else {
            return MistScrollView.class;
        }
    }

    /**
     * Uses the same direction mapping as viewTypeKey, so a freshly created view always matches the
     * reuse check in getView.
     */
    @Override
    protected View createView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1135691916")) {
            return (View) ipChange.ipc$dispatch("-1135691916", new Object[]{this, context});
        } else if (0 == this.scrollDirection) {
            return new MistHorizonScroll(context);
        } else {
            return new MistScrollView(context);
        }
    }

    /**
     * Reuse decisions are all made inside getView, so both entry points behave the same.
     */
    @Override
    public View getViewWithReuse(Context context, ViewGroup parent, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "214805841")) {
            return (View) ipChange.ipc$dispatch("214805841", new Object[]{this, context, parent, view});
        }
        return getView(context, parent, view);
    }

    @Override
    public View getView(Context context, ViewGroup parent, View view) {
        ViewGroup scrollView;
        boolean newAdded;
        View scrollContentView;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1565321701")) {
            return (View) ipChange.ipc$dispatch("1565321701", new Object[]{this, context, parent, view});
        }
        // The view comes from one of three sources, in this order: in AppX mode, the passed-in
        // view if it is of the right class; otherwise the parent container's reuse pool; otherwise
        // a new view from createView.
        Class<?> viewTagClazz = (Class) viewTypeKey();
        if (getMistContext().isAppX() && viewTagClazz.isInstance(view)) {
            scrollView = (ViewGroup) view;
        } else if (parent instanceof MistContainerView) {
            scrollView = (ViewGroup) ((MistContainerView) parent).getViewReusePool().obtainView(context, this);
        } else {
            scrollView = (ViewGroup) createView(context);
        }
        // Re-applies layout params and every visual property on each bind, because a reused view
        // may still carry another node's settings.
        applyLayoutParams(parent, scrollView);
        setBackground(scrollView);
        setBorders(scrollView);
        scrollView.setOverScrollMode(this.overScrollMode);
        scrollView.setAlpha(this.alpha);
        // setTag(Object) keeps one value, so tag overwrites id_2 here. id_2 is set again after the
        // scroll step below, so when both exist id_2 is the final tag.
        if (!TextUtils.isEmpty(this.id_2)) {
            scrollView.setTag(this.id_2);
        }
        if (this.tag != null) {
            scrollView.setTag(this.tag);
        }
        updateUserInteractions(scrollView, parent, updateAccessibilityInfo(scrollView));
        // Elevation is only set when non-zero, so a reused view keeps whatever elevation it
        // already had when this node has none.
        if (((double) this.elevation) != 0.0d) {
            ViewCompat.setElevation(scrollView, this.elevation);
        }
        bindMistItem(scrollView);
        mountRenderView(scrollView);
        // Only MistScrollInterface views are expected to hold a reusable content child at index 0;
        // for other views the content view is created fresh.
        boolean isScrollInterface = scrollView instanceof MistScrollInterface;
        if (isScrollInterface) {
            scrollContentView = scrollView.getChildAt(0);
        } else {
            scrollContentView = null;
        }
        // Resets the existing content container's pool pointer before the content node binds into
        // it again.
        if (scrollContentView instanceof MistContainerView) {
            ((MistContainerView) scrollContentView).resetViewReusePoolPointer();
        }
        // contentNode is null when getView runs before any onAfterLayout. The bare scroll view is
        // returned, with appearance tracking still activated.
        if (this.contentNode == null) {
            KbdLog.e("the DisplayNode of scroll content is null while getView!");
            appearanceActivate();
            return scrollView;
        }
        // The content node binds into the scroll view, reusing the previous content child when one
        // exists. The cast requires the content node to produce a MistContainerView.
        MistContainerView contentView = (MistContainerView) this.contentNode.getView(context, scrollView, scrollContentView);
        // The scroll node's padding goes onto the content view, in setPadding order left, top,
        // right, bottom, so the padding scrolls together with the children.
        contentView.setPadding(getFlexNode().paddingPx(0, this.density), getFlexNode().paddingPx(1, this.density), getFlexNode().paddingPx(2, this.density), getFlexNode().paddingPx(3, this.density));
        contentView.getLayoutParams();
        // Three cases: a detached content view goes into an empty scroll view; a view already
        // under this scroll view stays put; anything else is detached from its old parent and
        // replaces all current children. newAdded is true only when an addView happened.
        if (contentView.getParent() == null && scrollView.getChildCount() == 0) {
            scrollView.addView(contentView);
            newAdded = true;
        } else if (contentView.getParent() == scrollView) {
            newAdded = false;
        } else {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            if (scrollView.getChildCount() > 0) {
                scrollView.removeAllViews();
            }
            scrollView.addView(contentView);
            newAdded = true;
        }
        // A freshly added content view has not been laid out yet, so newAdded makes the scroll be
        // posted to the view instead of run now.
        scrollOnGetView(scrollView, newAdded);
        // Registers the scroll view under its id with the item, so id-based lookups find it.
        if (!TextUtils.isEmpty(this.id_2)) {
            getMistContext().item.pushViewWithId(this.id_2, scrollView);
            scrollView.setTag(this.id_2);
        }
        if (isScrollInterface) {
            MistScrollInterface scrollInterface = (MistScrollInterface) scrollView;
            // The node's layout rectangle is moved to the origin to serve as the visible area; for
            // example, (10, 20, 110, 220) becomes (0, 0, 100, 200).
            Rect bounds = new Rect(this.layoutRect);
            bounds.offsetTo(0, 0);
            scrollInterface.triggerChildrenAppeared(bounds, true);
            // Registers this node for scroll callbacks, so later scrolling reaches onScroll.
            scrollInterface.setOnScrollListener(this);
        }
        appearanceActivate();
        return scrollView;
    }

    /**
     * Native scroll callback. It accepts the event only if either axis differs from what the
     * view's tags record, then updates tags and fields before firing events, so the event handlers
     * and the threshold checks see the new offsets.
     */
    @Override
    public void onScroll(View v, int newScrollX, int newScrollY, int previousScrollX, int previousScrollY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "245363335")) {
            ipChange.ipc$dispatch("245363335", new Object[]{this, v, Integer.valueOf(newScrollX), Integer.valueOf(newScrollY), Integer.valueOf(previousScrollX), Integer.valueOf(previousScrollY)});
        } else if (v != null) {
            // X uses the last-X and X tags; Y uses the last-Y and Y tags. A callback that repeats
            // the pair already stored by doScroll or an earlier callback is dropped.
            boolean isXChanged = isScrollChangedFromTag(v, newScrollX, previousScrollX);
            boolean isYChanged = isOldScrollChanged(v, newScrollY, previousScrollY);
            if (!isXChanged && !isYChanged) {
                return;
            }
            logWarn("-------------------------------------onScroll-------------------------------------");
            logWarn("scrollX: " + newScrollX);
            logWarn("scrollY: " + newScrollY);
            logWarn("oldScrollX: " + previousScrollX);
            logWarn("oldScrollY: " + previousScrollY);
            // The new offset becomes the last offset, and the reported previous offset goes into
            // the plain X and Y tags. That pair is what the next callback is compared against.
            setLastScrollX(v, newScrollX);
            setLastScrollY(v, newScrollY);
            setScrollXTag(v, previousScrollX);
            setScrollYTag(v, previousScrollY);
            this.scrollX = newScrollX;
            this.scrollY = newScrollY;
            this.oldScrollX = previousScrollX;
            this.oldScrollY = previousScrollY;
            // Scroll events fire before the threshold checks, and appearance is dispatched last.
            triggerTemplateEvent(v, "on-scroll", null);
            triggerTemplateEvent(v, "on-scroll-once", null);
            triggerTemplateEvent(v, "onScroll", null);
            // Each check runs only for the node's own axis, and only if that axis changed.
            dispatchUpperEvents(v, isXChanged, isYChanged);
            dispatchLowerEvents(v, isXChanged, isYChanged);
            dispatchAppearance(true);
        }
    }

    /**
     * Builds the event payload from the current pixel offsets divided by density. For example,
     * scrollY 300 at density 3 gives scrollTop 100, and with a layout height of 200, scrollHeight
     * is 100 + 200 = 300. layoutResult must be set, which onAfterLayout does.
     */
    @Override
    public TemplateObject createEventDetail(NodeEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2100653625")) {
            return (TemplateObject) ipChange.ipc$dispatch("-2100653625", new Object[]{this, event});
        }
        float scrollLeft = this.scrollX / this.density;
        float scrollTop = this.scrollY / this.density;
        TemplateObject detail = new TemplateObject();
        detail.put("scrollTop", Float.valueOf(scrollTop));
        detail.put("scrollLeft", Float.valueOf(scrollLeft));
        detail.put("scrollWidth", Float.valueOf(scrollLeft + this.layoutResult.size[0]));
        detail.put("scrollHeight", Float.valueOf(scrollTop + this.layoutResult.size[1]));
        return detail;
    }

    /**
     * Hands the context's item to views that implement MistScrollInterface; other views are left
     * unchanged.
     */
    private void bindMistItem(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-135095151")) {
            ipChange.ipc$dispatch("-135095151", new Object[]{this, scrollView});
        } else if (getMistContext() != null) {
            if (scrollView instanceof MistScrollInterface) {
                ((MistScrollInterface) scrollView).setMistItem(getMistContext().item);
            }
        }
    }

    /**
     * Returns null for attribute names not in extendsParserMap.
     */
    @Override
    protected AttributeParser getExtendsAttributeParser(String attrName) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "359268792") ? (AttributeParser) ipChange.ipc$dispatch("359268792", new Object[]{this, attrName}) : extendsParserMap.get(attrName);
    }

    /**
     * Every instance shares the same static style provider.
     */
    @Override
    public AttributeParserProvider getStyleAttributeParserProvider() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "228930788") ? (AttributeParserProvider) ipChange.ipc$dispatch("228930788", new Object[]{this}) : styleParserProvider;
    }

    /**
     * Shared parser for the scroll-position, threshold and animation properties. Each value is
     * parsed from its string form, with a fallback when parsing fails.
     */
    public static class PropertyParser implements AttributeParser<DisplayScrollNode> {
        private static transient IpChange $ipChange;

        private PropertyParser() {
        }

        @Override
        public void parse(String attrName, Object attrValue, DisplayScrollNode scrollNode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1999726073")) {
                ipChange.ipc$dispatch("-1999726073", new Object[]{this, attrName, attrValue, scrollNode});
                return;
            }
            DisplayScrollNode.logWarn("--------------------------------------------PropertyParser---begin------------");
            if ("scroll-with-animation".equals(attrName)) {
                // Parsed from the value's string form, falling back to false.
                scrollNode.scrollWithAnimation = DisplayScrollNode.parseBooleanValue(attrValue, false);
            } else if ("scroll-animation-duration".equals(attrName)) {
                // Parsed as a number and truncated toward zero, so "400.9" gives 400 ms.
                // Unparsable input gives 400.
                scrollNode.animationDuration = DisplayScrollNode.parseIntValue(attrValue, 400);
            } else if ("scroll-into-view".equals(attrName)) {
                // String.valueOf accepts any object. An empty result leaves the earlier id and its
                // flag unchanged.
                String id = String.valueOf(attrValue);
                if (!TextUtils.isEmpty(id)) {
                    scrollNode.scrollIntoViewId = id;
                    scrollNode.hasScrollIntoViewId = true;
                }
            } else if ("scroll-left".equals(attrName)) {
                // The pending flag is set even when parsing falls back to 0, so an unreadable
                // scroll-left still requests a scroll to the start.
                scrollNode.targetScrollLeft = scrollNode.parseFloatValue(attrValue, 0.0f);
                scrollNode.hasTargetScrollLeft = true;
            } else if ("scroll-top".equals(attrName)) {
                scrollNode.targetScrollTop = scrollNode.parseFloatValue(attrValue, 0.0f);
                scrollNode.hasTargetScrollTop = true;
            } else if ("upper-threshold".equals(attrName)) {
                // Threshold values stay in layout units here; the check methods multiply them by
                // density.
                scrollNode.upperThreshold = scrollNode.parseFloatValue(attrValue, 50.0f);
            } else if ("lower-threshold".equals(attrName)) {
                scrollNode.lowerThreshold = scrollNode.parseFloatValue(attrValue, 50.0f);
            }
            DisplayScrollNode.logWarn("--------------------------------------------PropertyParser---end--------------");
        }
    }

    /**
     * Works out the target offsets in pixels for the node's axis and returns true when a scroll
     * should be performed. The other axis always keeps its previous offset.
     */
    private boolean prepareScrollOnGetView(View scrollView, int previousX, int previousY) {
        boolean horizontal;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-445261369")) {
            return ((Boolean) ipChange.ipc$dispatch("-445261369", new Object[]{this, scrollView, Integer.valueOf(previousX), Integer.valueOf(previousY)})).booleanValue();
        }
        if (0 == this.scrollDirection) {
            horizontal = true;
        } else {
            horizontal = false;
        }
        // Nothing is pending for this axis, so the caller keeps the previous offsets and skips
        // scrolling.
        if (horizontal && !this.hasTargetScrollLeft && !this.hasScrollIntoViewId) {
            return false;
        }
        if (!horizontal && !this.hasTargetScrollTop && !this.hasScrollIntoViewId) {
            return false;
        }
        boolean changed;
        // A changed target becomes pixels by truncation; for example, targetScrollLeft 40 at
        // density 2.5 gives scrollX 100. An unchanged target (only possible with cacheScroll)
        // keeps the previous offset.
        if (horizontal) {
            changed = applyTargetScrollLeft(scrollView);
            this.scrollX = changed ? floatToInt(this.targetScrollLeft * this.density) : previousX;
            this.scrollY = previousY;
        } else {
            changed = applyTargetScrollTop(scrollView);
            this.scrollX = previousX;
            this.scrollY = changed ? floatToInt(this.targetScrollTop * this.density) : previousY;
        }
        // scroll-into-view is checked after the explicit target and wins over it when found.
        // applyScrollIntoViewId stores the id before the lookup, so a failed lookup is not retried
        // for the same id on this view.
        if (!applyScrollIntoViewId(scrollView)) {
            return changed;
        }
        // Each missing link (no node, no flex node, no layout result) falls back to the target
        // result computed above.
        DisplayNode child = findScrollIntoViewNode(this.scrollIntoViewId);
        if (child == null) {
            return changed;
        }
        DisplayFlexNode flexNode = child.getFlexNode();
        if (flexNode == null) {
            return changed;
        }
        LayoutResult result = flexNode.getLayoutResult();
        if (result == null) {
            return changed;
        }
        // The child's layout position along the axis is the offset; for example, a child at y 120
        // with density 3 gives scrollY 360.
        if (horizontal) {
            this.scrollX = floatToInt(result.position[0] * this.density);
            this.scrollY = previousY;
        } else {
            this.scrollX = previousX;
            this.scrollY = floatToInt(result.position[1] * this.density);
        }
        logWarn("------------------------------prepareScrollOnGetView------------------------------");
        logWarn("scrollIntoView: " + this.scrollIntoViewId);
        return true;
    }

    /**
     * Returns true only when the id differs from the one tagged on the view, and then tags the new
     * id. An untagged view reads as "".
     */
    private boolean applyScrollIntoViewId(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1494842950")) {
            return ((Boolean) ipChange.ipc$dispatch("-1494842950", new Object[]{this, scrollView})).booleanValue();
        }
        String idParam = getIdTag(scrollView);
        if (this.scrollIntoViewId.equals(idParam)) {
            return false;
        }
        setIdTag(scrollView, this.scrollIntoViewId);
        return true;
    }

    /**
     * Without cacheScroll, the target always counts as changed. With it, the target is compared to
     * the view's stored scroll-left tag, which reads 0 when absent, and is stored when different.
     */
    private boolean applyTargetScrollLeft(View scrollView) {
        boolean changed = true;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1600278244")) {
            return ((Boolean) ipChange.ipc$dispatch("-1600278244", new Object[]{this, scrollView})).booleanValue();
        } else if (!this.cacheScroll) {
            return true;
        } else {
            float x = getScrollLeftTag(scrollView);
            float y = this.targetScrollLeft;
            if (x == y) {
                changed = false;
            }
            if (!changed) {
                return changed;
            }
            setScrollLeftTag(scrollView, y);
            return changed;
        }
    }

    /**
     * Same rule as applyTargetScrollLeft, using targetScrollTop and the scroll-top tag.
     */
    private boolean applyTargetScrollTop(View scrollView) {
        boolean changed = true;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1798963010")) {
            return ((Boolean) ipChange.ipc$dispatch("1798963010", new Object[]{this, scrollView})).booleanValue();
        } else if (!this.cacheScroll) {
            return true;
        } else {
            float x = getScrollTopTag(scrollView);
            float y = this.targetScrollTop;
            if (x == y) {
                changed = false;
            }
            if (!changed) {
                return changed;
            }
            setScrollTopTag(scrollView, y);
            return changed;
        }
    }

    /**
     * Runs doScroll now or posts it to the view's queue. The pending flags are cleared right away
     * in both cases, so a bind before the posted run does not schedule the scroll again.
     */
    private void performScroll(final View scrollView, boolean forceDelay, final int previousX, final int previousY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1624135409")) {
            ipChange.ipc$dispatch("1624135409", new Object[]{this, scrollView, Boolean.valueOf(forceDelay), Integer.valueOf(previousX), Integer.valueOf(previousY)});
            return;
        }
        if (forceDelay) {
            // The runnable reads scrollX and scrollY from the node when it runs, not when it is
            // posted, so any changes in between are used.
            scrollView.post(new Runnable() {
                private transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1609874729")) {
                        ipChange.ipc$dispatch("-1609874729", new Object[]{this});
                    } else {
                        DisplayScrollNode.this.doScroll(scrollView, previousX, previousY);
                    }
                }
            });
        } else {
            doScroll(scrollView, previousX, previousY);
        }
        this.hasTargetScrollLeft = false;
        this.hasTargetScrollTop = false;
        this.hasScrollIntoViewId = false;
    }

    /**
     * Moves the view to scrollX and scrollY, animating only along the node's axis, then records
     * the result in the view's tags.
     */
    private void doScroll(View scrollView, int previousX, int previousY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1524369005")) {
            ipChange.ipc$dispatch("-1524369005", new Object[]{this, scrollView, Integer.valueOf(previousX), Integer.valueOf(previousY)});
            return;
        }
        boolean isScrollX = false;
        if (0 == this.scrollDirection) {
            isScrollX = true;
        }
        // The ObjectAnimator property name reaches View.setScrollX or View.setScrollY; the
        // animation runs from the previous offset on that axis to the target.
        String prop = isScrollX ? "scrollX" : "scrollY";
        int from = isScrollX ? previousX : previousY;
        int to = isScrollX ? this.scrollX : this.scrollY;
        logWarn("-------------------------------------doScroll-------------------------------------");
        logWarn("scrollX: " + this.scrollX);
        logWarn("scrollY: " + this.scrollY);
        logWarn("from: " + from);
        logWarn("to: " + to);
        // Without animation, scrollTo sets both axes at once.
        if (!this.scrollWithAnimation) {
            scrollView.scrollTo(this.scrollX, this.scrollY);
        } else if (findSingleChildPair(scrollView) != null) {
            ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, prop, new int[]{from, to});
            animator.setDuration((long) this.animationDuration);
            animator.start();
        } else {
            scrollView.scrollTo(this.scrollX, this.scrollY);
        }
        // The tags are written right after the scroll or the animation start. They hold the target
        // as last offset and the starting offset as previous, matching the pair that onScroll
        // compares.
        setLastScrollX(scrollView, this.scrollX);
        setLastScrollY(scrollView, this.scrollY);
        setScrollXTag(scrollView, previousX);
        setScrollYTag(scrollView, previousY);
    }

    /**
     * The arguments are a new and a previous offset on the same axis.
     * It returns false only when both equal the stored last and previous values for that axis.
     */
    private boolean isScrollChangedFromTag(View view, int newScroll, int previousScroll) {
        // Reads the X-axis tags; onScroll passes the horizontal offsets here.
        boolean changed = true;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "738910543")) {
            return ((Boolean) ipChange.ipc$dispatch("738910543", new Object[]{this, view, Integer.valueOf(newScroll), Integer.valueOf(previousScroll)})).booleanValue();
        }
        int lastScroll = getLastScrollX(view);
        int storedPreviousScroll = getScrollXTag(view);
        if (newScroll == lastScroll && previousScroll == storedPreviousScroll) {
            changed = false;
        }
        return changed;
    }

    /**
     * Y-axis counterpart of isScrollChangedFromTag, reading the last-Y and Y tags. It returns
     * false only when both arguments equal the stored values.
     */
    private boolean isOldScrollChanged(View view, int newScroll, int previousScroll) {
        boolean changed = true;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-777061343")) {
            return ((Boolean) ipChange.ipc$dispatch("-777061343", new Object[]{this, view, Integer.valueOf(newScroll), Integer.valueOf(previousScroll)})).booleanValue();
        }
        int lastScroll = getLastScrollY(view);
        int storedPreviousScroll = getScrollYTag(view);
        if (newScroll == lastScroll && previousScroll == storedPreviousScroll) {
            changed = false;
        }
        return changed;
    }

    /**
     * Fires the upper-threshold check for the node's axis only, and only when that axis changed in
     * this callback.
     */
    private void dispatchUpperEvents(View view, boolean isScrollXChanged, boolean isScrollYChanged) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-858286801")) {
            ipChange.ipc$dispatch("-858286801", new Object[]{this, view, Boolean.valueOf(isScrollXChanged), Boolean.valueOf(isScrollYChanged)});
            return;
        }
        boolean isScrollX = false;
        if (0 == this.scrollDirection) {
            isScrollX = true;
        }
        if (isScrollX && isScrollXChanged) {
            checkHorizontalUpper(view);
        }
        if (!isScrollX && isScrollYChanged) {
            checkVerticalUpper(view);
        }
    }

    /**
     * The lower checks need the scroll view's single child to measure the content, so they are
     * skipped when the view does not have exactly one child.
     */
    private void dispatchLowerEvents(View view, boolean isScrollXChanged, boolean isScrollYChanged) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-499928272")) {
            ipChange.ipc$dispatch("-499928272", new Object[]{this, view, Boolean.valueOf(isScrollXChanged), Boolean.valueOf(isScrollYChanged)});
            return;
        }
        Pair<ViewGroup, View> pair = findSingleChildPair(view);
        if (pair != null) {
            boolean isScrollX = false;
            if (0 == this.scrollDirection) {
                isScrollX = true;
            }
            if (isScrollX && isScrollXChanged) {
                checkHorizontalLower((ViewGroup) pair.first, (View) pair.second);
            }
            if (!isScrollX && isScrollYChanged) {
                checkVerticalLower((ViewGroup) pair.first, (View) pair.second);
            }
        }
    }

    /**
     * Fires onScrollToUpper when moving back past the threshold toward the start. For example,
     * upperThreshold 50 at density 3 gives 150 px, so a scroll from 200 to 120 fires, while 120 to
     * 100 does not.
     */
    private void checkHorizontalUpper(View view) {
        boolean isOverflow = false;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2067579443")) {
            ipChange.ipc$dispatch("2067579443", new Object[]{this, view});
            return;
        }
        int threshold = floatToInt(this.upperThreshold * this.density);
        if (this.oldScrollX >= threshold && this.scrollX < threshold) {
            isOverflow = true;
        }
        if (isOverflow) {
            logWarn("----------------------------------HorizontalUpper---------------------------------");
            logWarn("threshold: " + threshold);
            logWarn("scrollX: " + this.scrollX);
            logWarn("oldScrollX: " + this.oldScrollX);
            triggerTemplateEvent(view, "onScrollToUpper", null);
        }
    }

    /**
     * Vertical counterpart of checkHorizontalUpper, using scrollY and oldScrollY.
     */
    private void checkVerticalUpper(View view) {
        boolean isOverflow = false;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1706324997")) {
            ipChange.ipc$dispatch("1706324997", new Object[]{this, view});
            return;
        }
        int threshold = floatToInt(this.upperThreshold * this.density);
        if (this.oldScrollY >= threshold && this.scrollY < threshold) {
            isOverflow = true;
        }
        if (isOverflow) {
            logWarn("-----------------------------------VerticalUpper----------------------------------");
            logWarn("threshold: " + threshold);
            logWarn("scrollY: " + this.scrollY);
            logWarn("oldScrollY: " + this.oldScrollY);
            triggerTemplateEvent(view, "onScrollToUpper", null);
        }
    }

    /**
     * The threshold is the content width minus the viewport width and the lower distance in
     * pixels. For example, content 2000, viewport 1080 and threshold 50 at density 3 give 2000 -
     * 1230 = 770, so a scroll from 700 to 800 fires. If the content is not wider than that
     * distance, the threshold becomes 1.
     */
    private void checkHorizontalLower(ViewGroup scrollView, View contentView) {
        boolean isOverflow = false;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2064497621")) {
            ipChange.ipc$dispatch("2064497621", new Object[]{this, scrollView, contentView});
            return;
        }
        int scrollWidth = scrollView.getWidth();
        int contentWidth = contentView.getWidth();
        int distance = floatToInt(this.lowerThreshold * this.density) + scrollWidth;
        int threshold = contentWidth > distance ? contentWidth - distance : 1;
        if (this.oldScrollX <= threshold && this.scrollX > threshold) {
            isOverflow = true;
        }
        if (isOverflow) {
            logWarn("----------------------------------HorizontalLower---------------------------------");
            logWarn("scrollWidth: " + scrollWidth);
            logWarn("contentWidth: " + contentWidth);
            logWarn("distance: " + distance);
            logWarn("threshold: " + threshold);
            logWarn("scrollX: " + this.scrollX);
            logWarn("oldScrollX: " + this.oldScrollX);
            triggerTemplateEvent(scrollView, "onScrollToLower", null);
        }
    }

    /**
     * Vertical counterpart of checkHorizontalLower, using heights and scrollY. A crossing is old
     * offset at or below the threshold and new offset above it.
     */
    private void checkVerticalLower(ViewGroup scrollView, View contentView) {
        boolean isOverflow = false;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "90281895")) {
            ipChange.ipc$dispatch("90281895", new Object[]{this, scrollView, contentView});
            return;
        }
        int scrollHeight = scrollView.getHeight();
        int contentHeight = contentView.getHeight();
        int distance = floatToInt(this.lowerThreshold * this.density) + scrollHeight;
        int threshold = contentHeight > distance ? contentHeight - distance : 1;
        if (this.oldScrollY <= threshold && this.scrollY > threshold) {
            isOverflow = true;
        }
        if (isOverflow) {
            logWarn("-----------------------------------VerticalLower----------------------------------");
            logWarn("scrollHeight: " + scrollHeight);
            logWarn("contentHeight: " + contentHeight);
            logWarn("distance: " + distance);
            logWarn("threshold: " + threshold);
            logWarn("scrollY: " + this.scrollY);
            logWarn("oldScrollY: " + this.oldScrollY);
            triggerTemplateEvent(scrollView, "onScrollToLower", null);
        }
    }

    /**
     * Returns the view and its only child, or null when the view is not a ViewGroup, does not have
     * exactly one child, or that child is null.
     */
    private Pair<ViewGroup, View> findSingleChildPair(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-7681054")) {
            return (Pair) ipChange.ipc$dispatch("-7681054", new Object[]{this, scrollView});
        } else if (!(scrollView instanceof ViewGroup)) {
            return null;
        } else {
            ViewGroup scrollViewGroup = (ViewGroup) scrollView;
            if (1 != scrollViewGroup.getChildCount()) {
                return null;
            }
            View contentView = scrollViewGroup.getChildAt(0);
            if (contentView == null) {
                return null;
            }
            return Pair.create(scrollViewGroup, contentView);
        }
    }

    /**
     * Looks up nodes registered under "#" plus the id and returns the first one whose direct
     * parent is a scroll node. An empty argument, no entry or no match gives null.
     */
    private DisplayNode findScrollIntoViewNode(String scrollIntoView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-70595861")) {
            return (DisplayNode) ipChange.ipc$dispatch("-70595861", new Object[]{this, scrollIntoView});
        } else if (TextUtils.isEmpty(scrollIntoView)) {
            return null;
        } else {
            List<DisplayNode> researchedNodes = (List) getMistContext().item.getId2Nodes().get("#" + this.scrollIntoViewId);
            if (researchedNodes == null || researchedNodes.isEmpty()) {
                return null;
            }
            for (DisplayNode node : researchedNodes) {
                if (node != null && (node.getParentNode() instanceof DisplayScrollNode)) {
                    return node;
                }
            }
            return null;
        }
    }

    /**
     * Null until onAfterLayout has built the content container.
     */
    public DisplayContainerNode getContainerNode() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "383027919") ? (DisplayContainerNode) ipChange.ipc$dispatch("383027919", new Object[]{this}) : this.contentNode;
    }

    /**
     * 0 horizontal, 1 vertical; 2 when "both" was parsed outside AppX.
     */
    public int getScrollDirection() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1969440338") ? ((Integer) ipChange.ipc$dispatch("-1969440338", new Object[]{this})).intValue() : this.scrollDirection;
    }

    /**
     * Sets scrollDirection from scroll-x, scroll-y or scroll-direction. The cast requires the
     * target to be a DisplayScrollNode, and the last attribute parsed wins.
     */
    public static class ScrollDirectionParser extends AbsAttributeParser<DisplayContainerNode> {
        /**
         * The array index is the stored direction: horizontal 0, vertical 1, both 2.
         */
        static String[] KEYS = {"horizontal", "vertical", "both"};
        private static transient IpChange $ipChange;
        static Map<String, Integer> sDirection = new HashMap<String, Integer>() {
            {
                for (int i = 0, l = DisplayScrollNode.ScrollDirectionParser.KEYS.length; i < l; i++) {
                    put(DisplayScrollNode.ScrollDirectionParser.KEYS[i], Integer.valueOf(i));
                }
            }
        };

        private ScrollDirectionParser() {
        }

        @Override
        public void parse(String name, Object value, DisplayContainerNode context) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-303515242")) {
                ipChange.ipc$dispatch("-303515242", new Object[]{this, name, value, context});
            } else if (context.getMistContext().isAppX()) {
                if (!"scroll-x".equals(name) || !Boolean.TRUE.equals(value)) {
                    ((DisplayScrollNode) context).scrollDirection = 1;
                } else {
                    ((DisplayScrollNode) context).scrollDirection = 0;
                }
            } else {
                ((DisplayScrollNode) context).scrollDirection = (value == null || sDirection.get(value) == null) ? 0 : sDirection.get(value).intValue();
            }
        }
    }

    /**
     * Parses the value's string form, falling back to defValue; a null value becomes the string
     * "null".
     */
    private static boolean parseBooleanValue(Object value, boolean defValue) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "620233626") ? ((Boolean) ipChange.ipc$dispatch("620233626", new Object[]{value, Boolean.valueOf(defValue)})).booleanValue() : FlexParseUtil.parseBoolean(String.valueOf(value), defValue);
    }

    /**
     * Number parse of the value's string form with defValue as fallback; the result stays in
     * layout units.
     */
    private float parseFloatValue(Object value, float defValue) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-269420064") ? ((Float) ipChange.ipc$dispatch("-269420064", new Object[]{this, value, Float.valueOf(defValue)})).floatValue() : FlexParseUtil.parseNumber(String.valueOf(value), defValue);
    }

    /**
     * Parses layout units and converts to truncated pixels; for example, "12.5" at density 3 gives
     * 37.5, which becomes 37.
     */
    private int parseScrollPixels(Object value, int defValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1404791210")) {
            return ((Integer) ipChange.ipc$dispatch("-1404791210", new Object[]{this, value, Integer.valueOf(defValue)})).intValue();
        }
        float valuePixels = FlexParseUtil.parseNumber(String.valueOf(value), (float) defValue) * this.density;
        return Float.valueOf(valuePixels).intValue();
    }

    /**
     * Parses a number and truncates it toward zero, using defValue when parsing fails.
     */
    private static int parseIntValue(Object value, int defValue) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1139920319") ? ((Integer) ipChange.ipc$dispatch("1139920319", new Object[]{value, Integer.valueOf(defValue)})).intValue() : Float.valueOf(FlexParseUtil.parseNumber(String.valueOf(value), (float) defValue)).intValue();
    }

    /**
     * Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives 0.
     */
    private static int floatToInt(float value) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1725487084") ? ((Integer) ipChange.ipc$dispatch("-1725487084", new Object[]{Float.valueOf(value)})).intValue() : Float.valueOf(value).intValue();
    }

    /**
     * Records the scroll-into-view id last applied to this view, compared by
     * applyScrollIntoViewId.
     */
    private static void setIdTag(View scrollView, String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "997158492")) {
            ipChange.ipc$dispatch("997158492", new Object[]{scrollView, id});
            return;
        }
        scrollView.setTag(scrollIdTagKey, id);
    }

    /**
     * A missing or non-string tag reads as "", so a fresh view treats any non-empty id as new.
     */
    private static String getIdTag(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-831912255")) {
            return (String) ipChange.ipc$dispatch("-831912255", new Object[]{scrollView});
        }
        Object target = scrollView.getTag(scrollIdTagKey);
        if (target instanceof String) {
            return (String) target;
        }
        return "";
    }

    /**
     * Stores the scroll-left target last applied, used only when cacheScroll is on.
     */
    private static void setScrollLeftTag(View scrollView, float scrollLeft) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1801901004")) {
            ipChange.ipc$dispatch("1801901004", new Object[]{scrollView, Float.valueOf(scrollLeft)});
            return;
        }
        scrollView.setTag(scrollLeftTagKey, Float.valueOf(scrollLeft));
    }

    /**
     * A missing tag reads as 0, so a target of 0 on a fresh view counts as unchanged under
     * cacheScroll.
     */
    private static float getScrollLeftTag(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-924737647")) {
            return ((Float) ipChange.ipc$dispatch("-924737647", new Object[]{scrollView})).floatValue();
        }
        Object target = scrollView.getTag(scrollLeftTagKey);
        if (target instanceof Float) {
            return ((Float) target).floatValue();
        }
        return 0.0f;
    }

    private static void setScrollTopTag(View scrollView, float scrollTop) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-625049186")) {
            ipChange.ipc$dispatch("-625049186", new Object[]{scrollView, Float.valueOf(scrollTop)});
            return;
        }
        scrollView.setTag(scrollTopTagKey, Float.valueOf(scrollTop));
    }

    /**
     * Same default as getScrollLeftTag: an absent or non-Float tag reads as 0.
     */
    private static float getScrollTopTag(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-118908027")) {
            return ((Float) ipChange.ipc$dispatch("-118908027", new Object[]{scrollView})).floatValue();
        }
        Object target = scrollView.getTag(scrollTopTagKey);
        if (target instanceof Float) {
            return ((Float) target).floatValue();
        }
        return 0.0f;
    }

    /**
     * Last offset the view was scrolled to or reported; scrollOnGetView uses it as the starting
     * point.
     */
    private static void setLastScrollX(View scrollView, int lastScrollX) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1026806366")) {
            ipChange.ipc$dispatch("1026806366", new Object[]{scrollView, Integer.valueOf(lastScrollX)});
            return;
        }
        scrollView.setTag(lastScrollXTagKey, Integer.valueOf(lastScrollX));
    }

    /**
     * Reads 0 when no tag is set, which gives a freshly created view offset 0.
     */
    private static int getLastScrollX(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-842669269")) {
            return ((Integer) ipChange.ipc$dispatch("-842669269", new Object[]{scrollView})).intValue();
        }
        Object target = scrollView.getTag(lastScrollXTagKey);
        if (target instanceof Integer) {
            return ((Integer) target).intValue();
        }
        return 0;
    }

    private static void setLastScrollY(View scrollView, int lastScrollY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "959799613")) {
            ipChange.ipc$dispatch("959799613", new Object[]{scrollView, Integer.valueOf(lastScrollY)});
            return;
        }
        scrollView.setTag(lastScrollYTagKey, Integer.valueOf(lastScrollY));
    }

    private static int getLastScrollY(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "402095212")) {
            return ((Integer) ipChange.ipc$dispatch("402095212", new Object[]{scrollView})).intValue();
        }
        Object target = scrollView.getTag(lastScrollYTagKey);
        if (target instanceof Integer) {
            return ((Integer) target).intValue();
        }
        return 0;
    }

    /**
     * Holds the previous offset of the last recorded scroll, paired with the last-offset tag for
     * duplicate detection.
     */
    private static void setScrollXTag(View scrollView, int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1557113217")) {
            ipChange.ipc$dispatch("-1557113217", new Object[]{scrollView, Integer.valueOf(value)});
            return;
        }
        scrollView.setTag(scrollXTagKey, Integer.valueOf(value));
    }

    /**
     * A missing tag reads as 0, like the other integer tag getters.
     */
    private static int getScrollXTag(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1599306276")) {
            return ((Integer) ipChange.ipc$dispatch("1599306276", new Object[]{scrollView})).intValue();
        }
        Object target = scrollView.getTag(scrollXTagKey);
        if (target instanceof Integer) {
            return ((Integer) target).intValue();
        }
        return 0;
    }

    private static void setScrollYTag(View scrollView, int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1624119970")) {
            ipChange.ipc$dispatch("-1624119970", new Object[]{scrollView, Integer.valueOf(value)});
            return;
        }
        scrollView.setTag(scrollYTagKey, Integer.valueOf(value));
    }

    private static int getScrollYTag(View scrollView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1450896539")) {
            return ((Integer) ipChange.ipc$dispatch("-1450896539", new Object[]{scrollView})).intValue();
        }
        Object target = scrollView.getTag(scrollYTagKey);
        if (target instanceof Integer) {
            return ((Integer) target).intValue();
        }
        return 0;
    }

    private static void logWarn(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-850385855")) {
            ipChange.ipc$dispatch("-850385855", new Object[]{msg});
        }
    }

    /**
     * Converts pixels back to layout units; for example, scrollY 300 at density 3 gives 100. A
     * density of zero or less returns 0 instead of dividing.
     */
    @Override
    public float getScrollTop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1387096021")) {
            return ((Float) ipChange.ipc$dispatch("1387096021", new Object[]{this})).floatValue();
        } else if (this.density > 0.0f) {
            return ((float) this.scrollY) / this.density;
        } else {
            return 0.0f;
        }
    }

    /**
     * Same conversion for the horizontal offset, with the same guard against a zero or negative
     * density.
     */
    @Override
    public float getScrollLeft() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1246944441")) {
            return ((Float) ipChange.ipc$dispatch("1246944441", new Object[]{this})).floatValue();
        } else if (this.density > 0.0f) {
            return ((float) this.scrollX) / this.density;
        } else {
            return 0.0f;
        }
    }

    /**
     * Children are shifted by the negated offset; for example, scrollLeft 100 and scrollTop 0 give
     * (-100, 0).
     */
    @Override
    public float[] getDynamicPositionForChild(DisplayNode child) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-282314791") ? (float[]) ipChange.ipc$dispatch("-282314791", new Object[]{this, child}) : new float[]{0.0f - getScrollLeft(), 0.0f - getScrollTop()};
    }

    /**
     * Starts from the offsets last tagged on the view. When nothing needs applying, the node
     * adopts those offsets so it matches a reused view's real position; otherwise the prepared
     * offsets are scrolled to.
     */
    private void scrollOnGetView(View scrollView, boolean forceDelay) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1119852006")) {
            ipChange.ipc$dispatch("1119852006", new Object[]{this, scrollView, Boolean.valueOf(forceDelay)});
            return;
        }
        int previousX = getLastScrollX(scrollView);
        int previousY = getLastScrollY(scrollView);
        logWarn("---------------------------------scrollOnGetView---------------------------------");
        logWarn("previousX: " + previousX);
        logWarn("previousY: " + previousY);
        if (!prepareScrollOnGetView(scrollView, previousX, previousY)) {
            this.scrollX = previousX;
            this.scrollY = previousY;
            return;
        }
        performScroll(scrollView, forceDelay, previousX, previousY);
    }

    /**
     * This node reports itself as an appearance source, with a fixed source type of 2.
     */
    @Override
    public int getAppearanceSourceType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2047427479") ? ((Integer) ipChange.ipc$dispatch("2047427479", new Object[]{this})).intValue() : 2;
    }

    @Override
    public boolean isAppearanceSource() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1936215218") ? ((Boolean) ipChange.ipc$dispatch("1936215218", new Object[]{this})).booleanValue() : true;
    }

    /**
     * Always returns false for this node type.
     */
    @Override
    public boolean isUseless() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "460058017") ? ((Boolean) ipChange.ipc$dispatch("460058017", new Object[]{this})).booleanValue() : false;
    }
}
