/*
 * Holds compile-time constants, namely string keys, event names, an HTML page template and integer
 * codes, with no methods or state. Because each field is a static final String or int set from a
 * literal, javac inlines the value into code that uses it, so a changed value only reaches callers
 * that are recompiled. Several values do not echo their field names, so search for the literal as
 * well as the name.
 */
package me.ele.pkg_sdk.utils;

public class PkgConstants {

    public static final String UNCAUGHT_EXCEPTION = "uncaught exception";

    public static final String REJECTED_POLICY_INVOKED = "rejected policy invoked";

    public static final String REJECTED_EXECUTION = "rejected execution";

    public static final String ENQUEUE_TASK_FAILED = "enqueue task failed";

    public static final String CREATE_THREAD_FAILED = "failed to create thread to run task";

    public static final String DEVTOOLS_NETWORK = "devTools.network";

    public static final String DEVTOOLS_PERFORMANCE = "devTools.performance";

    public static final String TARGET_NATIVE = "native";

    /**
     * The value drops the TAB prefix of the field name, and PHA_IS_IMMERSIVE_STATUS below maps to
     * "status_bar_transparent", so lookups must use the literal, not a string built from the field
     * name.
     */
    public static final String TAB_KEY_BUILD_PAGE_MANIFEST = "key_build_page_manifest";

    public static final String PHA_NAVIGATION_BAR_HEIGHT = "navigationBarHeight";

    public static final String PHA_IS_IMMERSIVE_STATUS = "status_bar_transparent";

    public static final String PHA_ENABLE_PHA_MANIFEST = "pha_enable_manifest";

    public static final String PHA_ENABLE_MANIFEST_PRESET = "pha_enable_manifest_preset";

    public static final String PHA_NAV_TIMESTAMP = "pha_timestamp";

    /**
     * Key spellings mix styles: this one, PHA_NAVIGATION_BAR_HEIGHT and PHA_MANIFEST_URL are camel
     * case while most others are snake case, so each exact spelling must be kept when reading or
     * writing.
     */
    public static final String APP_CONTROLLER_INSTANCE_ID = "AppControllerInstanceId";

    public static final String PHA_MANIFEST_URL_HASHCODE = "manifest_uri_hashcode";

    public static final String PHA_BUILT_IN_LIBRARY = "pha-built-in-library";

    public static final String PHA_FRAGMENT_URI = "pha_fragment_uri";

    /* phafragment 创建的时间，UTC时间*/
    public static final String PHA_FRAGMENT_START_TIME_UTC = "pha_fragment_start_time";


    public static final String PHA_CONTAINER_TYPE_GENERIC = "generic";

    public static final String PHA_CONTAINER_TYPE_MINIAPP = "miniapp";

    public static final String PHA_MANIFEST_URL = "manifestUrl";

    /**
     * Unlike the short keys around it, this is a full dotted category string.
     */
    public static final String PHA_CATEGORY = "com.taobao.intent.category.pha";

    /**
     * Event names are all lower case with no separators, e.g. "pageappear", so a matcher must not
     * expect camel case.
     */
    public static final String PHA_PAGE_APPEAR_EVENT = "pageappear";

    public static final String PHA_PAGE_DISAPPEAR_EVENT = "pagedisappear";

    public static final String PHA_PHA_APPEAR_EVENT = "phaappear";

    public static final String PHA_PHA_DISAPPEAR_EVENT = "phadisappear";

    public static final String PHA_APP_APPEAR_EVENT = "appappear";

    public static final String PHA_APP_DISAPPEAR_EVENT = "appdisappear";

    public static final String PHA_SWIPER_SCROLL_EVENT = "swiperscroll";

    public static final String PHA_SWIPER_CHANGE_EVENT = "swiperchange";

    public static final String PHA_PAGE_SCROLL_EVENT = "pagescroll";

    public static final String PHA_MENUITEM_CLICK_EVENT = "menuitemclick";

    public static final String PHA_SCREEN_CAPTURE_EVENT = "capturescreen";

    public static final String EVENT_PAGE_LOADED = "pageloaded";

    public static final String EVENT_PAGE_START = "pagestart";

    public static final String EVENT_PAGE_LOAD_FSP = "fsp";

    public static final String EVENT_PAGE_UC_T2 = "uct2";

    public static final String EVENT_PAGE_WHITE_SCREEN = "whitescreen";

    public static final String EVENT_LOAD_URL = "loadurl";

    public static final String EVENT_DOWNGRADE = "downgrade";

    public static final String EVENT_DOWNGRADE_TYPE_KEY = "downgradeType";

    /**
     * A minimal UTF-8 HTML page whose viewport is fixed at scale 1 with user scaling off and
     * viewport-fit=cover, with an empty title and a single empty div with id "root".
     */
    public static final String PHA_WEBVIEW_TEMPLATE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,viewport-fit=cover\" /><title></title></head><body><div id=\"root\"></div></body></html>";

    /**
     * Consecutive values 1 to 4, so numeric comparison orders the levels as listed.
     */
    public static final int PHA_LOGGER_LEVEL_VERBOSE = 1;

    public static final int PHA_LOGGER_LEVEL_DEBUG = 2;

    public static final int PHA_LOGGER_LEVEL_WARN = 3;

    public static final int PHA_LOGGER_LEVEL_ERROR = 4;

    public static final String PHA_PAGE_TYPE_MAIN = "main";

    public static final String PHA_PAGE_TYPE_HEADER = "header";

    public static final String PHA_PAGE_TYPE_TAB = "tab";

    public static final String PHA_SCHEME_TAB = "phatab";

    /**
     * PHA_CONTAINER_ENABLE_PHA ("pha"), PHA_CONTAINER_ENABLE_PHA_MANIFEST ("pha_manifest") and
     * PHA_ENABLE_PHA_MANIFEST ("pha_enable_manifest") are three different strings despite similar
     * names; swapping one for another reads a different key.
     */
    public static final String PHA_CONTAINER_DISABLE_NAV = "disableNav";

    public static final String PHA_CONTAINER_ENABLE_PHA = "pha";

    public static final String PHA_CONTAINER_ENABLE_PHA_MANIFEST = "pha_manifest";

    /**
     * Every model key uses the "key_" prefix with a snake-case body.
     */
    public static final String MODEL_KEY_PAGE_MODEL_ID = "key_page_model_id";

    public static final String MODEL_KEY_PAGE_MODEL = "key_page_model";

    public static final String MODEL_KEY_LOAD_SUB_PAGE = "key_load_sub_page";

    public static final String MODEL_KEY_SWIPER_THRESHOLD = "key_swiper_threshold";

    public static final String MODEL_KEY_PAGE_FRAME_INDEX = "key_page_frame_index";

    public static final String MODEL_KEY_PAGE_HEADER_POSITION = "key_page_header_position";

    public static final String MODEL_KEY_TAB_HEADER_MODEL = "key_tab_header_model";

    public static final String MODEL_KEY_TAB_HEADER_HEIGHT = "key_tab_header_height";

    public static final String MODEL_KEY_TAB_HEADER_PAGE_INDEX = "key_tab_header_page_index";

    public static final String MODEL_KEY_TAB_HEADER_ENABLE_SCROLL_LISTENER = "key_tab_header_enable_scroll_listener";

    /**
     * Valid is 1 and invalid 0, so an int field left at its default reads as invalid.
     */
    public static final int MANIFEST_CACHE_TYPE_VALID = 1;

    public static final int MANIFEST_CACHE_TYPE_INVALID = 0;

    /**
     * Tab and sub-page animation codes share 0 for none but differ for translate, 2 for tabs and 1
     * for sub-pages, so a value from one set must not be tested against the other set's constants.
     */
    public static final int TAB_ANIMATION_TYPE_NONE = 0;

    /* 图片透明度渐变 */
    public static final int TAB_ANIMATION_TYPE_ALPHA = 1;

    public static final int TAB_ANIMATION_TYPE_TRANSLATE = 2;

    public static final int SUB_PAGE_ANIMATION_TYPE_NONE = 0;

    public static final int SUB_PAGE_ANIMATION_TYPE_TRANSLATE = 1;

    public static final int DEFAULT_ANIMATION_DURATION = 500;

    /**
     * Tab view positions start at 1, so an int left at its default of 0 matches neither constant.
     */
    public static final int TAB_VIEW_POSITION_STATIC = 1;

    public static final int TAB_VIEW_POSITION_ABSOLUTE = 2;

    /**
     * The codes 1, 2 and 4 are distinct powers of two, so each occupies its own bit and they can
     * be OR-ed together without overlap.
     */
    public static final int PHA_EXCEPTION_CODE_MANIFEST_DOWNLOAD_FAIL = 1;

    public static final int PHA_EXCEPTION_CODE_MANIFEST_PARSE_ERROR = 2;

    public static final int PHA_EXCEPTION_CODE_WORKER_INIT_ERROR = 4;

    public static final int EXTERNAL_STORAGE_PERMISSION_CODE = 45325;


    /*=================Worker Fetch 相关参数 start==================*/
    public static final int WORKER_FETCH_TYPE_SOURCE = 4;
    /*使用网络请求*/
    public static final int WORKER_FETCH_TYPE_NETWORK = 0;
    /**
     * Worker fetch types are not contiguous: 0, 2, 4 and 5 are used and -1 marks invalid, so a
     * range check such as 0 to 5 would also accept 1 and 3.
     */
    public static final int WORKER_FETCH_TYPE_OFFLINE = 2;
    public static final int WORKER_FETCH_TYPE_PACKAGE = 5;
    /*无效的workerFetchType*/
    public static final int WORKER_FETCH_TYPE_INVALID = -1;
    /*=================Worker Fetch 相关参数 end==================*/


}
