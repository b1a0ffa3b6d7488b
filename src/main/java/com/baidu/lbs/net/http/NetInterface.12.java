package com.baidu.lbs.net.http;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.manager.BaseWebActivityTrackManager;
import com.baidu.lbs.manager.CheatInfoManager;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.redirectwmclient.RedirectWMHttpClient;
import com.baidu.lbs.net.type.SpecialEventCreateInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.waimai.pass.util.CommonParam;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.CacheControl;

public class NetInterface {
    /**
     * Starts as null and is never assigned in this class; every sender below dereferences it, so
     * it must be set before the first request.
     */
    public static RedirectWMHttpClient mOkHttpClient = null;
    
    public static void createSpecialEvent(SpecialEventCreateInfo specialInfo, JsonDataCallback callback) {
        RequestParams getParams = buildComPostParams();
        getParams.put("parameters", Util.obj2json(specialInfo));
        sendComJsonMobileUIRequest("marketing/mobile/createdishactivity?", getParams, callback);
    }

    public static void checkModifyDishRule( JsonDataCallback callback) {
        sendComJsonMobileUIRequest("marketing/mobile/checkmodifydishrule?", buildComPostParams(), callback);
    }

    public static void checkSwitchself(String orderId, JsonCallback callback) {
        RequestParams getParams = buildComPostParams();
        getParams.put("order_id", orderId);
        sendComJsonMobileUIRequest("crm/mobile/logistics/switchselfv1?", getParams, callback);
    }

    public static void confirmSwitchself(String orderId, JsonCallback callback) {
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
        RequestParams getParams = buildComGetParams();
        // The environment root is read on every call, so a switch of environment affects the next
        // request. The relative path must not start with "/", since one is inserted here.
        url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/" + url;
        // The common GET params go first, and the caller's params go second as the POST params.
        mOkHttpClient.sendRequest(url, getParams, params, callback);
    }

    private static void sendComJsonMobileUIRequest(String url, RequestParams params, JsonCallback callback, final CacheControl userDefinedCacheControl) {
        RequestParams getParams = buildComGetParams();
        url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/" + url;
        // Same as above, but it forwards the caller's cache control to this overload of
        // sendRequest.
        mOkHttpClient.sendRequest(url, getParams, params, callback, null, false, userDefinedCacheControl);
    }

    private static void sendComJsonCommitRequest(String url, RequestParams params, JsonDataCallback callback) {
        RequestParams getParams = buildComGetParams();
        url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/" + url;
        mOkHttpClient.sendRequest(url, getParams, params, callback);
    }


    public static void getMockList(JsonCallback callback) {
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();
        postParams.put("uuid", DeviceInfo.getInstance(DuApp.getAppContext()).getDeviceId());
        mOkHttpClient.sendRequest("http://10.19.128.100:8686/MockServer/servlet/GetDBMockList?", postParams, getParams, callback);
    }

    public static void setMockList(String mock, String unmock, JsonCallback callback) {
        RequestParams postParams = buildComPostParams();
        RequestParams getParams = buildComGetParams();
        postParams.put("uuid", DeviceInfo.getInstance(DuApp.getAppContext()).getDeviceId());
        String url = "http://10.19.128.100:8686/MockServer/servlet/SetDBMockList?";
        StringBuilder sb = new StringBuilder();
        // Mock takes precedence: when it is non-empty, unmock is sent empty whatever was passed.
        // When both are empty, nothing is appended to the URL. For example, mock="a" gives
        // "...SetDBMockList?mock=a&unmock=&".
        if (!TextUtils.isEmpty(mock)) {
            sb.append("mock=" + mock);
            sb.append("&unmock=&");
        } else if (!TextUtils.isEmpty(unmock)) {
            sb.append("mock=&unmock=" + unmock + "&");
        }
        url += sb.toString();
        mOkHttpClient.sendRequest(url, postParams, getParams, callback);
    }

    public static RequestParams buildComGetParams() {
        // A new RequestParams is returned on each call, so callers may add keys without affecting
        // other requests.
        DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
        RequestParams getParams = new RequestParams();
        getParams.put("display", "json");
        getParams.put("channel", "mobile");
        getParams.put("app_ver", deviceInfo.getAppVersionName());
        getParams.put("serv_ver", deviceInfo.getAppVersionName());
        getParams.put("os_ver", deviceInfo.getSysVersion());
        getParams.put("platform", deviceInfo.getDeviceModel());
        getParams.put("brand", Build.BRAND);
        // A null tracking map is skipped. Its entries go in after the fixed device fields and
        // before "from", "hardware", "cuid" and "webview_ver".
        ConcurrentHashMap<String, String> params = BaseWebActivityTrackManager.getInstance().getParams();
        if (null != params) {
            Iterator<Entry<String, String>> ite = params.entrySet().iterator();
            while (ite.hasNext()) {
                Entry<String, String> entry = ite.next();
                getParams.put(entry.getKey(), entry.getValue());
            }
        }
        getParams.put("from","android");
        if (Util.isJihe()) {
            getParams.put("hardware","androidjihe");
        }
        // If the CUID lookup throws, the error is only logged, and the request is built without
        // "cuid".
        try {
        	getParams.put("cuid", CommonParam.getCUID(DuApp.getAppContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
     	getParams.put("webview_ver", getWebviewVer());
         return getParams;
    }


    /**
     * 获取系统WebView版本号
     * @return
     */
    private static String getWebviewVer() {
    	// Returns "" on API levels below 17, when no user-agent token starts with "chrome", or
    	// when any step throws.
    	String ver = "";
    	String defaultUserAgent = "";
    	try {
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            	defaultUserAgent = WebSettings.getDefaultUserAgent(DuApp.getAppContext());
    		}
    		// An empty user agent splits into a single empty token, so the loop matches nothing
    		// and "" is returned.
    		String[] strings = defaultUserAgent.split(" ");
    		for (int i = 0; i < strings.length; i++) {
				// The match ignores case, and the last matching token wins. For example,
				// "Chrome/74.0.3729.136" yields "74.0.3729.136"; a bare "Chrome" throws on index
				// 1, and the catch below absorbs it.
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
     * Builds a fresh instance on each call. Entries with a null or empty key are dropped, while
     * null values are passed through. A null or empty cheat map gives empty params.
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

    public static String getWEB_URL_USE_HELP_VIDEO() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/crm?qt=instruction&";
    }

    public static String getWEB_URL_USE_HELP_SOUND_SOLUTION() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/static/waimaiwebapp/html/no_sound_help.html";
    }

    public static String getWEB_URL_PROTOCOL() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/static/wand/html/responsibility.html";
    }

    public static String getAPI_INFO_URL() {
        return "shopkeeper://native?pageName=webview.com&title=API授权信息&url=" + PlatformEnvironmentManager.getInstance().getCRMEnv() + "%2Fcrm%3Fqt%3Dmerchant%26module%3Dwaimaiwebapp%26path%3Dapi";
    }

    public static String getWEB_URL_PART_REFUND_RULE() {
        return PlatformEnvironmentManager.getInstance().getCRMEnv() + "/marketing/getwebview?module=waimaiwebapp&path=coupon_agreement&from=backrule&";
    }

    /**
     * @param isShoppingClerk
     * @param from            0:看通知取维护地址 1:我的>帮助和反馈取维护地址
     * @return
     */
    public static String getWEB_URL_HELPANDFEEDBACK(boolean isShoppingClerk, int from) {
        // Only from == 1 selects the help list; every other value, not just 0, selects the
        // feedback list. When isShoppingClerk is false, the inner URL also carries type=1.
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
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The report type and value travel as query params, together with the common device
        // fields.
        getParams.put("type", type);
        getParams.put("value", value);
        String url = PlatformEnvironmentManager.getInstance().getCRMEnv() + "/data/collect?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback);
    }

    /**
     * The caller's params take the place of buildComGetParams, so the common device fields are
     * sent only if the caller included them.
     */
    public static void uploadStatOnline(RequestParams statDatasParams, JsonCallback callback) {
        RequestParams postParams = buildComPostParams();
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/data/main/onlinecollect?";
        mOkHttpClient.sendRequest(url, statDatasParams, postParams, callback);
    }

    public static void uploadStatOffline(File file, JsonCallback callback) {
        RequestParams getParams = buildComGetParams();
        RequestParams postParams = buildComPostParams();
        // The file is attached to the POST params, next to the cheat info.
        postParams.put("file", file);
        String url = PlatformEnvironmentManager.getInstance().getCOMMITEnv() + "/data/main/offlinecollect?";
        mOkHttpClient.sendRequest(url, getParams, postParams, callback);
    }

}
