/*
 * Holds shared string constants for tracking: three event codes, followed by the keys used to name
 * values attached to those events.
 */
package me.ele.wp.apfanswers.util;

public class Fields {
    /**
     * Event codes are kept as numeric strings rather than ints, so they must be compared with
     * equals, not ==, after any string building.
     */
    public static final String EVENT_UT_PAGE = "2001";
    public static final String EVENT_UT_LOGIN = "1007";
    public static final String EVENT_UT_CKICK = "2101";

    public static final String UT_KEY_TITLE = "title";
    public static final String UT_KEY_FOOD_ID = "food_id";
    public static final String UT_KEY_ITEM_ID = "item_id";
    /**
     * PAGE and ARG1 are upper-case, unlike the other keys; string keys are case-sensitive, so the
     * exact case must be kept.
     */
    public static final String UT_KEY_PAGE = "PAGE";
    public static final String UT_KEY_ARG1 = "ARG1";
    public static final String UT_KEY_PAGE_TITLE = "page_title";
    public static final String UT_KEY_TAB_TITLE = "tab_title";
    public static final String UT_KEY_TAB_NAME = "tab_name";
    public static final String UT_KEY_BLOCK_TITLE = "block_title";
    public static final String UT_KEY_BOARD_TITLE = "board_title";
    public static final String UT_KEY_POSITION_TITLE = "position_title";
    public static final String UT_KEY_ENTRANCE_TITLE = "entrance_title";
    public static final String UT_KEY_RESTAURANT_NAME = "restaurant_name";
    public static final String UT_KEY_COUNT = "count";
    public static final String UT_KEY_PRICE = "price";
    /**
     * The cell and section index keys each exist in two spellings with distinct strings, so a
     * value stored under one is not found under the other.
     */
    public static final String UT_KEY_CELL_INDEX = "_cellIndex_";
    public static final String UT_KEY_CELL_INDEX_2 = "_cell_index_";
    public static final String UT_KEY_SECTION_INDEX = "_sectionIndex_";
    public static final String UT_KEY_SECTION_INDEX_2 = "_section_index_";
    public static final String UT_KEY_TAB_INDEX = "tab_index";
    public static final String UT_KEY_SHOW_WORD = "show_word";
    public static final String UT_KEY_SPM = "spm";
    public static final String UT_KEY_GOKEY = "gokey";
    public static final String UT_KEY_RATE_ID = "rate_id";
    public static final String UT_KEY_TAB_ITEMINDEX = "tab_itemindex";
    public static final String UT_KEY_ORDER_COUNT = "order_count";
    /**
     * The constant name differs from its value, alsc_cityid, so callers should use the constant
     * rather than derive the string from the name.
     */
    public static final String UT_KEY_CITYID = "alsc_cityid";
    public static final String UT_KEY_MINI_APP_ID = "mini_app_id";
    public static final String UT_KEY_NAME = "name";
    /**
     * keyword and keywords are separate keys; the plural is not an alias of the singular.
     */
    public static final String UT_KEY_KEYWORD = "keyword";
    public static final String UT_KEY_KEYWORDS = "keywords";
    public static final String UT_KEY_SHOP_ID = "shop_id"; // restaurant id
    /**
     * realtitle has no underscore, unlike page_title, tab_title and the other title keys above.
     */
    public static final String UT_KEY_REAL_TITLE = "realtitle";

    /**
     * These last keys use plain words or camelCase, set apart from the snake_case keys above.
     */
    public static final String UT_KEY_EXT = "ext";
    public static final String UT_KEY_REFER = "refer";
    public static final String UT_KEY_CURRENTPAGEPATH = "currentPagePath";
}
