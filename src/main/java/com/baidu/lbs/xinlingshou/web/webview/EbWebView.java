/*
 * Hosts H5 pages on top of WVUCWebView and connects them to native features through a JavaScript
 * bridge. Every constructor runs initWebView, which installs the clients, the bridge scheme and
 * script, the device parameters, the user agent and DOM storage, and registers three listeners on
 * the global WVEventService until removeListener is called. The bridge handlers read a JSONObject
 * sent by the page, act natively (loading popup, toast, dialog, title bar, sharing, saving images,
 * HTTP requests, page results) and usually answer through sendMessage. sendMessage wraps a status
 * and result and passes them to window.WMAppBridge.notify. The updatableListener set by the host
 * receives title and button updates; pendingCallback is answered once by executeOnResult and then
 * cleared.
 */
package com.baidu.lbs.xinlingshou.web.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.services.wxapi.ShareModel;
import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.baidu.lbs.xinlingshou.utils.CommonParamUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.web.listener.HandleUrlListener;
import com.baidu.lbs.xinlingshou.web.listener.JsInjectListener;
import com.baidu.lbs.xinlingshou.web.listener.PageLifeListener;
import com.baidu.lbs.xinlingshou.web.utils.ImageChooseResponder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppEnvUtils;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.MD5Utils;
import com.valravel.ebai.util.NetworkUtils;
import com.valravel.ebai.web.WebViewUtils;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;
import com.valravel.ebai.widget.commonui.dialog.LoadingPopWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5容器
 */

@SuppressWarnings("unchecked")
public class EbWebView extends WVUCWebView {

    /**
     * Bridge scheme passed with JS_FILE_NAME to setWebSDKSetting during initWebView.
     */
    private static final String SCHEME = "shopkeeper";
    private static final String JS_FILE_NAME = "basebridge.min.js";

    public static final int REQUEST_CODE_QRSCANNER = 129;
    public static final int REQUEST_CODE_RELOAD = 130;
    public static final int REQUEST_CODE_BINDPHONE = 666;

    /**
     * Key that wraps the device parameters, so the bridge base data looks like
     * {"WMAppDevice":{"from":...,"os":...,...}}.
     */
    private static final String DEVICE_INFO_KEY = "WMAppDevice";
    private static final String PARAM_RESID = "resid";
    private static final String PARAM_FROM = "from";
    private static final String PARAM_OS = "os";
    private static final String PARAM_VERSION = "version";
    private static final String PARAM_CUID = "cuid";
    private static final String PARAM_MODEL = "model";
    private static final String PARAM_SCREEN = "screen";
    private static final String PARAM_BRAND = "brand";

    /**
     * Created on the first showLoadingView call and reused afterwards; protected so subclasses can
     * reach the same popup.
     */
    protected LoadingPopWindow mLoadingPopWindow;
    private String pageCode;
    /**
     * Host-side receiver for title, share and right-button updates; each use checks it for null,
     * so the handlers do nothing visible before it is set or after removeUpdatableListener.
     */
    private UpdatableListener updatableListener;
    /**
     * Created in initWebView; the two setters that delegate to it rely on that, which holds
     * because every constructor calls initWebView.
     */
    private EbWebViewChromeClient chromeClient;
    private WebSettingManager settingManager;
    //各种事件通知回调接口
    private HandleUrlListener handleUrlListener = null;
    private JsInjectListener jsInjectListener = null;
    private PageLifeListener pageLifeListener = null;
    /**
     * Defaults to true, so each loadUrl first syncs cookies for the URL, including the javascript:
     * URLs that sendMessage and notifyListener load.
     */
    private boolean withCookie = true;
    /**
     * Callback id answered by executeOnResult, which resets it to empty afterwards so the same id
     * is never notified twice.
     */
    private String pendingCallback = "";

    /**
     * All three constructors call initWebView right after super, so each view gets the same bridge
     * and client setup however it is inflated.
     */
    public EbWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public EbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public EbWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    /**
     * Forwards to the chrome client, which handles image choosing for the page.
     */
    public void setImageChooseReponder(ImageChooseResponder responder) {
        chromeClient.setImageChooseReponder(responder);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        chromeClient.setOnProgressChangedListener(listener);
    }


    /**
     * Order matters: settingManager must exist before setWebSDKSetting dereferences it, and before
     * the chrome client and JsInjectListener are given it. The base params are computed from the
     * context before the bridge settings are filled.
     */
    private void initWebView(Context context) {
        setWebViewClient(new WebViewClient(context));
        JSONObject jsonObject = getWebSdkBaseParamsJsonOj(context);
        settingManager = new WebSettingManager(context, this);

        setWebSDKSetting(SCHEME, JS_FILE_NAME, jsonObject);

        chromeClient = new EbWebViewChromeClient(context, settingManager);

        setWebChromeClient(chromeClient);

        // Appends " merchant/", the app version name and " WindVane" to the default user agent so
        // pages and servers can tell they run inside this app.
        String ua = getSettings().getUserAgentString() + " merchant/" + AppUtils.getVersionName() + " WindVane";
        getSettings().setUserAgentString(ua);

        // Lets pages use localStorage and sessionStorage.
        getSettings().setDomStorageEnabled(true);

        registerEventListeners();

    }

    /**
     * Listeners are added to the process-wide WVEventService singleton, two on the forward event
     * and one on the plain event. They stay registered until removeListener runs, and each new
     * EbWebView adds its own set.
     */
    private void registerEventListeners() {
        handleUrlListener = new HandleUrlListener();
        jsInjectListener = new JsInjectListener(settingManager);
        pageLifeListener = new PageLifeListener();

        WVEventService.getInstance().addEventListener(handleUrlListener, WVEventService.WV_FORWARD_EVENT);
        WVEventService.getInstance().addEventListener(jsInjectListener, WVEventService.WV_FORWARD_EVENT);
        WVEventService.getInstance().addEventListener(pageLifeListener, WVEventService.WV_EVENT);
    }

    /**
     * Public, so callers can replace the scheme, bridge script name or base params after
     * construction; the settings calls are chained on the bridge settings object.
     */
    public void setWebSDKSetting(String scheme, String JSFile, JSONObject webSdkBaseParams) {
        settingManager.getBridgeSettings().scheme(scheme).JSFileName(JSFile);
        settingManager.getBridgeBaseData().initData(webSdkBaseParams);
    }

    /**
     * Stores page data in the bridge base data alongside the device params.
     */
    public void setWebSDKPageData(String pageData) {
        settingManager.getBridgeBaseData().pageData(pageData);
    }

    public void setUpdatableListener(UpdatableListener updatableListener) {
        this.updatableListener = updatableListener;
    }

    public void removeUpdatableListener() {
        this.updatableListener = null;
    }

    /**
     * Unregisters this view's listeners from the singleton and drops the references.
     * registerEventListeners is only called from initWebView, so the listeners are not registered
     * again for this view.
     */
    public void removeListener() {
        WVEventService.getInstance().removeEventListener(handleUrlListener);
        WVEventService.getInstance().removeEventListener(jsInjectListener);
        WVEventService.getInstance().removeEventListener(pageLifeListener);
        if (handleUrlListener != null) {
            handleUrlListener = null;
        }
        if (jsInjectListener != null) {
            jsInjectListener = null;
        }
        if (pageLifeListener != null) {
            pageLifeListener = null;
        }
    }

    public void setWithCookie(boolean isWithCookie) {
        withCookie = isWithCookie;
    }

    /**
     * Static so it can be called without a view. The nested object is attached to the result last,
     * so if any put throws, the method returns an empty outer object instead of a partial one.
     */
    public static JSONObject getWebSdkBaseParamsJsonOj(Context context) {

        JSONObject result = new JSONObject();
        JSONObject webSdkBaseParams = new JSONObject();
        try {

            webSdkBaseParams.put(PARAM_FROM, "shopkeeper-android");
            webSdkBaseParams.put(PARAM_OS, Util.getSystemVersion());
            webSdkBaseParams.put(PARAM_VERSION, AppUtils.getVersionName());
            webSdkBaseParams.put(PARAM_CUID, CommonParamUtil.getCUID(context));
            webSdkBaseParams.put(PARAM_MODEL, DeviceUtils.getDeviceModel());
            webSdkBaseParams.put(PARAM_SCREEN, Util.getScreen(context));
            webSdkBaseParams.put(PARAM_BRAND, Build.BRAND);

            result.put(DEVICE_INFO_KEY, webSdkBaseParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void loadUrl(String url) {
        // Cookies are synced before super.loadUrl so the request for this URL already carries
        // them; setWithCookie(false) skips the sync.
        if (withCookie) {
            NetInterface.syncCookie(url);
        }
        super.loadUrl(url);
    }

    /**
     * 显示与隐藏loading窗
     */
    public void showLoading(JSONObject jsonObject) {
        try {
            // Only the exact string "1" shows the popup; any other value, including a missing key,
            // hides it.
            if (TextUtils.equals(WebViewUtils.getValue(jsonObject, "show"), "1")) {
                showLoadingView();
            } else {
                hideLoadingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示loadingview
     */
    @Override
    public void showLoadingView() {
        // The popup is bound to the context that is current when it is first created and is reused
        // for later calls.
        if (mLoadingPopWindow == null) {
            mLoadingPopWindow = new LoadingPopWindow(getCurrentContext(), this);
        }
        mLoadingPopWindow.show();
    }

    /**
     * 隐藏loadingview
     */
    @Override
    public void hideLoadingView() {
        // Calling this before any show is a no-op.
        if (mLoadingPopWindow != null) {
            mLoadingPopWindow.dismiss();
        }
    }

    /**
     * 显示toast浮层
     */
    public void showToastView(Context context, JSONObject jsonObject) {
        try {
            String text = WebViewUtils.getValue(jsonObject, "text");
            String duration = WebViewUtils.getValue(jsonObject, "duration");
            // Blank or whitespace-only text shows nothing. A duration of "short" gives
            // LENGTH_SHORT, and any other value, including none, gives LENGTH_LONG.
            if (text != null && text.trim().length() > 0) {
                if (TextUtils.equals(duration, "short")) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置页面返回结果，不关闭页面
     */
    public void setPageResultNoClose(Context context, JSONObject jsonObject) {
        // Reports RESULT_OK to the caller while the page stays open; the JSON is passed as a
        // string extra under "result". A context that is not an Activity is ignored.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent();
            if (jsonObject != null) {
                intent.putExtra("result", jsonObject.toString());
            }
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * closePage统一传参
     */
    public void setPageResult(Context context, JSONObject jsonObject) {
        // Same result handling as setPageResultNoClose, but finishes the Activity afterwards.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent();
            if (jsonObject != null) {
                intent.putExtra("result", jsonObject.toString());
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }


    /**
     * executeOnResult统一传参
     */
    public void executeOnResult(Intent data) {
        // Every path reports success. With no intent or no extras the page gets an empty object. A
        // "result" extra is parsed as JSON, and when that extra is missing the page again gets an
        // empty object. If the string is not valid JSON, the exception is caught and no message is
        // sent.
        try {
            if (data == null || data.getExtras() == null) {
                sendMessage(pendingCallback, EbWebView.JS_MESSAGE_SUCESS, new JSONObject());
            } else {
                String result = data.getExtras().getString("result");
                if (result != null) {
                    sendMessage(pendingCallback, EbWebView.JS_MESSAGE_SUCESS, new JSONObject(result));
                } else {
                    sendMessage(pendingCallback, EbWebView.JS_MESSAGE_SUCESS, new JSONObject());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the pending id is cleared even when parsing or sending
        // failed.
        pendingCallback = "";
    }

    /**
     * 保存图片
     */
    public void savePhotoByUrl(JSONObject jsonObject, final String callbackId) {
        // Writes to external storage when it is writable, otherwise to internal files, under the
        // same relative Cache path. getString throws when "imageUrl" is missing, so no "saving"
        // toast appears then.
        try {
            String path;
            if (AppEnvUtils.isSdcardWriteable()) {
                path = AppEnvUtils.getExternalFileDir() + "/appvendor/xinlingshou/Cache";
            } else {
                path = AppEnvUtils.getInternalFilesDir() + "/appvendor/xinlingshou/Cache";
            }
            final String url = jsonObject.getString("imageUrl");
            AlertMessage.showLong(context, "保存中...");
            final String finalPath = path;
            // Glide loads the bitmap asynchronously; saving happens in onResourceReady, so this
            // method returns before the file exists.
            Glide.with(getContext())
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Hashing url plus directory gives the same file name for the same
                            // image and location, so saving it again overwrites the earlier PNG.
                            final String fileName = MD5Utils.getMD5String(url + finalPath);
                            saveBitmapToGallery(resource, fileName, finalPath);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到系统相册
     */
    private void saveBitmapToGallery(Bitmap bmp, String fileName, String savePath) {
        // Creates the cache directory tree if needed and writes fileName.png into it.
        File appDir = new File(savePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, fileName + ".png");

        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect on the result. A false
                // return from compress becomes an IOException and leads to the failure toast.
                if (bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                } else {
                    throw new IOException("compress failed");
                }
            } finally {
                // Closing in finally releases the stream even when compress fails.
                fos.close();
            }
            // Inserts the file into the MediaStore image collection and asks the media scanner to
            // index it so it appears in the gallery.
            if (context != null) {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
                context.sendBroadcast(intent);
            }
            // This scan broadcast goes through getContext() and is sent whether or not the context
            // field is set.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
            getContext().sendBroadcast(intent);
            AlertMessage.showLong(context, "已保存到系统相册");
        } catch (Exception e) {
            AlertMessage.showLong(context, "保存失败，请重试");
            e.printStackTrace();
        }
    }

    /**
     * 分享到微信
     */
    public void shareNetMediaToWechat(JSONObject jsonObject) {
        try {
            // getString throws JSONException when either key is missing, and then nothing is
            // shared.
            String imageUrl = jsonObject.getString("imageUrl");
            String thumbImageUrl = jsonObject.getString("thumbImageUrl");
            ShareModel shareModel = new ShareModel(R.drawable.weixin_circle,
                    null, null, null);
            WXEntryActivity.show(context, shareModel,
                    2, thumbImageUrl, imageUrl, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置title和自定义按钮
     */
    public void setTitleBarParam(JSONObject jsonObject) {
        // The title is pushed first. "actionList" is read as a JSON array string, and each element
        // becomes a BarData whose click handler is built here. Any exception skips the button
        // update.
        try {
            final String titleText = WebViewUtils.getValue(jsonObject, "titleText");
            if (updatableListener != null) {
                updatableListener.updateTitleText(titleText);
            }
            String actionList = WebViewUtils.getValue(jsonObject, "actionList");
            final List<BarData> barDatas = new ArrayList<>();
            if (!TextUtils.isEmpty(actionList)) {
                JSONArray jsonArray = new JSONArray(actionList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.optJSONObject(i);
                    final BarData barData = new BarData();
                    barData.title = data.optString("title");
                    barData.titleColor = data.optString("titleColor");
                    barData.icon = data.optString("icon");
                    barData.id = data.optString("id");
                    // A click first posts the button id to the page as a standard event, then
                    // notifies the host listener with the same BarData.
                    barData.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postRightItemClicked(barData.id);
                            if (updatableListener != null) {
                                updatableListener.notifyBtnClicked(barData);
                            }
                        }
                    };
                    barDatas.add(barData);
                }
            }
            // Without an actionList the listener receives an empty list.
            if (updatableListener != null) {
                updatableListener.updateRightBtn(barDatas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开图片预览页面
     */
    public void toPhotoPreviewActivity(JSONObject jsonObject) {
        try {
            // An empty or missing url returns without opening the preview.
            String url = WebViewUtils.getValue(jsonObject, "url");
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Intent intent = new Intent(context, WebImgPreviewActivity.class);
            intent.putExtra("photo_url", url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广播点击事件
     */
    private void postRightItemClicked(String id) {
        // Sends the page the standard success object with "result" set to {"id": id}. For example,
        // id "save" gives a "result" of {"id":"save"} added to whatever getSuccessResult already
        // holds.
        try {
            JSONObject successResult = WebViewUtils.getSuccessResult();
            JSONObject resultJson = new JSONObject();
            resultJson.put("id", id);
            successResult.put("result", resultJson);
            WVStandardEventCenter.postNotificationToJS(this, NewWebContainerActivity.NAVIBAR_RIGHT_ITEM_CLICKED, successResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示dialogview
     */
    public void showDialogView(JSONObject jsonObject, final String callback) {
        // The dialog is shown before its texts are set. Button layout: both texts given shows
        // both; only confirm hides cancel; only cancel hides OK; neither keeps the dialog
        // defaults. INVISIBLE keeps the hidden button's space in the layout.
        try {
            String title = WebViewUtils.getValue(jsonObject, "title");
            String content = WebViewUtils.getValue(jsonObject, "content");
            String cancelBtnText = WebViewUtils.getValue(jsonObject, "cancelBtnText");
            String confirmBtnText = WebViewUtils.getValue(jsonObject, "confirmBtnText");
            final ComDialog describeDialog = new ComDialog(context);
            describeDialog.show();
            describeDialog.setTitleText(title);
            describeDialog.getContentView().setText(content);
            if (!TextUtils.isEmpty(cancelBtnText) && !TextUtils.isEmpty(confirmBtnText)) {
                describeDialog.getCancelView().setText(cancelBtnText);
                describeDialog.getOkView().setText(confirmBtnText);
            } else if (TextUtils.isEmpty(cancelBtnText) && !TextUtils.isEmpty(confirmBtnText)) {
                describeDialog.getCancelView().setVisibility(View.INVISIBLE);
                describeDialog.getOkView().setVisibility(View.VISIBLE);
                describeDialog.getOkView().setText(confirmBtnText);
            } else if (TextUtils.isEmpty(confirmBtnText) && !TextUtils.isEmpty(cancelBtnText)) {
                describeDialog.getCancelView().setVisibility(View.VISIBLE);
                describeDialog.getOkView().setVisibility(View.INVISIBLE);
                describeDialog.getCancelView().setText(cancelBtnText);
            }

            // Cancel answers the callback with JS_MESSAGE_FAIL and OK with JS_MESSAGE_SUCESS, both
            // with no result object. Each click dismisses the dialog first.
            describeDialog.setCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    describeDialog.dismiss();
                    try {
                        sendMessage(callback, EbWebView.JS_MESSAGE_FAIL, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            describeDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    describeDialog.dismiss();
                    try {
                        sendMessage(callback, EbWebView.JS_MESSAGE_SUCESS, null);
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
     * 分享到微信
     */
    public void shareToWechat(JSONObject jsonObject) {
        // All four keys are required; getString throws on a missing one and the share is skipped.
        try {
            String imgUrl = jsonObject.getString("img_url");
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("desc");
            String linkUrl = jsonObject.getString("link_url");
            ShareModel shareModel = new ShareModel(R.drawable.weixin_circle,
                    title, desc, linkUrl);
            WXEntryActivity.show(context, shareModel,
                    1, imgUrl, linkUrl, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 配置分享按钮
     */
    public void setShareBtnOnTitleBar(JSONObject jsonObject) {
        // Requires the same four keys as shareToWechat but only passes them to the host listener,
        // which may then show a share button.
        try {
            String imgUrl = jsonObject.getString("img_url");
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("desc");
            String linkUrl = jsonObject.getString("link_url");
            if (updatableListener != null) {
                updatableListener.updateShareBtn(title, imgUrl, desc, linkUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起网络请求
     */
    public void netRequest(final JSONObject jsobj, final String callback) {
        // When offline, the page gets JS_NO_NETWORK at once and no request is built. Success and
        // failure are routed through protected hooks that subclasses can override. A cancelled
        // call sends nothing to the page.
        try {
            if (!NetworkUtils.isNetworkAvailable()) {
                onNoNetworkRequest(callback);
                return;
            }
            NetInterface.sendWebviewRequset(getNetRequestBuilder(jsobj),
                    new JsonCallback() {
                        @Override
                        public void onCallSuccess(Call call, Response response, String content) {
                            onRequestSucess(callback, response, content);
                        }

                        @Override
                        public void onCallFailure(Call call, IOException e) {
                            onRequestFail(callback);
                        }

                        @Override
                        public void onCallCancel(Call arg0) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for a null input. "GET" sets get() explicitly, and any other type gets OkHttp's
     * default method unless it is "POST". Page-supplied headers are added before the POST handling
     * adds Content-Type.
     */
    protected Request.Builder getNetRequestBuilder(JSONObject jsobj) {
        if (jsobj == null) {
            return null;
        }
        Request.Builder okHttpRequestBuilder = null;
        try {

            String url = WebViewUtils.getValue(jsobj, "url");
            String type = WebViewUtils.getValue(jsobj, "type");
            String contentType = WebViewUtils.getValue(jsobj, "contentType");
            String rawData = WebViewUtils.getValue(jsobj, "rawData");
            JSONObject headersJSON = jsobj.optJSONObject("header");
            List<Header> headers = parseHeaders(headersJSON);
            if ("GET".equalsIgnoreCase(type)) {
                okHttpRequestBuilder = new Request.Builder().get().url(url);
            } else {
                okHttpRequestBuilder = new Request.Builder().url(url);
            }
            if (headers != null && headers.size() > 0) {
                for (Header header : headers) {
                    okHttpRequestBuilder.addHeader(header.getName(), header.getValue());
                }
            }

            // For POST, the body's media type is the given contentType, or "text/plain;
            // charset=utf-8" when none is given. An empty rawData posts an empty body.
            if ("POST".equalsIgnoreCase(type)) {
                if (!TextUtils.isEmpty(contentType)) {
                    okHttpRequestBuilder.addHeader("Content-Type", contentType);
                }
                if (!TextUtils.isEmpty(rawData)) {
                    okHttpRequestBuilder.post(RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? "text/plain; charset=utf-8" : contentType), rawData));
                } else {
                    okHttpRequestBuilder.post(RequestBody.create(MediaType.parse("charset=utf-8"), ""));
                }
            }
            return okHttpRequestBuilder;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return okHttpRequestBuilder;

    }

    /**
     * Returns null for a null object, which the caller checks. Entries with an empty key or value
     * are skipped. For example, {"X-A":"1","X-B":""} gives one header, X-A: 1.
     */
    private List<Header> parseHeaders(JSONObject header) {
        List<Header> aheaders = null;
        if (header != null) {
            aheaders = new ArrayList<Header>();
            Iterator<String> hit = header.keys();
            String key = "";
            String value = "";
            while (hit.hasNext()) {
                key = hit.next().toString();
                if (!TextUtils.isEmpty(key)) {
                    value = header.optString(key);
                }
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    aheaders.add(new BasicHeader(key, value));
                }

            }
        }
        return aheaders;
    }

    /**
     * Values written into the "status" field of every bridge reply.
     */
    public static final int JS_MESSAGE_FAIL = 0;
    public static final int JS_MESSAGE_SUCESS = 1;
    public static final int JS_NO_NETWORK = 2;

    /**
     * Backslashes are escaped before single quotes. Doing it the other way round would double the
     * backslash added in front of each quote. A payload containing it's reaches JS as it\'s inside
     * the single-quoted argument. API 19 and later uses evaluateJavascript; older versions fall
     * back to loadUrl, which also syncs cookies.
     */
    public void sendMessage(String callback, int status, JSONObject result) {

        try {
            String code = "javascript:window.WMAppBridge.notify('" + callback
                    + "',"
                    + "'" + buildStatusResult(status, result).toString().replace("\\", "\\\\").replace("'", "\\'") + "')";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(code, null);
            } else {
                loadUrl(code);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Posts the status object as a standard event. A null view uses the overload without a target
     * view; otherwise the event goes to the given view. Exceptions are swallowed without logging.
     */
    public void sendWVMessage(final WVUCWebView webView, String callback, int status, final JSONObject result) {
        try {
            if (webView == null) {
                WVStandardEventCenter.postNotificationToJS(callback, buildStatusResult(status, result).toString());
            } else {
                WVStandardEventCenter.postNotificationToJS(webView, callback, buildStatusResult(status, result).toString());
            }
        } catch (Exception e) {
        }

    }

    /**
     * A non-null JSONObject always prints at least "{}", so in practice only a null result selects
     * the one-argument form. Both forms go through loadUrl rather than evaluateJavascript.
     */
    public void notifyListener(String type, JSONObject result) {
        if (result == null || TextUtils.isEmpty(result.toString())) {
            loadUrl("javascript:window.WMAppBridge.notifyListener('" + type + "')");
        } else {
            loadUrl("javascript:window.WMAppBridge.notifyListener('" + type + "'," + "'" + result.toString() + "')");
        }

    }

    /**
     * Android's JSONObject.put with a null value stores nothing, so a null result gives just
     * {"status":n}, for example {"status":0} for a cancelled dialog.
     */
    private static JSONObject buildStatusResult(int status, JSONObject result) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            ret.put("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The three hooks map network outcomes onto the status codes: no network to 2, success to 1
     * with response details, failure to 0 without a result.
     */
    protected void onNoNetworkRequest(String callback) {
        sendMessage(callback, JS_NO_NETWORK, null);
    }

    protected void onRequestSucess(String callback, Response response, String content) {
        sendMessage(callback, JS_MESSAGE_SUCESS, buildResponseParams(content, response.code(), response.headers()));
    }


    protected void onRequestFail(String callback) {
        sendMessage(callback, JS_MESSAGE_FAIL, null);
    }

    /**
     * 组装网络请求返回结果
     */
    private JSONObject buildResponseParams(String content, int statusCode, Headers headers) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("responseBody", URLEncoder.encode(content, "UTF-8").replace("+", "%20"));
            jsonObject.put("statusCode", statusCode);

            if (headers != null || headers.size() > 0) {
                JSONObject jsonHeaders = new JSONObject();
                // For a header name that repeats, OkHttp's Headers.get returns the last value, so
                // only one value per name is kept.
                for (String key : headers.names()) {
                    String value = headers.get(key);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        jsonHeaders.put(key, value);
                    }
                }
                jsonObject.put("responseHeaders", URLEncoder.encode(jsonHeaders.toString(), "UTF-8"));
            }

        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Stores the page code for later reads through getPageCode; nothing else in this class reads
     * it.
     */
    public void setPageCode(String resId) {
        this.pageCode = resId;
    }

    public String getPageCode() {
        return pageCode;
    }

    /**
     * Receives page load progress through the chrome client after setOnProgressChangedListener.
     */
    public interface OnProgressChangedListener {
        public void onChange(int progress);
    }

    /**
     * setTitleBarParam fills title, titleColor, icon, id and onClickListener from each actionList
     * entry; type and badge are not set there.
     */
    public static class BarData {
        public static final String SELF_ICON = "selfIcon";
        public String icon;
        public String title;
        public String type;
        public String titleColor;
        public String id;
        public String badge;
        public View.OnClickListener onClickListener;
    }

    /**
     * Implemented by the hosting screen to apply title, share and right-button changes requested
     * by the page.
     */
    public interface UpdatableListener {
        public void updateTitleText(String text);

        public void updateShareBtn(String title, String iconUrl, String content, String link);

        public void updateRightBtn(final List<BarData> actions);

        public void customRightBtn(final List<BarData> barDatas);

        public void notifyBtnClicked(BarData barData);
    }

    /**
     * 发送js事件
     */
    public void nativeCallJs(String func, String argument) {
        try {
            String code = func + "('" + argument + "')";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(code, null);
            } else {
                loadUrl(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
