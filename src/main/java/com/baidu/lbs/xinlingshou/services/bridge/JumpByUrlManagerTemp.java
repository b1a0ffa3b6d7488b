/*
 * Routes URL strings to a destination: an in-app native page, the web container activity, a web
 * plugin call, a websdk URL handler, or an external app chosen by the system. jumpByUrl tests
 * prefixes in a fixed order and hands anything unmatched to jumpByUrlWith3rdSchema. For native
 * URLs, the query part is split into a key/value map by parseUrlToMap. startActivityByParams then
 * uses that map either to open the web container or to send a page name through the switch in
 * startActivity. All state is static and shared: the application context used for most launches, a
 * lazily created URL listener, and a web view stored through setWebView. A true result means the
 * URL was consumed, including empty input; false means it was left to the caller.
 */
package com.baidu.lbs.xinlingshou.services.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.login.ManualLoginActivity;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ConnectPrinterActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui.ActivityShopQualification;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.OfflineRiskShopsActivity;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.OfflineShopActivity;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.SupplierShopStatusActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ActivityShopWindowPreview;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ActivityToOpenShopWindow;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.OpenShopwindowActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateAc;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ShopSettingDetailNew;
import com.baidu.lbs.xinlingshou.web.LoadCenter;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.web.listener.HandleUrlListener;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class JumpByUrlManagerTemp {

    /**
     * Captured once when the class loads. It is the application context, not an Activity, so every
     * launch through it adds FLAG_ACTIVITY_NEW_TASK; Android rejects starting an activity from a
     * non-Activity context without that flag.
     */
    private static Context mContext = AppUtils.getApplicationContext();
    /**
     * Everything after this prefix is treated as an ampersand-separated query, for example
     * "pageName=login", and parsed by parseUrlToMap.
     */
    public static final String SCHEMA_APP_NATIVE = "shopkeeper://native?";
    private static final String JS_SCHEME = "shopkeeper";
    private static final String SCHEMA_HTTP = "http://";
    private static final String SCHEMA_HTTPS = "https://";
    public static final String SCHEMA_TAOBAO_MINIPROM = "shopkeeper://ebai/ability/taobaoApplets"; // 淘宝小程序推广native协议
    public static final String WEBSDK_SCHEME = "://websdk";
    /**
     * Created on the first websdk URL and reused for every later one.
     */
    private static HandleUrlListener handleUrlListener = null;
    /**
     * Set only through setWebView. It is passed to the listener as-is, so websdk URLs that arrive
     * before any setWebView call reach the listener with null.
     */
    private static IWVWebView wvWebView;

    /**
     * Entry point without a web view. Only this overload filters the Taobao applet scheme; the
     * two-argument overload lets such URLs fall through to jumpByUrlWith3rdSchema.
     */
    public static boolean jumpByUrl(String url) {
        if (url.startsWith(SCHEMA_TAOBAO_MINIPROM)) {
            return false; // 暂不支持在native中跳转到淘小程推广页面
        } else {
            return jumpByUrl(url, null);
        }
    }

    /**
     * Order of checks: empty, websdk, native, http/https, plugin, then third-party schemes. The
     * first prefix that matches wins, and each branch except the last returns true.
     */
    public static boolean jumpByUrl(String url, EbWebView webView) {
        if (url != null) {
            url = url.trim();
        }
        // Blank or null input counts as handled, so callers stop processing it.
        if (TextUtils.isEmpty(url)) {
            return true;
        } else if (url.startsWith(JS_SCHEME + WEBSDK_SCHEME)) {
            if (handleUrlListener == null) {
                handleUrlListener = new HandleUrlListener();
            }
            handleUrlListener.shouldOverrideUrlLoading(wvWebView, url);
            return true;
        } else if (url.startsWith(SCHEMA_APP_NATIVE)) {
            String params = url.substring(SCHEMA_APP_NATIVE.length());
            if (!TextUtils.isEmpty(params)) {
                if (webView != null) {
                    // The web view's context is cast to Activity, so it must be one. That Activity
                    // enables the for-result and page-trace paths in startActivityByParams.
                    startActivityByParams(parseUrlToMap(params), (Activity) webView.getContext());
                } else {
                    startActivityByParams(parseUrlToMap(params), null);
                }
            }
            // Runs after navigation has been started, for every native URL whether or not it had
            // parameters.
            recordNaJump(url);
            return true;
        } else if (url.startsWith(SCHEMA_HTTP) || url.startsWith(SCHEMA_HTTPS)) {
            // Plain web links always open in the web container under a new task, regardless of the
            // web view argument.
            Intent intent = new Intent(mContext, NewWebContainerActivity.class);
            intent.putExtra("key_url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } else if (url.startsWith(JS_SCHEME + "://plugin")) {
            // The plugin call prefers the web view's context and falls back to the application
            // context.
            if (webView != null) {
                WebPluginCallUtil.webPluginCall(url, webView.getContext());
            } else {
                WebPluginCallUtil.webPluginCall(url, AppUtils.getApplicationContext());
            }
            return true;
        }
        // Any other URL, including http links with leading text that makes them miss the prefixes
        // above, gets a second chance here.
        return jumpByUrlWith3rdSchema(url);
    }

    /**
     * Fallback for URLs none of the app's own schemes claimed. Returns false only when nothing
     * here matches either.
     */
    public static boolean jumpByUrlWith3rdSchema(String url) {
        if (url != null) {
            url = url.trim();
        }

        if (TextUtils.isEmpty(url)) {
            return true;
        } else if (url.contains("shopmessagedetail")) {
            Intent intent = new Intent(mContext, NewWebContainerActivity.class);
            intent.putExtra("key_title", "消息详情");
            intent.putExtra("key_url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } else if (url.startsWith("weixin://")) {
            start3rdPartyApp(url);
            return true;
        } else if (url.startsWith("alipays://")) {
            start3rdPartyApp(url);
            return true;
        } else if (url.startsWith("tel:")) {
            start3rdPartyApp(url);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits on '&' and then on '='. Values are not URL-decoded here. A repeated key keeps its
     * last value. Example "a=1&b=x=y&c&=v": "a" maps to "1", "b" to "x=y" via the branch below,
     * "c" is dropped because it has no '=', and "=v" stores the value under an empty key. A pair
     * such as "k=" splits to one element because String.split drops trailing empties, so it is
     * dropped too.
     */
    public static HashMap<String, String> parseUrlToMap(String params) {
        HashMap<String, String> map = new HashMap<>();

        if (params != null) {
            String[] paramsPair = params.split("&");
            for(int i = 0; i< paramsPair.length; i++) {
                String pair = paramsPair[i];

                if (pair != null) {
                    String[] pairValue = pair.split("=");
                    // Exactly one '=' gives a two-element split, which is stored directly.
                    if (pairValue.length == 2) {
                        if (pairValue[0] != null && pairValue[1] != null) {
                            map.put(pairValue[0], pairValue[1]);
                        }
                    } else if (pairValue.length > 2) {
                        // 参数值中还含有=，只按第一个=切分出键和值
                        String source = paramsPair[i];

                        // 取得第一个=位置
                        int index = source.indexOf("=");
                        // Keeps everything after the first '=' as the value. A pair beginning with
                        // '=' gives index 0 and is skipped.
                        if (index > 0) {
                            map.put(source.substring(0, index), source.substring(index + 1, source.length()));
                        }
                    }
                }

            }
        }

        return map;
    }

    /**
     * Chooses between the web container and a native page by the "pageName" value. A missing or
     * empty pageName does nothing. The activity is null when no web view was supplied, and that
     * disables the for-result branches.
     */
    private static void startActivityByParams(HashMap<String, String> map, Activity activity) {
        String pageName = map.get("pageName");
        if (!TextUtils.isEmpty(pageName)) {
            // Any page name starting with "webview" is treated as a web page whose target comes
            // from the "url" parameter.
            if (pageName.startsWith("webview.com") || pageName.startsWith("webview")) {
                String title = map.get("title");
                String url = map.get("url");
                String isHideTitleBar = map.get("isHideTitleBar");
                String noCloseOrBack = map.get("noCloseOrBack");
                String shareparams = map.get("shareparams");
                // A web page request without a url is ignored entirely.
                if (url == null) {
                    return;
                }
                // Only title, url and shareparams are UTF-8 decoded; the other values pass through
                // raw. A malformed escape throws from URLDecoder and abandons the whole jump.
                try {
                    if (title != null) {
                        title = URLDecoder.decode(title, "UTF-8");
                    }
                    url = URLDecoder.decode(url, "UTF-8");
                    if (shareparams != null) {
                        shareparams = URLDecoder.decode(shareparams, "UTF-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                String pagedata = map.get("pageData");
                String setResult = map.get("setResult");
                // With an Activity available, setResult "1" launches for a result, "0" launches a
                // plain page from that Activity, and any other value launches nothing. Without
                // both, the app-context launch below is used and setResult is ignored.
                if (setResult != null && activity != null) {
                    if (setResult.equals("1")) {
                        toMerchantWebviewForResult(activity, url, title, pagedata, shareparams);
                    } else if (setResult.equals("0")) {
                        toMerchantWebview(activity, url, title, shareparams);
                    }
                } else {
                    Intent intent = new Intent(mContext, NewWebContainerActivity.class);
                    intent.putExtra("key_title", title);
                    intent.putExtra("key_url", url);
                    intent.putExtra("shareparams", shareparams);
                    intent.putExtra("key_no_close_back", noCloseOrBack);
                    // The raw value is stored as an Integer under "isShowTitleBar". A non-numeric
                    // value is logged, and the page still opens without that extra.
                    if (isHideTitleBar != null) {
                        try {
                            intent.putExtra("isShowTitleBar", Integer.valueOf(isHideTitleBar));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } else {
                String setResult = map.get("setResult");
                String pageFrom = map.get("pageFrom");
                // pageFrom is attached as a trace parameter only when the caller is the web
                // container itself.
                if (activity != null) {
                    if (pageFrom != null && activity instanceof NewWebContainerActivity) {
                        NewWebContainerActivity webActivity = (NewWebContainerActivity) activity;
                        webActivity.addPageTraceParam("na_page_from", pageFrom);
                    }
                    // Only the login page has a for-result variant. Any other page name combined
                    // with setResult "1" is not routed to startActivity, so nothing opens.
                    if (setResult != null && setResult.equals("1")) {
                        startActivityForResult(pageName, map);
                    } else {
                        startActivity(pageName, map);
                    }
                } else {
                    // With no Activity, setResult and pageFrom are ignored and the page name goes
                    // straight to the switch.
                    startActivity(pageName, map);
                }
            }
        }
    }

    /**
     * Failures such as no installed app handling the scheme are caught and only printed, so the
     * caller still sees the URL as handled.
     */
    public static void start3rdPartyApp(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商家中心其它通用页面跳转
     */
    public static void toMerchantWebview(final Context context, final String url, final String title, final String shareparams) {
        // No NEW_TASK flag is added, so the given context must be an Activity; the caller in this
        // class passes the web view's Activity.
        Intent intent = new Intent(context, NewWebContainerActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("shareparams", shareparams);
        context.startActivity(intent);
    }


    /**
     * 回调方式跳转到指定页面
     *
     * @param url      页面url传值
     * @param title    指定页面的标题
     * @param pageData 返回参数
     */
    public static void toMerchantWebviewForResult(final Activity activity, final String url,
                                                  final String title, String pageData, String shareparams) {
        // Request code 522 identifies this launch in the calling Activity's onActivityResult.
        // pageData travels under the lower-case key "pagedata".
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(activity, NewWebContainerActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("pagedata", pageData);
        intent.putExtra("shareparams", shareparams);
        activity.startActivityForResult(intent, 522);
    }

    /**
     * Only "login" does anything here: it triggers a re-login through LoginManager. The map is not
     * read.
     */
    public static void startActivityForResult(String pageName, HashMap<String, String> map) {
        if (TextUtils.equals(pageName, "login")) {
            LoginManager.getInstance().reLogin4H5();
        }
    }

    private static void startActivity(String pageName, HashMap<String, String> map) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // Maps a page name to a launch helper. Several retired names show the same toast instead
        // of navigating. "settingUpIVRPhone" and unknown names fall through and do nothing.
        switch (pageName) {
            case "guestSeekNoQualification":
            case "guestSeekPlan":
            case "guestSeekReport":
                AlertMessage.show("关联业务已下架");
                break;
            case "claimCenter":
                JumpByUrlManagerTemp.gotoClaimPage();
                break;
            case "brustingCase":
                // 自动跳转橱窗
                toWindow();
                break;
            case "bossRecommend":
                // 自动跳转老板推荐
                toShopwindow();
                break;
            case "aptitudeExpire":
                // 自动跳转资质风险
                toOfflinRisk();
                break;
            case "shopUnopen":
                // 自动跳转暂停营业
                toShopUnopen();
                break;
            case "shopOffline":
                // 自动跳转线下店
                toOfflineShOP();
                break;
            case "shopDetailInfo":
                // 自动跳转资质详情
                toShopQualification();
                break;
            case "shopNotice":
                // 自动跳转门店公告
                gotoDescribe();
                break;
            case "setOpenTime":
                // 自动跳转营业时间
                startShopOpenTimeActivity();
                break;
            case "sendNotice":
                AlertMessage.show("关联业务已下架");
                break;
            case "dishManagement":
                AlertMessage.show("关联业务已下架");
                break;
            case "commodityManagement":
                AlertMessage.show("关联业务已下架");
                break;
            case "createShopCoupon":
                AlertMessage.show("关联业务已下架");
                break;
            case "orderManagement":
                startOrderManagementTab(map);
                break;
            case "shopCenter":
                startSecondFragmentTab3();
                break;
            case "shopInfo":
                startShopBusinessActivity();
                break;
            case "myQrcode":
                AlertMessage.show("关联业务已下架");
                break;
            case "accountStatement":
                AlertMessage.show("关联业务已下架");
                break;
            case "userComment":
                startUserEvaluateActivity();
                break;
            case "marketingAnalysis":
                AlertMessage.show("关联业务已下架");
                break;
            case "zhuanqianTab":
                startZhuanQianTab();
                break;
            case "createIntelligentCoupon":
                AlertMessage.show("关联业务已下架");
                break;
            case "createZhiLingCoupon":
                AlertMessage.show("关联业务已下架");
                break;
            case "createManFanCoupon":
                AlertMessage.show("关联业务已下架");
                break;
            case "createNewUserCoupon":
                AlertMessage.show("关联业务已下架");
                break;
            case "createSpecialevent":
                AlertMessage.show("关联业务已下架");
                break;
            case "createManJian":
                AlertMessage.show("关联业务已下架");
                break;
            case "marketingCreateList":
                AlertMessage.show("关联业务已下架");
                break;
            case "marketingCreatedList":
                AlertMessage.show("关联业务已下架");
                break;
            case "thirdService":
                AlertMessage.show("关联业务已下架");
                break;
            // Three page names share the order settings page.
            case "reserveSet":
            case "orderRemindSettings":
            case "OrderSetting":
                toOrderSettingPage();
                break;
            case "login":
                gotoNativeLogin();
                break;
            case "settingUpIVRPhone":
                break;
            case "makecall":
                makeCall(map);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the home screen with the same page extras as startSecondFragmentTab3: page 1, order
     * sub-tab 3. Launch failures are caught and printed.
     */
    public static void gotoClaimPage() {
        try {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_page_no", 1);
            intent.putExtra("key_page_no_manage_order", 3);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动跳转老板推荐页面
     */
    public static void toShopwindow() {
        // The stored flag defaults to 0. Only the value 1 opens the shop window page itself; every
        // other value opens the page for turning it on.
        int isOpen = SettingsManager.getInstance().getInt("settings_is_shop_window_open", 0);
        if (isOpen == 1) {
            Intent intent = new Intent(mContext, ShopwindowActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, OpenShopwindowActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * 自动跳转橱窗页面
     */
    private static void toWindow() {
        // Nothing happens until shop details have been loaded. "1".equals keeps a null
        // displayWindowOpen on the not-open path.
        ShopInfoDetailManager shopInfoDetailManager = ShopInfoDetailManager.getInstance();
        if (shopInfoDetailManager.getShopInfoDetail() != null) {
            if ("1".equals(shopInfoDetailManager.getShopInfoDetail().displayWindowOpen)) {
                Intent intent = new Intent(mContext, ActivityShopWindowPreview.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, ActivityToOpenShopWindow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * The intent is built from the application context and started through mContext; both are the
     * application context, hence the NEW_TASK flag.
     */
    private static void gotoNativeLogin() {
        Intent intent = new Intent(AppUtils.getApplicationContext(), ManualLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Skipped silently when no shop description is cached. Otherwise its global flag and text are
     * passed to the router page.
     */
    public static void gotoDescribe() {
        ShopSettingDetailNew.IntroduceBean introduceBean = ShopInfoNewManager.getInstance().getShopDescription();
        if (null == introduceBean) return;
        ERouter.getInstance()
                .build("/mine/shopdesc")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("isGlobal", introduceBean.isglobal)
                .withString("value", introduceBean.value)
                .navigation();
    }

    private static void toOrderSettingPage() {
        ERouter.getInstance()
                .build("/mine/ordersetting")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    private static void toShopQualification() {
        Intent intent = new Intent(mContext, ActivityShopQualification.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private static void toOfflineShOP() {
        Intent intent = new Intent(mContext, OfflineShopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private static void toShopUnopen() {
        Intent intent = new Intent(mContext, SupplierShopStatusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private static void toOfflinRisk() {
        Intent intent = new Intent(mContext, OfflineRiskShopsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 营业时间编辑
     */
    private static void startShopOpenTimeActivity() {
        // Editing is allowed only when the global flag is 0; any other value shows a string
        // resource message instead of opening the editor.
        int isGlobal = ShopInfoNewManager.getInstance().getShopOpenTimeGlobal();
        String value = ShopInfoNewManager.getInstance().getShopOpenTimes();
        if (isGlobal == 0) { //门店
            ERouter.getInstance()
                    .build("/mine/shopopentime")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withInt("isGlobal", isGlobal)
                    .withString("value", value)
                    .navigation();
        } else {
            AlertMessage.show(R.string.manage_shop_update_toast_cannot_modify);
        }
    }

    /**
     * 跳转到订单管理，并打开指定tab页
     */
    private static void startOrderManagementTab(HashMap<String, String> map) {
        // Reads the order type as a 1-based tab number and converts it to 0-based: orderType=2
        // selects sub-tab 1, and a missing or empty value selects 0. A non-numeric value throws
        // NumberFormatException, which is caught, so nothing opens.
        try {
            String tab = map.get("orderType");
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_page_no", 1);
            intent.putExtra("key_page_no_manage_order", TextUtils.isEmpty(tab) ? 0 : (Integer.parseInt(tab) - 1));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 赚钱tab
     */
    private static void startZhuanQianTab() {
        // Home page index 3, with no order sub-tab extra.
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_page_no", 3);
        mContext.startActivity(intent);
    }

    /**
     * 商家信息录入页
     */
    private static void startShopBusinessActivity() {
        ERouter.getInstance()
                .build("/mine/shopsetting")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 用户评价列表页
     */
    private static void startUserEvaluateActivity() {
        Intent intent = new Intent(mContext, UserEvaluateAc.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void startBluetoothConnectActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, ConnectPrinterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 声音设置页面
     */
    public static void startSoundSettingActivity() {
        ERouter.getInstance()
                .build("/mine/soundsetting")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 打开订单管理tab中的未接单页
     */
    public static void startSecondFragmentTab1() {
        // Home page 1 with order sub-tab 1. The catch keeps launch failures from propagating.
        try {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_page_no", 1);
            intent.putExtra("key_page_no_manage_order", 1);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开订单管理tab中的配送中
     */
    public static void startSecondFragmentTab2() {
        // Same as the previous method but with order sub-tab 2.
        try {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_page_no", 1);
            intent.putExtra("key_page_no_manage_order", 2);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳到管理页
     */
    public static void startSecondFragmentTab3() {
        // Same pattern with order sub-tab 3, the tab gotoClaimPage also opens.
        try {
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_page_no", 1);
            intent.putExtra("key_page_no_manage_order", 3);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the "makecall" page name. A null map or an empty "phone" value does nothing;
     * otherwise the number is handed to GlobalEvent.sendMsgCallUpDialog.
     */
    public static void makeCall(HashMap<String, String> map) {

        if (map == null) {
            return;
        }

        String phone = map.get("phone");
        if (!TextUtils.isEmpty(phone)) {
            GlobalEvent.sendMsgCallUpDialog(phone);
        }
    }

    /**
     * Logs a page event only when the URL carries a title parameter. The host of a native URL is
     * "native". Uri.getQueryParameter decodes the values, unlike parseUrlToMap.
     */
    private static void recordNaJump(String url) {
        if (url.contains("title=")) {
            Uri uri = Uri.parse(url);
            String title = uri.getQueryParameter("title");
            String jumpToUrl = uri.getQueryParameter("url");
            String host = uri.getHost();

            Map<String, Object> params = new HashMap<>();
            params.put("title", title);
            params.put("url", jumpToUrl);
            params.put("host", host);

            EBLookSt.logPage("JumpByUrl", params,
                    LogLevel.Warn, "H5_jump", null);
        }
        // Runs for every native URL. It stores the current time keyed by the decoded "url"
        // parameter, which is null when that parameter is absent.
        Uri uri = Uri.parse(url);
        String jumpToUrl = uri.getQueryParameter("url");
        LoadCenter.getInstance().putJumpStartTime(jumpToUrl, System.currentTimeMillis());
    }

    /**
     * Supplies the web view that websdk URLs are forwarded with. A later call replaces the earlier
     * one for all callers.
     */
    public static void setWebView(IWVWebView webView){

        wvWebView = webView;
    }
}
