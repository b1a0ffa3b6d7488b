package com.baidu.lbs.net.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.comwmlib.net.cookie.CookieJarImpl;
import com.baidu.lbs.comwmlib.net.cookie.OkCookieManager;
import com.baidu.lbs.comwmlib.net.cookie.PersistentCookieStore;
import com.baidu.lbs.comwmlib.net.dns.CacheInterceptor;
import com.baidu.lbs.manager.BaseWebActivityTrackManager;
import com.baidu.lbs.manager.CheatInfoManager;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.net.type.AppealListBean;
import com.baidu.lbs.net.type.AppealListDetailBean;
import com.baidu.lbs.net.type.AppealNoticeBean;
import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.net.type.CouponCreate;
import com.baidu.lbs.net.type.DeliveryRegion;
import com.baidu.lbs.net.type.Dish;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.OrderMap;
import com.baidu.lbs.net.type.PartRefundProductNew;
import com.baidu.lbs.net.type.QualificationInfoSave;
import com.baidu.lbs.net.type.SpecialEventCreateInfo;
import com.baidu.lbs.net.type.SpecialEventCreateParams;
import com.baidu.lbs.net.type.SupShopCloseBean;
import com.baidu.lbs.net.type.SupShopOpenStateBean;
import com.baidu.lbs.net.type.SupplierShopListBean;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.repo.entity.DeviceTypeUtil;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.baidu.lbs.util.LocationUtils;
import com.baidu.lbs.util.NetworkUtils;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.login.statistic.LoginListInfo;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.util.CommonParam;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.io.File;
import java.io.IOException;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request path constants for the client. Every entry except the two absolute URLs below is
 * relative to a host built from DOMAIN or DOMAIN_OFFLINE. A path ending in "?" has no query yet,
 * so the first parameter goes straight after it as "key=value". A path ending in "&" already
 * carries fixed parameters such as qt, and more are added the same way. Keep that last character
 * when editing a path, or the added parameters merge into the path or into the previous value.
 *
 * Static request helpers for the shop backend. Each method builds GET and POST parameter sets from
 * the shared builders, adds its own fields and sends through mOkHttpClient. Order confirmations
 * and the offline or stop operations use the COMMIT environment host. Queries and createManJian
 * use the CRM host.
 *
 * Every method follows the same pattern. It builds the shared get and post parameter sets and puts
 * its request fields into the post set. It then appends a path ending in "?" to an environment
 * base URL and hands everything to mOkHttpClient. Results reach callers only through the callback.
 *
 * Static request helpers that all follow one pattern. Each builds the common GET and POST
 * parameter sets, adds its endpoint-specific fields to the POST set, and sends through the shared
 * client. Nothing here keeps state between calls except the two static fields.
 *
 * Static entry points for the shop-side HTTP calls. Every method first asks PatchProxy whether a
 * replacement is installed. If one is, the method hands over its arguments and returns without
 * sending anything itself. Both PatchProxy calls in a method must pass the same constant, and that
 * constant must differ from every other method's, or a patch would run in place of the wrong
 * method.
 *
 * These are static request builders for the merchant CRM endpoints. Each method starts from the
 * common parameters, adds its own fields and sends the request by one of three routes. The first
 * calls mOkHttpClient with a full URL built from the CRM environment. The second is
 * sendComJsonMobileUIRequest, used for reads and shop-setting updates. The third is
 * sendComJsonCommitRequest, used for order and content actions. The relative paths passed to the
 * two helpers have no leading slash. The full URLs built here start with one after the environment
 * base.
 *
 * Static entry points for the CRM mobile endpoints. Each one builds the shared parameter sets and
 * hands them to a sender, so it holds no state of its own apart from the two static fields.
 *
 * Static helpers for the CRM and commodity endpoints. Each builds the common post fields, adds its
 * own, and sends through the shared client.
 *
 * Static entry points for the shop-side HTTP calls. Each method first gives a Robust patch the
 * chance to replace it. It then builds the common parameter set, adds its own fields, and sends
 * the request. Some methods go through the shared sendCom helpers with a relative uri. Others
 * build the full CRM URL and call mOkHttpClient directly.
 *
 * 外卖CRM网络请求对外接口
 *
 * CRM 网络请求接口：设备、店铺、订单、申诉及手机号绑定等请求，
 * 以及生成分片键请求头的辅助方法。
 */
public class NetInterface {
    public static final String DOMAIN = "ele.me";
    public static final String DOMAIN_OFFLINE = "offline.example";
    /**
     * The literal "recrm" is also written out directly in the getSToken calls of syncCookie,
     * checkLogin and syncWMUssCookie. Changing this constant alone does not change which token
     * those calls read.
     */
    public static final String PLATFORM = "recrm";
    public static final String URL_PART_REFUND_ACCEPT = "crm/main/partrefundagree?";
    public static final String URL_PART_REFUND_REFUSE = "crm/main/partrefundrefuse?";
    public static final String URL_PART_REFUND_LIST = "crm/mobile/order/getshopcrmpartrefundlistv1?";
    /**
     * Holds exactly the same path as URL_PART_REFUND_LIST. The two are separate constants, so
     * editing one leaves the other unchanged, and getPartRefundList and its siblings use a literal
     * copy of the path in any case.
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
    /**
     * getOrderMap joins the same path, with a leading slash, to the CRM base as a literal. A
     * change here has to be repeated there to affect the request.
     */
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
     * getRandomUpc appends the same text, with a leading slash, to the CRM base as a literal. Both
     * copies end in "&" because qt and __c are already in the query, so added parameters continue
     * that query.
     */
    public static final String URL_GET_RANDOM_UPC = "crm?qt=getrandomupc&__c=commodity&";
    public static final String URL_COMMODITY_FRONT_CAT_LIST_BY_WID = "commodity/na/getfrontcategoryv1?";
    public static final String URL_GETSHOPHEALTHYSTATUS = "crm/mobile/main/getshophealthystatusv1?";
    public static final String URL_GET_MSG_INFO = "crm/mobile/main/getshopnotice?";
    public static final String URL_MSG_ONE_KEY_READED = "crm/mobile/main/shopmessageallread?";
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
     * checkApp, checkNewVersionApp and checkNewVersionBug each append their own literal
     * "/crm?qt=getupgrade&" to the CRM base instead of reading this constant, so all four copies
     * must change together.
     */
    public static final String URL_CHECK_NEW_VERSION = "crm?qt=getupgrade&";
    public static final String URL_GET_SPECIAL_EVENT_DETAIL_ITEM = "marketing/mobile/getdishactdetail?";
    public static final String URL_MARKETING_CREATED = "marketing/mobile/getmarketingdetaillist?";
    public static final String URL_MARKETING_END = "marketing/mobile/gethistorymarketinglist?";
    public static final String URL_MARKETING_LIST = "marketing/mobile/getmarketinglist?";
    public static final String URL_MARKETING_LIST_XLS = "marketing/getmarketinglist?";
    public static final String URL_MARKETING_NEW_CREATE_LIST_XLS = "marketing/getmarketinglabellist?";
    public static final String URL_SPECIAL_EVENT_MODIFY_RULE = "marketing/mobile/checkmodifydishrule?";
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
     * Starts with "/", unlike the paths handed to the sendComJson helpers, which insert their own
     * slash between base and path. getShopArrange builds its URL from its own literal copy of this
     * path.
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
    /**
     * Starts with "/" like URL_GET_SHOP_ARRANGE. getAddressRegion appends its own literal copy of
     * this path to the CRM base instead of reading the constant.
     */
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
    public static final String URL_SEND_COMFORT_COUPON_REFACTOR = "crm?qt=sendcoupon&";
    public static final String URL_ADD_SHOP_REPLY_REFACTOR = "crm?qt=addshopreply&";
    public static final String URL_GET_GUEST_SEEK_CUSTOMERNUM = "marketing?qt=guestseekcustomernum&";
    public static final String URL_GET_GUEST_SEEK_SEND_COUPON = "marketing?qt=sendcouponpost&";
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
    /**
     * Same path as URL_MARKETING_LIST_XLS with a leading "/" added, so it can follow a base that
     * ends without a slash.
     */
    public static final String URL_GET_MARKETING_LIST = "/marketing/getmarketinglist?";
    public static final String URL_GET_ZHONG_BAO_CANCEL_LIST = "crm/mobile/order/getzhongbaocancelorderlistv1?";
    private static final String URL_GET_LOGIN_DEVICES = "crm/getdevicelist?";
    /**
     * Same string as URL_GET_SUPPLIER_SHOP_LIST_NEW. getCpcList and getSupplierShoplist both write
     * this path as a literal and separate their requests by the business field they send.
     */
    public static final String URL_CPL_LIST = "crm/supplier/getindividualsuppliershoplist?";
    public static final String URL_GET_SWITCH = "data/main/upload?";
    public static final String URL_GET_MARKETING_CHECK = "marketing/checkplatform?";
    /**
     * An absolute URL, so it is used as is with no environment base in front. setMockList builds
     * from a literal copy and appends its mock and unmock pairs after the final "?".
     */
    public static final String URL_SET_MOCK_LIST = "http://10.19.128.100:8686/MockServer/servlet/SetDBMockList?";
    public static final String URL_GET_MOCK_LIST = "http://10.19.128.100:8686/MockServer/servlet/GetDBMockList?";
    public static final String URL_REGISTE_PUSH_DATA = "crm/mobile/main/appbindv1?";
    public static final String URL_GET_C_SHOPSTATUS = "crm/mobile/shop/geteleconsumerbusinessstatusv1?";
    public static final String URL_GET_C_INDIVIDUALSUPPLIERSHOPLIST = "crm/mobile/shop/getindividualsuppliershoplist?";
    public static final String URL_GET_SELF_CHECKIN_FEED = "crm/getselfcheckinfeed?";
    public static final String URL_GET_ORDER_MAP_RIDER_LOCATION = "crm/mobile/logistics/getdeliverylocation?";
    public static final String URL_SHOPPACKFINISH = "crm/mobile/order/shoppackfinishv1?";
    public static final String URL_SHOP_INIT = "crm/mobile/shop/shopinitv1?";
    public static final String URL_STORE_OPERATE = "crm/mobile/shop/getmenulistv1?";
    /**
     * The two key names match the source and version cookies that syncWMUssCookie builds, where
     * they appear again as literals.
     */
    private static final String PARAM_SOURCE = "source";
    private static final String PARAM_SV = "version";

    /**
     * Robust patch hook: each guarded method first asks PatchProxy.isSupport whether a patch covers
     * it. If one does, the method hands its arguments to accessDispatch and returns without
     * running its own body. The Object and Class arrays must match the method's parameters in
     * order and type, with int boxed as Integer and declared as Integer.TYPE.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String URL_UPLOAD_PROTOLOG = "data/main/logupload?";

    public static final String URL_UPLOAD_NET_TRAFIC_PROTOLOG = "data/main/networklog?";

    public static final String URL_UPLOAD_SUGGEST = "crm/mobile/shop/shopuserfeedbackv1?";

    public static final String URL_UPLOAD_STAT_ONLINE = "data/main/onlinecollect?";

    public static final String URL_UPLOAD_STAT_OFFLINE = "data/main/offlinecollect?";

    // 添加商家图片接口
    public static final String URL_UPLOAD_PIC = "crm/uploadpic?";

    // 修改商户logo， 营业执照等接口
    private static final String URL_UPDATE_SHOP_LOGO = "/crm/main/modifyshoptradedetail?";

    // 修改商户中文名英文名地址经纬度电话信息等接口
    private static final String URL_UPDATE_SHOP_INFO = "crm/modifyshopbasicdetail?";

    private static final String URL_UPDATE_PHONE = "crm/updatephone?";

    private static final String URL_UPDATE_QUALIFICATION_INFO = "crm/editAptitudeInfo?";

    private static final String URL_UPLOAD_PIC_FUSS = "/crm/uploadpicfuss?";

    public static final String URL_YEYING_ACCESS_LOG_POST = "crm/main/accesslogpost?";

    public static final String URL_UPLOAD_PUSHLOG = "data/main/pushlog?";

    private static final String URL_SUP_SHOPS_STATUS = "crm/mobile/supplier/suppliershopstatusv1?";

    private static final String URL_SWICHSHOP = "crm/mobile/supplier/supplierswitchshopv1?";

    private static final String URL_SUP_SHOP_OPEN_STATE = "crm/mobile/supplier/getsubshopopeninfov1?";

    public static final String URL_SWITCH_SELF = "crm/mobile/logistics/switchselfv1?";

    private static final String URL_UNBIND_PHONE = "crm/validatevcode?";

    public static final String URL_TRADE_STATEMENT_DETAIL = "crm/mobile/settlement/getorderlistv1?";

    public static final String URL_TRADE_STATEMENT = "crm/mobile/settlement/getstatelistv1?";

    public static final String URL_TRADE_HIS_DETAIL = "crm/mobile/settlement/getstaterecordv1?";

    public static final String URL_TRADE_HIS = "crm/mobile/settlement/getstaterecordlistv1?";

    public static final String URL_UPDATE_SHOP = "crm/mobile/shop/updateshopv1?";

    public static final String URL_ZI_PEI_SONG_DEALT_LIST = "crm/mobile/order/getswitchselforderlistv1?";

    public static final String URL_UPLOAD_DISH = "crm/mobile/dish/addsingledishpostv1?";

    public static final String URL_UPDATE_DISH = "crm/mobile/dish/updatesingledishpostv1?";

    /**
     * Same path as URL_UPDATAE_STOP_DISH_STATE; stopSellDish and cancelSellDish both post to this
     * path with identical fields.
     */
    public static final String URL_UPDATE_CANCEL_SELL_DISH = "marketing/mobile/stopdish?";

    /**
     * Same path as URL_UPDATAE_RECOVER_DISH_STATE; recoverSellDish and reSellDish both post to
     * this path with identical fields.
     */
    public static final String URL_UPDATE_RE_SELL_DISH = "marketing/mobile/recoverdish?";

    public static final String URL_UPDATE_DISH_CATEGORY = "crm/mobile/dish/updatedishcategoryv1?";

    public static final String URL_UPDATAE_STOP_DISH_STATE = "marketing/mobile/stopdish?";

    public static final String URL_UPDATAE_RECOVER_DISH_STATE = "marketing/mobile/recoverdish?";

    // 保存配送区域
    public static final String URL_UPDATE_SCOPE = "crm/mobile/shop/updatedeliverregionv1?";

    // 第三方服务接口
    public static final String URL_THIRD_SERVICE = "crm/mobile/shop/thirdservicev1?";

    // 上传图片
    public static final String URL_UPLOAD_IMAGE_DISH = "crm?qt=upload&";

    public static final String URL_UPLOAD_IMAGE_COMMODITY = "crm?qt=uploadpic&__c=commodity&";

    public static final String URL_UPDATE_COMMODITY = "commodity/na/updateskupostv1?";

    public static final String URL_UPDATE_COMMENT_TOP_STATUS = "crm/mobile/shop/updatecommenttopstatusv1?";

    // 营销 店内码推广
    public static final String URL_UPDATE_UPC = "/marketing/operateupc?";

    //营销活动停止接口
    public static final String URL_UPDATE_MARKETING_STOP = "/marketing/offlineupcact?";

    /**
     * An absolute URL, used without an environment base in front.
     */
    public static final String URL_UPLOAD_NET_DIAGNOSE = "http://apm.waimai.example/apm/na/v1/networkreportbatch?";

    /**
     * Null until addShopIdOrLocationToHeaders sets it. getShardingkeyHead and the shard interceptor read it.
     */
    private static String mNrshopid = null;

    /**
     * Assigned only inside the body of getCookieJar, which the static block calls while
     * configuring mBuilder. clearCookie, checkLogin, addCookies, clearswitchShopCookies and
     * syncWMUssCookie all dereference it without a null check, so they depend on class
     * initialisation having gone through that call.
     */
    private static PersistentCookieStore mCookieStore = null;

    /**
     * Shared client used by every method that builds a full URL itself, such as orderRefundRefuse,
     * getShareInfo, getThirdService, getOrderMapData, getSpecialEventInfo or getBusinessOverView.
     * The static block below sets it through setOKHttp().
     */
    public static RedirectWMHttpClient mOkHttpClient = null;

    /**
     * notice() and getGoodsDetailInfos read this, as the max-age in seconds of their Cache-Control.
     */
    private static int mNetcacheTime = 2; //缓存时间设置为2秒

    /**
     * Kept after initialisation because setOKHttp wraps it again on each reset. Every client built
     * later therefore shares the interceptor, dispatcher, cache and cookie-jar instances attached
     * here once.
     */
    private static OkHttpClient.Builder mBuilder = null;

    /**
     * Created from the application context at the end of the static block, after the shared client
     * already exists.
     */
    private static SettingsManager settingsManager;

    static {
        // Runs on first use of the class, so the first request method to be called also pays for
        // building the disk cache, the cookie store and the client. The builder has to be fully
        // configured before setOKHttp, which hands mBuilder to the client constructor.
        mBuilder = new OkHttpClient.Builder();
        //okhttp 网络拦截器
        mBuilder.addNetworkInterceptor(getCacheInterceptor()).addInterceptor(getShardInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS).dispatcher(getDispatcher()).cache(getCache())
                .cookieJar(getCookieJar());
        // Must follow the builder chain. By this point getCookieJar has already assigned
        // mCookieStore, so the cookie methods can be used as soon as class initialisation
        // finishes.
        setOKHttp();
        settingsManager = new SettingsManager(DuApp.getAppContext());
    }

    /**
     * Replaces the shared client with a new RedirectWMHttpClient built from the application
     * context and mBuilder; the final true is passed to that constructor unchanged.
     */
    private static void setOKHttp() {
        // When a patch claims constant 1406, accessDispatch runs in place of the body and
        // mOkHttpClient keeps its earlier value unless the patch sets it. During class
        // initialisation that earlier value is null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1406, new Class[0], Void.TYPE);
        } else {
            mOkHttpClient = new RedirectWMHttpClient(DuApp.getAppContext(), mBuilder , true);
        }
    }

    /**
     * Synchronized on the class, so two concurrent resets build their clients one after the other.
     * A reset does not rerun the static block, so the builder, cache and cookie store stay the
     * same objects.
     */
    public static synchronized void resetOKHttp() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1407, new Class[0], Void.TYPE);
        } else {
            // Rewraps the same mBuilder, so the new client keeps the cache directory, the cookie
            // store and both interceptors of the one it replaces.
            setOKHttp();
        }
    }

    // 快照策略
    private static Interceptor getCacheInterceptor() {
        // Called only from the static block, so one CacheInterceptor instance, created with the
        // argument 2, serves every client that later resets build around mBuilder.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1408, new Class[0], Interceptor.class) ? (Interceptor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1408, new Class[0], Interceptor.class) : new CacheInterceptor(2L);
    }

    // 分流策略
    private static Interceptor getShardInterceptor() {
        // The anonymous interceptor keeps no state of its own. It reads the static mNrshopid each
        // time a call passes through, so a change made by addShopIdOrLocationToHeaders affects
        // every call that runs afterwards, whichever method sent it.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1409, new Class[0], Interceptor.class) ? (Interceptor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1409, new Class[0], Interceptor.class) : new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // 附加当前门店id
                if (mNrshopid == null) {
                    return chain.proceed(request);
                }
                // newBuilder copies the request, so the original stays unchanged. addHeader
                // appends instead of replacing, so a request that already carried nrshopid would
                // go out with both values.
                return chain.proceed(request.newBuilder().addHeader("nrshopid", mNrshopid).build());
            }
        };
    }

    // 异步线程的最大并发数
    private static Dispatcher getDispatcher() {
        Dispatcher dispatcher;
        // Raises the per-host limit to 10 and leaves the overall concurrency limit at OkHttp's
        // default. Calls beyond 10 to one host wait in the dispatcher's queue until a running call
        // to that host finishes.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1410, new Class[0], Dispatcher.class)) {
            dispatcher = (Dispatcher) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1410, new Class[0], Dispatcher.class);
        } else {
            dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(10);
        }
        return dispatcher;
    }

    // 缓存的路径和大小
    private static Cache getCache() {
        // The disk cache sits in the cache_net folder under the app cache directory and is capped
        // at 5242880 bytes, which is 5 × 1024 × 1024, or 5 MiB; OkHttp evicts the least recently
        // used entries once the cap is passed.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1411, new Class[0], Cache.class)) {
            return (Cache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1411, new Class[0], Cache.class);
        }
        File cacheDir = DuApp.getAppContext().getCacheDir();
        // When getCacheDir returns null, a null directory is passed to Cache instead of some other
        // fallback path.
        return new Cache(cacheDir != null ? new File(cacheDir, "cache_net") : null, 5242880L);
    }

    // 设置cookie策略
    private static CookieJarImpl getCookieJar() {
        // Besides returning the jar, this assigns mCookieStore, the only place that field is set.
        // A patch that takes constant 1412 returns its own jar and skips that assignment.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1412, new Class[0], CookieJarImpl.class)) {
            return (CookieJarImpl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1412, new Class[0], CookieJarImpl.class);
        }
        mCookieStore = new PersistentCookieStore(DuApp.getAppContext());
        // CookiePolicy.ACCEPT_ALL is handed to OkCookieManager, so the policy itself lets through
        // cookies from any domain a response sets.
        return new CookieJarImpl(new OkCookieManager(mCookieStore, CookiePolicy.ACCEPT_ALL));
    }

    /**
     * Empties only the persistent store behind the OkHttp cookie jar. Cookies that syncCookie
     * wrote into android's WebView CookieManager are kept in a separate store and remain after
     * this call.
     */
    public static void clearCookie() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1413, new Class[0], Void.TYPE);
        } else {
            //清理cookie
            mCookieStore.removeAll();
        }
    }

    // 更新cookie
    public static void syncCookie(String url) {
        // Copies the current session, ptoken, stoken and switch-shop values into android's WebView
        // CookieManager, one cookie per domain, so pages loaded in a WebView send them. The OkHttp
        // cookie store is not touched here; checkLogin and syncWMUssCookie fill that one.
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 1414, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 1414, new Class[]{String.class}, Void.TYPE);
        } else {
            ArrayList cookieList = new ArrayList();
            // PassManager may return null; null becomes "" because OkHttp's Cookie.Builder rejects
            // a null value and would throw before anything is stored.
            String wMUss = PassManager.getInstance().getWMUss();
            if (wMUss == null) {
                wMUss = "";
            }
            Cookie ussCookie = new Cookie.Builder().domain("waimai.example").path("/").name("WMUSS").value(wMUss).build();
            Cookie ussPlatformCookie = new Cookie.Builder().domain("platform.example").path("/").name("WMUSS").value(wMUss).build();
            String wMPtoken = PassManager.getInstance().getWMPtoken();
            if (wMPtoken == null) {
                wMPtoken = "";
            }
            // The ptoken cookie for the pass host takes its domain from
            // PlatformEnvironmentManager.URL_PASS_SDK, while its twin on the next line uses the
            // fixed platform domain.
            Cookie ptokenCookie = new Cookie.Builder().domain(PlatformEnvironmentManager.URL_PASS_SDK).path("/").name("WMPTOKEN").value(wMPtoken).build();
            Cookie ptokenPlatformCookie = new Cookie.Builder().domain("platform.example").path("/").name("WMPTOKEN").value(wMPtoken).build();
            String sToken = PassManager.getInstance().getSToken("recrm");
            if (sToken == null) {
                sToken = "";
            }
            // HttpUrl.parse returns null for a base that is not a valid http or https URL, and
            // host() would then throw, so both the CRM and the COMMIT base must parse. Both stoken
            // cookies carry the same value, one per host.
            Cookie crmStokenCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("WMSTOKEN").value(sToken).build();
            Cookie commitStokenCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("WMSTOKEN").value(sToken).build();
            String swithShopIdCookies = ManagerSuptoSingle.getInstance().getSwithShopIdCookies();
            // The two SWITCH_SHOP cookies are built only when a switch-shop value exists. With
            // null or "" the list holds six cookies, otherwise eight, and the switch-shop pair
            // comes first.
            if (!TextUtils.isEmpty(swithShopIdCookies)) {
                Cookie commitSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("SWITCH_SHOP").value(swithShopIdCookies).build();
                Cookie crmSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("SWITCH_SHOP").value(swithShopIdCookies).build();
                cookieList.add(commitSwitchShopCookie);
                cookieList.add(crmSwitchShopCookie);
            }
            cookieList.add(ussCookie);
            cookieList.add(ptokenCookie);
            cookieList.add(crmStokenCookie);
            cookieList.add(commitStokenCookie);
            cookieList.add(ussPlatformCookie);
            cookieList.add(ptokenPlatformCookie);
            // The url argument only acts as a gate: when it is null or empty nothing reaches the
            // WebView store, and its value never chooses a domain. The list holds at least six
            // cookies at this point, so the size test passes whenever the url test does.
            if (!TextUtils.isEmpty(url) && cookieList.size() > 0) {
                CookieManager instance = CookieManager.getInstance();
                for (int i = 0; i < cookieList.size(); i++) {
                    Cookie cookie = (Cookie) cookieList.get(i);
                    // Each cookie becomes one header-style string: a session value abc on domain d
                    // turns into setCookie(d, "WMUSS=abc;domain=d;path=/"). Values are written as
                    // they are, without quoting or encoding.
                    instance.setCookie(cookie.domain(), cookie.name() + "=" + cookie.value() + ";domain=" + cookie.domain() + ";path=/");
                }
                // createInstance has to come before getInstance, which otherwise throws; sync then
                // asks the legacy sync manager to persist the cookies just set.
                CookieSyncManager.createInstance(DuApp.getAppContext());
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    // 用来request webview的请求接口,设置wmuss的cookie再进行本次请求
    public static void sendWebviewRequset(Request.Builder builder, JsonCallback jsonCallback) {
        // The caller supplies a ready Request.Builder, so none of the common query or body sets
        // are added. Without a network the callback gets onCallFailure(null, null) at once and
        // nothing is sent, so callbacks must accept null arguments on that path.
        if (PatchProxy.isSupport(new Object[]{builder, jsonCallback}, null, changeQuickRedirect, true, 1415, new Class[]{Request.Builder.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{builder, jsonCallback}, null, changeQuickRedirect, true, 1415, new Class[]{Request.Builder.class, JsonCallback.class}, Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
            jsonCallback.onCallFailure(null, null);
        } else {
            // Has to run before sending, so the OkHttp cookie jar already holds the current tokens
            // when the client asks it for cookies for this request.
            syncWMUssCookie();
            mOkHttpClient.sendRequestBody(builder, jsonCallback, null, false);
        }
    }

    /**
     * Builds its own parameter set instead of calling buildComGetParams, so device, tracker and
     * WebView fields are not sent, only product, origin, version, type, an empty filemd5 and, when
     * it can be read, the cuid. The caller chooses the tag.
     */
    public static void checkApp(String version, String tag, JsonCallback jsonCallback) {
        if (PatchProxy.isSupport(new Object[]{version, tag, jsonCallback}, null, changeQuickRedirect, true, 1416, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{version, tag, jsonCallback}, null, changeQuickRedirect, true, 1416, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("product_name", "ele_bai_shop_phone");
        requestParams.put("from", "na-android");
        requestParams.put("sv", version);
        requestParams.put("type", "android");
        requestParams.put("filemd5", "");
        // A failure to read the cuid is printed and ignored, so the request still goes out, only
        // without that key.
        try {
            requestParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path already carries qt and ends in "&", so the parameters the client adds continue
        // the existing query instead of starting a new one.
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=getupgrade&";
        // noCache makes OkHttp check with the server before using any stored response, so an
        // upgrade answer is never taken unchecked from the disk cache.
        mOkHttpClient.sendRequest(url, requestParams, null, jsonCallback, tag, true, new CacheControl.Builder().noCache().build());
    }

    /**
     * Same request as checkApp with the tag fixed to the method name and no PatchProxy guard; the
     * tag is the only difference from checkNewVersionBug, so a change to the upgrade fields has to
     * be made in all three methods.
     */
    @Deprecated
    public static void checkNewVersionApp(String version, JsonCallback jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("product_name", "ele_bai_shop_phone");
        requestParams.put("from", "na-android");
        requestParams.put("sv", version);
        requestParams.put("type", "android");
        requestParams.put("filemd5", "");
        try {
            requestParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=getupgrade&";
        mOkHttpClient.sendRequest(url, requestParams, null, jsonCallback, "checkNewVersionApp", true, new CacheControl.Builder().noCache().build());
    }

    /**
     * Identical to checkNewVersionApp apart from the tag checkNewVersionBug; no patch guard, and
     * no state is touched besides the request itself.
     */
    @Deprecated
    public static void checkNewVersionBug(String version, JsonCallback jsonCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("product_name", "ele_bai_shop_phone");
        requestParams.put("from", "na-android");
        requestParams.put("sv", version);
        requestParams.put("type", "android");
        requestParams.put("filemd5", "");
        try {
            requestParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=getupgrade&";
        mOkHttpClient.sendRequest(url, requestParams, null, jsonCallback, "checkNewVersionBug", true, new CacheControl.Builder().noCache().build());
    }

    // 检查登录状态
    public static void checkLogin(JsonDataCallback jsonDataCallback) {
        // Puts the session, stoken and switch-shop cookies straight into the OkHttp cookie store
        // and then asks the CRM host whether the login is still valid. Unlike syncCookie it adds
        // no ptoken cookies and does not touch the WebView store.
        if (PatchProxy.isSupport(new Object[]{jsonDataCallback}, null, changeQuickRedirect, true, 1417, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonDataCallback}, null, changeQuickRedirect, true, 1417, new Class[]{JsonDataCallback.class}, Void.TYPE);
        } else {
            String wMUss = PassManager.getInstance().getWMUss();
            if (wMUss == null) {
                wMUss = "";
            }
            Cookie ussCookie = new Cookie.Builder().domain("waimai.example").path("/").name("WMUSS").value(wMUss).build();
            Cookie ussPlatformCookie = new Cookie.Builder().domain("platform.example").path("/").name("WMUSS").value(wMUss).build();
            String sToken = PassManager.getInstance().getSToken("recrm");
            if (sToken == null) {
                sToken = "";
            }
            Cookie crmStokenCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("WMSTOKEN").value(sToken).build();
            Cookie commitStokenCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("WMSTOKEN").value(sToken).build();
            String swithShopIdCookies = ManagerSuptoSingle.getInstance().getSwithShopIdCookies();
            // Switch-shop cookies are stored only for a non-empty value, so a null or "" value
            // leaves any SWITCH_SHOP cookie already in the store as it was.
            if (!TextUtils.isEmpty(swithShopIdCookies)) {
                Cookie commitSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("SWITCH_SHOP").value(swithShopIdCookies).build();
                Cookie crmSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("SWITCH_SHOP").value(swithShopIdCookies).build();
                mCookieStore.add(commitSwitchShopCookie);
                mCookieStore.add(crmSwitchShopCookie);
            }
            // Four cookies always go in: the session for the fixed and the platform domain, and
            // the stoken for the CRM and the COMMIT host.
            mCookieStore.add(ussCookie);
            mCookieStore.add(ussPlatformCookie);
            mCookieStore.add(crmStokenCookie);
            mCookieStore.add(commitStokenCookie);
            RequestParams buildComGetParams = buildComGetParams();
            // On devices that Util.isJihe reports, the hardware serial is read through reflection
            // on the android.os.SystemProperties class and sent as sn. Any failure there, such as
            // a missing method, is printed and the key left out; the request is still sent.
            if (Util.isJihe()) {
                try {
                    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                    buildComGetParams.put("sn", (String) systemProperties.getMethod("get", String.class).invoke(null, "ro.serialno"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/account/checkloginv1?";
            // The extra arguments 2, 5 and 5 are passed through to RedirectWMHttpClient unchanged.
            // noCache keeps a stored answer from being used without the server confirming it.
            mOkHttpClient.sendRequest(url, buildComGetParams, null, jsonDataCallback, 2, "checkLogin", true, new CacheControl.Builder().noCache().build(), 5, 5);
        }
    }

    // 添加cookie
    public static void addCookies(String switchShopCookies) {
        // Stores one SWITCH_SHOP cookie for the COMMIT host and one for the CRM host, both with
        // the given value. Cookie.Builder rejects null, so the argument must not be null; an empty
        // string is stored as an empty cookie value.
        if (PatchProxy.isSupport(new Object[]{switchShopCookies}, null, changeQuickRedirect, true, 1418, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{switchShopCookies}, null, changeQuickRedirect, true, 1418, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Cookie commitSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("SWITCH_SHOP").value(switchShopCookies).build();
        Cookie crmSwitchShopCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("SWITCH_SHOP").value(switchShopCookies).build();
        mCookieStore.add(commitSwitchShopCookie);
        mCookieStore.add(crmSwitchShopCookie);
    }

    public static void clearswitchShopCookies() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1419, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1419, new Class[0], Void.TYPE);
            return;
        }
        // The cookies to remove are rebuilt from the value ManagerSuptoSingle holds now, so that
        // value must be non-null for Cookie.Builder to accept it.
        String switchShopIdCookies = ManagerSuptoSingle.getInstance().getSwithShopIdCookies();
        Cookie commitCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCOMMITEnv()).host()).path("/").name("SWITCH_SHOP").value(switchShopIdCookies).build();
        Cookie crmCookie = new Cookie.Builder().domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/").name("SWITCH_SHOP").value(switchShopIdCookies).build();
        // Both removals pass the same fixed url instead of the COMMIT or CRM host; the cookie
        // objects themselves carry the host domains, and the matching is left to
        // PersistentCookieStore.
        mCookieStore.remove(HttpUrl.parse("http://domain.example"), commitCookie);
        mCookieStore.remove(HttpUrl.parse("http://domain.example"), crmCookie);
    }

    /**
     * Sends only the common query set to the notice path. The tag gets the current time in
     * milliseconds appended, so a call at 1234 ms is tagged notice1234 and two calls in different
     * milliseconds never share a tag.
     */
    public static void notice(final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1420, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1420, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/order/notice?";
        String tag = "notice";
        tag += System.currentTimeMillis();
        // maxAge(mNetcacheTime) lets a stored response up to 2 seconds old answer without a
        // network round trip, so two calls one second apart may both receive the first response.
        mOkHttpClient.sendRequest(url, getParams, null, callback, tag, true, new CacheControl.Builder().maxAge(mNetcacheTime, TimeUnit.SECONDS).build());
    }

    public static void shopInit(final JsonDataCallback callback) {
        // Routed through the four-argument sendComJsonMobileUIRequest with noCache, so the common
        // query set is built inside that helper and the body holds only cheat-info fields.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1421, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1421, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        String urlPath = "crm/mobile/shop/shopinitv1?";
        sendComJsonMobileUIRequest(urlPath, postParams, callback, new CacheControl.Builder().noCache().build());
    }

    public static void getShopInfoDetail(String shopMd5, final JsonDataCallback callback) {
        // shopMd5 travels in the query while the body holds only cheat-info fields. The null tag
        // and false go to the client unchanged, together with noCache.
        if (PatchProxy.isSupport(new Object[]{shopMd5, callback}, null, changeQuickRedirect, true, 1422, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopMd5, callback}, null, changeQuickRedirect, true, 1422, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("shopMd5", shopMd5);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getshopinfov1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, null, false, new CacheControl.Builder().noCache().build());

    }

    public static void refreshCshopStatus(final JsonDataCallback callback) {
        // Query-only request with no body set, sent with the four-argument sendRequest, so it
        // carries no tag and no explicit cache control.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1423, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1423, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/geteleconsumerbusinessstatusv1?";
        mOkHttpClient.sendRequest(url, getParams, null, callback);
    }

    public static void getIndividualSupplierShopList(String shopMd5, final JsonDataCallback callback) {
        // Query-only request built like refreshCshopStatus, sending the common query fields to the
        // supplier shop-list path with no tag or cache control.
        if (PatchProxy.isSupport(new Object[]{shopMd5, callback}, null, changeQuickRedirect, true, 1424, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopMd5, callback}, null, changeQuickRedirect, true, 1424, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getindividualsuppliershoplist?";
        mOkHttpClient.sendRequest(url, getParams, null, callback);
    }

    public static void getSupplierInfo(String supplier_id, final JsonDataCallback callback) {
        // The supplier identifier is sent under the query key supplierMd5, not supplier_id; the
        // body carries only cheat-info fields.
        if (PatchProxy.isSupport(new Object[]{supplier_id, callback}, null, changeQuickRedirect, true, 1425, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{supplier_id, callback}, null, changeQuickRedirect, true, 1425, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("supplierMd5", supplier_id);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/supplierinfov1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, null, false, new CacheControl.Builder().noCache().build());
    }

    public static void getNewOrderList(int page, final JsonCallback callback) {
        // page becomes text through String.valueOf, so page 2 is sent as "2" in the query. The
        // request is tagged getNewOrderList and sent with noCache.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1426, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1426, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/neworderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getNewOrderList", true, new CacheControl.Builder().noCache().build());
    }

    public static void getNewOrderListBg(int page, final JsonDataCallback callback) {
        // Same request as getNewOrderList, differing only in the callback type and the tag
        // getNewOrderListBg.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1427, new Class[]{Integer.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1427, new Class[]{Integer.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/neworderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getNewOrderListBg", true, new CacheControl.Builder().noCache().build());
    }

    public static void getNewRemindList(int page, int replied, final JsonCallback callback) {
        // Both replied and page go into the query as text; no body set is built and no cache
        // control is passed.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), new Integer(replied), callback}, null, changeQuickRedirect, true, 1428, new Class[]{Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), new Integer(replied), callback}, null, changeQuickRedirect, true, 1428, new Class[]{Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("replied", String.valueOf(replied));
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getremindorderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, null, callback, "getNewRemindList", true);
    }

    public static void getAbnormalList(String page, JsonCallback callback) {
        // page arrives as a string and goes into the body as given, unlike the int page of most
        // list methods here, which goes into the query. The tag is getNewAbnormalList.
        if (PatchProxy.isSupport(new Object[]{page, callback}, null, changeQuickRedirect, true, 1429, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{page, callback}, null, changeQuickRedirect, true, 1429, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("page", page);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/mobile/order/getexceptionorderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getNewAbnormalList", true);
    }

    public static void getHisOrderList(String start_time, String end_time, int page,
                                       String order_status, String pay_type, String is_asap,
                                       String cancel_reason_status, String keyword,
                                       String orderMd5, JsonCallback callback,
                                       String callbackTag, String includeElemeRefund,
                                       String compensationStatus) {
        // Every filter goes into the query and page_size is fixed at 10; the caller picks the tag.
        // Null filter values are handed to RequestParams.put as they are, with no checks here.
        if (PatchProxy.isSupport(new Object[]{start_time, end_time, new Integer(page), order_status, pay_type, is_asap, cancel_reason_status, keyword, orderMd5, callback, callbackTag, includeElemeRefund, compensationStatus}, null, changeQuickRedirect, true, 1430, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, JsonCallback.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{start_time, end_time, new Integer(page), order_status, pay_type, is_asap, cancel_reason_status, keyword, orderMd5, callback, callbackTag, includeElemeRefund, compensationStatus}, null, changeQuickRedirect, true, 1430, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, JsonCallback.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("start_time", start_time);
        getParams.put("end_time", end_time);
        getParams.put("page", String.valueOf(page));
        getParams.put("order_status", order_status);
        getParams.put("pay_type", pay_type);
        getParams.put("is_asap", is_asap);
        getParams.put("cancel_reason_status", cancel_reason_status);
        getParams.put("keyword", keyword);
        getParams.put("page_size", "10");
        getParams.put("order_md5", orderMd5);
        // The refund-inclusion flag is sent only when it is non-null and compensationStatus is
        // null, while compensation_status is sent whenever it is non-null. So ("1", null) sends
        // the flag, ("1", "2") sends only compensation_status=2, and (null, null) sends neither.
        if (includeElemeRefund != null && compensationStatus == null) {
            getParams.put("include_eleme_refund", includeElemeRefund);
        }
        if (compensationStatus != null) {
            getParams.put("compensation_status", compensationStatus);
        }

        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/orderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, callbackTag, true, new CacheControl.Builder().noCache().build());
    }

    public static void getOldOrderList(String shop_id, String supplier_id, String start_time,
                                       String end_time, int shop_from, int order_status, int page, JsonCallback callback) {
        // The three int filters always go out as decimal text, so an order_status of 0 is sent as
        // "0" rather than dropped. The four-argument sendRequest is used, so no tag or cache
        // control is attached.
        if (PatchProxy.isSupport(new Object[]{shop_id, supplier_id, start_time, end_time, new Integer(shop_from), new Integer(order_status), new Integer(page), callback}, null, changeQuickRedirect, true, 1431, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shop_id, supplier_id, start_time, end_time, new Integer(shop_from), new Integer(order_status), new Integer(page), callback}, null, changeQuickRedirect, true, 1431, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // TextUtils.isEmpty is true for both null and "", so each of these four filters is left
        // out entirely in either case. shop_from, order_status and page are always added.
        if (!TextUtils.isEmpty(shop_id)) {
            getParams.put("shop_id", shop_id);
        }
        if (!TextUtils.isEmpty(supplier_id)) {
            getParams.put("supplier_id", supplier_id);
        }
        if (!TextUtils.isEmpty(start_time)) {
            getParams.put("start_time", start_time);
        }
        if (!TextUtils.isEmpty(end_time)) {
            getParams.put("end_time", end_time);
        }
        getParams.put("shop_from", String.valueOf(shop_from));
        getParams.put("order_status", String.valueOf(order_status));
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getoldorderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback);
    }

    public static void getRefundList(int page, final JsonCallback callback) {
        // page goes into the query as text; the request is tagged getRefundList and sent with
        // noCache.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1432, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1432, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getusercancellistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getRefundList", true, new CacheControl.Builder().noCache().build());
    }

    public static void getCancelList(int page, final JsonCallback callback) {
        // Same shape as getRefundList for the unread-cancel list, tagged getCancelList and sent
        // with noCache.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1433, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1433, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("page", String.valueOf(page));
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getunreadcancelorderlistv1?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, "getCancelList", true, new CacheControl.Builder().noCache().build());
    }

    public static void getShopHealthyStatus(String shop_id, final JsonDataCallback callback) {
        // shop_id goes into the query; there is no body set and no tag.
        if (PatchProxy.isSupport(new Object[]{shop_id, callback}, null, changeQuickRedirect, true, 1434, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shop_id, callback}, null, changeQuickRedirect, true, 1434, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("shop_id", shop_id);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/main/getshophealthystatusv1?";
        mOkHttpClient.sendRequest(url, getParams, null, callback);
    }

    public static void getStoreOperateData(String menuMd5, JsonCallback callback) {
        // menuMd5 goes into the query, the body slot is null, and the request is tagged
        // getStoreOperateData without a cache control.
        if (PatchProxy.isSupport(new Object[]{menuMd5, callback}, null, changeQuickRedirect, true, 1435, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menuMd5, callback}, null, changeQuickRedirect, true, 1435, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("menuMd5", menuMd5);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getmenulistv1?";
        mOkHttpClient.sendRequest(url, getParams, null, callback, "getStoreOperateData", true);
    }

    //订单外送异常补偿信息查询
    public static void getOrderCompensationInfo(String orderId, final JsonDataCallback callback) {
        // order_id goes into the query and no body set is built; the tag is the lowercase path
        // name getordercompensationinfov1.
        if (PatchProxy.isSupport(new Object[]{orderId, callback}, null, changeQuickRedirect, true, 1436, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, callback}, null, changeQuickRedirect, true, 1436, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("order_id", orderId);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getordercompensationinfov1?";
        mOkHttpClient.sendRequest(url, getParams, null, callback, "getordercompensationinfov1", true);
    }

    //订单外送异常补偿申请
    public static void applyOrderCompensation(String orderId, String compensationKey,
                                              String description, String shopId, final JsonDataCallback callback) {
        // Body-only request: null goes in the query slot, so none of the fields that
        // buildComGetParams would supply are added here. The order id, compensation key and
        // description go into the body.
        if (PatchProxy.isSupport(new Object[]{orderId, compensationKey, description, shopId, callback}, null, changeQuickRedirect, true, 1437, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, compensationKey, description, shopId, callback}, null, changeQuickRedirect, true, 1437, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderId);
        postParams.put("compensationkey", compensationKey);
        postParams.put("description", description);
        // Sets the shared shard value, so this call and every later one carry nrshopid=shopId
        // until another call replaces it; passing null stops the header for later calls.
        addShopIdOrLocationToHeaders(shopId);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/applyordercompensationv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "applyOrderCompensation", true);
    }

    //获取当前电子橱窗配置信息
    public static void getCurrShopwindow(String wid, final JsonDataCallback callback) {
        // Body-only request with the window id, like applyOrderCompensation leaving the query slot
        // null.
        if (PatchProxy.isSupport(new Object[]{wid, callback}, null, changeQuickRedirect, true, 1438, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, callback}, null, changeQuickRedirect, true, 1438, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcurrshopwindowv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "getcurrshopwindow", true);
    }

    //电子橱窗展示状态修改
    public static void openOrCloseShopwindow(String display_window_open, final JsonDataCallback callback) {
        // Sends the display flag in the body exactly as the caller gives it; no value check
        // happens here.
        if (PatchProxy.isSupport(new Object[]{display_window_open, callback}, null, changeQuickRedirect, true, 1439, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{display_window_open, callback}, null, changeQuickRedirect, true, 1439, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("display_window_open", display_window_open);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/openandcloseshopwindowv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "openOrCloseShopwindow", true);
    }

    //获取电子橱窗分类
    public static void getShopwindowCatagory(final JsonDataCallback callback) {
        // The body holds only cheat-info fields and the query slot is null.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1440, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1440, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcategorybywidv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "getShopwindowCatagory", true);
    }

    //获取电子橱窗商品列表
    public static void getShopwindowProductByCatid(String cat_ids, final JsonDataCallback callback) {
        // cat_ids is sent as one string in the body, so several category ids have to arrive
        // already joined into that string.
        if (PatchProxy.isSupport(new Object[]{cat_ids, callback}, null, changeQuickRedirect, true, 1441, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cat_ids, callback}, null, changeQuickRedirect, true, 1441, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("cat_ids", cat_ids);
        final String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcommoditybycatidv1?";
        mOkHttpClient.sendRequest(url, null, postParams, callback, "getShopwindowProductByCatid", true);
    }

    /**
     * 功能描述：调用calluserv1接口
     *
     * @param orderId
     * @param dataCallback
     */
    public static void getCalluserv1(String orderId, final JsonDataCallback dataCallback) {
        // Body-only request with order_id; the else branch here has the same effect as the early
        // return used by other guarded methods.
        if (PatchProxy.isSupport(new Object[]{orderId, dataCallback}, null, changeQuickRedirect, true, 1442, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, dataCallback}, null, changeQuickRedirect, true, 1442, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams postParams = buildComPostParams();
            postParams.put("order_id", orderId);
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/calluserv1?";
            mOkHttpClient.sendRequest(baseUrl, null, postParams, dataCallback, "calluserv1", true);
        }
    }


    /**
     * 由upc 名称获取商品数据
     *
     * @param upc_name
     * @param dataCallback
     */
    public static void getShopwindowProductByUPCName(String upc_name, final JsonDataCallback dataCallback) {
        // Body-only request with upc_name, tagged with the method name.
        if (PatchProxy.isSupport(new Object[]{upc_name, dataCallback}, null, changeQuickRedirect, true, 1443, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{upc_name, dataCallback}, null, changeQuickRedirect, true, 1443, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams postParams = buildComPostParams();
            postParams.put("upc_name", upc_name);
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcommoditybyupcnamev1?";
            mOkHttpClient.sendRequest(baseUrl, null, postParams, dataCallback, "getShopwindowProductByUPCName", true);
        }
    }

    /**
     * 获取店铺banner数据
     * @param callback
     */
    public static void getShopBannerData(final JsonCallback callback) {
        // Query-only request with the common fields; the body slot is null.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1444, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1444, new Class[]{JsonCallback.class}, Void.TYPE);
        } else {
            RequestParams getParams = buildComGetParams();
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getshopbannerv1?";
            mOkHttpClient.sendRequest(baseUrl, getParams, null, callback, "getShopBannerData", true);
        }
    }

    /**
     * 搜索获取商品sug（只提交upcStr）
     * @param wid
     * @param upcStr
     * @param currPage
     * @param dataCallback
     */
    public static void getGoodsSugInfos(String wid, String upcStr, int currPage, JsonDataCallback dataCallback) {
        // The class array uses int.class, which is the same Class object as the Integer.TYPE used
        // elsewhere, and currPage is autoboxed into the Object array. The request is tagged
        // getGoodsSugInfos with no cache control.
        if (PatchProxy.isSupport(new Object[]{wid, upcStr, currPage, dataCallback}, null, changeQuickRedirect, true, 1445, new Class[]{String.class, String.class, int.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, upcStr, currPage, dataCallback}, null, changeQuickRedirect, true, 1445, new Class[]{String.class, String.class, int.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams getParams = buildComGetParams();
            RequestParams postParams = buildComPostParams();
            postParams.put("upcStr", upcStr);
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/commodity/na/getsugskuv1?";
            mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback, "getGoodsSugInfos", true);
        }
    }

    /**
     * 商品列表详情（带短时缓存）
     * @param wid
     * @param upcStr
     * @param currPage
     * @param dataCallback
     */
    public static void getGoodsDetailInfos(String wid, String upcStr, int currPage, JsonDataCallback dataCallback) {
        // wid, upcStr and curpage go into the body; curpage is currPage as text, so page 3 is sent
        // as "3".
        if (PatchProxy.isSupport(new Object[]{wid, upcStr, currPage, dataCallback}, null, changeQuickRedirect, true, 1446, new Class[]{String.class, String.class, int.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, upcStr, currPage, dataCallback}, null, changeQuickRedirect, true, 1446, new Class[]{String.class, String.class, int.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams getParams = buildComGetParams();
            RequestParams postParams = buildComPostParams();
            postParams.put("wid", wid);
            postParams.put("upcStr", upcStr);
            postParams.put("curpage", String.valueOf(currPage));
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/commodity/na/getskulistv1?";
            // maxAge lets a stored response up to mNetcacheTime seconds old be reused, so
            // repeating the same query within 2 seconds may be answered from the disk cache.
            mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback, "getGoodsDetailInfos", true,
                    new CacheControl.Builder().maxAge(mNetcacheTime, TimeUnit.SECONDS).build());
        }
    }


    /**
     * 功能描述：菜品搜索sug
     *
     * @param searchKey
     * @param dataCallback
     */
    public static void getDishSugInfos(String searchKey, final JsonDataCallback dataCallback) {
        // Uses the three-argument mobile UI helper, so the request has no tag and no explicit
        // cache control.
        if (PatchProxy.isSupport(new Object[]{searchKey, dataCallback}, null, changeQuickRedirect, true, 1447, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchKey, dataCallback}, null, changeQuickRedirect, true, 1447, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("search_key", searchKey);
        sendComJsonMobileUIRequest("crm/mobile/dish/getsugdishv1?", postParams, dataCallback);
    }

    /**
     * 功能描述：搜索出来的 菜单数据
     *
     * @param searchKey
     * @param currPage
     * @param listener
     */
    public static void getDishMenuInfos(String searchKey, int currPage, final JsonCallback listener) {
        // search_key, curr_page and a fixed page_size of 20 go into the body; the tag is the
        // method name.
        if (PatchProxy.isSupport(new Object[]{searchKey, currPage, listener}, null, changeQuickRedirect, true, 1448, new Class[]{String.class, int.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchKey, currPage, listener}, null, changeQuickRedirect, true, 1448, new Class[]{String.class, int.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("search_key", searchKey);
        postParams.put("curr_page", String.valueOf(currPage));
        postParams.put("page_size", "20");
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/searchdishv1?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "getDishMenuInfos", true);
    }


    /**
     * 功能描述：新建营销弹框数据接口
     *
     * @param dataCallback
     */
    public static void getMarketingNewCreate(final JsonDataCallback dataCallback) {
        // Sends only the common sets to the label-list path. The two-argument
        // getMarketingNewCreate further down posts to a different path despite the shared name.
        if (PatchProxy.isSupport(new Object[]{dataCallback}, null, changeQuickRedirect, true, 1449, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataCallback}, null, changeQuickRedirect, true, 1449, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getmarketinglabellist?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback);
    }


    /**
     * 营销列表页面接口
     *
     * @param activityState
     * @param currPage
     * @param dataCallback
     */
    public static void getMarketingList(String activityState, int currPage, final JsonDataCallback dataCallback) {
        // activity_state and curr_page go into the body with a fixed page_size of 20; the
        // four-argument send attaches no tag.
        if (PatchProxy.isSupport(new Object[]{activityState, currPage, dataCallback}, null, changeQuickRedirect, true, 1450, new Class[]{String.class, int.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityState, currPage, dataCallback}, null, changeQuickRedirect, true, 1450, new Class[]{String.class, int.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_state", activityState);
        postParams.put("curr_page", String.valueOf(currPage));
        postParams.put("page_size", "20");
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getmarketinglist?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback);
    }

    /**
     * 功能描述：营销活动详情页面接口
     *
     * @param activityId
     * @param dataCallback
     */
    public static void getUpcactDetail(String activityId, final JsonDataCallback dataCallback) {
        // activity_id goes into the body and the request goes to the CRM base with no tag.
        if (PatchProxy.isSupport(new Object[]{activityId, dataCallback}, null, changeQuickRedirect, true, 1451, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityId, dataCallback}, null, changeQuickRedirect, true, 1451, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
        } else {
            RequestParams getParams = buildComGetParams();
            RequestParams postParams = buildComPostParams();
            postParams.put("activity_id", activityId);
            String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getupcactdetail?";
            mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback);
        }
    }

    /**
     * 操作营销活动商品
     *
     * @param shopId
     * @param skuId
     * @param activityId
     * @param type
     * @param callback
     */
    public static void updateCactDetail(String shopId, String skuId, String activityId, String type, final NetCallback callback) {
        // Posts to the COMMIT base rather than CRM, with all four identifiers in the body; the tag
        // updateMarketingUpc differs from the method name.
        if (PatchProxy.isSupport(new Object[]{shopId, skuId, activityId, type, callback}, null, changeQuickRedirect, true, 1452, new Class[]{String.class, String.class, String.class, String.class, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopId, skuId, activityId, type, callback}, null, changeQuickRedirect, true, 1452, new Class[]{String.class, String.class, String.class, String.class, NetCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("shop_id", shopId);
        postParams.put("sku_id", skuId);
        postParams.put("activity_id", activityId);
        postParams.put("type", type);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "//marketing/operateupc?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, callback, "updateMarketingUpc", true);
    }

    /**
     * 立即停止接口 （活动立即结束）
     *
     * @param activityId
     * @param callback
     */
    public static void updataStopAhead(String activityId, final NetCallback callback) {
        // One activity id in the body, sent to the COMMIT base and tagged updateStopAhead.
        if (PatchProxy.isSupport(new Object[]{activityId, callback}, null, changeQuickRedirect, true, 1453, new Class[]{String.class, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityId, callback}, null, changeQuickRedirect, true, 1453, new Class[]{String.class, NetCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activityId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "//marketing/offlineupcact?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, callback, "updateStopAhead", true);
    }

    /**
     * 功能描述：已创建营销数据
     *
     * @param activityState
     * @param menuId
     * @param dishActState
     * @param cityId
     * @param shopId
     * @param curPage
     * @param listener
     */
    public static void getMarketingCreated(String activityState, String menuId, String dishActState, String cityId, String shopId, int curPage, JsonCallback listener) {
        // Each of the five string filters is put into the body only when non-empty, so null and ""
        // behave alike. cur_page is always sent, even as "0".
        if (PatchProxy.isSupport(new Object[]{activityState, menuId, dishActState, cityId, shopId, curPage, listener}, null, changeQuickRedirect, true, 1454, new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityState, menuId, dishActState, cityId, shopId, curPage, listener}, null, changeQuickRedirect, true, 1454, new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        if (!TextUtils.isEmpty(activityState)) {
            postParams.put("activity_state", activityState);
        }

        if (!TextUtils.isEmpty(menuId)) {
            postParams.put("menu_id", menuId);
        }

        if (!TextUtils.isEmpty(dishActState)) {
            postParams.put("dish_act_state", dishActState);
        }

        if (!TextUtils.isEmpty(cityId)) {
            postParams.put("city_id", cityId);
        }

        if (!TextUtils.isEmpty(shopId)) {
            postParams.put("shop_id", shopId);
        }
        postParams.put("cur_page", String.valueOf(curPage));
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getmarketingdetaillist?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "getMarketingCreated", true);
    }

    /**
     * 功能描述：筛选条件
     *
     * @param listener
     */
    public static void getMarketingFilter(final JsonCallback listener) {
        // Only the common sets go to the filter-items path, tagged getMarketingFilter.
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 1455, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 1455, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getmarketingitems?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "getMarketingFilter", true);
    }

    /**
     * 功能描述：已结束营销数据
     *
     * @param listener
     */
    public static void getMarketingEnd(final JsonCallback listener) {
        // Only the common sets go to the history-list path, tagged getMarketingEnd.
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 1456, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 1456, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/gethistorymarketinglist?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "getMarketingEnd", true);
    }


    /**
     * 满减建议
     *
     * @param listener
     */
    public static void getManJianSuggest(final JsonCallback listener) {
        // Only the common sets, sent with the four-argument call, so no tag is attached.
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 1457, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 1457, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/createmanjiansuggest?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener);
    }


    /**
     * 异常订单确认转自配送
     *
     * @param order_id
     * @param shopId
     * @param listener
     */
    public static void sendSelf(String order_id, String shopId, final JsonCallback listener) {
        // Sends order_id in the body to the COMMIT base and first sets the shared shard value, so
        // this and every later call carry nrshopid=shopId.
        if (PatchProxy.isSupport(new Object[]{order_id, shopId, listener}, null, changeQuickRedirect, true, 1458, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order_id, shopId, listener}, null, changeQuickRedirect, true, 1458, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", order_id);
        // Set before sendRequest, so the value is already in place by the time the queued call
        // reaches the shard interceptor.
        addShopIdOrLocationToHeaders(shopId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/order/confirmexceptionorderswitchselfv1?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener);
    }

    /**
     * 异常订单，我知道了
     *
     * @param order_id
     * @param shopId
     * @param listener
     */
    public static void exceptionOrderIKnow(String order_id, String shopId, final JsonCallback listener) {
        // Same flow as sendSelf for the exception-acknowledge path: COMMIT base, order_id in the
        // body, shard value set before sending.
        if (PatchProxy.isSupport(new Object[]{order_id, shopId, listener}, null, changeQuickRedirect, true, 1459, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order_id, shopId, listener}, null, changeQuickRedirect, true, 1459, new Class[]{String.class, String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", order_id);
        addShopIdOrLocationToHeaders(shopId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/order/confirmexceptionorderv1?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener);
    }


    /**
     * 功能描述：取消订单，我知道了（标记已读）
     *
     * @param order_id
     * @param shopId
     * @param dataCallback
     */
    public static void cancelOrderIKnow(String order_id, String shopId, final JsonDataCallback dataCallback) {
        // order_id goes into the body for the COMMIT base, with the shard value taken from shopId.
        if (PatchProxy.isSupport(new Object[]{order_id, shopId, dataCallback}, null, changeQuickRedirect, true, 1460, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order_id, shopId, dataCallback}, null, changeQuickRedirect, true, 1460, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", order_id);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/order/readcancelorderv1?";
        // Building the URL first does not matter, since the interceptor reads the value only when
        // the call runs; what counts is that it is set before sendRequest.
        addShopIdOrLocationToHeaders(shopId);
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, dataCallback);
    }

    /**
     * 创建满减
     *
     * @param platform
     * @param start_time
     * @param end_time
     * @param rule_list
     * @param listener
     */
    public static void createManJian(int platform, String start_time, String end_time, String rule_list, final JsonCallback listener) {
        // platform is an int sent as text, so 1 becomes "1"; the two times and the rule list go in
        // as given. Sent to the CRM base, not COMMIT.
        if (PatchProxy.isSupport(new Object[]{new Integer(platform), start_time, end_time, rule_list, listener}, null, changeQuickRedirect, true, 1461, new Class[]{int.class, String.class, String.class, String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(platform), start_time, end_time, rule_list, listener}, null, changeQuickRedirect, true, 1461, new Class[]{int.class, String.class, String.class, String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("platform", String.valueOf(platform));
        postParams.put("start_time", start_time);
        postParams.put("end_time", end_time);
        postParams.put("rule_list", rule_list);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/main/createmanjian?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener);
    }

    /**
     * 下线优惠券
     *
     * @param activityId
     * @param listener
     */
    public static void offlineCoupon(String activityId, JsonCallback listener) {
        // Sent to the COMMIT base with activity_id in the body, tagged offlineCoupon.
        if (PatchProxy.isSupport(new Object[]{activityId, listener}, null, changeQuickRedirect, true, 1462, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityId, listener}, null, changeQuickRedirect, true, 1462, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activityId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/offlinecoupon?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "offlineCoupon", true);
    }

    /**
     * 功能： 取消单品活动
     * 路由：/marketing/mobile/offlinedishact
     *
     * @param dishActId
     * @param listener
     */
    public static void offlinedishAct(String dishActId, JsonCallback listener) {
        // dish_act_id goes into the body; COMMIT base, tagged offlinedishAct.
        if (PatchProxy.isSupport(new Object[]{dishActId, listener}, null, changeQuickRedirect, true, 1463, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishActId, listener}, null, changeQuickRedirect, true, 1463, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_act_id", dishActId);
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/offlinedishact?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "offlinedishAct", true);
    }

    /**
     * 满减 取消活动（method = self）
     *
     * @param activityId
     * @param listener
     */
    public static void offlineManjian(String activityId, JsonCallback listener) {
        // activity_id goes into the body with the fixed method field, sent to the COMMIT base and
        // tagged offlineManjian.
        if (PatchProxy.isSupport(new Object[]{activityId, listener}, null, changeQuickRedirect, true, 1464, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityId, listener}, null, changeQuickRedirect, true, 1464, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activityId);
        postParams.put("method", "self");
        String baseUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/stopmanjian?";
        mOkHttpClient.sendRequest(baseUrl, getParams, postParams, listener, "offlineManjian", true);
    }

	/**
	 * No PatchProxy guard, so a patch cannot replace this method. shop_id and city_id are sent
	 * only when non-empty, qr_size and dish_act_state only when non-zero, and is_history,
	 * activity_type, cur_page and a per_page of 10 always.
	 */
	public static void getCouponList(String cityId, int isHistory, String shopId,
			int actState, int activityType, int qrSize, int curPage,
			JsonCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		if(!TextUtils.isEmpty(shopId)) {
			postParams.put("shop_id", shopId);
		}

		if(!TextUtils.isEmpty(cityId)) {
			postParams.put("city_id", cityId);
		}

		// Zero means not given for both qrSize and actState: qrSize 0 with actState 2 sends
		// dish_act_state=2 and no qr_size.
		if(qrSize != 0) {
			postParams.put("qr_size", String.valueOf(qrSize));
		}

		postParams.put("is_history", String.valueOf(isHistory));
		if(actState != 0) {
			postParams.put("dish_act_state", String.valueOf(actState));
		}
		postParams.put("activity_type", String.valueOf(activityType));
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", "10");
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getcouponlist?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getCouponList", true);
	}

	/**
	 * No patch guard. activityState is sent under the key is_history, not activity_state, and
	 * perPage comes from the caller, unlike the fixed 10 in getCouponList.
	 */
	public static void getdishActList(int activityState, String shopId, String cityId,
			int curPage, int perPage, JsonCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		if(!TextUtils.isEmpty(shopId)) {
			postParams.put("shop_id", shopId);
		}

		if(!TextUtils.isEmpty(cityId)) {
			postParams.put("city_id", cityId);
		}

		postParams.put("is_history", String.valueOf(activityState));
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", String.valueOf(perPage));
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishactlist?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getdishActList", true);
	}

	/**
	 * No patch guard. dish_act_id goes into the body unconditionally; CRM base, tagged
	 * getDishActData.
	 */
	public static void getDishActData(String dishActId, JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishactdata?";
        mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getDishActData", true);
	}

	/**
	 * Each value is put only when non-empty, so calling with both empty sends just the common
	 * fields.
	 */
	public static void getSpecialEventDetail(String status, String dishActId, JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();
		
		if (!TextUtils.isEmpty(dishActId)) {
			postParams.put("dish_act_id", dishActId);
		}

		if (!TextUtils.isEmpty(status)) {
			postParams.put("activity_state", status);
		}

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishactdetail?";
        mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getSpecialEventDetail", true);
	}

	/**
	 * Both fields go into the body and the request goes to the COMMIT base.
	 */
	public static void modifydishActName(String dishActId,
			String dishActName, JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
	    postParams.put("dish_act_name", dishActName);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/updatedishactname?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "modifydishActName", true);
	}

	/**
	 * Same path and fields as cancelSellDish; only the tag differs.
	 */
	public static void stopSellDish(String dishActId, String dishId,
			JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		postParams.put("dish_id", dishId);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/stopdish?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "stopSellDish", true);
	}

	/**
	 * Identical to stopSellDish apart from the tag cancelSellDish.
	 */
	public static void cancelSellDish(String dishActId, String dishId,
			JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		postParams.put("dish_id", dishId);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/stopdish?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "cancelSellDish", true);
	}

	/**
	 * Same path and fields as reSellDish; only the tag differs.
	 */
	public static void recoverSellDish(String dishActId, String dishId,
			JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		postParams.put("dish_id", dishId);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/recoverdish?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "recoverSellDish", true);
	}

	/**
	 * Identical to recoverSellDish; its tag is spelled reSelleDish.
	 */
	public static void reSellDish(String dishActId, String dishId,
			JsonDataCallback requestCallback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("dish_act_id", dishActId);
		postParams.put("dish_id", dishId);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/marketing/mobile/recoverdish?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "reSelleDish", true);
	}

	/**
	 * Only the common sets go to the activity banner path.
	 */
	public static void getActivityBannerList(JsonDataCallback callback) {
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getactivitybannerlist?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getActivityBannerList", true);
	}

	/**
	 * 获取单个品类下的详情
	 */
	public static void getSingleCategory(String categoryId, JsonDataCallback callback) {
		// dish_category_id goes into the body; the request is tagged getSingleCategory.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();
		postParams.put("dish_category_id", categoryId);
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getsinglecategoryv1?";
		// 不使用缓存
		CacheControl cacheControl = new CacheControl.Builder().noCache().build();
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getSingleCategory", true, cacheControl);
	}

	/**
	 * 获取历史状态记录列表
	 * @param beginTime
	 * @param endTime
	 * @param curPage
	 * @param perPage
	 */
	public static void getTradeHisList(long beginTime, long endTime, int curPage, int perPage,
							   JsonCallback callback){
		// Both times are longs sent as decimal text, so they reach the server in whatever unit the
		// caller used; cur_page and per_page follow as text.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("begin_time", String.valueOf(beginTime));
		postParams.put("end_time", String.valueOf(endTime));
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", String.valueOf(perPage));

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/settlement/getstaterecordlistv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getTradeHisList", true);
	}

	/**
	 * 获取历史状态记录详情列表
	 * @param recordId
	 */
	public static void getTradeHisDetailList(String recordId,
										JsonCallback callback){
		// record_id goes into the body for the CRM base.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("record_id", recordId);

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/settlement/getstaterecordv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getTradeHisDetailList", true);
	}

	// 老板派ai获取橱窗
	public static void getShopWindowAI(JsonDataCallback callback){
		// Only the common sets, sent with the four-argument call and no tag.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/displayaishopwindowv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback);
	}

	/**
	 * 获取结算单列表
	 * @param beginTime
	 * @param endTime
	 * @param curPage
	 * @param perPage
	 */
	public static void getTradeStatementList(long beginTime, long endTime, int curPage, int perPage,
									   JsonCallback callback){
		// Same field layout as getTradeHisList, sent to the statement-list path.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("begin_time", String.valueOf(beginTime));
		postParams.put("end_time", String.valueOf(endTime));
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", String.valueOf(perPage));

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/settlement/getstatelistv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getTradeStatementList", true);
	}

	/**
	 * 获取账单详情列表
	 * @param statementId
	 * @param curPage
	 * @param perPage
	 */
	public static void getTradeStatementDetailList(String statementId,int curPage, int perPage,
											 JsonCallback callback){
		// statement_id and the two paging values go into the body.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		postParams.put("statement_id", statementId);
		postParams.put("cur_page", String.valueOf(curPage));
		postParams.put("per_page", String.valueOf(perPage));

		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/settlement/getorderlistv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getTradeStatementDetailList", true);
	}

	/**
	 * 获取评价列表
	 * @param replyStatus
	 * @param commentType
	 * @param pageNum
	 * @param shopId
	 */
	public static void getUserReviewList(String replyStatus, String commentType,
			int pageNum, String shopId, JsonCallback requestCallback) {
		// reply_status is sent on both branches and comment_type only when non-empty. page_count
		// is fixed at 10, and shop_id is put without an emptiness check.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		if(TextUtils.isEmpty(commentType)) {
			postParams.put("reply_status", replyStatus);
		} else {
			postParams.put("reply_status", replyStatus);
			postParams.put("comment_type", commentType);
		}

		postParams.put("page_num", String.valueOf(pageNum));
		postParams.put("page_count", "10");
		postParams.put("shop_id", shopId);

		final String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getcommentlistv1?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, requestCallback, "getUserReviewList", true);
	}

	/**
	 * 获取用户百度评论列表
	 *
	 * @param page_num
	 * @param replystatus 回复状态，作为nonempty传递
	 * @param type        筛选类型
	 */
	public static void getBaiduUserEvalList(String ePoiId, String supplierId, int page_num, int replystatus, int type, JsonDataCallback callback) {

		// shop_id wins when both ids are given, and with both empty neither key is sent.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		if (!TextUtils.isEmpty(ePoiId))
			postParams.put("shop_id", ePoiId);
		else if (!TextUtils.isEmpty(supplierId))
			postParams.put("supplier_id", supplierId);

		postParams.put("page_num", String.valueOf(page_num));
		postParams.put("nonempty", String.valueOf(replystatus));
		// type goes in as text, and the tag getUserReviewList is the same one that
		// getUserReviewList uses.
		postParams.put("type", String.valueOf(type));
		String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getcommentlist?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getUserReviewList", true);
	}

	/**
	 * 获取用户饿了么评论列表
	 *
	 * @param pageNum
	 * @param nonEmpty    为空时不传
	 * @param replyStatus 回复状态
	 * @param userScore   评分等级
	 */
	public static void getEleUserEvalList(String ePoiId, String supplierId, int pageNum, String nonEmpty, int replyStatus
			, int userScore, JsonDataCallback callback) {

		// As in getBaiduUserEvalList, shop_id wins over supplier_id and neither is sent when both
		// are empty.
		RequestParams getParams = buildComGetParams();
		RequestParams postParams = buildComPostParams();

		if (!TextUtils.isEmpty(ePoiId)) {
			postParams.put("shop_id", ePoiId);
		} else if (!TextUtils.isEmpty(supplierId)) {
			postParams.put("supplier_id", supplierId);
		}
		postParams.put("page_num", String.valueOf(pageNum));

		if (!TextUtils.isEmpty(nonEmpty)) {
			postParams.put("nonempty", nonEmpty);
		}

		postParams.put("reply_status", String.valueOf(replyStatus));
		// The score is sent under level. false follows the tag getEleUserReviewList, unlike the
		// true used by most tagged calls here.
		postParams.put("level", String.valueOf(userScore));
		final String requestUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getelecommentlist?";
		mOkHttpClient.sendRequest(requestUrl, getParams, postParams, callback, "getEleUserReviewList", false);
	}

    /**
     * 给用户发送优惠券
     */
    public static void sendComfortCouponRefactor(String wid, String couponAmount, String orderId,
                                                 String commentId, final boolean hasHttpRefactor, String mNrshopid,
                                                 final JsonDataCallback callback) {
        // The boolean goes to PatchProxy as a Byte of 1 or 0 while the class array declares
        // Boolean.TYPE. Inside this method mNrshopid names the parameter, which hides the static
        // field of the same name.
        if (PatchProxy.isSupport(new Object[]{wid, couponAmount, orderId, commentId, new Byte(hasHttpRefactor ? (byte) 1 : (byte) 0), mNrshopid, callback}, null, changeQuickRedirect, true, 1484, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, couponAmount, orderId, commentId, new Byte(hasHttpRefactor ? (byte) 1 : (byte) 0), mNrshopid, callback}, null, changeQuickRedirect, true, 1484, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/crm?qt=sendcoupon";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        postParams.put("coupon_amount", couponAmount);
        postParams.put("order_id", orderId);
        postParams.put("comment_id", commentId);
        // true sends is_ele=1 and false sends is_ele=0.
        String isEle = hasHttpRefactor ? "1" : "0";
        postParams.put("is_ele", isEle);
        // Copies the parameter into the static field, so this and every later call carry that
        // nrshopid header.
        addShopIdOrLocationToHeaders(mNrshopid);
        // The path lacks its "&", so it is appended here, giving the CRM base followed by
        // /crm?qt=sendcoupon&.
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "&";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 发送评论回复信息
     */
    public static void addShopReplyRefactor(String mReleaseId, String mWmOrderId, String replyContent,
                                            String mNrshopid, final boolean hasHttpRefactor, final JsonDataCallback callback) {

        // Same pattern as sendComfortCouponRefactor: the boolean reaches PatchProxy as a Byte, and
        // the parameter mNrshopid hides the static field.
        if (PatchProxy.isSupport(new Object[]{mReleaseId, mWmOrderId, replyContent, mNrshopid, new Byte(hasHttpRefactor ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 1485, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mReleaseId, mWmOrderId, replyContent, mNrshopid, new Byte(hasHttpRefactor ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 1485, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/crm?qt=addshopreply";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("waimai_release_id", mReleaseId);
        postParams.put("comment_id", mWmOrderId);
        postParams.put("content", replyContent);
        String isEle = hasHttpRefactor ? "1" : "0";
        // The flag goes out as a 1 or 0 field and type is fixed to ORDER.
        postParams.put("is_baidu", isEle);
        postParams.put("type", "ORDER");
        addShopIdOrLocationToHeaders(mNrshopid);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "&";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 菜品管理获取分类下菜品列表 -- 调用新的crm接口
     */
    public static void getCommodityList(String wid, String skuName, String upc, String id,
                                        String skuStatus, int mCurrentPage, String catId, final JsonDataCallback callback) {
        // Every filter goes into the body without an emptiness check; perpage is fixed at 10 and
        // curpage is the page as text.
        if (PatchProxy.isSupport(new Object[]{wid, skuName, upc, id, skuStatus, new Integer(mCurrentPage), catId, callback}, null, changeQuickRedirect, true, 1486, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, skuName, upc, id, skuStatus, new Integer(mCurrentPage), catId, callback}, null, changeQuickRedirect, true, 1486, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/commodity/na/getskulistv1";
        String action = "getCommodityList";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        postParams.put("upc_name", skuName);
        postParams.put("upc", upc);
        postParams.put("sku_id", id);
        postParams.put("enabled", skuStatus);
        postParams.put("curpage", String.valueOf(mCurrentPage));
        postParams.put("perpage", "10");
        postParams.put("cat_id", catId);
        // webPara has no query, so "?" is appended here, giving the CRM base followed by
        // /commodity/na/getskulistv1?.
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, action, true);
    }

    /**
     * 获取商品，按前台分类列表
     */
    public static void getCommodityFrontList(String wid, String upcName, String upc, String id,
                                             String enable, int mCurrentPage, String categoryFrontId, final JsonDataCallback callback) {
        // Same layout as getCommodityList, except the category goes under category_id and the path
        // is the front-category list.
        if (PatchProxy.isSupport(new Object[]{wid, upcName, upc, id, enable, new Integer(mCurrentPage), categoryFrontId, callback}, null, changeQuickRedirect, true, 1487, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, upcName, upc, id, enable, new Integer(mCurrentPage), categoryFrontId, callback}, null, changeQuickRedirect, true, 1487, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/commodity/na/getskulistbyfrontcategoryv1";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        postParams.put("upc_name", upcName);
        postParams.put("upc", upc);
        postParams.put("sku_id", id);
        postParams.put("enabled", enable);
        postParams.put("curpage", String.valueOf(mCurrentPage));
        postParams.put("perpage", "10");
        postParams.put("category_id", categoryFrontId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "getCommodityFrontList", true);
    }

    /**
     * 修改是否开启自动接单
     */
    public static void updateAutoAcceptFront(String autoAccept, final
    JsonDataCallback callback) {
        // Unlike its siblings, crm_oncall_type goes into the query set, not the body; the tag is
        // the field name itself.
        if (PatchProxy.isSupport(new Object[]{autoAccept, callback}, null, changeQuickRedirect, true, 1488, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{autoAccept, callback}, null, changeQuickRedirect, true, 1488, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        rps.put("crm_oncall_type", autoAccept);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "crm_oncall_type", true);
    }

    /**
     * The booking flag goes into the body and the request goes to the COMMIT shop update path.
     */
    public static void updateNonBusinessBooking(String Bookingorder, final
    JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{Bookingorder, callback}, null, changeQuickRedirect, true, 1489, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Bookingorder, callback}, null, changeQuickRedirect, true, 1489, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("non_businesshours_booking", Bookingorder);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateNonBusinessBooking", true);
    }

    /**
     * 餐盒费修改
     */
    public static void updateMealFee(String takeoutBoxPrice, final JsonDataCallback
            callback) {
        // takeout_box_price goes into the body; COMMIT base, tagged updateMealFee.
        if (PatchProxy.isSupport(new Object[]{takeoutBoxPrice, callback}, null, changeQuickRedirect, true, 1490, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeoutBoxPrice, callback}, null, changeQuickRedirect, true, 1490, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("takeout_box_price", takeoutBoxPrice);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateMealFee", true);
    }

    /**
     * 非营业时间下单、开发票及餐盒费设置
     */
    @Deprecated
    public static void updateNoInServiceAcceptInvoiceFee(String BusinessPickup, String
            takeoutInvoice, String invoiceFee, String takeoutBoxPrice, final NetCallback
                                                                 callback) {
        // No PatchProxy guard. Sends all four shop settings in one body; the locals isRange and
        // autoupdate only rename the arguments.
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String isRange = takeoutInvoice;
        postParams.put("takeout_invoice", isRange);
        String autoupdate = BusinessPickup;
        postParams.put("non_businesshours_booking", autoupdate);
        postParams.put("takeout_box_price", takeoutBoxPrice);
        postParams.put("takeout_invoice_min_price", invoiceFee);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateNoBusinessOrderInvoicePackageFee", true);
    }

    /**
     * 餐盒费设置
     * 接收开发票订单
     */
    public static void updateNoInServiceAcceptInvoiceFee(String takeoutInvoice,
                                                         String takeoutBoxPrice, final NetCallback callback) {
        // Two-field form of the deprecated method above, with a patch guard and a different tag.
        if (PatchProxy.isSupport(new Object[]{takeoutInvoice, takeoutBoxPrice, callback}, null, changeQuickRedirect, true, 1491, new Class[]{String.class, String.class, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeoutInvoice, takeoutBoxPrice, callback}, null, changeQuickRedirect, true, 1491, new Class[]{String.class, String.class, NetCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String isRange = takeoutInvoice;
        postParams.put("takeout_invoice", isRange);
        postParams.put("takeout_box_price", takeoutBoxPrice);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateInvoicePackageFee", true);
    }

    /**
     * 设置预约取餐
     * 接收非营业时间门店预约下单
     */
    public static void updateBookingOrderSettingIsOpen(boolean isOpen, String isBookingOrder, Callback callback) {
        // The flag picks the key: true writes non_businesshours_booking and false writes the
        // platform-prefixed variant of that name, both with the same value. The callback is a
        // plain OkHttp Callback.
        if (PatchProxy.isSupport(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0), isBookingOrder, callback}, null, changeQuickRedirect, true, 1492, new Class[]{Boolean.TYPE, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0), isBookingOrder, callback}, null, changeQuickRedirect, true, 1492, new Class[]{Boolean.TYPE, String.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        if (isOpen) {
            postParams.put("non_businesshours_booking", isBookingOrder);
        } else {
            postParams.put("baidu_non_businesshours_booking", isBookingOrder);
        }
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 设置预约准备时间
     */
    public static void updateBookingOrderArrangeTime(boolean isMeituanOrder, String arrangeTime, String prepareTime, Callback callback) {
        // When the flag is true only one advance-day field, from prepareTime, is sent and
        // arrangeTime is not read; when false two other fields go out, one from arrangeTime and
        // one from prepareTime.
        if (PatchProxy.isSupport(new Object[]{new Byte(isMeituanOrder ? (byte) 1 : (byte) 0), arrangeTime, prepareTime, callback}, null, changeQuickRedirect, true, 1493, new Class[]{Boolean.TYPE, String.class, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isMeituanOrder ? (byte) 1 : (byte) 0), arrangeTime, prepareTime, callback}, null, changeQuickRedirect, true, 1493, new Class[]{Boolean.TYPE, String.class, String.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        if (isMeituanOrder) {
            postParams.put("ele_advance_order_day", prepareTime);
        } else {
            postParams.put("baidu_advance_need_order_day", arrangeTime);
            postParams.put("baidu_advance_order_day", prepareTime);
        }
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 设置预约取餐单提醒时间和准备时间
     */
    public static void updateBookingOrderNoticeTime(String isMeituanOrder, String noticeTime, String prepareTime, NetCallback callback) {
    }

    /**
     * Sends is_support_card to the COMMIT shop update path; its tag updateMealFee is the same as
     * that of updateMealFee.
     */
    public static void updateSupportHeka(String isRange, final JsonDataCallback
            callback) {
        if (PatchProxy.isSupport(new Object[]{isRange, callback}, null, changeQuickRedirect, true, 1494, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isRange, callback}, null, changeQuickRedirect, true, 1494, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("is_support_card", isRange);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/mobile/shop/updateshopv1?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "updateMealFee", true);
    }

    /**
     * 获取活动列表
     */
    public static void getMarketingNewCreate(String activity_state, String cur_page, final
    JsonDataCallback callback) {
        // Shares its name with the no-argument getMarketingNewCreate but posts paged list fields
        // to the marketing list path; per_page is fixed at 20 and the tag is getCouponSuggest.
        if (PatchProxy.isSupport(new Object[]{activity_state, cur_page, callback}, null, changeQuickRedirect, true, 1495, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity_state, cur_page, callback}, null, changeQuickRedirect, true, 1495, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "//marketing/getmarketinglist";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_state", activity_state);
        postParams.put("cur_page", cur_page);
        postParams.put("per_page", "20");
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "getCouponSuggest", true);
    }

    /**
     * 检查三方平台活动数据
     */
    public static void getMarketingCheck(String type, final JsonDataCallback callback) {
        // activity_type goes into the body; "?" is appended here because webPara carries none.
        if (PatchProxy.isSupport(new Object[]{type, callback}, null, changeQuickRedirect, true, 1496, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, callback}, null, changeQuickRedirect, true, 1496, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/checkplatform";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_type", type);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 优惠券建议（代金券、满减券、自定义代金券）
     */
    public static void getCouponSuggest(final JsonDataCallback callback, int type) {
        // The callback comes first in this signature. The int type goes in as text under
        // activity_type.
        if (PatchProxy.isSupport(new Object[]{callback, new Integer(type)}, null, changeQuickRedirect, true, 1497, new Class[]{JsonDataCallback.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, new Integer(type)}, null, changeQuickRedirect, true, 1497, new Class[]{JsonDataCallback.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/mobile/createcouponsuggest";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_type", String.valueOf(type));
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "getCouponSuggest", true);
    }

    /**
     * 创建代金券/满减券
     */
    public static void createCoupon(CouponCreate amount, final JsonDataCallback callback) {
        // The whole CouponCreate object is serialised by Util.obj2json into one couponinfo field
        // and sent to the COMMIT base.
        if (PatchProxy.isSupport(new Object[]{amount, callback}, null, changeQuickRedirect, true, 1498, new Class[]{CouponCreate.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{amount, callback}, null, changeQuickRedirect, true, 1498, new Class[]{CouponCreate.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/mobile/createcoupon";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("couponinfo", Util.obj2json(amount));
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "createCoupon", true);
    }

    /**
     * activity_id goes to the COMMIT base with the four-argument send.
     */
    public static void stopCoupon(String activity_id, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity_id, callback}, null, changeQuickRedirect, true, 1499, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity_id, callback}, null, changeQuickRedirect, true, 1499, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/offlinecoupon";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activity_id);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * Same body as stopCoupon, sent to the CRM base instead.
     */
    public static void stopManjian(String activity_id, final JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity_id, callback}, null, changeQuickRedirect, true, 1500, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity_id, callback}, null, changeQuickRedirect, true, 1500, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/stopmanjian";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("activity_id", activity_id);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * Android端-用于-创建-优惠券-(单日-总量限制)
     */
    public static void createCoupon(String create_platform, String start_time, String
            end_time, String
                                            limit_amount, String customer_type, String coupon_amount,
                                    String invalid_days, String day_give,
                                    String stock_total, String stock_day, final
                                    JsonDataCallback callback) {
        // Ten string fields; four are renamed for the server as coupon_limit_amount,
        // coupon_invalid_days, coupon_stock_total and coupon_stock_day. Sent to the CRM base.
        if (PatchProxy.isSupport(new Object[]{create_platform, start_time, end_time, limit_amount, customer_type, coupon_amount, invalid_days, day_give, stock_total, stock_day, callback}, null, changeQuickRedirect, true, 1501, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{create_platform, start_time, end_time, limit_amount, customer_type, coupon_amount, invalid_days, day_give, stock_total, stock_day, callback}, null, changeQuickRedirect, true, 1501, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/createcouponpost";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("platform", create_platform);
        postParams.put("start_time", start_time);
        postParams.put("end_time", end_time);
        postParams.put("coupon_limit_amount", limit_amount);
        postParams.put("customer_type", customer_type);
        postParams.put("coupon_amount", coupon_amount);
        postParams.put("coupon_invalid_days", invalid_days);
        postParams.put("day_give", day_give);
        postParams.put("coupon_stock_total", stock_total);
        postParams.put("coupon_stock_day", stock_day);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback);
    }

    /**
     * 获取创建的代金券效果预估
     */
    public static void getCouponEffect(CouponCreate couponinfo, final JsonDataCallback callback) {
        // Same serialisation as createCoupon(CouponCreate) and the same tag createCoupon, but to
        // the effect-prediction path.
        if (PatchProxy.isSupport(new Object[]{couponinfo, callback}, null, changeQuickRedirect, true, 1502, new Class[]{CouponCreate.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponinfo, callback}, null, changeQuickRedirect, true, 1502, new Class[]{CouponCreate.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/mobile/couponeffectprediction";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("couponinfo", Util.obj2json(couponinfo));
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "createCoupon", true);
    }

    /**
     * 特价提交
     *
     * @param crmSpecialOfferCreateParams 创建特价活动的参数实体类
     * @param callback                    回调
     */
    public static void createSpecialEventPublish(SpecialEventCreateParams crmSpecialOfferCreateParams, final JsonDataCallback callback) {
        // The parameter object is serialised by Util.obj2json into one parameters field and posted
        // to the COMMIT base.
        if (PatchProxy.isSupport(new Object[]{crmSpecialOfferCreateParams, callback}, null, changeQuickRedirect, true, 1503, new Class[]{SpecialEventCreateParams.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{crmSpecialOfferCreateParams, callback}, null, changeQuickRedirect, true, 1503, new Class[]{SpecialEventCreateParams.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        String webPara = "/marketing/mobile/createdishactpost";
        RequestParams rps = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("parameters", Util.obj2json(crmSpecialOfferCreateParams));
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + webPara + "?";
        mOkHttpClient.sendRequest(url, rps, postParams, callback, "createSpecialEventPublish", true);
    }

    /**
     * 取得离用户最近的配送站店铺单
     */
    public static void getDeliveryNearShopOrderList(int page, JsonCallback callBack) {
        // page and a fixed page_size of 10 go into the query; the body holds only cheat-info
        // fields.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callBack}, null, changeQuickRedirect, true, 1517, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callBack}, null, changeQuickRedirect, true, 1517, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        getPrams.put("page", String.valueOf(page));
        getPrams.put("page_size", "10");
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getdeliverynearshopremindorderlistv1?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getDeliveryNearShopOrderList", true);
    }


    /**
     * 配送中心点击准备出餐
     */
    public static void deliveryShopReady(String orderID, JsonCallback callBack) {
        // order_id goes into the body; CRM base, tagged deliveryShopReady.
        if (PatchProxy.isSupport(new Object[]{orderID, callBack}, null, changeQuickRedirect, true, 1518, new Class[]{String.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderID, callBack}, null, changeQuickRedirect, true, 1518, new Class[]{String.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("order_id", orderID);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/deliveryshopreadyv1?";
        mOkHttpClient.sendRequest(url, getPrams, postPrams, callBack, "deliveryShopReady", true);
    }

    /**
     * 上报访问日志（带运营商名称）
     */
    public static void uploadYeyingInfo(JsonCallback callBack) {
        // The carrier name from getProviderName goes into the query as operator; it is "" when no
        // SIM operator is known or its prefix is not listed.
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1519, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1519, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        getPrams.put("operator", getProviderName());
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/main/accesslogpost?";
        mOkHttpClient.sendRequest(url, getPrams, postPrams, callBack, "uploadYeyingInfo", true);
    }

    public static void registPushData(String appId, String userId, String channelId, String reserved, String shopId, boolean isSupplier, JsonDataCallback callBack) {
        // The boolean reaches PatchProxy as a Byte. The body then goes through the COMMIT helper,
        // which adds the common query set.
        if (PatchProxy.isSupport(new Object[]{appId, userId, channelId, reserved, shopId, new Byte(isSupplier ? (byte) 1 : 0), callBack}, null, changeQuickRedirect, true, 1520, new Class[]{String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appId, userId, channelId, reserved, shopId, new Byte(isSupplier ? (byte) 1 : 0), callBack}, null, changeQuickRedirect, true, 1520, new Class[]{String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("app_id", appId);
        postPrams.put("user_id", userId);
        postPrams.put("channel_id", channelId);
        postPrams.put("shop_id", shopId);
        // With isSupplier true, ("S1", true) sends shop_id=S1 and supplier_id=S1; with false only
        // shop_id=S1.
        if (isSupplier) {
            postPrams.put("supplier_id", shopId);
        }
        sendComJsonCommitRequest("crm/mobile/main/appbindv1?", postPrams, callBack);
    }

    public static void uploadStatistic(LoginListInfo info, JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{info, callBack}, null, changeQuickRedirect, true, 1521, new Class[]{LoginListInfo.class, JsonDataCallback.class}, Void.TYPE)) {
            // A null info sends nothing and never calls the callback, so no answer arrives for
            // that call.
            PatchProxy.accessDispatch(new Object[]{info, callBack}, null, changeQuickRedirect, true, 1521, new Class[]{LoginListInfo.class, JsonDataCallback.class}, Void.TYPE);
        } else if (info != null) {
            RequestParams postPrams = buildComPostParams();
            postPrams.put("start_time", info.startTime);
            postPrams.put("end_time", info.endTime);
            postPrams.put("printer_driver", info.printDriver);
            // login_detail is whatever JSON LoginListInfo produces for its login list.
            postPrams.put("login_detail", info.getLoginListJson());
            sendComJsonCommitRequest("crm/mobile/common/clientinfov1?", postPrams, callBack);
        }
    }

    public static void uploadSuggestion(String type, String typeSub, String desctext, String imageUrl, String shopPhone, String complainWmName, String complainWmPhone, String appVer, JsonDataCallback callBack) {
        // Eight feedback fields go through the COMMIT helper, each put without an emptiness check.
        if (PatchProxy.isSupport(new Object[]{type, typeSub, desctext, imageUrl, shopPhone, complainWmName, complainWmPhone, appVer, callBack}, null, changeQuickRedirect, true, 1522, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, typeSub, desctext, imageUrl, shopPhone, complainWmName, complainWmPhone, appVer, callBack}, null, changeQuickRedirect, true, 1522, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("type", type);
        postPrams.put("desctext", desctext);
        postPrams.put("imageurl", imageUrl);
        postPrams.put("shop_phone", shopPhone);
        postPrams.put("complain_wm_name", complainWmName);
        postPrams.put("complain_wm_phone", complainWmPhone);
        postPrams.put("app_ver", appVer);
        postPrams.put("type_sub", typeSub);
        sendComJsonCommitRequest("crm/mobile/shop/shopuserfeedbackv1?", postPrams, callBack);
    }

    public static void uploadSuggestion(String type, String desctext, String imageUrl, String shopPhone, JsonDataCallback callBack) {
        // Shorter overload that sends only type, text, image and shop phone to the same feedback
        // path.
        if (PatchProxy.isSupport(new Object[]{type, desctext, imageUrl, shopPhone, callBack}, null, changeQuickRedirect, true, 1523, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, desctext, imageUrl, shopPhone, callBack}, null, changeQuickRedirect, true, 1523, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("type", type);
        postPrams.put("desctext", desctext);
        postPrams.put("imageurl", imageUrl);
        postPrams.put("shop_phone", shopPhone);
        sendComJsonCommitRequest("crm/mobile/shop/shopuserfeedbackv1?", postPrams, callBack);
    }

    /**
     * 创建菜品活动
     */
    public static void getSpecialEventJoinShop(JsonDataCallback callBack) {
        // Only the common sets go to the createdishact path, tagged getSpecialEventJoinShop.
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1504, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1504, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/createdishact?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getSpecialEventJoinShop", true);
    }

    /**
     * 编辑店铺橱窗
     */
    public static void editShopWindow(String wid, String skuList, String windowName, String windowType, JsonDataCallback callBack) {
        // wid, window_name and window_type are always sent.
        if (PatchProxy.isSupport(new Object[]{wid, skuList, windowName, windowType, callBack}, null, changeQuickRedirect, true, 1505, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, skuList, windowName, windowType, callBack}, null, changeQuickRedirect, true, 1505, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("wid", wid);
        // sku_list is left out when null or "", so an empty window carries no sku list key at all.
        if (!TextUtils.isEmpty(skuList)) {
            postPrams.put("sku_list", skuList);
        }
        postPrams.put("window_name", windowName);
        postPrams.put("window_type", windowType);
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/editshopwindowv1?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "editShopWindow", true);
    }

    /**
     * 获取运营配置的页面分类和分类下的商品SKU或菜品
     */
    public static void getChoosingCommodityCategory(JsonCallback callBack) {
        // Only the common sets, tagged getChoosingCommodityCategory.
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1506, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1506, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishorskucategory?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getChoosingCommodityCategory", true);
    }

    /**
     * 获取分类下的菜品列表或SKU列表
     */
    public static void getDishesOrSkuList(String categoryId, int curPage, JsonCallback callBack) {
        // cur_page and category_id go into the query, not the body.
        if (PatchProxy.isSupport(new Object[]{categoryId, new Integer(curPage), callBack}, null, changeQuickRedirect, true, 1507, new Class[]{String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryId, new Integer(curPage), callBack}, null, changeQuickRedirect, true, 1507, new Class[]{String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        getPrams.put("cur_page", String.valueOf(curPage));
        getPrams.put("category_id", categoryId);
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getdishorskulist?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getDishesOrSkuList", true);
    }

    /**
     * 搜索菜品或SKU
     */
    public static void searchDishesOrSku(String searchKey, int curPage, JsonCallback callBack) {
        // Same layout as getDishesOrSkuList with search_key; its tag is spelled searchDishedOrSku.
        if (PatchProxy.isSupport(new Object[]{searchKey, new Integer(curPage), callBack}, null, changeQuickRedirect, true, 1508, new Class[]{String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchKey, new Integer(curPage), callBack}, null, changeQuickRedirect, true, 1508, new Class[]{String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        getPrams.put("cur_page", String.valueOf(curPage));
        getPrams.put("search_key", searchKey);
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/searchdishorsku?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "searchDishedOrSku", true);
    }

    /**
     * 获取单个菜品
     *
     * @param dishId   菜品/SKU的id
     * @param shopIds  这道菜适合在哪些店出现
     */
    public static void getSelectable(String dishId, String shopIds, JsonDataCallback callBack) {
        // dish_id and shop_ids go into the query; shop_ids is one string, so several ids arrive
        // already joined.
        if (PatchProxy.isSupport(new Object[]{dishId, shopIds, callBack}, null, changeQuickRedirect, true, 1509, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, shopIds, callBack}, null, changeQuickRedirect, true, 1509, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        getPrams.put("dish_id", dishId);
        getPrams.put("shop_ids", shopIds);
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getonedish?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getSelectable", true);
    }

    /**
     * 获取活动中可选择的店铺列表
     */
    public static void getCityShopList(JsonDataCallback callBack) {
        // Only the common sets, tagged getCityShopList.
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1510, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1510, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getcityshoplist?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getCityShopList", true);
    }

    /**
     * Sends business=shoplist in the query to the supplier shop-list path and reuses the tag
     * getCityShopList.
     */
    public static void getSupplierShoplist(JsonDataCallback callBack) {
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1511, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1511, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        getPrams.put("business", "shoplist");
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/supplier/getindividualsuppliershoplist?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getCityShopList", true);
    }

    /**
     * 上传菜品图片
     */
    public static void uploadImageDish(File file, JsonCallback callBack) {
        // The File object itself is put into the body set; sent to the COMMIT base on a path that
        // already holds qt.
        if (PatchProxy.isSupport(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1512, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1512, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("file", file);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm?qt=upload&";
        mOkHttpClient.sendRequest(url, getPrams, postPrams, callBack);
    }

    /**
     * 上传图片
     *
     * @param flag 为0时不带请求标记发送，否则以其值作为请求标记
     */
    public static void commenUploadImage(File file, int flag, JsonCallback callBack) {
        // The file goes out with ele=1 and water_print=1 to the COMMIT upload path.
        if (PatchProxy.isSupport(new Object[]{file, new Integer(flag), callBack}, null, changeQuickRedirect, true, 1513, new Class[]{File.class, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, new Integer(flag), callBack}, null, changeQuickRedirect, true, 1513, new Class[]{File.class, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("file", file);
        postPrams.put("ele", "1");
        postPrams.put("water_print", "1");
        String mUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm/uploadpic?";
        // A flag of 5, for example, sends with the tag "5" and true, while 0 uses the
        // four-argument form with no tag.
        if (flag == 0) {
            mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack);
        } else {
            mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, String.valueOf(flag), true);
        }
    }

    /**
     * 报名资质图片
     */
    public static void appealUploadPic(File file, JsonCallback callBack) {
        // The file goes into the body; COMMIT base, four-argument send.
        if (PatchProxy.isSupport(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1514, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1514, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("file", file);
        String mUrl = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "//crm/uploadpicfuss?";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack);
    }

    /**
     * 上传图片商品图
     */
    public static void uploadImageCommodity(File file, JsonCallback callBack) {
        // The file goes into the body; sent to the COMMIT base on a path that already holds qt and
        // __c.
        if (PatchProxy.isSupport(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1515, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callBack}, null, changeQuickRedirect, true, 1515, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        postPrams.put("file", file);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/crm?qt=uploadpic&__c=commodity&";
        mOkHttpClient.sendRequest(url, getPrams, postPrams, callBack);
    }

    public static void getRandomUpc(JsonDataCallback callBack) {
        // Only the common sets, CRM base, tagged getRandomUpc.
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1516, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1516, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams getPrams = buildComGetParams();
        RequestParams postPrams = buildComPostParams();
        String mUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=getrandomupc&__c=commodity&";
        mOkHttpClient.sendRequest(mUrl, getPrams, postPrams, callBack, "getRandomUpc", true);
    }

    public static void orderNotice(JsonDataCallback callBack) {
        // Builds the body set inline and passes it to the mobile UI helper, which adds the query
        // set.
        if (PatchProxy.isSupport(new Object[]{callBack}, null, changeQuickRedirect, true, 1524, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBack}, null, changeQuickRedirect, true, 1524, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        sendComJsonMobileUIRequest("crm/mobile/main/ordernoticev1?", buildComPostParams(), callBack);
    }

    public static void setDeliveryReview(String orderid, String shopId, String score, String content, String choice, JsonDataCallback callBack) {
        // All five review fields go through the COMMIT helper; orderid is written without an
        // underscore.
        if (PatchProxy.isSupport(new Object[]{orderid, shopId, score, content, choice, callBack}, null, changeQuickRedirect, true, 1525, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderid, shopId, score, content, choice, callBack}, null, changeQuickRedirect, true, 1525, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("orderid", orderid);
        postPrams.put("shop_id", shopId);
        postPrams.put("score", score);
        postPrams.put("content", content);
        postPrams.put("choice", choice);
        sendComJsonCommitRequest("crm/mobile/shop/setdeliveryreviewv1?", postPrams, callBack);
    }

    /**
     * 获取配送单评价列表
     */
    public static void getDeliveryReviewList(int page, JsonDataCallback callBack) {
        // page as text and a fixed pagesize of 10, through the mobile UI helper.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callBack}, null, changeQuickRedirect, true, 1526, new Class[]{Integer.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callBack}, null, changeQuickRedirect, true, 1526, new Class[]{Integer.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("page", String.valueOf(page));
        postPrams.put("pagesize", "10");
        sendComJsonMobileUIRequest("crm/mobile/shop/getdeliveryreviewlistv1?", postPrams, callBack);
    }

    /**
     * 店铺评价回复
     */
    public static void addShopReply(String commentId, String releaseId, String content, JsonDataCallback callBack) {
        // comment_id, waimai_release_id and content go through the COMMIT helper.
        if (PatchProxy.isSupport(new Object[]{commentId, releaseId, content, callBack}, null, changeQuickRedirect, true, 1527, new Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId, releaseId, content, callBack}, null, changeQuickRedirect, true, 1527, new Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = buildComPostParams();
        postPrams.put("comment_id", commentId);
        postPrams.put("waimai_release_id", releaseId);
        postPrams.put("content", content);
        sendComJsonCommitRequest("crm/mobile/shop/addshopreplyv1?", postPrams, callBack);
    }

    /**
     * 发送安抚券
     *
     * @param shopId       门店id，为空时改用供应商id
     * @param supplierId
     * @param wid
     * @param commentId
     * @param couponAmount
     * @param orderId
     * @param callback
     */
    public static void sendComfortCoupon(String shopId, String supplierId, String wid, String commentId,
                                         String couponAmount, String orderId, JsonDataCallback callback) {
        // shop_id wins when both ids are non-empty, and with both empty neither is sent. The other
        // four fields always go out, and false follows the tag.
        if (PatchProxy.isSupport(new Object[]{shopId, supplierId, wid, commentId, couponAmount, orderId, callback}, null, changeQuickRedirect, true, 1528, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopId, supplierId, wid, commentId, couponAmount, orderId, callback}, null, changeQuickRedirect, true, 1528, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComGetParams();
        RequestParams pParams = buildComPostParams();

        if (!TextUtils.isEmpty(shopId)) {
            pParams.put("shop_id", shopId);
        } else if (!TextUtils.isEmpty(supplierId)) {
            pParams.put("supplier_id", supplierId);
        }
        pParams.put("wid", wid);
        pParams.put("comment_id", commentId);
        pParams.put("coupon_amount", couponAmount);
        pParams.put("order_id", orderId);

        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/sendcomfortcouponv1?";
        mOkHttpClient.sendRequest(url, params, pParams, callback, "sendComfortCoupon", false);
    }

    /**
     * 更新评论置顶状态
     *
     * @param wid
     * @param commentId
     * @param status
     * @param callback
     */
    public static void updateCommentTopStatus(String wid, String commentId, String status, JsonDataCallback callback) {
        // wid, comment_id and status go into the body; CRM base, tagged updateCommentTopStatus.
        if (PatchProxy.isSupport(new Object[]{wid, commentId, status, callback}, null, changeQuickRedirect, true, 1529, new Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wid, commentId, status, callback}, null, changeQuickRedirect, true, 1529, new Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComGetParams();
        RequestParams pParams = buildComPostParams();

        pParams.put("wid", wid);
        pParams.put("comment_id", commentId);
        pParams.put("status", status);

        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/updatecommenttopstatusv1?";
        mOkHttpClient.sendRequest(url, params, pParams, callback, "updateCommentTopStatus", true);
    }

    /**
     * 获取订单详情数据
     *
     * @param orderId
     * @param page_from
     * @param callback
     */
    public static void getOrderDetail(String orderId, String page_from, JsonDataCallback callback) {
        // The body holds only cheat-info fields, order_id and, when non-empty, page_from; the
        // mobile UI helper adds the query set.
        if (PatchProxy.isSupport(new Object[]{orderId, page_from, callback}, null, changeQuickRedirect, true, 1530, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, page_from, callback}, null, changeQuickRedirect, true, 1530, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        if (!TextUtils.isEmpty(page_from)) {
            params.put("page_from", page_from);
        }

        sendComJsonMobileUIRequest("crm/mobile/order/orderinfov1?", params, callback);
    }

    /**
     * 确认接单
     *
     * @param orderId
     * @param shopIdOrLocation
     * @param autoConfirm
     * @param callback
     */
    public static void confirmOrder(String orderId, String shopIdOrLocation,
                                    boolean autoConfirm, JsonDataCallback callback) {
        // auto_confirm_order=2 is added only for an automatic confirmation, so a manual confirm
        // sends order_id alone.
        if (PatchProxy.isSupport(new Object[]{orderId, shopIdOrLocation, new Byte(autoConfirm ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 1531, new Class[]{String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopIdOrLocation, new Byte(autoConfirm ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 1531, new Class[]{String.class, String.class, Boolean.TYPE, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        // 自动接单
        if (autoConfirm) {
            params.put("auto_confirm_order", "2");
        }

        // Sets the shared shard value before the COMMIT helper sends, so nrshopid reflects
        // shopIdOrLocation for this and later calls.
        addShopIdOrLocationToHeaders(shopIdOrLocation);
        sendComJsonCommitRequest("crm/mobile/order/confirmorderv1?", params, callback);
    }

    /**
     * 上报订单日志
     *
     * @param description
     * @param callback
     */
    public static void reportOrderLog(String description, JsonDataCallback callback) {
        // Query-only: my_description joins the common query set and nothing goes into a body.
        if (PatchProxy.isSupport(new Object[]{description, callback}, null, changeQuickRedirect, true, 1532, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{description, callback}, null, changeQuickRedirect, true, 1532, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComGetParams();

        params.put("my_description", description);

        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/orderlog?";
        mOkHttpClient.sendRequest(url, params, null, callback);
    }

    /**
     * 拒绝接单
     *
     * @param orderId               商户订单号
     * @param shopIdOrLocation
     * @param cancelReasonStatus
     * @param externalReason
     * @param cancel_reason_explain
     * @param callback
     */
    public static void refuseOrder(String orderId, String shopIdOrLocation,
                                   String cancelReasonStatus, String externalReason, String cancel_reason_explain, JsonDataCallback callback) {
        // All three reason fields are put without an emptiness check, then the shard value is set
        // and the COMMIT helper sends.
        if (PatchProxy.isSupport(new Object[]{orderId, shopIdOrLocation, cancelReasonStatus, externalReason, cancel_reason_explain, callback}, null, changeQuickRedirect, true, 1533, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopIdOrLocation, cancelReasonStatus, externalReason, cancel_reason_explain, callback}, null, changeQuickRedirect, true, 1533, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);

        params.put("external_reason", externalReason);
        params.put("cancel_reason_explain", cancel_reason_explain);
        params.put("cancel_reason_status", cancelReasonStatus);
        addShopIdOrLocationToHeaders(shopIdOrLocation);

        sendComJsonCommitRequest("crm/mobile/order/refuseorderv1?", params, callback);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param shopIdOrLocation
     * @param cancelReason
     * @param cancelReasonExplain
     * @param cancelReasonStatus
     * @param callback
     */
    public static void cancelOrder(String orderId, String shopIdOrLocation,
                                   String cancelReason, String cancelReasonExplain, String cancelReasonStatus, JsonDataCallback callback) {
        // Same flow as refuseOrder, with cancel_reason in place of external_reason.
        if (PatchProxy.isSupport(new Object[]{orderId, shopIdOrLocation, cancelReason, cancelReasonExplain, cancelReasonStatus, callback}, null, changeQuickRedirect, true, 1534, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopIdOrLocation, cancelReason, cancelReasonExplain, cancelReasonStatus, callback}, null, changeQuickRedirect, true, 1534, new Class[]{String.class, String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        params.put("cancel_reason", cancelReason);
        params.put("cancel_reason_explain", cancelReasonExplain);
        params.put("cancel_reason_status", cancelReasonStatus);
        addShopIdOrLocationToHeaders(shopIdOrLocation);

        sendComJsonCommitRequest("crm/mobile/order/cancelorderv1?", params, callback);
    }

    /**
     * 取消订单日志
     *
     * @param orderId
     * @param path
     * @param callback
     */
    public static void cancelOrderLog(String orderId, String path, JsonDataCallback callback) {
        // operator is the logged-in user name from LoginManager and operation is fixed to cancel.
        // This goes to data/orderlog on the COMMIT base, while reportOrderLog sends to the same
        // path on the CRM base.
        if (PatchProxy.isSupport(new Object[]{orderId, path, callback}, null, changeQuickRedirect, true, 1535, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, path, callback}, null, changeQuickRedirect, true, 1535, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        params.put("operation", "cancel");
        params.put("operator", LoginManager.getInstance().getUserName());
        params.put("path", path);

        sendComJsonCommitRequest("data/orderlog?", params, callback);
    }

    /**
     * 催单回复接口
     *
     * @param orderId
     * @param shopIdOrLocation
     * @param replyType
     * @param replyMsg
     * @param callback
     */
    public static void replyRemind(String orderId, String shopIdOrLocation,
                                   String replyType, String replyMsg, JsonDataCallback callback) {
        // reply_type and reply_msg go into the body; the shard value is set before the COMMIT
        // helper sends.
        if (PatchProxy.isSupport(new Object[]{orderId, shopIdOrLocation, replyType, replyMsg, callback}, null, changeQuickRedirect, true, 1536, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopIdOrLocation, replyType, replyMsg, callback}, null, changeQuickRedirect, true, 1536, new Class[]{String.class, String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        params.put("reply_type", replyType);
        params.put("reply_msg", replyMsg);
        addShopIdOrLocationToHeaders(shopIdOrLocation);
        sendComJsonCommitRequest("crm/mobile/order/remindreplyv1?", params, callback);
    }

    /**
     * 获取CPC列表
     *
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void getCpcList(int pageNum, int pageSize, NetCallback callback) {
        // business=cpc separates this call from getSupplierShoplist, which uses the same path with
        // business=shoplist; here the fields are in the body.
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNum), new Integer(pageSize), callback}, null, changeQuickRedirect, true, 1537, new Class[]{Integer.TYPE, Integer.TYPE, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNum), new Integer(pageSize), callback}, null, changeQuickRedirect, true, 1537, new Class[]{Integer.TYPE, Integer.TYPE, NetCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComGetParams();
        RequestParams pParams = buildComPostParams();

        pParams.put("business", "cpc");
        pParams.put("page_num", String.valueOf(pageNum));
        pParams.put("page_size", String.valueOf(pageSize));

        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/supplier/getindividualsuppliershoplist?";
        mOkHttpClient.sendRequest(url, params, pParams, callback);
    }

    /**
     * 设置明档送餐状态
     *
     * @param orderId
     * @param callback
     */
    public static void sendMeal(String orderId, JsonDataCallback callback) {
        // dishes_status is fixed to 1, so this method can set only that one state.
        if (PatchProxy.isSupport(new Object[]{orderId, callback}, null, changeQuickRedirect, true, 1538, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, callback}, null, changeQuickRedirect, true, 1538, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("order_id", orderId);
        params.put("dishes_status", "1");

        sendComJsonCommitRequest("crm/mobile/order/setdishstatusv1?", params, callback);
    }

    /**
     * 商户上传状态
     *
     * @param status
     * @param callback
     */
    public static void uploadShopInfoStatus(String status, JsonDataCallback callback) {
        // The status string goes through the COMMIT helper as given.
        if (PatchProxy.isSupport(new Object[]{status, callback}, null, changeQuickRedirect, true, 1539, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status, callback}, null, changeQuickRedirect, true, 1539, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();

        params.put("status", status);

        sendComJsonCommitRequest("crm/mobile/shop/modifyshopstatusv1?", params, callback);
    }


    /**
     * 商户营业时间开始、结束时间
     *
     * @param takeout_dispatch_time
     * @param takeout_open_time
     * @param callback
     */
    public static void updateShopBusinessTime(String takeout_dispatch_time,
                                              String takeout_open_time, JsonDataCallback callback) {
        // Both times go through the mobile UI helper to the shop update path on the CRM base, the
        // same path that several other methods reach on the COMMIT base.
        if (PatchProxy.isSupport(new Object[]{takeout_dispatch_time, takeout_open_time, callback}, null, changeQuickRedirect, true, 1540, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_dispatch_time, takeout_open_time, callback}, null, changeQuickRedirect, true, 1540, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams pParams = buildComPostParams();

        pParams.put("takeout_dispatch_time", takeout_dispatch_time);
        pParams.put("takeout_open_time", takeout_open_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 商户接单时间
     *
     * @param takeout_open_time
     * @param callback
     */
    public static void updateAcceptOrderTime(String takeout_open_time,
                                             JsonDataCallback callback) {
        // One field, takeout_open_time, on the CRM shop update path.
        if (PatchProxy.isSupport(new Object[]{takeout_open_time, callback}, null, changeQuickRedirect, true, 1541, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_open_time, callback}, null, changeQuickRedirect, true, 1541, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("takeout_open_time", takeout_open_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 百度配送
     *
     * @param takeout_dispatch_time
     * @param callback
     */
    public static void updateBaiduSendTime(String takeout_dispatch_time,
                                           JsonDataCallback callback) {
        // One field, takeout_dispatch_time, on the CRM shop update path.
        if (PatchProxy.isSupport(new Object[]{takeout_dispatch_time, callback}, null, changeQuickRedirect, true, 1542, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_dispatch_time, callback}, null, changeQuickRedirect, true, 1542, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("takeout_dispatch_time", takeout_dispatch_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 接单时间和配送时间
     *
     * @param takeout_open_time
     * @param takeout_dispatch_time
     * @param callback
     */
    public static void updateShopOrderTime(String takeout_open_time,
                                           String takeout_dispatch_time, JsonDataCallback callback) {
        // Same two fields as updateShopBusinessTime in the opposite argument order, so callers
        // must follow the order of this signature.
        if (PatchProxy.isSupport(new Object[]{takeout_open_time, takeout_dispatch_time, callback}, null, changeQuickRedirect, true, 1543, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_open_time, takeout_dispatch_time, callback}, null, changeQuickRedirect, true, 1543, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("takeout_open_time", takeout_open_time);
        pParams.put("takeout_dispatch_time", takeout_dispatch_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 预订提前天数
     *
     * @param advance_need_orderday
     * @param advance_orderday
     * @param callback
     */
    public static void updateBookDay(String advance_need_orderday,
                                     String advance_orderday, JsonDataCallback callback) {
        // Both day counts are sent as given.
        if (PatchProxy.isSupport(new Object[]{advance_need_orderday, advance_orderday, callback}, null, changeQuickRedirect, true, 1544, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{advance_need_orderday, advance_orderday, callback}, null, changeQuickRedirect, true, 1544, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("advance_need_orderday", advance_need_orderday);
        pParams.put("advance_orderday", advance_orderday);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 预订提前时间
     *
     * @param advance_order_time
     * @param callback
     */
    public static void updateShopBusinessAdvanceTime(String advance_order_time,
                                                     JsonDataCallback callback) {
        // advance_order_time alone.
        if (PatchProxy.isSupport(new Object[]{advance_order_time, callback}, null, changeQuickRedirect, true, 1545, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{advance_order_time, callback}, null, changeQuickRedirect, true, 1545, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("advance_order_time", advance_order_time);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 商户配送联系方式
     *
     * @param takeout_phone
     * @param callback
     */
    public static void updateShopBusinessPhoneTime(String takeout_phone,
                                                   JsonDataCallback callback) {
        // takeout_phone alone.
        if (PatchProxy.isSupport(new Object[]{takeout_phone, callback}, null, changeQuickRedirect, true, 1546, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_phone, callback}, null, changeQuickRedirect, true, 1546, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("takeout_phone", takeout_phone);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 中心控制电话
     *
     * @param ivrPhone
     * @param callback
     */
    public static void updateShopBusinessIvrPhone(String ivrPhone,
                                                  JsonDataCallback callback) {
        // ivr_phone alone.
        if (PatchProxy.isSupport(new Object[]{ivrPhone, callback}, null, changeQuickRedirect, true, 1547, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ivrPhone, callback}, null, changeQuickRedirect, true, 1547, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("ivr_phone", ivrPhone);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 是否自动接单
     *
     * @param auto_confirm_order
     * @param callback
     */
    public static void updateIsAutoreceive(String auto_confirm_order, JsonDataCallback callback) {
        // auto_confirm_order alone, on the CRM base; confirmOrder sends the same key with value 2
        // per order.
        if (PatchProxy.isSupport(new Object[]{auto_confirm_order, callback}, null, changeQuickRedirect, true, 1548, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{auto_confirm_order, callback}, null, changeQuickRedirect, true, 1548, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();
        pParams.put("auto_confirm_order", auto_confirm_order);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 商户电话
     *
     * @param takeoutAlternatePhone
     * @param callback
     */
    public static void updateShopPhone(String takeoutAlternatePhone,
                                       JsonDataCallback callback) {
        // takeout_alternate_phone alone.
        if (PatchProxy.isSupport(new Object[]{takeoutAlternatePhone, callback}, null, changeQuickRedirect, true, 1549, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeoutAlternatePhone, callback}, null, changeQuickRedirect, true, 1549, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams pParams = buildComPostParams();

        pParams.put("takeout_alternate_phone", takeoutAlternatePhone);

        sendComJsonMobileUIRequest("crm/mobile/shop/updateshopv1?", pParams, callback);
    }

    /**
     * 结算中心，获取账户信息
     *
     * @param callback
     */
    public static void getAccountInfo(JsonDataCallback callback) {
        // Only cheat-info fields in the body; the helper adds the query set.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1550, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1550, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest("crm/mobile/settlement/getaccountinfov1?", params, callback);
    }

    /**
     * 获取门店公告
     *
     * @param callback
     */
    public static void getShopNotice(JsonDataCallback callback) {
        // Same pattern as getAccountInfo, for the shop announcement path.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1551, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1551, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest("crm/mobile/announcement/shopannouncementv1?", params, callback);
    }

    /**
     * 获取门店介绍
     *
     * @param callback
     */
    public static void getShopDescribe(JsonDataCallback callback) {
        // Same pattern, for the introduction path.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1552, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1552, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest("crm/getintroduction?", params, callback);
    }

    /**
     * 获得供应商公告
     *
     * @param callback
     */
    public static void getShopNoticeSupplier(JsonDataCallback callback) {
        // Same pattern, for the supplier announcement path.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1553, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1553, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest("crm/mobile/announcement/supplierannouncementv1?", params, callback);
    }

    /**
     * 保存门店公告
     *
     * @param content
     * @param callback
     */
    public static void saveShopNotice(String content, JsonDataCallback callback) {
        // content goes through the COMMIT helper to the save path.
        if (PatchProxy.isSupport(new Object[]{content, callback}, null, changeQuickRedirect, true, 1554, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, callback}, null, changeQuickRedirect, true, 1554, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        params.put("content", content);
        sendComJsonCommitRequest("crm/mobile/announcement/saveshopannouncementv1?", params, callback);
    }

    /**
     * 保存门店介绍
     *
     * @param content
     * @param callback
     */
    public static void saveShopDescribe(String content, JsonDataCallback callback) {
        // content goes through the COMMIT helper to the introduction edit path.
        if (PatchProxy.isSupport(new Object[]{content, callback}, null, changeQuickRedirect, true, 1555, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, callback}, null, changeQuickRedirect, true, 1555, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComPostParams();
        params.put("content", content);
        sendComJsonCommitRequest("crm/editintroduction?", params, callback);
    }

    /**
     * Supplier counterpart of saveShopNotice with the same single content field.
     */
    public static void saveShopNoticeSupplier(String content, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{content, callback}, null, changeQuickRedirect, true, 1556, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, callback}, null, changeQuickRedirect, true, 1556, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("content", content);
        sendComJsonCommitRequest("crm/mobile/announcement/savesupplierannouncementv1?", postParams, callback);
    }

    /**
     * A null dish sends no post_data at all; a non-null one is serialised whole into that single
     * field.
     */
    public static void uploadDish(Dish dish, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dish, callback}, null, changeQuickRedirect, true, 1557, new Class[]{Dish.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dish, callback}, null, changeQuickRedirect, true, 1557, new Class[]{Dish.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        if (dish != null) {
            postParams.put("post_data", Util.obj2json(dish));
        }
        sendComJsonCommitRequest("crm/mobile/dish/addsingledishpostv1?", postParams, callback);
    }

    /**
     * Same handling as uploadDish, sent to the update path.
     */
    public static void updateDish(Dish dish, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dish, callback}, null, changeQuickRedirect, true, 1558, new Class[]{Dish.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dish, callback}, null, changeQuickRedirect, true, 1558, new Class[]{Dish.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        if (dish != null) {
            postParams.put("post_data", Util.obj2json(dish));
        }
        sendComJsonCommitRequest("crm/mobile/dish/updatesingledishpostv1?", postParams, callback);
    }

    /**
     * dish_id goes into the body; CRM base, tagged getDish.
     */
    public static void getDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1559, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1559, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_id", dishId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getsingledishv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getDish", true);
    }

    /**
     * The category name goes under name.
     */
    public static void addDishCategory(String categoryName, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{categoryName, callback}, null, changeQuickRedirect, true, 1560, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryName, callback}, null, changeQuickRedirect, true, 1560, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("name", categoryName);
        sendComJsonCommitRequest("crm/mobile/dish/adddishcategoryv1?", postParams, callback);
    }

    /**
     * Both common sets to the all-categories path, tagged getDishCategory with true.
     */
    public static void getDishCategory(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1561, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1561, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        RequestParams params = buildComGetParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getalldishcategorywithnumv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getDishCategory", true);
    }

    /**
     * Same request as getDishCategory, but tagged getDishHomeCategory and passing false instead of
     * true.
     */
    public static void getDishCategoryNoCancel(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1562, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1562, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        RequestParams params = buildComGetParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getalldishcategorywithnumv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getDishHomeCategory", false);
    }

    /**
     * dish_category_id and the new name go through the COMMIT helper.
     */
    public static void renameDishCategory(String categoryId, String name, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{categoryId, name, callback}, null, changeQuickRedirect, true, 1563, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryId, name, callback}, null, changeQuickRedirect, true, 1563, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_category_id", categoryId);
        postParams.put("name", name);
        sendComJsonCommitRequest("crm/mobile/dish/updatedishcategoryv1?", postParams, callback);
    }

    /**
     * The first argument is sent under the key id and the category under dish_category_id.
     */
    public static void delDishCategory(String shop_id, String deleteRestApiItemId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shop_id, deleteRestApiItemId, callback}, null, changeQuickRedirect, true, 1564, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shop_id, deleteRestApiItemId, callback}, null, changeQuickRedirect, true, 1564, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("id", shop_id);
        postParams.put("dish_category_id", deleteRestApiItemId);
        sendComJsonCommitRequest("crm/mobile/dish/deletedishcategoryv1?", postParams, callback);
    }

    /**
     * The whole order arrives as one string under ranks.
     */
    public static void sortDishCategory(String sort, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{sort, callback}, null, changeQuickRedirect, true, 1565, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sort, callback}, null, changeQuickRedirect, true, 1565, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("ranks", sort);
        sendComJsonCommitRequest("crm/mobile/dish/rankdishcategoryv1?", postParams, callback);
    }

    /**
     * One id is sent under the plural key dish_ids.
     */
    public static void offShelfDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1566, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1566, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_ids", dishId);
        sendComJsonCommitRequest("crm/mobile/dish/dishoffshelfv1?", postParams, callback);
    }

    /**
     * Same as offShelfDish, for the on-shelf path.
     */
    public static void onShelfDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1567, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1567, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_ids", dishId);
        sendComJsonCommitRequest("crm/mobile/dish/dishonshelfv1?", postParams, callback);
    }

    /**
     * Uses the singular dish_id, unlike the shelf methods.
     */
    public static void pauseDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1568, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1568, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_id", dishId);
        sendComJsonCommitRequest("crm/mobile/dish/selloutv1?", postParams, callback);
    }

    /**
     * Same field as pauseDish, for the recover path.
     */
    public static void startDish(String dishId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1569, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId, callback}, null, changeQuickRedirect, true, 1569, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_id", dishId);
        sendComJsonCommitRequest("crm/mobile/dish/recoverleftnumv1?", postParams, callback);
    }

    /**
     * The first argument goes under id and the dish under dish_id.
     */
    public static void delSingleDish(String shop_id, String deleteRestApiItemId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{shop_id, deleteRestApiItemId, callback}, null, changeQuickRedirect, true, 1570, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shop_id, deleteRestApiItemId, callback}, null, changeQuickRedirect, true, 1570, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("id", shop_id);
        postParams.put("dish_id", deleteRestApiItemId);
        sendComJsonCommitRequest("crm/mobile/dish/deletesingledishv1?", postParams, callback);
    }

    public static void batchsetStock(List<String> dishIds, String number, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishIds, number, callback}, null, changeQuickRedirect, true, 1571, new Class[]{List.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishIds, number, callback}, null, changeQuickRedirect, true, 1571, new Class[]{List.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        // Gson writes the list as a JSON array, so ["1","2"] is sent as one text field; a null
        // list becomes the text null.
        postParams.put("dish_ids", new Gson().toJson(dishIds));
        postParams.put("number", number);
        sendComJsonCommitRequest("crm/mobile/dish/batchsetstockv1?", postParams, callback);
    }

    /**
     * Same JSON array form as batchsetStock, without a number field.
     */
    public static void batchDeleteDish(List<String> dishIds, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{dishIds, callback}, null, changeQuickRedirect, true, 1572, new Class[]{List.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishIds, callback}, null, changeQuickRedirect, true, 1572, new Class[]{List.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("dish_ids", new Gson().toJson(dishIds));
        sendComJsonCommitRequest("crm/mobile/dish/batchdeletedishv1?", postParams, callback);
    }

    /**
     * sourceId goes under id and the order string under ranks.
     */
    public static void sortDishMenuCategory(String sourceId, String sort, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{sourceId, sort, callback}, null, changeQuickRedirect, true, 1573, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sourceId, sort, callback}, null, changeQuickRedirect, true, 1573, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        postParams.put("id", sourceId);
        postParams.put("ranks", sort);
        sendComJsonCommitRequest("crm/mobile/dish/rankdishv1?", postParams, callback);
    }

    /**
     * Only cheat-info fields, through the mobile UI helper.
     */
    public static void getGrade(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1574, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1574, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        sendComJsonMobileUIRequest("crm/mobile/shop/gradev1?", postParams, callback);
    }

    /**
     * Both common sets go to the CRM base, tagged checkShopNotice.
     */
    public static void checkShopNotice(JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1575, new Class[]{JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1575, new Class[]{JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/checkshopnoticev1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "checkShopNotice", true);
    }

    /**
     * The three paging and level fields go into the query as text.
     */
    public static void getMessageCategoryList(int pageNo, int pageSize, int level, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNo), new Integer(pageSize), new Integer(level), callback}, null, changeQuickRedirect, true, 1576, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNo), new Integer(pageSize), new Integer(level), callback}, null, changeQuickRedirect, true, 1576, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("level", String.valueOf(level));
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/main/getshopnotice?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getMessageCategoryList", true);
    }

    /**
     * Same request as getMessageCategoryList; only the tag differs.
     */
    public static void getMessageInfoList(int pageNo, int pageSize, int level, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNo), new Integer(pageSize), new Integer(level), callback}, null, changeQuickRedirect, true, 1577, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNo), new Integer(pageSize), new Integer(level), callback}, null, changeQuickRedirect, true, 1577, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("level", String.valueOf(level));
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/main/getshopnotice?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getMessageInfoList", true);
    }

    /**
     * Only the common sets, tagged setMsgOneKeyReaded.
     */
    public static void setMsgOneKeyReaded(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1578, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1578, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/main/shopmessageallread?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "setMsgOneKeyReaded", true);
    }

    /**
     * Sent with noCache; the tag getMerchantPartRefundDealedList is the same one that method uses.
     */
    public static void getZiPeiSongDealtList(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1579, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1579, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getswitchselforderlistv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getMerchantPartRefundDealedList", true, new CacheControl.Builder().noCache().build());
    }

    /**
     * page goes into the query; sent with noCache.
     */
    public static void getPartRefundList(int page, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1580, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1580, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        params.put("page", String.valueOf(page));
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getshopcrmpartrefundlistv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getPartRefundList", true, new CacheControl.Builder().noCache().build());
    }

    /**
     * type=lastweek with request_side=0; getUserPartRefundDealedList sends request_side=1 to the
     * same path.
     */
    public static void getMerchantPartRefundDealedList(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1581, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1581, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        params.put("type", "lastweek");
        params.put("request_side", "0");
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getshopcrmpartrefundlistv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback, "getMerchantPartRefundDealedList", true, new CacheControl.Builder().noCache().build());
    }

    /**
     * Same query as the merchant list apart from request_side=1, sent without a tag or cache
     * control.
     */
    public static void getUserPartRefundDealedList(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1582, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1582, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        params.put("type", "lastweek");
        params.put("request_side", "1");
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/getshopcrmpartrefundlistv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback);
    }

    /**
     * order_id goes into the body; the shard value is set and the CRM base used.
     */
    public static void shoppackfinish(String orderId, String shopId, JsonDataCallback callback) {
        if (PatchProxy.isSupport(new Object[]{orderId, shopId, callback}, null, changeQuickRedirect, true, 1583, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, shopId, callback}, null, changeQuickRedirect, true, 1583, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams params = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderId);
        addShopIdOrLocationToHeaders(shopId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/order/shoppackfinishv1?";
        mOkHttpClient.sendRequest(url, params, postParams, callback);
    }

    /**
     * 商家部分退款拒绝
     */
    public static void partRefundRefuse(String orderId, String refuseReason, JsonDataCallback callback){
        // No PatchProxy guard. refuse_reason is left out only for null; an empty string is still
        // sent.
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderId);
        if(refuseReason != null){
            postParams.put("refuse_reason", refuseReason);
        }
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/main/partrefundrefuse?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback);
    }

    /**
     * 商家部分退款同意
     */
    public static void partRefundAccept(String orderId, JsonDataCallback callback){
        // order_id alone, on the CRM base.
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/main/partrefundagree?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback);
    }

    /**
     * 部分退款预览
     */
    public static void partRefundPreview(String orderId, String wmId, List<PartRefundProductNew> refundProducts, JsonCallback callback){
        // is_confirm=0 marks this as the preview; partRefundSubmit sends the same fields with 1.
        // The product list is serialised whole by Util.obj2json.
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("is_confirm", "0");
        postParams.put("order_id", orderId);
        postParams.put("refund_products", Util.obj2json(refundProducts));
        addShopIdOrLocationToHeaders(wmId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/partrefundsubmit?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback, "partRefundPreview", true);
    }

    /**
     * 部分退款提交
     */
    public static void partRefundSubmit(String orderId, String wmId, List<PartRefundProductNew> refundProducts, JsonCallback callback){
        // Identical to partRefundPreview apart from is_confirm=1 and the tag.
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("is_confirm", "1");
        postParams.put("order_id", orderId);
        postParams.put("refund_products", Util.obj2json(refundProducts));
        addShopIdOrLocationToHeaders(wmId);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/partrefundsubmit?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback, "partRefundSubmit", true);
    }

    /**
     * 爆款商品列表
     */
    public static void displayHotSaleGoods(String interval, String shopFrom,String shopId, String saleNum, String saleMoney, String goodCommentPercent, String curPage,
                                           String pageNum, JsonCallback callback) {
        // interval, page and page_size always go into the query; the five other filters only when
        // non-empty.
        RequestParams requestParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        requestParams.put("interval", interval);
        if (!TextUtils.isEmpty(shopFrom)) {
            requestParams.put("shop_from", shopFrom);
        }
        if (!TextUtils.isEmpty(shopId)) {
            requestParams.put("shop_id", shopId);
        }
        if (!TextUtils.isEmpty(saleNum)) {
            requestParams.put("sale_num", saleNum);
        }
        if (!TextUtils.isEmpty(saleMoney)) {
            requestParams.put("sale_money", saleMoney);
        }
        if (!TextUtils.isEmpty(goodCommentPercent)) {
            requestParams.put("good_comment_percent", goodCommentPercent);
        }
        requestParams.put("page", curPage);
        requestParams.put("page_size", pageNum);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/marketing/displayhotsalegoods?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback);
    }

    /**
     * 骑手信息列表
     */
    public static void getRiderInfoList(int curPage, JsonDataCallback callback) {
        // No patch guard; cur_page as text through the mobile UI helper.
        RequestParams postParams = buildComPostParams();
        postParams.put("cur_page", String.valueOf(curPage));
        sendComJsonMobileUIRequest("crmmobileui/ranger/v1/deliverylist?", postParams, callback);
    }

    /**
     * 启用骑手
     */
    public static void enableDelivery(String deliveryId, JsonDataCallback callback) {
        // delivery_id goes through the COMMIT helper.
        RequestParams postParams = buildComPostParams();
        postParams.put("delivery_id", deliveryId);
        sendComJsonCommitRequest("crmmobileui/ranger/v1/enabledelivery?", postParams, callback);
    }

    /**
     * 停用骑手
     */
    public static void disableDelivery(String deliveryId, JsonDataCallback callback) {
        // Same field as enableDelivery, for the disable path.
        RequestParams postParams = buildComPostParams();
        postParams.put("delivery_id", deliveryId);
        sendComJsonCommitRequest("crmmobileui/ranger/v1/disabledelivery?", postParams, callback);
    }

     /**
     * 添加骑手
     */
    public static void addDelivery(String deliveryPhone, String shopId, JsonDataCallback callback) {
        // delivery_phone and shop_id go through the COMMIT helper.
        RequestParams postParams = buildComPostParams();
        postParams.put("delivery_phone", deliveryPhone);
        postParams.put("shop_id", shopId);
        sendComJsonCommitRequest("crmmobileui/ranger/v1/adddelivery?", postParams, callback);
    }

    /**
     * 订单配送历史列表
     */
    public static void getDeliveryOrderList(String orderId, String deliveryId, String date, int curPage, JsonDataCallback callback) {
        // The first argument is sent under shop_id, and the date string as given.
        RequestParams postParams = buildComPostParams();
        postParams.put("shop_id", orderId);
        postParams.put("delivery_id", deliveryId);
        postParams.put("date", date);
        postParams.put("cur_page", String.valueOf(curPage));
        sendComJsonMobileUIRequest("crmmobileui/ranger/v1/deliveryhisorderlist?", postParams, callback);
    }


    /**
     * 上架商品
     */
    public static void shelfOnCommodity(String wmProductId, String upcId, JsonDataCallback callback) {
        // wid and sku_id go through the COMMIT helper.
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wmProductId);
        postParams.put("sku_id", upcId);
        sendComJsonCommitRequest("commodity/na/enableskuv1?", postParams, callback);
    }

    /**
     * 下架商品
     */
    public static void shelfOffCommodity(String wmProductId, String upcId, JsonDataCallback callback) {
        // Same fields as shelfOnCommodity, for the disable path.
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wmProductId);
        postParams.put("sku_id", upcId);
        sendComJsonCommitRequest("commodity/na/disableskuv1?", postParams, callback);
    }

    /**
     * 获取品牌信息
     */
    public static void getSugBrand(String query, JsonDataCallback callback) {
        // The query text goes under keyword.
        RequestParams postParams = buildComPostParams();
        postParams.put("keyword", query);
        sendComJsonMobileUIRequest("commodity/na/getsugbrandv1?", postParams, callback);
    }

    /**
     * 查询商家类目
     */
    public static void getCommodityFrontCatListByWid(String wmId, JsonDataCallback callback) {
        // wid goes to the front-category path.
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wmId);
        sendComJsonMobileUIRequest("commodity/na/getfrontcategoryv1?", postParams, callback);
    }

    /**
     * 查询商家类目(后台类目)
     */
    public static void getCommodityCatListByWid(String wid, JsonDataCallback callback) {
        // wid goes to the back-category path.
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        sendComJsonMobileUIRequest("commodity/na/getcategorylistbywidv1?", postParams, callback);
    }

    /**
     * 批量查询类目
     */
    public static void getCommodityCatList(String parent_id, String tree_flag, JsonDataCallback callback) {
        // tree_flag is sent under depth.
        RequestParams postParams = buildComPostParams();
        postParams.put("parent_id", parent_id);
        postParams.put("depth", tree_flag);
        sendComJsonMobileUIRequest("commodity/na/getcategorylistv1?", postParams, callback);
    }

    /**
     * 查询类目所有属性
     */
    public static void getCommodityAttrList(String cat_id, JsonDataCallback callback) {
        // enabled is fixed to 1.
        RequestParams postParams = buildComPostParams();
        postParams.put("cat_id", cat_id);
        postParams.put("enabled", "1");
        sendComJsonMobileUIRequest("commodity/na/getpropertylistv1?", postParams, callback);
    }

    /**
     * 通过UPC码,查询商品详情.
     */
    public static void getCommodityByUpc(String strUPCID, JsonDataCallback callback) {
        // upc_id alone.
        RequestParams postParams = buildComPostParams();
        postParams.put("upc_id", strUPCID);
        sendComJsonMobileUIRequest("commodity/na/getupcbyidv1?", postParams, callback);
    }

    /**
     * 查询商品信息.
     */
    public static void getCommodity(String wid, String skuId, JsonDataCallback callback) {
        // wid and sku_id.
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", wid);
        postParams.put("sku_id", skuId);
        sendComJsonMobileUIRequest("commodity/na/getskuv1?", postParams, callback);
    }

    /**
     * 添加商品
     */
    public static void addCommodity(Commodity c, JsonDataCallback callback) {
        // The Commodity is serialised whole into parameters and sent through the COMMIT helper.
        RequestParams postParams = buildComPostParams();
        postParams.put("parameters", Util.obj2json(c));
        sendComJsonCommitRequest("commodity/na/addskupostv1?", postParams, callback);
    }

    /**
     * 更新商品
     */
    public static void updateCommodity(Commodity c, JsonDataCallback callback) {
        // Same serialisation, sent to the update path.
        RequestParams postParams = buildComPostParams();
        postParams.put("parameters", Util.obj2json(c));
        sendComJsonCommitRequest("commodity/na/updateskupostv1?", postParams, callback);
    }

    /**
     * 校验商品信息
     */
    public static void checkUpc(String strWID, String strUPCIDS, JsonDataCallback callback) {
        // The id list string goes under upc as given.
        RequestParams postParams = buildComPostParams();
        postParams.put("wid", strWID);
        postParams.put("upc", strUPCIDS);
        sendComJsonMobileUIRequest("commodity/na/checkupcv1?", postParams, callback);
    }

    /**
     * 同意取消订单
     */
    public static void orderRefundApply(OrderInfo$OrderBasic orderBasic, JsonDataCallback callback) {
        // orderBasic must be non-null since its fields are read directly. order_status_apply and
        // batch are added only when non-null, and waimai_release_id becomes the shared shard
        // value.
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderBasic.order_id);
        if (orderBasic.order_status_apply != null) {
            postParams.put("order_status_apply", orderBasic.order_status_apply);
        }
        if (orderBasic.batch != null) {
            postParams.put("batch", orderBasic.batch);
        }
        addShopIdOrLocationToHeaders(orderBasic.waimai_release_id);
        sendComJsonCommitRequest("crm/mobile/order/agreecancelorderv1?", postParams, callback);
    }

    /**
     * 商家部分退单同意接口
     */
    public static void agreeUerPartRefund(OrderInfo$OrderBasic orderBasic, JsonDataCallback callback) {
        // Only order_id goes into the body; waimai_release_id sets the shard value before the
        // COMMIT helper sends.
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", orderBasic.order_id);
        addShopIdOrLocationToHeaders(orderBasic.waimai_release_id);
        sendComJsonCommitRequest("crm/mobile/order/userpartrefundagreev1?", postParams, callback);
    }

    /**
     * 用户部分退款拒绝
     */
    public static void userPartRefundRefuse(OrderInfo$OrderBasic orderBasic, String reason, String reasonCode, JsonDataCallback callback){
        // Sent to the CRM base with both common sets; the reason code and text are put without
        // checks.
        RequestParams postParams = buildComPostParams();
        RequestParams requestParams = buildComGetParams();
        postParams.put("order_id", orderBasic.order_id);
        postParams.put("refuse_reason_code", reasonCode);
        postParams.put("refuse_reason", reason);
        addShopIdOrLocationToHeaders(orderBasic.waimai_release_id);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv()
                + "/crm/mobile/order/userpartrefundrefusev1?";
        mOkHttpClient.sendRequest(url, requestParams, postParams, callback);
    }

    /**
     * 拒单退单确认
     */
    public static void orderRefundRefuse(OrderInfo$OrderBasic order, String refuseContent, String refuseReasonCode, JsonDataCallback callback) {
        // order_from is the order's field as text; order_status_apply and batch are optional as in
        // orderRefundApply, and the request goes to the CRM base.
        if (PatchProxy.isSupport(new Object[]{order, refuseContent, refuseReasonCode, callback}, null, changeQuickRedirect, true, 1609, new Class[]{OrderInfo$OrderBasic.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, refuseContent, refuseReasonCode, callback}, null, changeQuickRedirect, true, 1609, new Class[]{OrderInfo$OrderBasic.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }

        RequestParams params = buildComPostParams();
        RequestParams mGetParams = buildComGetParams();

        params.put("order_id", order.order_id);
        params.put("refuse_reason_code", refuseReasonCode);
        params.put("refuse_reason", refuseContent);
        params.put("order_from", String.valueOf(order.order_from));

        if (order.order_status_apply != null) {
            params.put("order_status_apply", order.order_status_apply);
        }

        if (order.batch != null) {
            params.put("batch", order.batch);
        }

        addShopIdOrLocationToHeaders(order.waimai_release_id);
        String mCrmUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() +
                "/crm/mobile/order/refusecancelorderv1?";
        mOkHttpClient.sendRequest(mCrmUrl, mGetParams, params, callback);
    }

    /**
     * 签约主体确认
     */
    public static void sendContractConfirm( JsonDataCallback callback) {
        // Only cheat-info fields, through the COMMIT helper.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1610, new java.lang.Class[]{ JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1610, new java.lang.Class[]{ JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/settlement/confirmchangesubjectv1?";
        RequestParams params = buildComPostParams();
        sendComJsonCommitRequest(uri, params, callback);
    }

    /**
     * 获取众包已经取消的订单列表
     */
    public static void getZhongBaoCancelList(String isNeedDetail,JsonCallback callback) {
        // is_need_detail is sent as given through the mobile UI helper.
        if (PatchProxy.isSupport(new Object[]{isNeedDetail,callback }, null, changeQuickRedirect, true, 1611, new java.lang.Class[]{String.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{isNeedDetail,callback }, null, changeQuickRedirect, true, 1611, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/order/getzhongbaocancelorderlistv1?";
        RequestParams params = buildComPostParams();
        params.put("is_need_detail", isNeedDetail);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取 Feed 列表
     */
    public static void getFeedList(String md5, JsonDataCallback callback) {
        // Uses the four-argument mobile UI helper so the feed is fetched with noCache.
        if (PatchProxy.isSupport(new Object[]{md5,callback }, null, changeQuickRedirect, true, 1612, new java.lang.Class[]{String.class,JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{md5,callback }, null, changeQuickRedirect, true, 1612, new java.lang.Class[]{String.class,JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/getfeedlistnewv1?";
        RequestParams params = buildComPostParams();
        params.put("feed_md5", md5);
        sendComJsonMobileUIRequest(uri, params, callback, new CacheControl.Builder().noCache().build());
    }

    /**
     * 设置/取消置顶消息
     */
    public static void setFeedTop(String feedId, String operation, JsonDataCallback callback) {
        // feed_stat_id and operation are sent as given.
        if (PatchProxy.isSupport(new Object[]{feedId, operation,callback }, null, changeQuickRedirect, true, 1613, new java.lang.Class[]{String.class, String.class,JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{feedId, operation,callback }, null, changeQuickRedirect, true, 1613, new java.lang.Class[]{String.class, String.class,JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/setfeedtopv1?";
        RequestParams params = buildComPostParams();
        params.put("feed_stat_id", feedId);
        params.put("operation", operation);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 设置/取消消息踩
     */
    public static void setFeedDislike(String feedId, String operation, JsonDataCallback callback) {
        // Same fields as setFeedTop, for the dislike path.
        if (PatchProxy.isSupport(new Object[]{feedId, operation,callback }, null, changeQuickRedirect, true, 1614, new java.lang.Class[]{String.class, String.class,JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{feedId, operation,callback }, null, changeQuickRedirect, true, 1614, new java.lang.Class[]{String.class, String.class,JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/setfeeddislikev1?";
        RequestParams params = buildComPostParams();
        params.put("feed_stat_id", feedId);
        params.put("operation", operation);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取抢顾客方案
     */
    public static void getGuestSeekPlan(JsonDataCallback callback) {
        // The path already holds qt and ends in "&", so the helper yields the CRM base followed by
        // /marketing?qt=guestseekplan&.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1615, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1615, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=guestseekplan&";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取抢顾客效果数据
     */
    public static void getGuestSeekReport(JsonDataCallback callback) {
        // Same qt-style path form as getGuestSeekPlan.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1616, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1616, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=guestseekreport&";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 抢顾客可选推广品类及上限
     */
    public static void getGuestSeekCouponInfo(JsonDataCallback callback) {
        // Same qt-style path form, with no extra fields.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1617, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1617, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=sendcoupon&";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 抢顾客发放优惠券
     */
    public static void sendGuestSeekCoupon(String couponName, String amount, String useLimit, String sendNum, String validDays, String validStart, String validEnd, String isMutex, String isAllShop, String shopList, JsonCallback callback) {
        // All ten coupon fields go into the body without emptiness checks.
        if (PatchProxy.isSupport(new Object[]{couponName, amount, useLimit, sendNum, validDays, validStart, validEnd, isMutex, isAllShop, shopList,callback }, null, changeQuickRedirect, true, 1618, new java.lang.Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{couponName, amount, useLimit, sendNum, validDays, validStart, validEnd, isMutex, isAllShop, shopList,callback }, null, changeQuickRedirect, true, 1618, new java.lang.Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=sendcouponpost&";
        RequestParams params = buildComPostParams();
        params.put("coupon_name", couponName);
        params.put("coupon_amount", amount);
        params.put("coupon_use_limit", useLimit);
        params.put("coupon_send_num", sendNum);
        params.put("coupon_valid_days", validDays);
        params.put("coupon_valid_start", validStart);
        params.put("coupon_valid_end", validEnd);
        params.put("is_mutex", isMutex);
        params.put("is_all_shop", isAllShop);
        params.put("shop_list", shopList);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 抢顾客券发放人数
     */
    public static void getGuestSeekCustomernum(String isAllShop, String shopList, JsonCallback callback) {
        // is_all_shop and shop_list are sent as given.
        if (PatchProxy.isSupport(new Object[]{isAllShop, shopList,callback }, null, changeQuickRedirect, true, 1619, new java.lang.Class[]{String.class, String.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{isAllShop, shopList,callback }, null, changeQuickRedirect, true, 1619, new java.lang.Class[]{String.class, String.class,JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=guestseekcustomernum&";
        RequestParams params = buildComPostParams();
        params.put("is_all_shop", isAllShop);
        params.put("shop_list", shopList);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 抢顾客反馈
     */
    public static void sendGuestSeekFeedBack(String type, JsonCallback callback) {
        // type alone.
        if (PatchProxy.isSupport(new Object[]{type,callback }, null, changeQuickRedirect, true, 1620, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{type,callback }, null, changeQuickRedirect, true, 1620, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=guestseekfeedback&";
        RequestParams params = buildComPostParams();
        params.put("type", type);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void getSupplierGuest() {
    }

    /**
     * 获取配送范围
     */
    public static void getScopeList(JsonCallback callback) {
        // Only cheat-info fields to the region list path.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1621, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1621, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/getdeliverregionv1?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 删除配送范围
     */
    public static void deleteScope(String id, JsonCallback callback) {
        // The region id goes under deliver_region_id.
        if (PatchProxy.isSupport(new Object[]{id,callback }, null, changeQuickRedirect, true, 1622, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{id,callback }, null, changeQuickRedirect, true, 1622, new java.lang.Class[]{String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/deletedeliverregionv1?";
        RequestParams params = buildComPostParams();
        params.put("deliver_region_id", id);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取自助入驻信息
     */
    public static void getSelfCheckinFeed(JsonCallback callback) {
        // Only cheat-info fields through the mobile UI helper.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1623, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1623, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/getselfcheckinfeed?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void sendOpenShop(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1624, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1624, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/selfonlineshop?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void sendCheckShopInfo(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1625, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1625, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/getselfcheckinshopinfo?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    public static void getMessageNoticeDetail(JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1626, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1626, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/getshopmessagenoticelist?";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * Seven fields go into the body; only type and strategyType are renamed for the server.
     */
    public static void sendMessageNoticeFeedBack(String type, String strategyType, String close, String left, String right, String middle, String subcontent, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{type, strategyType, close, left, right, middle, subcontent,callback }, null, changeQuickRedirect, true, 1627, new java.lang.Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{type, strategyType, close, left, right, middle, subcontent,callback }, null, changeQuickRedirect, true, 1627, new java.lang.Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/messagedialoguestatistic?";
        RequestParams params = buildComPostParams();
        params.put("message_type", type);
        params.put("message_strategy_type", strategyType);
        params.put("close", close);
        params.put("left", left);
        params.put("right", right);
        params.put("middle", middle);
        params.put("subcontent", subcontent);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 修改配送范围
     */
    public static void updateScope(DeliveryRegion.Distribution delivery, JsonCallback callback) {
        // expect_deliver_regions is serialised by Util.obj2json while the other fields go in as
        // they are; delivery must be non-null.
        if (PatchProxy.isSupport(new Object[]{delivery,callback }, null, changeQuickRedirect, true, 1628, new java.lang.Class[]{DeliveryRegion.Distribution.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{delivery,callback }, null, changeQuickRedirect, true, 1628, new java.lang.Class[]{DeliveryRegion.Distribution.class,JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/updatedeliverregionv1?";
        RequestParams params = buildComPostParams();
        params.put("deliver_region_id", delivery.deliver_region_id);
        params.put("name", delivery.name);
        params.put("expect_deliver_regions", Util.obj2json(delivery.expect_deliver_regions));
        params.put("takeout_cost", delivery.takeout_cost);
        params.put("takeout_average_time", delivery.takeout_average_time);
        params.put("takeout_buy_x_free", delivery.takeout_buy_x_free);
        params.put("takeout_start_price", delivery.takeout_start_price);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 添加配送范围
     */
    public static void addScope(DeliveryRegion.Distribution delivery, JsonCallback callback) {
        // Same field set as updateScope, including deliver_region_id, sent to the add path.
        if (PatchProxy.isSupport(new Object[]{delivery,callback }, null, changeQuickRedirect, true, 1629, new java.lang.Class[]{DeliveryRegion.Distribution.class,JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{delivery,callback }, null, changeQuickRedirect, true, 1629, new java.lang.Class[]{DeliveryRegion.Distribution.class,JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "crm/mobile/shop/adddeliverregionv1?";
        RequestParams params = buildComPostParams();
        params.put("deliver_region_id", delivery.deliver_region_id);
        params.put("name", delivery.name);
        params.put("expect_deliver_regions", Util.obj2json(delivery.expect_deliver_regions));
        params.put("takeout_cost", delivery.takeout_cost);
        params.put("takeout_average_time", delivery.takeout_average_time);
        params.put("takeout_buy_x_free", delivery.takeout_buy_x_free);
        params.put("takeout_start_price", delivery.takeout_start_price);
        sendComJsonMobileUIRequest(uri, params, callback);
    }

    /**
     * 获取营销分析
     */
    public static void getMarketingAnalysis(JsonCallback callback) {
        // A qt-style path through the mobile UI helper, with no extra fields.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1630, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1630, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        final String uri = "marketing?qt=getmktanalysis&";
        RequestParams params = buildComPostParams();
        sendComJsonMobileUIRequest(uri, params, callback);
    }


    public static void getShareInfo(JsonCallback callback) {
        // Here params is the query set and mGetParams, despite its name, is the body set.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1631, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1631, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        RequestParams params = buildComGetParams();
        RequestParams mGetParams = buildComPostParams();
        String mCrmUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() +
                "/crm/mobile/shop/getshareinfov1?";
        mOkHttpClient.sendRequest(mCrmUrl, params, mGetParams, callback, "getShareInfo", true);
    }

    /**
     * 第三方服务
     */
    public static void getThirdService(JsonCallback callback) {
        // Same naming as getShareInfo: the second set is the body.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1632, new java.lang.Class[]{JsonCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1632, new java.lang.Class[]{JsonCallback.class}, Void.TYPE); return;  }
        RequestParams params = buildComGetParams();
        RequestParams mGetParams = buildComPostParams();
        String mCrmUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() +
                "/crm/mobile/shop/thirdservicev1?";
        mOkHttpClient.sendRequest(mCrmUrl, params, mGetParams, callback, "getThirdService", true);
    }

    /**
     * 进入订单地图 请求API
     * @param order_id 订单号
     * @param delivery_id 配送商身份标识
     * @param delivery_pickup_time 配送员取货时间
     */
    public static void getOrderMapData(String order_id,String delivery_id,String delivery_pickup_time,JsonDataCallback callback) {
        // The three fields go into the query set named sendParams, while getParams, built by
        // buildComPostParams, is the body.
        if (PatchProxy.isSupport(new Object[]{order_id,delivery_id,delivery_pickup_time,callback }, null, changeQuickRedirect, true, 1633, new java.lang.Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{order_id,delivery_id,delivery_pickup_time,callback }, null, changeQuickRedirect, true, 1633, new java.lang.Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE); return;  }

        RequestParams sendParams = buildComGetParams();
        sendParams.put("order_id",order_id);
        sendParams.put("delivery_id",delivery_id);
        sendParams.put("delivery_pickup_time",delivery_pickup_time);
        RequestParams getParams = buildComPostParams();
        String mCrmUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() +
                "/crm/mobile/logistics/getdeliverylocation?";
        mOkHttpClient.sendRequest(mCrmUrl, sendParams,getParams, callback, "getOrderMapData",true);
    }


    /**
     * 获取上新首页信息
     */
    public static void getSpecialEventInfo(JsonDataCallback callback) {
        // params is the body and getParams the query, passed to sendRequest in query-then-body
        // order.
        if (PatchProxy.isSupport(new Object[]{callback }, null, changeQuickRedirect, true, 1634, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{callback }, null, changeQuickRedirect, true, 1634, new java.lang.Class[]{JsonDataCallback.class}, Void.TYPE); return;  }
        RequestParams params = buildComPostParams();
        RequestParams getParams = buildComGetParams();
        String mDishUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/getcreatedishactinfo?";
        mOkHttpClient.sendRequest(mDishUrl, getParams, params, callback, "getSpecialEventInfo",true);
    }

    /**
     * 商户数据中心->概况->新版概览接口
     */
    public static void getBusinessOverView(String interval,String order_platform,String shop_id,JsonDataCallback callback) {
        // interval, order_platform and shop_id go into the body; the tag getSpecialEventInfo is
        // the same one getSpecialEventInfo uses.
        if (PatchProxy.isSupport(new Object[]{interval, order_platform, shop_id,callback }, null, changeQuickRedirect, true, 1635, new java.lang.Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {  PatchProxy.accessDispatch(new Object[]{interval, order_platform, shop_id,callback }, null, changeQuickRedirect, true, 1635, new java.lang.Class[]{String.class, String.class, String.class, JsonDataCallback.class}, Void.TYPE); return;  }

        RequestParams sendParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();
        sendParams.put("interval",interval);
        sendParams.put("order_platform",order_platform);
        sendParams.put("shop_id",shop_id);
        String mDishUrl = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/businessoverview?";
        mOkHttpClient.sendRequest(mDishUrl, getParams, sendParams, callback, "getSpecialEventInfo",true);
    }

    
    public static void createSpecialEvent(SpecialEventCreateInfo specialInfo, JsonDataCallback callback) {
        // No PatchProxy guard; the variable getParams holds the body set with the serialised info.
        RequestParams getParams = buildComPostParams();
        getParams.put("parameters", Util.obj2json(specialInfo));
        sendComJsonMobileUIRequest("marketing/mobile/createdishactivity?", getParams, callback);
    }

    public static void checkModifyDishRule( JsonDataCallback callback) {
        // Only cheat-info fields, through the mobile UI helper.
        sendComJsonMobileUIRequest("marketing/mobile/checkmodifydishrule?", buildComPostParams(), callback);
    }

    public static void checkSwitchself(String orderId, JsonCallback callback) {
        // order_id goes through the mobile UI helper.
        RequestParams getParams = buildComPostParams();
        getParams.put("order_id", orderId);
        sendComJsonMobileUIRequest("crm/mobile/logistics/switchselfv1?", getParams, callback);
    }

    public static void confirmSwitchself(String orderId, JsonCallback callback) {
        // Same field, for the confirm path.
        RequestParams getParams = buildComPostParams();
        getParams.put("order_id", orderId);
        sendComJsonMobileUIRequest("crm/mobile/order/confirmswitchselfv1?", getParams, callback);
    }

    /**
     * 此处URL用若干层来拼接
     * @param url
     * @param params
     * @param callback
     */
    private static void sendComJsonMobileUIRequest(String url, RequestParams params, JsonCallback callback) {
        // Prefixes the CRM base and one slash, so "crm/mobile/shop/gradev1?" becomes the CRM base
        // followed by /crm/mobile/shop/gradev1?. The caller's set is the body, and a fresh common
        // query set is built for every call.
        RequestParams getParams = buildComGetParams();
        url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/" + url;
        mOkHttpClient.sendRequest(url, getParams, params, callback);
    }

    /**
     * Same joining as above, forwarding a null tag, false and the caller's cache control.
     */
    private static void sendComJsonMobileUIRequest(String url, RequestParams params, JsonCallback callback, final CacheControl userDefinedCacheControl) {
        RequestParams getParams = buildComGetParams();
        url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/" + url;
        mOkHttpClient.sendRequest(url, getParams, params, callback, null, false, userDefinedCacheControl);
    }

    /**
     * Same joining on the COMMIT base. It accepts only a JsonDataCallback, so methods holding a
     * plain JsonCallback send through the client directly.
     */
    private static void sendComJsonCommitRequest(String url, RequestParams params, JsonDataCallback callback) {
        RequestParams getParams = buildComGetParams();
        url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/" + url;
        mOkHttpClient.sendRequest(url, getParams, params, callback);
    }


    public static void getMockList(JsonCallback callback) {
        // The set from buildComPostParams, which holds uuid, is passed in the first parameter
        // slot, the one other methods use for the query set, and the common query set goes second.
        // The URL is absolute.
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();
        postParams.put("uuid", DeviceInfo.getInstance(DuApp.getAppContext()).getDeviceId());
        mOkHttpClient.sendRequest("http://10.19.128.100:8686/MockServer/servlet/GetDBMockList?", postParams, getParams, callback);
    }

    public static void setMockList(String mock, String unmock, JsonCallback callback) {
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();
        // uuid is the device id from DeviceInfo.
        postParams.put("uuid", DeviceInfo.getInstance(DuApp.getAppContext()).getDeviceId());
        String url = "http://10.19.128.100:8686/MockServer/servlet/SetDBMockList?";
        StringBuilder sb = new StringBuilder();
        // mock wins when both are given: ("a", "b") appends mock=a&unmock=&, (null, "b") appends
        // mock=&unmock=b&, and two empty values leave the URL ending in "?".
        if (!TextUtils.isEmpty(mock)) {
            sb.append("mock=" + mock);
            sb.append("&unmock=&");
        } else if (!TextUtils.isEmpty(unmock)) {
            sb.append("mock=&unmock=" + unmock + "&");
        }
        url += sb.toString();
        mOkHttpClient.sendRequest(url, postParams, getParams, callback);
    }

    /**
     * Called by most request methods here. A new RequestParams is built on every call, so callers
     * may add fields freely. Order: display and channel, app and service version, OS version,
     * model, brand, each tracker entry, then from, the optional hardware flag, the cuid and the
     * WebView version.
     */
    public static RequestParams buildComGetParams() {
        DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
        RequestParams getParams = new RequestParams();
        getParams.put("display", "json");
        getParams.put("channel", "mobile");
        getParams.put("app_ver", deviceInfo.getAppVersionName());
        getParams.put("serv_ver", deviceInfo.getAppVersionName());
        getParams.put("os_ver", deviceInfo.getSysVersion());
        getParams.put("platform", deviceInfo.getDeviceModel());
        getParams.put("brand", Build.BRAND);
        // Tracker entries are put after the fixed keys and before from, so whether one can replace
        // display or channel depends on RequestParams.put. A null map adds nothing.
        ConcurrentHashMap<String, String> params = BaseWebActivityTrackManager.getInstance().getParams();
        if (null != params) {
            Iterator<Entry<String, String>> ite = params.entrySet().iterator();
            while (ite.hasNext()) {
                Entry<String, String> entry = ite.next();
                getParams.put(entry.getKey(), entry.getValue());
            }
        }
        getParams.put("from","android");
        // hardware=androidjihe is added only on devices that Util.isJihe reports.
        if (Util.isJihe()) {
            getParams.put("hardware","androidjihe");
        }
        // A failure to read the cuid is printed and the key left out; the rest of the set is still
        // returned.
        try {
        	getParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
     	// getWebviewVer parses the default user agent again on every call.
     	getParams.put("webview_ver", getWebviewVer());
         return getParams;
    }


    /**
     * 获取系统WebView版本号
     * @return
     */
    private static String getWebviewVer() {
    	// Returns the version token after Chrome/ in the default WebView user agent, for example
    	// 99.0.1 from the token Chrome/99.0.1, or "" when no such token exists.
    	String ver = "";
    	String defaultUserAgent = "";
    	try {
    		// Below API 17 the agent stays "", and split then gives one empty token that matches
    		// nothing, so "" is returned.
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            	defaultUserAgent = WebSettings.getDefaultUserAgent(DuApp.getAppContext());
    		}
    		String[] strings = defaultUserAgent.split(" ");
    		for (int i = 0; i < strings.length; i++) {
				// A later match overwrites an earlier one, so the last token starting with chrome
				// wins. A token chrome without a slash makes split("/")[1] throw; the catch then
				// returns whatever was found before it.
				if (strings[i].toLowerCase().startsWith("chrome")) {
					ver = strings[i].split("/")[1];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return ver;
    }

    /**
     * Returns a new set filled from CheatInfoManager, skipping entries whose key is null or ""; a
     * null or empty map gives an empty set. Null values are put as they are.
     */
    private static RequestParams buildComPostParams() {
        RequestParams postParams = new RequestParams();
        HashMap<String, String> cheatInfo = CheatInfoManager.getInstance().getCheatInfo();
        if (cheatInfo != null && cheatInfo.size() > 0) {
            Iterator<Entry<String, String>> itr = cheatInfo.entrySet().iterator();
            while (itr.hasNext()) {
                Entry<String, String> param = itr.next();
                if (param != null) {
                    String key = param.getKey();
                    String value = param.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        postParams.put(key, value);
                    }
                }
            }
        }
        return postParams;
    }

    public static String getWEB_URL_BUSINESS_ANALYSIS() {
    	// 营业分析
        return "shopkeeper://native?pageName=webview.com&title=营业分析&url=" + PlatformEnvironmentManager.getInstance().getCRMEnv() +
        		"%2Fmarketing%2Fgetwebview%3Fmodule%3Dwaimaiwebapp%26path%3Dexposure_analysis%23%2F";
    }

    /**
     * Plain URL strings built from the current CRM base; nothing is sent, and the result changes
     * whenever the environment does.
     */
    public static String getWEB_URL_USE_HELP_VIDEO() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=instruction&";
    }

    public static String getWEB_URL_USE_HELP_SOUND_SOLUTION() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/static/waimaiwebapp/html/no_sound_help.html";
    }

    public static String getWEB_URL_PROTOCOL() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/static/wand/html/responsibility.html";
    }

    /**
     * Same deep-link form as getWEB_URL_BUSINESS_ANALYSIS, with the encoded path after the
     * unencoded CRM base.
     */
    public static String getAPI_INFO_URL() {
        return "shopkeeper://native?pageName=webview.com&title=API授权信息&url=" + PlatformEnvironmentManager.getInstance().getCRMEnv() + "%2Fcrm%3Fqt%3Dmerchant%26module%3Dwaimaiwebapp%26path%3Dapi";
    }

    /**
     * Returns a plain web URL, not a deep link, with its query left unencoded.
     */
    public static String getWEB_URL_PART_REFUND_RULE() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getwebview?module=waimaiwebapp&path=coupon_agreement&from=backrule&";
    }

    /**
     * @param isShoppingClerk
     * @param from            0:看通知取维护地址 1:我的>帮助和反馈取维护地址
     * @return
     */
    public static String getWEB_URL_HELPANDFEEDBACK(boolean isShoppingClerk, int from) {
        // Picks one of four deep links: from 1 gives the help list and any other value the
        // feedback category list, and a caller that is not a shopping clerk gets an extra encoded
        // type parameter in either.
        String url;
        if (isShoppingClerk) {
            if (from == 1) {// 我的>帮助&反馈 取维护地址 不带from 参数
                url = "shopkeeper://native?pageName=webview&pageTag=com&title=%E5%B8%AE%E5%8A%A9%26%E5%8F%8D%E9%A6%88&url=" + PlatformEnvironmentManager.getInstance().getCRMEnv() + "%2Fcrm%2Fgetshophelplist";
            } else {// 0 看通知取维护 带from 参数
                url = "shopkeeper://native?pageName=webview&pageTag=com&title=%E6%84%8F%E8%A7%81%E5%8F%8D%E9%A6%88&url=" + PlatformEnvironmentManager.getInstance().getCRMEnv() + "%2Fcrm%2Ffeedbackcategorylist%3Ffrom_pc%3D0";
            }
        } else {
            if (from == 1) {// 我的>帮助&反馈 取维护地址 不带from 参数
                url = "shopkeeper://native?pageName=webview&pageTag=com&title=%E5%B8%AE%E5%8A%A9%26%E5%8F%8D%E9%A6%88&url=" + PlatformEnvironmentManager.getInstance().getCRMEnv() + "%2Fcrm%2Fgetshophelplist%3Ftype%3D1";
            } else {// 0 看通知链接取维护地址 带from参数
                url = "shopkeeper://native?pageName=webview&pageTag=com&title=%E6%84%8F%E8%A7%81%E5%8F%8D%E9%A6%88&url=" + PlatformEnvironmentManager.getInstance().getCRMEnv() + "%2Fcrm%2Ffeedbackcategorylist%3Ffrom_pc%3D0%26type%3D1";
            }
        }

        return url;
    }

    public static String getLOW_DEFINITION_IMAGE_HELP() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getwebview?module=waimaiwebapp&path=imagetip_imagetip";
    }

    public static String getWEB_URL_EXPOSURE_DATA() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=exposure&";
    }

    public static String getWEB_URL_QRCODE_USE_METHOD() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/mobile/couponqr";
    }

    public static String getWEB_URL_DISH_ACT_AGREEMENT() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getwebview?module=waimaiwebapp&path=coupon_agreement&from=dishact";
    }

    public static String getWEB_URL_COUPON_AGREEMENT() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getwebview?module=waimaiwebapp&path=coupon_agreement&from=coupon";
    }

    /**
     * Returns the CRM base followed by "/crm?", with no parameters.
     */
    public static String getWEB_URL_CRM() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?";
    }

    public static String getWEB_URL_CRM_MESSAGE() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/main/shopmessagedetail?";
    }

    /**
     * 发送各种数据上报
     */
    public static void logReport(String type, String value, JsonDataCallback callback) {
        // No PatchProxy guard. type and value go into the query, not the body.
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("type", type);
        getParams.put("value", value);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/collect?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback);
    }

    /**
     * The caller's params serve directly as the query set without buildComGetParams, so common
     * device fields go out only if the caller added them.
     */
    public static void uploadStatOnline(RequestParams statDatasParams, JsonCallback callback) {
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/data/main/onlinecollect?";
        mOkHttpClient.sendRequest(url, statDatasParams, postParams, callback);
    }

    /**
     * The file goes into the body next to the cheat-info fields; COMMIT base.
     */
    public static void uploadStatOffline(File file, JsonCallback callback) {
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("file", file);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/data/main/offlinecollect?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback);
    }

//    CRM报错到服务端
    public static void uploadNetDiagnose(File file, JsonCallback callback){
        // Neither common set is used: the body holds only the file, the query slot is null and the
        // URL is absolute.
        if (PatchProxy.isSupport(new Object[]{file, callback}, null, changeQuickRedirect, true, 1665, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callback}, null, changeQuickRedirect, true, 1665, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = new RequestParams();
        postPrams.put("file", file);

        String url = "http://apmlog.vendor.example/apm/na/v1/networkreportbatch?";

        mOkHttpClient.sendRequest(url, null, postPrams, callback);
    }

    public static void uploadProtoLog(File file, JsonCallback callback) {
        // The body is a plain RequestParams holding only the file, so no cheat-info fields; the
        // query set is the common one.
        if (PatchProxy.isSupport(new Object[]{file, callback}, null, changeQuickRedirect, true, 1666, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callback}, null, changeQuickRedirect, true, 1666, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = new RequestParams();
        postPrams.put("file", file);

        RequestParams getParams = buildComGetParams();
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/main/logupload?";

        mOkHttpClient.sendRequest(url, getParams, postPrams, callback);
    }

    public static void uploadNetTraficProtoLog(File file, JsonCallback callback) {
        // Same layout as uploadProtoLog, for the network log path.
        if (PatchProxy.isSupport(new Object[]{file, callback}, null, changeQuickRedirect, true, 1667, new Class[]{File.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, callback}, null, changeQuickRedirect, true, 1667, new Class[]{File.class, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = new RequestParams();
        postPrams.put("file", file);

        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/main/networklog?";

        mOkHttpClient.sendRequest(URL, getParams, postPrams, callback);
    }

    public static void uploadPushLog(String mid, String msgId, int logType, JsonCallback callback) {
        // mid, msg_id and logtype go into a plain body without cheat-info fields; logtype is the
        // int as text.
        if (PatchProxy.isSupport(new Object[]{mid, msgId, new Integer(logType), callback}, null, changeQuickRedirect, true, 1668, new Class[]{String.class, String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mid, msgId, new Integer(logType), callback}, null, changeQuickRedirect, true, 1668, new Class[]{String.class, String.class, Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postPrams = new RequestParams();
        RequestParams getParams = buildComGetParams();
        postPrams.put("mid", mid);
        postPrams.put("msg_id", msgId);
        postPrams.put("logtype", String.valueOf(logType));

        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/main/pushlog?";

        mOkHttpClient.sendRequest(URL, getParams, postPrams, callback);
    }

    /**
     * 拉取开关
     * @param callback
     */
    public static void updateSwitches(JsonCallback callback) {
        // Sends the common query set and an empty body set.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1669, new Class[]{JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1669, new Class[]{JsonCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = new RequestParams();
        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/main/upload?";

        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);
    }

    /**
     * 菜品(图片)列表
     *
     * @param searchKey
     * @param page
     * @param callback
     */
    public static void getDishPhotoGalleryList(String searchKey, int page, NetCallback callback) {
        // search_key, page and a fixed pageSize of 10 go into a plain body without cheat-info
        // fields.
        if (PatchProxy.isSupport(new Object[]{searchKey, new Integer(page), callback}, null, changeQuickRedirect, true, 1670, new Class[]{String.class, Integer.TYPE, NetCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchKey, new Integer(page), callback}, null, changeQuickRedirect, true, 1670, new Class[]{String.class, Integer.TYPE, NetCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = new RequestParams();
        RequestParams getParams = buildComGetParams();
        postParams.put("search_key", searchKey);
        postParams.put("page", String.valueOf(page));
        postParams.put("pageSize", "10");

        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/dish/getgallerylistnamev1?";

        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);
    }

    /**
     * 众包预估价
     *
     * @param orderId
     * @param jsonDataCallback
     */
    public static void getEleZhongBaoPrice(String orderId, JsonDataCallback jsonDataCallback) {
        // order_from is fixed to "2" in all three crowd-delivery calls.
        if (PatchProxy.isSupport(new Object[]{orderId, jsonDataCallback}, null, changeQuickRedirect, true, 1671, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, jsonDataCallback}, null, changeQuickRedirect, true, 1671, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();

        postParams.put("order_id", orderId);
        postParams.put("order_from", "2");

        String crmEnv = PlatformEnvironmentManager.getInstance().getCRMEnv();
        String url = crmEnv + "/crm/mobile/order/elezhongbaoaskpricev1?";

        mOkHttpClient.sendRequest(url, getParams, postParams, jsonDataCallback);
    }

    /**
     * 呼叫众包
     *
     * @param orderId
     * @param price
     * @param jsonDataCallback
     */
    public static void callEleZhongBao(String orderId, String price, JsonDataCallback jsonDataCallback) {
        // Same fields as the price query plus delivery_fee.
        if (PatchProxy.isSupport(new Object[]{orderId, price, jsonDataCallback}, null, changeQuickRedirect, true, 1672, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, price, jsonDataCallback}, null, changeQuickRedirect, true, 1672, new Class[]{String.class, String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();

        postParams.put("order_id", orderId);
        postParams.put("order_from", "2");
        postParams.put("delivery_fee", price);

        String crmEnv = PlatformEnvironmentManager.getInstance().getCRMEnv();
        String url = crmEnv + "/crm/mobile/logistics/callelezhongbao?";

        mOkHttpClient.sendRequest(url, getParams, postParams, jsonDataCallback);
    }

    /**
     * 取消呼叫众包
     *
     * @param orderId
     * @param jsonDataCallback
     */
    public static void cancelEleZhongBao(String orderId, JsonDataCallback jsonDataCallback) {
        // Same two fields as the price query, for the cancel path.
        if (PatchProxy.isSupport(new Object[]{orderId, jsonDataCallback}, null, changeQuickRedirect, true, 1673, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId, jsonDataCallback}, null, changeQuickRedirect, true, 1673, new Class[]{String.class, JsonDataCallback.class}, Void.TYPE);
            return;
        }
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();

        postParams.put("order_id", orderId);
        postParams.put("order_from", "2");

        String crmEnv = PlatformEnvironmentManager.getInstance().getCRMEnv();
        String url = crmEnv + "/crm/mobile/logistics/cancelcallelezhongbao?";

        mOkHttpClient.sendRequest(url, getParams, postParams, jsonDataCallback);
    }

    /**
     * 同步WM的uss
     */
    private static void syncWMUssCookie() {
        // Fills the OkHttp cookie store with session, ptoken and stoken cookies plus source and
        // version cookies, so later requests through mOkHttpClient carry them. Null tokens become
        // "" for Cookie.Builder.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1674, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1674, new Class[0], Void.TYPE);
            return;
        }
        String userSession = PassManager.getInstance().getWMUss();
        if (userSession == null) {
            userSession = "";
        }
        Cookie cookieUss = new Cookie.Builder().domain("vendor.example").path("/")
                .name("WMUSS").value(userSession).build();

        String ptoken = PassManager.getInstance().getWMPtoken();
        if (ptoken == null) {
            ptoken = "";
        }
        Cookie cookiePtoken = new Cookie.Builder().domain(PlatformEnvironmentManager.URL_PASS_SDK).path("/")
                .name("WMPTOKEN").value(ptoken).build();
        // Only the CRM host gets the stoken cookie here, whereas syncCookie and checkLogin set it
        // for the COMMIT host too.
        String termId = PassManager.getInstance().getSToken("recrm");
        if (termId == null)
            termId = "";
        Cookie cookieTermId = new Cookie.Builder().
                domain(HttpUrl.parse(PlatformEnvironmentManager.getInstance().getCRMEnv()).host()).path("/")
                .name("WMSTOKEN").value(termId).build();
        Cookie cookieSource = new Cookie.Builder().domain("vendor.example").path("/")
                .name("source").value("shopkeeper-android").build();
        // The version cookie holds the app's versionName, or "" when it cannot be read.
        Cookie cookieVersion = new Cookie.Builder().domain("vendor.example").path("/")
                .name("version").value(getAppVersionName(DuApp.getAppContext())).build();
        mCookieStore.add(cookieUss);
        mCookieStore.add(cookieTermId);
        mCookieStore.add(cookiePtoken);
        mCookieStore.add(cookieSource);
        mCookieStore.add(cookieVersion);
    }

    /**
     * 获取versionName
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Returns "" for a null context, a null package manager, missing package info or
        // versionName, or any exception while reading them.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1675, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1675, new Class[]{Context.class}, String.class);
        }
        if (context == null || context.getPackageManager() == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo != null && packageInfo.versionName != null) {
                return packageInfo.versionName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private static String getProviderName() {
        // Maps the SIM operator code by prefix to one of three fixed display names; an empty
        // operator or an unlisted prefix gives "".
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1676, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1676, new Class[0], String.class);
        }
        // The system service result is used without a null check.
        TelephonyManager telephonyManager = (TelephonyManager) DuApp.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();
        String providerName = "";
        if (!TextUtils.isEmpty(simOperator)) {
            // Three prefixes map to the first name and one each to the other two; matching is
            // startsWith on the full operator code.
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002")
                    || simOperator.startsWith("46007")) {
                providerName = "中国移动";
            } else if (simOperator.startsWith("46001")) {
                providerName = "中国联通";
            } else if (simOperator.startsWith("46003")) {
                providerName = "中国电信";
            }
        }
        return providerName;
    }

    public static void getShopQualificationType(Callback callback) {
        // Query-only request with no body slot; the callback is a plain OkHttp Callback.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1677, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1677, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/aptitudetype?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    public static void getShopQualification(Callback callback) {
        // Same query-only form as getShopQualificationType.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1678, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1678, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getshopAptitudeInfo?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    public static void getQualificationAwait(Callback callback) {
        // audit_status is fixed to "1" here, and getQualificationRefuse sends "3" to a different
        // path.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1679, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1679, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("audit_status", "" + 1);
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/mobile/shop/getauditdraftinfov1?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    public static void getQualificationRefuse(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1680, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1680, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("audit_status", "" + 3);
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getAuditDraftInfo?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    public static void getUpdateQualificationInfo(List<QualificationInfoSave> auditDraftInfoSaveList, Callback callback) {
        // The whole list is serialised by Util.obj2json into aptitude.
        if (PatchProxy.isSupport(new Object[]{auditDraftInfoSaveList, callback}, null, changeQuickRedirect, true, 1681, new Class[]{List.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{auditDraftInfoSaveList, callback}, null, changeQuickRedirect, true, 1681, new Class[]{List.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("aptitude", Util.obj2json(auditDraftInfoSaveList));
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/editAptitudeInfo?";
        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);

    }

    public static void getUpdateShopInfo(HashMap<String, String> hashMap
            , Callback callback) {
        // A null map sends only the cheat-info fields. For a non-null map each of the fourteen
        // keys is read with get, so a missing key yields null, which is put as is.
        if (PatchProxy.isSupport(new Object[]{hashMap, callback}, null, changeQuickRedirect, true, 1682, new Class[]{HashMap.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hashMap, callback}, null, changeQuickRedirect, true, 1682, new Class[]{HashMap.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        if (hashMap != null) {
            postParams.put("name", hashMap.get("name"));
            postParams.put("province_id", hashMap.get("province_id"));
            postParams.put("province", hashMap.get("province"));
            postParams.put("city_id", hashMap.get("city_id"));
            postParams.put("city_name", hashMap.get("city_name"));
            postParams.put("county_id", hashMap.get("county_id"));
            postParams.put("county", hashMap.get("county"));
            postParams.put("address", hashMap.get("address"));
            postParams.put("longitude", hashMap.get("longitude"));
            postParams.put("latitude", hashMap.get("latitude"));
            postParams.put("category_id", hashMap.get("category_id"));
            postParams.put("category_name", hashMap.get("category_name"));
            postParams.put("business_form_id", hashMap.get("business_form_id"));
            postParams.put("category_ids", hashMap.get("category_ids"));
        }


        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/modifyshopbasicdetail?";
        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);

    }

    public static void getUpdateShopLogo(HashMap<String, String> hashMap, Callback callback) {
        // Three logo keys, with the same null handling as getUpdateShopInfo.
        if (PatchProxy.isSupport(new Object[]{hashMap, callback}, null, changeQuickRedirect, true, 1683, new Class[]{HashMap.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hashMap, callback}, null, changeQuickRedirect, true, 1683, new Class[]{HashMap.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        if (hashMap != null) {
            postParams.put("baidu_takeout_logo", hashMap.get("baidu_takeout_logo"));
            postParams.put("baidu_takeout_logo_square", hashMap.get("baidu_takeout_logo_square"));
            postParams.put("ele_takeout_logo", hashMap.get("ele_takeout_logo"));

        }
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "//crm/main/modifyshoptradedetail?";
        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);

    }

    public static void getSubmitAudit(Callback callback) {
        // Query-only request to the audit submission path.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 1684, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 1684, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/applyAudit?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }

    /**
     * 获取区域地址信息
     */
    public static void getAddressRegion(String m_key
            , Callback callback) {
        if (PatchProxy.isSupport(new Object[]{m_key, callback}, null, changeQuickRedirect, true, 1685, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            // m_key goes into the query.
            PatchProxy.accessDispatch(new Object[]{m_key, callback}, null, changeQuickRedirect, true, 1685, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("m_key", m_key);
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "//crm/mobile/common/getmapcityv1?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);

    }

    public static void getLoginDevice(int page, Callback callback) {
        // cuid is put again here without the try/catch that buildComGetParams uses, so an
        // exception from getCUID reaches the caller.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1686, new Class[]{Integer.TYPE, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, null, changeQuickRedirect, true, 1686, new Class[]{Integer.TYPE, Callback.class}, Void.TYPE);
            return;
        }
        RequestParams getParams = buildComGetParams();
        getParams.put("page", page + "");
        getParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));

        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/getdevicelist?";
        mOkHttpClient.sendRequest(URL, getParams, null, callback);
    }


    public static void getReportDevicesInfo(String optype, Callback callback) {
        // Reports the operation type, cuid, device type from DeviceTypeUtil and model, all in the
        // query; the body holds only cheat-info fields.
        if (PatchProxy.isSupport(new Object[]{optype, callback}, null, changeQuickRedirect, true, 1687, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{optype, callback}, null, changeQuickRedirect, true, 1687, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        getParams.put("optype", optype);
        getParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
        getParams.put("device_type", DeviceTypeUtil.getType());
        getParams.put("device_info", deviceInfo.getDeviceModel());
        String URL = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm/reportdeviceinfo?";
        mOkHttpClient.sendRequest(URL, getParams, postParams, callback);
    }

    /*
     * 上报设备持续掉线
     * 
     * @param device_log_id 当前会话ID
     * @param cuid 设备cuid
     */
    public static void getDeviceDropout(String device_log_id, String cuid,
                                        Callback callback) {

        // No PatchProxy guard. Both values go into the body.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("device_log_id", device_log_id);
        postParams.put("cuid", cuid);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/devicedropout?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 重置新单未接数量
     */
    public static void getResetShopOederNum(Callback callback) {

        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // cancel_type=sup is added when the logged-in account is not a supplier.
        if (!LoginManager.getInstance().isSupplier()) {
            postParams.put("cancel_type", "sup");
        }

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/resetshopordernum?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);

    }

    /**
     * 消息中心
     * 
     * @param page_no
     *            当前页
     * @param page_size
     *            每页信息量
     */
    public static void getImportantMessages(int is_read, int is_important,
            int page_size, int page_no, String msg_type,
            JsonCallback callback) {
        RequestParams urlParams = buildComGetParams();
        // is_important is sent only when it is 1 and is_read only when it is 0, so (is_read 1,
        // is_important 0) sends neither filter.
        if (is_important == 1) {
            urlParams.put("is_important",
                    String.valueOf(is_important));
        }
        if (is_read == 0) {
            urlParams.put("is_read",
                    String.valueOf(is_read));
        }
        urlParams.put("pagesize",
                String.valueOf(page_size));
        urlParams.put("pageno",
                String.valueOf(page_no));
        // msg_type 为 "0" 时不按类型筛选
        if (!Utils.isEmpty(msg_type) && !msg_type.equals("0")) {
            urlParams.put("msg_type", msg_type);
        }

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/main/getshopnotice?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 获取店铺类别
     */
    public static void getShopCategory(Callback callback) {

        // Query-only request to the category path.
        RequestParams urlParams = buildComGetParams();
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "//crm/main/getcategory?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 获取店铺经营形式
     */
    public static void getShopBiz(String id, Callback callback) {

        // category_id goes into the query.
        RequestParams urlParams = buildComGetParams();
        urlParams.put("category_id", id);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "//crm/main/getbusinessform?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 获取店铺分类
     */
    public static void getShopArrange(String id, Callback callback) {

        // Same query as getShopBiz, for the category list path.
        RequestParams urlParams = buildComGetParams();
        urlParams.put("category_id", id);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "//crm/main/getcategorys?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 评论申诉
     */
    public static void CommentAppeal(String comment_detail, String is_Page,
            String appeal_reason, String appeal_type, String appeal_photo,
            NetCallback<AppealNoticeBean> callback) {
        // appeal_reason:申诉理由
        // appeal_type:申诉理由类型
        // appeal_photo:申诉图片
        RequestParams urlParams = buildComGetParams();
        // is_Page and comment_detail always go into the body; appeal_reason and appeal_photo only
        // when non-empty; appeal_type whenever non-null, so "" is still sent for it.
        RequestParams postParams = buildComPostParams();
        postParams.put("is_Page", is_Page);

        if (!TextUtils.isEmpty(appeal_reason)) {
            postParams.put("appeal_reason", appeal_reason);
        }

        if (!TextUtils.isEmpty(appeal_photo)) {
            postParams.put("appeal_photo", appeal_photo);
        }
        if (appeal_type != null) {
            postParams.put("appeal_type", appeal_type);
        }
        postParams.put("comment_detail", comment_detail);

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/commentappeal?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);

    }

    /**
     * 申诉列表
     * 
     * @param shopId
     *            门店ID，为空时按供应商ID查询
     */
    public static void getAppealList(int page, String shopId,
            String supplierId, int appeal_status,
            NetCallback<AppealListBean> callback) {

        // page and a fixed page_size of 10 go into the query; qd_shop_id wins over qd_supplier_id,
        // and neither is sent when both are empty.
        RequestParams urlParams = buildComGetParams();
        urlParams.put("page", String.valueOf(page));
        urlParams.put("page_size", "10");
        if (!TextUtils.isEmpty(shopId)) {
            urlParams.put("qd_shop_id", shopId);
        } else if (!TextUtils.isEmpty(supplierId)) {
            urlParams.put("qd_supplier_id", supplierId);
        }
        urlParams.put("appeal_status", String.valueOf(appeal_status));
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/appeallist?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    public static void getAppealListDetail(String comment_id,
            NetCallback<AppealListDetailBean> callback) {
        // comment_id goes into the query.
        RequestParams urlParams = buildComGetParams();
        urlParams.put("comment_id", comment_id);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/appeallistdetail?";

        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    // 供应商总店铺开店状态及分店铺信息
    public static void getSubShopOpenInfo(
            NetCallback<SupShopOpenStateBean> callback) {
        // Only the common query set.
        RequestParams urlParams = buildComGetParams();
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/supplier/getsubshopopeninfov1?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    public static void getsSupplisrShopStatus(int pageNum, int status,
            int proxy_business_state, NetCallback<SupShopCloseBean> callback) {

        // pageCount is fixed at 10; every value is a query field.
        RequestParams urlParams = buildComGetParams();
        urlParams.put("pageNum", String.valueOf(pageNum));
        urlParams.put("pageCount", "10");
        urlParams.put("proxy_business_state",
                String.valueOf(proxy_business_state));
        urlParams.put("status", String.valueOf(status));
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/supplier/suppliershopstatusv1?";
        mOkHttpClient.sendRequest(URL, urlParams, null, callback);
    }

    /**
     * 门店切换
     */
    public static void SupplierSwichShop(String switch_shop_id,
            String switch_shop_name,
            NetCallback<SupplierShopListBean> callback) {
        // The id and name to switch to go into the body on the CRM base; the SWITCH_SHOP cookies
        // are left to addCookies.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("switch_shop_id", switch_shop_id);
        postParams.put("switch_shop_name", switch_shop_name);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/supplier/supplierswitchshopv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 预约单列表
     * 
     * @param page
     *            当前页
     * @param page_size
     *            每页信息量
     * @param asap_type
     *            预约单类型
     */
    public static void getBookingOrderList(int page, int page_size,
            int asap_type, Callback callback) {
        // is_asap=1 is always added beside the caller's page, page_size and asap_type.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();

        urlParams.put("page", String.valueOf(page));
        urlParams.put("page_size", String.valueOf(page_size));
        urlParams.put("asap_type", String.valueOf(asap_type));

        // 只查询预约单
        urlParams.put("is_asap", "1");

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/order/orderlistv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 预约单搜索接口
     *
     */
    public static void getBookingOrderSearchList(String keyword, Callback callback) {

        // keyword and is_asap=1 go into the query with no paging fields.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();

        urlParams.put("keyword", keyword);
        urlParams.put("is_asap", "1");

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/order/orderlistv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 自动接单订单列表
     * 
     * @param page
     * @param shop_auto_order_num
     *            //自动接单张数
     * @param callback
     */
    public static void getAcceptedOrderList(int page, int shop_auto_order_num,
            JsonDataCallback callback) {
        // Sent with noCache, the tag getAcceptedOrderList and false.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        urlParams.put("page", String.valueOf(page));
        urlParams.put("shop_auto_order_num", String.valueOf(shop_auto_order_num));
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/order/autoconfirmorderlistv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback,
                "getAcceptedOrderList", false, new CacheControl.Builder()
                        .noCache().build());
    }

    /**
     * 自动接单置灰
     * 
     * @param callback
     */
    public static void checkAutoConfirm(JsonDataCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/shop/checkautoconfirmnomaindevicev1?";
        // The two 60 values are passed through to RedirectWMHttpClient unchanged.
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback, 60, 60);
    }

    /**
     * 获取订单地图信息
     * 
     * @param order_id
     * @param callback
     */
    public static void getOrderMap(String order_id, NetCallback<OrderMap> callback) {
        // order_id goes into the body.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("order_id", order_id);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/mobile/order/getmapv1?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    // 非供应商且有门店ID时用门店ID作分片键，否则用定位信息
    static String getShardingkeyHead() {
        // Uses mNrshopid, falling back to the logged-in shop id when that is null or "". For a
        // non-supplier with a key it returns "nrshopid=" plus the key, e.g. nrshopid=123; for a
        // supplier, or with no key, it returns the location string from LocationUtils.
        String key = mNrshopid;
        if (TextUtils.isEmpty(mNrshopid)) {
            key = LoginManager.getInstance().getShopId();
        }
        return !TextUtils.isEmpty(key) && !LoginManager.getInstance().isSupplier()?"nrshopid=" + key :LocationUtils.getGaoDeLocation();
    }

    /**
     * 把shopId或者经纬度加入到请求头
     *
     * @param nrshopid
     */
    public static void addShopIdOrLocationToHeaders(String nrshopid) {
        // Only stores the value; the shard interceptor adds it as the nrshopid header to every
        // call that runs afterwards, and null stops the header. Nothing here clears it
        // automatically.
        NetInterface.mNrshopid = nrshopid;
    }

    // -------------------------------------------------
    // 手机号绑定相关接口--------------------------------------------------//

    /**
     * 验证是否绑定手机号
     * 
     * @param phone
     * @param supplierId
     * @param shopId
     * @param callback
     */
    public static void checkBindPhone(String phone, String supplierId, String shopId,
            JsonCallback callback) {
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone", phone);
        // shop_id is sent when shopId is non-empty, otherwise supplier_id, even when that value is
        // empty too.
        if (TextUtils.isEmpty(shopId)) {
            postParams.put("supplier_id", supplierId);
        } else {
            postParams.put("shop_id", shopId);
        }

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/checkbindphone?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 请求发送信息验证码
     * 
     * @param phone
     * @param callback
     */
    public static void requestVerificationCode(String phone, NetCallback callback) {
        // phone alone in the body.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone", phone);
        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/sendvcode?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 绑定手机号
     * 
     * @param phone
     * @param verificationCode
     * @param callback
     */
    public static void bindPhone(String phone, String verificationCode,
            NetCallback callback) {
        // phone and code go into the body.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone", phone);
        postParams.put("code", verificationCode);

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/bindphone?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 解除绑定手机号
     * 
     * @param phone
     * @param verificationCode
     * @param callback
     */
    public static void unbindPhone(String phone, String verificationCode,
            NetCallback callback) {
        // Same fields as bindPhone, sent to the code validation path.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone", phone);
        postParams.put("code", verificationCode);

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/validatevcode?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }

    /**
     * 更新手机号
     * 
     * @param oldPhone
     * @param oldVerificationCode
     * @param newPhone
     * @param newVerificationCode
     * @param callback
     */
    public static void updatePhone(String oldPhone, String oldVerificationCode,
            String newPhone, String newVerificationCode, NetCallback callback) {
        // The old pair goes under phone_old and code1, the new pair under phone_new and code2.
        RequestParams urlParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        postParams.put("phone_old", oldPhone);
        postParams.put("code1", oldVerificationCode);

        postParams.put("phone_new", newPhone);
        postParams.put("code2", newVerificationCode);

        final String URL = PlatformEnvironmentManager.getInstance()
                .getCRMEnv() + "/crm/updatephone?";
        mOkHttpClient.sendRequest(URL, urlParams, postParams, callback);
    }
}
