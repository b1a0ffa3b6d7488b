/*
 * Holds the route paths and extra keys shared between the router and the pages it opens. Paths
 * have a /group/name shape, and EBRouterManager reads the first segment as the ARouter group. So
 * /mine/changepwd falls in group mine and /im/group/search in group im. Entries without a leading
 * slash are plain keys or React Native app names, not routes, and the nested classes scope extra
 * keys by page.
 */
package com.baidu.lbs.xinlingshou.router.arouter;

public class RouterConstant {
    public static final String WEBVIEW_CONTAINER_PAGE = "/container/webview";
    public static final String WEBVIEW_PURE_CONTAINER_PAGE = "/container/purewebview";
    public static final String REACT_NATIVE_DEFAULT_APP = "/react/default";
    public static final String MAIN_HOME_PAGE = "/main/home";
    public static final String SOUND_SETTING_PAGE = "/mine/soundsetting";
    public static final String ORDER_SETTING_PAGE = "/mine/ordersetting";
    public static final String MSG_CENTER_PAGE = "/mine/msgcenter";
    public static final String IM_SETTING_PAGE = "/mine/imsetting";
    public static final String CHANGE_PASSWORD_PAGE = "/mine/changepwd";
    public static final String SHOP_SETTING_PAGE = "/mine/shopsetting";
    public static final String PRINTER_SETTING_PAGE = "/mine/printersetting";
    public static final String ROLE_SWITCH_PAGE = "/mine/roleswitch";
    public static final String IM_AUTO_REPLY_SETTING_PAGE = "/mine/imautoreplysetting";
    public static final String BIND_PHONE_PAGE = "/mine/bindphone";
    public static final String PHONE_CONNECTION_PAGE = "/mine/phoneconn";
    public static final String SHOP_OPEN_TIME_PAGE = "/mine/shopopentime";
    public static final String SHOP_OPEN_TIME_PAGE_NEW = "/mine/shopopentimenew";
    public static final String SHOP_NOTICE_PAGE = "/mine/shopnotice";
    public static final String SHOP_DESC_PAGE = "/mine/shopdesc";
    public static final String SELF_PICK_ORDER_SETTING_PAGE = "/mine/selfpickordersetting";
    public static final String PRINTER_CONNECT_PAGE = "/mine/printerconn";
    public static final String SHOP_QUALIFICATION_PAGE = "/mine/shopqualshow";
    public static final String SHOP_QRCODE_PAGE = "/mine/qrcode";
    /**
     * Not a path: navigating to it would fail group extraction, since it contains no slash.
     */
    public static final String DELIVERY_OPEN_TIME_KEY = "delivery_open_time_key";
    public static final String SOUND_DIAGNOSE_SETTING_PAGE = "/mine/sounddiagnosesetting";
    public static final String IM_GROUP_SEARCH_PAGE = "/im/group/search";
    public static final String FLUTTER_SERVICE = "/service/flutter";
    /**
     * React Native app names rather than route paths; neither has a leading slash.
     */
    public static final String RN_APP_SOUND_HELP = "SoundHelp";
    public static final String RN_APP_SOUND_DETECTION = "SoundExceptionDetection";

    public RouterConstant() {
    }

    /**
     * The nested holders only scope key names; reading their constants needs no instance.
     */
    public static class ShopConnectPhone {
        public static final String ALTERNATE_PHONE_INFO = "alternatePhoneInfo";

        public ShopConnectPhone() {
        }
    }

    public static class ShopQrPage {
        public static final String ELM_SIGN = "elmSign";
        public static final String BAIDU_SIGN = "baiduSign";
        public static final String ELE_URL = "eleUrl";
        public static final String BAIDU_URL = "baiduUrl";
        public static final String MODEL = "model";

        public ShopQrPage() {
        }
    }

    public static class CommonKey {
        public static final String IS_GLOBAL = "isGlobal";
        public static final String KEY_VALUE = "value";

        public CommonKey() {
        }
    }
}
