/*
 * Wraps a WebView inside a LinearLayout, together with a container that can hold a loading view,
 * and links the page to native code through a WMBridgeManager. Construction inflates the layout,
 * gets the bridge for this WebView and registers a WebViewBridgeListener. That listener routes
 * bridge messages, console output and the ready signal to the abstract dispatch methods that
 * subclasses implement. Callers set the bridge settings and base data, optionally set custom
 * clients, and then call setLoadUrl, which installs the clients and starts loading. After destroy
 * sets mWebView to null, the methods that use the WebView do nothing.
 */
package com.baidu.lbs.uilib.websdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.lbs.uilib.R;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMBridgeManager;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMWebChromeClient;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMWebViewClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 公共的WebView
 */

public abstract class BaseComWebView extends LinearLayout {

    protected Context mContext;

    /**
     * destroy sets this to null. Every method that uses it after construction checks it for null
     * first.
     */
    protected WebView mWebView;

    protected WMBridgeManager mBridgeManager;

    /**
     * Created on the first showLoadingView call and reused after that.
     */
    protected View mLoadingView;

    protected LinearLayout mViewContainerLl;

    /**
     * Read only inside setLoadUrl, so a client set after that call does not take effect until
     * setLoadUrl runs again.
     */
    private WMWebViewClient mWMWebViewClient;

    private WMWebChromeClient mWMWebChromeClient;

    public BaseComWebView(Context context) {
        this(context, null);
    }

    public BaseComWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain to this one with null attrs and default style 0.
     */
    public BaseComWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // Once construction finishes, the bridge and its listener exist, so the setters below can
        // be used right away.
        initWebView();
    }

    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 622, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 622, new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this view as the parent attaches the layout, so the WebView and the
        // container become children of this view.
        LayoutInflater.from(mContext).inflate(R.layout.layout_com_webview, this);
        mWebView = (WebView) findViewById(R.id.common_webview);
        mViewContainerLl = (LinearLayout) findViewById(R.id.container_ll);
        // The bridge is bound to this WebView. The listener sends the bridge's events back to this
        // view's abstract dispatch methods.
        mBridgeManager = WMBridgeManager.getBridge(mContext, mWebView);
        mBridgeManager.registerOnBridgeEventListener(new WebViewBridgeListener(this));
    }

    /**
     * The scheme and the JS file name go into the bridge settings, and baseData initializes the
     * bridge's base data.
     */
    public void setWebSDKSetting(String scheme, String jsFileName, JSONObject baseData) {
        if (PatchProxy.isSupport(new Object[]{scheme, jsFileName, baseData}, this, changeQuickRedirect, false, 623, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scheme, jsFileName, baseData}, this, changeQuickRedirect, false, 623, new Class[]{String.class, String.class, JSONObject.class}, Void.TYPE);
        } else {
            mBridgeManager.getBridgeSettings()
                    .scheme(scheme)
                    .JSFileName(jsFileName);
            mBridgeManager.getBridgeBaseData().initData(baseData);
        }
    }

    public void setWebViewClient(WMWebViewClient wmWebViewClient) {
        this.mWMWebViewClient = wmWebViewClient;
    }

    public void setWebChromeClient(WMWebChromeClient wmWebChromeClient) {
        this.mWMWebChromeClient = wmWebChromeClient;
    }

    /**
     * Uses the client set earlier for each slot, or a default client built on mBridgeManager when
     * none was set. The clients are installed even when url is null or empty, but then nothing is
     * loaded. The whole call does nothing after destroy.
     */
    public void setLoadUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 624, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 624, new Class[]{String.class}, Void.TYPE);
            return;
        }
        //加载webview页面
        if (mWebView != null) {
            if (mWMWebViewClient != null) {
                mWebView.setWebViewClient(mWMWebViewClient);
            } else {
                mWebView.setWebViewClient(new WMWebViewClient(mBridgeManager));
            }
            if (mWMWebChromeClient != null) {
                mWebView.setWebChromeClient(mWMWebChromeClient);
            } else {
                mWebView.setWebChromeClient(new WMWebChromeClient(mBridgeManager));
            }
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Stores page-specific data in the same base-data object that setWebSDKSetting initialized.
     */
    public void setWebSDKPageData(String pageData) {
        if (PatchProxy.isSupport(new Object[]{pageData}, this, changeQuickRedirect, false, 625, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageData}, this, changeQuickRedirect, false, 625, new Class[]{String.class}, Void.TYPE);
        } else {
            mBridgeManager.getBridgeBaseData().pageData(pageData);
        }
    }

    /**
     * webview destroy
     */
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 626, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 626, new Class[0], Void.TYPE);
            return;
        }
        // This removes this layout's children, including the WebView, before the WebView is
        // destroyed.
        removeAllViews();
        if (mWebView != null) {
            try {
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Once this is null, the lifecycle, navigation and loading methods become no-ops. A
            // second destroy call skips this block.
            mWebView = null;
        }
    }

    /**
     * Forwards the host's resume to the WebView. Any exception is printed and swallowed.
     */
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 627, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 627, new Class[0], Void.TYPE);
            return;
        }
        if (mWebView != null) {
            try {
                mWebView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the host's pause to the WebView, handling exceptions the same way as onResume.
     */
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 628, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 628, new Class[0], Void.TYPE);
            return;
        }
        if (mWebView != null) {
            try {
                mWebView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 后退事件
     */
    public void goBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 629, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 629, new Class[0], Void.TYPE);
            return;
        }
        // Nothing here checks the history first. canGoBack is the matching test.
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    /**
     * 是否可以后退事件
     */
    public boolean canGoBack() {
        // After destroy this returns false, because mWebView is null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 630, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 630, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
    }

    public void showLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 631, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 631, new Class[0], Void.TYPE);
            return;
        }
        // The visibility check means repeated calls do not add the loading view twice. Clearing
        // the container first removes any views that callers added through getViewContainerLl.
        if (mViewContainerLl != null && mViewContainerLl.getVisibility() != View.VISIBLE) {
            mViewContainerLl.removeAllViews();
            mViewContainerLl.setVisibility(View.VISIBLE);
            // createLoadingView is called again only if it returned null the previous time.
            if (mLoadingView == null) {
                mLoadingView = createLoadingView();
            }
            mViewContainerLl.addView(mLoadingView);
        }
    }

    public void hideLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 632, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 632, new Class[0], Void.TYPE);
            return;
        }
        // Only the container is hidden. The loading view stays attached until the next
        // showLoadingView clears the container and adds it back.
        if (mViewContainerLl != null && mViewContainerLl.getVisibility() != GONE) {
            mViewContainerLl.setVisibility(GONE);
        }
    }

    /**
     * Views that callers add here are removed when showLoadingView next takes over the container.
     */
    public LinearLayout getViewContainerLl() {
        return mViewContainerLl;
    }

    /**
     * The message is sent on the channel through the bridge, and the call is skipped if no bridge
     * was obtained.
     */
    public void sendMessage(String channel, int key, JSONObject msgData) {
        if (PatchProxy.isSupport(new Object[]{channel, new Integer(key), msgData}, this, changeQuickRedirect, false, 633, new Class[]{String.class, Integer.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{channel, new Integer(key), msgData}, this, changeQuickRedirect, false, 633, new Class[]{String.class, Integer.TYPE, JSONObject.class}, Void.TYPE);
        } else if (mBridgeManager != null) {
            mBridgeManager.sendMessage(channel, key, msgData);
        }
    }

    /**
     * This overload sends a plain string instead of a key and a JSON object.
     */
    public void sendMessage(String channel, String msgData) {
        if (PatchProxy.isSupport(new Object[]{channel, msgData}, this, changeQuickRedirect, false, 634, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{channel, msgData}, this, changeQuickRedirect, false, 634, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (mBridgeManager != null) {
            mBridgeManager.sendMessage(channel, msgData);
        }
    }

    /**
     * Passes the channel and data to the bridge's notifyListener, and is skipped when there is no
     * bridge.
     */
    public void notifyListener(String channel, JSONObject msgData) {
        if (PatchProxy.isSupport(new Object[]{channel, msgData}, this, changeQuickRedirect, false, 635, new Class[]{String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{channel, msgData}, this, changeQuickRedirect, false, 635, new Class[]{String.class, JSONObject.class}, Void.TYPE);
        } else if (mBridgeManager != null) {
            mBridgeManager.notifyListener(channel, msgData);
        }
    }

    /**
     * Called by showLoadingView while mLoadingView is null. A non-null result is cached and
     * reused.
     */
    public abstract View createLoadingView();

    /**
     * WebViewBridgeListener calls this when the bridge reports that it is ready.
     */
    public abstract void dispatchBridgeReadyEvent();

    /**
     * WebViewBridgeListener calls this with each message string the bridge receives.
     */
    public abstract void dispatchWebViewUrl(String data);

    /**
     * WebViewBridgeListener calls this with console output that the bridge reports.
     */
    public abstract void dispatchConsoleMessage(ConsoleMessage consoleMessage);

    public static ChangeQuickRedirect changeQuickRedirect;
}
