/*
 * Chrome client for BaseBridgeWebActivity's web view that adds file picking, console relaying, a
 * progress bar and fullscreen video on top of the bridge-aware base class. File picks store the
 * web view's callback on the activity: uploadMessage for the API 21 path and mUploadMessage for
 * the older openFileChooser paths. Each then starts a picker whose result the activity's
 * onActivityResult delivers back and clears. Console messages go to dispatchOnConsoleMessage,
 * which is how the page answers an onBack request. Fullscreen video swaps the web view out of its
 * parent and back, keeping the activity's mIsFullscreen in step for onBackPressed.
 */
package com.baidu.lbs.services.bridge;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.lbs.uilib.websdk.base_web.websdk.WMBridgeManager;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMWebChromeClient;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBridgeWebActivity$ShopKeeperWebChromeClient extends WMWebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Video view currently shown in place of the web view, or null when none is shown.
     */
    private View mCustomView;
    /**
     * Callback for the shown custom view; set while one is shown, and used by onShowCustomView to
     * refuse a second one.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    final BaseBridgeWebActivity activity;

    public BaseBridgeWebActivity$ShopKeeperWebChromeClient(BaseBridgeWebActivity activity, WMBridgeManager bridgeManager) {
        super(bridgeManager);
        this.activity = activity;
    }

    /**
     * Legacy chooser entry point without the capture argument; like the other openFileChooser
     * methods it only offers images.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if (PatchProxy.isSupport(new Object[]{uploadMsg, acceptType}, this, changeQuickRedirect, false, 5510, new Class[]{ValueCallback.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uploadMsg, acceptType}, this, changeQuickRedirect, false, 5510, new Class[]{ValueCallback.class, String.class}, Void.TYPE);
            return;
        }
        // Stored on the activity because the chosen file arrives in onActivityResult under request
        // code 2, which must find this callback.
        this.activity.mUploadMessage = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        // Request code 2 equals the activity's FILECHOOSER_RESULTCODE; the chooser title is only
        // shown to the user.
        this.activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (PatchProxy.isSupport(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 5511, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 5511, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE)).booleanValue();
        }
        // A pending callback from an earlier pick is completed with null first, so the web view's
        // earlier request ends before the new one replaces it.
        if (this.activity.uploadMessage != null) {
            this.activity.uploadMessage.onReceiveValue(null);
            this.activity.uploadMessage = null;
        }
        this.activity.uploadMessage = filePathCallback;
        // The intent is built from the page's own file input settings, such as accepted types.
        Intent intent = fileChooserParams.createIntent();
        try {
            // Request code 100 matches REQUEST_SELECT_FILE; returning true tells WebView the
            // callback will be invoked later from onActivityResult.
            this.activity.startActivityForResult(intent, 100);
            return true;
        } catch (ActivityNotFoundException e) {
            // With no picker app available, the callback is dropped unused and false is returned,
            // so WebView does not wait on it.
            this.activity.uploadMessage = null;
            Toast.makeText(this.activity.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (PatchProxy.isSupport(new Object[]{uploadMsg, acceptType, capture}, this, changeQuickRedirect, false, 5512, new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uploadMsg, acceptType, capture}, this, changeQuickRedirect, false, 5512, new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Same legacy flow as the two-argument overload; capture is ignored.
        this.activity.mUploadMessage = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
    }

    /**
     * Oldest overload; it differs from the others only in its chooser title.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (PatchProxy.isSupport(new Object[]{uploadMsg}, this, changeQuickRedirect, false, 5513, new Class[]{ValueCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uploadMsg}, this, changeQuickRedirect, false, 5513, new Class[]{ValueCallback.class}, Void.TYPE);
            return;
        }
        this.activity.mUploadMessage = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (PatchProxy.isSupport(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 5514, new Class[]{ConsoleMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 5514, new Class[]{ConsoleMessage.class}, Boolean.TYPE)).booleanValue();
        }
        // The base class sees the message first, then its text is relayed so the page can answer
        // native requests through the console.
        super.onConsoleMessage(consoleMessage);
        // Null messages or null text are skipped; anything else, JSON or not, is passed on and
        // filtered by dispatchOnConsoleMessage.
        if (!(consoleMessage == null || consoleMessage.message() == null)) {
            this.activity.dispatchOnConsoleMessage(consoleMessage.message());
        }
        // Always reports the message as handled.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 5515, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 5515, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onProgressChanged(view, newProgress);
        // The bar follows each progress value and is hidden once loading reaches 100.
        this.activity.mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            Util.hideView(this.activity.mProgressBar);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5516, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5516, new Class[0], View.class);
        }
        // An empty full-size frame serves as the loading view while a video prepares.
        FrameLayout frameLayout = new FrameLayout(this.activity);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (PatchProxy.isSupport(new Object[]{view, callback}, this, changeQuickRedirect, false, 5517, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, callback}, this, changeQuickRedirect, false, 5517, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE);
            return;
        }
        // Set before the check below, so the flag is true even when a second custom view is
        // refused.
        this.activity.mIsFullscreen = true;
        // A custom view is already shown: the new one is told at once that it is hidden and is
        // never attached, leaving the first one in place.
        if (this.mCustomViewCallback != null) {
            try {
                callback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            // Swaps the web view for the video view in the same parent; if this throws, the error
            // is printed and the callback is still recorded.
            ViewGroup rootView = (ViewGroup) this.activity.mWebView.getParent();
            rootView.removeView(this.activity.mWebView);
            rootView.addView(view);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Recorded so onHideCustomView can restore the layout and notify the web view.
        this.mCustomView = view;
        this.mCustomViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5518, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5518, new Class[0], Void.TYPE);
            return;
        }
        // onBackPressed calls this on every back press, even with nothing shown; then both blocks
        // below do nothing and only the flag is cleared.
        this.activity.mIsFullscreen = false;
        if (this.mCustomViewCallback != null) {
            try {
                this.mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulled so that a later onShowCustomView is accepted again.
            this.mCustomViewCallback = null;
        }
        if (this.mCustomView != null) {
            try {
                // The web view goes back into whichever parent holds the video view.
                ViewGroup rootView = (ViewGroup) this.mCustomView.getParent();
                rootView.removeView(this.mCustomView);
                rootView.addView(this.activity.mWebView);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Cleared even if restoring failed, so the next hide does not try again.
        this.mCustomView = null;
    }
}
