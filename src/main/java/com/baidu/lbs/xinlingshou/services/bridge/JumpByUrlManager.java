/*
 * Turns in-app URL strings into screen launches. jumpByUrl tests the scheme prefixes in a fixed
 * order. Native URLs are split into a key/value map by parseUrlToMap and sent to
 * dispatchNativePage. Weex URLs go to startWeexActivity, web URLs to the web container, plugin
 * URLs to WebPluginCallUtil, RN URLs to startMultiRnActivity, and everything else to
 * jumpByUrlWith3rdSchema. For native URLs, a pageName starting with webview opens the web
 * container; any other name goes through routeByPageName to one of the open/start helpers, which
 * launch native activities, React Native containers or Weex pages. Several helpers check the
 * supplier login state or stored settings to pick a target or to refuse with an alert.
 */
package com.baidu.lbs.xinlingshou.services.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.scan.ScanActivity;
import com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnoseActivity;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.ActivitySecurityAccount;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.ActivitySecurityDevice;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.BindPhoneActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.UpdatePwActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ReturnAddressActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopApiActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopCancellationActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.location.map.CheckOrderMapActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ConnectPrinterActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ReceiptSettingsActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.OrderSettingListActivity;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.OfflineRiskShopsActivity;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.OfflineShopActivity;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.SupplierShopStatusActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.OpenShopwindowActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateActivity;
import com.baidu.lbs.xinlingshou.im.activity.IMMsgSecondarySettingActivity;
import com.baidu.lbs.xinlingshou.im.chat.IMRouter;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.model.DeliveryBusinessTimeList;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.rn.constants.WeexScreenName;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.rn.container2.RNTransparentActivity;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.baidu.lbs.xinlingshou.web.LoadCenter;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.web.listener.HandleUrlListener;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexActivity;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexPopupActivity;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.prefetch.executor.PrefetchContext;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.rnrouter.util.AndroidBundle;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JumpByUrlManager {

    /**
     * When this is set and reports support for a method's key, every method here hands its
     * arguments to it and returns its result instead of running its own body; the key strings are
     * opaque identifiers and must stay unique per method.
     */
    private static transient IpChange $ipChange;
    public static final String JS_SCHEME = "shopkeeper";
    public static final String ORANGE_BETA = "https://config.example/debug/index.html";
    public static final String SCHEMA_AGOO_PUSH = "agoo://com.baidu.lbs.xinlingshou/thirdpush?";
    /**
     * Exactly 20 characters long, which is why jumpByUrl and parseUrlQueryParams strip native URLs
     * with substring(20); changing this prefix means changing those offsets too.
     */
    public static final String SCHEMA_APP_NATIVE = "shopkeeper://native?";
    public static final String SCHEMA_APP_REACT = "shopkeeper://react?";
    public static final String SCHEMA_RN = "shopkeeper://rn?";
    public static final String SCHEMA_TAOBAO_MINIPROM = "shopkeeper://ebai/ability/taobaoApplets";
    public static final String SCHEMA_WEEX = "shopkeeper://weex?";
    /**
     * Starts with SCHEMA_APP_NATIVE, so jumpByUrl routes such a URL as a native page (route 51 in
     * routeByPageName), while uploadUtdidIfNecessary matches it separately for tracking.
     */
    public static final String SCHEME_UTDID = "shopkeeper://native?pageName=utdid";
    public static final String WEBSDK_SCHEME = "://websdk";
    private static final String httpPrefix = "http://";
    private static final String httpsPrefix = "https://";
    /**
     * Captured once when the class loads and used to start most activities. Because it is not an
     * Activity, each intent started directly from it adds FLAG_ACTIVITY_NEW_TASK, which Android
     * requires for launches from a non-Activity context.
     */
    private static Context appContext = AppUtils.getApplicationContext();
    private static HandleUrlListener urlListener = null;
    /**
     * Bound to the main looper so routing code can post UI work, such as the utdid alert, whatever
     * thread the route runs on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * App names served from the order React Native bundle. startRnActivity routes these through
     * RNRouter with that bundle, and transformPrefetchContext fills in a manifest for them when
     * none is given.
     */
    private static List<String> rnBundlePages = Arrays.asList("OrderList", "DistributionSetting");

    /**
     * Entry point without a web view. URLs with the SCHEMA_TAOBAO_MINIPROM prefix return false at
     * once, without being recorded or routed; all others are handled by the three-argument
     * overload.
     */
    public static boolean jumpByUrl(Context context, String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-256022063")) {
            return ((Boolean) ipChange.ipc$dispatch("-256022063", new Object[]{context, url})).booleanValue();
        } else if (url.startsWith("shopkeeper://ebai/ability/taobaoApplets")) {
            return false;
        } else {
            return jumpByUrl(context, url, null);
        }
    }

    /**
     * Returns true when the URL was taken by a handler, and also for a null or blank URL, which
     * counts as nothing to do. False comes only from a failed Weex or RN launch or from a scheme
     * that jumpByUrlWith3rdSchema does not recognise. The optional web view supplies an Activity
     * context for native pages and plugin calls.
     */
    public static boolean jumpByUrl(Context context, String url, EbWebView webView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "736279778")) {
            return ((Boolean) ipChange.ipc$dispatch("736279778", new Object[]{context, url, webView})).booleanValue();
        }
        if (url != null) {
            // Trimmed before any prefix test, so leading or trailing whitespace does not push a
            // valid URL into the third-party fallback.
            url = url.trim();
        }
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Every non-empty URL is recorded here, before dispatch, so failed and unsupported routes
        // are recorded as well.
        AnswersUtil.recordRouter(url, null);
        if (url.startsWith("shopkeeper://native?")) {
            String args = url.substring(20);
            if (!TextUtils.isEmpty(args)) {
                if (webView != null) {
                    // The web view's context is cast to Activity, so a web view passed in must be
                    // hosted by an Activity. This lets dispatchNativePage see a
                    // NewWebContainerActivity and attach the pageFrom trace to it.
                    dispatchNativePage(url, parseUrlToMap(args), (Activity) webView.getContext());
                } else {
                    dispatchNativePage(url, parseUrlToMap(args), context);
                }
            }
            logH5Jump(url);
            return true;
        } else if (url.startsWith("shopkeeper://weex?") || url.startsWith("https://dev.weex") || url.startsWith("https://weex")) {
            return startWeexActivity(context, url);
        } else {
            // Any other web URL opens in the web container from the application context. True is
            // returned as soon as the intent is sent.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Intent intent = new Intent(appContext, NewWebContainerActivity.class);
                intent.putExtra("key_url", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                return true;
            } else if (url.startsWith("shopkeeper://plugin")) {
                // Plugin calls run with the web view's context when there is one, and with the
                // application context otherwise; both paths report success.
                if (webView != null) {
                    WebPluginCallUtil.webPluginCall(url, webView.getContext());
                    return true;
                }
                WebPluginCallUtil.webPluginCall(url, AppUtils.getApplicationContext());
                return true;
            } else if (url.startsWith("shopkeeper://rn?")) {
                return startMultiRnActivity(context, url);
            } else {
                // Last resort for message-detail links, external app schemes and tel:. Its false
                // result is the only way an unknown URL returns false here.
                return jumpByUrlWith3rdSchema(url);
            }
        }
    }

    public static Map<String, String> parseUrlQueryParams(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1975219556")) {
            return (Map) ipChange.ipc$dispatch("-1975219556", new Object[]{url});
        }
        if (!TextUtils.isEmpty(url)) {
            return parseUrlToMap(url.substring(20));
        }
        return new HashMap();
    }

    /**
     * Opens a React Native page from a SCHEMA_RN URL. Some page names are sent to a Weex screen
     * instead. Returns false for an empty URL, a missing manifest parameter or any exception while
     * parsing or routing; otherwise it returns true.
     */
    public static boolean startMultiRnActivity(Context context, String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "782675005")) {
            return ((Boolean) ipChange.ipc$dispatch("782675005", new Object[]{context, url})).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            // A missing manifest parameter usually means the args JSON was not URL-encoded and
            // broke the query. The user gets a short toast and nothing opens.
            if (uri.getQueryParameter("manifest") == null) {
                Toast.makeText(context, "Url不合法，缺少manifest参数，请检查args参数是否Encode", Toast.LENGTH_SHORT).show();
                return false;
            }
            Class cls = RNActivity.class;
            // pageStyle=dialog selects the transparent container. Any other value, or none, keeps
            // the full-screen RNActivity.
            if (TextUtils.equals(uri.getQueryParameter("pageStyle"), "dialog")) {
                cls = RNTransparentActivity.class;
            }
            ActivityContainerParams params = ActivityContainerParams.newBuilder(context, url).withTargetContainerClass(cls).build();
            // judgeGoWeexByPageName decides whether this page leaves React Native. When it does,
            // the RN params built above are used only for their page name.
            if (judgeGoWeexByPageName(params.getPageName())) {
                HashMap<String, String> paramsFin = parseUrlToMap(URLDecoder.decode(url, "UTF-8"));
                if (paramsFin.containsKey("args")) {
                    JSONObject jsonObject = JSONObject.parseObject(paramsFin.get("args"));
                    // The Weex order-detail screen opens only when args holds a non-empty orderId.
                    // Without one nothing is launched, yet the method still returns true below.
                    if (!TextUtils.isEmpty(jsonObject.getString("orderId"))) {
                        startWeexActivity(context, "shopkeeper://weex?pageName=weexContainer&url=" + WeexScreenName.getWeexUrlByScreenName(WeexScreenName.orderDetailInfo) + "&appName=" + WeexScreenName.orderDetailInfo + "&args=" + paramsFin.get("args") + "&orderId=" + jsonObject.getString("orderId"));
                    }
                }
            } else {
                RNRouter.get().route(params);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decides if a page name is served by Weex instead of React Native. orderConverseDetailInfo
     * and OrderDetail always qualify. claimCenter qualifies only for a non-supplier account whose
     * stored setting "appealCompensationOptGray" plus the current id equals 1. Null, empty and all
     * other names return false.
     */
    public static boolean judgeGoWeexByPageName(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2145821108")) {
            return ((Boolean) ipChange.ipc$dispatch("-2145821108", new Object[]{pageName})).booleanValue();
        }
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }
        // Holds a value that matches no case below, so an unmatched name falls through to the
        // false return.
        char c = 65535;
        // The hash comparison only narrows the candidates; each branch still calls equals, because
        // different strings can share a hash code.
        int hashCode = pageName.hashCode();
        if (hashCode != -1439760097) {
            if (hashCode != 1792361393) {
                if (hashCode == 2048314848 && pageName.equals("orderConverseDetailInfo")) {
                    c = 0;
                }
            } else if (pageName.equals("claimCenter")) {
                c = 2;
            }
        } else if (pageName.equals("OrderDetail")) {
            c = 1;
        }
        if (c == 0 || c == 1) {
            return true;
        }
        if (c != 2) {
            return false;
        }
        // Supplier accounts are always excluded. For others the stored gray flag must be exactly
        // 1, so a missing setting keeps claimCenter on React Native.
        if (LoginManager.getInstance().isSupplier() || SettingsManager.getInstance().getInt("appealCompensationOptGray" + LoginManager.getInstance().getCurrentEleIdOrSupplierId()) != 1) {
            return false;
        }
        return true;
    }

    /**
     * Handles URLs that none of the app schemes matched. Blank or null input returns true, the
     * same as in jumpByUrl. Recognised URLs are started and return true; anything else returns
     * false so the caller knows nothing opened.
     */
    public static boolean jumpByUrlWith3rdSchema(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1744771757")) {
            return ((Boolean) ipChange.ipc$dispatch("-1744771757", new Object[]{url})).booleanValue();
        }
        if (url != null) {
            url = url.trim();
        }
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // A substring test over the whole URL, so any URL containing this marker, whatever its
        // scheme, opens in the web container with the message-detail title. Because it runs first,
        // such a URL never reaches the external-scheme check.
        if (url.contains("shopmessagedetail")) {
            Intent i = new Intent(appContext, NewWebContainerActivity.class);
            i.putExtra("key_title", "消息详情");
            i.putExtra("key_url", url);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(i);
            return true;
        } else if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel:") || url.startsWith("wireless1688://")) {
            start3rdPartyApp(url);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits an "a=b&c=d" string into a map without URL-decoding. A pair without '=' is dropped.
     * For a pair such as "x=" split yields one element, so it is dropped too. For duplicate keys
     * the later value wins. A null input gives an empty map.
     */
    public static HashMap<String, String> parseUrlToMap(String args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1370435319")) {
            return (HashMap) ipChange.ipc$dispatch("1370435319", new Object[]{args});
        }
        HashMap<String, String> params = new HashMap<>();
        if (args != null) {
            String[] pairs = args.split("&");
            for (int i = 0; i < pairs.length; i++) {
                if (pairs[i] != null) {
                    String[] entries = pairs[i].split("=");
                    // Exactly one '=' stores the pair as it is; "=v" stores the value under an
                    // empty key.
                    if (entries.length == 2) {
                        if (!(entries[0] == null || entries[1] == null)) {
                            params.put(entries[0], entries[1]);
                        }
                    } else if (entries.length > 2) {
                        String temp = pairs[i];
                        int index = temp.indexOf("=");
                        if (index > 0) {
                            params.put(temp.substring(0, index), temp.substring(index + 1, temp.length()));
                        }
                    }
                }
            }
        }
        return params;
    }

    /**
     * Acts on the parsed native arguments. An empty pageName does nothing. Names starting with
     * "webview" open the web container. All others go either to startActivityForResult, when
     * setResult is "1", or to routeByPageName. The context can be a web container, which then
     * receives the pageFrom trace parameter.
     */
    private static void dispatchNativePage(String url, HashMap<String, String> argsMap, Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-754567104")) {
            ipChange.ipc$dispatch("-754567104", new Object[]{url, argsMap, context});
            return;
        }
        String pageName = argsMap.get("pageName");
        if (!TextUtils.isEmpty(pageName)) {
            // The "webview" prefix test already covers "webview.com", so any name beginning with
            // "webview" takes this branch.
            if (pageName.startsWith("webview.com") || pageName.startsWith("webview")) {
                String title = argsMap.get("title");
                String targetUrl = argsMap.get("url");
                String isShowTitleBar = argsMap.get("isHideTitleBar");
                String noCloseOrBack = argsMap.get("noCloseOrBack");
                try {
                    if (title != null) {
                        title = URLDecoder.decode(title, "UTF-8");
                    }
                    // title and url arrive URL-encoded inside the native query. If decoding fails,
                    // the method logs the error and returns without opening a page.
                    targetUrl = URLDecoder.decode(targetUrl, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Intent i = new Intent(appContext, NewWebContainerActivity.class);
                i.putExtra("key_title", title);
                i.putExtra("key_url", targetUrl);
                i.putExtra("key_no_close_back", noCloseOrBack);
                // The isHideTitleBar argument is sent on as the integer extra isShowTitleBar. A
                // non-numeric value is logged and the extra is left out, while the page still
                // opens.
                if (isShowTitleBar != null) {
                    try {
                        i.putExtra("isShowTitleBar", Integer.valueOf(isShowTitleBar));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The web container is started only when a target URL was decoded; without one the
                // intent is dropped.
                if (targetUrl != null) {
                    appContext.startActivity(i);
                    return;
                }
                return;
            }
            String setResult = argsMap.get("setResult");
            String pageFrom = argsMap.get("pageFrom");
            // pageFrom is attached as a trace parameter only when the jump came from inside the
            // web container; routeByPageName reads it again for customer-service reporting.
            if (pageFrom != null && context instanceof NewWebContainerActivity) {
                ((NewWebContainerActivity) context).addPageTraceParam("na_page_from", pageFrom);
            }
            // Only the exact string "1" switches to result mode. A missing or any other value uses
            // the normal page table.
            if (setResult == null || !setResult.equals("1")) {
                routeByPageName(url, pageName, argsMap, context);
            } else {
                startActivityForResult(pageName, argsMap);
            }
        }
    }

    /**
     * Logs a warning-level page event with title, inner url and host when the URL carries a title
     * parameter. In every case it stores the current time as the jump start for the inner url,
     * which may be null when the URL has no url parameter.
     */
    private static void logH5Jump(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "287061459")) {
            ipChange.ipc$dispatch("287061459", new Object[]{url});
            return;
        }
        if (url.contains("title=")) {
            Uri uri = Uri.parse(url);
            String title = uri.getQueryParameter("title");
            String nUrl = uri.getQueryParameter("url");
            String host = uri.getHost();
            Map<String, Object> params = new HashMap<>();
            params.put("title", title);
            params.put("url", nUrl);
            params.put("host", host);
            EBLookSt.logPage("JumpByUrl", params, LogLevel.Warn, "H5_jump", null);
        }
        LoadCenter.getInstance().putJumpStartTime(Uri.parse(url).getQueryParameter("url"), System.currentTimeMillis());
    }

    /**
     * Opens the URL with whatever app handles its scheme. Any exception, such as no matching app,
     * is printed and ignored, so callers cannot tell whether the launch happened.
     */
    public static void start3rdPartyApp(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1375647225")) {
            ipChange.ipc$dispatch("-1375647225", new Object[]{url});
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for native URLs with setResult=1. Only pageName "login" does anything, which is to
     * force a re-login; every other page name is ignored and no result is delivered.
     */
    public static void startActivityForResult(String pageName, HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1887575805")) {
            ipChange.ipc$dispatch("-1887575805", new Object[]{pageName, argsMap});
            return;
        }
        if (TextUtils.equals(pageName, "login")) {
            LoginManager.getInstance().reLogin("RouterToLogin");
        }
    }

    /**
     * Opens the home screen on page 0 with the order sub-tab set to 1, the same index
     * openOrderManageTab uses. Launch failures are printed and ignored.
     */
    public static void startSecondFragmentTab1() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1009030675")) {
            ipChange.ipc$dispatch("-1009030675", new Object[0]);
            return;
        }
        try {
            Intent i = new Intent(appContext, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("key_page_no", 0);
            i.putExtra("new_order_tab", 1);
            appContext.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a native pageName to its screen in two steps. The first switch turns the name into an
     * index, and the second switch runs the action for that index, so a new page needs a matching
     * case in both. Unknown names are reported as unsupported. When pageFrom is customerService,
     * the outcome is reported with the URL.
     */
    private static void routeByPageName(String url, String pageName, HashMap<String, String> argsMap, Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-650463417")) {
            ipChange.ipc$dispatch("-650463417", new Object[]{url, pageName, argsMap, context});
            return;
        }
        String pageFrom = argsMap.get("pageFrom");
        // 1 when the page name was handled, 0 otherwise
        long routeNative = 0;
        // Callers normally filter out empty names already. An empty name still gets a failed
        // customer-service report when it came from there.
        if (TextUtils.isEmpty(pageName)) {
            if (TextUtils.equals(pageFrom, "customerService")) {
                AnswersUtil.recordRouterFromCustomerService(0, String.valueOf(url));
            }
            return;
        }
        int route;
        // String-to-index table. An index must match the same position in the action switch below;
        // for example, "homePage" gives 12, and 12 runs openHomePage.
        switch (pageName) {
            case "makecall":
                route = 0;
                break;
            case "makePhoneCall":
                route = 1;
                break;
            case "sendTextMessage":
                route = 2;
                break;
            case "reserveOrder":
                route = 3;
                break;
            case "login":
                route = 4;
                break;
            case "setOpenTime":
                route = 5;
                break;
            case "userComment":
                route = 6;
                break;
            case "bossRecommend":
                route = 7;
                break;
            case "IMSetting":
                route = 8;
                break;
            case "IM":
                route = 9;
                break;
            case "zhuanqianTab":
                route = 10;
                break;
            case "merchantManagement":
                route = 11;
                break;
            case "homePage":
                route = 12;
                break;
            case "remindOrder":
                route = 13;
                break;
            case "orderRecord":
                route = 14;
                break;
            case "claimCenter":
                route = 15;
                break;
            case "shopInfo":
                route = 16;
                break;
            case "operatingStatus":
                route = 17;
                break;
            case "OrderSetting":
                route = 18;
                break;
            case "shopDetailInfo":
                route = 19;
                break;
            case "aptitudeExpire":
                route = 20;
                break;
            case "shopUnopen":
                route = 21;
                break;
            case "shopOffline":
                route = 22;
                break;
            case "bluetoothPrinter":
                route = 23;
                break;
            case "soundSetting":
                route = 24;
                break;
            case "orderDiagnosisSetting":
                route = 25;
                break;
            case "printerSetting":
                route = 26;
                break;
            case "receiptSet":
                route = 27;
                break;
            case "apiAuthorizationInformation":
                route = 28;
                break;
            case "oneKeyDetection":
                route = 29;
                break;
            case "modifyLoginPassword":
                route = 30;
                break;
            case "bindingPhone":
                route = 31;
                break;
            case "loginDevice":
                route = 32;
                break;
            case "myPage":
                route = 33;
                break;
            case "search":
                route = 34;
                break;
            case "scanCustomerPickup":
                route = 35;
                break;
            case "orderDetailInfo":
                route = 36;
                break;
            case "orderMap":
                route = 37;
                break;
            case "pickGoodsSettingPage":
                route = 38;
                break;
            case "deliverySetting":
                route = 39;
                break;
            case "shopOperateAppeal":
                route = 40;
                break;
            case "IMSmartReply":
                route = 41;
                break;
            case "BuildOrder":
                route = 42;
                break;
            case "orderConverseDetailInfo":
                route = 43;
                break;
            case "orderRemindSettings":
                route = 44;
                break;
            case "platformImSettingPage":
                route = 45;
                break;
            case "rnShowModalView":
                route = 46;
                break;
            case "rnContainer":
                route = 47;
                break;
            case "appNotificationSetting":
                route = 48;
                break;
            case "appNotificationChannelSetting":
                route = 49;
                break;
            case "openIMChat":
                route = 50;
                break;
            case "utdid":
                route = 51;
                break;
            case "sunshinePickGoods":
                route = 52;
                break;
            case "switchBind":
                route = 53;
                break;
            case "accountAndSecurity":
                route = 54;
                break;
            case "debugTool":
                route = 55;
                break;
            case "returnGoodsAddress":
                route = 56;
                break;
            case "applyOffline":
                route = 57;
                break;
            case "orderOpenIMChat":
                route = 58;
                break;
            default:
                route = -1;
                break;
        }
        // Assumed handled before the dispatch; only the default branch resets it, so the
        // customer-service report reads 1 for every known name even if the helper refuses the
        // route.
        routeNative = 1;
        switch (route) {
            case 0:
                makeCall(argsMap);
                break;
            case 1:
                makePhoneCall(argsMap);
                break;
            case 2:
                sendTextMessage(argsMap);
                break;
            case 3:
                openOrderManageTab(argsMap);
                break;
            case 4:
                gotoLogin();
                break;
            case 5:
                openShopOpenTime();
                break;
            case 6:
                openUserEvaluate();
                break;
            case 7:
                toShopwindow();
                break;
            case 8:
                openIMSetting();
                break;
            case 9:
                openMessageCenter();
                break;
            case 10:
                openGrowthCenter();
                break;
            case 11:
                openMineTab();
                break;
            case 12:
                openHomePage();
                break;
            case 13:
                openNewOrderTab(argsMap);
                break;
            case 14:
                openFinishedOrderTab(argsMap);
                break;
            case 15:
                openClaimCenter(context, argsMap);
                break;
            case 16:
                openShopSetting(context);
                break;
            case 17:
                openShopOperatingState();
                break;
            case 18:
                toOrderSettingPage(context);
                break;
            case 19:
                openAptitude(context, argsMap);
                break;
            case 20:
                openOfflineRiskShops();
                break;
            case 21:
                openSupplierShopStatus();
                break;
            case 22:
                openOfflineShop();
                break;
            case 23:
                startBluetoothConnectActivity();
                break;
            case 24:
                startSoundSettingActivity();
                break;
            case 25:
                startSoundOrderSettingActivity();
                break;
            case 26:
                startPrintSettingActivity(context, argsMap);
                break;
            case 27:
                startReceiptettingActivity();
                break;
            case 28:
                startAPIActivity();
                break;
            case 29:
                startQuickDiagnoseActivity();
                break;
            case 30:
                startUpdatePwActivity();
                break;
            case 31:
                startBindPhoneActivity();
                break;
            case 32:
                startActivitySecurityDevice();
                break;
            case 33:
                openMinePage();
                break;
            case 34:
                startSearchForActivity(context);
                break;
            case 35:
                startScanActivity();
                break;
            case 36:
                startOrderDetailActivity(context, argsMap);
                break;
            case 37:
                startCheckOrderMapActivity(argsMap);
                break;
            case 38:
                startSelfPickOrderSettingActivity(context);
                break;
            case 39:
                startDeliverySettingActivity(context);
                break;
            case 40:
                startShopOperateAppealActivity();
                break;
            case 41:
                startIMReplyInstantly(argsMap);
                break;
            case 42:
                startChatBuyBuildOrder(argsMap);
                break;
            case 43:
                startRefundDetailsActivity(argsMap, context);
                break;
            case 44:
                startOrderSettingActivity();
                break;
            case 45:
                startPlatformImSettingPage();
                break;
            case 46:
                startRnModelView(context, argsMap);
                break;
            case 47:
                startRnActivity(context, argsMap);
                break;
            case 48:
                AppNotification.get().openAppNotificationSettings();
                break;
            // Only a non-empty channelId opens the channel settings; a missing one is silently
            // ignored but still counts as handled.
            case 49: {
                String channelId = argsMap.get("channelId");
                if (!TextUtils.isEmpty(channelId)) {
                    AppNotification.get().openAppNotificationChannelSettings(channelId);
                }
                break;
            }
            case 50:
                IMRouter.route(argsMap, null, "REFER_H5");
                break;
            case 51:
                // The alert is posted to the main looper so it appears on the main thread,
                // whatever thread this route runs on.
                mainHandler.post(() -> showUtdidReported());
                break;
            case 52:
                startPickGoodsActivity(context);
                break;
            case 53:
                openSwitchBind();
                break;
            case 54:
                openAccountSecurity();
                break;
            case 55:
                openDebugTool();
                break;
            case 56:
                openReturnAddress(url);
                break;
            case 57:
                openShopCancellation(url);
                break;
            case 58:
                createIMSession(context, argsMap);
                break;
            default:
                // Unknown names are recorded as unsupported, and routeNative returns to 0 so the
                // customer-service report shows the failure.
                AnswersUtil.recordUnsupportedRouter(url);
                routeNative = 0;
                break;
        }
        // The report is sent after the action, with 1 for a known page name and 0 for an unknown
        // one.
        if (TextUtils.equals(pageFrom, "customerService")) {
            AnswersUtil.recordRouterFromCustomerService(routeNative, String.valueOf(url));
        }
    }

    /**
     * Tells the user their device identifier was reported. It runs through mainHandler from route
     * 51.
     */
    private static void showUtdidReported() {
        AlertMessage.show("设备utdid已上报，请联系开发同学处理");
    }

    /**
     * Opens an IM session for the given orderId; without an orderId nothing happens. sceneType
     * defaults to 0 and is read from the optional "extra" JSON.
     */
    private static void createIMSession(Context context, HashMap<String, String> params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1832522924")) {
            ipChange.ipc$dispatch("-1832522924", new Object[]{context, params});
        } else if (params != null) {
            String orderId = params.get("orderId");
            if (!TextUtils.isEmpty(orderId)) {
                int sceneType = 0;
                String extra = params.get("extra");
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject jsonObject = JSONObject.parseObject(extra);
                    if (jsonObject.containsKey("sceneType")) {
                        // The sceneType value must be a JSON string of digits, such as "2". A JSON
                        // number or non-numeric text throws here, and the exception leaves
                        // routeByPageName without a customer-service report.
                        sceneType = Integer.parseInt((String) jsonObject.get("sceneType"));
                    }
                }
                EbaiIMManager.getInstance().createSession(context, params.get("orderId"), sceneType);
            }
        }
    }

    /**
     * Reads the "args" JSON from the full URL and, when it has shopAttribute, opens the
     * return-address screen with that value as the address model. Missing args or a missing key
     * does nothing.
     */
    private static void openReturnAddress(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2099237481")) {
            ipChange.ipc$dispatch("2099237481", new Object[]{url});
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String args = uri.getQueryParameter("args");
            if (!TextUtils.isEmpty(args)) {
                JSONObject jsonObject = JSONObject.parseObject(args);
                if (jsonObject.containsKey("shopAttribute")) {
                    // shopAttribute must itself be a JSON string holding an object, which Gson
                    // turns into an AttributeMo. A nested JSON object would fail the String cast.
                    AttributeMo addressModel = (AttributeMo) new Gson().fromJson((String) jsonObject.get("shopAttribute"), AttributeMo.class);
                    Intent i = new Intent(appContext, ReturnAddressActivity.class);
                    i.putExtra("addressModel", addressModel);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(i);
                }
            }
        }
    }

    /**
     * Same pattern as openReturnAddress: the applyOfflineStatus string from the URL's args JSON is
     * passed to the shop cancellation screen unchanged. Without it, nothing opens.
     */
    private static void openShopCancellation(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1750848834")) {
            ipChange.ipc$dispatch("1750848834", new Object[]{url});
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String args = uri.getQueryParameter("args");
            if (!TextUtils.isEmpty(args)) {
                JSONObject jsonObject = JSONObject.parseObject(args);
                if (jsonObject.containsKey("applyOfflineStatus")) {
                    String applyOfflineStatusMo = (String) jsonObject.get("applyOfflineStatus");
                    Intent i = new Intent(appContext, ShopCancellationActivity.class);
                    i.putExtra("applyOfflineStatusMo", applyOfflineStatusMo);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(i);
                }
            }
        }
    }

    public static void uploadUtdidIfNecessary(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1047414770")) {
            ipChange.ipc$dispatch("1047414770", new Object[]{url});
            return;
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                boolean isOrangeUrl = url.startsWith(ORANGE_BETA);
                boolean isAppUtdidUrl = url.startsWith(SCHEME_UTDID);
                if (isOrangeUrl || isAppUtdidUrl) {
                    String scene = isOrangeUrl ? "orange" : "default";
                    if (isAppUtdidUrl) {
                        Map<String, String> params = parseUrlQueryParams(url);
                        if (params.containsKey("scene")) {
                            scene = params.get("scene");
                        }
                    }
                    Trackers.countBuilder("get_utdid").extra("url", url).tag("scene", scene).log();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openAccountSecurity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "825259043")) {
            ipChange.ipc$dispatch("825259043", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, ActivitySecurityAccount.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    /**
     * Opens the switchBind React Native page from the main bundle with maskDismiss false and no
     * initial data.
     */
    private static void openSwitchBind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1331266550")) {
            ipChange.ipc$dispatch("-1331266550", new Object[0]);
            return;
        }
        Map<String, Object> extras = new HashMap<>();
        Bundle args = new Bundle();
        args.putBoolean("maskDismiss", false);
        ReactNativeMainBundleContainerUtil.startActivity(appContext, "switchBind", true, extras, args, 0);
    }

    /**
     * Opens the dialer with the "phone" argument as it is, without placing the call. A null map or
     * an empty phone does nothing.
     */
    public static void makeCall(HashMap<String, String> hashMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1254481284")) {
            ipChange.ipc$dispatch("1254481284", new Object[]{hashMap});
            return;
        }
        if (hashMap == null) {
            return;
        }
        String phone = hashMap.get("phone");
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    /**
     * Opens the dialer for a number that may carry an extension. The extension is appended after a
     * comma, so "A-B" dials "tel:A,B". If the main part is not 11 characters starting with 1, the
     * raw input and the final URI are also reported as a phone-number exception, after the dialer
     * is opened.
     */
    public static void makePhoneCall(HashMap<String, String> hashMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-743324798")) {
            ipChange.ipc$dispatch("-743324798", new Object[]{hashMap});
            return;
        }
        if (hashMap == null) {
            return;
        }
        String source = hashMap.get("phone");
        if (!TextUtils.isEmpty(source)) {
            String phoneNumber = source;
            String ext = "";
            String[] split = null;
            // Only the first separator type found is used, tested in the order '-', ',' and '转'.
            // Only the first two pieces are kept, so in "A-B-C" the piece C is dropped.
            if (source.contains("-")) {
                split = source.split("-");
            } else if (source.contains(",")) {
                split = source.split(",");
            } else if (source.contains("转")) {
                split = source.split("转");
            }
            // A number with no separator keeps the whole source as phoneNumber and no extension.
            if (split != null && split.length > 0) {
                phoneNumber = split[0];
                ext = split.length > 1 ? split[1] : "";
            }
            String completeNumber = "tel:" + phoneNumber;
            if (!TextUtils.isEmpty(ext)) {
                completeNumber = completeNumber + "," + ext;
            }
            Uri uri = Uri.parse(completeNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                appContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("source", source);
                extras.put("uri", uri.toString());
                AnswersUtil.recordPhoneNumberException(extras);
            }
        }
    }

    /**
     * Opens the SMS composer addressed to the main part of "phone", split with the same separator
     * rules as makePhoneCall. For example, "12345-7" gives recipient 12345 and body "#7#"; without
     * an extension the body is empty.
     */
    public static void sendTextMessage(HashMap<String, String> hashMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2026196522")) {
            ipChange.ipc$dispatch("-2026196522", new Object[]{hashMap});
            return;
        }
        if (hashMap == null) {
            return;
        }
        String phone = hashMap.get("phone");
        if (!TextUtils.isEmpty(phone)) {
            String phoneNumber = phone;
            String ext = "";
            String[] split = null;
            if (phone.contains("-")) {
                split = phone.split("-");
            } else if (phone.contains(",")) {
                split = phone.split(",");
            } else if (phone.contains("转")) {
                split = phone.split("转");
            }
            if (split != null && split.length > 0) {
                phoneNumber = split[0];
                ext = split.length > 1 ? split[1] : "";
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                try {
                    Uri uri = Uri.parse("smsto:" + phoneNumber);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", !TextUtils.isEmpty(ext) ? "#" + ext + "#" : "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                } catch (Exception e) {
                    // Failure to start the composer shows a short toast instead of failing the
                    // route.
                    Toast.makeText(appContext, "发短信暂不可用", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Opens the order management sub-tab (index 1) on home page 0, choosing the inner list from
     * "type": all 0, beforeTime 1, instant 2, timeout 3. A missing or unknown type leaves the list
     * index at -1. argsMap must not be null.
     */
    private static void openOrderManageTab(HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-104549751")) {
            ipChange.ipc$dispatch("-104549751", new Object[]{argsMap});
            return;
        }
        Intent i = new Intent(appContext, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("key_page_no", 0);
        i.putExtra("new_order_tab", 1);
        i.putExtra("key_page_no_manage_order", -1);
        i.putExtra("Router", -1);
        String type = argsMap.get("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("all")) {
                i.putExtra("key_page_no_manage_order", 0);
            } else if (type.equals("beforeTime")) {
                i.putExtra("key_page_no_manage_order", 1);
            } else if (type.equals("instant")) {
                i.putExtra("key_page_no_manage_order", 2);
            } else if (type.equals("timeout")) {
                i.putExtra("key_page_no_manage_order", 3);
            }
        }
        appContext.startActivity(i);
    }

    private static void openUserEvaluate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1020508826")) {
            ipChange.ipc$dispatch("1020508826", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, UserEvaluateActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    /**
     * Picks the shop-window screen from the stored flag: 1 opens ShopwindowActivity, and any other
     * value, including the default 0 when unset, opens OpenShopwindowActivity.
     */
    public static void toShopwindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-477583654")) {
            ipChange.ipc$dispatch("-477583654", new Object[0]);
        } else if (SettingsManager.getInstance().getInt("settings_is_shop_window_open", 0) == 1) {
            Intent i = new Intent(appContext, ShopwindowActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(i);
        } else {
            Intent i = new Intent(appContext, OpenShopwindowActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(i);
        }
    }

    /**
     * Supplier accounts get an alert instead of the IM settings; everyone else goes to them.
     */
    private static void openIMSetting() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2095360324")) {
            ipChange.ipc$dispatch("2095360324", new Object[0]);
        } else if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看消息设置页面");
        } else {
            EbaiIMManager.toIMSetting();
        }
    }

    /**
     * Opens home page 0 with Router set to -1 and no sub-tab extras.
     */
    private static void openHomePage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1899536742")) {
            ipChange.ipc$dispatch("1899536742", new Object[0]);
            return;
        }
        Intent intent = new Intent(appContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_page_no", 0);
        intent.putExtra("Router", -1);
        appContext.startActivity(intent);
    }

    /**
     * Home page index 1 for non-supplier accounts; suppliers see an alert instead.
     */
    private static void openMessageCenter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1980865887")) {
            ipChange.ipc$dispatch("1980865887", new Object[0]);
        } else if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看消息中心页面");
        } else {
            Intent i = new Intent(appContext, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("key_page_no", 1);
            appContext.startActivity(i);
        }
    }

    /**
     * Home page index 2 for non-supplier accounts; suppliers see an alert instead.
     */
    private static void openGrowthCenter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2076314191")) {
            ipChange.ipc$dispatch("-2076314191", new Object[0]);
        } else if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看成长中心页面");
        } else {
            Intent i = new Intent(appContext, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("key_page_no", 2);
            appContext.startActivity(i);
        }
    }

    /**
     * The home page index depends on the account type: 3 for ordinary accounts and 2 for
     * suppliers. Suppliers use a smaller index here and in openMinePage.
     */
    private static void openMineTab() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1381671405")) {
            ipChange.ipc$dispatch("-1381671405", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!LoginManager.getInstance().isSupplier()) {
            i.putExtra("key_page_no", 3);
        } else {
            i.putExtra("key_page_no", 2);
        }
        appContext.startActivity(i);
    }

    /**
     * Opens the new-order sub-tab (index 0) of home page 0, choosing the inner list from "type" in
     * the order newOrder, ongoing, waitingFoDeliver, fullRefundWithCancelOrder, deliveryAnomaly,
     * urgeOrder, orderTabCanClaim (0 to 6). A missing or unknown type leaves -1.
     */
    private static void openNewOrderTab(HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-884336858")) {
            ipChange.ipc$dispatch("-884336858", new Object[]{argsMap});
            return;
        }
        Intent i = new Intent(appContext, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("key_page_no", 0);
        i.putExtra("new_order_tab", 0);
        i.putExtra("key_page_no_manage_order", -1);
        i.putExtra("Router", -1);
        String type = argsMap.get("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("newOrder")) {
                i.putExtra("key_page_no_manage_order", 0);
            } else if (type.equals("ongoing")) {
                i.putExtra("key_page_no_manage_order", 1);
            } else if (type.equals("waitingFoDeliver")) {
                i.putExtra("key_page_no_manage_order", 2);
            } else if (type.equals("fullRefundWithCancelOrder")) {
                i.putExtra("key_page_no_manage_order", 3);
            } else if (type.equals("deliveryAnomaly")) {
                i.putExtra("key_page_no_manage_order", 4);
            } else if (type.equals("urgeOrder")) {
                i.putExtra("key_page_no_manage_order", 5);
            } else if (type.equals("orderTabCanClaim")) {
                i.putExtra("key_page_no_manage_order", 6);
            }
        }
        appContext.startActivity(i);
    }

    /**
     * Opens the finished-order sub-tab (index 2); "finish" selects list 0, "invalid" list 1, and
     * anything else leaves -1.
     */
    private static void openFinishedOrderTab(HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1741134175")) {
            ipChange.ipc$dispatch("-1741134175", new Object[]{argsMap});
            return;
        }
        Intent i = new Intent(appContext, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("key_page_no", 0);
        i.putExtra("new_order_tab", 2);
        i.putExtra("key_page_no_manage_order", -1);
        i.putExtra("Router", -1);
        String type = argsMap.get("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("finish")) {
                i.putExtra("key_page_no_manage_order", 0);
            } else if (type.equals("invalid")) {
                i.putExtra("key_page_no_manage_order", 1);
            }
        }
        appContext.startActivity(i);
    }

    /**
     * Goes to the Weex claims-center screen when judgeGoWeexByPageName allows it, with every
     * native argument serialised as args JSON. Otherwise it opens the React Native ClaimCenter
     * page from the order bundle with the same map as initial arguments.
     */
    private static void openClaimCenter(Context context, HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1821106956")) {
            ipChange.ipc$dispatch("-1821106956", new Object[]{context, argsMap});
        } else if (judgeGoWeexByPageName("claimCenter")) {
            new JSONObject();
            startWeexActivity(context, "shopkeeper://weex?pageName=weexContainer&url=" + WeexScreenName.getWeexUrlByScreenName(WeexScreenName.claimsCenter) + "&appName=" + WeexScreenName.claimsCenter + "&args=" + JSONObject.toJSONString(argsMap));
        } else {
            RNRouter.get().route(ActivityContainerParams.newBuilder(context).withBundleName("eleme-retail-react-native-js-bundle_order").withPageName("ClaimCenter").withTargetContainerClass(RNActivity.class).withInitialArgs(AndroidBundle.fromStringMap(argsMap)).build());
        }
    }

    /**
     * Suppliers get an alert. Otherwise the stored "shop_setting_degrade_rn" value, "0" by
     * default, opens the Weex shop-setting screen, and any other value opens the React Native
     * ShopSetting page.
     */
    private static void openShopSetting(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-80414528")) {
            ipChange.ipc$dispatch("-80414528", new Object[]{context});
        } else if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看店铺设置页面");
        } else if (SettingsManager.getInstance().getString("shop_setting_degrade_rn", "0").equals("0")) {
            startWeexActivity(context, "shopkeeper://weex?pageName=weexContainer&url=" + WeexScreenName.getWeexUrlByScreenName(WeexScreenName.ShopSetting) + "&appName=" + WeexScreenName.ShopSetting);
        } else {
            ReactNativeMainBundleContainerUtil.startActivity(appContext, "ShopSetting", false, (Map<String, Object>) new HashMap(), new Bundle(), 268435456);
        }
    }

    /**
     * Suppliers get an alert; others open the ShopOperatingState React Native page with empty
     * data.
     */
    private static void openShopOperatingState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1819486383")) {
            ipChange.ipc$dispatch("-1819486383", new Object[0]);
        } else if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看营业状态页面");
        } else {
            ReactNativeMainBundleContainerUtil.startActivity(appContext, "ShopOperatingState", false, (Map<String, Object>) new HashMap(), new Bundle(), 268435456);
        }
    }

    /**
     * Suppliers get an alert; others open the OrderSetting page of the order React Native bundle
     * through RNRouter.
     */
    public static void toOrderSettingPage(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1664874073")) {
            ipChange.ipc$dispatch("1664874073", new Object[]{context});
        } else if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看订单设置页面");
        } else {
            RNRouter.get().route(ActivityContainerParams.newBuilder(context).withTargetContainerClass(RNActivity.class).withBundleName("eleme-retail-react-native-js-bundle_order").withPageName("OrderSetting").build());
        }
    }

    /**
     * Starts the normal login flow with an empty first argument and a fixed source tag. It differs
     * from the setResult=1 login path, which calls reLogin.
     */
    public static void gotoLogin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "839687529")) {
            ipChange.ipc$dispatch("839687529", new Object[0]);
        } else {
            LoginManager.getInstance().toLogin("", "routerLogin");
        }
    }

    /**
     * Routes to whatever URL is stored under "aptitudeUrl". The arguments are not used.
     */
    private static void openAptitude(Context context, HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1483574204")) {
            ipChange.ipc$dispatch("1483574204", new Object[]{context, argsMap});
            return;
        }
        ERouter.route(context, SettingsManager.getInstance().getString("aptitudeUrl"));
    }

    /**
     * Navigates by ERouter path, adding a launch flag because no Activity context is available.
     */
    private static void openShopOpenTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-159411407")) {
            ipChange.ipc$dispatch("-159411407", new Object[0]);
            return;
        }
        ERouter.getInstance().build("/mine/shopopentimenew").withFlags(268435456).navigation();
    }

    /**
     * Formats a list of business-time groups as one line per group: its desc, the business-time
     * label, then its start-end slots joined by full-width commas. For example, desc D with slots
     * 09:00-12:00 and 14:00-18:00 gives "D" plus the label plus "09:00-12:00，14:00-18:00". Only
     * the first group's slot list is checked before formatting begins.
     */
    private static String formatBusinessTime(List<DeliveryBusinessTimeList> dataList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-952174885")) {
            return (String) ipChange.ipc$dispatch("-952174885", new Object[]{dataList});
        } else if (dataList == null || dataList.size() <= 0 || dataList.get(0).productBusinessTimeDTOList == null || dataList.get(0).productBusinessTimeDTOList.size() <= 0) {
            return "";
        } else {
            StringBuilder timeStr = new StringBuilder();
            for (int i = 0; i < dataList.size(); i++) {
                DeliveryBusinessTimeList deliveryBusinessTimeList = dataList.get(i);
                List<DeliveryBusinessTimeList.ProductBusinessTimeDTOListBean> productBusinessTimeDTOList = deliveryBusinessTimeList.productBusinessTimeDTOList;
                timeStr.append(deliveryBusinessTimeList.desc + "营业时间：");
                for (DeliveryBusinessTimeList.ProductBusinessTimeDTOListBean productBusinessTimeDTOListBean : productBusinessTimeDTOList) {
                    timeStr.append(productBusinessTimeDTOListBean.startDate + "-" + productBusinessTimeDTOListBean.endDate + "，");
                }
                // Drops the last character, which is the comma after the final slot, before the
                // newline that separates groups.
                timeStr.deleteCharAt(timeStr.length() - 1);
                if (i < dataList.size() - 1) {
                    timeStr.append("\n");
                }
            }
            return timeStr.toString();
        }
    }

    /**
     * Opens the offline-risk shop list with no arguments.
     */
    private static void openOfflineRiskShops() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "941468847")) {
            ipChange.ipc$dispatch("941468847", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, OfflineRiskShopsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    /**
     * Opens the supplier shop status screen with no arguments.
     */
    private static void openSupplierShopStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2102974105")) {
            ipChange.ipc$dispatch("-2102974105", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, SupplierShopStatusActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    /**
     * Opens the offline shop screen with no arguments.
     */
    private static void openOfflineShop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-515413199")) {
            ipChange.ipc$dispatch("-515413199", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, OfflineShopActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    /**
     * Opens the printer connection screen; the component is set with setClass instead of the
     * constructor, which has the same effect.
     */
    public static void startBluetoothConnectActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1478302402")) {
            ipChange.ipc$dispatch("1478302402", new Object[0]);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(appContext, ConnectPrinterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * Opens the SoundSetting React Native page with empty data.
     */
    public static void startSoundSettingActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1034679741")) {
            ipChange.ipc$dispatch("1034679741", new Object[0]);
            return;
        }
        ReactNativeMainBundleContainerUtil.startActivity(appContext, "SoundSetting", false, (Map<String, Object>) new HashMap(), new Bundle(), 268435456);
    }

    /**
     * Navigates by ERouter path to the sound diagnosis settings.
     */
    public static void startSoundOrderSettingActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1878451779")) {
            ipChange.ipc$dispatch("-1878451779", new Object[0]);
            return;
        }
        ERouter.getInstance().build("/mine/sounddiagnosesetting").withFlags(268435456).navigation();
    }

    /**
     * Chooses between native and React Native printer settings. The RN PrintSetting page is used
     * only when the order bundle is loaded, its version compares at least "0.0.56", and the stored
     * "app_print_gray" value for the current shop or supplier id is 1. Otherwise the native
     * ERouter path opens.
     */
    public static void startPrintSettingActivity(Context context, HashMap<String, String> args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1842903110")) {
            ipChange.ipc$dispatch("1842903110", new Object[]{context, args});
            return;
        }
        BundleManifestModel bundleModel = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        if (bundleModel == null || Utils.compareVersion(bundleModel.version, "0.0.56") < 0 || SettingsManager.getInstance().getInt("app_print_gray" + LoginManager.getInstance().getCurrentShopIdOrSupplierId()) != 1) {
            ERouter.getInstance().build("/mine/printersetting").withFlags(268435456).navigation();
        } else {
            toRNPrintActivity(context, args);
        }
    }

    public static void startReceiptettingActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "524260537")) {
            ipChange.ipc$dispatch("524260537", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, ReceiptSettingsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    public static void startAPIActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-233090092")) {
            ipChange.ipc$dispatch("-233090092", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, ShopApiActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    /**
     * Suppliers get an alert; others open the one-key diagnosis screen.
     */
    public static void startQuickDiagnoseActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-366441341")) {
            ipChange.ipc$dispatch("-366441341", new Object[0]);
        } else if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看应用一键检测页面");
        } else {
            Intent i = new Intent(appContext, QuickDiagnoseActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(i);
        }
    }

    public static void startUpdatePwActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "292499438")) {
            ipChange.ipc$dispatch("292499438", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, UpdatePwActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    public static void startBindPhoneActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47278173")) {
            ipChange.ipc$dispatch("47278173", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, BindPhoneActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    public static void startActivitySecurityDevice() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1827661464")) {
            ipChange.ipc$dispatch("-1827661464", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, ActivitySecurityDevice.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(i);
    }

    /**
     * Like openMineTab, but one index higher: 4 for ordinary accounts and 3 for suppliers.
     */
    private static void openMinePage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1057137093")) {
            ipChange.ipc$dispatch("-1057137093", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!LoginManager.getInstance().isSupplier()) {
            i.putExtra("key_page_no", 4);
        } else {
            i.putExtra("key_page_no", 3);
        }
        appContext.startActivity(i);
    }

    /**
     * Opens the OrderList page of the order bundle with orderListType "Search", so the list starts
     * in search mode.
     */
    public static void startSearchForActivity(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "779801819")) {
            ipChange.ipc$dispatch("779801819", new Object[]{context});
            return;
        }
        Bundle orderListBundle = new Bundle();
        orderListBundle.putString("orderListType", "Search");
        RNRouter.get().route(ActivityContainerParams.newBuilder(context).withPageName("OrderList").withInitialArgs(orderListBundle).withBundleName("eleme-retail-react-native-js-bundle_order").withTargetContainerClass(RNActivity.class).build());
    }

    /**
     * Opens the scanner with fixed extras for customer pickup, including a custom tip asking the
     * user to aim at the QR code in the customer's order.
     */
    public static void startScanActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-759134207")) {
            ipChange.ipc$dispatch("-759134207", new Object[0]);
            return;
        }
        Intent i = new Intent(appContext, ScanActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("showCustom", 1);
        i.putExtra("mode", 1);
        i.putExtra("pickOrderMode", 2);
        i.putExtra("tips", "请对准顾客订单中的二维码");
        appContext.startActivity(i);
    }

    /**
     * Opens the React Native order detail when orderId is present; otherwise it does nothing.
     */
    public static void startOrderDetailActivity(Context context, HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-157452806")) {
            ipChange.ipc$dispatch("-157452806", new Object[]{context, argsMap});
            return;
        }
        String orderId = argsMap.get("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            toRNDetailActivity(context, orderId);
        }
    }

    /**
     * Expects "args" to be a JSON object holding orderId, address and distance. Invalid JSON
     * returns quietly, and a missing key opens nothing. The three values go to the order map
     * screen as strings.
     */
    public static void startCheckOrderMapActivity(HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-87534437")) {
            ipChange.ipc$dispatch("-87534437", new Object[]{argsMap});
            return;
        }
        Object value = argsMap.get("args");
        if (value != null) {
            String jsonStr = (String) value;
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(jsonStr);
                } catch (JSONException e) {
                    return;
                }
                if (jsonObject != null && jsonObject.containsKey("orderId") && jsonObject.containsKey("address") && jsonObject.containsKey("distance")) {
                    Intent intent = new Intent(appContext, CheckOrderMapActivity.class);
                    intent.putExtra("key_order_id", jsonObject.getString("orderId"));
                    intent.putExtra("key_user_address", jsonObject.getString("address"));
                    intent.putExtra("key_user_distance", jsonObject.getString("distance"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Opens the self-pickup settings page of the order React Native bundle.
     */
    public static void startSelfPickOrderSettingActivity(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1919226041")) {
            ipChange.ipc$dispatch("1919226041", new Object[]{context});
            return;
        }
        RNRouter.get().route(ActivityContainerParams.newBuilder(context).withPageName("OrderSettingSelfPickSet").withBundleName("eleme-retail-react-native-js-bundle_order").withTargetContainerClass(RNActivity.class).build());
    }

    /**
     * Suppliers get an alert; others open the DeliverySetting page of the order bundle.
     */
    public static void startDeliverySettingActivity(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1476193046")) {
            ipChange.ipc$dispatch("1476193046", new Object[]{context});
        } else if (LoginManager.getInstance().isSupplier()) {
            AlertMessage.show("供应商账户无法查看配送设置页面");
        } else {
            RNRouter.get().route(ActivityContainerParams.newBuilder(context).withPageName("DeliverySetting").withBundleName("eleme-retail-react-native-js-bundle_order").withTargetContainerClass(RNActivity.class).build());
        }
    }

    /**
     * Opens the OperateAppeal React Native page with empty data.
     */
    public static void startShopOperateAppealActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-943587535")) {
            ipChange.ipc$dispatch("-943587535", new Object[0]);
            return;
        }
        ReactNativeMainBundleContainerUtil.startActivity(appContext, "OperateAppeal", false, (Map<String, Object>) new HashMap(), new Bundle(), 268435456);
    }

    /**
     * Passes the whole native argument map, pageName included, to the IMSmartReply page under a
     * single "initial" key, with maskDismiss false.
     */
    public static void startIMReplyInstantly(HashMap<String, String> paramsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1822659566")) {
            ipChange.ipc$dispatch("1822659566", new Object[]{paramsMap});
            return;
        }
        Map<String, Object> initialParams = new HashMap<>();
        initialParams.put("initial", paramsMap);
        Bundle args = new Bundle();
        args.putBoolean("maskDismiss", false);
        ReactNativeMainBundleContainerUtil.startActivity(appContext, "IMSmartReply", true, initialParams, args, 268435456);
    }

    /**
     * Builds initial data for the BuildOrder page from sessionId and userId (either may be null)
     * plus a fixed title; a null map opens nothing.
     */
    public static void startChatBuyBuildOrder(HashMap<String, String> paramsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1613047164")) {
            ipChange.ipc$dispatch("-1613047164", new Object[]{paramsMap});
        } else if (paramsMap != null) {
            Map<String, Object> initialParams = new HashMap<>();
            initialParams.put("sessionId", paramsMap.get("sessionId"));
            initialParams.put("userId", paramsMap.get("userId"));
            initialParams.put("title", "创建订单");
            ReactNativeMainBundleContainerUtil.startActivity(appContext, "BuildOrder", false, initialParams, new Bundle(), 268435456);
        }
    }

    /**
     * Opens the Weex reverse-order detail when orderId is present. args JSON carries orderId and,
     * if given, refundId. The same values are added as plain query parameters, with refundId as an
     * empty string when absent.
     */
    public static void startRefundDetailsActivity(HashMap<String, String> paramsMap, Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1976567225")) {
            ipChange.ipc$dispatch("1976567225", new Object[]{paramsMap, context});
            return;
        }
        String orderId = paramsMap.get("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            Map<String, String> args = new HashMap<>();
            args.put("orderId", orderId);
            String refundId = "";
            if (paramsMap.containsKey("refundId")) {
                refundId = paramsMap.get("refundId");
                args.put("refundId", paramsMap.get("refundId"));
            }
            new JSONObject();
            // The args JSON is concatenated into the URL without encoding. startWeexActivity reads
            // it back as the args query parameter.
            startWeexActivity(context, "shopkeeper://weex?pageName=weexContainer&url=" + WeexScreenName.getWeexUrlByScreenName(WeexScreenName.orderConverseDetailInfo) + "&appName=" + WeexScreenName.orderConverseDetailInfo + "&args=" + JSONObject.toJSONString(args) + "&orderId=" + orderId + "&refundId=" + refundId);
        }
    }

    /**
     * Opens the native order setting list with no arguments.
     */
    public static void startOrderSettingActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-319864260")) {
            ipChange.ipc$dispatch("-319864260", new Object[0]);
            return;
        }
        Intent intent = new Intent(appContext, OrderSettingListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * Opens the secondary IM message settings with no arguments.
     */
    public static void startPlatformImSettingPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-951059147")) {
            ipChange.ipc$dispatch("-951059147", new Object[0]);
            return;
        }
        Intent intent = new Intent(appContext, IMMsgSecondarySettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * Opens the OrderReverse React Native page from the main bundle. Its initial data carries the
     * order id, the reverse order id under the key alscReverseOrderId, and the refund id.
     */
    public static void toRNReverseDetailActivity(Context context, String orderId, String reverseOrderId, String refundId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "100153442")) {
            ipChange.ipc$dispatch("100153442", new Object[]{context, orderId, reverseOrderId, refundId});
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("alscReverseOrderId", reverseOrderId);
        params.put("refundId", refundId);
        ReactNativeMainBundleContainerUtil.startActivity(context, "OrderReverse", false, params, new Bundle(), 268435456);
    }

    /**
     * Opens the OrderDetail page of the order bundle with orderId as its only initial argument.
     */
    public static void toRNDetailActivity(Context context, String orderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1662230642")) {
            ipChange.ipc$dispatch("-1662230642", new Object[]{context, orderId});
            return;
        }
        Bundle orderListBundle = new Bundle();
        orderListBundle.putString("orderId", orderId);
        RNRouter.get().route(ActivityContainerParams.newBuilder(context).withPageName("OrderDetail").withBundleName("eleme-retail-react-native-js-bundle_order").withTargetContainerClass(RNActivity.class).withInitialArgs(orderListBundle).build());
    }

    /**
     * Opens the PrintSetting page of the order bundle with an empty initial bundle; the argument
     * map is not passed on.
     */
    public static void toRNPrintActivity(Context context, HashMap<String, String> argsMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1987666069")) {
            ipChange.ipc$dispatch("1987666069", new Object[]{context, argsMap});
            return;
        }
        Bundle orderListBundle = new Bundle();
        RNRouter.get().route(ActivityContainerParams.newBuilder(context).withPageName("PrintSetting").withBundleName("eleme-retail-react-native-js-bundle_order").withTargetContainerClass(RNActivity.class).withInitialArgs(orderListBundle).build());
    }

    /**
     * Opens the React Native page named by appName. Every other entry except rnContainer and
     * appName is copied as a string argument. Only names in rnBundlePages go through RNRouter with
     * the order bundle and those arguments; other names open from the main bundle with empty data
     * and maskDismiss false.
     */
    public static void startRnActivity(Context context, HashMap<String, String> intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1028482765")) {
            ipChange.ipc$dispatch("1028482765", new Object[]{context, intent});
        } else if (intent != null) {
            String appName = intent.get("appName");
            Bundle args = new Bundle();
            for (Map.Entry<String, String> entry : intent.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.equals("rnContainer", key) && !TextUtils.equals("appName", key)) {
                    args.putString(key, entry.getValue());
                }
            }
            if (!rnBundlePages.contains(appName)) {
                Bundle containerArgs = new Bundle();
                containerArgs.putBoolean("maskDismiss", false);
                ReactNativeMainBundleContainerUtil.startActivity(context, appName, false, (Map<String, Object>) new HashMap(), containerArgs, 0);
            } else {
                RNRouter.get().route(ActivityContainerParams.newBuilder(context).withPageName(appName).withBundleName("eleme-retail-react-native-js-bundle_order").withTargetContainerClass(RNActivity.class).withInitialArgs(args).build());
            }
        }
    }

    /**
     * Starts a Weex container for a SCHEMA_WEEX URL or a direct Weex https URL. Both must carry a
     * url query parameter. context must be an Activity, because the launch uses
     * startActivityForResult; any other context throws, is caught, and returns false.
     */
    public static boolean startWeexActivity(Context context, String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1756675207")) {
            return ((Boolean) ipChange.ipc$dispatch("-1756675207", new Object[]{context, url})).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                Uri uri = Uri.parse(url);
                // A missing url is timed as a router error and shown as a toast asking to check
                // args encoding, then false is returned.
                if (uri.getQueryParameter("url") == null) {
                    Trackers.timingBuilder("EbaiWeexRouterError", 1L).tag("errorType", "URL为空").log();
                    Toast.makeText(context, "Url不合法，缺少url参数，请检查args参数是否Encode", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The request code defaults to 0; a non-numeric requestCode is printed and
                // ignored, keeping 0.
                int requestCode = 0;
                String requestCodeStr = uri.getQueryParameter("requestCode");
                if (!TextUtils.isEmpty(requestCodeStr)) {
                    try {
                        requestCode = Integer.parseInt(requestCodeStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // weex_popup=true selects the popup container; the same test below adds the entry
                // animation.
                Intent intent = TextUtils.equals(uri.getQueryParameter("weex_popup"), "true") ? new Intent(context, WeexPopupActivity.class) : new Intent(context, WeexActivity.class);
                if (url.startsWith(SCHEMA_WEEX)) {
                    Uri weexUri = Uri.parse(url);
                    String weexUrl = weexUri.getQueryParameter("url");
                    String weexArgs = weexUri.getQueryParameter("args");
                    String weexAppName = weexUri.getQueryParameter("appName");
                    String weexMode = weexUri.getQueryParameter("wx_input_mode");
                    intent.putExtra("appName", weexAppName);
                    intent.putExtra("routerUrl", url);
                    intent.putExtra("wx_input_mode", weexMode);
                    intent.putExtra("wlmUrl", weexUrl);
                    intent.putExtra("bundleUrl", weexUrl);
                    intent.putExtra("args", weexArgs);
                } else {
                    // A direct https Weex URL is itself the bundle; its own url parameter only had
                    // to pass the check above.
                    intent.putExtra("wlmUrl", url);
                    intent.putExtra("bundleUrl", url);
                }
                ((Activity) context).startActivityForResult(intent, requestCode);
                if (TextUtils.equals(uri.getQueryParameter("weex_popup"), "true")) {
                    ((Activity) context).overridePendingTransition(R.anim.dialog_view_in_anim, 0);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Opens a main-bundle React Native page as a modal. appName is taken from the map (null if
     * missing). maskDismiss is true only for the exact text "true". Every other entry except
     * rnContainer, pageName included, becomes initial data.
     */
    public static void startRnModelView(Context context, HashMap<String, String> intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-660627370")) {
            ipChange.ipc$dispatch("-660627370", new Object[]{context, intent});
            return;
        }
        String appName = null;
        Map<String, Object> initialParams = new HashMap<>();
        Bundle args = new Bundle();
        if (intent != null) {
            for (Map.Entry<String, String> entry : intent.entrySet()) {
                if (TextUtils.equals("rnContainer", entry.getKey())) {
                    continue;
                } else if (TextUtils.equals("appName", entry.getKey())) {
                    appName = entry.getValue();
                } else if (TextUtils.equals("maskDismiss", entry.getKey())) {
                    args.putBoolean("maskDismiss", "true".equals(entry.getValue()));
                } else {
                    initialParams.put(entry.getKey(), entry.getValue());
                }
            }
        }
        ReactNativeMainBundleContainerUtil.startActivity(context, appName, true, initialParams, args, 268435456);
    }

    /**
     * Routes a native-scheme URL asking for the OrderList page filtered to one IM user. userId is
     * concatenated as it is, so it must not contain '&' or '='.
     */
    public static void startIMHistoryOrder(Context context, String userId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369140483")) {
            ipChange.ipc$dispatch("1369140483", new Object[]{context, userId});
            return;
        }
        ERouter.route(context, "shopkeeper://native?pageName=rnContainer&userId=" + userId + "&appName=OrderList&orderListType=IMUserOrderList");
    }

    /**
     * Opens the home page of the pick-goods React Native bundle.
     */
    public static void startPickGoodsActivity(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "395849871")) {
            ipChange.ipc$dispatch("395849871", new Object[]{context});
            return;
        }
        RNRouter.get().route(ActivityContainerParams.newBuilder(context).withBundleName("eleme-retail-react-native-js-bundle_pickGoods").withPageName("PickGoodsBundle-Home").withTargetContainerClass(RNActivity.class).build());
    }

    /**
     * Rewrites the query parameters of a prefetch context in place and returns the same object.
     * orderConverseDetailInfo becomes appName OrderReverse with the order manifest. OrderSetting,
     * in any letter case, gets that manifest too. Any app name in rnBundlePages that still has no
     * manifest gets it as well. A null parameter map is left as it is.
     */
    public static PrefetchContext transformPrefetchContext(PrefetchContext lastPrefetchContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-512418457")) {
            return (PrefetchContext) ipChange.ipc$dispatch("-512418457", new Object[]{lastPrefetchContext});
        }
        Map<String, String> queryParams = lastPrefetchContext.getQueryParams();
        if (queryParams != null) {
            String pageName = queryParams.get("pageName");
            // These first two branches overwrite any manifest already present, while the later
            // rnBundlePages check fills the manifest only when it is empty.
            if ("orderConverseDetailInfo".equals(pageName)) {
                queryParams.put("appName", "OrderReverse");
                queryParams.put("manifest", "https://rn.example/app/retail-bundle/order/RNEntry.json");
            } else if ("OrderSetting".equalsIgnoreCase(pageName)) {
                queryParams.put("manifest", "https://rn.example/app/retail-bundle/order/RNEntry.json");
            }
            String appName = queryParams.get("appName");
            if (rnBundlePages.contains(appName) && TextUtils.isEmpty(queryParams.get("manifest"))) {
                queryParams.put("manifest", "https://rn.example/app/retail-bundle/order/RNEntry.json");
            }
        }
        return lastPrefetchContext;
    }

    private static void openDebugTool() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "477204965")) {
            ipChange.ipc$dispatch("477204965", new Object[0]);
        }
    }
}
