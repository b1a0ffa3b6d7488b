/*
 * Builds a reusable view that inflates a pull-to-refresh layout holding a WMWebView and an overlay
 * container, and connects the web view to one WMBridgeManager. Construction inflates the layout
 * and registers a bridge listener whose three callbacks only forward to abstract dispatch methods
 * that subclasses implement. Callers configure the bridge with setWebSDKSetting and
 * setWebSDKPageData, may supply their own clients, and then call setLoadUrl, which installs the
 * clients before loading. Results and subscribed events go back to page script through sendMessage
 * and notifyListener, both routed through the same bridge manager. destroy tears down the web view
 * and nulls it, after which the methods that check mWebView for null do nothing.
 */
package com.valravel.ebai.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.widget.baseui.PullToRefreshLayout;

import org.json.JSONObject;

public abstract class BaseComWebView extends LinearLayout {

    /**
     * Hook checked at the top of each concrete method: when AndroidInstantRuntime.support reports
     * it active for that method's key, the call is handed to ipc$dispatch with the receiver and
     * arguments, and the method's own body is skipped.
     */
    private transient static IpChange $ipChange;

    /**
     * Codes passed as the code argument of sendMessage; BaseProWebView sends 1 for success, 0 for
     * a failed request and 2 when there is no network.
     */
    public static final int JS_MESSAGE_FAIL = 0;
    public static final int JS_MESSAGE_SUCESS = 1;
    public static final int JS_NO_NETWORK = 2;

    protected WMBridgeManager mBridgeManager;
    protected WMWebView mWebView;
    /**
     * Optional client stored by setWebViewClient and read only by setLoadUrl, which falls back to
     * a new WMWebViewClient bound to mBridgeManager while this is null.
     */
    private WMWebViewClient mWMWebViewClient;
    private WMWebChromeClient mWMWebChromeClient;
    protected PullToRefreshLayout mPullToRefreshLayout;
    protected LinearLayout mViewContainerLl;
    /**
     * Created by createLoadingView on the first showLoadingView call and reused afterwards.
     */
    protected View mLoadingView;

    protected Context mContext;


    public BaseComWebView(Context context) {
        this(context, null);
    }

    public BaseComWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseComWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        // Must follow the mContext assignment, because initWebView inflates with
        // LayoutInflater.from(mContext).
        initWebView();
    }

    private void initWebView() {
        if (AndroidInstantRuntime.support($ipChange, "-2066584148")) {
            $ipChange.ipc$dispatch("-2066584148", new Object[]{this});
            return;
        }
        // Inflating with this as the root attaches the layout's children directly under this
        // LinearLayout, so the findViewById calls below search that inflated tree.
        LayoutInflater.from(mContext).inflate(R.layout.layout_com_webview, this);

        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);

        // Header and footer are looked up inside the refresh layout, and their progress icons are
        // handed back to it as the refresh and load animations.
        View pullHeaderView = mPullToRefreshLayout.findViewById(R.id.pull_header);
        View pullFooterView = mPullToRefreshLayout.findViewById(R.id.pull_footer);

        View headerProgressView = pullHeaderView.findViewById(R.id.refreshing_icon);
        View footerProgressView = pullFooterView.findViewById(R.id.loading_icon);

        mWebView = (WMWebView) findViewById(R.id.common_webview);
        mViewContainerLl = (LinearLayout) findViewById(R.id.container_ll);

        mPullToRefreshLayout.setHeaderAnimation(null, headerProgressView);
        mPullToRefreshLayout.setFooterAnimation(null, footerProgressView);

        // Every later bridge setting, message and event in this class goes through this one
        // instance.
        mBridgeManager = WMBridgeManager.getBridge(mContext, mWebView);
        // Each callback only forwards to an abstract dispatch method, so what a URL, console line
        // or ready signal means is decided by the subclass.
        mBridgeManager.registerOnBridgeEventListener(new WMBridgeManager.OnBridgeEventListener() {

            private transient IpChange $ipChange;

            @Override
            public void onReceiveMessage(String url) {
                if (AndroidInstantRuntime.support($ipChange, "2002636111")) {
                    $ipChange.ipc$dispatch("2002636111", new Object[]{this, url});
                    return;
                }
                dispatchWebViewUrl(url);
            }

            @Override
            public void onReceiveConsole(ConsoleMessage message) {
                if (AndroidInstantRuntime.support($ipChange, "-1291796241")) {
                    $ipChange.ipc$dispatch("-1291796241", new Object[]{this, message});
                    return;
                }
                dispatchConsoleMessage(message);
            }

            @Override
            public void onBridgeReady() {
                if (AndroidInstantRuntime.support($ipChange, "978152615")) {
                    $ipChange.ipc$dispatch("978152615", new Object[]{this});
                    return;
                }
                dispatchBridgeReadyEvent();
            }
        });
    }

    /**
     * Sets the bridge scheme and script file name and seeds the bridge base data; the scheme set
     * here is the prefix BaseProWebView.dispatchWebViewUrl matches incoming URLs against.
     */
    public void setWebSDKSetting(String scheme, String fileName, JSONObject data) {
        if (AndroidInstantRuntime.support($ipChange, "982953213")) {
            $ipChange.ipc$dispatch("982953213", new Object[]{this, scheme, fileName, data});
            return;
        }
        mBridgeManager.getBridgeSettings()
                .scheme(scheme)
                .JSFileName(fileName);

        mBridgeManager.getBridgeBaseData()
                .initData(data);

    }

    /**
     * Only stores the client; it takes effect the next time setLoadUrl runs, not immediately.
     */
    public void setWebViewClient(WMWebViewClient client) {
        if (AndroidInstantRuntime.support($ipChange, "1332896698")) {
            $ipChange.ipc$dispatch("1332896698", new Object[]{this, client});
            return;
        }
        this.mWMWebViewClient = client;
    }

    public void setWebChromeClient(WMWebChromeClient client) {
        if (AndroidInstantRuntime.support($ipChange, "-572619312")) {
            $ipChange.ipc$dispatch("-572619312", new Object[]{this, client});
            return;
        }
        this.mWMWebChromeClient = client;
    }

    /**
     * Installs the clients on every call, so a client set after one load applies from the next
     * setLoadUrl. With a null or empty url the clients are still installed but nothing is loaded;
     * after destroy it returns at once.
     */
    public void setLoadUrl(String url) {
        if (AndroidInstantRuntime.support($ipChange, "-324872008")) {
            $ipChange.ipc$dispatch("-324872008", new Object[]{this, url});
            return;
        }
        if (mWebView == null) {
            return;
        }
        if (mWMWebViewClient != null) {
            mWebView.setWebViewClient(mWMWebViewClient);
        } else {
            // A custom client set earlier replaces this default entirely, including its binding to
            // mBridgeManager unless the custom client was built with it.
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

    /**
     * Stores pageId in the bridge base data alongside the values given to setWebSDKSetting.
     */
    public void setWebSDKPageData(String pageId) {
        if (AndroidInstantRuntime.support($ipChange, "-1025708514")) {
            $ipChange.ipc$dispatch("-1025708514", new Object[]{this, pageId});
            return;
        }
        mBridgeManager.getBridgeBaseData()
                .pageData(pageId);
    }

    /**
     * Removes this view's children first, then tears down the web view; errors from that teardown
     * are printed and swallowed so the field is still nulled. A second call finds mWebView null
     * and only repeats removeAllViews.
     */
    public void destroy() {
        if (AndroidInstantRuntime.support($ipChange, "-866838277")) {
            $ipChange.ipc$dispatch("-866838277", new Object[]{this});
            return;
        }
        removeAllViews();
        if (mWebView != null) {
            try {
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView = null;
        }
    }

    /**
     * Forwards the host's resume to the web view; like onPause, exceptions are printed rather than
     * thrown, and after destroy it does nothing.
     */
    public void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-968317623")) {
            $ipChange.ipc$dispatch("-968317623", new Object[]{this});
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

    public void onPause() {
        if (AndroidInstantRuntime.support($ipChange, "1716724862")) {
            $ipChange.ipc$dispatch("1716724862", new Object[]{this});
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

    public void goBack() {
        if (AndroidInstantRuntime.support($ipChange, "1044905830")) {
            $ipChange.ipc$dispatch("1044905830", new Object[]{this});
            return;
        }
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    /**
     * Returns false once destroy has nulled the web view.
     */
    public boolean canGoBack() {
        if (AndroidInstantRuntime.support($ipChange, "822354170")) {
            return (Boolean) $ipChange.ipc$dispatch("822354170", new Object[]{this});
        }
        if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
    }

    /**
     * Acts only while the container is not visible: it clears the container, shows it and adds the
     * cached loading view, so repeated calls while shown do not add it twice.
     */
    public void showLoadingView() {
        if (AndroidInstantRuntime.support($ipChange, "1465613809")) {
            $ipChange.ipc$dispatch("1465613809", new Object[]{this});
            return;
        }
        if (mViewContainerLl == null) {
            return;
        }
        if (mViewContainerLl.getVisibility() != View.VISIBLE) {
            mViewContainerLl.removeAllViews();
            mViewContainerLl.setVisibility(VISIBLE);
            if (mLoadingView == null) {
                mLoadingView = createLoadingView();
            }
            mViewContainerLl.addView(mLoadingView);
        }
    }

    /**
     * Only hides the container; the loading view stays inside it until the next showLoadingView
     * clears the container.
     */
    public void hideLoadingView() {
        if (AndroidInstantRuntime.support($ipChange, "856597366")) {
            $ipChange.ipc$dispatch("856597366", new Object[]{this});
            return;
        }
        if (mViewContainerLl == null) {
            return;
        }
        if (mViewContainerLl.getVisibility() != View.GONE) {
            mViewContainerLl.setVisibility(GONE);
        }
    }

    /**
     * Enables pull-down on the web view and reports each pull-down refresh to page script as the
     * onPageRefresh event with no data; the load-more callback does nothing after its hook check.
     * mWebView is used without a null check, so this must run before destroy.
     */
    public void allowPullToRefresh() {
        if (AndroidInstantRuntime.support($ipChange, "-1305514973")) {
            $ipChange.ipc$dispatch("-1305514973", new Object[]{this});
            return;
        }
        mWebView.setCanPullDown(true);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            private transient IpChange $ipChange;

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (AndroidInstantRuntime.support($ipChange, "1722704955")) {
                    $ipChange.ipc$dispatch("1722704955", new Object[]{this, pullToRefreshLayout});
                    return;
                }
                notifyListener("onPageRefresh", null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (AndroidInstantRuntime.support($ipChange, "-1299991359")) {
                    $ipChange.ipc$dispatch("-1299991359", new Object[]{this, pullToRefreshLayout});
                    return;
                }
            }
        });
    }

    /**
     * Calls refreshFinish(0), disables pull-down, then answers the script's callback with success
     * and an empty object.
     */
    public void forbidPullToRefresh(String callback) {
        if (AndroidInstantRuntime.support($ipChange, "-284830664")) {
            $ipChange.ipc$dispatch("-284830664", new Object[]{this, callback});
            return;
        }
        mPullToRefreshLayout.refreshFinish(0);
        mWebView.setCanPullDown(false);
        sendMessage(callback, JS_MESSAGE_SUCESS, new JSONObject());
    }

    /**
     * Same as forbidPullToRefresh but leaves pull-down enabled, so the user can pull again.
     */
    public void hidePullToRefresh(String callback) {
        if (AndroidInstantRuntime.support($ipChange, "-1321933210")) {
            $ipChange.ipc$dispatch("-1321933210", new Object[]{this, callback});
            return;
        }
        mPullToRefreshLayout.refreshFinish(0);
        sendMessage(callback, JS_MESSAGE_SUCESS, new JSONObject());
    }

    /**
     * Exposes the overlay container that showLoadingView fills; anything callers add here is
     * removed by the next showLoadingView that finds it hidden.
     */
    public LinearLayout getViewContainerLl() {
        if (AndroidInstantRuntime.support($ipChange, "5710598")) {
            return (LinearLayout) $ipChange.ipc$dispatch("5710598", new Object[]{this});
        }
        return mViewContainerLl;
    }

    /**
     * 通知JS函数运行结果
     */
    public void sendMessage(String callback, int code, JSONObject data) {
        if (AndroidInstantRuntime.support($ipChange, "-61367717")) {
            $ipChange.ipc$dispatch("-61367717", new Object[]{this, callback, code, data});
            return;
        }
        // A null bridge manager makes this a no-op rather than an error.
        if (mBridgeManager != null) {
            mBridgeManager.sendMessage(callback, code, data);
        }
    }

    /**
     * 通知JS函数运行结果
     */
    public void sendMessage(String callback, String data) {
        if (AndroidInstantRuntime.support($ipChange, "-1517365878")) {
            $ipChange.ipc$dispatch("-1517365878", new Object[]{this, callback, data});
            return;
        }
        if (mBridgeManager != null) {
            mBridgeManager.sendMessage(callback, data);
        }
    }

    /**
     * JS 订阅的 event
     */
    public void notifyListener(String event, JSONObject data) {
        if (AndroidInstantRuntime.support($ipChange, "-192118852")) {
            $ipChange.ipc$dispatch("-192118852", new Object[]{this, event, data});
            return;
        }
        // Used for events the page subscribed to, as opposed to sendMessage, which answers one
        // callback name; allowPullToRefresh sends onPageRefresh this way.
        if (mBridgeManager != null) {
            mBridgeManager.notifyListener(event, data);
        }
    }

    /**
     * dispatch url received from the bridge
     */
    protected abstract void dispatchWebViewUrl(String url);

    /**
     * H5 控制台消息
     */
    protected abstract void dispatchConsoleMessage(ConsoleMessage msg);

    /**
     * Called from the bridge listener's onBridgeReady; BaseProWebView uses it to record that the
     * bridge is ready.
     */
    protected abstract void dispatchBridgeReadyEvent();

    /**
     * Supplies the view shown by showLoadingView; called only while mLoadingView is still null,
     * because the result is cached there.
     */
    protected abstract View createLoadingView();

}
