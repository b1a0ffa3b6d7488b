/*
 * Sets up a WebView for a JavaScript bridge and carries messages both ways between the page and
 * native code. getBridge builds the manager and runs initManager, which configures WebSettings,
 * cookies, leftover JS interfaces and a download listener, then creates empty BridgeSettings and
 * BridgeBaseData objects that callers fill through the getters. WMWebViewClient calls injectJS
 * after each page finishes and passes URLs with the bridge scheme to interceptUrl.
 * WMWebChromeClient calls notifyBridgeReady when the page logs the ready marker and forwards other
 * console lines to interceptConsole. Native code answers through sendMessage and notifyListener,
 * which build calls on window.WMAppBridge with arguments quoted by escapeJs.
 */
package com.valravel.ebai.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.web.utils.WMBridgeUtil;

import org.json.JSONObject;

/**
 * 桥接管理类
 */
public class WMBridgeManager {
  /**
   * Patch hook read at the top of each method: when AndroidInstantRuntime.support accepts it for
   * that method's id, the call goes to ipc$dispatch with the receiver and arguments, and the body
   * below is skipped.
   */
  private transient static IpChange $ipChange;

  private WebView mWebView;

  private Context mContext;

  /**
   * Font sizes handed to WebSettings in setWebSettings; they are read only there, once per
   * manager, so changing them after getBridge has no effect on the view.
   */
  private int minimumFontSize = 8;
  private int minimumLogicalFontSize = 8;
  private int defaultFontSize = 16;
  private int defaultFixedFontSize = 13;

  private BridgeSettings mBridgeSettings;
  private BridgeBaseData mBridgeBaseData;

  /**
   * Cached bridge script, empty until the first injectJS reads it from assets; later pages reuse
   * the cache, and the file is read again on each call while the read keeps returning empty text.
   */
  private String mJSContent = "";
  private OnBridgeEventListener mOnBridgeEventListener;

  private WMBridgeManager() {

  }

  /**
   * Only getBridge calls this, and it runs initManager right after, so mBridgeSettings and
   * mBridgeBaseData are non-null by the time a caller holds the manager.
   */
  private WMBridgeManager(Context mContext, WebView mWebView) {
    this.mWebView = mWebView;
    this.mContext = mContext;
  }

  public WebView getWebView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "194539136")) {
      return (WebView) change.ipc$dispatch("194539136", new Object[]{this});
    }
    return mWebView;
  }

  /**
   * @param context 上下文
   * @param webView webview
   * @return 桥接管理
   */
  public static WMBridgeManager getBridge(Context context, WebView webView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-35348415")) {
      return (WMBridgeManager) change.ipc$dispatch("-35348415", new Object[]{context, webView});
    }
    WMBridgeManager manager = new WMBridgeManager(context, webView);
    // 初始化
    manager.initManager();
    return manager;
  }

  /**
   * Runs once per manager. The last two steps create the objects that injectJS, notifyBridgeReady
   * and WMWebViewClient read without null checks; without them those calls would throw
   * NullPointerException.
   */
  private void initManager() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2119007889")) {
      change.ipc$dispatch("2119007889", new Object[]{this});
      return;
    }
    // 初始化Webview配置
    setWebSettings();
    // 设置Cookie
    setCookieManager();
    // 设置其他的信息
    initOthers();
    // 初始化桥接设置
    initBridgeSettings();
    // 初始化桥接基础信息
    initBridgeBaseData();
  }

  private void setWebSettings() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "946492967")) {
      change.ipc$dispatch("946492967", new Object[]{this});
      return;
    }
    // JavaScript has to stay enabled, because every outgoing message in this class is a
    // javascript: URL or an evaluateJavascript call.
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setSaveFormData(false);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBlockNetworkImage(false);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setMinimumFontSize(minimumFontSize);
    webSettings.setMinimumLogicalFontSize(minimumLogicalFontSize);
    webSettings.setDefaultFontSize(defaultFontSize);
    webSettings.setDefaultFixedFontSize(defaultFixedFontSize);
    // Fixes text zoom at 100 percent so the system font scale does not resize page text; the call
    // is only made from API 14 on, where it exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      webSettings.setTextZoom(100);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Compatibility mode lets an https page load some http subresources; the constant exists
      // only from API 21.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSettings.setAllowFileAccess(true);

    // 数据库
    webSettings.setDatabaseEnabled(true);
    //设置定位的数据库路径
    webSettings.setGeolocationDatabasePath(mContext.getApplicationContext()
            .getDir("database", Context.MODE_PRIVATE).getPath());
    //允许定位
    webSettings.setGeolocationEnabled(true);

    //允许HTML5 的一些特性
    webSettings.setDomStorageEnabled(true);

    //设置Application Caches的存储路径
    webSettings.setAppCachePath(mContext.getApplicationContext()
            .getDir("cache", Context.MODE_PRIVATE)
            .getPath());
    //设置缓存模式
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setAppCacheEnabled(true);

    mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    // A failure while setting the over-scroll mode only prints a stack trace, so initManager still
    // goes on to the cookie and bridge setup.
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void setCookieManager() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1131474539")) {
      change.ipc$dispatch("-1131474539", new Object[]{this});
      return;
    }
    try {
      // On older platforms CookieSyncManager.createInstance has to run before CookieManager is
      // used; sync pushes pending cookies to storage. Any exception in this method is printed and
      // then ignored.
      CookieSyncManager.createInstance(mContext).sync();
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
          CookieManager.setAcceptFileSchemeCookies(true);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      //Android5.0已经关闭了第三方cookie
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initOthers() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1367984681")) {
      change.ipc$dispatch("1367984681", new Object[]{this});
      return;
    }
    // 移除系统残留的JS接口，避免js直接调用java对象方法
    mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
    mWebView.removeJavascriptInterface("accessibility");
    mWebView.removeJavascriptInterface("accessibilityTraversal");

    //设置下载监听
    mWebView.setDownloadListener(new DownloadListener() {
      private transient IpChange $ipChange;

      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1387020068")) {
          change.ipc$dispatch("-1387020068", new Object[]{this, url, userAgent, contentDisposition, mimetype, contentLength});
          return;
        }
        try {
          Uri uri = Uri.parse(url);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          mContext.startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  private void initBridgeSettings() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1851230432")) {
      change.ipc$dispatch("-1851230432", new Object[]{this});
      return;
    }
    mBridgeSettings = new BridgeSettings();
  }

  private void initBridgeBaseData() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2014721576")) {
      change.ipc$dispatch("2014721576", new Object[]{this});
      return;
    }
    mBridgeBaseData = new BridgeBaseData();
  }

  public BridgeSettings getBridgeSettings() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "973209365")) {
      return (BridgeSettings) change.ipc$dispatch("973209365", new Object[]{this});
    }
    return mBridgeSettings;
  }


  public BridgeBaseData getBridgeBaseData() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1878757595")) {
      return (BridgeBaseData) change.ipc$dispatch("-1878757595", new Object[]{this});
    }
    return mBridgeBaseData;
  }

  /**
   * 注入JavaScript
   */
  protected void injectJS() {
    // Called by WMWebViewClient after every finished page, because a new document does not keep
    // the script injected into the previous one. The asset name comes from BridgeSettings, so
    // JSFileName is expected to be set before the first page finishes.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "638364802")) {
      change.ipc$dispatch("638364802", new Object[]{this});
      return;
    }
    if (!TextUtils.isEmpty(mJSContent)) {
      mWebView.loadUrl("javascript:" + mJSContent);
    } else {
      mJSContent = WMBridgeUtil.readFromAssert(getBridgeSettings().getBridgeJSFileName(), mContext);
      mWebView.loadUrl("javascript:" + mJSContent);
    }
  }

  public void registerOnBridgeEventListener(OnBridgeEventListener mOnBridgeEventListener) {
    // Only one listener is kept: registering again replaces the previous one, and null silences
    // interceptUrl, interceptConsole and the ready callback.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1102964112")) {
      change.ipc$dispatch("1102964112", new Object[]{this, mOnBridgeEventListener});
      return;
    }
    this.mOnBridgeEventListener = mOnBridgeEventListener;
  }

  /**
   * 拦截url
   *
   * @param url
   */
  protected void interceptUrl(String url) {
    // Drops the message silently when there is no listener or the URL is empty; otherwise the
    // whole URL, scheme included, goes to the listener to parse.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1820983673")) {
      change.ipc$dispatch("1820983673", new Object[]{this, url});
      return;
    }
    if (mOnBridgeEventListener != null && !TextUtils.isEmpty(url)) {
      mOnBridgeEventListener.onReceiveMessage(url);
    }
  }

  /**
   * 通知桥接已经准备好
   */
  protected void notifyBridgeReady() {
    // Runs when the page logs the ready marker. The scheme is set first, then init data if it is
    // non-null, then the ready event, which carries the page data when that is non-empty; for
    // example, page data a'b becomes initReadyEvent('a\'b'). The native onBridgeReady callback
    // comes last, after all the scripts have been issued.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1765708995")) {
      change.ipc$dispatch("-1765708995", new Object[]{this});
      return;
    }
    //初始化scheme
    mWebView.loadUrl("javascript:window.WMAppBridge.setScheme('" + escapeJs(getBridgeSettings().getBridgeScheme()) + "')");
    // 发送初始化值
    if (getBridgeBaseData().getInitData() != null) {
      mWebView.loadUrl("javascript:window.WMAppBridge.initData('" + escapeJs(getBridgeBaseData().getInitData().toString()) + "')");
    }
    // 触发init事件
    if (!TextUtils.isEmpty(getBridgeBaseData().getPageData())) {
      //有值的情况下，带上页面数据触发
      mWebView.loadUrl("javascript:window.WMAppBridge.initReadyEvent('" + escapeJs(getBridgeBaseData().getPageData()) + "')");
    } else {
      mWebView.loadUrl("javascript:window.WMAppBridge.initReadyEvent()");
    }

    // 桥接准备好的回调
    if (mOnBridgeEventListener != null) {
      mOnBridgeEventListener.onBridgeReady();
    }
  }

  /**
   * 桥接接收到定制console回调
   *
   * @param consoleMessage console
   */
  protected void interceptConsole(ConsoleMessage consoleMessage) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1513509405")) {
      change.ipc$dispatch("1513509405", new Object[]{this, consoleMessage});
      return;
    }
    if (mOnBridgeEventListener != null) {
      mOnBridgeEventListener.onReceiveConsole(consoleMessage);
    }
  }

  /**
   * 发送消息
   *
   * @param id     发送消息的Id
   * @param status 发送状态
   * @param data   发送数据
   */
  public void sendMessage(String id, int status, JSONObject data) {
    // Sends notify(id, json), with both arguments as single-quoted JS strings, so the page
    // receives JSON text rather than an object. From API 19 evaluateJavascript is used with no
    // result callback, and older platforms fall back to loadUrl; a failure while building or
    // sending only prints a stack trace.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1532884564")) {
      change.ipc$dispatch("1532884564", new Object[]{this, id, status, data});
      return;
    }
    try {
      final String msg = "javascript:window.WMAppBridge.notify('" + escapeJs(id) + "',"
              + "'" + escapeJs(getNotifyData(status, data).toString()) + "')";
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        mWebView.evaluateJavascript(msg, null);
      } else {
        mWebView.loadUrl(msg);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Wraps a reply as status plus result. org.json's put removes the key when the value is null, so
   * a null data argument with status 0 yields just {"status":0}. Errors from put are printed, so
   * the object may lack keys but is never null.
   */
  private static JSONObject getNotifyData(int status, JSONObject data) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1129779342")) {
      return (JSONObject) change.ipc$dispatch("1129779342", new Object[]{status, data});
    }
    JSONObject params = new JSONObject();
    try {
      params.put("status", status);
      params.put("result", data);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return params;
  }

  /**
   * 发送消息
   *
   * @param id   待发送的消息id
   * @param data 发送的数据
   */
  public void sendMessage(String id, String data) {
    // Passes data through as already-formed text to notifyWithoutParse and always uses loadUrl.
    // escapeJs keeps a null as null, and string concatenation then writes it as the text 'null'.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1049368067")) {
      change.ipc$dispatch("1049368067", new Object[]{this, id, data});
      return;
    }
    final String msg = "javascript:window.WMAppBridge.notifyWithoutParse('" + escapeJs(id) + "'," + "'" + escapeJs(data) + "')";
    mWebView.loadUrl(msg);
  }

  /**
   * @param listenerId 监听id
   * @param params     参数
   */
  public void notifyListener(String listenerId, JSONObject params) {
    // With params null the JS call gets only the listener id, e.g. notifyListener('L1'); an empty
    // JSONObject still sends its text '{}' as the second argument.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1419001483")) {
      change.ipc$dispatch("-1419001483", new Object[]{this, listenerId, params});
      return;
    }

    if (params != null && !TextUtils.isEmpty(params.toString())) {
      mWebView.loadUrl("javascript:window.WMAppBridge.notifyListener(" + "'" + escapeJs(listenerId) + "'," + "'" + escapeJs(params.toString()) + "')");
    } else {
      mWebView.loadUrl("javascript:window.WMAppBridge.notifyListener(" + "'" + escapeJs(listenerId) + "')");
    }
  }

  /**
   * 转义后放入JS单引号字符串中，null保持原样
   */
  private static String escapeJs(String value) {
    // Backslashes are doubled first; doing this after the quote step would double the backslashes
    // that step adds. For example, a'b becomes a\'b, and a single backslash becomes two.
    if (value == null) {
      return null;
    }
    return value.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r");
  }

  /**
   * 桥接监听
   */
  public interface OnBridgeEventListener {

    /**
     * 桥接接收到数据
     *
     * @param url url地址
     */
    void onReceiveMessage(String url);

    /**
     * 桥接准备好的回调
     */
    void onBridgeReady();

    /**
     * 桥接接收到定制console回调
     *
     * @param consoleMessage console
     */
    void onReceiveConsole(ConsoleMessage consoleMessage);
  }


  /**
   * 基础的桥接数据
   */
  public static class BridgeBaseData {
    /**
     * Data for notifyBridgeReady. The setters return this so calls can be chained, e.g.
     * initData(obj).pageData(s). Both values stay null until set: null init data skips initData,
     * and empty page data sends the ready event without an argument.
     */
    private transient static IpChange $ipChange;

    private JSONObject bridgeInitData;
    private String bridgePageData;

    public BridgeBaseData initData(JSONObject data) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1942337509")) {
        return (BridgeBaseData) change.ipc$dispatch("1942337509", new Object[]{this, data});
      }
      this.bridgeInitData = data;
      return this;
    }

    public BridgeBaseData pageData(String bridgeData) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1944826918")) {
        return (BridgeBaseData) change.ipc$dispatch("1944826918", new Object[]{this, bridgeData});
      }
      this.bridgePageData = bridgeData;
      return this;
    }

    public JSONObject getInitData() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1772366148")) {
        return (JSONObject) change.ipc$dispatch("1772366148", new Object[]{this});
      }
      return bridgeInitData;
    }

    public String getPageData() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-224576375")) {
        return (String) change.ipc$dispatch("-224576375", new Object[]{this});
      }
      return bridgePageData;
    }

  }

  /**
   * Scheme prefix and asset file name of the bridge. Both are empty by default and are set through
   * the chaining setters; WMWebViewClient compares every URL against the scheme, and injectJS
   * reads the file name.
   */
  public static class BridgeSettings {
    private transient static IpChange $ipChange;

    /**
     * With the empty default, startsWith is true for every non-empty URL in WMWebViewClient, so
     * all navigation goes to interceptUrl.
     */
    private String bridgeScheme = "";
    private String bridgeJSFileName = "";

    public BridgeSettings scheme(String scheme) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1225100938")) {
        return (BridgeSettings) change.ipc$dispatch("1225100938", new Object[]{this, scheme});
      }
      this.bridgeScheme = scheme;
      return this;
    }

    public BridgeSettings JSFileName(String JSfileName) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-754675457")) {
        return (BridgeSettings) change.ipc$dispatch("-754675457", new Object[]{this, JSfileName});
      }
      this.bridgeJSFileName = JSfileName;
      return this;
    }

    public String getBridgeScheme() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-2005472202")) {
        return (String) change.ipc$dispatch("-2005472202", new Object[]{this});
      }
      return bridgeScheme;
    }

    public String getBridgeJSFileName() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1409502849")) {
        return (String) change.ipc$dispatch("1409502849", new Object[]{this});
      }
      return bridgeJSFileName;
    }
  }
}
