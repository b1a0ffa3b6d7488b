/*
 * Runs the app's home screen: a bottom-tab PagerView whose pages are fragments for orders, IM
 * messages, tasks, shop operation and the personal centre. Supplier accounts get four tabs with
 * the task page left out, and other accounts get five, so tabItems and fragments stay
 * index-aligned but mean different tabs per account. onCreate must build the views and fragments
 * before it routes the launch intent, because routing switches pages and calls into orderFragment.
 * It then registers broadcast receivers, the EventBus subscriber and config listeners, and
 * onDestroy unregisters them. Tab badges flow through updateTabCount from the order poller, IM
 * counts and bus events, while remote calls save gray flags to SettingsManager.
 */
package com.baidu.lbs.xinlingshou.business.home.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.SysNotificationClick;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.pager.FragmentPagerAdapter;
import com.baidu.lbs.xinlingshou.business.common.pager.PagerView;
import com.baidu.lbs.xinlingshou.business.common.pager.TitleItemMo;
import com.baidu.lbs.xinlingshou.business.common.scan.ScanActivity;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.common.widget.remindbar.RemindBarView;
import com.baidu.lbs.xinlingshou.business.home.event.UpdateRemindBarEvent;
import com.baidu.lbs.xinlingshou.business.home.mine.model.SoundConfigManager;
import com.baidu.lbs.xinlingshou.business.home.rnorder.RNOrderFragment;
import com.baidu.lbs.xinlingshou.business.home.task.TaskRedPointManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.FetchSingleDomainPopData;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.im.EbaiIMMonitor;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.init.InitManager;
import com.baidu.lbs.xinlingshou.init.lifecycle.AppLifecycleEvent;
import com.baidu.lbs.xinlingshou.init.task.AsyncInflateTask;
import com.baidu.lbs.xinlingshou.manager.DeliveryTraceManager;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.manager.dialog.EnumDialog;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.App6GreyStrategy;
import com.baidu.lbs.xinlingshou.model.DeliverySupportThirdMo;
import com.baidu.lbs.xinlingshou.model.HomeFirstOverviewMoNew;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.model.NarBarConfig;
import com.baidu.lbs.xinlingshou.model.OrderOptGrey;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.mtop.model.order.QueryWaitOrderPointMo;
import com.baidu.lbs.xinlingshou.rn.PermissionRequestHandler;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.rn.constants.WeexScreenName;
import com.baidu.lbs.xinlingshou.rn.container2.RNFragment;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.alarm.VolumeManager;
import com.baidu.lbs.xinlingshou.services.init.InitHomeResourceService;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.baidu.lbs.xinlingshou.utils.CpuUtils;
import com.baidu.lbs.xinlingshou.utils.EbaiDeliveryManager;
import com.baidu.lbs.xinlingshou.utils.OrderHelpTabUtils;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.web.WebBehavior;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexContainerFragment;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexTabFragment;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.baidu.lbs.xinlingshou.widget.FloatLinearLayout;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.notification.model.VolumeInfo;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.rnrouter.params.FragmentContainerParams;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.TimeUtils;
import com.facebook.react.ReactNativeHost;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;
import com.taobao.update.datasource.UpdateDataSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.ebai.logger.Logger;
import me.ele.napos.utils.CollectionsUtils;
import me.ele.safemode.SafeModeManager;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * app 主页面. 用于主页面的 tab 显示和处理
 */
public class HomeActivity extends BaseEBaiActivity implements HomePresenter.UI, PermissionRequestHandler, WebBehavior {
    /**
     * Tab models shown in the bottom bar. initTabsAndPager creates new instances on every rebuild,
     * so any reference held elsewhere points at the objects from the latest build only.
     */
    private TitleItemMo orderTab;
    private TitleItemMo messageTab;
    private TitleItemMo mineTab;
    private TitleItemMo growthTab;
    private TitleItemMo shopOperationTab;
    /**
     * Looked up in initTabsAndPager. Almost every handler dereferences it, so nothing that
     * switches pages may run before initFragments.
     */
    private PagerView pagerView;
    private RemindBarView remindBarView;
    private FrameLayout homeContainer;
    /**
     * Always page 0 in both layouts, which is why intent routing and resetToOrderTab can address
     * it without checking the account type.
     */
    private RNOrderFragment orderFragment;
    /**
     * The index of these four pages depends on the account: for suppliers shop operation is 2 and
     * mine is 3, otherwise growth is 2, shop operation 3 and mine 4.
     */
    private BaseFragment mineFragment;
    private BaseFragment imFragment;
    private BaseFragment growthFragment;
    private BaseFragment shopOperateFragment;
    /**
     * Kept so releaseListeners can remove shopInfoListener from the same manager it was added to.
     */
    private ShopInfoDetailManager shopInfoManager;
    private SupplierInfoObservableManager supplierInfoManager;
    /**
     * Root view returned by AsyncInflateTask for activity_home; styleStatusBar paints its
     * background and initTabsAndPager finds the pager inside it.
     */
    View mHomeView;
    /**
     * Parallel to fragments: entry i labels page i. updateTabCount indexes it directly, so a tab
     * index must be below its length (4 or 5).
     */
    private TitleItemMo[] tabItems;
    /**
     * Set by getFirstOverview and cleared by MSG_FIRST_OPERATE_REFRESH. While it is set and
     * hadPlanAndTrade is true, an intent asking for page 2 opens the plan URL instead of switching
     * tabs.
     */
    private HomeFirstOverviewMoNew homeOverview;
    private String TAG = HomeActivity.class.getSimpleName();
    /**
     * Literal copies of the platform's volume-changed broadcast action and its stream-type and
     * stream-value extras, used by registerVolumeReceiver and volumeChangeReceiver.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";
    /**
     * Created with the activity on the main thread, so every delayed runnable below runs on the UI
     * thread; onDestroy drops any still pending.
     */
    private Handler handler = new Handler();
    private HomePresenter presenter;
    private String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * Page fragments in tab order, handed to the pager adapter; getCurrentDisplayFragment and
     * uploadImageLoadFailed read it by currentTabIndex.
     */
    BaseFragment[] fragments;
    /**
     * Request code for a result that, when RESULT_OK, makes onActivityResult rebuild all tabs and
     * return to the order tab.
     */
    public static final int SUPTOSHOPCODE = 62;
    private SharedPrefManager prefManager;
    /**
     * Written by pageSelectListener before anything else runs there, then read by styleStatusBar,
     * onBackPressed and the downgrade callbacks to restore the page after a rebuild.
     */
    private int currentTabIndex = 0;
    private TitleItemMo currentTab = null;
    /**
     * Read once per instance from the "mine_degrade_rn" setting, default "1"; "1" builds the mine
     * page in React Native and anything else builds it in Weex. The Weex downgrade callback sets
     * it to true before rebuilding.
     */
    protected Boolean useRNMain = SettingsManager.getInstance().getString("mine_degrade_rn", "1").equals("1");
    /**
     * Opposite sense to useRNMain: "shop_operate_degrade_rn" equal to "0" (the default) selects
     * the Weex shop-operation page, and any other value selects React Native. The downgrade
     * callback sets it to false.
     */
    protected Boolean useWeexShopOperate = SettingsManager.getInstance().getString("shop_operate_degrade_rn", "0").equals("0");
    private String lastSchemeUrl;
    /**
     * Kept so onDestroy can unregister the exact listener instance that settingConfigDomain
     * registered.
     */
    private OConfigListener domainConfigListener;
    /**
     * Forces the window's status bar colour back to transparent on every frame, which undoes any
     * colour set by a page in between. It re-posts itself until the activity is finishing or
     * destroyed; styleStatusBar starts it and onDestroy removes it.
     */
    private final Choreographer.FrameCallback statusBarFrameCallback = new Choreographer.FrameCallback() {

        @Override
        public void doFrame(long frameTimeNanos) {
            try {
                // Compared first so the window is only written when something has changed the
                // colour.
                if (getWindow().getStatusBarColor() != Color.TRANSPARENT) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without this check the callback would keep the activity reachable from the
            // Choreographer forever; onDestroy also removes it explicitly.
            if (!isFinishing() && !isDestroyed()) {
                Choreographer.getInstance().postFrameCallback(statusBarFrameCallback);
            }
        }
    };

    /**
     * IMSDK离线消息和IMSDK的未读消息
     * 告诉用户到底有多少未读的消息
     */
    private int imUnreadCount = 0;

    // Filled by HomeActivity_ViewBinding when ButterKnife binds this activity.
    TextView tvImUnreadCount;
    TextView tvImUnreadPoint;
    LinearLayout llImListOpen;
    FloatLinearLayout fllFloatingContainer;

    /**
     * Order matters here: layout and fragments first, then intent routing (which needs pagerView
     * and orderFragment), then the page listener, receivers and bus. Lighter work such as the
     * pop-data read, sound settings and the safe-mode stop is put on idle handlers so it runs
     * after the first frame work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with endProcedure at the end of onCreate; an exception before that point leaves
        // the procedure open.
        ApmStrategy.beginProcedure("homeOnCreate");
        //设置主页面的容器 用于展示各类 fragment，包括网页
        mHomeView = AsyncInflateTask.getView(this, R.layout.activity_home, "activity_home");
        setContentView(mHomeView);
        // Used by onResume to mirror the remote UT host switches into shared preferences.
        prefManager = new SharedPrefManager(mContext);

        // Guarded so a tracker failure cannot abort onCreate before the fragments exist.
        try {
            LTrackerPageHelper.skipPage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // At this point currentTabIndex is 0 and currentTab is null, so the background becomes
        // #F6F8FA, the container gets a top padding equal to the status bar height, and the header
        // background step is skipped.
        styleStatusBar(null);
        // handle resources
        initHomeResources();
        // create fragments
        initFragments();
        // Must follow initFragments: routing calls pagerView.setCurPage and
        // orderFragment.setCurPage, both null before it.
        handleIntent(getIntent());
        // Attached after the launch intent is routed; from here each tab selection updates
        // currentTabIndex and currentTab.
        bindPagerListeners();

        // receivers
        registerOrderOtherDialogReceiver();
        registerAutoConfirmReceiver();
        registerVolumeReceiver();
        // This instance receives GlobalEvent, UpdateRemindBarEvent and OnAppForeground on the main
        // thread until onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Used by the MSG_CALL_UP_DIALOG event to start a phone call; the presenter reports back
        // through showMessage and showPhoneCallDialog.
        presenter = new HomePresenter(this);

        fetchOrderOptGray();
        getFirstOverview();
        settingConfigDomain();
        reportCpuInfo();
        // Returning false removes the idle handler after it has run once, so the database read
        // happens a single time when the main queue first goes idle.
        Looper.myQueue().addIdleHandler(() -> {
            fetchSingleDomainPopData();
            return false;
        });
        InitManager.getInstance().onHomeActivityCreate(this);

        fetchApp6Gray();
        OrangeConfigManager.saveMainBundleDegrade();
        SysNotificationClick.handleNotificationClick(this);
        //订单页面查询任务接口
        TaskRedPointManager.getInstance().queryTaskMenuInfo(pagerView, growthTab);
        //非供应商账号查询主账号开发权限
        if (!LoginManager.getInstance().isSupplier()) {
            // The extra tab array lets the manager update more than the task tab for non-supplier
            // accounts.
            TaskRedPointManager.getInstance().queryDevelopMenuInfo(pagerView, growthTab, tabItems);
        }
        Looper.myQueue().addIdleHandler(() -> {
            fetchSoundSettings();
            return false;
        });
        scheduleSafeModeStop();
        ApmStrategy.endProcedure("homeOnCreate");
    }

    /**
     * Static helper for the idle handler; its false result is not what removes the handler, since
     * the lambda returns its own false.
     */
    private static boolean fetchSingleDomainPopData() {
        new FetchSingleDomainPopData().getSingleDomainPopDetailFromDb();
        return false;
    }

    private static boolean fetchSoundSettings() {
        SoundConfigManager.getInstance().getSoundSettingFromServer();
        return false;
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param bar fragment 页面
     */
    public void styleStatusBar(Fragment bar) {
        try {
            // Index 1 is the message tab in both layouts, so only that page gets a white
            // background.
            if (currentTabIndex == 1) {
                mHomeView.setBackgroundColor(Color.WHITE);
            } else {
                mHomeView.setBackgroundColor(Color.parseColor("#F6F8FA"));
            }
            StatusBarCompat.translucentStatusBar(this, true);
            StatusBarCompat.changeToLightStatusBar(this);
            View statusBarLayout = findViewById(R.id.home_container);
            if (statusBarLayout != null) {
                int top = 0;
                // True for a non-supplier on index 2 or for any tab keyed "task"; those pages get
                // top padding 0 and draw under the status bar. Example: a non-supplier moving from
                // index 3 to index 2 changes the padding from the status bar height to 0.
                boolean isLogin = !LoginManager.getInstance().isSupplier() && currentTabIndex == 2;
                if (currentTab != null) {
                    isLogin |= "task".equals(currentTab.key);
                }
                if (!isLogin) {
                    top = StatusBarCompat.getStatusBarHeight(statusBarLayout.getContext());
                }
                statusBarLayout.setPadding(statusBarLayout.getPaddingLeft(),
                        top, statusBarLayout.getPaddingRight(),
                        statusBarLayout.getPaddingBottom());
            }
            View naviLayout = findViewById(R.id.bgHeader);
            // Skipped until the first tab has been assigned; the order tab has its own header
            // drawable and every other tab shares one resource.
            if (null != naviLayout && null != currentTab) {
                if ("order".equals(currentTab.key)) {
                    naviLayout.setBackgroundResource(R.drawable.bg_home_header);
                } else {
                    naviLayout.setBackgroundResource(2131100582);
                }
            }
            // Restarts the frame loop that forces the status bar transparent after each restyle.
            Choreographer.getInstance().postFrameCallback(statusBarFrameCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one general CPU event plus either a 64-bit or a 32-bit event with the same map, then a
     * timing record whose value is 0 for a pure 32-bit runtime and 1 otherwise. Any failure is
     * caught so startup continues.
     */
    private void reportCpuInfo() {
        try {
            boolean is64Device = CpuUtils.is64Device(mContext);
            HashMap<String, String> map = new HashMap<>();
            map.put("is64Device", String.valueOf(is64Device));
            map.put("cpu", CpuUtils.getCpuAbi(mContext));
            Log.e("lsw", is64Device + " " + CpuUtils.getCpuAbi(mContext));
            UTUtil.sendControlEventInPage("Page_HomeContainer", "Android_Cpu",
                    "a2f0g.b22576538", map);
            if (is64Device) {
                UTUtil.sendControlEventInPage("Page_HomeContainer", "Android_Cpu_64",
                        "a2f0g.b22576538", map);
            } else {
                UTUtil.sendControlEventInPage("Page_HomeContainer", "Android_Cpu_32",
                        "a2f0g.b22576538", map);
            }
            Trackers.timingBuilder("abi_stat", CpuUtils.isPure32Bit() ? 0 : 1)
                    .tag("abi", CpuUtils.getRuntimeAbi())
                    .tag("pure32", CpuUtils.isPure32Bit() ? "1" : "0")
                    .log();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新对话列表未读消息数
     */
    public void updateIMUnreadCount() {
        // Tab 1 is the message tab in both layouts. While the IM gray flag is on, the badge is
        // left as it is here.
        if (!OrangeConfigManager.getInstance().isIMGrey()) {
            updateTabCount(1, imUnreadCount);
        }
    }

    /**
     * Warms home resources at once, then stages the rest: at 300 ms the sound-fault check runs and
     * the order poller listener is added, and at 3000 ms third-party delivery support is checked.
     * onDestroy removes these runnables if they have not run yet.
     */
    private void initHomeResources() {
        InitHomeResourceService.warmupHomeResource();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 判断设备是否存在半静音或无声故障
                showSoundExceptionDialog();

                // Added inside the delayed runnable, so order badges start to update about 300 ms
                // after creation; releaseListeners removes it.
                OrderLooperManager.getInstance().addListener(noticeListener);
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EbaiDeliveryManager.getInstance().handleGetOrderSupportThird();
            }
        }, 3000);

        fetchTouchDomainList();
    }

    private void showSoundExceptionDialog() {
        // No recorded sound faults means no dialog, whatever the remote flag says.
        if (OrderHelpTabUtils.getSoundExceptionCount() <= 0) {
            return;
        }

        // Shown when a sound fault has been counted and either the remote flag forces it or more
        // than day2msTime(1) ms have passed since "alive_dingshiqi". Suppliers never get the
        // ALIVE_CHECK dialog.
        if (OrangeConfigManager.getInstance().forceShowOnAppStart() ||
                System.currentTimeMillis() > SettingsManager.getInstance().getLong(
                        "alive_dingshiqi") + TimeUtils.day2msTime(1)) {
            if (!LoginManager.getInstance().isSupplier()) {
                DialogManager.getInstance(HomeActivity.this).addDialog(EnumDialog.ALIVE_CHECK);
            }
        }
    }

    /**
     * Handles a new intent delivered to this existing instance exactly like the launch intent,
     * including notification click handling.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        SysNotificationClick.handleNotificationClick(this);
    }

    /**
     * Each resume re-applies volume setup, re-reads the IM count and mirrors remote switches; the
     * yellow bar list is rebuilt after a 600 ms delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderHelpTabUtils.initYellowList();
            }
        }, 600);
        setupVolume();
        startMtlUpdate();
        // Re-read on every resume so the message badge matches the IM manager even without
        // MSG_IM_REFRESH_UNREAD_COUNT.
        imUnreadCount = EbaiIMManager.getInstance().getUnProcessedCount();
        updateIMUnreadCount();
        // Both switches default to "0", so a missing config writes false to both preference keys
        // on every resume.
        boolean utSwitch = "1".equals(OrangeConfig.getInstance().getConfig("config_ut_host",
                "ut_host", "0"));
        boolean rightSwitch = "1".equals(OrangeConfig.getInstance().getConfig("config_ut_host",
                "tbrest_host", "0"));

        if (utSwitch) {
            prefManager.putBoolean("ut_host_config", true);
        } else {
            prefManager.putBoolean("ut_host_config", false);
        }

        if (rightSwitch) {
            prefManager.putBoolean("tbrest_host_config", true);
        } else {
            prefManager.putBoolean("tbrest_host_config", false);
        }
        // Paired with stopCountDown in onPause, so the pager's countdown only runs while the
        // screen is in the foreground.
        pagerView.startCountDown();
    }

    private void startMtlUpdate() {
        // The update check only starts when the DuConstant flag is on; it runs on every resume,
        // not once.
        if (DuConstant.useMtlUpdate) {
            final UpdateDataSource dataSource = UpdateDataSource.getInstance();
            dataSource.startUpdate(true, false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Measures startup only on the first pause after a start time has been recorded.
        recordStartupTimeout();
        pagerView.stopCountDown();
    }

    /**
     * releaseListeners and the handler clear must come early so no poller callback or delayed
     * runnable touches views during teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseListeners();
        handler.removeCallbacksAndMessages(null);
        if (domainConfigListener != null) {
            // Uses the same namespace array as settingConfigDomain and the stored listener
            // instance.
            OrangeConfig.getInstance().unregisterListener(new String[]{"config_domain", "set_domain"}, domainConfigListener);
        }
        LoopDialogManager.getInstance().setDialogListener(null);
        unregisterReceiver(orderOtherDialogReceiver);
        unregisterReceiver(autoConfirmKickOffReceiver);
        unregisterReceiver(volumeChangeReceiver);
        DialogManager.releaseRes();
        EventBus.getDefault().unregister(this);
        InitManager.getInstance().onHomeActivityDestroy(this);
        Choreographer.getInstance().removeFrameCallback(statusBarFrameCallback);
    }

    /**
     * Reads "start_up_time" in ms and counts an overtime when more than 2500 ms have passed.
     * Example: start 10,000, pause at 13,000 gives 3000 > 2500, so it is recorded. The key is
     * reset to 0 either way, so later pauses are skipped until a new start time is written.
     */
    private void recordStartupTimeout() {
        long startTime = SettingsManager.getInstance().getLong("start_up_time");
        if (startTime > 0) {
            if (System.currentTimeMillis() - startTime > 2500) {
                AnswersUtil.recordCount("start_up_overtime_android");
                EBLookSt.logDevice("启动超时", LogLevel.Warn,
                        "start_up", null);
            }
        }
        SettingsManager.getInstance().putLong("start_up_time", 0);
    }

    /**
     * Chooses the route by action: a browser scheme, a login refresh that rebuilds the tabs, or
     * otherwise plain page routing from the intent's data and extras.
     */
    private void handleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("action_scheme_from_browser".equals(action)) {
            handleBrowserScheme(intent);
        } else if ("action_scheme_refresh_login".equals(action)) {
            //重置为订单页面
            resetToOrderTab();
        } else {
            handleIntentRoute(intent);
        }
    }

    private void handleBrowserScheme(Intent intent) {
        String scheme = intent.getStringExtra("key_scheme_from_browser");
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_BROWSER, scheme, HomeActivity.class.getSimpleName());
        String flutterFuncPrefix = "shopkeeper://me.ebai.cn:8888/app";
        // Schemes with the in-app prefix are put back on the intent as data and routed to a tab
        // here; every other scheme goes to ERouter.
        if (scheme.startsWith(flutterFuncPrefix)) {
            intent.setData(Uri.parse(scheme));
            handleIntentRoute(intent);
        } else {
            //处理其他 scheme
            ERouter.route(this, scheme);
        }
    }

    /**
     * Precedence: the data URI string, else the "key_msg_type" extra, opens a page inside the
     * order tab. Only when both are empty is "key_page_no" read. Afterwards a "tab" query
     * parameter overrides the page chosen.
     */
    private void handleIntentRoute(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        String schemePage = null;
        String jumpTab = null;
        if (data != null) {
            schemePage = data.toString();
            jumpTab = data.getQueryParameter("tab");
        }

        if (TextUtils.isEmpty(schemePage)) {
            schemePage = intent.getStringExtra("key_msg_type");
        }
        if (!TextUtils.isEmpty(schemePage)) {
            pagerView.setCurPage(0);
            // The whole scheme string is passed on, so the order fragment chooses its inner page
            // from it.
            orderFragment.setCurPage(schemePage);
            String refundOrCancelTab = intent.getStringExtra("key_refund_or_cancel");
            if (!TextUtils.isEmpty(refundOrCancelTab)) {
                orderFragment.setRefundOrCancelTab(Integer.valueOf(refundOrCancelTab));
            }
        } else {
            // Default -1 means no page was asked for; only 0 to 4 switch pages.
            int pageNo = intent.getIntExtra("key_page_no", -1);
            if (pageNo >= 0 && pageNo <= 4) {
                // Page 2 with a plan enabled opens the plan page instead of switching tabs.
                // MSG_FIRST_OPERATE_REFRESH clears homeOverview, and after that page 2 switches
                // tabs normally.
                if (homeOverview != null && homeOverview.hadPlanAndTrade && pageNo == 2) {
                    //日常经营运营计划开关为打开状态时，推送直接跳转H5页面
                    ERouter.route(mContext, homeOverview.planUrl);
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_first_operate_in,
                            R.anim.anim_first_operate_fake);
                    return;
                }
                pagerView.setCurPage(pageNo);
                int manageOrderIndex = 0;
                if (!LoginManager.getInstance().isSupplier() && pageNo == 1) {
                    manageOrderIndex = intent.getIntExtra("key_page_no_manage_order", 0);
                }
                if (pageNo == 0) {
                    // On the order page, a "Router" extra of -1 selects both a tab and an order
                    // type; any other value selects only the tab.
                    int orderTabIndex = intent.getIntExtra("new_order_tab", 0);
                    int orderTypeIndex = intent.getIntExtra("key_page_no_manage_order", 0);
                    int where = intent.getIntExtra("Router", 0);
                    if (where == -1) {
                        orderFragment.showRouterTab(orderTabIndex, orderTypeIndex);
                    } else {
                        orderFragment.showTab(orderTabIndex);
                    }
                }
            }
        }

        // A non-numeric "tab" value is caught and leaves curPage at 0. Example: "?tab=3" shows
        // page 3, and "?tab=x" shows the order tab.
        int curPage = 0;
        if (!TextUtils.isEmpty(jumpTab)) {
            try {
                curPage = Integer.valueOf(jumpTab);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pagerView.setCurPage(curPage);
        }
    }

    /**
     * createFragments must run before initTabsAndPager, which puts the new fragments in the
     * adapter. Downgrades and resetToOrderTab call this again, which replaces every fragment, the
     * tab models and the adapter.
     */
    private void initFragments() {
        createFragments();
        initTabsAndPager();
        initShopInfoListeners();
    }

    private void initShopInfoListeners() {
        // Both singletons are re-fetched on every rebuild; only shopInfoManager gets a listener.
        shopInfoManager = ShopInfoDetailManager.getInstance();
        supplierInfoManager = SupplierInfoObservableManager.getInstance();
        shopInfoManager.addListener(shopInfoListener);
    }

    /**
     * 初始化首页各 tab 对应的 fragment
     */
    private void createFragments() {
        // A new order fragment on every call, so a rebuild always starts the order tab from a
        // fresh instance.
        orderFragment = new RNOrderFragment();
        // The IM page is built from the main React Native bundle's "im-index" page; isSupplier is
        // passed as "1" or "0", and lazy loading is decided by remote config for that page name.
        imFragment = (BaseFragment)
                FragmentContainerParams.newBuilder().withBundleName("eleme-retail-react-native-biz-bundle_main")
                        .withPageName("im-index")
                        .withInitialArg("isSupplier", LoginManager.getInstance().isSupplier() ? "1" : "0")
                        .withFragmentExtra("lazyLoad",
                                OrangeConfigManager.getInstance().isLazyLoad(ApmReportUtil.getApmPageNameFromRN("im-index")))
                        .build().toFragment();
        growthFragment = ReactNativeMainBundleContainerUtil.createFragmentInstance("GrowthCenter", true);
        //运营中心weex化上线后自愈开关
        if (useWeexShopOperate) {
            // Logs which engine loads the shop-operation page, tagging the Weex case here and the
            // React Native case in the else branch.
            Trackers.timingBuilder("mine_load_page_type", 1).tag("pageType", "Weex").tag("pageName", "shopOperate").log();
            shopOperateFragment = WeexTabFragment.newInstance(WeexScreenName.getWeexUrlByScreenName(WeexScreenName.ShopOperate),
                    WeexScreenName.getWeexUrlByScreenName(WeexScreenName.ShopOperate),
                    WeexScreenName.ShopOperate, "a2f0g.bx1226244");
            ((WeexTabFragment) shopOperateFragment).setOnDowngradeListener(new WeexContainerFragment.OnDowngradeListener() {
                @Override
                public void onDowngrade() {
                    useWeexShopOperate = false;
                    initFragments();
                    if (LoginManager.getInstance().isSupplier() && HomeActivity.this.currentTabIndex == 2) {
                        pagerView.setCurPage(2);
                        shopOperateFragment.onSelect();
                    } else if (!LoginManager.getInstance().isSupplier() && HomeActivity.this.currentTabIndex == 3) {
                        pagerView.setCurPage(3);
                        shopOperateFragment.onSelect();
                    }
                }
            });
        } else {
            Trackers.timingBuilder("mine_load_page_type", 1).tag("pageType", "ReactNative").tag("pageName", "shopOperate").log();
            // The React Native variant always loads lazily, and RNFragment is set explicitly as
            // its container class.
            shopOperateFragment = (BaseFragment) FragmentContainerParams.newBuilder()
                    .withBundleName("eleme-retail-react-native-biz-bundle_shopoperate")
                    .withPageName("ShopOperation")
                    .withInitialArgs(Bundle.EMPTY)
                    .withFragmentExtra("lazyLoad", true)
                    .withTargetContainerClass(RNFragment.class)
                    .build().toFragment();

        }
        // Picks the mine page engine from useRNMain; each branch logs the engine it picked under
        // "mine_load_page_type".
        if (useRNMain) {
            Trackers.timingBuilder("mine_load_page_type", 1).tag("pageType", "ReactNative").tag("pageName", "mine").log();
            mineFragment = ReactNativeMainBundleContainerUtil.createFragmentInstance(
                    "PersonalCenter", true);
        } else {
            Trackers.timingBuilder("mine_load_page_type", 1).tag("pageType", "Weex").tag("pageName", "mine").log();
            mineFragment = WeexTabFragment.newInstance(WeexScreenName.getWeexUrlByScreenName(WeexScreenName.Mine),
                    WeexScreenName.getWeexUrlByScreenName(WeexScreenName.Mine),
                    WeexScreenName.Mine, "a2f0g.b59821361");
            ((WeexTabFragment) mineFragment).setOnDowngradeListener(new WeexContainerFragment.OnDowngradeListener() {
                @Override
                public void onDowngrade() {
                    // Same recovery as the shop tab: switch to React Native, rebuild, and
                    // re-select the mine page at index 3 for suppliers or 4 otherwise when it was
                    // showing.
                    Trackers.timingBuilder("mine_downgrade", 1).log();
                    useRNMain = true;
                    initFragments();
                    if (LoginManager.getInstance().isSupplier() && HomeActivity.this.currentTabIndex == 3) {
                        pagerView.setCurPage(3);
                        mineFragment.onSelect();
                    } else if (!LoginManager.getInstance().isSupplier() && HomeActivity.this.currentTabIndex == 4) {
                        pagerView.setCurPage(4);
                        mineFragment.onSelect();
                    }
                }
            });
        }
    }

    /**
     * Maps a tag from a page to one tab model; an empty or unknown tag does nothing. Only keys
     * present in the map overwrite title or icon URLs. The whole bar is then redrawn from
     * tabItems.
     */
    public void updateTabBarItem(Map<String, Object> paramsMap) {
        String tag = (String) paramsMap.get("tag");
        if (tag == null || tag.isEmpty()) {
            return;
        }
        TitleItemMo item = null;
        if (tag.equals("orderHomeTag")) {
            item = orderTab;
        } else if (tag.equals("orderMessageTag")) {
            item = messageTab;
        } else if (tag.equals("shopOperationTag")) {
            item = shopOperationTab;
        } else if (tag.equals("shopCenterTag")) {
            item = mineTab;
        } else if (tag.equals("growthCenterTag")) {
            item = growthTab;
        }

        if (item == null) {
            return;
        }

        if (paramsMap.containsKey("title")) {
            item.title = (String) paramsMap.get("title");
        }

        if (paramsMap.containsKey("normalImageUrl")) {
            item.normalUrl = (String) paramsMap.get("normalImageUrl");
        }

        if (paramsMap.containsKey("highlightedImageUrl")) {
            item.selectedUrl = (String) paramsMap.get("highlightedImageUrl");
        }

        pagerView.setTitle(tabItems);
    }

    private void initTabsAndPager() {
        // All three views come from the activity_home root, and the remind bar is nested inside
        // the pager view.
        homeContainer = (FrameLayout) mHomeView.findViewById(R.id.home_container);
        pagerView = (PagerView) mHomeView.findViewById(R.id.home_pager_view);
        remindBarView = (RemindBarView) pagerView.findViewById(R.id.rb_bar);

        orderTab = new TitleItemMo();
        orderTab.iconResid = R.drawable.icon_new_order;
        orderTab.key = "order";
        orderTab.title = "订单";

        messageTab = new TitleItemMo();
        messageTab.iconResid = R.drawable.icon_manage_order;
        messageTab.key = "message";
        messageTab.title = "消息";
        // A zero count leaves the badge unset; later changes go through updateTabCount.
        if (imUnreadCount > 0) {
            messageTab.count = String.valueOf(imUnreadCount);
        }

        growthTab = new TitleItemMo();
        growthTab.iconResid = R.drawable.icon_grow_center;
        growthTab.key = "task";
        growthTab.title = "任务";
        // The task tab is hidden for suppliers even though it is never put in the supplier array,
        // so callers that take growthTab still get a valid object.
        if (LoginManager.getInstance().isSupplier()) {
            growthTab.isHide = true;
        } else {
            growthTab.isHide = false;
        }

        shopOperationTab = new TitleItemMo();
        shopOperationTab.iconResid = R.drawable.icon_store_operate;
        shopOperationTab.key = "operation";
        // The title depends on the gray flag as it stands when tabs are built; fetchApp6Gray saves
        // a new value, which shows on the next rebuild.
        if (OrangeConfigManager.getInstance().isApp6Grey()) {
            shopOperationTab.title = "经营";
            shopOperationTab.title = "经营";
        } else {
            shopOperationTab.title = "店铺经营";
        }


        mineTab = new TitleItemMo();
        mineTab.iconResid = R.drawable.icon_manage;
        mineTab.key = "mine";
        mineTab.title = "我的";

        // 供应商和正常账号使用不同的tab组件
        // 正常账号是五个
        // 供应商是四个
        if (LoginManager.getInstance().isSupplier()) {
            // Supplier layout: order, message, shop operation, mine. These indexes are what the
            // page listener and downgrade callbacks check for suppliers.
            tabItems = new TitleItemMo[4];
            tabItems[0] = orderTab;
            tabItems[1] = messageTab;
            tabItems[2] = shopOperationTab;
            tabItems[3] = mineTab;
            fragments = new BaseFragment[4];
            fragments[0] = orderFragment;
            fragments[1] = imFragment;
            fragments[2] = shopOperateFragment;
            fragments[3] = mineFragment;
        } else {
            // Standard layout: order, message, task, shop operation, mine.
            tabItems = new TitleItemMo[5];
            tabItems[0] = orderTab;
            tabItems[1] = messageTab;
            tabItems[2] = growthTab;
            tabItems[3] = shopOperationTab;
            tabItems[4] = mineTab;
            fragments = new BaseFragment[5];
            fragments[0] = orderFragment;
            fragments[1] = imFragment;
            fragments[2] = growthFragment;
            fragments[3] = shopOperateFragment;
            fragments[4] = mineFragment;
        }

        pagerView.setTitle(tabItems);

        // Set only on the first build. A rebuild keeps the earlier model, whose key still names
        // the tab that styleStatusBar checks.
        if (currentTab == null) {
            currentTab = tabItems[0];
        }

        // A new adapter on each build replaces the old pages in the pager.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), this);
        adapter.setPages(fragments);
        pagerView.setViewPagerAdapter(adapter);
        // Five pages is the largest layout, so this limit keeps every tab's fragment alive and not
        // re-created while switching.
        pagerView.setOffscreenPageLimit(5);
    }

    /** The tab fragment on show, or null before the pages are built. */
    public Fragment getCurrentDisplayFragment() {
        return fragments != null && currentTabIndex >= 0 && currentTabIndex < fragments.length
                ? fragments[currentTabIndex] : null;
    }

    /**
     * The loop dialog listener is cleared in onDestroy; the page listener lives as long as
     * pagerView.
     */
    private void bindPagerListeners() {
        pagerView.setOnPageSelectListener(pageSelectListener);
        LoopDialogManager.getInstance().setDialogListener(loopDialogListener);
    }

    /**
     * True when the application's flags carry FLAG_DEBUGGABLE; false when the info object is null.
     */
    public boolean isDebug(Context context) {
        return (context.getApplicationInfo() != null) &&
                ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Undoes the listeners added in initHomeResources and initShopInfoListeners, and unregisters
     * the VolumeManager receiver.
     */
    private void releaseListeners() {
        VolumeManager.unregisterVolumeChangeReceiver();

        if (shopInfoManager != null) {
            shopInfoManager.removeListener(shopInfoListener);
        }

        OrderLooperManager.getInstance().removeListener(noticeListener);
    }

    private void setupVolume() {
        try {
            // Hardware volume keys on this screen control the media stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            SoundPoolManager.neededToMakeVolumeMax();
            syncVolumes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the notification stream is below a third of its maximum, it is raised. In "media" mode it
     * follows the media percentage; in "self" mode it is set to half. Example with max 15 and
     * current 2: media at 10/15 gives round(15 × 0.667) = 10, so 2 becomes 10, and "self" gives
     * round(7.5) = 8. A level of 6/15 is above the threshold and stays unchanged.
     */
    public void syncVolumes() {
        try {
            AudioManager audioManager = (AudioManager) AppUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            VolumeInfo alarm = AppNotification.get().getCollector().getVolumeOfType(getApplicationContext(), AudioManager.STREAM_NOTIFICATION);
            VolumeInfo music = AppNotification.get().getCollector().getVolumeOfType(getApplicationContext(), AudioManager.STREAM_MUSIC);

            float alarmPercent = 1.f * alarm.current / alarm.max; //notification volume percent
            float threshold = 1.f / 3; //设置1/3的阈值，音量不足以上的强制同步
            if (alarmPercent < threshold) {
                String syncTypeConfig = OrangeConfigManager.getInstance().getVolumeSyncType();
                if ("media".equals(syncTypeConfig)) {
                    float musicPercent = 1.f * music.current / music.max; //music volume percent
                    int calAlarmVolume = Math.round(alarm.max * musicPercent);
                    if (alarm.current < calAlarmVolume) {
                        // Only raises the level, never lowers it, and the flag stops the change
                        // from making a sound or vibrating.
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, calAlarmVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    }
                } else if ("self".equals(syncTypeConfig)) {
                    float sync = 1.f / 2; //同步值
                    int calAlarmVolume = Math.round(alarm.max * sync);
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, calAlarmVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送 alias 为空时重新设置
     */
    private void ensurePushAlias() {
        // Only re-sets the alias when the current alias collection is empty; it is called each
        // time the order tab is selected.
        if (CollectionsUtils.isEmpty(PushManager.getInstance().getPushDeviceAlias())) {
            PushManager.getInstance().setAlias();
        }
    }

    // -------------------------------------------- abstract start -----------------------------------------------
    @Override
    public void showMessage(String message) {
        // HomePresenter.UI callback: shows the presenter's message as a toast-style alert.
        AlertMessage.show(message);
    }

    @Override
    public void showPhoneCallDialog(String phone) {
        // HomePresenter.UI callback for starting a call to the given number.
        PhoneDialogManager.showNormalOrFenJiDialog(this, phone);
    }
    // -------------------------------------------- abstract end -----------------------------------------------

    // -------------------------------------------- Listeners start -----------------------------------------------
    private ShopInfoDetailManager.ShopInfoDetailUpdateListener shopInfoListener = new
            ShopInfoDetailManager.ShopInfoDetailUpdateListener() {
                @Override
                public void onShopInfoDetailUpdate() {
                }

                @Override
                public void onShopInfoFail(int error) {
                    // Error -409 forces a new login; any other failure code is ignored.
                    if (error == -409) {
                        LoginManager.getInstance().reLogin("onShopInfoFail");
                    }
                }
            };


    /**
     * State is updated first because styleStatusBar reads currentTabIndex and currentTab. Each
     * position then calls onSelect on the fragment that the account's layout puts there, so the
     * same index means a different page for suppliers. Every selection ends by rebuilding the
     * yellow bar list.
     */
    private PagerView.OnPageSelectListener pageSelectListener = new PagerView.OnPageSelectListener() {
        @Override
        public void onPageSelected(Fragment fragment, int position, TitleItemMo item) {
            currentTabIndex = position;
            currentTab = item;

            HomeActivity.this.styleStatusBar(fragment);

            if (LoginManager.getInstance().isSupplier()) {
                if (position == 0) {
                    orderFragment.onSelect();
                    setStatusBar(getResources().getColor(2131100605));
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "OrderHandle", "a2f0g.b22576538");
                    ensurePushAlias();
                } else if (position == 1) {
                    imFragment.onSelect();
                    setStatusBar(getResources().getColor(2131100605));
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "IMMessage", "a2f0g.b22576538");
                } else if (position == 2) {
                    shopOperateFragment.onSelect();
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "ShopManagement", "a2f0g.b22576538");
                    setStatusBar(getResources().getColor(R.color.COLOR_F0F2F5));
                } else if (position == 3) {
                    mineFragment.onSelect();
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "Mine", "a2f0g.b22576538");
                    setStatusBar(getResources().getColor(R.color.COLOR_FAFBFF));
                }
            } else {
                if (position == 0) {
                    orderFragment.onSelect();
                    setStatusBar(getResources().getColor(2131100605));
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "OrderHandle", "a2f0g.b22576538");
                    ensurePushAlias();
                    // Only non-supplier selections of the order tab report this IM exposure.
                    EbaiIMMonitor.get().onOrderMessageExpo("visitFromOther");
                } else if (position == 1) {
                    imFragment.onSelect();
                    setStatusBar(getResources().getColor(2131100605));
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "IMMessage", "a2f0g.b22576538");
                } else if (position == 2) {
                    // Index 2 is the task page only in the five-tab layout; in the supplier branch
                    // index 2 is shop operation.
                    growthFragment.onSelect();
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "GrowthCenter", "a2f0g.b22576538");
                    //任务中心点击刷新任务角标
                    TaskRedPointManager.getInstance().setTaskMenuInfoClick(pagerView, growthTab);
                } else if (position == 3) {
                    shopOperateFragment.onSelect();
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "ShopManagement", "a2f0g.b22576538");
                    setStatusBar(getResources().getColor(R.color.COLOR_F0F2F5));
                } else if (position == 4) {
                    mineFragment.onSelect();
                    UTUtil.sendControlEventInPage("Page_HomeContainer", "Mine", "a2f0g.b22576538");
                    setStatusBar(getResources().getColor(R.color.COLOR_FAFBFF));
                }
            }
            OrderHelpTabUtils.initYellowList();
        }
    };

    /**
     * Sets the order badge to 0 when every polled count parses to zero, otherwise to -1. The
     * counts are parsed from strings, and a parse failure is caught, leaving the badge as it was.
     */
    private OrderLooperManager.NoticeListener noticeListener = new OrderLooperManager.NoticeListener() {
        @Override
        public void onNotice(QueryWaitOrderPointMo newMo, QueryWaitOrderPointMo oldMo) {
            try {

                if (Integer.valueOf(newMo.getOrderCount()) == 0
                        && Integer.valueOf(newMo.getRemindCount()) == 0
                        && Integer.valueOf(newMo.getExceptionOrderCount()) == 0
                        && Integer.valueOf(newMo.getCancelCount()) == 0
                        && Integer.valueOf(newMo.getCancelCount()) == 0) {
                    updateTabCount(0, 0);
                } else {
                    updateTabCount(0, -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A missing extra reads as 0 and is ignored; any other type opens the ORDER_OTHER dialog with
     * that type.
     */
    private BroadcastReceiver orderOtherDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("com.valravel.ebai.orderOtherDialog", 0);
            if (type != 0) {
                DialogManager.getInstance(HomeActivity.this).addDialog(EnumDialog.ORDER_OTHER, type);
            }
        }
    };

    /**
     * Any broadcast on the kick-off action queues the AUTO_CONFIRM_KICK_OFF dialog with no extras
     * read.
     */
    private BroadcastReceiver autoConfirmKickOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogManager.getInstance(HomeActivity.this).addDialog(EnumDialog.AUTO_CONFIRM_KICK_OFF);
        }
    };

    /**
     * Media-stream changes refresh the yellow and help lists, but only after remindBarView exists.
     * Every volume broadcast is counted, with -1 recorded for a missing type or value.
     */
    private final BroadcastReceiver volumeChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);

                int volume = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, -1);
                if (streamType == AudioManager.STREAM_MUSIC && remindBarView != null) {
                    OrderHelpTabUtils.updateYellowAndHelpList();
                }
                Trackers.countBuilder("volume_change_received").tag("type", String.valueOf(streamType)).extra("volume", String.valueOf(volume)).log();
            }
        }
    };

    /**
     * Time of the last back key press, in ms; 0 means no press yet. onKeyDown uses it for
     * double-press exit.
     */
    private long lastBackPressTime = 0;
    /**
     * Drops loop messages when this activity is not on top or the list is null or empty; otherwise
     * it queues a TOUCHABLE dialog with the whole LoopMo.
     */
    private LoopDialogManager.DialogListener loopDialogListener = new LoopDialogManager.DialogListener() {
        @Override
        public void onMessageCallback(LoopMo loopMo) {
            try {
                if (!Util.isTopActivity(HomeActivity.this)) {
                    return;
                }

                if (loopMo.getList() == null || loopMo.getList().size() <= 0) {
                    return;
                }
                DialogManager.getInstance(HomeActivity.this).addDialog(EnumDialog.TOUCHABLE, loopMo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The MAIN thread mode lets every case touch views directly. event.what is cast per case, so
     * each message must carry the type its case expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }

        switch (event.msg) {
            case GlobalEvent.MSG_MANAGE_ORDER_REFRESH_DATA:
                pagerView.setCurPage(1);
                break;
            case GlobalEvent.MSG_BIND_HBIRD_ACCOUNT_RESULT:
            case GlobalEvent.MSG_INVEST_HBIRD_ACCOUNT_RESULT:
                BirdRunErrandManager.getInstance().callHBirdRunErrand(mContext);
                break;
            case GlobalEvent.MSG_INSTALL_APP_VERSION:
                DialogManager.getInstance(this).addDialog(EnumDialog.INSTALL, event.what);
                break;
            case GlobalEvent.MSG_SWITCH_HOME_PAGE:
                // Values outside 0 to 4 are ignored.
                int pageNo = (int) event.what;
                if (pageNo >= 0 && pageNo <= 4) {
                    pagerView.setCurPage(pageNo);
                }
                break;
            case GlobalEvent.MSG_SCAN_CODE_CHECKOUT_ORDER:
                int pickOrderMode = (int) event.what;
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("showCustom", 1);
                intent.putExtra("mode", 1);
                intent.putExtra("pickOrderMode", pickOrderMode);
                intent.putExtra("tips", "请对准顾客订单中的二维码");
                // The scanner is started with request code 129; onActivityResult handles only
                // SUPTOSHOPCODE itself and passes the rest to super.
                startActivityForResult(intent, 129);
                break;
            case GlobalEvent.MSG_UPDATE_APP_VERSION_HOME:
                DialogManager.getInstance(this).addDialog(EnumDialog.UPDATE, event.what);
                break;
            case GlobalEvent.MSG_CALL_UP_DIALOG:
                // The three call-up cases are dropped unless this activity is on top.
                if (!Util.isTopActivity(this)) {
                    Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                    return;
                }
                // The phone number travels as the event's payload.
                presenter.geventPhoneCall((String) event.what);
                break;

            case GlobalEvent.MSG_CALL_UP_DIALOG_CARD:
                if (!Util.isTopActivity(this)) {
                    Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                    return;
                }
                OrderInfo.OrderBasic orderBasicMo = (OrderInfo.OrderBasic) event.what;
                PhoneDialogManager.showCallPhoneAndSendMessagePop(pagerView, mContext, orderBasicMo, 2);
                break;

            case GlobalEvent.MSG_CALL_UP_DIALOG_ORDERID:
                if (!Util.isTopActivity(this)) {
                    Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                    return;
                }
                OrderInfo.OrderBasic orderBasicMo1 = (OrderInfo.OrderBasic) event.what;
                PhoneDialogManager.showCallPhoneAndSendMessagePop(pagerView, mContext, orderBasicMo1, 1);
                break;
            case GlobalEvent.MSG_UPDATE_YELLOW_BAR:
                List list = (List) event.what;
                remindBarView.updateYellowView(list);
                break;
            case GlobalEvent.MSG_FIRST_OPERATE_REFRESH:
                // Clearing homeOverview means later page-2 intents switch tabs instead of opening
                // the plan URL.
                pagerView.disableFirstOperate();
                homeOverview = null;
                break;
            case GlobalEvent.MSG_IM_REFRESH_UNREAD_COUNT:
                // Stores the new count before updating, so the next rebuild of the tabs shows the
                // same badge.
                int result = (int) event.what;
                imUnreadCount = result;
                updateIMUnreadCount();
                break;
            case GlobalEvent.MSG_RN_SET_STATUS_BAR:
                setStatusBar(Color.parseColor((String) event.what));
                break;
            case GlobalEvent.MSG_RN_IGNORE_YELLOW_BAR:
                if (remindBarView != null && OrderHelpTabUtils.isHelpTabIsShow()) {
                    // Forwarded only while the order help tab is shown; the map's "type" entry
                    // picks what to ignore.
                    Map<String, Integer> paramMap = (Map<String, Integer>) event.what;
                    remindBarView.onOrderHelpTabIgnore(paramMap.get("type"));
                }
                break;
            case GlobalEvent.MSG_RN_CLEAR_YELLOW_BAR:
                if (remindBarView != null) {
                    remindBarView.handleIgnoreMissedCall();
                }
                break;
            case GlobalEvent.MSG_BOTTOM_BAR_REMIND:
                // Expects a map with "barIndex" and "num"; barIndex must fit the current tab
                // array.
                updateTabCount(((Map<String, Integer>) event.what).get("barIndex"),
                        ((Map<String, Integer>) event.what).get("num"));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRemindBar(UpdateRemindBarEvent event) {
        // Events that arrive before the remind bar is found are dropped.
        if (remindBarView != null) {
            remindBarView.updateRemindEvent(event.mType, event.mDesc);
        }
    }

    private void updateTabCount(int tabIndex, int count) {
        // Badge text is the number as a string, so -1 is stored as "-1"; only the given tab is
        // refreshed.
        tabItems[tabIndex].count = String.valueOf(count);
        pagerView.refreshTabBar(tabItems, tabIndex);
    }

    private void registerOrderOtherDialogReceiver() {
        // Plain app-wide registrations with one action each; the matching receivers only read the
        // extras shown above.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valravel.ebai.orderOtherDialog");
        registerReceiver(orderOtherDialogReceiver, intentFilter);
    }

    private void registerAutoConfirmReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valravel.ebai.autoConfirmKickOff");
        registerReceiver(autoConfirmKickOffReceiver, intentFilter);
    }

    private void registerVolumeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGED_ACTION);
        registerReceiver(volumeChangeReceiver, intentFilter);
    }
    // -------------------------------------------- Listeners end ------------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First back press, or one 3000 ms or more after the last, shows a hint; a second within
        // 3000 ms finishes the activity. Example: presses at 10,000 and 11,500 ms differ by 1500,
        // so the second exits. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (lastBackPressTime == 0 || (currentTime - lastBackPressTime) >= 3000) {
                AlertMessage.show(R.string.double_key_back_hint);
            } else {
                finish();
            }
            lastBackPressTime = currentTime;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the tabs as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == SUPTOSHOPCODE) {
            resetToOrderTab();
        }
    }

    /**
     * 重新创建各 tab 并切回订单页面
     */
    private void resetToOrderTab() {
        // Rebuilds every fragment and tab model, then selects page 0 and calls onSelect on the new
        // order fragment.
        initFragments();
        pagerView.setCurPage(0);
        orderFragment.onSelect();
    }

    /**
     * 设置domain，orange下发
     */
    public void settingConfigDomain() {
        // The listener ignores the namespace and map it receives and reads "set_domain" from
        // "config_domain" again; an empty value leaves the saved "config_domain_set" unchanged.
        // The assignment in the argument stores the listener so onDestroy can remove it.
        OrangeConfig.getInstance().registerListener(new String[]{"config_domain", "set_domain"},
                domainConfigListener = new OConfigListener() {
                    @Override
                    public void onConfigUpdate(String namespace, Map<String, String> configs) {
                        String set_domain = OrangeConfig.getInstance().getConfig("config_domain", "set_domain", "");
                        if (!TextUtils.isEmpty(set_domain)) {
                            new SharedPrefManager(AppUtils.getApplicationContext()).putString("config_domain_set", set_domain);
                        }
                    }
                }, true);
    }

    /**
     * Strips a data-URI header up to the first comma, decodes the Base64, and scales the bitmap to
     * 20 dp square. Example: "data:image/png;base64,AAAA" becomes "AAAA". A comma at index 0 is
     * not stripped.
     */
    private void showBase64Image(ImageView imageView, String image) {
        String imageBase64 = image;
        //base64图片展示
        int position = imageBase64.indexOf(",");
        if (position > 0) {
            imageBase64 = imageBase64.substring(position + 1);
        }
        byte[] imgBase = Base64.decode(imageBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgBase, 0, imgBase.length);
        bitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtils.dip2px(20), DisplayUtils.dip2px(20), false);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Does not call super, so back never closes the activity here. It forwards to the React Native
     * host of the order bundle on tab 0, or of "main" otherwise, and does nothing if that host is
     * absent.
     */
    @Override
    public void onBackPressed() {
        String bundleKey = currentTabIndex == 0 ?
                "eleme-retail-react-native-js-bundle_order" : "main";
        ReactNativeHost reactNativeHost = (ReactNativeHost) ReactNativeHostManager.getInstance()
                .getRNHosts().get(bundleKey);
        if (null != reactNativeHost) {
            reactNativeHost.getReactInstanceManager().onBackPressed();
        }
    }

    /**
     * Callbacks keyed by request code. They are not removed after a response, so a later request
     * with the same code replaces the earlier callback.
     */
    SparseArray<PermissionCallback> mPermissionCallbacks = new SparseArray<>();

    @Override
    public void requestPermissionIfNotGranted(int requestCode, String permission, PermissionCallback callback) {
        // Already granted answers at once, with no system request or explanation dialog.
        if (isGranted(permission)) {
            callback.onResponse(requestCode, true);
            return;
        }
        mPermissionCallbacks.put(requestCode, callback);
        requestPermissions(requestCode, new String[]{permission});
        permissionDialog(permission);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Looks up the stored callback for the code; codes this class never stored are passed only
        // to super.
        super.onPermissionGranted(requestCode);
        PermissionCallback callback = mPermissionCallbacks.get(requestCode);
        if (null != callback) {
            callback.onResponse(requestCode, true);
        }
    }

    @Override
    public void onPermissionReject(int requestCode) {
        super.onPermissionReject(requestCode);
        PermissionCallback callback = mPermissionCallbacks.get(requestCode);
        if (null != callback) {
            callback.onResponse(requestCode, false);
        }
    }

    /**
     * Each flag in the result is saved only when non-null, under a key suffixed with the current
     * shop or supplier id, so values are per account. The appeal flag uses the ele-id getter
     * instead. Tab-config gray is logged as 0 when absent.
     */
    private void fetchOrderOptGray() {
        MtopService.getOrderOptGray(new MtopDataCallback<OrderOptGrey>() {
            @Override
            public void onRequestComplete(String apiName, String requestId, OrderOptGrey result) {
                try {
                    if (result != null) {
                        Integer unbindGray = result.getDeviceUnbindAppGray();
                        if (unbindGray != null) {
                            SettingsManager.getInstance().putInt("deviceUnbindAppGray" + LoginManager.getInstance().getCurrentShopIdOrSupplierId(), unbindGray);
                        }
                        if (result.getAppTabConfigGray() != null) {
                            SettingsManager.getInstance().putInt("order_tab_config_gray"
                                    + LoginManager.getInstance().getCurrentShopIdOrSupplierId(), result.getAppTabConfigGray());
                            // 上报
                            Trackers.timingBuilder("appTabConfig_gray", result.getAppTabConfigGray()).module("Order").log();
                        } else {
                            // 上报
                            Trackers.timingBuilder("appTabConfig_gray", 0).module("Order").log();
                        }

                        if (null != result.getSyncSelfLocationGray()) {
                            // Unboxed and compared with 1, so only the value 1 enables delivery
                            // tracing; any other present value saves false.
                            SettingsManager.getInstance().putBoolean(DeliveryTraceManager.deliveryTraceGrayKey(), result.getSyncSelfLocationGray() == 1);
                        }

                        if (result.getAppPrintGray() != null) {
                            SettingsManager.getInstance().putInt("app_print_gray" + LoginManager.getInstance().getCurrentShopIdOrSupplierId(), result.getAppPrintGray());
                        }
                        if (result.getAppealCompensationOptGray() != null) {
                            SettingsManager.getInstance().putInt("appealCompensationOptGray" + LoginManager.getInstance().getCurrentEleIdOrSupplierId(), result.getAppealCompensationOptGray());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCallError(int errCode, MtopResponse response, String errMsg, Object reserved) {
                super.onCallError(errCode, response, errMsg, reserved);
            }
        });
    }

    /**
     * Accounts with an empty or "0" supplier id use the older endpoint, the rest use the supplier
     * one. Both save the app6 gray flag as commonSwitch equal to "true", and a null result changes
     * nothing.
     */
    private void fetchApp6Gray() {
        String supplierId = LoginManager.getInstance().getSupplierId();
        if (TextUtils.isEmpty(supplierId) || "0".equals(supplierId)) {
            //未分配供应商的老账号，走老的灰度接口
            MtopService.getApp6Gray(new MtopDataCallback<App6GreyStrategy>() {
                @Override
                public void onRequestComplete(String apiName, String requestId, App6GreyStrategy result) {
                    if (result != null) {
                        Trackers.timingBuilder("App6_Grey", "true".equals(result.commonSwitch) ? 1 : 0).log();
                        OrangeConfigManager.getInstance().saveApp6Grey("true".equals(result.commonSwitch));
                    }
                }

                @Override
                public void onCallError(int errCode, MtopResponse response, String errMsg, Object reserved) {
                    super.onCallError(errCode, response, errMsg, reserved);
                }
            });
        } else {
            //已分配供应商账号，走新的灰度接口
            MtopService.getApp6GrayForSupplier(new MtopDataCallback<App6GreyStrategy>() {
                @Override
                public void onRequestComplete(String apiName, String requestId, App6GreyStrategy result) {
                    if (result != null) {
                        Trackers.timingBuilder("App6_Grey_Supplier", "true".equals(result.commonSwitch) ? 1 : 0).log();
                        OrangeConfigManager.getInstance().saveApp6Grey("true".equals(result.commonSwitch));
                    }
                }

                @Override
                public void onCallError(int errCode, MtopResponse response, String errMsg, Object reserved) {
                    super.onCallError(errCode, response, errMsg, reserved);
                }
            });
        }
    }

    /**
     * Keeps the overview for later intent routing. When a plan is open it navigates to the plan
     * URL at once and shows the pager bubble; otherwise it hides the bubble. A null result leaves
     * the earlier state.
     */
    public void getFirstOverview() {
        MtopService.getFirstOverviewNew("10",
                new MtopDataCallback<HomeFirstOverviewMoNew>() {
                    @Override
                    public void onRequestComplete(String apiName, String requestId, HomeFirstOverviewMoNew mo) {
                        if (mo != null) {
                            homeOverview = mo;
                            if (mo.hadPlanAndTrade) {
                                //日常经营运营计划开关为打开状态时，推送直接跳转H5页面
                                ERouter.route(mContext, mo.planUrl);
                                ((Activity) mContext).overridePendingTransition(R.anim.anim_first_operate_in,
                                        R.anim.anim_first_operate_fake);
                                //显示首页气泡
                                pagerView.enableFirstOperate(mContext, homeOverview.planUrl,
                                        homeOverview.planImgTagUrl);
                            } else {
                                pagerView.disableFirstOperate();
                            }
                        }
                    }
                });
    }

    /**
     * 获取事业部是否支持第三方配送
     */
    private void fetchDeliverySupportThird() {
        MtopService.getDeliverySupportThird(new MtopDataCallback<DeliverySupportThirdMo>() {
            @Override
            public void onRequestComplete(String apiName, String requestId, DeliverySupportThirdMo mo) {
                // A null response saves nothing. Otherwise the three fields are saved before any
                // dialog logic runs, so later readers see the latest values.
                if (mo == null) {
                    return;
                }
                SharedPrefManager prefManager = new SharedPrefManager(AppUtils.getApplicationContext());
                prefManager.putString("DELIVERY_INWHITELIST", mo.getInWhiteList());
                prefManager.putString("DELIVERY_INVALIDTYPE", mo.getInvalidType());
                prefManager.putString("DELIVERY_THIRDDELIVERYVALID", mo.getThirdDeliveryValid());
                // 门店未签约且分布式配送白名单内
                if ("false".equals(mo.getThirdDeliveryValid()) && "SHOP_NOT_SIGN".equals(mo.getInvalidType())) {
                    // 门店签约加盟商
                    if ("1".equals(ShopInfoNewManager.getInstance().getShopRole())) {
                        Map<String, Object> params = new HashMap<>();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("maskDismiss", false);
                        // 完成服务协议签约弹窗，触发条件：加盟店未签约，且分布式配送白名单内
                        ReactNativeMainBundleContainerUtil.startActivity(mContext, "DeliveryActivateTheProtocolComponent", true, params, bundle, 0);
                    }
                    // 门店签约子门店
                    else if ("2".equals(ShopInfoNewManager.getInstance().getShopRole())) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("title", "开通蜂鸟联盟配送服务");
                        params.put("content", "您当前还未开通蜂鸟联盟服务，请先联系连锁开通服务。");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("maskDismiss", false);
                        // 分店展示协议签约弹窗，且文案为 “您当前还未开通蜂鸟联盟服务，请先联系连锁开通服务。“触发条件：加盟店未签约，且分布式配送白名单内
                        ReactNativeMainBundleContainerUtil.startActivity(mContext, "DeliveryAgreementUnderSigningComponent", true, params, bundle, 0);
                    }
                    // 主门店
                    else if ("3".equals(ShopInfoNewManager.getInstance().getShopRole())) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("title", "开通蜂鸟联盟配送服务");
                        params.put("content", "您当前还未开通蜂鸟联盟服务，请先开通服务并为子门店授权服务。");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("maskDismiss", false);
                        // 展示协议签约弹窗，且文案为 “您当前还未开通蜂鸟联盟服务，请先开通服务并为子门店授权服务。” 触发条件：加盟店未签约，且分布式配送白名单内
                        ReactNativeMainBundleContainerUtil.startActivity(mContext, "DeliveryAgreementUnderSigningComponent", true, params, bundle, 0);
                    }
                }
                // Counted only when getInWhiteList is exactly "false".
                if (TextUtils.equals(mo.getInWhiteList(), "false")) {
                    //允许签约的门店统计接口调用是否正常
                    AnswersUtil.recordDeliverySupportThird();
                }
            }
        });
    }

    /**
     * 获取触达白名单
     */
    private void fetchTouchDomainList() {
        // Only a non-empty "data" string replaces the saved URL list; an empty or missing one
        // keeps the old value.
        MtopService.getTouchDomainList(new MtopDataCallbackV2<JSONObject>() {
            @Override
            public void onRequestComplete(String apiName, String requestId, JSONObject result) {
                if (result == null) {
                    return;
                }
                String data = result.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    SettingsManager.getInstance().putString("reach_white_url_list", data);
                }
            }
        });
    }

    /**
     * Added last in onCreate; like the other idle handlers, it runs once, when the main queue goes
     * idle after creation.
     */
    private void scheduleSafeModeStop() {
        Looper.myQueue().addIdleHandler(() -> {
            stopSafeMode();
            return false;
        });
    }

    private static boolean stopSafeMode() {
        SafeModeManager.getInstance().stop();
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForegroundEvent(AppLifecycleEvent.OnAppForeground event) {
        if (event != null) {//app 回到前台时查询红点数据
            //触发订单页面订单查询任务接口
            TaskRedPointManager.getInstance().queryTaskMenuInfo(pagerView, growthTab);
        }
    }

    /**
     * Forwards only when the current page is a Weex container; fragments must already be built,
     * since it is not checked for null.
     */
    public void uploadImageLoadFailed(String url, int width, int height, String message, boolean isLogin) {
        if (currentTabIndex >= 0 && currentTabIndex < fragments.length) {
            BaseFragment fragment = fragments[currentTabIndex];
            if (fragment instanceof WeexContainerFragment) {
                ((WeexContainerFragment) fragment).uploadImageLoadFailed(url, width, height, message, isLogin);
            }
        }
    }

    /**
     * This and the WebBehavior methods down to toBindPhonePage have empty bodies, and
     * getCustomTitle returns null, so these web requests have no effect on this activity.
     */
    @Override
    public void clearNaviBarRightItem(boolean isShown) {

    }

    @Override
    public void closePage() {

    }

    @Override
    public void customTitleBarItem(org.json.JSONObject jsonObject) {

    }

    @Override
    public void firstOperateDismiss(WVCallBackContext wvCallBackContext) {

    }

    @Override
    public String getCustomTitle() {
        return null;
    }

    @Override
    public void hideTitleBar() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void openShopNotice() {

    }

    @Override
    public void resetTitleBarColor(boolean forbidden, String color) {

    }

    @Override
    public void setCustomTitle(String title) {

    }

    @Override
    public void setNarBarConfig(NarBarConfig config) {

    }

    @Override
    public void setNavbarLeftItemConfig(String icon, String action) {

    }

    /**
     * The page listener and MSG_RN_SET_STATUS_BAR call this, but with an empty body the status bar
     * stays as statusBarFrameCallback sets it.
     */
    @Override
    public void setStatusBar(int color) {
    }

    @Override
    public void setStatusBarCancelLight(int color) {

    }

    @Override
    public void showTitleBar() {

    }

    @Override
    public void startQrScanner(WVCallBackContext wvCallBackContext) {

    }

    @Override
    public void takePhoto(org.json.JSONObject jsonObject, WVCallBackContext wvCallBackContext) {

    }

    @Override
    public void toBindPhonePage(org.json.JSONObject jsonObject, WVCallBackContext wvCallBackContext) {

    }
}
