/*
 * Turns JavaScript bridge actions sent by a loaded page into native work: closing the screen,
 * title and bar buttons, dialogs, toasts, loading spinners, sharing, switching server hosts,
 * payment, QR scanning, picking and saving photos, and copying to the clipboard. The constructor
 * registers the "shopkeeper" scheme, the bridge script name and a device-info JSON with the base
 * class, then extends the user agent. Page requests arrive at receiveWebviewAction, which switches
 * on the action name and hands the JSON param and the page's callback name to a helper. Answers go
 * back through sendMessage, mBridgeManager.sendMessage or notifyListener. The hosting screen
 * learns of title and button changes through UpdatableListener. Flows that start another activity
 * cast activityContext to Activity, so setActivityContext must be called first.
 */
package com.baidu.lbs.services.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.common_function.ActivityELEPay;
import com.baidu.lbs.xinlingshou.services.wxapi.ShareModel;
import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.dialog.LoadingPopWindow;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMBridgeManager;
import com.baidu.lbs.util.AlertMessage;
import com.valravel.ebai.util.MD5Utils;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.waimai.pass.util.CommonParam;
import com.baidu.waimai.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.scan.ToolsCaptureActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayEnv;
import me.ele.pay.PayManager;
import me.ele.pay.model.ClientMeta;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge-aware web view: the base class owns mWebView, mBridgeManager and mContext, and this
 * subclass supplies the handlers for each named page action.
 */
public class BaseShopKeeperWebView extends BaseProWebView {

    /**
     * Static hook read by the PatchProxy.isSupport guard at the top of most methods; when the
     * guard reports a patch for that method's id and signature, PatchProxy.accessDispatch runs it
     * and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys of the inner device-info object that getWebSdkBaseParamsJsonOj builds and nests under
     * SHOPKEEPER_DEVICE.
     */
    private static final String PARAM_FROM = "from";
    private static final String PARAM_OS = "os";
    private static final String PARAM_SV = "version";
    private static final String PARAM_MODEL = "model";
    private static final String PARAM_CUID = "cuid";
    private static final String PARAM_SCREEN = "screen";
    private static final String PARAM_RESID = "resid";
    private static final String PARAM_BRAND = "brand";

    /**
     * Request codes for startActivityForResult. startQrScanner uses 129 and callElePay uses 130. A
     * scan result reaches the page only when the host activity passes it to onQrScannerReturn.
     */
    public static final int REQUEST_CODE_QRSCANNER = 129;
    public static final int REQUEST_CODE_RELOAD = 130;

    /**
     * SHOPKEEPER_DEVICE is the top-level key of the base-params JSON. JS_FILE_NAME and JS_SCHEME
     * are handed to setWebSDKSetting in the constructor.
     */
    private static final String SHOPKEEPER_DEVICE = "WMAppDevice";
    private static final String JS_FILE_NAME = "basebridge.min.js";
    private static final String JS_SCHEME = "shopkeeper";
    protected TextView mTitleView;
    /**
     * Created lazily by showLoadingView and then reused, so it stays null until the first
     * "loading" request with show set to "1".
     */
    protected LoadingPopWindow mLoadingPopWindow;
    /**
     * Package-private and null until a host registers. Every use in this class checks it for null,
     * so without a listener, title, share and button updates are silently dropped.
     */
    UpdatableListener mUpdatableListener;
    /**
     * Holds page callback names keyed by action name, so only one scan callback is kept. A second
     * scan started before the first returns overwrites it.
     */
    private HashMap<String, String> mCallbackHolder = new HashMap<>();

    /**
     * Delegates to the two-argument constructor, which in turn reaches the three-argument one, so
     * all setup lives in a single place.
     */
    public BaseShopKeeperWebView(Context context) {
        this(context, null);
    }
    /**
     * Separate from mContext and set only through setActivityContext. callElePay and
     * startQrScanner cast it to Activity, and saveBitmap skips the MediaStore insert when it is
     * null.
     */
    private Context activityContext;

    public BaseShopKeeperWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    public BaseShopKeeperWebView(Context context, AttributeSet attrs,
            int defStyle) {
        // The superclass must run first. The bridge settings pass mContext, and the settings calls
        // below go through mWebView from the base class.
        super(context, attrs, defStyle);
        setWebSDKSetting(JS_SCHEME, JS_FILE_NAME, getWebSdkBaseParamsJsonOj(mContext));
        // Remote WebView debugging is turned on only from KitKat upward, and only when the
        // installed app carries the debuggable flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WMWebView.setWebContentsDebuggingEnabled(true);
        }
        // Appends " merchant/" plus Utils.getVersionName() to the default agent string, so every
        // request from this view carries the app version.
        String userAgent = getWebView().getSettings().getUserAgentString();
        getWebView().getSettings().setUserAgentString(userAgent + " merchant/" + Utils.getVersionName());
        // DOM storage is enabled so pages that use localStorage or sessionStorage keep working.
        getWebView().getSettings().setDomStorageEnabled(true);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public WMBridgeManager getBridgeManager() {
        return mBridgeManager;
    }

    public void setTitleView(TextView view) {
        mTitleView = view;
    }

    /**
     * Requires that setTitleView was called first, because mTitleView is written without a null
     * check.
     */
    public void setTitleText(String title) {
        // This is the hot-patch guard pattern repeated in most methods. The method id (here 5585),
        // the argument array and the parameter types must match what the patch registered for this
        // method.
        if (PatchProxy.isSupport(new Object[]{
                title
        }, this, changeQuickRedirect, false, 5585, new Class[]{
                String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    title
            }, this, changeQuickRedirect, false, 5585, new Class[]{
                    String.class
            }, Void.TYPE);
            return;
        }
        mTitleView.setText(title);
    }

    public void setUpdatableListener(UpdatableListener l) {
        mUpdatableListener = l;
    }

    public void removeUpdatableListener() {
        mUpdatableListener = null;
    }

    /**
     * Forwards to the WebView so page timers and JavaScript pause and resume together with the
     * host screen.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5586, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5586, new Class[0], Void.TYPE);
            return;
        }
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5587, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5587, new Class[0], Void.TYPE);
            return;
        }
        mWebView.onPause();
    }

    /**
     * Copies cookies for the target URL into the WebView cookie store before loading, so the very
     * first request already carries them.
     */
    @Override
    public void setLoadUrl(String urlStr) {
        if (PatchProxy.isSupport(new Object[]{
                urlStr
        }, this, changeQuickRedirect, false, 5588, new Class[]{
                String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    urlStr
            }, this, changeQuickRedirect, false, 5588, new Class[]{
                    String.class
            }, Void.TYPE);
            return;
        }
        NetInterface.syncCookie(urlStr);
        super.setLoadUrl(urlStr);
    }

    /**
     * Plugin and native events are routed the same way: JumpByUrlManager receives the raw string
     * together with this view.
     */
    @Override
    public void receivePluginEvent(String plugin) {
        if (PatchProxy.isSupport(new Object[]{
                plugin
        }, this, changeQuickRedirect, false, 5589, new Class[]{
                String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    plugin
            }, this, changeQuickRedirect, false, 5589, new Class[]{
                    String.class
            }, Void.TYPE);
            return;
        }
        JumpByUrlManager.jumpByUrl(plugin, this);
    }

    @Override
    public void receiveNativeEvent(String plugin) {
        if (PatchProxy.isSupport(new Object[]{
                plugin
        }, this, changeQuickRedirect, false, 5590, new Class[]{
                String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    plugin
            }, this, changeQuickRedirect, false, 5590, new Class[]{
                    String.class
            }, Void.TYPE);
            return;
        }
        JumpByUrlManager.jumpByUrl(plugin, this);
    }

    /**
     * The string values must match the action names the page's bridge script sends;
     * receiveWebviewAction compares them exactly, case included.
     */
    private static final String ACTION_BACK = "back";
    private static final String ACTION_CLOSE = "close";
    private static final String ACTION_TITLE_BAR = "title";
    private static final String ACTION_SHOW_DIALOG = "dialog";
    private static final String ACTION_SEND_REQUEST = "sendRequest";

    private static final String ACTION_CHANGE_PAGE_FOR_RESULT = "changePageForResult";
    private static final String ACTION_PAGEFOR_RESULT = "setPageForResult";
    private static final String ACTION_PAGEFOR_RESULT_NO_CLOSE = "setPageForResultNoClose";
    private static final String ACTION_SHOW_LOADING = "loading";
    private static final String ACTION_SHOW_TOAST = "toast";
    private static final String ACTION_OPEN_PAGEREFRESH = "openPageRefresh";
    private static final String ACTION_CLOSE_PAGEREFRESH = "closePageRefresh";
    private static final String ACTION_HIDE_PAGEREFRESH = "hidePageRefresh";

    private static final String ACTION_PHOTO = "takePhoto";
    private static final String ACTION_LOGIN = "login";
    private static final String ACTION_SHARE = "share";
    private static final String ACTION_SHARE_FORCELY = "share_forcely";
    private static final String ACTION_SHARE_IMAGE_WITH_URL = "shareImageWithUrl";
    private static final String ACTION_CUSTOM_TITLE_BAR = "customTitle";
    private static final String ACTION_SEND_OFFLINE_STAT = "sendOfflineStat";

    private static final String ACTION_ONLINE_HOST = "onlinehosts";
    private static final String ACTION_CHANGE_HOST = "changehosts";

    private static final String ACTION_CALL_CASHIER = "doPay";

    private static final String ACTION_CALL_ELEPAY = "requestOtherWay";

    private static final String ACTION_SCAN_QR_CODE = "scanCode";
    private static final String ACTION_SELECT_PHOTO = "selectPhoto";

    private static final String ACTION_BARGAINREFRESHWITHCLOSE = "bargainRefreshWithClose";

    private static final String ACTION_GETURLTOSAVEPHOTO = "getUrlToSavePhoto"; // 保存图片到本地
    private static final String ACTION_COPY_URL = "copyurl"; // 复制链接
    private static final String ACTION_GET_NETWORK = "getNetwork";

    /**
     * Single entry point for page requests. The action picks a handler, param carries its data,
     * and callbackFunction names the page function that receives any answer. Unknown actions fall
     * through the switch and do nothing.
     */
    @Override
    public void receiveWebviewAction(String action, JSONObject param,
            String callbackFunction) {
        if (PatchProxy.isSupport(new Object[]{
                action,
                param,
                callbackFunction
        }, this, changeQuickRedirect, false, 5591, new Class[]{
                String.class, JSONObject.class, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    action,
                    param,
                    callbackFunction
            }, this, changeQuickRedirect, false, 5591, new Class[]{
                    String.class, JSONObject.class, String.class
            }, Void.TYPE);
            return;
        }
        // Returns early on null or empty, because a switch on a null String would throw a
        // NullPointerException.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Any exception a handler throws, for example a JSONException or a ClassCastException from
        // activityContext, is printed here and swallowed, so the page then gets no callback.
        try {
            switch (action) {
                // "close" and "back" act the same: each finishes the hosting activity through
                // close.
                case ACTION_CLOSE:
                    close(mContext);
                    break;
                case ACTION_BACK:
                    close(mContext);
                    break;
                case ACTION_TITLE_BAR:
                    setTitleBarParam(param);
                    break;
                case ACTION_SHOW_DIALOG:
                    showDialogView(param, callbackFunction);
                    break;
                case ACTION_SEND_REQUEST:
                    netRequest(param, callbackFunction);
                    break;
                case ACTION_CHANGE_PAGE_FOR_RESULT:
                    changePageForResult(mContext, param, callbackFunction);
                    break;
                case ACTION_PAGEFOR_RESULT:
                    setPageResult(mContext, param);
                    break;
                case ACTION_PAGEFOR_RESULT_NO_CLOSE:
                    setPageResultNoClose(mContext, param);
                    break;
                case ACTION_SHOW_LOADING:
                    showLoading(param);
                    break;
                case ACTION_SHOW_TOAST:
                    showToastView(mContext, param);
                    break;

                case ACTION_OPEN_PAGEREFRESH:
                    allowPullToRefresh();
                    break;
                case ACTION_CLOSE_PAGEREFRESH:
                    forbidPullToRefresh(callbackFunction);
                    break;
                case ACTION_HIDE_PAGEREFRESH:
                    hidePullToRefresh(callbackFunction);
                    break;
                case ACTION_PHOTO:
                    takePhoto(param, callbackFunction);
                    break;
                // Reuses the change-page-for-result flow with a fixed openUrl for the native login
                // page, so the login result comes back through callbackFunction. This view is
                // stored in the static H5ReloginUtil.mBaseShopKeeperWebView before the page opens.
                case ACTION_LOGIN:
                    JSONObject dparam = new JSONObject();
                    dparam.put("openUrl", "shopkeeper://native?pageName=login");
                    H5ReloginUtil.mBaseShopKeeperWebView = this;
                    changePageForResult(mContext, dparam, callbackFunction);

                    break;
                case ACTION_SHARE:
                    shareToWechat(param);
                    break;
                case ACTION_SHARE_FORCELY:
                    setShareBtnOnTitleBar(param);
                    break;

                case ACTION_SHARE_IMAGE_WITH_URL:
                    shareNetMediaToWechat(param);
                    break;

                case ACTION_CUSTOM_TITLE_BAR:
                    customTitleBarItem(param);
                    break;
                // analyzeHost returns at once on null, so "onlinehosts" leaves the environment
                // untouched, while "changehosts" passes the page's host map.
                case ACTION_ONLINE_HOST:
                    analyzeHost(null);
                    break;
                case ACTION_CHANGE_HOST:
                    analyzeHost(param);
                    break;

                case ACTION_CALL_ELEPAY: callElePay(param); break;

                case ACTION_CALL_CASHIER:
                    break;
                case ACTION_SCAN_QR_CODE:
                    // The callback is not answered here; it is answered later in
                    // onQrScannerReturn.
                    startQrScanner(callbackFunction);
                    break;
                case ACTION_SELECT_PHOTO:
                    startPhotoSelect(param, callbackFunction);
                    break;
                case ACTION_BARGAINREFRESHWITHCLOSE:
                    // Closes the page and broadcasts the marketing status taken from param.
                    startBargainRefresh(param);
                    break;

                case ACTION_GETURLTOSAVEPHOTO:
                    savePhotoByUrl(param,callbackFunction);
                    break;
                case ACTION_COPY_URL:
                    // The page must send the text to copy under the key "url".
                    setUrlToClipboard(WebViewUtils.getValue(param, "url"));

                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制网页链接到剪贴板
     * @param url
     */
    private void setUrlToClipboard(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 5592, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 5592, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // Any failure, such as a missing clipboard service, is swallowed without a toast, so
            // the success toast appears only after setPrimaryClip returns.
            ClipboardManager clipboardManager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", url);
            clipboardManager.setPrimaryClip(clip);
            AlertMessage.show("链接复制成功");
        } catch (Exception e) {
        }
    }

    /**
     * Starts payment in ActivityELEPay. The pay environment, the extra header and the order list
     * are all configured on PayManager before the activity launches.
     */
    private void callElePay(JSONObject param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, 5593, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, 5593, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // The pay environment follows the current pass protocol, which analyzeHost can change at
        // runtime. "https" selects PRODUCTION, and anything else, including "http", selects ALTA.
        if ("https".equals(PlatformEnvironmentManager.URL_PASS_PROTOCOL)) {
            PayManager.setEnv(PayEnv.PRODUCTION);
        } else {
            PayManager.setEnv(PayEnv.ALTA);
        }

        PayManager.setWechatAppId("YOUR_WECHAT_APP_ID");

        /* 向支付SDK传入额外的请求头参数 */
        Map<String, String> extras = new HashMap<>();
        // The page's "xShard" value travels to the pay SDK as the X-Shard HTTP header.
        extras.put("X-Shard", WebViewUtils.getValue(param, "xShard"));

        PayManager.setClientMeta(ClientMeta.newBuilder().setHttpHeaders(extras).build());

        List<OrderBrief> orderBriefs = new ArrayList<>();
        // Builds a one-element order list from partnerId and merchantOrderId. The result comes
        // back with REQUEST_CODE_RELOAD (130), and a non-Activity activityContext throws
        // ClassCastException here, which receiveWebviewAction catches.
        orderBriefs.add(new OrderBrief(WebViewUtils.getValue(param, "partnerId"), WebViewUtils.getValue(param, "merchantOrderId")));


        ((Activity)activityContext).startActivityForResult(new Intent(activityContext, ActivityELEPay.class)
                .putExtra("pay_entry", PayEntry.builder()
                        /* 用户id */
                        .userId(WebViewUtils.getValue(param, "userId"))
                        /* 商户id */
                        .merchantId(WebViewUtils.getValue(param, "merchantId"))
                        /* 订单id */
                        .merchantOrderId(WebViewUtils.getValue(param, "merchantOrderId"))
                        /* 订单列表 */
                        .orderBriefList(orderBriefs)
                        .build()), REQUEST_CODE_RELOAD
        );
    }

    private static void analyzeHost(JSONObject param) {
        if (PatchProxy.isSupport(new Object[]{param}, null, changeQuickRedirect, true, 5594, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, null, changeQuickRedirect, true, 5594, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (param == null) {
            return;
        }
        try {
            String crmHost = param.getString("crm");
            String commitHost = param.getString("commit");
            String passHost = param.getString("passHost");

            // A value without an explicit port yields only two parts, so index 2 throws, and a
            // pass port that is not pure digits fails parseInt. Because every write comes after
            // all parsing, such input leaves the whole environment unchanged.
            String crms[] = crmHost.split(":");
            String commits[] = commitHost.split(":");
            String passs[] = passHost.split(":");

            String passSdk = passs[1].replace("//", "");
            int passPort = Integer.parseInt(passs[2]);
            String crmDomain = crms[1].replace("//", "") + ":" + crms[2];
            String commitDomain = commits[1].replace("//", "") + ":" + commits[2];

            // These static fields and the singleton are global: later requests across the app use
            // the new hosts, and callElePay picks its pay environment from URL_PASS_PROTOCOL.
            PlatformEnvironmentManager.URL_PASS_PROTOCOL = passs[0];
            PlatformEnvironmentManager.URL_PASS_SDK = passSdk;
            PlatformEnvironmentManager.URL_PASS_SDK_PORT = passPort;
            PlatformEnvironmentManager.getInstance().setCrmProtocol(crms[0] + "://");
            PlatformEnvironmentManager.getInstance().setCrmDomain(crmDomain);
            PlatformEnvironmentManager.getInstance().setCommitProtocal(commits[0] + "://");
            PlatformEnvironmentManager.getInstance().setCommitDomain(commitDomain);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an Activity context is finished; a null or non-Activity context makes the call a no-op.
     */
    public void close(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 5595, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 5595, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Shows nothing for missing or blank text. A duration of exactly "short" gives LENGTH_SHORT,
     * and any other value, including none, gives LENGTH_LONG.
     */
    public void showToastView(Context context, JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{context, json}, this, changeQuickRedirect, false, 5596, new Class[]{
                Context.class, JSONObject.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, json}, this, changeQuickRedirect, false, 5596, new Class[]{
                    Context.class, JSONObject.class
            }, Void.TYPE);
            return;
        }
        try {
            String msg = WebViewUtils.getValue(json, "text");
            String duration = WebViewUtils.getValue(json, "duration");
            if (msg != null && msg.trim().length() > 0) {

                if (TextUtils.equals(duration, "short")) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only show equal to "1" displays the spinner. Any other value, including a missing key, hides
     * it, so "0", "true" and absent all hide.
     */
    public void showLoading(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 5597, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 5597, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            String show = WebViewUtils.getValue(json, "show");
            if (TextUtils.equals(show, "1")) {
                showLoadingView();
            } else {
                hideLoadingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * img_url, title, desc and link_url are all required. getString throws JSONException on any
     * missing key, the exception is printed, and nothing is shared.
     */
    private void shareToWechat(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 5598, new Class[]{
                JSONObject.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 5598, new Class[]{
                    JSONObject.class
            }, Void.TYPE);
            return;
        }
        try {
            String url = json.getString("img_url");
            String title = json.getString("title");
            String content = json.getString("desc");
            String link_url = json.getString("link_url");

            ShareModel shareModel = new ShareModel(2130838393, title, content, link_url);
            WXEntryActivity.show(mContext, shareModel, 1, url, link_url, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the same four share fields to the host in the order title, image URL, desc, link URL,
     * so the host can show a share button; without a listener the data is dropped.
     */
    private void setShareBtnOnTitleBar(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 5599, new Class[]{
                JSONObject.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 5599, new Class[]{
                    JSONObject.class
            }, Void.TYPE);
            return;
        }
        try {
            String url = json.getString("img_url");
            String title = json.getString("title");
            String content = json.getString("desc");
            String link_url = json.getString("link_url");
            if (mUpdatableListener != null) {
                mUpdatableListener.updateShareBtn(title, url, content, link_url);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the loading layout by resource id with no parent view.
     */
    @Override
    public View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5600, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5600, new Class[0], View.class);
        }
        return View.inflate(mContext, 2130903522, null);
    }

    /**
     * 下载网络图片并保存到系统相册
     */
    public void savePhotoByUrl(JSONObject param, final String callback) {
        if (PatchProxy.isSupport(new Object[]{param, callback}, this, changeQuickRedirect, false, 5601,
                new Class[]{JSONObject.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param, callback}, this, changeQuickRedirect, false, 5601,
                    new Class[]{JSONObject.class, String.class}, Void.TYPE);
            return;
        }
        try {
            // Writes under the external files directory when the SD card is writable, otherwise
            // under internal files, in both cases below /Baidu/xinlingshou/Cache.
            final String mImagePath = AppEnv.isSdcardWriteable() ?
                    DeviceInfo.getInstance(DuApp.getAppContext()).getExternalFileDir() + "/Baidu/xinlingshou/Cache" :
                    DeviceInfo.getInstance(DuApp.getAppContext()).getInternalFilesDir() + "/Baidu/xinlingshou/Cache";

            // A missing "imageUrl" throws JSONException before the "saving" toast, so nothing
            // happens and the page gets no reply.
            final String imageUrl = param.getString("imageUrl");
            AlertMessage.show("保存中...");
            // Glide decodes the image off the main thread and calls onResourceReady with the
            // bitmap. If the load fails, only the "saving" toast is shown.
            Glide.with(getContext())
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            if (PatchProxy.isSupport(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 5580, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 5580, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                                return;
                            }
                            // The file name is the MD5 of imageUrl joined with the folder path, so
                            // saving the same URL twice overwrites the same .png instead of adding
                            // a copy.
                            String name = MD5Utils.getMD5String(imageUrl + mImagePath);
                            saveBitmap(bitmap, name, mImagePath);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as PNG into the folder, then registers the file with the media store so it
     * appears in the system gallery. Any failure shows the retry toast.
     */
    final void saveBitmap(Bitmap bitmap, String bitName, String mImagePath) {
        if (PatchProxy.isSupport(new Object[]{bitmap, bitName, mImagePath}, this, changeQuickRedirect, false, 5602, new Class[]{
                Bitmap.class, String.class, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, bitName, mImagePath}, this, changeQuickRedirect, false, 5602, new Class[]{
                    Bitmap.class, String.class, String.class
            }, Void.TYPE);
            return;
        }
        File file = new File(mImagePath);
        // mkdir creates only the last folder level; if a parent is missing, it fails quietly and
        // the FileOutputStream below throws, which leads to the failure toast.
        if (!file.exists()) {
            file.mkdir();
        }
        File fileName = new File(file, bitName + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            try {
                // The quality value 100 is ignored for lossless PNG. When compress returns false,
                // the IOException sends control to the failure toast, and finally closes the
                // stream on both paths.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                } else {
                    throw new IOException("compress failed");
                }
            } finally {
                fos.close();
            }
            // The MediaStore insert and the first scan broadcast run only when activityContext is
            // set. The scan broadcast through getContext always runs, so the file is scanned even
            // without an activity context.
            if (null != activityContext) {
                MediaStore.Images.Media.insertImage(activityContext.getContentResolver(), fileName.getAbsolutePath(),
                        fileName.getName(), null);
                activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + fileName.getAbsolutePath())));
            }
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + fileName.getAbsolutePath())));
            AlertMessage.show("已保存到系统相册");
        } catch (Exception e) {
            AlertMessage.show("保存失败，请重试");
            e.printStackTrace();
        }
    }

    /**
     * imageUrl and thumbImageUrl are required. The share model carries no title, description or
     * link because only the image is shared.
     */
    public void shareNetMediaToWechat (JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 5603, new Class[]{
                JSONObject.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 5603, new Class[]{
                    JSONObject.class
            }, Void.TYPE);
            return;
        }
        try {
            String url = json.getString("imageUrl");
            String thumb = json.getString("thumbImageUrl");
            ShareModel shareModel = new ShareModel(2130838393, null, null, null);
            WXEntryActivity.show(mContext, shareModel, 2, thumb, url, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until setTitleView has been called. The title update runs before actionList is
     * parsed, so a bad actionList still leaves the new title in place.
     */
    public void setTitleBarParam(JSONObject param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, 5604, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, 5604, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (mTitleView == null) {
            return;
        }
        try {
            String titleText = WebViewUtils.getValue(param, "titleText");
            if (mUpdatableListener != null) {
                mUpdatableListener.updateTitleText(titleText);
            }

            // actionList arrives as a JSON array encoded in a string. Each element becomes a
            // BarData, and an absent or empty string yields an empty list.
            String strDatas = WebViewUtils.getValue(param, "actionList");
            List<BarData> barDatas = new ArrayList<>();
            if (!TextUtils.isEmpty(strDatas)) {
                JSONArray jsonArray = new JSONArray(strDatas);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // optJSONObject returns null for a non-object element, and the optString call
                    // that follows then throws. The broad catch stops the loop, and no buttons are
                    // sent at all.
                    JSONObject item = jsonArray.optJSONObject(i);
                    BarData barData = new BarData();
                    barData.title = item.optString("title");
                    barData.titleColor = item.optString("titleColor");
                    barData.icon = item.optString("icon");
                    barData.id = item.optString("id");
                    // Each listener captures its own barData. A tap first posts
                    // "right_navbtn_tapevent" with the id to the page, then tells the host which
                    // button was tapped.
                    barData.onClickListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5581, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5581, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            sendActionBarClickJS(barData.id);
                            if (mUpdatableListener != null) {
                                mUpdatableListener.notifyBtnClicked(barData);
                            }
                        }
                    };
                    barDatas.add(barData);
                }
            }
            // The host receives the full list, or an empty one when actionList was missing or
            // empty.
            if (mUpdatableListener != null) {
                mUpdatableListener.updateRightBtn(barDatas);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setTitleBarParam, except that it also reads each item's "type" and hands the
     * list to customRightBtn. Only JSONException is caught here, so other errors reach
     * receiveWebviewAction's catch after the title is already updated.
     */
    private void customTitleBarItem(JSONObject param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, 5605, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, 5605, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (mTitleView == null) {
            return;
        }
        try {
            String titleText = WebViewUtils.getValue(param, "titleText");
            if (mUpdatableListener != null) {
                mUpdatableListener.updateTitleText(titleText);
            }

            String strDatas = WebViewUtils.getValue(param, "actionList");
            List<BarData> barDatas = new ArrayList<>();
            if (!TextUtils.isEmpty(strDatas)) {
                JSONArray jsonArray = new JSONArray(strDatas);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    BarData barData = new BarData();
                    barData.title = item.optString("title");
                    barData.titleColor = item.optString("titleColor");
                    barData.icon = item.optString("icon");
                    barData.id = item.optString("id");
                    barData.type = item.optString("type");
                    barData.onClickListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5582, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5582, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            sendActionBarClickJS(barData.id);
                            if (mUpdatableListener != null) {
                                mUpdatableListener.notifyBtnClicked(barData);
                            }
                        }
                    };
                    barDatas.add(barData);
                }
            }
            if (mUpdatableListener != null) {
                mUpdatableListener.customRightBtn(barDatas);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds WebViewUtils.getSuccessResult() with "result" set to {"id": id} and posts it to the
     * page as the "right_navbtn_tapevent" event through notifyListener.
     */
    final void sendActionBarClickJS(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 5606, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 5606, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            JSONObject result = WebViewUtils.getSuccessResult();
            JSONObject param = new JSONObject();
            param.put("id", id);
            result.put("result", param);
            notifyListener("right_navbtn_tapevent", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback name goes both into the intent extra and into mCallbackHolder, so
     * onQrScannerReturn can answer even if the scanner does not echo it back. activityContext must
     * be an Activity.
     */
    private void startQrScanner(String callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 5607, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 5607, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activityContext,
                ToolsCaptureActivity.class);
        intent.putExtra("callback", callback);
        mCallbackHolder.put(ACTION_SCAN_QR_CODE, callback);
        ((Activity)activityContext).startActivityForResult(intent, REQUEST_CODE_QRSCANNER);
    }

    /**
     * Shows a "scan failed" toast when the code is null or no callback was stored. Otherwise it
     * sends status 1 with {"qrcode": qrcode}. The stored callback is kept after use.
     */
    public void onQrScannerReturn(String qrcode) {
        if (PatchProxy.isSupport(new Object[]{qrcode}, this, changeQuickRedirect, false, 5608, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrcode}, this, changeQuickRedirect, false, 5608, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            String callback = mCallbackHolder.get(ACTION_SCAN_QR_CODE);
            if (qrcode == null || callback == null) {
                Toast.makeText(mContext, "扫码失败", Toast.LENGTH_SHORT).show();
            } else {
                JSONObject result = new JSONObject();
                result.put("qrcode", qrcode);
                mBridgeManager.sendMessage(callback, 1, result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the callback to a new UploadImageUtil, which shows the image-source dialog that
     * includes the network gallery option.
     */
    private void startPhotoSelect(JSONObject json, String callback) {
        if (PatchProxy.isSupport(new Object[]{
                json, callback
        }, this, changeQuickRedirect, false, 5609, new Class[]{
                JSONObject.class, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    json, callback
            }, this, changeQuickRedirect, false, 5609, new Class[]{
                    JSONObject.class, String.class
            }, Void.TYPE);
            return;
        }
        new UploadImageUtil(this, callback).showImgDialogWithNetGallery();
    }

    /**
     * Same as startPhotoSelect, except that it opens UploadImageUtil's plain image dialog.
     */
    public void takePhoto(JSONObject json, String callback) {
        if (PatchProxy.isSupport(new Object[]{json, callback}, this, changeQuickRedirect, false, 5610, new Class[]{
                JSONObject.class, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json, callback}, this, changeQuickRedirect, false, 5610, new Class[]{
                    JSONObject.class, String.class
            }, Void.TYPE);
            return;
        }
        new UploadImageUtil(this, callback).showImgDialog();
    }

    /**
     * Implemented by the hosting screen to show page-driven UI. updateRightBtn and customRightBtn
     * get the parsed bar buttons, and notifyBtnClicked fires after the page has been told of a
     * tap.
     */
    public static interface UpdatableListener {

        public void updateShareBtn(String title, String imgUrl, String desc,
                String linkUrl);

        public void updateTitleText(String title);

        public void updateRightBtn(List<BarData> datas);

        public void customRightBtn(List<BarData> datas);

        public void notifyBtnClicked(BarData barData);

    }

    /**
     * Inner, non-static class, so each instance belongs to this view. The fields are copied from
     * one actionList item, and type is filled only by customTitleBarItem.
     */
    public class BarData {

        public static final String SELF_ICON = "selfIcon";

        public String title;
        public String titleColor;
        public String icon;
        public String id;
        public String type;
        public View.OnClickListener onClickListener;
    }

    /**
     * Finishes the page before reading "status". If the key is missing, the activity still
     * finishes but no status event is sent.
     */
    private void startBargainRefresh(final JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 5611, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 5611, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            close(mContext);
            GlobalEvent.sendMsgMarketingOnStatusSelected(json.getString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Button rules: when both texts are present, both are set. When only confirm is present,
     * cancel is hidden, and when only cancel is present, OK is hidden. When both are empty, the
     * dialog keeps its default buttons.
     */
    public void showDialogView(JSONObject json, final String callback) {
        if (PatchProxy.isSupport(new Object[]{json, callback}, this, changeQuickRedirect, false, 5612, new Class[]{
                JSONObject.class, String.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json, callback}, this, changeQuickRedirect, false, 5612, new Class[]{
                    JSONObject.class, String.class
            }, Void.TYPE);
            return;
        }
        try {
            String title = WebViewUtils.getValue(json, "title");
            String message = WebViewUtils.getValue(json, "content");
            String cancel = WebViewUtils.getValue(json, "cancelBtnText");
            String confirm = WebViewUtils.getValue(json, "confirmBtnText");

            final ComDialog dialog = new ComDialog(mContext);
            dialog.show();
            dialog.setTitleText(title);
            dialog.getContentView().setText(message);
            if (!TextUtils.isEmpty(cancel) && !TextUtils.isEmpty(confirm)) {
                dialog.getCancelView().setText(cancel);
                dialog.getOkView().setText(confirm);
            } else if (TextUtils.isEmpty(cancel) && !TextUtils.isEmpty(confirm)) {
                dialog.getCancelView().setVisibility(View.INVISIBLE);
                dialog.getOkView().setVisibility(View.VISIBLE);
                dialog.getOkView().setText(confirm);
            } else if (TextUtils.isEmpty(confirm) && !TextUtils.isEmpty(cancel)) {
                dialog.getCancelView().setVisibility(View.VISIBLE);
                dialog.getOkView().setVisibility(View.INVISIBLE);
                dialog.getCancelView().setText(cancel);
            }

            dialog.setCancelClickListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog1, int which) {
                    if (PatchProxy.isSupport(new Object[]{
                            dialog1, which
                    }, this, changeQuickRedirect, false, 5583, new Class[]{
                            DialogInterface.class, int.class
                    }, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{
                                dialog1, which
                        }, this, changeQuickRedirect, false, 5583, new Class[]{
                                DialogInterface.class, int.class
                        }, Void.TYPE);
                        return;
                    }
                    // Dismisses first, then reports status 0 with no data to the page's callback.
                    // The OK button below reports status 1 in the same way.
                    dialog.dismiss();
                    try {
                        sendMessage(callback, 0, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.setOkClickListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog1, int which) {
                    if (PatchProxy.isSupport(new Object[]{
                            dialog1, which
                    }, this, changeQuickRedirect, false, 5584, new Class[]{
                            DialogInterface.class, int.class
                    }, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{
                                dialog1, which
                        }, this, changeQuickRedirect, false, 5584, new Class[]{
                                DialogInterface.class, int.class
                        }, Void.TYPE);
                        return;
                    }
                    dialog.dismiss();
                    try {
                        sendMessage(callback, 1, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the constructor can call it. It returns {"WMAppDevice": {from, os, version, cuid,
     * model, screen, brand}}. If a put throws, the exception is printed and the partly filled
     * object is returned.
     */
    public static JSONObject getWebSdkBaseParamsJsonOj(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 5613, new Class[]{Context.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 5613, new Class[]{Context.class}, JSONObject.class);
        }
        JSONObject baseParamJsonOj = new JSONObject();
        JSONObject deviceInfoObj = new JSONObject();
        try {
            deviceInfoObj.put(PARAM_FROM, "shopkeeper-android");
            deviceInfoObj.put(PARAM_OS, Util.getSystemVersion());
            deviceInfoObj.put(PARAM_SV, Util.getAppVersionName(context));
            deviceInfoObj.put(PARAM_CUID, CommonParam.getCUID(context));
            deviceInfoObj.put(PARAM_MODEL, Util.getDeviceModel());
            deviceInfoObj.put(PARAM_SCREEN, Util.getScreen(context));
            deviceInfoObj.put(PARAM_BRAND, Build.BRAND);

            baseParamJsonOj.put(SHOPKEEPER_DEVICE, deviceInfoObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseParamJsonOj;
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5614, new Class[0], Void.TYPE);
            return;
        }
        // The pop window is created once and reused on later shows.
        if (mLoadingPopWindow == null) {
            mLoadingPopWindow = new LoadingPopWindow(mContext, this);
        }
        mLoadingPopWindow.show();
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5615, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing if showLoadingView never ran, so a "hide" request that arrives first is
        // harmless.
        if (mLoadingPopWindow != null) {
            mLoadingPopWindow.dismiss();
        }
    }

}
