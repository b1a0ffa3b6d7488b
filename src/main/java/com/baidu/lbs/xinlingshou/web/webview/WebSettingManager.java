/*
 * Sets up a UC WebView handed in at construction and keeps the data for a JavaScript bridge. The
 * public constructor calls initSettings, which applies page settings, the cookie policy and a
 * download handler to the view, then creates empty BridgeSettings and BridgeBaseData holders.
 * Callers fetch those holders through the getters and fill them with chained setters.
 * injectBridgeJs2WebView reads the bridge script from an asset on first use, caches it in
 * bridgeJs, and runs it in a given IWVWebView through a javascript: URL. Each method, apart from
 * the constructors, first checks the shared static $ipChange and returns whatever ipc$dispatch
 * gives when AndroidInstantRuntime.support accepts that method's id.
 */
package com.baidu.lbs.xinlingshou.web.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.web.utils.WMBridgeUtil;
import com.uc.webview.export.CookieManager;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import org.json.JSONObject;

public class WebSettingManager {

    /**
     * Hook read at the top of each method; when AndroidInstantRuntime.support accepts it for a
     * method's id, the call goes to ipc$dispatch and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Asset read by injectBridgeJs2WebView, through the context of the view passed to it, whenever
     * no script is cached yet.
     */
    private static final String bridgeJsAssetName = "basebridge.min.js";
    /**
     * Created by initSettings and handed out as the same instance by getBridgeSettings, so callers
     * change it in place.
     */
    private BridgeSettings bridgeSettings;
    private BridgeBaseData bridgeBaseData;

    private WebView webView;
    private Context context;

    /**
     * These four sizes are read only by configureWebSettings during construction and have no
     * setters, so the view keeps the values in force at that moment.
     */
    private int minFontSize = 8;
    private int minLogicalFontSize = 8;
    private int defaultFontSize = 16;
    private int defaultFixedFontSize = 13;

    /**
     * Script cache; while it is empty, injectBridgeJs2WebView reads the asset again before
     * loading.
     */
    private String bridgeJs = "";

    /**
     * Leaves webView and context null and configures nothing; only the two-argument constructor
     * sets up a view.
     */
    private WebSettingManager() {
    }

    /**
     * Both arguments must be non-null, because initSettings immediately reads
     * webView.getSettings() and context.getApplicationContext().
     */
    public WebSettingManager(final Context context, final WebView webView) {
        this.webView = webView;
        this.context = context;
        initSettings();
    }

    public WebView getWebView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "469670938")) {
            return (WebView) ipChange.ipc$dispatch("469670938", new Object[]{this});
        }

        return this.webView;
    }

    /**
     * No step uses the result of an earlier one; they only share webView and context. The bridge
     * holders are created last.
     */
    private void initSettings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-187355718")) {
            ipChange.ipc$dispatch("-187355718", new Object[]{this});
            return;
        }

        configureWebSettings();
        configureCookies();
        configureDownloads();
        initBridgeSettings();
        initBridgeBaseData();

    }

    private void configureWebSettings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1339889058")) {
            ipChange.ipc$dispatch("-1339889058", new Object[]{this});
            return;
        }

        WebSettings settings = this.webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        //主要用来监控webkit上的先前版本的WebView的图像资源请求。当设置为假，所有的图像请求都不会被阻塞。
        settings.setBlockNetworkImage(false);
        //是否应该放大视图，使其适合屏幕宽带
        settings.setLoadWithOverviewMode(true);
        //设置WebView的字体最小值
        settings.setMinimumFontSize(minFontSize);
        settings.setMinimumLogicalFontSize(minLogicalFontSize);
        //设置WebView文本字体
        settings.setDefaultFontSize(defaultFontSize);
        settings.setDefaultFixedFontSize(defaultFixedFontSize);

        // Pins text zoom at 100 percent so page text is drawn at its CSS size; the setter is
        // applied only on Android 4.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //Android 4.0以上的系统可以直接使用的默认webView的字体大小比例
            settings.setTextZoom(100);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; the call is made
            // only on API 21 and later, where the setting exists.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setAllowFileAccess(true);
        //启用或禁用数据库。
        settings.setDatabaseEnabled(true);
        //设置地理数据库路径
        settings.setGeolocationDatabasePath(context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        //启用Geolocation定位。
        settings.setGeolocationEnabled(true);
        // 启用或禁用dom存储。
        settings.setDomStorageEnabled(true);
        // 设置应用缓存文件路径
        settings.setAppCachePath(context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // 指定应用缓存模式
        settings.setCacheMode(-1);
        settings.setAppCacheEnabled(true);

        //滚动条的风格，为0指滚动条不占用空间，直接覆盖在网页上
        webView.setScrollBarStyle(0);

        // 2 is View.OVER_SCROLL_NEVER. A failure here is only printed, so construction goes on.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                webView.setOverScrollMode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureCookies() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "678654988")) {
            ipChange.ipc$dispatch("678654988", new Object[]{this});
            return;
        }

        try {
            // Any failure in this method is printed and swallowed, so the view keeps the default
            // cookie policy and construction still finishes.
            CookieSyncManager.createInstance(context).sync();
            // The inner try keeps a failure to enable file-scheme cookies from blocking the
            // third-party setting below.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    CookieManager.setAcceptFileSchemeCookies(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void configureDownloads() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1893002784")) {
            ipChange.ipc$dispatch("-1893002784", new Object[]{this});
            return;
        }

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Downloads are not handled inside the view. The URL is handed to any app that handles
        // ACTION_VIEW, and if none exists the exception is printed and nothing happens. The user
        // agent, disposition, MIME type and length are ignored.
        webView.setDownloadListener(new DownloadListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                IpChange childIpChange = $ipChange;
                if (AndroidInstantRuntime.support(childIpChange, "512459411")) {
                    childIpChange.ipc$dispatch("512459411", new Object[]{this, url, userAgent, contentDisposition, mimetype, contentLength});
                    return;
                }
                try {
                    final Uri uri = Uri.parse(url);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initBridgeSettings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1778509865")) {
            ipChange.ipc$dispatch("-1778509865", new Object[]{this});
            return;
        }

        bridgeSettings = new BridgeSettings();
    }

    private void initBridgeBaseData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2087442143")) {
            ipChange.ipc$dispatch("2087442143", new Object[]{this});
            return;
        }

        bridgeBaseData = new BridgeBaseData();
    }

    /**
     * Returns the live holder, so scheme and JSFileName calls on it change what later readers see.
     */
    public BridgeSettings getBridgeSettings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1660949227")) {
            return (BridgeSettings) ipChange.ipc$dispatch("1660949227", new Object[]{this});
        }

        return bridgeSettings;
    }

    public BridgeBaseData getBridgeBaseData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-962790421")) {
            return (BridgeBaseData) ipChange.ipc$dispatch("-962790421", new Object[]{this});
        }

        return bridgeBaseData;
    }

    /**
     * Fluent holder for a bridge scheme and script file name, both empty until set. Each setter
     * returns this, so a call such as scheme(a).JSFileName(b) chains. No method of
     * WebSettingManager reads these values.
     */
    public static class BridgeSettings {

        private static transient IpChange $ipChange;
        private String bridgeScheme = "";
        private String bridgeJSFileName = "";

        public BridgeSettings scheme(final String bridgeScheme) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-244585322")) {
                return (BridgeSettings) ipChange.ipc$dispatch("-244585322", new Object[]{this, bridgeScheme});
            }
            this.bridgeScheme = bridgeScheme;

            return this;
        }

        public BridgeSettings JSFileName(final String bridgeJSFileName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1425538303")) {
                return (BridgeSettings) ipChange.ipc$dispatch("-1425538303", new Object[]{this, bridgeJSFileName});
            }
            this.bridgeJSFileName = bridgeJSFileName;
            return this;
        }

        public String getBridgeScheme() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1727265503")) {
                return (String) ipChange.ipc$dispatch("1727265503", new Object[]{this});
            }
            return bridgeScheme;
        }

        public String getBridgeJSFileName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2056708266")) {
                return (String) ipChange.ipc$dispatch("2056708266", new Object[]{this});
            }

            return bridgeJSFileName;
        }
    }

    /**
     * Fluent holder for initial JSON and page text. Both are null until set, and the JSONObject is
     * kept by reference, so later edits to it are visible through getInitData.
     */
    public static class BridgeBaseData {

        private static transient IpChange $ipChange;
        private JSONObject initJson;
        private String pageText;

        public BridgeBaseData initData(JSONObject initJson) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "585687517")) {
                return (BridgeBaseData) ipChange.ipc$dispatch("585687517", new Object[]{this, initJson});
            }
            this.initJson = initJson;

            return this;
        }

        public BridgeBaseData pageData(String pageText) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1519095606")) {
                return (BridgeBaseData) ipChange.ipc$dispatch("-1519095606", new Object[]{this, pageText});
            }
            this.pageText = pageText;

            return this;
        }

        public JSONObject getInitData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1016716933")) {
                return (JSONObject) ipChange.ipc$dispatch("-1016716933", new Object[]{this});
            }
            return initJson;
        }

        public String getPageData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "775292850")) {
                return (String) ipChange.ipc$dispatch("775292850", new Object[]{this});
            }
            return pageText;
        }
    }


    /**
     * The parameter shadows the webView field, so the script runs in the given view, not the
     * managed one. Its context is used for the first asset read. After that the cached text is
     * reused, unless the read returned an empty string, in which case every call reads the asset
     * again.
     */
    public void injectBridgeJs2WebView(final IWVWebView webView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1893489741")) {
            ipChange.ipc$dispatch("1893489741", new Object[]{this, webView});
            return;
        }

        if (!TextUtils.isEmpty(bridgeJs)) {
            webView.loadUrl("javascript:" + bridgeJs);
        } else {
            bridgeJs = WMBridgeUtil.readFromAssert(bridgeJsAssetName, webView.getContext());
            webView.loadUrl("javascript:" + bridgeJs);
        }
    }

}
