package com.baidu.lbs.services.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.lbs.manager.StoreOperateDataManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.net.type.StoreOperateInfo;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ConnectPrinterActivity;
import com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ActivityShopBusinessNew;
import com.baidu.lbs.newretail.tab_third.activitys.cpc.ActivityCpcList;
import com.baidu.lbs.newretail.tab_third.activitys.hotsale.ActivityHotSale;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.MarketingActivity;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ActivityCouponCreate;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.ActivityManJianCreate;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.ActivityShopWindowPreview;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.ActivityToOpenShopWindow;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateAc;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.MerchantLevelActivity;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.onlineshop.OnlineShopBusnessActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity.CommodityManageActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home.DishHomeActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier.DishManageActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker.GuestSeekFeedBackActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker.GuestSeekerActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.CouponCreateNewActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.CreateCouponActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew.SpecialEventActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingreport.MarketingAnalysisActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope.ScopelistActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.shopnotice.ShopNoticeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopOpenTimeActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.shopshare.ShopQRCodeActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.thirdservice.ThirdserviceListActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.AccountStatementActivity;
import com.baidu.waimai.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Every member is static, so callers use the class without an instance, and all launches share the
 * one stored context.
 */
public class JumpByUrlManager {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call below; each method body runs
     * only when isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every launch that uses this context adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * an activity is started from a context that is not an Activity.
     */
    private static Context mContext = null;

    static {
        // Runs once when the class is loaded; nothing below reassigns mContext afterwards.
        mContext = DuApp.getAppContext();
    }

    /**
     * Calls the two-argument overload with no web view, so native pages start with a null activity
     * and plugin calls use the application context; the boolean result is dropped.
     */
    public static void jumpByUrl(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 5630, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 5630, new Class[]{String.class}, Void.TYPE);
            return;
        }
        jumpByUrl(url, null);
    }

    /**
     * Calls the two-argument overload with no web view and drops its boolean result.
     */
    public static void jumpByUrlWithCommonParams(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 5631, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 5631, new Class[]{String.class}, Void.TYPE);
            return;
        }
        jumpByUrlWithCommonParams(url, null);
    }

    /**
     * Returns false only for a non-empty link with an unrecognised prefix, so the caller can load
     * it some other way. Null or empty links, and every recognised prefix, return true, even when
     * nothing ends up being started.
     */
    public static boolean jumpByUrl(final String url, final BaseShopKeeperWebView webView) {
        if (PatchProxy.isSupport(new Object[]{url, webView}, null, changeQuickRedirect, true, 5632, new Class[]{String.class, BaseShopKeeperWebView.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, webView}, null, changeQuickRedirect, true, 5632, new Class[]{String.class, BaseShopKeeperWebView.class}, Boolean.TYPE)).booleanValue();
        }
        boolean handleDone = true;
        // Logs the raw link before any check, so null and empty links are logged too.
        LogUtil.e("jump", url);
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("shopkeeper://native?")) {
                // A link that is exactly the prefix has nothing to parse; it starts nothing but
                // still counts as handled.
                if (url.length() > "shopkeeper://native?".length()) {
                    String params = url.substring("shopkeeper://native?".length());
                    if (webView != null) {
                        // The web view's context is cast to Activity so that startActivityByParams
                        // can start a result-returning web page from it or record the page source
                        // on a BaseBridgeWebActivity.
                        startActivityByParams(parseUrlToMap(params), (Activity) webView.getContext());
                    } else {
                        startActivityByParams(parseUrlToMap(params), null);
                    }
                }
            } else if (url.startsWith("shopkeeper://plugin")) {
                if (webView != null) {
                    WebPluginCallUtil.webPluginCall(url, webView.getContext());
                } else {
                    WebPluginCallUtil.webPluginCall(url, DuApp.getAppContext());
                }
            } else if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel:")) {
                start3rdPartyApp(url);
            } else {
                // Any other non-empty link, such as an http page, reports false so the caller can
                // handle it.
                handleDone = false;
            }
        }
        return handleDone;
    }

    /**
     * Unlike jumpByUrl, this acts only on native links whose pageName starts with 'webview',
     * opening BaseBridgeWebActivity with key_with_common_params set to true. A native link naming
     * any other page starts nothing but still returns true. Plugin links, third-party links and
     * all other links return false.
     */
    public static boolean jumpByUrlWithCommonParams(final String url, final BaseShopKeeperWebView webView) {
        if (PatchProxy.isSupport(new Object[]{url, webView}, null, changeQuickRedirect, true, 5633, new Class[]{String.class, BaseShopKeeperWebView.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, webView}, null, changeQuickRedirect, true, 5633, new Class[]{String.class, BaseShopKeeperWebView.class}, Boolean.TYPE)).booleanValue();
        }
        boolean handleDone = true;
        LogUtil.e("jump", url);
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("shopkeeper://native?")) {
                if (url.length() > "shopkeeper://native?".length()) {
                    String params = url.substring("shopkeeper://native?".length());
                    HashMap<String, String> paramMap = parseUrlToMap(params);
                    String pageName = paramMap.get("pageName");
                    if (!TextUtils.isEmpty(pageName)) {
                        // The page name is matched by prefix, so 'webview', 'webview.com' and any
                        // longer name starting with 'webview' all open the web page.
                        if (pageName.startsWith("webview.com") || pageName.startsWith("webview")) {
                            String title = paramMap.get("title");
                            String targetUrl = paramMap.get("url");
                            String shareParams = paramMap.get("shareparams");
                            try {
                                if (title != null) {
                                    title = URLDecoder.decode(title, "UTF-8");
                                }
                                // targetUrl is decoded without a null check, so a link with no url
                                // parameter makes decode throw, and the catch below ends the
                                // method.
                                targetUrl = URLDecoder.decode(targetUrl, "UTF-8");
                                if (shareParams != null) {
                                    shareParams = URLDecoder.decode(shareParams, "UTF-8");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On a decode failure nothing is started, but handleDone is still
                                // true, so the caller treats the link as handled.
                                return handleDone;
                            }
                            // key_with_common_params is the one extra this path sets that the
                            // matching path in startActivityByParams does not.
                            Intent intent = new Intent(mContext, BaseBridgeWebActivity.class);
                            intent.putExtra("key_with_common_params", true);
                            intent.putExtra("key_title", title);
                            intent.putExtra("key_url", targetUrl);
                            intent.putExtra("shareparams", shareParams);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                }
            } else {
                handleDone = false;
            }
        }
        return handleDone;
    }

    /**
     * Splits on '&' and then on '=' without decoding, and keeps a pair only when it splits into
     * exactly two pieces. Example: 'pageName=makecall&phone=123&flag' gives {pageName=makecall,
     * phone=123}. 'flag' (one piece) and 'a=b=c' (three pieces) are dropped. 'k=' is dropped too,
     * because String.split removes the trailing empty piece. A repeated key keeps its last value,
     * and null input gives an empty map.
     */
    private static HashMap<String, String> parseUrlToMap(String paramsStr) {
        if (PatchProxy.isSupport(new Object[]{paramsStr}, null, changeQuickRedirect, true, 5634, new Class[]{String.class}, HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[]{paramsStr}, null, changeQuickRedirect, true, 5634, new Class[]{String.class}, HashMap.class);
        }
        HashMap<String, String> map = new HashMap<>();
        if (paramsStr != null) {
            String[] split = paramsStr.split("&");
            for (int i = 0; i < split.length; i++) {
                if (split[i] != null) {
                    String[] temp = split[i].split("=");
                    if (!(temp.length != 2 || temp[0] == null || temp[1] == null)) {
                        map.put(temp[0], temp[1]);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Handles a parsed native link in one of two ways: web pages whose pageName starts with
     * 'webview', or named native pages sent to startActivity or startActivityForResult. activity
     * is null when the link did not come from a web view. A missing or empty pageName starts
     * nothing.
     */
    private static void startActivityByParams(HashMap<String, String> paramMap, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{paramMap, activity}, null, changeQuickRedirect, true, 5635, new Class[]{HashMap.class, Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMap, activity}, null, changeQuickRedirect, true, 5635, new Class[]{HashMap.class, Activity.class}, Void.TYPE);
            return;
        }
        String pageName = paramMap.get("pageName");
        if (!TextUtils.isEmpty(pageName)) {
            if (pageName.startsWith("webview.com") || pageName.startsWith("webview")) {
                String title = paramMap.get("title");
                String targetUrl = paramMap.get("url");
                String shareParams = paramMap.get("shareparams");
                try {
                    if (title != null) {
                        title = URLDecoder.decode(title, "UTF-8");
                    }
                    targetUrl = URLDecoder.decode(targetUrl, "UTF-8");
                    if (shareParams != null) {
                        shareParams = URLDecoder.decode(shareParams, "UTF-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // pageData is passed on without decoding and only reaches the result-returning web
                // page.
                String pagedata = paramMap.get("pageData");
                // setResult decides how the web page opens. With no setResult, or no activity to
                // start from, it opens as a new task from the application context. '1' starts it
                // for a result from the activity, '0' starts it normally from the activity, and
                // any other value opens nothing.
                String shouldJumpToMerchantWebview = paramMap.get("setResult");
                if (shouldJumpToMerchantWebview == null || activity == null) {
                    Intent intent = new Intent(mContext, BaseBridgeWebActivity.class);
                    intent.putExtra("key_title", title);
                    intent.putExtra("key_url", targetUrl);
                    intent.putExtra("shareparams", shareParams);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (shouldJumpToMerchantWebview.equals("1")) {
                    toMerchantWebviewForResult(activity, targetUrl, title, pagedata, shareParams);
                } else if (shouldJumpToMerchantWebview.equals("0")) {
                    toMerchantWebview(activity, targetUrl, title, shareParams);
                }
            } else {
                // For native pages, setResult equal to '1' together with an activity goes to
                // startActivityForResult, which knows only 'login'; every other case uses
                // startActivity's page table. Example: pageName=login&setResult=1 from a web view
                // calls reLogin4H5, but pageName=login without setResult matches no case in
                // startActivity and does nothing.
                String setResultFlag = paramMap.get("setResult");
                String pageFrom = paramMap.get("pageFrom");
                if (activity != null) {
                    // pageFrom is recorded as 'na_page_from' only when the calling activity is a
                    // BaseBridgeWebActivity; other activities ignore it.
                    if (pageFrom != null && activity instanceof BaseBridgeWebActivity) {
                        ((BaseBridgeWebActivity) activity).addPageTraceParam("na_page_from", pageFrom);
                    }
                    if (setResultFlag == null || !setResultFlag.equals("1")) {
                        startActivity(pageName, paramMap);
                    } else {
                        startActivityForResult(pageName, paramMap);
                    }
                } else {
                    startActivity(pageName, paramMap);
                }
            }
        }
    }

    /**
     * Wraps the link in a VIEW intent started from the application context. Any Exception from the
     * launch, such as no installed app being able to handle the scheme, is caught and printed, so
     * nothing is thrown back to the caller.
     */
    public static void start3rdPartyApp(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 5636, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 5636, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the bridge web page from the given context without FLAG_ACTIVITY_NEW_TASK, so it
     * relies on that context being able to start activities in its own task, as an Activity can.
     * startActivityByParams passes only its non-null activity here.
     */
    public static void toMerchantWebview(Context context, String url, String title, String shareParams) {
        if (PatchProxy.isSupport(new Object[]{context, url, title, shareParams}, null, changeQuickRedirect, true, 5637, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, title, shareParams}, null, changeQuickRedirect, true, 5637, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, BaseBridgeWebActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("shareparams", shareParams);
        context.startActivity(intent);
    }

    /**
     * Starts the bridge web page for a result with request code 522, so the caller's
     * onActivityResult must check that same code to get what the page returns. pageDataJson
     * travels under the 'pagedata' key, which only this launch path sets.
     */
    public static void toMerchantWebviewForResult(Activity activity, String url, String title, String pageDataJson, String shareParams) {
        if (PatchProxy.isSupport(new Object[]{activity, url, title, pageDataJson, shareParams}, null, changeQuickRedirect, true, 5638, new Class[]{Activity.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, url, title, pageDataJson, shareParams}, null, changeQuickRedirect, true, 5638, new Class[]{Activity.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The explicit class set here picks the target; the VIEW action set before it is carried
        // along on the intent.
        intent.setClass(activity, BaseBridgeWebActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("pagedata", pageDataJson);
        intent.putExtra("shareparams", shareParams);
        activity.startActivityForResult(intent, 522);
    }

    /**
     * Starts no intent itself. The only page name it knows is 'login', which asks LoginManager to
     * log in again. paramMap is not read, and any other name is ignored.
     */
    public static void startActivityForResult(String pageName, HashMap<String, String> paramMap) {
        if (PatchProxy.isSupport(new Object[]{pageName, paramMap}, null, changeQuickRedirect, true, 5639, new Class[]{String.class, HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageName, paramMap}, null, changeQuickRedirect, true, 5639, new Class[]{String.class, HashMap.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(pageName)) {
            switch (pageName) {
                case "login":
                    LoginManager.getInstance().reLogin4H5();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps each known pageName to a launcher below. Names must match exactly, including case;
     * unknown names and 'createManFanCoupon' do nothing. Only orderManagement,
     * marketingCreatedList and makecall read paramMap. Example:
     * pageName=orderManagement&orderType=2 opens HomeActivity on page 1 with order sub-tab index
     * 1.
     */
    private static void startActivity(String pageName, HashMap<String, String> paramMap) {
        if (PatchProxy.isSupport(new Object[]{pageName, paramMap}, null, changeQuickRedirect, true, 5640, new Class[]{String.class, HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageName, paramMap}, null, changeQuickRedirect, true, 5640, new Class[]{String.class, HashMap.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(pageName)) {
            switch (pageName) {
                case "shopGrade":
                    startMerchantLevelActivity();
                    break;
                case "userComment":
                    startUserEvaluateActivity();
                    break;
                case "orderManagement":
                    startOrderManagementTab(paramMap);
                    break;
                case "setOpenTime":
                    startShopOpenTimeActivity();
                    break;
                case "dishManagement":
                    startDishActivity();
                    break;
                case "commodityManagement":
                    startCommodityActivity();
                    break;
                case "shopInfo":
                    startShopBusinessActivity();
                    break;
                case "sendNotice":
                    startShopNoticeActivity();
                    break;
                case "myQrcode":
                    startShopQRCodeActivity();
                    break;
                case "accountStatement":
                    startAccountStatementActivity();
                    break;
                case "guestSeekPlan":
                    startGuestSeekerStartActivity();
                    break;
                case "guestSeekReport":
                    startGuestSeekerReportActivity();
                    break;
                case "guestSeekNoQualification":
                    startGuestSeekerFeedBackActivity();
                    break;
                case "deliver":
                    startScopeListActivity();
                    break;
                case "autoShopInfo":
                    startOnlineShopBusnessActivity();
                    break;
                case "marketingAnalysis":
                    startMarketingAnalysisActivity();
                    break;
                case "zhuanqianTab":
                    startZhuanQianTab();
                    break;
                case "createIntelligentCoupon":
                    startZhiNengCouponActivity();
                    break;
                case "createZhiLingCoupon":
                    // CreateCouponActivity receives the coupon type unchanged: 1 here and 3 for
                    // createNewUserCoupon. Type 4 goes to a different activity in
                    // startZhiNengCouponActivity.
                    startCreateCouponActivity(1);
                    break;
                case "createNewUserCoupon":
                    startCreateCouponActivity(3);
                    break;
                case "createSpecialevent":
                    startSpecialEventActivity();
                    break;
                case "createManJian":
                    startManJianActivity();
                    break;
                case "marketingCreateList":
                    startMarketingCreatelist();
                    break;
                case "marketingCreatedList":
                    startMarketingCreatedlist(paramMap);
                    break;
                case "thirdService":
                    startThirdServiceActivity();
                    break;
                // Both names open the same settings page.
                case "settingUpIVRPhone":
                case "orderRemindSettings":
                    startOrderReceiveSettingActivity();
                    break;
                case "makecall":
                    makeCall(paramMap);
                    break;
                case "cpcSelecteShop":
                    startCPCActivity();
                    break;
                case "createShopCoupon":
                    startCouponCreate();
                    break;
                case "orderAnalysis":
                    startBusinessOverView();
                    break;
                case "commodityAnalysis":
                    toHotSaleActivity();
                    break;
                case "shopCenter":
                    startSecondFragmentTab3();
                    break;
                case "brustingCase": {
                    // Show the shop window preview when it is already open, otherwise the page to open it
                    ShopInfoDetailManager manager = ShopInfoDetailManager.getInstance();
                    // If shopInfoDetail, shopTrade or extend_info is missing, neither page opens.
                    // Otherwise only display_window_open equal to '1' opens the preview; any other
                    // value, including null, opens the page to open the window.
                    if (manager.getShopInfoDetail() != null && manager.getShopInfoDetail().shopTrade != null
                            && manager.getShopInfoDetail().shopTrade.extend_info != null) {
                        if ("1".equals(manager.getShopInfoDetail().shopTrade.extend_info.display_window_open)) {
                            Intent intent = new Intent(mContext, ActivityShopWindowPreview.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            // Leaves the switch so that the open-window page below is not started
                            // as well.
                            break;
                        }
                        Intent intent = new Intent(mContext, ActivityToOpenShopWindow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                    break;
                }
                case "createManFanCoupon":
                default:
                    break;
            }
        }
    }

    /**
     * Sends an offline click statistic before opening the hot-sale page, so the event is recorded
     * before the launch is attempted.
     */
    private static void toHotSaleActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5641, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5641, new Class[0], Void.TYPE);
            return;
        }
        StatUtils.sendOfflineStatistic("click", "retail_shop_hot_selling_dishes_fromAndroid");
        Intent intent = new Intent(mContext, ActivityHotSale.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'cpcSelecteShop'; opens the list with no extras.
     */
    private static void startCPCActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5642, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5642, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, ActivityCpcList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'thirdService'; opens the service list with no extras.
     */
    private static void startThirdServiceActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5643, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5643, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, ThirdserviceListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Sends coupon type 4 to CouponCreateNewActivity. The types used in startCreateCouponActivity
     * go to CreateCouponActivity instead.
     */
    private static void startZhiNengCouponActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5644, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5644, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, CouponCreateNewActivity.class);
        intent.putExtra(Constant.KEY_COUPON_TYPE, 4);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * couponType is forwarded unchanged; startActivity calls this with 1 or 3.
     */
    private static void startCreateCouponActivity(int couponType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(couponType)}, null, changeQuickRedirect, true, 5645, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(couponType)}, null, changeQuickRedirect, true, 5645, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, CreateCouponActivity.class);
        intent.putExtra(Constant.KEY_COUPON_TYPE, couponType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'createSpecialevent'; opens with no extras.
     */
    private static void startSpecialEventActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5646, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5646, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, SpecialEventActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'createManJian'; opens with no extras.
     */
    private static void startManJianActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5647, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5647, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, ActivityManJianCreate.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Opens MarketingActivity with no extras, unlike startMarketingCreatedlist, which sets the
     * current page and a status.
     */
    private static void startMarketingCreatelist() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5648, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5648, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, MarketingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Follows the link stored for menu id 'analysis_01' in the cached store menu, using jumpByUrl
     * with no web view. Every category and every item is scanned, so if the id appears more than
     * once, the last skip_url wins. With no cached data, an empty menu list or no match, nothing
     * happens.
     */
    public static void startBusinessOverView() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5649, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5649, new Class[0], Void.TYPE);
            return;
        }
        String link = "";
        if (StoreOperateDataManager.getInstance().getData() != null && StoreOperateDataManager.getInstance().getData().myMenuList != null && StoreOperateDataManager.getInstance().getData().myMenuList.size() != 0) {
            Iterator it = StoreOperateDataManager.getInstance().getData().myMenuList.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((StoreOperateInfo.MenuListCategory) it.next()).menu_list.iterator();
                while (it2.hasNext()) {
                    StoreOperateInfo.MenuListCategory.MenuListInfo menuInfo = (StoreOperateInfo.MenuListCategory.MenuListInfo) it2.next();
                    if ("analysis_01".equals(menuInfo.menu_id)) {
                        link = menuInfo.skip_url;
                    }
                }
            }
            // A null or empty skip_url, whether from no match or a blank entry, is not passed to
            // jumpByUrl.
            if (!TextUtils.isEmpty(link)) {
                jumpByUrl(link);
            }
        }
    }

    /**
     * Opens MarketingActivity on its created page. The status comes from the link, read under the
     * same key it is put back under, so the link must use the activity's own key name. A missing
     * status travels as null.
     */
    private static void startMarketingCreatedlist(HashMap<String, String> paramMap) {
        if (PatchProxy.isSupport(new Object[]{paramMap}, null, changeQuickRedirect, true, 5650, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMap}, null, changeQuickRedirect, true, 5650, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, MarketingActivity.class);
        String statusType = paramMap.get(MarketingActivity.KEY_MARKETING_STATUS);
        intent.putExtra(MarketingActivity.KEY_CUR_PAGE, MarketingActivity.CUR_PAGE_CREATED);
        intent.putExtra(MarketingActivity.KEY_MARKETING_STATUS, statusType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Opens the opening-hours editor only when the takeout open time or the takeout dispatch time
     * has isglobal equal to '0'. Otherwise, including when no shop detail is cached, it shows an
     * alert from a string resource instead.
     */
    private static void startShopOpenTimeActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5651, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5651, new Class[0], Void.TYPE);
            return;
        }
        // Empty defaults mean a missing detail, trade or time entry fails the '0' test and leads
        // to the alert.
        String isglobalOpenAll = "";
        String isglobalDispatchAll = "";
        ShopInfoDetail detail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        if (detail != null && detail.shopTrade != null) {
            ShopInfoTrade shopTrade = detail.shopTrade;
            if (shopTrade.takeoutOpenTime != null) {
                isglobalOpenAll = shopTrade.takeoutOpenTime.isglobal;
            }
            if (shopTrade.takeoutDispatchTime != null) {
                isglobalDispatchAll = shopTrade.takeoutDispatchTime.isglobal;
            }
        }
        if ("0".equals(isglobalOpenAll) || "0".equals(isglobalDispatchAll)) {
            Intent intent = new Intent(mContext, ShopOpenTimeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        AlertMessage.show(2131231332);
    }

    /**
     * Suppliers, as reported by LoginManager, get DishManageActivity; everyone else gets
     * DishHomeActivity.
     */
    private static void startDishActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5652, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5652, new Class[0], Void.TYPE);
        } else if (LoginManager.getInstance().isSupplier()) {
            Intent intent = new Intent(mContext, DishManageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, DishHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Reached from pageName 'commodityManagement'; opens with no extras.
     */
    private static void startCommodityActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5653, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5653, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, CommodityManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * orderType counts from 1 in the link and becomes a tab index counting from 0. orderType=3
     * gives index 2, a missing or empty value gives 0, and orderType=0 gives -1, passed on as is.
     * A non-numeric value makes parseInt throw; the catch prints it and nothing is started.
     */
    private static void startOrderManagementTab(HashMap<String, String> paramMap) {
        if (PatchProxy.isSupport(new Object[]{paramMap}, null, changeQuickRedirect, true, 5654, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMap}, null, changeQuickRedirect, true, 5654, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }
        try {
            String tabType = paramMap.get("orderType");
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constant.KEY_PAGE_NO, 1);
            intent.putExtra(Constant.KEY_PAGE_NO_MANAGE_ORDER, TextUtils.isEmpty(tabType) ? 0 : Integer.parseInt(tabType) - 1);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens HomeActivity on page number 2 without any order sub-tab extra.
     */
    private static void startZhuanQianTab() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5655, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5655, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constant.KEY_PAGE_NO, 2);
        mContext.startActivity(intent);
    }

    /**
     * Same new-task launch as the others, with the target class set after the intent is created.
     */
    private static void startShopBusinessActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5656, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5656, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ActivityShopBusinessNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'shopGrade'; opens with no extras.
     */
    private static void startMerchantLevelActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5657, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5657, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, MerchantLevelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Sends an offline click statistic, then opens the user evaluation page.
     */
    private static void startUserEvaluateActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5658, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5658, new Class[0], Void.TYPE);
            return;
        }
        StatUtils.sendOfflineStatistic("click", "zhuanqian.cell.clientevaluate");
        Intent intent = new Intent(mContext, UserEvaluateAc.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'sendNotice'; the class is set after the intent is created.
     */
    private static void startShopNoticeActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5659, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5659, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ShopNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'myQrcode'; opens with no extras.
     */
    private static void startShopQRCodeActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5660, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5660, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, ShopQRCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'accountStatement'; the class is set after the intent is created.
     */
    private static void startAccountStatementActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5661, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5661, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, AccountStatementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Opens the shared GuestSeekerActivity with guest_seeker_action set to 'guest_seeker_start';
     * the report launcher below differs only in this value.
     */
    private static void startGuestSeekerStartActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5662, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5662, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, GuestSeekerActivity.class);
        intent.putExtra("guest_seeker_action", "guest_seeker_start");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Same activity as the plan launcher above, with guest_seeker_action set to
     * 'guest_seeker_report'.
     */
    private static void startGuestSeekerReportActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5663, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5663, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, GuestSeekerActivity.class);
        intent.putExtra("guest_seeker_action", "guest_seeker_report");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'guestSeekNoQualification'; opens a separate feedback activity with no
     * extras.
     */
    private static void startGuestSeekerFeedBackActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5664, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5664, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, GuestSeekFeedBackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'deliver'; opens the scope list with no extras.
     */
    private static void startScopeListActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5665, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5665, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, ScopelistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'autoShopInfo'; opens with no extras.
     */
    private static void startOnlineShopBusnessActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5666, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5666, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, OnlineShopBusnessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reached from pageName 'marketingAnalysis'; opens with no extras.
     */
    private static void startMarketingAnalysisActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5667, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5667, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, MarketingAnalysisActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Public, and also reached from both 'settingUpIVRPhone' and 'orderRemindSettings' in the page
     * table.
     */
    public static void startOrderReceiveSettingActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5668, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5668, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, OrderReceiveSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Public and not mapped to any pageName here; opens ConnectPrinterActivity as a new task from
     * the application context.
     */
    public static void startBluetoothConnectActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5669, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5669, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ConnectPrinterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Passes position unchanged as key_refund_or_cancel, together with key_msg_type '3201', for
     * HomeActivity to read. Unlike the order-tab launchers, it sets no page number.
     */
    public static void startRefundOrCancelTab(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, null, changeQuickRedirect, true, 5670, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, null, changeQuickRedirect, true, 5670, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_refund_or_cancel", position);
        intent.putExtra("key_msg_type", "3201");
        mContext.startActivity(intent);
    }

    /**
     * The four startSecondFragmentTab methods differ only in the order sub-tab index, from 0 to 3,
     * matching what startOrderManagementTab gives for orderType 1 to 4. Any launch exception is
     * caught and printed.
     */
    public static void startSecondFragmentTab0() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5671, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5671, new Class[0], Void.TYPE);
            return;
        }
        try {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constant.KEY_PAGE_NO, 1);
            intent.putExtra(Constant.KEY_PAGE_NO_MANAGE_ORDER, 0);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order sub-tab index 1, the same as orderType=2 through startOrderManagementTab.
     */
    public static void startSecondFragmentTab1() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5672, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5672, new Class[0], Void.TYPE);
            return;
        }
        try {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constant.KEY_PAGE_NO, 1);
            intent.putExtra(Constant.KEY_PAGE_NO_MANAGE_ORDER, 1);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order sub-tab index 2, the same as orderType=3 through startOrderManagementTab.
     */
    public static void startSecondFragmentTab2() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5673, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5673, new Class[0], Void.TYPE);
            return;
        }
        try {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constant.KEY_PAGE_NO, 1);
            intent.putExtra(Constant.KEY_PAGE_NO_MANAGE_ORDER, 2);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order sub-tab index 3; this is also where pageName 'shopCenter' leads.
     */
    public static void startSecondFragmentTab3() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5674, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5674, new Class[0], Void.TYPE);
            return;
        }
        try {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constant.KEY_PAGE_NO, 1);
            intent.putExtra(Constant.KEY_PAGE_NO_MANAGE_ORDER, 3);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public, and also reached from pageName 'createShopCoupon'; opens ActivityCouponCreate with
     * no extras.
     */
    public static void startCouponCreate() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5675, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5675, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ActivityCouponCreate.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reads 'phone' from the link and, when it is non-empty, hands it to
     * GlobalEvent.sendMsgCallUpDialog instead of dialling here. A null map or a missing number
     * does nothing. The number is used exactly as parseUrlToMap split it, without
     * percent-decoding.
     */
    public static void makeCall(HashMap<String, String> paramMap) {
        if (PatchProxy.isSupport(new Object[]{paramMap}, null, changeQuickRedirect, true, 5676, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramMap}, null, changeQuickRedirect, true, 5676, new Class[]{HashMap.class}, Void.TYPE);
        } else if (paramMap != null) {
            String phoneNumber = paramMap.get("phone");
            if (!TextUtils.isEmpty(phoneNumber)) {
                GlobalEvent.sendMsgCallUpDialog(phoneNumber);
            }
        }
    }
}
