/*
 * Loads a feed of items into a pull-to-refresh list, shows an open-shop button when the server
 * allows it, and sends feed clicks either straight to a URL or to the URL once shop data is
 * cached. onResume clears jumpUrl, shows loading and requests the feed. A successful response
 * fills the list, sets the button, and may prefetch shop data. A click that needs data stores its
 * URL in jumpUrl, and jumpByUrl is retried from the click and from both shop-data callbacks, so
 * whichever step completes the set does the jump. Before running its body, each method asks
 * PatchProxy for a replacement and, when there is one, dispatches to it and skips the body.
 */
package com.baidu.lbs.xinlingshou.onlineshop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager.ShopInfoDetailUpdateListener;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OnlineShopFeed;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.valravel.ebai.widget.commonui.dialog.LoadingPopWindow;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.login.LoginManager.LoginListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * The activity is its own click listener for the logout and open-shop views. The listener fields
 * below are registered in createContentView and, for the two singletons, removed in onDestroy.
 */
public class OnlineShopActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * This static field is shared by all instances and passed to every PatchProxy check in the
     * class and its anonymous listeners. Each method passes its own distinct id alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in init. Every feed callback dereferences it, so init must run before the first
     * request.
     */
    OnlineShopScrollview shopScrollview;
    private TextView logoutTv;
    private TextView openShopTv;
    /**
     * A null value means no jump is pending. jumpByUrl checks this before anything else, so
     * clearing the field cancels a jump that would otherwise fire when shop data arrives later.
     */
    String jumpUrl;    // 点击后跳转的url

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy takes the call, super.onCreate is not reached from here; it runs only in
        // the else branch.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                7886, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    7886, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7887,
                new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    7887, new Class[0], View.class);
        }
        // The layout must be inflated and init run before the listeners are added, because their
        // callbacks touch shopScrollview and the loading window.
        View view = View.inflate(this, R.layout.activity_online_shop_earlier, null);
        init(view);
        // The LoginManager and ShopInfoDetailManager singletons hold these listeners until
        // onDestroy removes them. Until then they can call back into this screen at any time.
        LoginManager.getInstance().addListener(loginListener);
        ShopInfoDetailManager.getInstance().addListener(shopInfoListener);
        return view;
    }

    @Override
    public String getMidText() {
        // There is no middle title text; init hides the whole title bar anyway.
        return null;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7888,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7888,
                    new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Clears any URL left by an earlier click, so shop data arriving after the reload cannot
        // trigger a stale jump.
        setJumpUrl(null);
        // The loading window shown here is hidden by whichever feed callback fires, whether
        // success, request failure or call failure.
        showLoading();
        // 显示数据
        getFeedListData();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7889,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7889,
                    new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // A shop-info response that arrives while the screen is paused still reaches jumpByUrl.
        // With the URL cleared here, that call does nothing.
        setJumpUrl(null);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7890,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7890,
                    new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // This mirrors the two addListener calls in createContentView. Without it, the singletons
        // would keep calling into a destroyed activity.
        LoginManager.getInstance().removeListener(loginListener);
        ShopInfoDetailManager.getInstance().removeListener(shopInfoListener);
    }


    private void init(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7891,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7891,
                    new Class[]{View.class}, Void.TYPE);
            return;
        }
        logoutTv = (TextView) view.findViewById(R.id.logout_tv);
        openShopTv = (TextView) view.findViewById(R.id.online_open_shop);
        shopScrollview = (OnlineShopScrollview) view.findViewById(R.id.shop_view_scrollview);
        // Retry re-sends the feed request without showing the loading window. The feed callbacks
        // then refresh the list.
        shopScrollview.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7871,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7871,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // 点击重试按钮逻辑
                getFeedListData();
            }
        });

        shopScrollview.getScrollView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false,
                        7872, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false,
                            7872, new Class[]{PullToRefreshBase.class}, Void.TYPE);
                    return;
                }
                // The pull indicator is closed before the request is sent. Each feed callback also
                // calls onRefreshComplete when the response arrives.
                refreshView.onRefreshComplete();
                getFeedListData();
            }

            // Pulling up does nothing; only pulling down reloads the feed.
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        shopScrollview.setOnFeedClickListener(onFeedClickListener);

        logoutTv.setOnClickListener(this);
        openShopTv.setOnClickListener(this);

        // mLoadingWindow is inherited from the base class and anchored on the title's root view.
        // It must exist before onResume calls showLoading. The title is hidden only after its root
        // view has been taken.
        mLoadingWindow = new LoadingPopWindow(this, mTitle.getRootView());

        mTitle.setVisibility(View.GONE);
    }

    /**
     * A null feed leaves the button as it is. Only the exact string "1" shows the button: "1" with
     * tips "T" shows "T", while "0", null or any other value hides it.
     */
    final void refreshOpenBtn(OnlineShopFeed onlineShopFeed) {
        if (PatchProxy.isSupport(new Object[]{onlineShopFeed}, this, changeQuickRedirect, false,
                7892, new Class[]{OnlineShopFeed.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onlineShopFeed}, this, changeQuickRedirect, false,
                    7892, new Class[]{OnlineShopFeed.class}, Void.TYPE);
            return;
        }
        if (onlineShopFeed == null) {
            return;
        }
        if ("1".equals(onlineShopFeed.is_can_onlineshop)) {
            openShopTv.setText(onlineShopFeed.onlineshop_tips);
            openShopTv.setVisibility(View.VISIBLE);
        } else {
            openShopTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7893,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7893,
                    new Class[]{View.class}, Void.TYPE);
            return;
        }

        // Ids other than these two are ignored. For open shop, loading is shown first and is
        // hidden later by openShopCallBack on failure or by loginListener once checkLogin reports
        // a result.
        switch (v.getId()) {
            case R.id.logout_tv :
                LoginManager.getInstance().reLogin();
                break;
            case R.id.online_open_shop :
                showLoading();
                sendOpenShop();
                break;
        }
    }

    /**
     * feedBean must be non-null. Shop data is prefetched only when the list is non-empty and its
     * first item's status is 2. A list whose first status is 2 calls getNetData, while an empty
     * list or a first status of 1 does nothing.
     */
    final void getDataInBackGround(OnlineShopFeed feedBean) {
        if (PatchProxy.isSupport(new Object[]{feedBean}, this, changeQuickRedirect, false, 7894,
                new Class[]{OnlineShopFeed.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedBean}, this, changeQuickRedirect, false, 7894,
                    new Class[]{OnlineShopFeed.class}, Void.TYPE);
            return;
        }
        if (feedBean.feed_list != null && feedBean.feed_list.size() > 0
                && 2 == feedBean.feed_list.get(0).status) {
            getNetData();
        }
    }

    /**
     * Calling finish right after starting HomeActivity removes this screen from the back stack, so
     * Back does not return here.
     */
    final void startHomeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7895,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7895,
                    new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Plain setter with no PatchProxy check. Callers pass null to cancel a pending jump or a feed
     * item's URL to queue one.
     */
    final void setJumpUrl(String url) {
        jumpUrl = url;
    }

    /**
     * Called from onResume, the retry button and pull-down. The result always arrives in
     * onlineShopFeedNetCallback.
     */
    final void getFeedListData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7896,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7896,
                    new Class[0], Void.TYPE);
            return;
        }
        NetInterface.getSelfCheckinFeed(onlineShopFeedNetCallback);
    }

    private void sendOpenShop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7897,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7897,
                    new Class[0],
                    Void.TYPE);
            return;
        }
        // The result goes to openShopCallBack; only its success path leads on to the login check.
        NetInterface.sendOpenShop(openShopCallBack);
    }

    private void getCheckLoginData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7898,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7898,
                    new Class[0], Void.TYPE);
            return;
        }
        // The result goes to checkloginDataCallBack, which stores the ShopInfo in LoginManager and
        // then retries the jump.
        NetInterface.sendCheckShopInfo(checkloginDataCallBack);
    }

    private void getShopInfoDetailData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7899,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7899,
                    new Class[0], Void.TYPE);
            return;
        }
        // No callback is passed here. shopInfoListener, registered in createContentView, is how
        // this screen reacts to detail updates and failures.
        ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
    }

    /**
     * True only when LoginManager holds no ShopInfo. getNetData and jumpByUrl both use it as their
     * cache test.
     */
    private boolean isCheckLoginDataEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7900,
                new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    7900, new Class[0], Boolean.TYPE);
        }
        if (LoginManager.getInstance().getShopInfo() == null) {
            return true;
        }
        return false;
    }

    /**
     * True only when ShopInfoDetailManager holds no detail. jumpByUrl will not jump while this is
     * true.
     */
    private boolean isShopInfoDetailDataEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7901,
                new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    7901, new Class[0], Boolean.TYPE);
        }
        if (ShopInfoDetailManager.getInstance().getShopInfoDetail() == null) {
            return true;
        }
        return false;
    }

    /**
     * Loading is shown, missing data is requested, and a jump is tried at once. If both caches are
     * already filled, jumpByUrl hides loading and jumps now; otherwise the data callbacks try
     * again when their responses arrive.
     */
    final void onFeedClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7902,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7902,
                    new Class[0], Void.TYPE);
            return;
        }
        showLoading();
        getNetData();
        jumpByUrl();

    }

    /**
     * ShopInfo is fetched only when it is missing, but shop detail is requested on every call.
     */
    private void getNetData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7903,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7903,
                    new Class[0], Void.TYPE);
            return;
        }
        if (isCheckLoginDataEmpty()) {
            getCheckLoginData();
        }
        getShopInfoDetailData();
    }

    final void jumpByUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7904,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7904,
                    new Class[0], Void.TYPE);
            return;
        }
        // All three conditions must hold. The click, checkloginDataCallBack success and
        // shopInfoListener update each call this, so whichever completes the set performs the
        // jump. Loading is hidden only on that path.
        if (jumpUrl != null && !isCheckLoginDataEmpty() && !isShopInfoDetailDataEmpty()) {
            hideLoading();
            JumpByUrlManager.jumpByUrl(jumpUrl);
        }
    }


    /**
     * Handles every feed request, whether from resume, retry or pull-down. All three outcomes hide
     * loading and close the pull indicator.
     */
    private NetCallback<OnlineShopFeed> onlineShopFeedNetCallback = new NetCallback<OnlineShopFeed>() {

        @Override
        public void onRequestSuccess(int statusCode, String message, OnlineShopFeed feedBean) {
            if (PatchProxy.isSupport(new Object[]{statusCode, message, feedBean}, this, changeQuickRedirect,
                    false, 7873, new Class[]{int.class, String.class, OnlineShopFeed.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, message, feedBean}, this, changeQuickRedirect,
                        false, 7873, new Class[]{int.class, String.class, OnlineShopFeed.class}, Void.TYPE);
                return;
            }
            hideLoading();
            // feedBean is dereferenced without a null check, so a success is expected to carry a
            // body. The first argument is false here, while both failure paths pass true with a
            // null list.
            shopScrollview.refreshData(false, feedBean.feed_list);
            shopScrollview.getScrollView().onRefreshComplete();
            // 刷新开店按钮
            refreshOpenBtn(feedBean);
            // 获取数据
            getDataInBackGround(feedBean);
        }

        @Override
        public void onRequestFailure(int statusCode, String message, OnlineShopFeed feedBean) {
            if (PatchProxy.isSupport(new Object[]{statusCode, message, feedBean}, this, changeQuickRedirect,
                    false, 7874, new Class[]{int.class, String.class, OnlineShopFeed.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, message, feedBean}, this, changeQuickRedirect,
                        false, 7874, new Class[]{int.class, String.class, OnlineShopFeed.class}, Void.TYPE);
                return;
            }
            hideLoading();
            shopScrollview.refreshData(true, null);
            shopScrollview.getScrollView().onRefreshComplete();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {

            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 7875,
                    new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 7875,
                        new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            // The base class handles the call failure first; only then is this screen's state
            // reset.
            super.onCallFailure(call, e);
            hideLoading();
            shopScrollview.refreshData(true, null);
            shopScrollview.getScrollView().onRefreshComplete();
        }

    };

    /**
     * A successful open-shop request does not hide loading itself. It starts checkLogin, and
     * loginListener hides loading when the login result comes back.
     */
    private NetCallback<String> openShopCallBack = new NetCallback<String>() {

        @Override
        public void onRequestSuccess(int code, String msg, String data) {
            if (PatchProxy.isSupport(new Object[]{code, msg, data}, this, changeQuickRedirect,
                    false, 7876, new Class[]{int.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{code, msg, data}, this, changeQuickRedirect,
                        false, 7876, new Class[]{int.class, String.class, String.class}, Void.TYPE);
                return;
            }
            LoginManager.getInstance().checkLogin();
        }

        @Override
        public void onRequestFailure(int code, String message, String data) {
            if (PatchProxy.isSupport(new Object[]{code, message, data}, this, changeQuickRedirect,
                    false, 7877, new Class[]{int.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{code, message, data}, this, changeQuickRedirect,
                        false, 7877, new Class[]{int.class, String.class, String.class}, Void.TYPE);
                return;
            }
            hideLoading();
            // The server's message is shown as it came.
            AlertMessage.show(message);
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 7878,
                    new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect,
                        false, 7878, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            super.onCallFailure(call, e);
            // A network failure only hides loading and shows nothing beyond what the base
            // onCallFailure does.
            hideLoading();
        }

    };

    /**
     * This listener reacts to any login result that LoginManager reports while it is registered,
     * including the checkLogin started after opening a shop.
     */
    private LoginListener loginListener = new LoginListener() {

        @Override
        public void onLoginSuccess(int eventType, String msg) {
            if (PatchProxy.isSupport(new Object[]{eventType, msg}, this, changeQuickRedirect, false,
                    7879, new Class[]{int.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{eventType, msg}, this, changeQuickRedirect, false,
                        7879, new Class[]{int.class, String.class}, Void.TYPE);
                return;
            }
            hideLoading();
            // A successful login leaves this screen for HomeActivity.
            startHomeActivity();
        }

        @Override
        public void onLoginFailed(final int errno, String errmsg) {
            if (PatchProxy.isSupport(new Object[]{errno, errmsg}, this, changeQuickRedirect, false,
                    7880, new Class[]{int.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{errno, errmsg}, this, changeQuickRedirect,
                        false, 7880, new Class[]{int.class, String.class}, Void.TYPE);
                return;
            }
            hideLoading();
            // Error code 1111 is silent; every other code shows its message.
            if (errno != 1111) {
                AlertMessage.show(errmsg);
            }
        }
    };

    /**
     * Receives the ShopInfo requested by getCheckLoginData.
     */
    private NetCallback<ShopInfo> checkloginDataCallBack = new NetCallback<ShopInfo>() {

        @Override
        public void onRequestSuccess(int code, String msg, ShopInfo data) {
            if (PatchProxy.isSupport(new Object[]{code, msg, data}, this, changeQuickRedirect, false,
                    7881, new Class[]{int.class, String.class, ShopInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{code, msg, data}, this, changeQuickRedirect, false,
                        7881, new Class[]{int.class, String.class, ShopInfo.class}, Void.TYPE);
                return;
            }
            hideLoading();
            // The data is stored as received. If it is null, isCheckLoginDataEmpty stays true and
            // the jumpByUrl that follows does nothing.
            LoginManager.getInstance().setShopInfo(data);
            jumpByUrl();

        }

        @Override
        public void onRequestFailure(int code, String message, ShopInfo data) {
            if (PatchProxy.isSupport(new Object[]{code, message, data}, this, changeQuickRedirect, false,
                    7882, new Class[]{int.class, String.class, ShopInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{code, message, data}, this, changeQuickRedirect, false,
                        7882, new Class[]{int.class, String.class, ShopInfo.class}, Void.TYPE);
                return;
            }
            // Only loading is hidden. jumpUrl stays set, but with ShopInfo still missing, no later
            // detail update can complete the jump until a new click fetches it again.
            hideLoading();
        }

    };

    /**
     * Follows detail loads that this screen, or anything else using the manager, starts while the
     * listener is registered.
     */
    private ShopInfoDetailUpdateListener shopInfoListener = new ShopInfoDetailUpdateListener() {

        @Override
        public void onShopInfoDetailUpdate() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7883,
                    new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7883,
                        new Class[0], Void.TYPE);
                return;
            }
            // When no jump is pending or ShopInfo is missing, this does nothing and leaves any
            // loading window as it is.
            jumpByUrl();
        }

        @Override
        public void onShopInfoFail(int errNO) {
            if (PatchProxy.isSupport(new Object[]{errNO}, this, changeQuickRedirect, false, 7884,
                    new Class[]{int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{errNO}, this, changeQuickRedirect, false, 7884,
                        new Class[]{int.class}, Void.TYPE);
                return;
            }
            hideLoading();
            // Only -409 starts cookieExpiredRelogin with this activity and logs it; any other code
            // just hides loading.
            if (errNO == -409) {
                LoginManager.getInstance().cookieExpiredRelogin(OnlineShopActivity.this);
                Log.e("cookieExpiredRelogin", "ShopInfoDetailUpdateListener");
            }
        }

    };

    /**
     * Connected to shopScrollview in init; called with each clicked item's status and URL.
     */
    private OnlineShopScrollview.OnFeedClickListener onFeedClickListener = new OnlineShopScrollview.OnFeedClickListener() {

        @Override
        public void onFeedClickListenr(int visibilityStatus, String jumpUrl) {
            if (PatchProxy.isSupport(new Object[]{visibilityStatus, jumpUrl}, this, changeQuickRedirect, false,
                    7885, new Class[]{int.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{visibilityStatus, jumpUrl}, this, changeQuickRedirect, false,
                        7885, new Class[]{int.class, String.class}, Void.TYPE);
                return;
            }
            // The URL is stored first, because onFeedClick and the later callbacks read the field
            // rather than this argument.
            setJumpUrl(jumpUrl);
            // 0：直接跳转，否则先确认店铺数据已加载
            if (visibilityStatus == 0) {
                // The field was just set to the argument, so this is the clicked URL. It is opened
                // with no loading window and no check of cached shop data. For example, status 0
                // with URL u jumps to u at once, while status 1 goes through onFeedClick and waits
                // for both caches.
                JumpByUrlManager.jumpByUrl(OnlineShopActivity.this.jumpUrl);
            } else {
                onFeedClick();
            }

        }
    };
}
