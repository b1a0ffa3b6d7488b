package com.baidu.lbs.net.http;

/**
 * Request path constants for the client. Every entry except the two absolute URLs below is
 * relative to a host built from DOMAIN or DOMAIN_OFFLINE. A path ending in "?" has no query yet,
 * so the first parameter goes straight after it as "key=value". A path ending in "&" already
 * carries fixed parameters such as qt, and more are added the same way. Keep that last character
 * when editing a path, or the added parameters merge into the path or into the previous value.
 */
public class NetInterface {
    /**
     * Bare host names with no scheme and no trailing slash. A scheme and a "/" separator are
     * needed before a relative path from this class can follow.
     */
    public static final String DOMAIN = "ele.me";
    public static final String DOMAIN_OFFLINE = "offline.example";
    public static final String PLATFORM = "recrm";
    /**
     * These crm/main refund paths differ from URL_ACCEPT_PART_REFUND and URL_REFUSE_PART_REFUND,
     * which sit under crm/mobile/order.
     */
    public static final String URL_PART_REFUND_ACCEPT = "crm/main/partrefundagree?";
    public static final String URL_PART_REFUND_REFUSE = "crm/main/partrefundrefuse?";
    public static final String URL_PART_REFUND_LIST = "crm/mobile/order/getshopcrmpartrefundlistv1?";
    /**
     * Same string as URL_PART_REFUND_LIST. The two are separate constants, so editing one leaves
     * the other on the old path.
     */
    public static final String URL_PART_REFUND_LIST_ALL = "crm/mobile/order/getshopcrmpartrefundlistv1?";
    public static final String URL_NOTICE = "order/notice?";
    public static final String URL_REPORT = "data/collect?";
    public static final String URL_ORDER_LOG = "data/orderlog?";
    public static final String URL_STATISTIC = "crm/mobile/common/clientinfov1?";
    public static final String URL_SHOP_DETAIL = "crm/mobile/shop/getshopinfov1?";
    public static final String URL_NEW_REMIND_LIST = "crm/mobile/order/getremindorderlistv1?";
    public static final String URL_REPLY_REMIND = "crm/mobile/order/remindreplyv1?";
    public static final String URL_ACCEPTED_ORDER_LIST = "crm/mobile/order/autoconfirmorderlistv1?";
    public static final String URL_ABNORMAL_LIST = "crm/mobile/order/getexceptionorderlistv1?";
    public static final String URL_CANCEL_LIST = "crm/mobile/order/getunreadcancelorderlistv1?";
    public static final String URL_CANCEL_ORDER = "crm/mobile/order/cancelorderv1?";
    public static final String URL_CANCEL_ORDER_IKNOW = "crm/mobile/order/readcancelorderv1?";
    public static final String URL_EXCEPTION_ORDER_IKNOW = "crm/mobile/order/confirmexceptionorderv1?";
    public static final String URL_SHOP_NOTICE = "crm/mobile/announcement/shopannouncementv1?";
    public static final String URL_SHOP_NOTICE_SUPPLIER = "crm/mobile/announcement/supplierannouncementv1?";
    public static final String URL_SAVE_SHOP_NOTICE = "crm/mobile/announcement/saveshopannouncementv1?";
    public static final String URL_SAVE_SHOP_NOTICE_SUPPLIER = "crm/mobile/announcement/savesupplierannouncementv1?";
    public static final String URL_CONFIRM_ORDER = "crm/mobile/order/confirmorderv1?";
    public static final String URL_REFUSE_ORDER = "crm/mobile/order/refuseorderv1?";
    public static final String URL_NEW_ORDER_LIST = "crm/mobile/order/neworderlistv1?";
    public static final String URL_HISORDER_LIST = "crm/mobile/order/orderlistv1?";
    public static final String URL_CALL_ELE_ZHONGBAO = "crm/mobile/logistics/callelezhongbao?";
    public static final String URL_CANCEL_CALL_ELE_ZHONGBAO = "crm/mobile/logistics/cancelcallelezhongbao?";
    public static final String URL_REFUND_LIST = "crm/mobile/order/getusercancellistv1?";
    public static final String URL_REFUSE_USER_CANCAL_ORDER = "crm/mobile/order/refusecancelorderv1?";
    public static final String URL_ACCEPT_APPLY_CANCEL_ORDER = "crm/mobile/order/agreecancelorderv1?";
    public static final String URL_SENDSELF = "crm/mobile/order/confirmexceptionorderswitchselfv1?";
    public static final String URL_CONFIRM_SWITCH_SELF = "crm/mobile/order/confirmswitchselfv1?";
    public static final String URL_CALLUSER = "crm/mobile/order/calluserv1?";
    private static final String URL_GET_MAP = "crm/mobile/order/getmapv1?";
    public static final String URL_ORDER_DETAIL = "crm/mobile/order/orderinfov1?";
    private static final String URL_COMMENT_APPEAL = "crm/commentappeal?";
    public static final String URL_PART_REFUND_SUBMIT = "crm/partrefundsubmit?";
    public static final String URL_SPECIAL_EVENT_CREATE = "marketing/mobile/createdishactivity?";
    public static final String URL_MODIFY_DISH_ACT_NAME = "marketing/mobile/updatedishactname?";
    private static final String URL_RESETSHOPORDERNUM = "crm/resetshopordernum?";
    public static final String URL_COMMODITY_LIST = "commodity/na/getskulistv1?";
    public static final String URL_COMMODITY_FRONT_LIST = "commodity/na/getskulistbyfrontcategoryv1?";
    public static final String URL_GET_COMMODITY = "commodity/na/getskuv1?";
    public static final String URL_GET_COMMODITY_BY_UPC = "commodity/na/getupcbyidv1?";
    public static final String URL_ADD_COMMODITY = "commodity/na/addskupostv1?";
    public static final String URL_CHECK_UPC = "commodity/na/checkupcv1?";
    public static final String URL_COMMODITY_CAT_LIST = "commodity/na/getcategorylistv1?";
    public static final String URL_COMMODITY_CAT_LIST_BY_WID = "commodity/na/getcategorylistbywidv1?";
    public static final String URL_COMMODITY_ATTR_LIST = "commodity/na/getpropertylistv1?";
    public static final String URL_COMMODITY_SUG_BRAND = "commodity/na/getsugbrandv1?";
    public static final String URL_COMMODITY_SUG_SKU = "commodity/na/getsugskuv1?";
    public static final String URL_COMMODITY_SHELF_OFF = "commodity/na/disableskuv1?";
    public static final String URL_COMMODITY_SHELF_ON = "commodity/na/enableskuv1?";
    /**
     * Already holds a query with qt and __c, hence the trailing "&" instead of "?".
     */
    public static final String URL_GET_RANDOM_UPC = "crm?qt=getrandomupc&__c=commodity&";
    public static final String URL_COMMODITY_FRONT_CAT_LIST_BY_WID = "commodity/na/getfrontcategoryv1?";
    public static final String URL_GETSHOPHEALTHYSTATUS = "crm/mobile/main/getshophealthystatusv1?";
    public static final String URL_GET_MSG_INFO = "crm/mobile/main/getshopnotice?";
    public static final String URL_MSG_ONE_KEY_READED = "crm/mobile/main/shopmessageallread?";
    /**
     * Paths under crmmobileui/ranger/v1 use a different base from crm/mobile and put the version
     * before the action, not as a "v1" suffix.
     */
    public static final String URL_DELIVERY_ORDER_LIST = "crmmobileui/ranger/v1/deliveryhisorderlist?";
    public static final String URL_DELIVERY_NEAR_SHOP_ORDER_LIST = "crm/mobile/order/getdeliverynearshopremindorderlistv1?";
    public static final String URL_ORDER_NOTICE = "crm/mobile/main/ordernoticev1?";
    public static final String URL_SORT_DISH = "crm/mobile/dish/rankdishv1?";
    public static final String URL_SORT_DISH_CATEGORY = "crm/mobile/dish/rankdishcategoryv1?";
    public static final String URL_SUPPLIER_INFO = "crm/mobile/shop/supplierinfov1?";
    public static final String URL_SHARE_INFO = "crm/mobile/shop/getshareinfov1?";
    public static final String URL_ADD_DISH_CATEGORY = "crm/mobile/dish/adddishcategoryv1?";
    public static final String URL_DEL_DISH_CATEGORY = "crm/mobile/dish/deletedishcategoryv1?";
    public static final String URL_ON_SELF_DISH = "crm/mobile/dish/dishonshelfv1?";
    public static final String URL_OFF_SELF_DISH = "crm/mobile/dish/dishoffshelfv1?";
    public static final String URL_DEL_DISH = "crm/mobile/dish/deletesingledishv1?";
    public static final String URL_BATCH_DELETE_DISH = "crm/mobile/dish/batchdeletedishv1?";
    public static final String URL_BATCH_SET_STOCK = "crm/mobile/dish/batchsetstockv1?";
    public static final String URL_PAUSE_DISH = "crm/mobile/dish/selloutv1?";
    public static final String URL_START_DISH = "crm/mobile/dish/recoverleftnumv1?";
    public static final String URL_GET_DISH = "crm/mobile/dish/getsingledishv1?";
    public static final String URL_DISH_INFO = "crm/mobile/dish/searchdishv1?";
    public static final String URL_DISH_SUG = "crm/mobile/dish/getsugdishv1?";
    public static final String URL_GET_SINGLE_CATEGORY = "crm/mobile/dish/getsinglecategoryv1?";
    public static final String URL_MODIFY_SHOP_STATUS = "crm/mobile/shop/modifyshopstatusv1?";
    public static final String URL_GET_SPECIAL_EVENT_CHOOSING_COMMODITY_CATEGORY = "marketing/mobile/getdishorskucategory?";
    public static final String URL_GET_SPECIAL_EVENT_CHOOSING_COMMODITY_LIST = "marketing/mobile/getdishorskulist?";
    public static final String URL_GET_SPECIAL_EVENT_CITY_SHOP_LIST = "marketing/mobile/createdishact?";
    public static final String URL_DISH_PHOTO_GALLERY_LIST = "crm/mobile/dish/getgallerylistnamev1?";
    public static final String URL_DISH_CATEGORY = "crm/mobile/dish/getalldishcategorywithnumv1?";
    public static final String URL_SEND_MEAL = "crm/mobile/order/setdishstatusv1?";
    /**
     * Query-style path: the qt value picks the request, not the path segment. The same "crm" or
     * "marketing" base therefore serves several entries, and the qt value is what tells them
     * apart.
     */
    public static final String URL_CHECK_NEW_VERSION = "crm?qt=getupgrade&";
    public static final String URL_GET_SPECIAL_EVENT_DETAIL_ITEM = "marketing/mobile/getdishactdetail?";
    public static final String URL_MARKETING_CREATED = "marketing/mobile/getmarketingdetaillist?";
    public static final String URL_MARKETING_END = "marketing/mobile/gethistorymarketinglist?";
    public static final String URL_MARKETING_LIST = "marketing/mobile/getmarketinglist?";
    public static final String URL_MARKETING_LIST_XLS = "marketing/getmarketinglist?";
    public static final String URL_MARKETING_NEW_CREATE_LIST_XLS = "marketing/getmarketinglabellist?";
    public static final String URL_SPECIAL_EVENT_MODIFY_RULE = "marketing/mobile/checkmodifydishrule?";
    /**
     * Differs from URL_OFFLINE_COUPON only by the missing "mobile" segment. The two stopmanjian
     * entries below pair up the same way.
     */
    public static final String URL_STOP_MARKETING_ACTIVITY_COUPON = "marketing/offlinecoupon?";
    public static final String URL_OFFLINE_COUPON = "marketing/mobile/offlinecoupon?";
    public static final String URL_STOP_MARKETING_ACTIVITY_MANJIAN = "marketing/stopmanjian?";
    public static final String URL_OFFLINE_MANJIAN = "marketing/mobile/stopmanjian?";
    public static final String URL_MARKETING_UPCACT_DETAIL = "marketing/getupcactdetail?";
    public static final String URL_SPECIAL_EVENT_INFO = "marketing/mobile/getcreatedishactinfo?";
    public static final String URL_GET_ACCOUNTINFO = "crm/mobile/settlement/getaccountinfov1?";
    public static final String URL_MARKETING_FILTER = "marketing/mobile/getmarketingitems?";
    public static final String URL_CONTRACT_REACTION = "crm/mobile/settlement/confirmchangesubjectv1?";
    public static final String URL_ACCEPT_PART_REFUND = "crm/mobile/order/userpartrefundagreev1?";
    public static final String URL_REFUSE_PART_REFUND = "crm/mobile/order/userpartrefundrefusev1?";
    public static final String URL_SHOP_BANNER = "crm/mobile/shop/getshopbannerv1?";
    public static final String URL_GET_GRADE = "crm/mobile/shop/gradev1?";
    public static final String URL_GET_ACTIVITY_BANNER_LIST = "crm/getactivitybannerlist?";
    public static final String URL_MARKETING_ANALYSIS = "marketing?qt=getmktanalysis&";
    /**
     * Begins with "/", as do URL_GET_SHOP_BIZ, URL_GET_SHOP_ADDRESS_REGION, URL_GET_SHOP_CATEGORY
     * and URL_GET_MARKETING_LIST. The rest start directly with a segment, so any change to how
     * paths are joined to the host must handle both forms.
     */
    private static final String URL_GET_SHOP_ARRANGE = "/crm/main/getcategorys?";
    private static final String URL_GET_SHOP_BIZ = "/crm/main/getbusinessform?";
    public static final String URL_GET_ELE_ZHONGBAO_PRICE = "crm/mobile/order/elezhongbaoaskpricev1?";
    public static final String URL_DELIVERY_SHOP_READY = "crm/mobile/order/deliveryshopreadyv1?";
    public static final String URL_SEND_COMFORT_COUPON = "crm/mobile/shop/sendcomfortcouponv1?";
    public static final String URL_RIDER_INFO_LIST = "crmmobileui/ranger/v1/deliverylist?";
    public static final String URL_GET_OFFLINE_DISH_ACT = "marketing/mobile/offlinedishact?";
    public static final String URL_GET_ONE_DISH = "marketing/mobile/getonedish?";
    public static final String URL_GET_SEARCH_DISH_OR_SKU = "marketing/mobile/searchdishorsku?";
    public static final String URL_CREATE_DISH_ACT_POST = "marketing/mobile/createdishactpost?";
    public static final String URL_GET_DISHACT_LIST = "marketing/mobile/getdishactlist?";
    public static final String URL_GET_DISH_ACT_DATA = "marketing/mobile/getdishactdata?";
    public static final String URL_GET_COMPENSATIONINFO = "crm/mobile/order/getordercompensationinfov1?";
    public static final String URL_APPLY_ORDER_COMPENSATION = "crm/mobile/order/applyordercompensationv1?";
    public static final String URL_GET_SUPPLIER_SHOP_LIST = "crm/supplier/getsuppliershoplist?";
    public static final String URL_GET_SUPPLIER_SHOP_LIST_NEW = "crm/supplier/getindividualsuppliershoplist?";
    private static final String URL_GET_SHOP_QUALIFICATION_TYPE = "crm/aptitudetype?";
    private static final String URL_GET_SHOP_QUALIFICATION = "crm/getshopAptitudeInfo?";
    private static final String URL_GET_QUALIFICATION_AUDIT_AWAIT = "crm/mobile/shop/getauditdraftinfov1?";
    private static final String URL_GET_QUALIFICATION_AUDIT_REFUSE = "crm/getAuditDraftInfo?";
    private static final String URL_SUBMIT_AUDIT = "crm/applyAudit?";
    public static final String URL_CHECK_LOGIN = "crm/mobile/account/checkloginv1?";
    private static final String URL_CHECK_AUTO_CONFIRM = "crm/mobile/shop/checkautoconfirmnomaindevicev1?";
    private static final String URL_APPEAL_LIST = "crm/appeallist?";
    private static final String URL_APPEAL_LIST_DETAIL = "crm/appeallistdetail?";
    private static final String URL_REPORT_DEVICES_INFO = "crm/reportdeviceinfo?";
    private static final String URL_CHECK_BIND_PHONE = "crm/checkbindphone?";
    private static final String URL_SEND_VCODE = "crm/sendvcode?";
    private static final String URL_BIND_PHONE = "crm/bindphone?";
    private static final String URL_DROPOUT_DEVICES = "crm/devicedropout?";
    public static final String URL_EDITSHOPWINDOW = "crm/mobile/shop/editshopwindowv1?";
    private static final String URL_DIAPLAYAISHOPWINDOW = "crm/mobile/shop/displayaishopwindowv1?";
    public static final String URL_SHOPWINDOW_GETPRODUCTBYCATID = "crm/mobile/shop/getcommoditybycatidv1?";
    public static final String URL_SHOPWINDOW_GETCATEGORY = "crm/mobile/shop/getcategorybywidv1?";
    public static final String URL_SHOPWINDOW_PERVIEW = "crm/mobile/shop/getcurrshopwindowv1?";
    public static final String URL_SHOPWINDOW_OPENORCLOSE = "crm/mobile/shop/openandcloseshopwindowv1?";
    public static final String URL_SHOPWINDOW_GETPRODUCTBYUPCNAME = "crm/mobile/shop/getcommoditybyupcnamev1?";
    private static final String URL_GET_SHOP_ADDRESS_REGION = "/crm/mobile/common/getmapcityv1?";
    private static final String URL_GET_SHOP_CATEGORY = "/crm/main/getcategory?";
    public static final String URL_SELF_OPEN_ONLINE_SHOP = "crm/selfonlineshop?";
    public static final String URL_DELETE_SCOPE = "crm/mobile/shop/deletedeliverregionv1?";
    public static final String URL_SELF_CHECKIN_SHOP_INFO = "crm/getselfcheckinshopinfo?";
    public static final String URL_CHECK_SHOP_NOTICE = "crm/mobile/shop/checkshopnoticev1?";
    public static final String URL_ADDING_SCOPE = "crm/mobile/shop/adddeliverregionv1?";
    public static final String URL_GET_BAIDU_REVIEW = "crm/getcommentlist?";
    public static final String URL_GET_USER_REVIEW = "crm/mobile/shop/getcommentlistv1?";
    public static final String URL_GET_ELE_USER_EVAL_LIST = "crm/getelecommentlist?";
    public static final String URL_ADD_SHOP_REPLY = "crm/mobile/shop/addshopreplyv1?";
    public static final String URL_GET_FEEDLIST = "crm/mobile/shop/getfeedlistnewv1?";
    public static final String URL_SET_FEED_TOP = "crm/mobile/shop/setfeedtopv1?";
    public static final String URL_SET_FEED_DISLIKE = "crm/mobile/shop/setfeeddislikev1?";
    public static final String URL_SET_DELIVERY_REVIEW = "crm/mobile/shop/setdeliveryreviewv1?";
    public static final String URL_GET_DELIVERY_REVIEW = "crm/mobile/shop/getdeliveryreviewlistv1?";
    public static final String URL_GET_SCOPE_LIST = "crm/mobile/shop/getdeliverregionv1?";
    public static final String URL_SHOP_DESCRIBE = "crm/getintroduction?";
    public static final String URL_SAVE_SHOP_DESCRIBE = "crm/editintroduction?";
    /**
     * The two _REFACTOR entries are qt-style routes. Their paths differ from
     * URL_SEND_COMFORT_COUPON and URL_ADD_SHOP_REPLY, so switching between a pair changes which
     * endpoint is called.
     */
    public static final String URL_SEND_COMFORT_COUPON_REFACTOR = "crm?qt=sendcoupon&";
    public static final String URL_ADD_SHOP_REPLY_REFACTOR = "crm?qt=addshopreply&";
    public static final String URL_GET_GUEST_SEEK_CUSTOMERNUM = "marketing?qt=guestseekcustomernum&";
    public static final String URL_GET_GUEST_SEEK_SEND_COUPON = "marketing?qt=sendcouponpost&";
    /**
     * Same qt value as URL_SEND_COMFORT_COUPON_REFACTOR but under "marketing" instead of "crm", so
     * the two reach different endpoints.
     */
    public static final String URL_GET_GUEST_SEEK_COUPON_INFO = "marketing?qt=sendcoupon&";
    public static final String URL_GET_GUEST_SEEK_FEED_BACK = "marketing?qt=guestseekfeedback&";
    public static final String URL_GET_GUEST_SEEK_PLAN = "marketing?qt=guestseekplan&";
    public static final String URL_GET_GUEST_SEEK_REPORT = "marketing?qt=guestseekreport&";
    public static final String URL_GET_BUSSINESS_OVERVIEW = "marketing/businessoverview?";
    public static final String URL_MESSAGE_NOTICE_DETAIL = "crm/getshopmessagenoticelist?";
    public static final String URL_MESSAGE_NOTICE_FEEDBACK = "crm/messagedialoguestatistic?";
    public static final String URL_COUPON_CREATE = "marketing/createcouponpost?";
    public static final String URL_GET_CITY_SHOP_LIST = "marketing/mobile/getcityshoplist?";
    public static final String URL_MANJIAN_SUGGEST = "marketing/mobile/createmanjiansuggest?";
    public static final String URL_MANJIAN_CREATE = "marketing/main/createmanjian?";
    public static final String URL_COUPON_EFFECT_PREDICTION = "marketing/mobile/couponeffectprediction?";
    public static final String URL_CREATE_COUPON_SUGGEST = "marketing/mobile/createcouponsuggest?";
    public static final String URL_DISPLAY_HOTSALE_GOOD = "marketing/displayhotsalegoods?";
    public static final String URL_DISABLE_DELIVERY = "crmmobileui/ranger/v1/disabledelivery?";
    public static final String URL_ENABLE_DELIVERY = "crmmobileui/ranger/v1/enabledelivery?";
    public static final String URL_ADD_DELIVERY = "crmmobileui/ranger/v1/adddelivery?";
    public static final String URL_COUPON_LIST = "marketing/mobile/getcouponlist?";
    public static final String URL_CREATE_COUPON = "marketing/mobile/createcoupon?";
    public static final String URL_GET_MARKETING_LIST = "/marketing/getmarketinglist?";
    public static final String URL_GET_ZHONG_BAO_CANCEL_LIST = "crm/mobile/order/getzhongbaocancelorderlistv1?";
    private static final String URL_GET_LOGIN_DEVICES = "crm/getdevicelist?";
    /**
     * Same string as URL_GET_SUPPLIER_SHOP_LIST_NEW. Changing either one does not change the
     * other.
     */
    public static final String URL_CPL_LIST = "crm/supplier/getindividualsuppliershoplist?";
    public static final String URL_GET_SWITCH = "data/main/upload?";
    public static final String URL_GET_MARKETING_CHECK = "marketing/checkplatform?";
    /**
     * This and the next entry are absolute URLs with their own scheme, host and port. They do not
     * go through DOMAIN, so joining them to a host the way the relative paths are joined would not
     * give a usable URL.
     */
    public static final String URL_SET_MOCK_LIST = "http://10.19.128.100:8686/MockServer/servlet/SetDBMockList?";
    public static final String URL_GET_MOCK_LIST = "http://10.19.128.100:8686/MockServer/servlet/GetDBMockList?";
    public static final String URL_REGISTE_PUSH_DATA = "crm/mobile/main/appbindv1?";
    public static final String URL_GET_C_SHOPSTATUS = "crm/mobile/shop/geteleconsumerbusinessstatusv1?";
    /**
     * Similar name to URL_GET_SUPPLIER_SHOP_LIST_NEW, but this path sits under crm/mobile/shop
     * rather than crm/supplier.
     */
    public static final String URL_GET_C_INDIVIDUALSUPPLIERSHOPLIST = "crm/mobile/shop/getindividualsuppliershoplist?";
    public static final String URL_GET_SELF_CHECKIN_FEED = "crm/getselfcheckinfeed?";
    public static final String URL_GET_ORDER_MAP_RIDER_LOCATION = "crm/mobile/logistics/getdeliverylocation?";
    public static final String URL_SHOPPACKFINISH = "crm/mobile/order/shoppackfinishv1?";
    public static final String URL_SHOP_INIT = "crm/mobile/shop/shopinitv1?";
    public static final String URL_STORE_OPERATE = "crm/mobile/shop/getmenulistv1?";
    /**
     * Query keys rather than paths. They name parameters such as "source=..." that follow a path's
     * "?" or "&".
     */
    private static final String PARAM_SOURCE = "source";
    private static final String PARAM_SV = "version";
}
