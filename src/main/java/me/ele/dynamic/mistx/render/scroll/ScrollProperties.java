/*
 * Holds the scroll-specific settings of a render node and fills them from attribute maps and from
 * individual typed property items. handle reads only the scroll direction, after the base class
 * has processed the map. onHandlePropItem recognises each scroll key, converts the raw value into
 * a field and reports whether it consumed the name. Setting scroll-left, scroll-top or
 * scroll-into-view also raises a matching pending flag, so a requested position is recorded
 * separately from whether it has been applied.
 */
package me.ele.dynamic.mistx.render.scroll;

import android.text.TextUtils;
import android.view.View;

import com.lorrezo.dynamic.mistx.Const;

import java.util.Map;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

/**
 * ScrollView属性
 */
public class ScrollProperties extends NodeProperties {

    private static final String scrollDirectionKey = "scroll-direction";
    private static final String overScrollKey = "over-scroll";
    private static final String scrollEnabledKey = "scroll-enabled";
    private static final String scrollLeftKey = "scroll-left";
    private static final String scrollTopKey = "scroll-top";
    private static final String scrollIntoViewKey = "scroll-into-view";
    private static final String emptyValue = "";
    private static final int defaultScrollLeft = 0;
    private static final int defaultScrollTop = 0;
    private static final int defaultUpperThreshold = 50;
    private static final int defaultLowerThreshold = 50;
    private static final boolean defaultScrollWithAnimation = false;
    private static final int defaultScrollAnimationDuration = 400;

    float virtualContainerWidth;
    float virtualContainerHeight;
    boolean scrollVertical = false;
    int overScrollMode = 0;
    boolean scrollEnabled = true;
    String scrollIntoView = emptyValue;
    float scrollLeft = defaultScrollLeft;
    float scrollTop = defaultScrollTop;
    /**
     * Thresholds and animation fields keep these defaults, because no method in this class assigns
     * them.
     */
    float upperThreshold = defaultUpperThreshold;
    float lowerThreshold = defaultLowerThreshold;
    boolean scrollWithAnimation = defaultScrollWithAnimation;
    int scrollAnimationDuration = defaultScrollAnimationDuration;
    /**
     * The pending flags are only ever set to true in this class, and nothing here clears them.
     */
    boolean hScrollPending = false;
    boolean vScrollPending = false;
    boolean viewScrollPending = false;

    boolean isCacheScroll = false;

    public ScrollProperties(RenderNode node) {
        super(node);
    }

    @Override
    public void handle(Map<String, String> attrs) {
        // Base properties are handled first. Direction then comes from the raw string, so any
        // value other than exactly "vertical", including a missing key, gives horizontal
        // scrolling.
        super.handle(attrs);

        // 滚动方向
        scrollVertical = "vertical".equals(attrs.get(scrollDirectionKey));
    }

    /**
     * Maps the over-scroll keyword to an Android View over-scroll mode, so "content" gives
     * OVER_SCROLL_IF_CONTENT_SCROLLS. Unknown or null text falls back to OVER_SCROLL_ALWAYS.
     */
    private void parseBackgroundColor(String overScroll) {
        if ("never".equals(overScroll)) {
            overScrollMode = View.OVER_SCROLL_NEVER;
        } else if ("always".equals(overScroll)) {
            overScrollMode = View.OVER_SCROLL_ALWAYS;
        } else if ("content".equals(overScroll)) {
            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS;
        } else {
            overScrollMode = View.OVER_SCROLL_ALWAYS;
        }
    }

    /**
     * Returns true once a scroll key is consumed and false for any other name. The casts expect a
     * Number, Boolean or String matching each key. Any other type throws ClassCastException, and a
     * null Boolean fails on unboxing.
     */
    @Override
    protected boolean onHandlePropItem(String name, Const.Type type, Object value) {
        if (scrollDirectionKey.equals(name)) {
            scrollVertical = "vertical".equals(value);
            return true;
        } else if ("virtualContainerWidth".equals(name)) {
            virtualContainerWidth = ((Number) value).floatValue();
            return true;
        } else if ("virtualContainerHeight".equals(name)) {
            virtualContainerHeight = ((Number) value).floatValue();
            return true;
        } else if (overScrollKey.equals(name)) {
            parseBackgroundColor((String) value);
            return true;
        } else if (scrollEnabledKey.equals(name)) {
            scrollEnabled = ((Boolean) value).booleanValue();
            return true;
        } else if (scrollLeftKey.equals(name)) {
            scrollLeft = ((Number) value).floatValue();
            hScrollPending = true;
            return true;
        } else if (scrollTopKey.equals(name)) {
            scrollTop = ((Number) value).floatValue();
            vScrollPending = true;
            return true;
        } else if (scrollIntoViewKey.equals(name)) {
            // A null or empty value keeps the previous target and raises no pending flag, so an
            // empty value does not mark a new scroll request.
            final String newValue = value == null ? emptyValue : String.valueOf(value);
            if(!TextUtils.isEmpty(newValue)){
                scrollIntoView = newValue;
                viewScrollPending = true;
            }
            return true;
        }
        return false;
    }
}
