/*
 * Wraps a WMWebView inside a pull-to-refresh layout and binds it to a WMBridgeManager, so
 * subclasses get bridge URL messages, console output and the bridge-ready signal through abstract
 * dispatch hooks. Callers configure the bridge with setWebSDKSetting and optional clients, then
 * call setLoadUrl, which installs the clients before loading. Outgoing traffic goes to the page
 * through sendMessage and notifyListener. A separate container shows a subclass-supplied loading
 * view, and destroy tears down the web view and nulls it.
 */
package com.baidu.lbs.services.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.widget.LinearLayout;

import com.baidu.lbs.R;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMBridgeManager;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMWebChromeClient;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMWebViewClient;
import com.baidu.lbs.widget.PullToRefreshLayout;

import org.json.JSONObject;

public abstract class BaseComWebView extends LinearLayout{

    /**
     * Status codes passed to sendMessage; forbidPullToRefresh and hidePullToRefresh reply with the
     * success value 1.
     */
    public static final int JS_MESSAGE_SUCESS = 1;
    public static final int JS_MESSAGE_FAIL = 0;
    public static final int JS_NO_NETWORK = 2;

    protected Context mContext;
    protected WMBridgeManager mBridgeManager;
    protected WMWebView mWebView;
    protected PullToRefreshLayout mPullToRefreshLayout;
    protected LinearLayout mViewContainerLl;
    protected View mLoadingView;//加载视图

    private WMWebChromeClient mWMWebChromeClient;
    private WMWebViewClient mWMWebViewClient;

    public BaseComWebView(Context context) {
        this(context, null);
    }

    public BaseComWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initWebView runs once per instance, with attrs null
     * and defStyle 0 when they are used.
     */
    public BaseComWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initWebView();
    }

    private void initWebView(){
        // Inflating with this as root attaches the layout directly; every findViewById below
        // depends on these ids, and a missing one fails here with a null pointer or cast error.
        LayoutInflater.from(mContext).inflate(R.layout.layout_webview_container, this);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_parent_layout);
        View headerView = mPullToRefreshLayout.findViewById(R.id.header_view);
        View footerView = mPullToRefreshLayout.findViewById(R.id.footer_view);
        View refreshHeaderContentView = headerView.findViewById(R.id.afl_refresh_header_content);
        View refreshFooterContentView = footerView.findViewById(R.id.afl_refresh_footer_content);
        mWebView = (WMWebView) findViewById(R.id.webview);
        mViewContainerLl = (LinearLayout) findViewById(R.id.view_container_ll);

        mPullToRefreshLayout.setHeaderAnimation(null, refreshHeaderContentView);
        mPullToRefreshLayout.setFooterAnimation(null, refreshFooterContentView);
        // The bridge is bound to this web view up front; the default clients built in setLoadUrl
        // take this same manager.
        mBridgeManager = WMBridgeManager.getBridge(mContext,
                mWebView);
        // Each bridge event is forwarded to an abstract hook, so subclasses react without
        // registering on the bridge themselves.
        mBridgeManager.registerOnBridgeEventListener(new WMBridgeManager.OnBridgeEventListener() {
            @Override
            public void onReceiveMessage(String url) {
                dispatchWebViewUrl(url);
            }

            @Override
            public void onReceiveConsole(ConsoleMessage cm) {
                dispatchConsoleMessage(cm);
            }

            @Override
            public void onBridgeReady() {
                dispatchBridgeReadyEvent();
            }
        });
    }

    /**
     * 桥接就绪时触发的事件
     */
    public abstract void dispatchBridgeReadyEvent();

    /**
     * 从web页面过来的Url事件
     */
    public abstract void dispatchWebViewUrl(String url);

    /**
     * 从web页面获取到的console事件
     */
    public abstract void dispatchConsoleMessage(final ConsoleMessage cm);

    /**
     * Sets the bridge's scheme and JS file name through chained settings and seeds its base data
     * from baseData.
     */
    public void setWebSDKSetting(String scheme, String jsFileName, JSONObject baseData){
        mBridgeManager.getBridgeSettings().scheme(scheme).JSFileName(jsFileName);
        mBridgeManager.getBridgeBaseData().initData(baseData);
    }

    /**
     * Only stored; the client reaches the web view on the next setLoadUrl call, as does the chrome
     * client below.
     */
    public void setWebViewClient(WMWebViewClient webViewClient){
        this.mWMWebViewClient = webViewClient;
    }

    public void setWebChromeClient(WMWebChromeClient webChromeClient){
        this.mWMWebChromeClient = webChromeClient;
    }

    /**
     * 加载webview路径
     */
    public void setLoadUrl(String url){
        if(mWebView != null) {
            if(mWMWebViewClient != null) {
                // When no client was supplied, a fresh one built on mBridgeManager is installed
                // instead, so a client is set either way.
                mWebView.setWebViewClient(mWMWebViewClient);
            }else{
                mWebView.setWebViewClient(new WMWebViewClient(mBridgeManager));
            }
            if(mWMWebChromeClient != null) {
                mWebView.setWebChromeClient(mWMWebChromeClient);
            }else{
                mWebView.setWebChromeClient(new WMWebChromeClient(mBridgeManager));
            }
            // Clients are installed even for a null or empty url, which then loads nothing.
            if(!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }
    }

    public void setWebSDKPageData(String pageData){
        mBridgeManager.getBridgeBaseData().pageData(pageData);
    }

    /**
     * 销毁webview
     */
    public void destroy() {
        // After this the web view is null, so onResume, onPause and goBack do nothing and
        // canGoBack returns false; exceptions from teardown are printed and swallowed.
        this.removeAllViews();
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
     * Lifecycle calls are forwarded only while the web view exists, and any exception is printed
     * rather than thrown.
     */
    public void onResume(){
        if( mWebView != null) {
            try {
                mWebView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onPause(){
        if( mWebView != null) {
            try {
                mWebView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * web后退
     */
    public void goBack() {
        if( mWebView != null) {
            mWebView.goBack();
        }
    }

    /**
     * 是否可以后退
     */
    public boolean canGoBack(){
        if(mWebView != null){
            return mWebView.canGoBack();
        }
        return false;
    }

    /**
     * 显示加载界面
     */
    public void showLoadingView(){
        // The visibility check makes repeated calls while shown a no-op; clearing the container
        // first stops the cached loading view, still attached after a hide, from being added while
        // it already has a parent.
        if(mViewContainerLl != null && mViewContainerLl.getVisibility() != VISIBLE) {
            mViewContainerLl.removeAllViews();
            mViewContainerLl.setVisibility(VISIBLE);
            // Created once through the subclass hook and reused on later shows.
            if(mLoadingView == null){
                mLoadingView = createLoadingView();
            }
            mViewContainerLl.addView(mLoadingView);
        }
    }

    public abstract View createLoadingView();

    /**
     * 隐藏加载界面
     */
    public void hideLoadingView(){
        // Only visibility changes; the loading view stays attached until the next showLoadingView
        // clears it.
        if(mViewContainerLl != null && mViewContainerLl.getVisibility() != GONE){
            mViewContainerLl.setVisibility(GONE);
        }
    }

    /**
     * 允许webview下拉刷新
     */
    public void allowPullToRefresh(){
        // Once enabled, a pull-down sends the onPageRefresh event with null data to the page;
        // load-more is ignored.
        mWebView.setCanPullDown(true);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                notifyListener("onPageRefresh", null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 禁止webview刷新，该方法需要在webview初始化完之后才可触发
     */
    public void forbidPullToRefresh(String method){
        // refreshFinish(0) ends any running refresh, then pull-down is disabled and the page gets
        // a success reply with an empty object under the given method name.
        mPullToRefreshLayout.refreshFinish(0);
        mWebView.setCanPullDown(false);
        sendMessage(method, BaseComWebView.JS_MESSAGE_SUCESS, new JSONObject());
    }

    /**
     * 隐藏webview刷新，该方法需要在webview初始化完之后才可触发
     */
    public void hidePullToRefresh(String method){
        // Same as forbidPullToRefresh but leaves pull-down enabled, so the user can pull again.
        mPullToRefreshLayout.refreshFinish(0);
        sendMessage(method, BaseComWebView.JS_MESSAGE_SUCESS, new JSONObject());
    }

    public LinearLayout getViewContainerLl() {
        return mViewContainerLl;
    }

    /**
     * 发送消息接口
     */
    public void sendMessage(String method, int status, JSONObject data){
        // Silently drops the message when no bridge manager exists.
        if(mBridgeManager != null) {
            mBridgeManager.sendMessage(method, status, data);
        }
    }

    /**
     * 发送消息接口
     */
    public void sendMessage(String method, String data){
        if(mBridgeManager != null) {
            mBridgeManager.sendMessage(method, data);
        }
    }

    /**
     * 通知web页面所有触发指定事件
     */
    public void notifyListener(String event, JSONObject data){
        // Broadcasts the event with its data to the page through the bridge, and does nothing if
        // the bridge manager is null.
        if(mBridgeManager != null) {
            mBridgeManager.notifyListener(event, data);
        }
    }
}
