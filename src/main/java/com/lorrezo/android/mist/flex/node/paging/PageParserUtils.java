/*
 * Parses paging-container attributes from a style or template onto a DisplayPagingNode, one key
 * and its resolved value per call. PagingParser handles scrolling, looping and selection keys and
 * PageControlParser handles indicator appearance; both write straight into the node's public
 * fields, so a later key overwrites an earlier one that sets the same field. AppxSwiperParser maps
 * a second key vocabulary onto the same fields, converting millisecond times to seconds. The
 * shared provider maps each key of PagingParser and PageControlParser to a single shared instance
 * of that parser; AppxSwiperParser keys are not in its map.
 */
package com.lorrezo.android.mist.flex.node.paging;

import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.flex.node.AttributeParser;
import com.lorrezo.android.mist.flex.node.AttributeParserProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.NodeStyleParser;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.ValueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * page parser util
 *
 */
public final class PageParserUtils {

    public static class PagingParser extends NodeStyleParser<DisplayPagingNode> {

        /**
         * Each of these keys is routed to this parser by the provider below; parse ignores any key
         * it does not list, leaving the node unchanged.
         */
        static String[] keys = new String[]{"direction", "scroll-enabled", "paging", "auto-scroll", "infinite-loop", "page-control", "animation-duration", "selected-index",
                                            "force-refresh", "force-reuse", "auto-scroll-in-accessibility"};

        PagingParser() {
        }

        @Override
        public void parse(String key, Object resolveObj, DisplayPagingNode targetNode) {
            if ("direction".equals(key)) {
                // Unparseable directions fall back to 0, the same value the swiper parser uses for
                // horizontal.
                targetNode.scrollDirection = FlexParseUtil.parseFlexDirection(String.valueOf(resolveObj), 0);
            } else if ("scroll-enabled".equals(key)) {
                targetNode.scrollEnabled = ValueUtils.parseBoolean(String.valueOf(resolveObj), true);
            } else if ("paging".equals(key)) {
                // accepted but ignored
            } else if ("auto-scroll".equals(key)) {
                // The auto-scroll value doubles as the interval, and autoplay turns on only for a
                // positive interval: "3" gives interval 3 and autoPlay true, while "0" or an
                // unparseable value gives 0 and false.
                targetNode.interval = ValueUtils.parseFloat(String.valueOf(resolveObj), 0f);
                targetNode.autoPlay = targetNode.interval > 0;
            } else if ("auto-scroll-in-accessibility".equals(key)) {
                // Evaluated from the raw object rather than its string form, unlike the other
                // boolean keys here.
                targetNode.autoPlayInAccessibility = ExpressionUtils.booleanResult(resolveObj);
            } else if ("infinite-loop".equals(key)) {
                targetNode.infiniteLoop = ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            } else if ("page-control".equals(key)) {
                targetNode.pageControl = ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            } else if ("animation-duration".equals(key)) {
                targetNode.animationDuration = ValueUtils.parseFloat(String.valueOf(resolveObj), 0.3f);
            } else if ("selected-index".equals(key)) {
                if (resolveObj instanceof Number) {
                    // Numeric values are rounded, so 2.6 selects page 3; strings go through
                    // integer parsing with 0 as the fallback.
                    targetNode.currentPage = (int) Math.round(((Number)resolveObj).doubleValue());
                } else {
                    int index = ValueUtils.parseIntValue(String.valueOf(resolveObj), 0);
                    targetNode.currentPage = index;
                }
            } else if ("force-refresh".equals(key)) {
                // A real Boolean.TRUE short-circuits; anything else is parsed from its string
                // form, defaulting to false.
                targetNode.forceRefresh = Boolean.TRUE.equals(resolveObj)
                        || ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            } else if ("force-reuse".equals(key)) {
                targetNode.forceReuse = Boolean.TRUE.equals(resolveObj)
                        || ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            }
        }
    }


    public static class PageControlParser extends NodeStyleParser<DisplayPagingNode> {

        static String[] keys = new String[]{"page-control-scale", "page-control-color", "page-control-selected-color", "page-control-margin-left",
                                            "page-control-margin-right", "page-control-margin-top", "page-control-margin-bottom", "page-control-backing-view", "page-control-size"};

        PageControlParser() {}

        @Override
        public void parse(String key, Object resolveObj, DisplayPagingNode targetNode) {
            if ("page-control-scale".equals(key)) {
                targetNode.pageControlScale = ValueUtils.parseFloat(String.valueOf(resolveObj), 1.0f);

            } else if ("page-control-color".equals(key)) {
                targetNode.pageControlColor = FlexParseUtil.getHtmlColor(String.valueOf(resolveObj), targetNode.getMistContext().isAppX());
            } else if ("page-control-selected-color".equals(key)) {
                targetNode.pageControlSelectedColor = FlexParseUtil.getHtmlColor(String.valueOf(resolveObj), targetNode.getMistContext().isAppX());

            } else if ("page-control-margin-left".equals(key)) {
                // Margins are stored as left, top, right, bottom in indices 0 to 3, so the right
                // and top keys write out of key order.
                targetNode.margin[0] = FlexParseUtil.parseDimension(String.valueOf(resolveObj), FlexDimension.ZERO(), targetNode.getMistContext().isAppX());
            } else if ("page-control-margin-right".equals(key)) {
                targetNode.margin[2] = FlexParseUtil.parseDimension(String.valueOf(resolveObj), FlexDimension.ZERO(), targetNode.getMistContext().isAppX());
            } else if ("page-control-margin-top".equals(key)) {
                targetNode.margin[1] = FlexParseUtil.parseDimension(String.valueOf(resolveObj), FlexDimension.ZERO(), targetNode.getMistContext().isAppX());
            } else if ("page-control-margin-bottom".equals(key)) {
                targetNode.margin[3] = FlexParseUtil.parseDimension(String.valueOf(resolveObj), FlexDimension.ZERO(), targetNode.getMistContext().isAppX());
            } else if ("page-control-backing-view".equals(key)) {
                targetNode.pageControlViewClazz = String.valueOf(resolveObj);

            } else if ("page-control-size".equals(key)) {
                // Only a list with at least two entries replaces the size; its first two entries
                // become the two dimensions and extra entries are ignored, while a non-list or
                // shorter list leaves the previous size in place.
                if (resolveObj instanceof List) {
                    List arr = (List) resolveObj;
                    if (arr.size() > 1) {
                        targetNode.pageControlSize = new FlexDimension[2];
                        for (int index = 0; index < 2; index ++) {
                            Object item = arr.get(index);
                            // Plain numbers become a dimension with unit 1; anything else is
                            // parsed as a dimension string with zero as the fallback.
                            FlexDimension dimension = item instanceof Number ? new FlexDimension(((Number) item).floatValue(), 1) : FlexParseUtil.parseDimension(String.valueOf(item), FlexDimension.ZERO(), targetNode.getMistContext().isAppX());
                            targetNode.pageControlSize[index] = dimension;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Swiper-style vocabulary: autoplay is a separate flag instead of being derived from the
     * interval, and interval and duration arrive in milliseconds.
     */
    public static class AppxSwiperParser implements AttributeParser<DisplayPagingNode> {

        static String[] keys = new String[]{
                "autoplay",
                "current",
                "duration",
                "interval",
                "circular",
                "vertical",
                "scroll-enabled",
                "indicator-dots",
                "indicator-color",
                "indicator-active-color",
                "force-refresh",
                "disable-touch"
        };

        AppxSwiperParser() {}

        @Override
        public void parse(String key, Object resolveObj, DisplayPagingNode targetNode) {
            if ("autoplay".equals(key)) {
                targetNode.autoPlay = ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            } else if ("interval".equals(key)) {
                // Milliseconds to seconds; an unparseable value yields the 5000 default, i.e. 5
                // seconds.
                targetNode.interval = ValueUtils.parseFloat(String.valueOf(resolveObj), 5000f) / 1000f;
            } else if ("current".equals(key)) {
                if (resolveObj instanceof Number) {
                    targetNode.currentPage = (int) Math.round(((Number)resolveObj).doubleValue());
                } else {
                    // Unlike selected-index, an unparseable string falls back to -1 rather than 0.
                    int index = ValueUtils.parseIntValue(String.valueOf(resolveObj), -1);
                    targetNode.currentPage = index;
                }
            } else if ("duration".equals(key)) {
                // 500 ms default becomes 0.5 seconds, compared with 0.3 in PagingParser.
                targetNode.animationDuration = ValueUtils.parseFloat(String.valueOf(resolveObj), 500f) / 1000f;
            } else if ("circular".equals(key)) {
                targetNode.infiniteLoop = ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            } else if ("vertical".equals(key)) {
                // True maps to direction 1 and false to 0.
                targetNode.scrollDirection = ValueUtils.parseBoolean(String.valueOf(resolveObj), false) ? 1 : 0;
            } else if ("scroll-enabled".equals(key)) {
                targetNode.scrollEnabled = ValueUtils.parseBoolean(String.valueOf(resolveObj), true);
            } else if ("indicator-dots".equals(key)) {
                targetNode.pageControl = ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            } else if ("indicator-color".equals(key)) {
                targetNode.pageControlColor = FlexParseUtil.getHtmlColor(String.valueOf(resolveObj), targetNode.getMistContext().isAppX());
            } else if ("indicator-active-color".equals(key)) {
                targetNode.pageControlSelectedColor = FlexParseUtil.getHtmlColor(String.valueOf(resolveObj), targetNode.getMistContext().isAppX());
            } else if ("force-refresh".equals(key)) {
                targetNode.forceRefresh = Boolean.TRUE.equals(resolveObj)
                        || ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            }

            // disable-touch writes the same field as scroll-enabled, inverted, so whichever of the
            // two is parsed last decides scrolling.
            if ("disable-touch".equals(key)) {
                targetNode.scrollEnabled = !ValueUtils.parseBoolean(String.valueOf(resolveObj), false);
            }
        }
    }
    
    public static AttributeParserProvider sPageNodeStyleParserProvider = new AttributeParserProvider() {
        
        // Built with an initializer block; each parser is instantiated once and shared by all of
        // its keys.
        Map<String, AttributeParser<? extends DisplayNode>> parserMap = new HashMap<String, AttributeParser<? extends DisplayNode>>() {{
            PagingParser parser = new PagingParser();
            for (String key : PagingParser.keys) {
                put(key, parser);
            }
            PageControlParser controlParser = new PageControlParser();
            for (String key : PageControlParser.keys) {
                put(key, controlParser);
            }
        }};
        
        @Override
        public AttributeParser getAttributeParser(String key) {
            // Returns null for any key not registered above, including every key that only
            // AppxSwiperParser handles.
            return parserMap.get(key);
        }
    };

}
