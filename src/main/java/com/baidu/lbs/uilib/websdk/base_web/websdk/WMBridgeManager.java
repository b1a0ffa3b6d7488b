/*
 * Sets up a WebView for a JavaScript bridge and carries messages both ways between native code and
 * the page object window.WMAppBridge. getBridge builds the manager and runs initManager, which
 * applies web settings, cookie rules and a download handler, then creates empty BridgeSettings and
 * BridgeBaseData holders that callers fill in through the getters. Page-to-native traffic arrives
 * through WMWebViewClient (bridge-scheme URLs reach interceptUrl) and WMWebChromeClient (console
 * lines reach interceptConsole, or notifyBridgeReady for "WMAppReady"). Native-to-page calls are
 * sent as javascript: URLs with JSONObject.quote-escaped arguments. Most methods of the outer
 * class first ask PatchProxy.isSupport; when it says yes, the call goes to
 * PatchProxy.accessDispatch and the rest of the body is skipped.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valravel.ebai.web.utils.WMBridgeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class WMBridgeManager {
    /**
     * Static redirect object that every PatchProxy check in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four font sizes below are only read by setWebSettings, and nothing in the class changes
     * them, so every bridge gets the same values.
     */
    private int minimumFontSize = 8;
    private int minimumLogicalFontSize = 8;
    private int defaultFontSize = 16;
    private int defaultFixedFontSize = 13;
    private WebView mWebView;
    Context mContext;
    private BridgeSettings mBridgeSettings;
    private BridgeBaseData mBridgeBaseData;
    /**
     * Cached bridge script text; while it is empty, injectJS reads the script again before running
     * it.
     */
    private String mJSContent = "";
    /**
     * Stays null until a listener is registered; each forwarding method checks for null, so events
     * arriving before registration are dropped.
     */
    private OnBridgeEventListener mOnBridgeEventListener;

    private WMBridgeManager() {

    }

    /**
     * Only stores the references; getBridge is the sole caller and runs initManager right after,
     * so getters never see half-built state.
     */
    private WMBridgeManager(Context context, WebView webView) {
        mWebView = webView;
        mContext = context;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public static WMBridgeManager getBridge(Context context, WebView webView) {
        if (PatchProxy.isSupport(new Object[]{context, webView}, null, changeQuickRedirect, true, 641, new Class[]{Context.class, WebView.class}, WMBridgeManager.class)) {
            return (WMBridgeManager) PatchProxy.accessDispatch(new Object[]{context, webView}, null, changeQuickRedirect, true, 641, new Class[]{Context.class, WebView.class}, WMBridgeManager.class);
        }
        WMBridgeManager wmBridge = new WMBridgeManager(context, webView);
        wmBridge.initManager();
        return wmBridge;
    }

    /**
     * Creates the settings and base-data holders last; both stay null until these steps run, which
     * is why callers get the manager only from getBridge.
     */
    private void initManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], Void.TYPE);
            return;
        }
        setWebSettings();
        setCookieManager();
        initOthers();
        initBridgeSettings();
        initBridgeBaseData();
    }

    private void setWebSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 643, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 643, new Class[0], Void.TYPE);
            return;
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);// 自动加载图片
        webSettings.setSaveFormData(false);// 不保存表单数据
        webSettings.setJavaScriptEnabled(true); //设置JS可用
        webSettings.setBlockNetworkImage(false);// 不阻塞网络图片
        webSettings.setLoadWithOverviewMode(true);// 以概览模式加载页面
        webSettings.setMinimumFontSize(minimumFontSize); // 这两个方法可以改变WebView显示字体
        webSettings.setMinimumLogicalFontSize(minimumLogicalFontSize);
        webSettings.setDefaultFontSize(defaultFontSize);// 四个API来加以控制字号
        webSettings.setDefaultFixedFontSize(defaultFixedFontSize);
        // Pins text zoom at 100 percent so the fixed font sizes above are not scaled; the call
        // needs API 14, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setTextZoom(100);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+, lets HTTPS pages load some HTTP subresources instead of blocking all
            // mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //HTTPS混合模式
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAllowFileAccess(true);// 允许访问文件
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        // getDir creates the app-private "database" directory if it is absent; its path is reused
        // as the geolocation database location.
        String dir = mContext.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用定位
        webSettings.setGeolocationDatabasePath(dir); // 设置定位的数据库路径
        webSettings.setGeolocationEnabled(true);
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启application Cache功能
        webSettings.setAppCachePath(mContext.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上;
        // A failure here is only printed, so the WebView keeps the settings already applied.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each step is wrapped so a failing cookie call is printed and setup goes on to the later init
     * steps.
     */
    private void setCookieManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 644, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 644, new Class[0], Void.TYPE);
            return;
        }
        try {
            // createInstance has to run before the sync call, and before
            // CookieSyncManager.getInstance is used anywhere.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mContext);
            cookieSyncManager.sync();//解决cookie同步问题
            // The inner try keeps a failure in the file-scheme call from skipping the third-party
            // cookie step below.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    CookieManager.setAcceptFileSchemeCookies(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Third-party cookie acceptance is set per WebView and exists only on API 21+.
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initOthers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 645, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 645, new Class[0], Void.TYPE);
            return;
        }
        // Removes these three named script interfaces from the WebView, so page script cannot call
        // objects under those names.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Downloads are handed off as ACTION_VIEW intents for the URL; any exception from parsing
        // or starting the activity is printed and the download is dropped.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (PatchProxy.isSupport(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 697, new Class[]{String.class, String.class, String.class, String.class, long.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 697, new Class[]{String.class, String.class, String.class, String.class, long.class}, Void.TYPE);
                    return;
                }
                try {
                    final Uri uri = Uri.parse(url);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initBridgeSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 646, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 646, new Class[0], Void.TYPE);
            return;
        }
        mBridgeSettings = new BridgeSettings();
    }

    private void initBridgeBaseData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 647, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 647, new Class[0], Void.TYPE);
            return;
        }
        mBridgeBaseData = new BridgeBaseData();
    }

    public BridgeSettings getBridgeSettings() {
        return mBridgeSettings;
    }

    public BridgeBaseData getBridgeBaseData() {
        return mBridgeBaseData;
    }

    /**
     * Called by WMWebViewClient after each page finishes loading. The first call reads the script
     * through WMBridgeUtil.readFromAssert using the configured JS file name and caches it; later
     * calls reuse the cache. If the read gives an empty result, the next call reads again.
     */
    public void injectJS() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 648, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 648, new Class[0], Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(mJSContent)) {
            mWebView.loadUrl("javascript:" + mJSContent);
        } else {
            mJSContent = WMBridgeUtil.readFromAssert(getBridgeSettings().getBridgeJSFileName(), mContext);
            mWebView.loadUrl("javascript:" + mJSContent);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the forwarding methods into no-ops.
     */
    public void registerOnBridgeEventListener(OnBridgeEventListener onBridgeEventListener) {
        this.mOnBridgeEventListener = onBridgeEventListener;
    }

    /**
     * Receives bridge-scheme URLs that WMWebViewClient intercepted; the full URL is passed on
     * unparsed, and null or empty URLs are dropped.
     */
    public void interceptUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 649, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 649, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (mOnBridgeEventListener != null && !TextUtils.isEmpty(url)) {
            mOnBridgeEventListener.onReceiveMessage(url);
        }
    }

    /**
     * Triggered when the page logs "WMAppReady". The calls go in a fixed order: setScheme, then
     * initData if it is set, then initReadyEvent, and last the native onBridgeReady. Values are
     * escaped by JSONObject.quote, so a scheme a"b arrives as the literal "a\"b".
     */
    public void notifyBridgeReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 650, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 650, new Class[0], Void.TYPE);
            return;
        }
        mWebView.loadUrl("javascript:window.WMAppBridge.setScheme(" + JSONObject.quote(getBridgeSettings().getBridgeScheme()) + ")");
        // initData is sent as quoted JSON text, so the page receives a string, not an object.
        if (getBridgeBaseData().getInitData() != null) {
            mWebView.loadUrl("javascript:window.WMAppBridge.initData(" + JSONObject.quote(getBridgeBaseData().getInitData().toString()) + ")");
        }
        // A null or empty page data string makes initReadyEvent run with no argument.
        if (!TextUtils.isEmpty(getBridgeBaseData().getPageData())) {
            mWebView.loadUrl("javascript:window.WMAppBridge.initReadyEvent(" + JSONObject.quote(getBridgeBaseData().getPageData()) + ")");
        } else {
            mWebView.loadUrl("javascript:window.WMAppBridge.initReadyEvent()");
        }
        if (mOnBridgeEventListener != null) {
            mOnBridgeEventListener.onBridgeReady();
        }
    }

    public void interceptConsole(ConsoleMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 651, new Class[]{ConsoleMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 651, new Class[]{ConsoleMessage.class}, Void.TYPE);
            return;
        }
        if (mOnBridgeEventListener != null) {
            mOnBridgeEventListener.onReceiveConsole(message);
        }
    }

    /**
     * Sends a callback result as notify(id, payload). For example, id "7", status 0 and data
     * {"a":1} become notify("7","{\"status\":0,\"result\":{\"a\":1}}"). On API 19+ the script runs
     * through evaluateJavascript with no result callback; older versions use loadUrl. A null
     * callbackId is sent as the text "null".
     */
    public void sendMessage(String callbackId, int status, JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{callbackId, new Integer(status), data}, this, changeQuickRedirect, false, 652, new Class[]{String.class, int.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callbackId, new Integer(status), data}, this, changeQuickRedirect, false, 652, new Class[]{String.class, int.class, JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            String link = "javascript:window.WMAppBridge.notify(" + JSONObject.quote(String.valueOf(callbackId)) + "," + JSONObject.quote(getNotifyData(status, data).toString()) + ")";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(link, null);
            } else {
                mWebView.loadUrl(link);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the result as {"status":..., "result":...}. A null data argument makes put remove the
     * key, so the object then holds only status.
     */
    private static JSONObject getNotifyData(int status, JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), data}, null, changeQuickRedirect, true, 653, new Class[]{int.class, JSONObject.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{new Integer(status), data}, null, changeQuickRedirect, true, 653, new Class[]{int.class, JSONObject.class}, JSONObject.class);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("result", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Sends the raw string through notifyWithoutParse without wrapping it in a status object. It
     * always uses loadUrl, whatever the API level, and null data is sent as the text "null".
     */
    public void sendMessage(String callbackId, String data) {
        if (PatchProxy.isSupport(new Object[]{callbackId, data}, this, changeQuickRedirect, false, 654, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callbackId, data}, this, changeQuickRedirect, false, 654, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        mWebView.loadUrl("javascript:window.WMAppBridge.notifyWithoutParse(" + JSONObject.quote(String.valueOf(callbackId)) + "," + JSONObject.quote(String.valueOf(data)) + ")");
    }


    /**
     * Fires a named page event. An empty JSONObject still prints as "{}", so it is sent as an
     * argument; only a null params object gives the one-argument form.
     */
    public void notifyListener(String eventName, JSONObject params) {
        if (PatchProxy.isSupport(new Object[]{eventName, params}, this, changeQuickRedirect, false, 655, new Class[]{String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, params}, this, changeQuickRedirect, false, 655, new Class[]{String.class, JSONObject.class}, Void.TYPE);
            return;
        }
        if (params != null && !TextUtils.isEmpty(params.toString())) {
            mWebView.loadUrl("javascript:window.WMAppBridge.notifyListener(" + JSONObject.quote(String.valueOf(eventName)) + "," + JSONObject.quote(params.toString()) + ")");
        } else {
            mWebView.loadUrl("javascript:window.WMAppBridge.notifyListener(" + JSONObject.quote(String.valueOf(eventName)) + ")");
        }
    }

    /**
     * Chainable setters return this. The scheme is the URL prefix that WMWebViewClient intercepts
     * and that notifyBridgeReady sends to the page; the file name is read by injectJS. Both start
     * empty and should be set before a page loads.
     */
    public static class BridgeSettings {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String bridgeScheme = "";
        private String bridgeJSFileName = "";

        public BridgeSettings() {

        }

        public BridgeSettings scheme(String url) {
            bridgeScheme = url;
            return this;
        }

        public BridgeSettings JSFileName(String fileName) {
            bridgeJSFileName = fileName;
            return this;
        }

        public String getBridgeScheme() {
            return bridgeScheme;
        }

        public String getBridgeJSFileName() {
            return bridgeJSFileName;
        }
    }

    /**
     * Both values start null. initData is sent in notifyBridgeReady only when it is non-null, and
     * pageData only when it is non-empty.
     */
    public static class BridgeBaseData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private JSONObject bridgeInitData;
        private String bridgePageData;

        public BridgeBaseData() {

        }

        public BridgeBaseData initData(JSONObject url) {
            bridgeInitData = url;
            return this;
        }

        public BridgeBaseData pageData(String url) {
            bridgePageData = url;
            return this;
        }

        public JSONObject getInitData() {
            return bridgeInitData;
        }

        public String getPageData() {
            return bridgePageData;
        }
    }

    /**
     * onReceiveMessage gets whole bridge-scheme URLs, onReceiveConsole gets every console message
     * except the ready marker, and onBridgeReady runs after the ready scripts are queued.
     */
    public interface OnBridgeEventListener {
        void onReceiveMessage(String url);

        void onReceiveConsole(ConsoleMessage consoleMessage);

        void onBridgeReady();
    }
}
