/*
 * Connects a UC-based WebView to the native app: it forwards page load progress, grants
 * geolocation prompts, and launches file or image pickers for upload requests. Console messages
 * double as a channel from the page. The text "WMAppReady" makes notifyBridgeReady push the
 * scheme, init data and ready event into window.WMAppBridge. Any other console text is read as
 * JSON and sent to a handler by its "fnName". Upload callbacks are handed to the
 * ImageChooseResponder before an activity is started, with request code 100 for the multi-file
 * path and 2 for the single-file overloads.
 */
package com.baidu.lbs.xinlingshou.web.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.web.utils.ImageChooseResponder;
import com.baidu.lbs.xinlingshou.web.utils.ImageUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.util.AppUtils;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import java.util.Arrays;

import org.json.JSONObject;

public class EbWebViewChromeClient extends WVUCWebChromeClient {
    /**
     * Only the two-argument constructor sets this, and notifyBridgeReady reads it with no null
     * check.
     */
    public WebSettingManager mBridgeManager;
    private ImageChooseResponder imageChooseResponder;
    private EbWebView.OnProgressChangedListener progressListener;

    public EbWebViewChromeClient(Context context) {
        super(context);
    }

    public EbWebViewChromeClient(Context context, WebSettingManager bridgeManager) {
        super(context);
        mBridgeManager = bridgeManager;
    }

    public void setImageChooseReponder(ImageChooseResponder r) {
        this.imageChooseResponder = r;
    }

    public void setOnProgressChangedListener(EbWebView.OnProgressChangedListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The listener runs before super, so it sees each progress value first.
     */
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        if (progressListener != null) {
            progressListener.onChange(progress);
        }
        super.onProgressChanged(webView, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * Any non-null message is consumed by returning true, so super never sees page console output.
     * Only a null message or null text falls through to super.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && consoleMessage.message() != null) {
            if (consoleMessage.message().equals("WMAppReady")) {
                notifyBridgeReady();
            } else {
                handleJsMessage(consoleMessage.message());
            }

            return true;
        } else {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * Order matters: the page gets its scheme before initData, and initReadyEvent is always sent
     * last. JSONObject.quote turns each value into a quoted, escaped JS string literal, so quotes
     * or newlines in the data cannot break the injected call.
     */
    protected void notifyBridgeReady() {
        mWebView.loadUrl("javascript:window.WMAppBridge.setScheme(" + JSONObject.quote(mBridgeManager.getBridgeSettings().getBridgeScheme()) + ")");
        if (mBridgeManager.getBridgeBaseData().getInitData() != null) {
            mWebView.loadUrl("javascript:window.WMAppBridge.initData(" + JSONObject.quote(mBridgeManager.getBridgeBaseData().getInitData().toString()) + ")");
        }

        if (!TextUtils.isEmpty(mBridgeManager.getBridgeBaseData().getPageData())) {
            mWebView.loadUrl("javascript:window.WMAppBridge.initReadyEvent(" + JSONObject.quote(mBridgeManager.getBridgeBaseData().getPageData()) + ")");
        } else {
            mWebView.loadUrl("javascript:window.WMAppBridge.initReadyEvent()");
        }

    }

    /**
     * Every origin is allowed location access; the third argument false means the grant is not
     * remembered across prompts.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * 处理网页通过 console 回传的 js 方法名及返回值
     */
    private void handleJsMessage(String msg) {
        if (DataUtils.isEmpty(msg)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(msg);

            String fnName = DataUtils.getValue(json, "fnName");
            String returnValue = DataUtils.getValue(json, "return");

            if (DataUtils.isEmpty(fnName)) {
                return;
            }

            switch (fnName) {
                case "onBack":  // 页面返回
                    onBackResponse(returnValue);
                    break;
                default:

            }
        } catch (Exception e) {
        }
    }

    /**
     * "0" does nothing, and "1" and "-1" act the same. Any other value, or an empty one, is
     * ignored. The casts assume the view is an EbWebView and the context is an Activity.
     */
    public void onBackResponse(String returnValue) {
        if (!DataUtils.isEmpty(returnValue)) {
            if (returnValue.equals("0")) {  // 不做处理
                return;
            } else if (returnValue.equals("1") || returnValue.equals("-1")) {   // 返回上一页或关闭页面
                // The WebView's own history is used first; the activity closes only when nothing
                // is left to go back to.
                if (((EbWebView) mWebView).canGoBack()) {
                    ((EbWebView) mWebView).goBack();
                } else {
                    ((Activity) mContext).finish();
                }

                return;
            }
        }
    }

    /**
     * Returns true once a chooser activity is started or the callback has already been answered
     * with null. It returns false only when no app can handle the generic intent.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is registered before any branch runs, so the responder holds it even when
        // the request is cancelled below.
        if (imageChooseResponder != null) {
            imageChooseResponder.onUploadMessages(filePathCallback);
        }

        if (Arrays.asList(fileChooserParams.getAcceptTypes()).contains("image/*")) {
            if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.CAMERA)) {
                GlobalEvent.requestPCamera();
                // Answering null ends the pending request now; the page has to try again after the
                // permission prompt.
                filePathCallback.onReceiveValue(null);
            } else if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                GlobalEvent.requestPStorage();
                filePathCallback.onReceiveValue(null);
            } else {
                // The chooser offers a camera capture, saved to a new file from ImageUtil, next to
                // a gallery pick. Both report back under request code 100.
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageUtil.createCameraFile()));
                Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK, null);

                contentSelectionIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择打开方式");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);

                ((Activity) mContext).startActivityForResult(chooserIntent, 100);
            }
        } else {
            Intent intent = fileChooserParams.createIntent();
            try {
                ((Activity) mContext).startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        return true;

    }

    /**
     * The acceptType and capture arguments are ignored; every single-file overload asks only for
     * openable images under request code 2.
     */
    protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (imageChooseResponder != null) {
            imageChooseResponder.onUploadMessage(uploadMsg);
        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((Activity) mContext).startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
    }

    protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if (imageChooseResponder != null) {
            imageChooseResponder.onUploadMessage(uploadMsg);
        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((Activity) mContext).startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (imageChooseResponder != null) {
            imageChooseResponder.onUploadMessage(uploadMsg);
        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((Activity) mContext).startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
    }
}
