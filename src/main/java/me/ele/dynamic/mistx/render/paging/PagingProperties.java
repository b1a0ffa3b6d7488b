/*
 * Collects a paging node's settings from its property map: scroll direction and enablement, the
 * auto-scroll interval, looping, the selected page, refresh and reuse flags, the virtual container
 * size, the animation duration, and the look and placement of the page indicator. Defaults come
 * from the field initialisers and are partly replaced in the constructor for AppX contexts. Each
 * recognised key overwrites its field, and onHandlePropItem returns false for unknown keys so the
 * caller sees they were not consumed. The virtual container, controlX/Y and controlWidth/Height
 * keys expect Number values and cast them directly.
 */
package me.ele.dynamic.mistx.render.paging;

import android.graphics.Color;

import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.ValueUtils;
import com.lorrezo.dynamic.mistx.Const;

import java.util.List;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

public class PagingProperties extends NodeProperties {
    private static final String KEY_DIRECTION = "direction";
    private static final String KEY_SCROLL_ENABLED = "scroll-enabled";
    private static final String KEY_PAGING = "paging";
    private static final String KEY_AUTO_SCROLL = "auto-scroll";
    private static final String KEY_INFINITE_LOOP = "infinite-loop";
    private static final String KEY_PAGE_CONTROL = "page-control";
    private static final String KEY_ANIMATION_DURATION = "animation-duration"; // 滚动过渡持续时间
    private static final String KEY_SELECTED_INDEX = "selected-index";
    private static final String KEY_FORCE_REUSE = "force-reuse";
    private static final String KEY_AUTO_SCROLL_IN_ACCESSIBILITY = "auto-scroll-in-accessibility";
    private static final String KEY_FORCE_REFRESH = "force-refresh";
    private static final String KEY_VIRTUAL_CONTAINER_WIDTH = "virtualContainerWidth";
    private static final String KEY_VIRTUAL_CONTAINER_HEIGHT = "virtualContainerHeight";

    private static final String KEY_PAGE_CONTROL_SCALE = "page-control-scale"; // 圆型提示点尺寸缩放
    private static final String KEY_PAGE_CONTROL_COLOR = "page-control-color"; // 圆形提示点正常颜色 色值
    private static final String KEY_PAGE_CONTROL_SELECTED_COLOR = "page-control-selected-color"; // 圆形提示点选中颜色 色值
    private static final String KEY_PAGE_CONTROL_MARGIN_LEFT = "page-control-margin-left";
    private static final String KEY_PAGE_CONTROL_MARGIN_RIGHT = "page-control-margin-right";
    private static final String KEY_PAGE_CONTROL_MARGIN_TOP = "page-control-margin-top";
    private static final String KEY_PAGE_CONTROL_MARGIN_BOTTOM = "page-control-margin-bottom";
    private static final String KEY_PAGE_CONTROL_BACKING_VIEW = "page-control-backing-view"; // className
    private static final String KEY_PAGE_CONTROL_SIZE = "page-control-size"; // [num, num]


    private static final String KEY_CONTROL_X = "controlX"; // 外部指定page-control的x-pos
    private static final String KEY_CONTROL_Y = "controlY"; // 外部指定page-control的y-pos
    private static final String KEY_CONTROL_WIDTH = "controlWidth"; // 外部指定控制图层的宽
    private static final String KEY_CONTROL_HEIGHT = "controlHeight"; // 外部指定控制图层的高


    /**
     * Set from the direction text by FlexParseUtil.parseFlexDirection, with 0 as the default
     * argument.
     */
    int scrollDirection;
    /**
     * Stays 0 outside AppX until auto-scroll is given. autoPlay is derived from it at parse time.
     */
    float interval; // auto-scroll interval
    boolean scrollEnabled = true;
    boolean autoPlay = false;
    boolean infiniteLoop = false;
    boolean pageControl = false;
    boolean autoPlayInAccessibility = false;
    /**
     * Stays -1 until selected-index is given.
     */
    int currentPage = -1;
    boolean forceRefresh = false;
    boolean forceReuse = false;
    float pageControlX;
    float pageControlY;
    float virtualContainerWidth;
    float virtualContainerHeight;
    String pageControlViewClazz;
    long[] pageControlSize;

    /**
     * Width at index 0 and height at index 1, written by controlWidth and controlHeight.
     */
    float[] pageControlLayout = new float[2];//pagecontrol

    /**
     * Indicator margins indexed left, top, right, bottom, matching how the margin keys below write
     * them. The first four start as AUTO, and each margin key parses its text with ZERO as the
     * default. This class never writes the last two entries.
     */
    long[] margin = new long[]{
            FlexDimension.AUTO(),
            FlexDimension.AUTO(),
            FlexDimension.AUTO(),
            FlexDimension.AUTO(),
            FlexDimension.UNDEFINED(),
            FlexDimension.UNDEFINED()};

    int pageControlColor = Integer.MAX_VALUE; //圆点默认颜色值
    int pageControlSelectedColor = 0xFFFFFFFF;
    float pageControlScale = 1f; // 控件默认整体的缩放比例
    float animationDuration = 0.3f; // 默认动画时长

    public PagingProperties(RenderNode renderNode) {
        super(renderNode);
        // In an AppX context the indicator defaults to translucent black with a black selected
        // dot, transitions take 0.5 instead of 0.3, and the interval is 5. autoPlay still stays
        // false until auto-scroll is parsed.
        if (renderNode.getMistContext().isAppX()) {
            pageControlColor = Color.argb(76, 0, 0, 0);
            pageControlSelectedColor = Color.BLACK;
            animationDuration = 0.5f;
            interval = 5f;
        }
    }

    @Override
    protected boolean onHandlePropItem(String key, Const.Type type, Object value) {
        if (KEY_DIRECTION.equals(key)) {
            this.scrollDirection = FlexParseUtil.parseFlexDirection(String.valueOf(value), 0);
        } else if (KEY_SCROLL_ENABLED.equals(key)) {
            // Text that does not parse leaves scrolling enabled, because true is the default
            // argument.
            this.scrollEnabled = ValueUtils.parseBoolean(String.valueOf(value), true);
        } else if (KEY_PAGING.equals(key)) {
            // ignored
        } else if (KEY_AUTO_SCROLL.equals(key)) {
            // Any positive interval turns autoplay on, e.g. "3" gives an interval of 3 and
            // autoPlay true. "0" or unparsable text gives 0 and false, replacing the AppX default
            // of 5.
            this.interval = ValueUtils.parseFloat(String.valueOf(value), 0f);
            this.autoPlay = this.interval > 0;
        } else if (KEY_AUTO_SCROLL_IN_ACCESSIBILITY.equals(key)) {
            this.autoPlayInAccessibility = ExpressionUtils.booleanResult(value);
        } else if (KEY_INFINITE_LOOP.equals(key)) {
            this.infiniteLoop = ValueUtils.parseBoolean(String.valueOf(value), false);
        } else if (KEY_PAGE_CONTROL.equals(key)) {
            this.pageControl = ValueUtils.parseBoolean(String.valueOf(value), false);
        } else if (KEY_SELECTED_INDEX.equals(key)) {
            if (type == Const.Type.Number) {
                // Numbers are rounded to the nearest page, e.g. 1.6 selects page 2. Text is parsed
                // as an int with 0 as the default.
                this.currentPage = (int) Math.round(((Number) value).doubleValue());
            } else {
                this.currentPage = ValueUtils.parseIntValue(String.valueOf(value), 0);
            }
        } else if (KEY_FORCE_REFRESH.equals(key)) {
            // A Boolean true is accepted directly. Anything else is converted to text and parsed,
            // with false as the default.
            this.forceRefresh = Boolean.TRUE.equals(value) || ValueUtils.parseBoolean(String.valueOf(value), false);
        } else if (KEY_FORCE_REUSE.equals(key)) {
            this.forceReuse = Boolean.TRUE.equals(value) || ValueUtils.parseBoolean(String.valueOf(value), false);
        } else if (KEY_VIRTUAL_CONTAINER_WIDTH.equals(key)) {
            this.virtualContainerWidth = ((Number) value).floatValue();
        } else if (KEY_VIRTUAL_CONTAINER_HEIGHT.equals(key)) {
            this.virtualContainerHeight = ((Number) value).floatValue();
        } else if (KEY_PAGE_CONTROL_SCALE.equals(key)) {
            // The value is always parsed as text, even when it is a number. Zero, negative or NaN
            // results fall back to 1.
            this.pageControlScale = ValueUtils.parseFloat(String.valueOf(value), 1f);
            if (pageControlScale <= 0 || Float.isNaN(pageControlScale)) {
                pageControlScale = 1f;
            }
        } else if (KEY_PAGE_CONTROL_COLOR.equals(key)) {
            // The AppX flag is passed to the color parser along with the text.
            pageControlColor = FlexParseUtil.getHtmlColor(String.valueOf(value), mRenderNode.getMistContext().isAppX());
        } else if (KEY_PAGE_CONTROL_SELECTED_COLOR.equals(key)) {
            pageControlSelectedColor = FlexParseUtil.getHtmlColor(String.valueOf(value), mRenderNode.getMistContext().isAppX());
        } else if (KEY_PAGE_CONTROL_MARGIN_LEFT.equals(key)) {
            margin[0] = FlexParseUtil.parseDimension(String.valueOf(value), FlexDimension.ZERO(), mRenderNode.getMistContext().isAppX());
        } else if (KEY_PAGE_CONTROL_MARGIN_RIGHT.equals(key)) {
            margin[2] = FlexParseUtil.parseDimension(String.valueOf(value), FlexDimension.ZERO(), mRenderNode.getMistContext().isAppX());
        } else if (KEY_PAGE_CONTROL_MARGIN_TOP.equals(key)) {
            margin[1] = FlexParseUtil.parseDimension(String.valueOf(value), FlexDimension.ZERO(), mRenderNode.getMistContext().isAppX());
        } else if (KEY_PAGE_CONTROL_MARGIN_BOTTOM.equals(key)) {
            margin[3] = FlexParseUtil.parseDimension(String.valueOf(value), FlexDimension.ZERO(), mRenderNode.getMistContext().isAppX());
        } else if (KEY_PAGE_CONTROL_BACKING_VIEW.equals(key)) {
            // Only the class name is stored here, and this method does no class lookup.
            pageControlViewClazz = String.valueOf(value);
        } else if (KEY_PAGE_CONTROL_SIZE.equals(key)) {
            // Needs a list with at least two items, and only the first two are read. Numbers go
            // through FlexDimension.create(value, 1); other items are parsed as dimension text
            // with ZERO as the default. Shorter lists and non-list values leave any earlier size
            // in place.
            if (value instanceof List) {
                List array = (List) value;
                if (array.size() > 1) {
                    pageControlSize = new long[2];
                    for (int i = 0; i < 2; i++) {
                        Object size = array.get(i);
                        long dimension = (size instanceof Number) ? FlexDimension.create(((Number) size).floatValue(), 1)
                                : FlexParseUtil.parseDimension(String.valueOf(size), FlexDimension.ZERO(), mRenderNode.getMistContext().isAppX());
                        pageControlSize[i] = dimension;
                    }
                }
            }
        } else if (KEY_CONTROL_X.equals(key)) {
            this.pageControlX = ((Number) value).floatValue();
        } else if (KEY_CONTROL_Y.equals(key)) {
            this.pageControlY = ((Number) value).floatValue();
        } else if (KEY_ANIMATION_DURATION.equals(key)) {
            // Non-number values are parsed as text with 0 as the default, so unparsable text gives
            // a duration of 0.
            if (value instanceof Number) {
                this.animationDuration = ((Number) value).floatValue();
            } else {
                this.animationDuration = FlexParseUtil.parseNumber(String.valueOf(value), 0f);
            }
        } else if (KEY_CONTROL_WIDTH.equals(key)) {
            this.pageControlLayout[0] = ((Number) value).floatValue();

        } else if (KEY_CONTROL_HEIGHT.equals(key)) {
            this.pageControlLayout[1] = ((Number) value).floatValue();
        } else {
            // Unlike PagingControlProperties, unknown keys are not passed to the base class here.
            // The false result tells the caller the key was not consumed.
            return false;
        }
        return true;
    }
}
