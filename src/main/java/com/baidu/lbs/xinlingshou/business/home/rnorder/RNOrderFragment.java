/*
 * Hosts the order home screen, which switches between three child order lists (pending, booking
 * and history) and shows a title bar with search, a settings popup menu, badges, a booking red
 * dot, an important-message bar and a server notice banner. onCreateView builds the views and the
 * popup, restores the selected tab and registers for EventBus and order-poll callbacks, and
 * onDestroyView and onDestroy release them. Tab changes all go through showTabView, which hides
 * every tagged child and shows or adds the chosen one. Printer state comes from getPrintStatus,
 * which combines the Bluetooth connection with a stored preference, and it drives both the menu
 * badges and what the printer menu item does.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.detail.component.UnreadBarView;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.RNDealOrderFragment;
import com.baidu.lbs.xinlingshou.business.home.rnorder.presenter.QuickEntryPresenter;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.im.model.IMUnreadBean;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.manager.DeliveryTraceManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.SoundDiagnoseManager;
import com.baidu.lbs.xinlingshou.model.ServerDownloadNotice;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.model.order.QueryWaitOrderPointMo;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.DensityUtil;
import com.baidu.lbs.xinlingshou.utils.EbaiDeliveryManager;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseVisibilityFragment;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.soundpool.Sound;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNOrderFragment extends BaseVisibilityFragment implements View.OnClickListener {
    /**
     * Child fragment tags used both as FragmentManager tags and as the saved-state value;
     * showTabView and showRouterTab map them to the pending, booking and history lists.
     */
    public static final String TAG1 = "Tag_Deal";
    public static final String TAG2 = "Tag_Book";
    public static final String TAG3 = "Tag_History";

    /**
     * Bundle key under which onSaveInstanceState stores currentTabTag, read back by initTabs.
     */
    private static final String FRAGMENT_TAG_KEY = "FragmentTagName";

    /**
     * Results of getPrintStatus: CONNECT when Bluetooth is connected, NO_MORE_USE when the user
     * chose to stop using the printer, DISCONNECT otherwise.
     */
    public static final int PRINT_STATUS_DISCONNECT = 0;
    public static final int PRINT_STATUS_CONNECT = 1;
    public static final int PRINT_STATUS_NO_MORE_USE = -1;

    private View dealingTab;

    private View bookTab;

    private View historyTab;

    /**
     * Tag last passed to showTabView, saved so the same tab returns after recreation.
     */
    private String currentTabTag;

    private View noticeView;

    private TextView noticeText;

    private View orderBookView;

    private TextView unreadPointView;

    private View searchButton;

    private View settingButton;

    private UnreadBarView unreadBar;

    /**
     * Latest important-message list from loadImportantMsg, passed as-is to unreadBar.
     */
    private List<IMUnreadBean> importantMsgs;

    /**
     * Fresh instances made in createTabFragments; showTabView uses them only when the child
     * manager has no fragment under the matching tag.
     */
    private RNDealOrderFragment dealFragment;

    private RNDealOrderFragment bookFragment;

    private RNDealOrderFragment recordFragment;

    /**
     * Child shown by the last successful showTabView; onVisible and onInVisible forward the
     * visibility hint to it.
     */
    private Fragment currentFragment;

    private View menuScanCode;

    private View menuSoundSetting;

    /**
     * Badge on the title-bar setting button, while printBadgeImage and soundBadgeImage sit inside
     * the popup menu.
     */
    private ImageView printerBadgeImage;

    private ImageView soundBadgeImage;

    private ImageView printBadgeImage;

    private View menuPrinterSetting;

    private ImageView printerSettingIcon;

    private View menuOrderSetting;

    private PopupWindow menuPopup;

    private SharedPrefManager prefManager;

    /**
     * Kept so onDestroy can remove the same listener that registerOrderListener added.
     */
    private OrderLooperManager.NoticeListener noticeListener;

    /**
     * Built lazily on the first disconnect prompt and reused afterwards.
     */
    private NiceDialog printDialog;

    private QuickEntryPresenter quickEntryPresenter;
    private LinearLayout quickEntryLayout;
    private LinearLayout topLayout;
    private LinearLayout topLeftLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters below: initMenu assigns soundBadgeImage and printBadgeImage, so the badge
        // check must follow it, and prefManager must exist before updatePrintIcon, because
        // getPrintStatus reads it.
        super.onCreateView(inflater, container, savedInstanceState);
        ApmStrategy.beginProcedure("rnOrderOnCreateView");
        mContentView = inflater.inflate(R.layout.rn_fragment_order, container, false);

        dealingTab = mContentView.findViewById(R.id.ll_dealing);
        bookTab = mContentView.findViewById(R.id.ll_book);
        historyTab = mContentView.findViewById(R.id.ll_history);
        dealingTab.setOnClickListener(this);
        bookTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);

        orderBookView = mContentView.findViewById(R.id.tv_order_book);
        searchButton = mContentView.findViewById(R.id.title_top_search);
        settingButton = mContentView.findViewById(R.id.title_top_setting);
        unreadPointView = mContentView.findViewById(R.id.tv_unread_point);
        printerBadgeImage = mContentView.findViewById(R.id.setting_printer_barge);
        unreadBar = mContentView.findViewById(R.id.ubv_order);
        searchButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        noticeView = mContentView.findViewById(R.id.notice_view);
        noticeText = mContentView.findViewById(R.id.notice_tv);
        noticeView.setVisibility(View.GONE);

        FrameLayout innerContainer = mContentView.findViewById(R.id.innerContainer);
        // The container handed over here is cleared again in onDestroyView.
        DeliveryTraceManager.getInstance().setContainer(innerContainer);

        loadImportantMsg();

        initTabs(savedInstanceState);
        initMenu(inflater);
        // Any pending sound-diagnosis items show both the menu sound badge and the title-bar
        // badge.
        if (SoundDiagnoseManager.getInstance().getNeedOptiNums() > 0) {
            soundBadgeImage.setVisibility(View.VISIBLE);
            printerBadgeImage.setVisibility(View.VISIBLE);
        }
        prefManager = new SharedPrefManager(getContext());

        // Registered here and unregistered in onDestroy, so events reach onEventMainThread for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
        updatePrintIcon();
        ApmStrategy.endProcedure("rnOrderOnCreateView");

        // These three layouts are only looked up after the rest of setup; orderRpxFit depends on
        // them and must not run before onCreateView.
        quickEntryLayout = mContentView.findViewById(R.id.quick_entry);
        topLayout = mContentView.findViewById(R.id.ll_top);
        topLeftLayout = mContentView.findViewById(R.id.ll_top_left);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 快捷入口
        quickEntryPresenter = new QuickEntryPresenter();
        quickEntryPresenter.create(mContentView);
    }

    /**
     * Rescales the title-bar and tab layout values through DensityUtil.rpxFitValue. Heights and
     * widths are read from the views' current measured sizes, and for the search, setting and
     * badge views the current left, right and top positions are fed in as margins, so the views
     * must already be laid out, since these getters return 0 before layout.
     */
    public void orderRpxFit(){
        LinearLayout.LayoutParams quickEntryLayoutParams = (LinearLayout.LayoutParams) quickEntryLayout.getLayoutParams();
        quickEntryLayoutParams.height = DensityUtil.rpxFitValue(quickEntryLayout.getHeight());
        quickEntryLayout.setLayoutParams(quickEntryLayoutParams);
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.topMargin = DensityUtil.rpxFitValue(topLayoutParams.topMargin);
        topLayout.setLayoutParams(topLayoutParams);
        LinearLayout.LayoutParams topLeftLayoutParams = (LinearLayout.LayoutParams) topLeftLayout.getLayoutParams();
        topLeftLayoutParams.height = DensityUtil.rpxFitValue(topLeftLayout.getHeight());
        topLeftLayout.setLayoutParams(topLeftLayoutParams);
        // 订单
        ViewGroup.MarginLayoutParams dealLayoutParams = (ViewGroup.MarginLayoutParams) dealingTab.getLayoutParams();
        int marginStart = dealLayoutParams.getMarginStart();
        dealLayoutParams.topMargin = DensityUtil.rpxFitValue(dealLayoutParams.topMargin);
        dealLayoutParams.setMarginStart(DensityUtil.rpxFitValue(marginStart));
        dealingTab.setLayoutParams(dealLayoutParams);
        // 预订单
        ViewGroup.MarginLayoutParams bookLayoutParams = (ViewGroup.MarginLayoutParams) bookTab.getLayoutParams();
        int marginStartBook = bookLayoutParams.getMarginStart();
        bookLayoutParams.topMargin = DensityUtil.rpxFitValue(bookLayoutParams.topMargin);
        bookLayoutParams.setMarginStart(DensityUtil.rpxFitValue(marginStartBook));
        bookTab.setLayoutParams(bookLayoutParams);
        // 历史
        ViewGroup.MarginLayoutParams historyLayoutParams = (ViewGroup.MarginLayoutParams) historyTab.getLayoutParams();
        int marginStartHistory = historyLayoutParams.getMarginStart();
        historyLayoutParams.topMargin = DensityUtil.rpxFitValue(historyLayoutParams.topMargin);
        historyLayoutParams.setMarginStart(DensityUtil.rpxFitValue(marginStartHistory));
        historyTab.setLayoutParams(historyLayoutParams);
        // 预订单标红
        ViewGroup.MarginLayoutParams unreadLayoutParams = (ViewGroup.MarginLayoutParams) unreadPointView.getLayoutParams();
        int marginStartUnread = unreadLayoutParams.getMarginStart();
        unreadLayoutParams.topMargin = DensityUtil.rpxFitValue(unreadLayoutParams.topMargin);
        unreadLayoutParams.setMarginStart(DensityUtil.rpxFitValue(marginStartUnread));
        unreadPointView.setLayoutParams(unreadLayoutParams);
        // 搜索按钮
        LinearLayout.LayoutParams searLayoutParams = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
        searLayoutParams.width = DensityUtil.rpxFitValue(searchButton.getWidth());
        searLayoutParams.height = DensityUtil.rpxFitValue(searchButton.getHeight());
        searLayoutParams.leftMargin = DensityUtil.rpxFitValue(searchButton.getLeft());
        searLayoutParams.rightMargin = DensityUtil.rpxFitValue(searchButton.getRight());
        searLayoutParams.topMargin = DensityUtil.rpxFitValue(searchButton.getTop());
        searchButton.setLayoutParams(searLayoutParams);

        LinearLayout.LayoutParams settingLayoutParams = (LinearLayout.LayoutParams) settingButton.getLayoutParams();
        settingLayoutParams.width = DensityUtil.rpxFitValue(settingButton.getWidth());
        settingLayoutParams.height = DensityUtil.rpxFitValue(settingButton.getHeight());
        settingLayoutParams.leftMargin = DensityUtil.rpxFitValue(settingButton.getLeft());
        settingLayoutParams.rightMargin = DensityUtil.rpxFitValue(settingButton.getRight());
        settingLayoutParams.topMargin = DensityUtil.rpxFitValue(settingButton.getTop());
        settingButton.setLayoutParams(settingLayoutParams);
        // 设备设置标红
        LinearLayout.LayoutParams printerSettingParams = (LinearLayout.LayoutParams) printerBadgeImage.getLayoutParams();
        printerSettingParams.width = DensityUtil.rpxFitValue(printerBadgeImage.getWidth());
        printerSettingParams.height = DensityUtil.rpxFitValue(printerBadgeImage.getHeight());
        printerSettingParams.leftMargin = DensityUtil.rpxFitValue(printerBadgeImage.getLeft());
        printerSettingParams.rightMargin = DensityUtil.rpxFitValue(printerBadgeImage.getRight());
        printerSettingParams.topMargin = DensityUtil.rpxFitValue(printerBadgeImage.getTop());
        printerBadgeImage.setLayoutParams(printerSettingParams);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Pushes importantMsgs to the bar; called only from the loadImportantMsg callback.
     */
    private void refreshUnreadBar() {
        this.unreadBar.setUnreadbarInfo(importantMsgs);
    }

    /**
     * Runs on creation, on each onSelect after initial load, and on MSG_IM_YELLOW_BAR_REFRESH;
     * each response replaces importantMsgs whatever the error code.
     */
    private void loadImportantMsg() {
        MtopService.getImportantMsg(new MtopDataListCallback<IMUnreadBean>() {
            @Override
            public void onRequestComplete(String method, String errCode, List<IMUnreadBean> data, int hashCode) {
                importantMsgs = data;
                refreshUnreadBar();
            }
        });
    }

    /**
     * The menu view is inflated without a parent and held only by the popup. Its click targets
     * share onClick with the title bar.
     */
    private void initMenu(LayoutInflater inflater) {
        View menuContentView = inflater.inflate(R.layout.menu_order_fragment, null, false);
        menuScanCode = menuContentView.findViewById(R.id.menu_scan_code);
        menuSoundSetting = menuContentView.findViewById(R.id.menu_sound_setting);
        soundBadgeImage = menuContentView.findViewById(R.id.iv_sound_barge);
        printBadgeImage = menuContentView.findViewById(R.id.iv_print_barge);
        menuPrinterSetting = menuContentView.findViewById(R.id.menu_printer_setting);
        printerSettingIcon = menuContentView.findViewById(R.id.iv_printer_setting);
        menuOrderSetting = menuContentView.findViewById(R.id.menu_order_setting);
        // Only non-supplier logins see the order-setting entry and its separator line.
        if (!LoginManager.getInstance().isSupplier()) {
            menuOrderSetting.setVisibility(View.VISIBLE);
            menuContentView.findViewById(R.id.menu_printer_line).setVisibility(View.VISIBLE);
        }
        menuScanCode.setOnClickListener(this);
        menuSoundSetting.setOnClickListener(this);
        menuPrinterSetting.setOnClickListener(this);
        menuOrderSetting.setOnClickListener(this);

        // The final true makes the popup focusable; onClick toggles it from the setting button.
        menuPopup = new PopupWindow(menuContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Registered once per view creation, with the listener stored in noticeListener for
        // removal in onDestroy.
        registerOrderListener();
    }

    private void initTabs(Bundle savedInstanceState) {
        createTabFragments();
        // A first launch opens the pending tab; after recreation the saved tag is used, and a
        // bundle lacking the key gives null, which showTabView treats as an unknown tag.
        String savedTab = savedInstanceState == null ? TAG1 : savedInstanceState.getString(FRAGMENT_TAG_KEY);
        showTabView(savedTab);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (quickEntryPresenter != null) {
            quickEntryPresenter.destroy();
        }
        // Drops the container reference given in onCreateView so DeliveryTraceManager no longer
        // holds this view tree.
        DeliveryTraceManager.getInstance().setContainer(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null only if initMenu never ran.
        if (noticeListener != null) {
            OrderLooperManager.getInstance().removeListener(noticeListener);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSelect() {
        super.onSelect();

        // Until the base class reports isInitial(), selection does nothing, so the first refresh
        // comes from onCreateView instead.
        if (!isInitial()) {
            return;
        }

        updatePrintIcon();
        loadImportantMsg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes badges on every resume. For example, with zero diagnosis items and status
        // CONNECT, the sound badge and the title-bar badge are both hidden; with status DISCONNECT
        // the title-bar badge keeps whatever updatePrintIcon set, which is visible.
        if (SoundDiagnoseManager.getInstance().getNeedOptiNums() > 0) {
            soundBadgeImage.setVisibility(View.VISIBLE);
            printerBadgeImage.setVisibility(View.VISIBLE);
        } else {
            soundBadgeImage.setVisibility(View.GONE);
        }

        if (SoundDiagnoseManager.getInstance().getNeedOptiNums() <= 0) {
            if (getPrintStatus() != PRINT_STATUS_DISCONNECT) {
                printerBadgeImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The red dot on the booking tab follows the booking count in the first argument of each poll
     * notice: a count of 3 shows it, 0 hides it.
     */
    private void registerOrderListener() {
        noticeListener = new OrderLooperManager.NoticeListener() {
            @Override
            public void onNotice(QueryWaitOrderPointMo oldMo, QueryWaitOrderPointMo newMo) {
                unreadPointView.setVisibility(oldMo.getInSixtyMinutesBookingOrderCount() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        OrderLooperManager.getInstance().addListener(noticeListener);
    }

    /**
     * Each call makes three new instances keyed by the list type string; called once per view
     * creation.
     */
    private void createTabFragments() {
        dealFragment = RNDealOrderFragment.newInstance("dealOrder");
        bookFragment = RNDealOrderFragment.newInstance("bookOrder");
        recordFragment = RNDealOrderFragment.newInstance("recordOrder");
    }

    /**
     * Every tagged child is hidden first, so that exactly one is shown after the commit.
     */
    public void showTabView(String fragmentTag) {
        this.currentTabTag = fragmentTag;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();

        Fragment deal = manager.findFragmentByTag(TAG1);
        if (deal != null) {
            trans.hide(deal);
        }

        Fragment book = manager.findFragmentByTag(TAG2);
        if (book != null) {
            trans.hide(book);
        }

        Fragment history = manager.findFragmentByTag(TAG3);
        if (history != null) {
            trans.hide(history);
        }

        // All tab selections are cleared before the matching branch sets one. An unknown tag
        // leaves all three deselected and returns before commit, so the queued hides are dropped.
        dealingTab.setSelected(false);
        bookTab.setSelected(false);
        historyTab.setSelected(false);

        Fragment currentFragment = null;
        // Bold type marks the selected tab; dealingTab, orderBookView and historyTab are cast to
        // TextView, so those layout ids must be text views, while bookTab carries the selected
        // state and orderBookView the typeface.
        if (TAG1.equals(fragmentTag)) {
            dealingTab.setSelected(true);
            ((TextView) dealingTab).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) orderBookView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) historyTab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // A fragment already in the child manager under this tag, for example one restored
            // after recreation, wins over the field instance.
            currentFragment = manager.findFragmentByTag(fragmentTag);
            if (currentFragment == null) {
                currentFragment = dealFragment;
            }

            // The hints go to the field instances, with only the chosen one set to true.
            dealFragment.setUserVisibleHint(true);
            bookFragment.setUserVisibleHint(false);
            recordFragment.setUserVisibleHint(false);
        } else if (TAG2.equals(fragmentTag)) {
            bookTab.setSelected(true);
            ((TextView) dealingTab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) orderBookView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) historyTab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            currentFragment = manager.findFragmentByTag(fragmentTag);
            if (currentFragment == null) {
                currentFragment = bookFragment;
            }

            dealFragment.setUserVisibleHint(false);
            bookFragment.setUserVisibleHint(true);
            recordFragment.setUserVisibleHint(false);
        } else if (TAG3.equals(fragmentTag)) {
            historyTab.setSelected(true);
            ((TextView) dealingTab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) orderBookView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) historyTab).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            currentFragment = manager.findFragmentByTag(fragmentTag);
            if (currentFragment == null) {
                currentFragment = recordFragment;
            }

            dealFragment.setUserVisibleHint(false);
            bookFragment.setUserVisibleHint(false);
            recordFragment.setUserVisibleHint(true);
        }

        if (currentFragment == null) {
            return;
        }

        this.currentFragment = currentFragment;

        // Already present: just show it. commitAllowingStateLoss lets this run even after state
        // has been saved.
        if (currentFragment.isAdded() || manager.findFragmentByTag(fragmentTag) != null) {
            trans.show(currentFragment).commitAllowingStateLoss();
        } else {
            // First display adds it under its tag, and executePendingTransactions runs the add at
            // once, so an immediate second call finds it by tag instead of adding it twice.
            trans.add(R.id.fl_container_order, currentFragment, fragmentTag).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    /**
     * 选择tab
     *
     * @param topTabIndex 0（待处理）\1（预订单）\2（交易记录）
     * @param index       topTabIndex对应的二级tab index
     */
    public void showRouterTab(int topTabIndex, int index) {
        // Only 0 to 2 switch tabs; any other value skips straight to onSelect. For example (1, 2)
        // shows the booking tab and passes 2 to bookFragment.onPageSelected, while (0, -1) shows
        // pending with its inner page unchanged.
        if (topTabIndex >= 0 && topTabIndex < 3) {
            if (topTabIndex == 0) {
                showTabView(TAG1);
                if (index != -1) {
                    dealFragment.onPageSelected(index);
                }
            } else if (topTabIndex == 1) {
                showTabView(TAG2);
                if (index != -1) {
                    bookFragment.onPageSelected(index);
                }
            } else if (topTabIndex == 2) {
                showTabView(TAG3);
                if (index != -1) {
                    recordFragment.onPageSelected(index);
                }
            }
        }
        // Runs after any tab switch so the print icon and important messages refresh, subject to
        // the isInitial check in onSelect.
        onSelect();
    }

    public void showTab(int index) {
        if (index >= 0 && index < 7) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 100);
        }
        // Whatever the index, the method ends by refreshing through onSelect.
        onSelect();
    }

    public void setCurPage(String tag) {
    }

    public void setRefundOrCancelTab(int pos) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current tab for initTabs; null if showTabView never ran.
        outState.putString(FRAGMENT_TAG_KEY, this.currentTabTag);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_dealing) {
            showTabView(TAG1);
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_remindOrder", "a2f0g.b39102252");
        } else if (v.getId() == R.id.ll_book) {
            showTabView(TAG2);
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_reserveOrder", "a2f0g.b39102252");
            // The refund red dot is cleared only when the order bundle entry exists and its
            // version compares at or above 0.0.70 under Utils.compareVersion; a missing entry
            // leaves the dot alone.
            BundleManifestModel manifestModel = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
            if (manifestModel != null && Utils.compareVersion(manifestModel.version, "0.0.70") >= 0) {
                //消除退款小红点
                GlobalEvent.sendMsgUpdateRefundRedPointShow(false);
            }
        } else if (v.getId() == R.id.ll_history) {
            showTabView(TAG3);
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_orderRecord", "a2f0g.b39102252");
            BundleManifestModel manifestModel = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
            if (manifestModel != null && Utils.compareVersion(manifestModel.version, "0.0.70") >= 0) {
                //消除退款小红点
                GlobalEvent.sendMsgUpdateRefundRedPointShow(false);
            }
        } else if (v.getId() == R.id.title_top_setting) {
            if (menuPopup != null) {
                if (menuPopup.isShowing()) {
                    menuPopup.dismiss();
                } else {
                    View contentView = menuPopup.getContentView();
                    // Measuring with UNSPECIFIED specs gives the menu's natural width before it is
                    // shown.
                    contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredWidth = contentView.getMeasuredWidth();
                    // Shifts the popup left by its width minus 85 pixels: a 300-pixel menu is
                    // shown at x offset -215 from the setting button.
                    int offsetX = measuredWidth - 85;
                    menuPopup.showAsDropDown(v, -offsetX, 0);
                }
            }
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_setting_btn", "a2f0g.b39102252");
        } else if (v.getId() == R.id.title_top_search) {
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_search_btn", "a2f0g.b39102252");
            JumpByUrlManager.startSearchForActivity(getActivity());
        } else if (v.getId() == R.id.menu_scan_code) {
            // Each menu entry dismisses the popup before acting, so it does not stay open over the
            // next screen.
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_scan_btn", "a2f0g.b39102252");
            // Scan code starts checkout with the argument 1 through GlobalEvent.
            GlobalEvent.checkoutOrder(1);
        } else if (v.getId() == R.id.menu_sound_setting) {
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            JumpByUrlManager.startSoundSettingActivity();
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_more_soundSetting_btn", "a2f0g.b39102252");
        } else if (v.getId() == R.id.menu_printer_setting) {
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            handlePrinterSetting();
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_more_printerSetting_btn", "a2f0g.b39102252");
        } else if (v.getId() == R.id.menu_order_setting) {
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            JumpByUrlManager.toOrderSettingPage(getActivity());
            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_more_orderSetting_btn", "a2f0g.b39102252");
        }
    }

    /**
     * MAIN thread mode means the view updates in the handlers below run on the UI thread even when
     * events are posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        // MSG_UPDATE_PRINT_STATUS and MSG_IM_YELLOW_BAR_REFRESH each trigger a refresh. All other
        // messages are ignored.
        if (event == null) {
            return;
        }
        if (event.msg == GlobalEvent.MSG_UPDATE_PRINT_STATUS) {
            updatePrintIcon();
        } else if (event.msg == GlobalEvent.MSG_IM_YELLOW_BAR_REFRESH) {
            loadImportantMsg();
        }
    }

    /**
     * The menu badge shows for NO_MORE_USE and DISCONNECT. The title-bar badge shows for
     * DISCONNECT, and for NO_MORE_USE it is hidden only when there are no diagnosis items. CONNECT
     * leaves the title-bar badge as it was.
     */
    private void updatePrintIcon() {
        int printStatus = getPrintStatus();
        switch (printStatus) {
            case PRINT_STATUS_NO_MORE_USE:
                printBadgeImage.setVisibility(View.VISIBLE);
                if (SoundDiagnoseManager.getInstance().getNeedOptiNums() <= 0) {
                    printerBadgeImage.setVisibility(View.GONE);
                }
                break;
            case PRINT_STATUS_DISCONNECT:
                this.printBadgeImage.setVisibility(View.VISIBLE);
                printerBadgeImage.setVisibility(View.VISIBLE);
                break;
            case PRINT_STATUS_CONNECT:
                this.printBadgeImage.setVisibility(View.GONE);
                // Writing USED replaces a stored NO_MORE_USE, so after one successful connection a
                // later disconnect reports DISCONNECT again instead of staying silenced.
                prefManager.putString("PRINT_USED_KEY", "USED");
                break;
        }
    }

    /**
     * Target of the printer menu item: connect or settings page for CONNECT and NO_MORE_USE, and
     * the disconnect prompt for DISCONNECT.
     */
    private void handlePrinterSetting() {
        int status = getPrintStatus();
        switch (status) {
            case PRINT_STATUS_NO_MORE_USE:
                JumpByUrlManager.startBluetoothConnectActivity();
                break;
            case PRINT_STATUS_DISCONNECT:
                showPrinterDisconnectDialog();
                UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_more_printerSetting_notconnected_ignore_gotoSetting", "a2f0g.b39102252");
                break;
            case PRINT_STATUS_CONNECT:
                JumpByUrlManager.startBluetoothConnectActivity();
                UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_more_printerSetting_connected_gotoSetting", "a2f0g.b39102252");
                break;
        }
    }

    /**
     * Connection takes precedence over the preference: connected returns 1 even if NO_MORE_USE is
     * stored, otherwise the stored value picks -1, and anything else, including an unset key read
     * as "", gives 0. Needs prefManager, so it must not run before onCreateView.
     */
    public int getPrintStatus() {
        boolean bluetoothConnected = BlueToothManager.getInstance().getBlueConnecteStatus();
        boolean noMoreUse = prefManager.getString("PRINT_USED_KEY", "").equals("NO_MORE_USE");
        return bluetoothConnected ? PRINT_STATUS_CONNECT : (noMoreUse ? PRINT_STATUS_NO_MORE_USE : PRINT_STATUS_DISCONNECT);
    }

    private void showPrinterDisconnectDialog() {
        // The dialog and its listeners are created once and captured in printDialog, so later
        // calls just show it again.
        if (printDialog == null) {
            DialogSimpleContentView simpleContentView = new DialogSimpleContentView(getActivity());
            simpleContentView.setData("您未连接打印机", "未连接打印机，无法打印小票，请尽快连接");
            ViewHolder viewHolder = new ViewHolder(simpleContentView);
            printDialog = NiceDialog.newDialog(getActivity())
                    .setContentHolder(viewHolder)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setOnOkClickListener("立刻连接", R.color.rizhao_color_FF6600, new OnOkClickListener() {
                        @Override
                        public void onOkClick(NiceDialog dialog, View dialogView) {
                            JumpByUrlManager.startBluetoothConnectActivity();
                            dialog.dismiss();
                            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_more_printerSetting_notconnected_gotoSetting", "a2f0g.b39102252");
                        }
                    }).setOnCancelClickListener("不使用打印机", new OnCancelClickListener() {
                        @Override
                        public void onCancelClick(NiceDialog dialog, View dialogView) {
                            // Declining stores NO_MORE_USE, so getPrintStatus returns -1 until a
                            // connection occurs, and updatePrintIcon then switches the title-bar
                            // badge to follow only the diagnosis count.
                            prefManager.putString("PRINT_USED_KEY", "NO_MORE_USE");
                            updatePrintIcon();
                            SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, false);
                            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_more_printerSetting_notconnected_notuse", "a2f0g.b39102252");
                        }
                    })
                    .create();
        }

        printDialog.show();
    }

    /**
     * Each time the page becomes visible it marks the shown page, refreshes tab counts, restores
     * the child's visibility hint, runs the delivery pop-up check and reloads the server notice.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        SingleDomainPopDataManager.getInstance().setCurrentShownPage("orderList");
        OrderLooperManager.getInstance().updateOrderTabCount();
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
        EbaiDeliveryManager.getInstance().inOrderTabHandleDeliveryPop();
        loadServerNotice();
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Mirrors onVisible so the visible child learns it is off-screen.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
    }

    /**
     * The banner appears only when a non-empty message arrives; a null response or empty text
     * hides it.
     */
    private void loadServerNotice() {
        MtopService.getServerDowngradeMsg(new MtopDataCallback<ServerDownloadNotice>() {
            @Override
            public void onRequestComplete(String method, String errCode, ServerDownloadNotice data) {
                if (data != null && !TextUtils.isEmpty(data.message)) {
                    noticeView.setVisibility(View.VISIBLE);
                    noticeText.setText(data.message);
                } else {
                    noticeView.setVisibility(View.GONE);
                }
            }
        });
    }
}
