/*
 * Hosts the four-tab home screen and the prompts shown over it. onCreate builds the fragments, the
 * PagerView titles and adapter, the shop and supplier info listeners, two broadcast receivers and
 * an EventBus subscription, then creates a HomePresenter; onDestroy undoes these registrations.
 * One-off checks run from the main Handler on a delay: 300 ms after creation for the keep-alive
 * prompt, the auto-confirm check and the notice listener, and 600 ms after each resume for the
 * volume check. Flags kept in SettingsManager stop prompts from repeating. Helper listener classes
 * in this package read and change package-private fields such as mPagerView, mTitles and the
 * fragments.
 */
package com.baidu.lbs.xinlingshou;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.CheatInfoManager;
import com.baidu.lbs.manager.ContractInfoManager;
import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.manager.SkinStyleManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CheckNewVersionApp;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.SupplierInfo;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.newretail.common_view.pop.NicePhoneDialog;
import com.baidu.lbs.newretail.common_view.remindbar.RemindBar;
import com.baidu.lbs.newretail.tab_first.FragmentFirstTab;
import com.baidu.lbs.newretail.tab_fourth.prompt_tone.ActivityPromptTone;
import com.baidu.lbs.newretail.tab_fourth.prompt_tone.ActivityPromptToneDetail;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.baidu.lbs.newretail.tab_fourth.tab_ui.FragmentFourthTabNew;
import com.baidu.lbs.newretail.tab_second.FragmentOrderRecord;
import com.baidu.lbs.newretail.tab_third.StoreOperateFragment;
import com.baidu.lbs.xinlingshou.services.alarm.VolumeManager;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.dialog.AppCheckDialog;
import com.baidu.lbs.widget.dialog.AppDownLoadDialog;
import com.baidu.lbs.widget.dialog.AppInstallDialog;
import com.baidu.lbs.widget.dialog.ComDialogUtil;
import com.baidu.lbs.xinlingshou.about.ContractActivity;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.pager.PagerView;
import com.baidu.lbs.xinlingshou.pager.PagerView$OnPageSelectListener;
import com.baidu.lbs.xinlingshou.pager.TitleItem;
import com.baidu.lbs.xinlingshou.pager.ViewFragmentPagerAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.MessageContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnDialogCancelListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCustomerBottomButtonClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity implements HomePresenter$UI {
    public static final boolean ENABLE_TRANS_STATUS_BAR = false;

    private String constractUrl;
    private CheatInfoManager mCheatInfoManager;

    /**
     * Main-thread Handler for the delayed startup and resume checks; onDestroy clears every
     * pending callback on it, so a check that has not run yet is dropped rather than run against a
     * destroyed activity.
     */
    private Handler mHandler = new Handler();
    /**
     * These listener objects are built during field initialization with a reference to this
     * activity; initManager registers the first two, initListeners the page listener, and the
     * delayed startup runnable the notice listener.
     */
    private ShopInfoDetailManager.ShopInfoDetailUpdateListener mShopInfoDetailListener = new ShopInfoDetailListener(this);
    private SupplierInfoManager.SupplierInfoListener mSupplierInfoListener = new SupplierInfoListener(this);
    private PagerView$OnPageSelectListener mOnPageSelectListener = new PageSelectListener(this);
    NoticeManager.NoticeListener noticeLisener = new NoticeUpdateListener(this);


    /**
     * Created last in onCreate; onResume calls check() on it, and the update, install and download
     * dialogs pass their button actions to it as numeric codes.
     */
    HomePresenter presenter;

    /**
     * Request code whose OK result refreshes remindBar in onActivityResult; it must stay distinct
     * from CONTRACT_CONFIRM_DETECT (0), which would otherwise finish the activity.
     */
    public static final int REQUEST_TO_SUP_SHOP_LIST = 1;//供应商跳转其他店铺列表

    /**
     * These fields are package-private because NoticeUpdateListener, PageSelectListener and
     * AutoConfirmKickOffReceiver read or change them directly.
     */
    PagerView mPagerView;
    private RemindBar remindBar;
    TextView mServerErrorView;
    FragmentFirstTab mNewOrderFragment;
    FragmentOrderRecord mFragmentOrderRecord;
    StoreOperateFragment mStoreOperateFragment;
    FragmentFourthTabNew mManageFragment;
    /**
     * Index i of mTitles labels page i; mItem0 is the same object at index 0, so
     * NoticeUpdateListener can swap its icon and pass the whole array back to the pager.
     */
    TitleItem[] mTitles;
    TitleItem mItem0;
    private TitleItem mItem1;
    private TitleItem mItem2;
    private TitleItem mItem3;

    /**
     * Stays null until the 300 ms startup runnable runs; destroyListeners checks for null before
     * removing the listener.
     */
    NoticeManager noticeManager;
    SettingsManager mSettingsManager;

    private OrderOptionReasonManager mOrderOptionReasonManager;
    private ShopInfoDetailManager mShopInfoDetailManager;
    private SupplierInfoManager mSupplierInfoManager;
    /**
     * Built on first use and then reused, so each low-volume check shows the same dialog instance.
     */
    private CustomDialog2 mVolumeLessHalfDialog;
    /**
     * The dialog and its content view are created once and reused across broadcasts; onDestroy
     * dismisses the dialog if it is still showing.
     */
    CustomDialog2 orderOtherDialog;
    private View orderOtherView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentStatusBar();
        // The layout must be set before init(), because initUI looks up the pager, the remind bar
        // and the error text from it.
        setContentView(R.layout.activity_home);
        mSettingsManager = new SettingsManager(this);
        // Only posts deferred work; the checks it schedules run 300 ms later on the main thread,
        // after onCreate has returned.
        asynInit();
        // init() must run before initIntent, because initReceivedData calls into mPagerView and
        // the fragments that init creates.
        init();
        initIntent(getIntent());
        initListeners();
        registerOrderOther();
        registerAutoConfirmKickOff();
        // Subscribes onEventMainThread to GlobalEvent posts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        presenter = new HomePresenter(this);
    }

    private void asynInit() {
        //启动一个service，然后去异步初始化部分资源
        Intent intent = new Intent();
        // An explicit component name, so the intent starts exactly this service in this package.
        intent.setComponent(new ComponentName("com.baidu.lbs.xinlingshou", "com.baidu.lbs.services.init.InitHomeResourceService"));
        startService(intent);
        // Keep-alive prompt, auto-confirm check and notice listener are deferred by 300 ms; if the
        // activity is destroyed first, onDestroy removes this runnable and noticeManager stays
        // null.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cheAlivePermission();
                checkAutoConfirm();
                noticeManager = NoticeManager.getInstance();
                noticeManager.addListener(noticeLisener);
            }
        }, 300);
    }

    /**
     * Asks the server whether to show the auto-confirm prompt until a per-shop flag is saved. The
     * key is "have_shown_check_auto_confirm" followed by the shop id, so each shop is tracked on
     * its own. The request is skipped for suppliers and whenever the switch-shop cookie from
     * ManagerSuptoSingle is non-empty.
     */
    final void checkAutoConfirm() {
        if (!mSettingsManager.getBoolean("have_shown_check_auto_confirm" + LoginManager.getInstance().getShopId(), false)) {
            if (!LoginManager.getInstance().isSupplier() && TextUtils.isEmpty(ManagerSuptoSingle.getInstance().getSwithShopIdCookies())) {
                NetInterface.checkAutoConfirm(new NetCallback<Map>() {
                    @Override
                    public void onRequestSuccess(int code, String message, Map map) {
                        if (map != null && map.containsKey("pop_dialog")) {
                            try {
                                // pop_dialog is turned into text and parsed as a double, so an
                                // Integer 1, a Double 1.0 or the string "1" all give 1.0. A value
                                // that does not parse throws and is caught. Any value other than 0
                                // or 1 neither shows the dialog nor saves the flag, so the server
                                // is asked again on the next launch.
                                double i = Double.parseDouble("" + map.get("pop_dialog"));
                                // With 1, the flag is saved only when the user taps one of the
                                // dialog's buttons; with 0, it is saved at once and no dialog is
                                // shown.
                                if (1 == i) {
                                    showCheckAutoConfirmDialog();
                                } else if (0 == i) {
                                    mSettingsManager.putBoolean("have_shown_check_auto_confirm" + LoginManager.getInstance().getShopId(), true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Not cancelable, so the dialog closes only through its two buttons. Both buttons save the
     * same per-shop flag, so after either tap the server is no longer asked for that shop.
     */
    final void showCheckAutoConfirmDialog() {
        CustomDialog2.init(this).setContentHolder(new DialogContentView(View.inflate(DuApp.getAppContext(), R.layout.check_auto_confirm, null)))
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOkButton("去开启", R.color.color_lq_bt_ok, new OnOkClickListener() {
                    @Override
                    public void onOkClick(CustomDialog2 dialog, View view) {
                        mSettingsManager.putBoolean("have_shown_check_auto_confirm" + LoginManager.getInstance().getShopId(), true);
                        dialog.dismiss();
                    }
                })
                .setCancelButton("关闭", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(CustomDialog2 dialog, View view) {
                        mSettingsManager.putBoolean("have_shown_check_auto_confirm" + LoginManager.getInstance().getShopId(), true);
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Decides whether to show the keep-alive dialog. The "never remind" key ends with the app
     * version code, so that choice lasts only until the version code changes. If the user opened
     * the guide earlier ("alive_xitongbaimingdan") and isShengdian returns true, nothing is shown.
     * Otherwise the dialog appears when "alive_dingshiqi" is 0 or the current time is past that
     * stored time plus Util.day2msTime(1). Example: if T was stored when the dialog was dismissed,
     * the dialog returns only after now > T + Util.day2msTime(1).
     */
    final void cheAlivePermission() {
        //已经提示
        if (mSettingsManager.getBoolean("alive_neverremind" + DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionCode(), false)) {
            return;
        } else {
            if (mSettingsManager.getBoolean("alive_xitongbaimingdan") && isShengdian()) {
            } else {
                if (System.currentTimeMillis() > mSettingsManager.getLong("alive_dingshiqi") + Util.day2msTime(1) || mSettingsManager.getLong("alive_dingshiqi") == 0) {
                    showAliveCheckDialog();
                    return;
                }
            }
        }


    }

    /**
     * Returns true only on API 23 or later, when power save mode is on and this package is not
     * exempt from battery optimizations. Both PowerManager methods are looked up by name through
     * reflection. Any lookup or invocation failure is caught and gives false, and false is also
     * the result below API 23.
     */
    private boolean isShengdian() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            try {
                PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
                Class<PowerManager> cl = (Class<PowerManager>) pManager.getClass();
                Method isPowerMethod = cl.getMethod("isPowerSaveMode");
                Method isIgnoringBaMethod = cl.getMethod("isIgnoringBatteryOptimizations", new Class[]{String.class});
                boolean isPower = (Boolean) isPowerMethod.invoke(pManager);
                boolean isIgnoringBa = (Boolean) isIgnoringBaMethod.invoke(pManager, new Object[]{getPackageName()});
                if (isPower && !isIgnoringBa) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Routes a new launch intent to a page of the already running activity; setIntent is not
     * called, so getIntent() still returns the intent that first created it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume after 600 ms, so the low-volume dialog can appear each time the
        // activity returns while the volume is still below half.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVolumeSetting();//延后判断
            }
        }, 600);
        // Reloads the order reason and cheat info data, then lets the presenter run its check;
        // presenter is non-null here because onCreate creates it before the first resume.
        refreshData();
        presenter.check();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 提示求情加载到数据显示cookTime对话框
     */
    final void showCookTimeDialog() {
        if (getIsDisplayCookTimeDialog() == 1) {//服务端控制是否显示对话框
            if (!mSettingsManager.getBoolean("is_show_cook_time_dialog")) {
                ComDialogUtil.showCookTimeDialog(this);
            }
            mSettingsManager.putBoolean("is_show_cook_time_dialog", true);
        }
    }

    /**
     * Reads overtime_agreement.display from supplier info for supplier logins and from shop detail
     * for everyone else. If any object along that chain is null the result is 0, which
     * showCookTimeDialog treats as "do not show".
     */
    private int getIsDisplayCookTimeDialog() {
        int asForeRecommendCook = 0;
        if (LoginManager.getInstance().isSupplier()) {
            SupplierInfo supplierInfo = mSupplierInfoManager.getSupplierInfo();
            if (supplierInfo != null && supplierInfo.constract != null && supplierInfo.constract.overtime_agreement != null) {
                asForeRecommendCook = supplierInfo.constract.overtime_agreement.display;
            }
        } else {
            ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
            if (shopInfoDetail != null && shopInfoDetail.constract != null && shopInfoDetail.constract.overtime_agreement != null) {
                asForeRecommendCook = shopInfoDetail.constract.overtime_agreement.display;
            }
        }
        return asForeRecommendCook;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyListeners();
        // The null token removes every pending runnable and message, including startup and resume
        // checks that have not run yet.
        mHandler.removeCallbacksAndMessages(null);
        // These two receivers are registered without condition in onCreate, so each one is
        // registered exactly once when it is unregistered here.
        unregisterReceiver(orderOtherRec);
        unregisterReceiver(autoConfirmKickOff);
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from outliving the activity.
        if(orderOtherDialog != null && orderOtherDialog.isShowing()){
            orderOtherDialog.dismiss();
        }
        // Pairs with the registerObserver calls in initManager so the managers stop notifying this
        // activity's remindBar.
        mShopInfoDetailManager.removeObserver(remindBar);
        mSupplierInfoManager.removeObserver(remindBar);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The browser-scheme action hands the URL string extra to JumpByUrlManager; every other intent
     * is treated as in-app navigation by initReceivedData.
     */
    private void initIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (Constant.ACTION_SCHEME_FROM_BROWSER.equals(action)) {
            initDataFromBrowser(intent);
        } else {
            initReceivedData(intent);
        }
    }

    /**
     * 当从浏览器中打开进app 的时候,这里接收Uri 携带的数据初始化数据
     */
    private void initDataFromBrowser(Intent intent) {
        String uriString = intent.getStringExtra(Constant.KEY_SCHEME_FROM_BROWSER);
        JumpByUrlManager.jumpByUrl(uriString);
    }


    /**
     * 初始化从别的页面传过来的intent携带的参数
     */
    private void initReceivedData(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        String msgTypeData = null;
        if (data != null) {
            msgTypeData = data.toString();
        }
        if (TextUtils.isEmpty(msgTypeData)) {
            msgTypeData = intent.getStringExtra("key_msg_type");
        }
        if(!TextUtils.isEmpty(msgTypeData)){
            mPagerView.setCurPage(0);
            mNewOrderFragment.setCurPage(msgTypeData);
            msgTypeData = intent.getStringExtra("key_refund_or_cancel");
            if(!TextUtils.isEmpty(msgTypeData)){
                mNewOrderFragment.setRefundOrCancelTab(Integer.valueOf(msgTypeData));
            }
        }else{
            int pageNo = intent.getIntExtra(Constant.KEY_PAGE_NO, -1);
			if ((pageNo >= 0)
					&& (pageNo <= 3)) {
				mPagerView.setCurPage(pageNo);
				// Example: KEY_PAGE_NO=1 with KEY_PAGE_NO_MANAGE_ORDER=2 shows page 1 and calls
				// mFragmentOrderRecord.setTab(2); a missing tab extra gives 0.
				if(pageNo == 1){
					int tab = intent.getIntExtra(Constant.KEY_PAGE_NO_MANAGE_ORDER, 0);
					mFragmentOrderRecord.setTab(tab);					
				}
				if(pageNo == 0){
					int tab = intent.getIntExtra("new_order_tab", 0);
					mNewOrderFragment.showTab(tab);
				}
			}
        }
    }


    /**
     * Order matters: initUI puts the fragments into the adapter, so they must exist first, and
     * initManager registers remindBar, which initUI finds.
     */
    private void init() {
        initFragment();
        initUI();
        initManager();
    }

    private void initManager() {
        mOrderOptionReasonManager = OrderOptionReasonManager.getInstance();
        mCheatInfoManager = CheatInfoManager.getInstance();
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        mSupplierInfoManager = SupplierInfoManager.getInstance();
        mShopInfoDetailManager.addListener(mShopInfoDetailListener);
        mShopInfoDetailManager.registerObserver(remindBar);
        mSupplierInfoManager.addListener(mSupplierInfoListener);
        mSupplierInfoManager.registerObserver(remindBar);
    }

    /**
     * Called from onResume, so both managers refresh every time the activity comes back to the
     * foreground.
     */
    private void refreshData() {
        mOrderOptionReasonManager.initData();
        mCheatInfoManager.updateCheatInfo();
    }

    /**
     * 初始化4个fragment的数据
     */
    private void initFragment() {
        mNewOrderFragment = new FragmentFirstTab();
        mFragmentOrderRecord = new FragmentOrderRecord();
        mStoreOperateFragment = new StoreOperateFragment();
        mManageFragment = new FragmentFourthTabNew();
    }

    /**
     * Index i in mTitles must label fragments[i], and PageSelectListener uses the same 0..3 order.
     * Each icon is picked by SkinStyleManager from a day and a night drawable.
     */
    private void initUI() {
        mServerErrorView = (TextView) findViewById(R.id.server_error_text);

        mPagerView = (PagerView) findViewById(R.id.pager_home);
        remindBar = (RemindBar)mPagerView.findViewById(R.id.view_remind);
        mItem0 = new TitleItem();
        mItem0.iconResid = SkinStyleManager.getSkinResource(R.drawable.btn, R.drawable.btn_night);
        mItem0.title = "处理订单";
        mItem1 = new TitleItem();
        mItem1.iconResid = SkinStyleManager.getSkinResource(R.drawable.nav_order, R.drawable.nav_order_night);
        mItem1.title = "订单记录";
        mItem2 = new TitleItem();
        mItem2.iconResid = SkinStyleManager.getSkinResource(R.drawable.nav_data, R.drawable.nav_data_night2);
        mItem2.title = "赚钱法宝";
        mItem3 = new TitleItem();
        mItem3.iconResid = SkinStyleManager.getSkinResource(R.drawable.nav_shop, R.drawable.nav_shop_night);
        mItem3.title = "店铺中心";

        mTitles = new TitleItem[4];
        mTitles[0] = mItem0;
        mTitles[1] = mItem1;
        mTitles[2] = mItem2;
        mTitles[3] = mItem3;
        mPagerView.setTitle(mTitles);
        BaseFragment[] fragments = {mNewOrderFragment, mFragmentOrderRecord, mStoreOperateFragment, mManageFragment};

        // Only fragment 0 is marked as foreground at start; after that PageSelectListener updates
        // these flags on every page change.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setIsForeground(i == 0);
        }
        ViewFragmentPagerAdapter pagerAdapter = new ViewFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPages(fragments);
        mPagerView.setViewPagerAdapter(pagerAdapter);
        mPagerView.setOffscreenPageLimit(4);
    }


    private void initListeners() {
        mPagerView.setOnPageSelectListener(mOnPageSelectListener);
    }

    /**
     * Each removal is guarded because noticeManager is still null if the activity is destroyed
     * within 300 ms of creation, when onDestroy drops the startup runnable before it assigns the
     * field.
     */
    private void destroyListeners() {
        VolumeManager.unregisterVolumeChangeReceiver();
        if (mShopInfoDetailManager != null) {
            mShopInfoDetailManager.removeListener(mShopInfoDetailListener);
        }
        if (mSupplierInfoManager != null) {
            mSupplierInfoManager.removeListener(mSupplierInfoListener);
        }
        if (noticeManager != null) {
            noticeManager.removeListener(noticeLisener);
        }
    }


    private void startContractActivity() {
        // The result comes back to onActivityResult under CONTRACT_CONFIRM_DETECT, where a "1" in
        // KEY_CONTRACT_CONFIRM finishes this activity.
        startActivityForResult(new Intent(HomeActivity.this, ContractActivity.class), CONTRACT_CONFIRM_DETECT);
    }

    private static final int CONTRACT_CONFIRM_DETECT = 0;

    /**
     * 如果有协议确认，跳转到协议确认界面
     */
    final void checkContractConfirm() {
        if (ContractInfoManager.getInstance().isforeSeenContractDisplay()) {
            startContractActivity();
        }
    }

    /**
     * 检查音量设置
     */
    final void checkVolumeSetting() {
        try {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            SoundPoolManager.getmInstance().neededToMakeVolumeMax();
            if (SoundPoolManager.getmInstance().isSoundLessHalf()) {
                showVolumeTooSmallDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void translucentStatusBar() {}

    @Override
    public void showMessage(String s) {
        AlertMessage.show(s);
    }

    @Override
    public void showPhoneCallDialog(String s) {
        NicePhoneDialog.showPhoneDialog(this, s);
    }

    /**
     * Reports actions to the presenter as codes: 0 when the dialog is created, 1 on cancel (after
     * dismissing), 2 on install; on install the dialog is not dismissed here.
     */
    @Override
    public void showInstallAppDialog(CheckNewVersionApp app) {
        AppInstallDialog.Listener listener = new AppInstallDialog.Listener() {
            @Override
            public void onCreated(AppInstallDialog dialog) {
                presenter.onInstallAction(0);
            }

            @Override
            public void installCancel(AppInstallDialog dialog) {
                dialog.dismiss();
                presenter.onInstallAction(1);
            }

            @Override
            public void installTimely(AppInstallDialog dialog) {
                presenter.onInstallAction(2);
            }
        };
        AppInstallDialog.show(getSupportFragmentManager(), app, listener);

    }

    /**
     * Codes for the presenter: 0 on creation, 1 on cancel together with the force flag, 2 on
     * update with the chosen version. The dialog is dismissed before code 1 and before code 2.
     */
    @Override
    public void showUpdateAppDialog(CheckNewVersionApp app) {
        AppCheckDialog.Listener listener = new AppCheckDialog.Listener() {
            @Override
            public void onCreated(AppCheckDialog dialog) {
                presenter.onUpdateAction(0);
            }

            @Override
            public void updateCancel(AppCheckDialog dialog, boolean isForce) {
                dialog.dismiss();
                presenter.onUpdateAction(1, isForce);
            }

            @Override
            public void updateTimely(AppCheckDialog dialog, CheckNewVersionApp newVersionApp) {
                dialog.dismiss();
                presenter.onUpdateAction(2, newVersionApp);
            }
        };
        AppCheckDialog.show(getSupportFragmentManager(), app, listener);
    }

    /**
     * Codes for the presenter: 0 on creation, 3 while working, 1 on cancel, 2 on confirm. Cancel
     * and confirm dismiss the dialog only when the presenter returns true, so the presenter
     * decides whether it stays open.
     */
    @Override
    public void showDownLoadAppDialog(boolean isForce, CheckNewVersionApp app) {
        AppDownLoadDialog.Listener listener = new AppDownLoadDialog.Listener() {
            @Override
            public void onCreated(AppDownLoadDialog dialog, Object... args) {
                presenter.onDownloadAction(0, null, args);
            }

            @Override
            public void onWork(AppDownLoadDialog dialog, AppDownLoadDialog.Option option, Object... args) {
                presenter.onDownloadAction(3, option, args);
            }

            @Override
            public void onCancel(AppDownLoadDialog dialog, AppDownLoadDialog.Option option, Object... args) {
                if (presenter.onDownloadAction(1, option, args)) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm(AppDownLoadDialog dialog, AppDownLoadDialog.Option option, Object... args) {
                if (presenter.onDownloadAction(2, option, args)) {
                    dialog.dismiss();
                }
            }
        };
        AppDownLoadDialog.show(getSupportFragmentManager(), isForce, app, listener);
    }

    /**
     * EventBus delivers this method on the main thread. The type cast of event.what depends on
     * event.msg, so a payload of the wrong type throws ClassCastException; the refresh message
     * only switches the pager to page 1.
     */
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        switch (event.msg) {
            case GlobalEvent.MSG_CALL_UP_DIALOG:
                presenter.geventPhoneCall((String) event.what);
                break;
            case GlobalEvent.MSG_UPDATE_APP_VERSION:
                presenter.geventAppUpdate((CheckNewVersionApp) event.what);
                break;
            case GlobalEvent.MSG_INSTALL_APP_VERSION:
                presenter.geventAppInstall((CheckNewVersionApp) event.what);
                break;
            case GlobalEvent.MSG_MANAGE_ORDER_REFRESH_DATA:
                mPagerView.setCurPage(1);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once and shown on every call, and each call also records a "show"
     * statistic. The OK button dismisses it and opens the prompt-tone screen; the cancel listener
     * only records a click statistic.
     */
    private void showVolumeTooSmallDialog() {
        if (mVolumeLessHalfDialog == null) {
            View inflate = View.inflate(DuApp.getAppContext(), R.layout.dialog_volume_less_half_server, null);
            DialogContentView mCustomerView = new DialogContentView(inflate);
            mVolumeLessHalfDialog = CustomDialog2.init(this)
                    .setContentHolder(mCustomerView)//设置内容视图
                    .setCancelable(true)//是否点击边缘取消
                    .setGravity(Gravity.CENTER)//设置对话框对齐位置
                    .setOkButton("去调大", R.color.color_lq_bt_ok, new OnOkClickListener() {
                        @Override
                        public void onOkClick(CustomDialog2 dialog, View view) {
                            dialog.dismiss();
                            StatUtils.sendOfflineStatistic("click", "volumetoosmalldialog.ok");
                            Intent intent = new Intent();
                            intent.setClass(HomeActivity.this, ActivityPromptTone.class);
                            startActivity(intent);
                        }
                    })
                    .setCancelButton("取消", new OnCancelClickListener() {
                        @Override
                        public void onCancelClick(CustomDialog2 dialog, View view) {
                            StatUtils.sendOfflineStatistic("click", "volumetoosmalldialog.cancel");
                        }
                    })
                    .build();
        }
        mVolumeLessHalfDialog.show();
        StatUtils.sendOfflineStatistic("show", "volumetoosmalldialog");
    }

    /**
     * Created during field initialization so that onDestroy unregisters the same instance that
     * registerOrderOther registered.
     */
    private BroadcastReceiver orderOtherRec = new OrderOtherReceiver(this);
    private void registerOrderOther(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.lbs.xinlingshou.orderOtherdialog");
        registerReceiver(orderOtherRec,filter);
    }
    /**
     * The content view and the dialog are each built once and reused. The text is rewritten on
     * every broadcast, even while the dialog is already showing, so the count updates in place. A
     * missing or zero "num" changes nothing and shows nothing. Example: num 12 gives the text "12
     * 个订单被其他设备接单", with the first two characters, the length of "12", colored.
     */
    final void showOrderOtherDialog(Intent intent){
        if (orderOtherView == null) {
            orderOtherView = View.inflate(DuApp.getAppContext(), R.layout.dialog_order_other_earlier, null);
        }
        View inflate = orderOtherView;
        TextView tips = (TextView) inflate.findViewById(R.id.tv_tips);
        ImageView icon = (ImageView) inflate.findViewById(R.id.iv_clean_num);
        // The close icon's listener is set again on each call, replacing the previous one on the
        // same reused view.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderOtherDialog != null){
                    orderOtherDialog.dismiss();
                }
            }
        });
        if (orderOtherDialog == null) {
            DialogContentView customViewHolder = new DialogContentView(inflate);
            orderOtherDialog = CustomDialog2.init(this)
                    .setContentHolder(customViewHolder)//设置内容视图
                    .setCancelable(false)//是否点击边缘取消
                    .setSingleButton()//是否为一个按钮（默认两个按钮）
                    .setGravity(Gravity.CENTER)//设置对话框对齐位置
                    .setOkButton("查看订单", R.color.color_lq_bt_ok, true, new OnOkClickListener() {
                        @Override
                        public void onOkClick(CustomDialog2 dialog, View view) {
                            dialog.dismiss();
                            // The dialog closes immediately, but the jump to the order-record tab
                            // happens only after the server call to reset the count succeeds.
                            NetInterface.getResetShopOederNum(new NetCallback<Void>() {
                                @Override
                                public void onRequestSuccess(int resultCode, String resultMsg, Void data) {
                                    JumpByUrlManager.startSecondFragmentTab1();
                                }
                            });
                        }
                    })
                    .setCancelButton("更改提示音", R.color.black, new OnCancelClickListener() {
                        @Override
                        public void onCancelClick(CustomDialog2 dialog, View view) {
                            Intent intent = new Intent();
                            intent.putExtra("prompt_detail_title","其他设备接单");
                            intent.setClass(HomeActivity.this, ActivityPromptToneDetail.class);
                            // Passes the stored sound choice for this prompt so the detail screen
                            // opens with the current selection.
                            intent.putExtra("prompt_detail_num", mSettingsManager.getInt("setting_sound_other_equipment"));
                            startActivity(intent);
                        }
                    })
                    .build();
        }
        int num = intent.getIntExtra("num",0);
        if(num != 0){
            String orderNum = num+" 个订单被其他设备接单";
            SpannableStringBuilder builder = new SpannableStringBuilder(orderNum);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#FF2D4B"));
            builder.setSpan(blackSpan, 0,String.valueOf(num).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tips.setText(builder);
            if(!orderOtherDialog.isShowing()){
                orderOtherDialog.show();
            }
        }
    }

    private BroadcastReceiver autoConfirmKickOff = new AutoConfirmKickOffReceiver(this);
    /**
     * Package-private and owned by this activity; AutoConfirmKickOffReceiver builds it on the
     * first broadcast and reuses it afterwards.
     */
    CustomDialog2 autoConfirmKickOffDialog;
    private void registerAutoConfirmKickOff(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.lbs.xinlingshou.autoConfirmKickOff");
        registerReceiver(autoConfirmKickOff,filter);
    }


    /**
     * Three bottom buttons: the first saves the current time in "alive_dingshiqi", which snoozes
     * the prompt until the next day's check in cheAlivePermission; the second opens the setup
     * guide and sets "alive_xitongbaimingdan"; the third sets the version-specific never-remind
     * flag. Cancelling the dialog also saves the time. The click handlers are attached inside the
     * library's bottom-button callback, on the inflated center view.
     */
    private void showAliveCheckDialog() {
        final View inflate = View.inflate(this, R.layout.dialog_alive_checked, null);
        List<Integer> buttonIds = new ArrayList<Integer>();
        buttonIds.add(R.id.text_view_guanbi);
        buttonIds.add(R.id.text_view_dakai);
        buttonIds.add(R.id.text_view_bumingbai);
        MessageContentView mContentView = new MessageContentView(this);
        mContentView.setTitleAndMessage("提示", "您的手机存在来单不响风险，请按照教程正确配置!");
        DialogContentView mCustomerView = new DialogContentView(mContentView);
        CustomDialog2.init(this)
                .setContentHolder(mCustomerView)// / 内容布局View
                .setCancelable(false)// 点击其他地方不消失
                .setBottomButtonIds(buttonIds)//底部按钮布局，若选中，则执行默认事件
                .setCenterView(inflate)//设置中间布局
                .setOnCancelListener(new OnDialogCancelListener() {
                    @Override
                    public void onCancel(CustomDialog2 dialog) {
                        mSettingsManager.putLong("alive_dingshiqi",System.currentTimeMillis());
                    }
                })
                .setOnCustomerBottomButtonClickListener(new OnCustomerBottomButtonClickListener() {
                    @Override
                    public void onCustomerBottomButtonClick(final CustomDialog2 dialog, final List<Integer> list) {
                        inflate.findViewById(R.id.text_view_guanbi).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mSettingsManager.putLong("alive_dingshiqi",System.currentTimeMillis());
                                dialog.dismiss();
                            }
                        });
                        inflate.findViewById(R.id.text_view_dakai).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=webview.com&title=请选择机型&url=https%3A%2F%2Fportal.example%2Fcrm%3Fqt%3Dmerchant%26module%3Dh5Retail%26path%3Dordernosoundguide%2Fphonecheck");
                                mSettingsManager.putBoolean("alive_xitongbaimingdan", true);
                                dialog.dismiss();
                            }
                        });

                        inflate.findViewById(R.id.text_view_bumingbai).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mSettingsManager.putBoolean("alive_neverremind"+DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionCode(), true);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER)//设置位置
                .build()
                .show();//显示

    }


    /**
     * A second back press within 3000 ms of the previous one finishes the activity; otherwise a
     * hint is shown. Every press saves its time. Example: presses at 0 and 2000 ms exit, while
     * presses at 0 and 3500 ms show the hint twice. Returning true consumes the key, so the
     * default back behavior never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentKeyBackTime = System.currentTimeMillis();
            if (mLastKeyBackTime == 0 || currentKeyBackTime - mLastKeyBackTime >= 3000) {
                AlertMessage.show(R.string.press_exit);
            } else {
                finish();
            }
            mLastKeyBackTime = currentKeyBackTime;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mLastKeyBackTime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the contract screen whose extras carry "1" under
        // KEY_CONTRACT_CONFIRM closes the activity; a missing intent or missing extras leave it
        // running.
        if (resultCode == RESULT_OK && (requestCode == CONTRACT_CONFIRM_DETECT) && (data != null)) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String contractConfirm = extras.getString(Constant.KEY_CONTRACT_CONFIRM);
                if ("1".equals(contractConfirm)) {
                    finish();//退出程序
                }
            }
        }else if(resultCode == RESULT_OK && (requestCode == REQUEST_TO_SUP_SHOP_LIST)){
            if(remindBar != null) remindBar.reFreshLocal();
        }
    }
}
