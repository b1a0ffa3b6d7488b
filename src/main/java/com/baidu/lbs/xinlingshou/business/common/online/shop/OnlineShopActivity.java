/*
 * Shows the self check-in progress feed for a shop that is not yet online, with logout, open-shop
 * and feed-item actions. Each resume clears any pending jump, shows the loading window and fetches
 * the feed; the response fills the scroll view, sets the open button and may prefetch shop data.
 * Clicking a feed item of non-zero type stores its URL and routes only once both LoginManager's
 * shop info and ShopInfoDetailManager's detail are present, with each data callback re-checking
 * through jumpByUrl. Opening the shop triggers checkLogin, whose success, through the registered
 * login listener, moves on to HomeActivity.
 */
package com.baidu.lbs.xinlingshou.business.common.online.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.OnlineShopFeedMo;
import com.baidu.lbs.xinlingshou.model.ShopInfo;
import com.baidu.lbs.xinlingshou.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.LoadingPopWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;

import okhttp3.Call;

public class OnlineShopActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView logoutTv;
    private TextView openShopTv;
    private OnlineShopScrollview shopScrollview;

    private String jumpUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_online_shop, null);
        init(view);
        // Both listeners are registered here and removed only in onDestroy, so they stay attached
        // while the screen is paused.
        LoginManager.getInstance().addListener(loginListener);
        ShopInfoDetailManager.getInstance().addListener(shopInfoListener);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing jumpUrl on resume and on pause means a pending feed-click jump lives only while
        // this screen is in front; a shop-data callback arriving after that finds null in
        // jumpByUrl and routes nothing.
        setJumpUrl(null);
        showLoading();
        getFeedListData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setJumpUrl(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().removeListener(loginListener);
        ShopInfoDetailManager.getInstance().removeListener(shopInfoListener);
    }

    /**
     * 初始化
     */
    private void init(View view) {
        logoutTv = (TextView) view.findViewById(R.id.online_shop_logout);
        openShopTv = (TextView) view.findViewById(R.id.online_shop_open);
        shopScrollview = (OnlineShopScrollview) view.findViewById(R.id.online_shop_scrollview);
        shopScrollview.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getFeedListData();
            }
        });
        shopScrollview.getScrollView()
                      .setOnRefreshListener(
                              new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                                  @Override
                                  public void onPullDownToRefresh(
                                          PullToRefreshBase<ScrollView> refreshView) {
                                      // Pull-down reloads the feed; the success and failure
                                      // callbacks all call onRefreshComplete to end the spinner.
                                      // Pull-up does nothing.
                                      refreshView.setRefreshing();
                                      getFeedListData();
                                  }

                                  @Override
                                  public void onPullUpToRefresh(
                                          PullToRefreshBase<ScrollView> refreshView) {
                                  }
                              });
        shopScrollview.setOnFeedClickListener(onFeedClickListener);
        logoutTv.setOnClickListener(this);
        openShopTv.setOnClickListener(this);
        mLoadingWindow = new LoadingPopWindow(this, mTitle.getRootView());
        mTitle.setVisibility(View.GONE);
    }

    private void refreshOpenBtn(OnlineShopFeedMo feedData) {
        if (feedData != null) {
            // The open button appears only when is_can_onlineshop is the string "1", labelled with
            // the server tips; a null feed leaves the button as it was.
            if ("1".equals(feedData.is_can_onlineshop)) {
                openShopTv.setText(feedData.onlineshop_tips);
                openShopTv.setVisibility(View.VISIBLE);
            } else {
                openShopTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 按钮事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.online_shop_logout:
                LoginManager.getInstance().reLogin();
                break;
            case R.id.online_shop_open:
                showLoading();
                sendOpenShop();
                break;
            default:
                break;
        }
    }

    private void getDataInBackGround(OnlineShopFeedMo feedData) {
        // Shop data is prefetched only when the first feed item has status 2, and a null or empty
        // list skips it. The later callbacks' jumpByUrl calls return at once unless a feed click
        // has set jumpUrl meanwhile.
        if (feedData.feed_list != null && feedData.feed_list.size() > 0
                && 2 == feedData.feed_list.get(0).status) {
            getNetData();
        }
    }

    private void startHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 设置转向页地址
     */
    private void setJumpUrl(String url) {
        jumpUrl = url;
    }

    private void getFeedListData() {
        NetInterface.getSelfCheckinFeed(onlineShopFeedNetCallback);
    }

    private void sendOpenShop() {
        NetInterface.sendOpenShop(openShopCallBack);
    }

    private NetCallback<OnlineShopFeedMo> onlineShopFeedNetCallback = new NetCallback
            <OnlineShopFeedMo>() {

        @Override
        public void onRequestSuccess(int code, String msg, OnlineShopFeedMo data) {
            //请求完成  关闭loading动画
            hideLoading();
            shopScrollview.refreshData(false, data.feed_list);
            shopScrollview.getScrollView().onRefreshComplete();
            refreshOpenBtn(data);
            getDataInBackGround(data);
        }

        @Override
        public void onRequestFailure(int code, String msg, OnlineShopFeedMo data) {
            hideLoading();
            // On failure the view gets true and a null list instead of the feed, and the open
            // button is not updated.
            shopScrollview.refreshData(true, null);
            shopScrollview.getScrollView().onRefreshComplete();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            super.onCallFailure(call, e);
            hideLoading();
            shopScrollview.refreshData(true, null);
            shopScrollview.getScrollView().onRefreshComplete();
        }
    };

    private NetCallback<String> openShopCallBack = new NetCallback<String>() {

        @Override
        public void onRequestSuccess(int code, String msg, String data) {
            // Success does not hide the loading window; it stays up until loginListener reports
            // success or failure.
            LoginManager.getInstance().checkLogin();
        }

        @Override
        public void onRequestFailure(int code, String msg, String data) {
            hideLoading();
            AlertMessage.show(msg);
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            super.onCallFailure(call, e);
            hideLoading();
        }
    };

    private LoginManager.LoginListener loginListener = new LoginManager.LoginListener() {

        @Override
        public void onLoginSuccess(int type, String backMsg) {
            //请求完成  关闭loading动画
            hideLoading();
            startHomeActivity();
        }

        @Override
        public void onLoginFailed(int type, String backMsg) {
            //请求完成  关闭loading动画
            hideLoading();
            // Failures with type 1111 hide the loading window without showing backMsg.
            if (type != 1111) {
                AlertMessage.show(backMsg);
            }
        }
    };

    private NetCallback<ShopInfo> checkloginDataCallBack = new NetCallback<ShopInfo>() {

        @Override
        public void onRequestSuccess(int code, String msg, ShopInfo data) {
            //请求完成  关闭loading动画
            hideLoading();
            // Storing the shop info makes isCheckLoginDataEmpty false, so jumpByUrl can route if
            // the detail is also present.
            LoginManager.getInstance().setShopInfo(data);
            jumpByUrl();
        }

        @Override
        public void onRequestFailure(int code, String msg, ShopInfo data) {
            //请求完成  关闭loading动画
            hideLoading();
        }

    };

    private ShopInfoDetailManager.ShopInfoDetailUpdateListener shopInfoListener = new ShopInfoDetailManager.ShopInfoDetailUpdateListener() {

        @Override
        public void onShopInfoDetailUpdate() {
            jumpByUrl();
        }

        @Override
        public void onShopInfoFail(int errorCode) {
            hideLoading();
            // Only -409 leads to a cookie-expired relogin; other codes only hide the loading
            // window.
            if (errorCode == -409) {
                LoginManager.getInstance().cookieExpiredRelogin(OnlineShopActivity.this);
                Log.e("cookieExpiredRelogin", "ShopInfoDetailUpdateListener");
            }
        }
    };

    /**
     * 获取CheckLoginData
     */
    private void getCheckLoginData() {
        NetInterface.sendCheckShopInfo(checkloginDataCallBack);
    }

    /**
     * 获取店铺详情数据
     */
    private void getShopInfoDetailData() {
        ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
    }

    private boolean isCheckLoginDataEmpty() {
        return LoginManager.getInstance().getShopInfo() == null;
    }

    private boolean isShopInfoDetailDataEmpty() {
        return ShopInfoDetailManager.getInstance().getShopInfoDetail() == null;
    }

    private OnlineShopScrollview.OnFeedClickListener onFeedClickListener = new OnlineShopScrollview.OnFeedClickListener() {

        @Override
        public void onFeedClickListenr(int type, String url) {
            setJumpUrl(url);
            // Type 0 routes right away without waiting for shop data; any other type goes through
            // onFeedClick.
            if (type == 0) {
                ERouter.route(mContext, jumpUrl);
                EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, jumpUrl,
                        OnlineShopActivity.class.getSimpleName());
            } else {
                onFeedClick();
            }
        }
    };

    private void onFeedClick() {
        // jumpByUrl is tried right after the fetches start. If both data sets are already cached
        // it routes now; otherwise a later callback routes. Example: shop info cached, detail
        // null, so nothing routes here, then onShopInfoDetailUpdate calls jumpByUrl and routes.
        showLoading();
        getNetData();
        jumpByUrl();
    }

    private void getNetData() {
        // Check-login shop info is fetched only when missing, while the shop detail is requested
        // every time.
        if (isCheckLoginDataEmpty()) {
            getCheckLoginData();
        }

        getShopInfoDetailData();
    }

    private void jumpByUrl() {
        /* 条件1：转向地址判空 */
        if (jumpUrl == null) {
            return;
        }

        // Both LoginManager.getShopInfo() and ShopInfoDetailManager.getShopInfoDetail() must be
        // non-null; if either is null the loading window stays and nothing routes.
        if (!isCheckLoginDataEmpty() && !isShopInfoDetailDataEmpty()) {
            /* 条件2：店铺数据已就绪 */
            //请求完成  关闭loading动画
            hideLoading();
            ERouter.route(mContext, jumpUrl);
            EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, jumpUrl,
                    OnlineShopActivity.class.getSimpleName());
        }
    }

    @Override
    protected String getMidText() {
        return null;
    }
}
