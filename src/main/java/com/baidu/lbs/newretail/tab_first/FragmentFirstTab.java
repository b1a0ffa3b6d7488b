/*
 * Hosts the first tab, a pager of five order lists (new, booked, refund/cancel, delivery
 * exception, reminder), and keeps it in step with order-count notices, shop status and the
 * Bluetooth printer state. onCreateView finds the views and subscribes to the event bus, then init
 * builds the pages and wires the listeners. NoticeManager callbacks update the tab badges and
 * reload the visible list. refreshData, the refreshingList flag and noticeListener work together
 * so that one refresh cycle does not reload the list twice. A title-bar icon shows one of three
 * printer states, derived from the Bluetooth connection and a flag kept in shared preferences.
 */
package com.baidu.lbs.newretail.tab_first;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.manager.NoticeManager.NoticeListener;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.Notice;
import com.baidu.lbs.newretail.common_function.orderlist.order_abnormal.OrderNoticeAbnormalListView;
import com.baidu.lbs.newretail.common_function.orderlist.order_book.OrderNoticeBookListView;
import com.baidu.lbs.newretail.common_function.orderlist.order_cancel.ViewCombinationOrderNoticeCancelList;
import com.baidu.lbs.newretail.common_function.orderlist.order_new.ViewCombinationOrderNoticeNewList;
import com.baidu.lbs.newretail.common_function.orderlist.order_remind.OrderNoticeRemindListView;
import com.baidu.lbs.newretail.common_function.shopstatus.ManagerShopStatus;
import com.baidu.lbs.newretail.common_function.shopstatus.ShopStatusPopWindow;
import com.baidu.lbs.newretail.common_function.shopstatus.ShopStatutsView;
import com.baidu.lbs.newretail.common_function.sound.Sound;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.uilib.widget.pager.PagerItemModel;
import com.baidu.lbs.widget.list.ComViewPager;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogCancelListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogOkListener;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentFirstTab extends BaseFragment implements View.OnClickListener {

    // 新订单列表
    private final int ORDER_NEW = 0;
    /**
     * Page indices must match the order in which initPages adds items to mList, because the same
     * numbers are passed to refreshTitleBarCount and setCurrentItem.
     */
    private final int ORDER_BOOK = 1;
    private final int ORDER_CANCEL = 2;
    private final int ORDER_ABNORMAL = 3;
    private final int ORDER_REMIND = 4;
    /**
     * Page views are created once in initPages and reused for the fragment's lifetime; they stay
     * null until onCreateView runs.
     */
    ViewCombinationOrderNoticeNewList mNewView;
    ViewCombinationOrderNoticeCancelList mCancelView;
    ComViewPager mViewPager;
    private OrderNoticeBookListView mBookListView;
    private OrderNoticeAbnormalListView mAbnormalListView;
    private OrderNoticeRemindListView mRemindListView;
    private Context mContext;
    private RelativeLayout mTitleWrapper;
    private ShopStatusPopWindow mShopStatusPopWindow;
    private PagerItemModel mItemNew;
    private PagerItemModel mItemBook;
    private PagerItemModel mItemCancel;
    private PagerItemModel mItemAbnormal;
    private PagerItemModel mItemRemind;
    private List<PagerItemModel> mList;
    ShopStatutsView mShopStatus;
    private ImageView leftView;
    private CustomDialog2 connectedToPrinterDialog;

    /**
     * Values returned by getPrintStatus and switched on by refreshPrintStatus and
     * onPrintStatusClick.
     */
    public static final int PRINT_STATUS_CONNECT = 1;
    public static final int PRINT_STATUS_DISCONNECT = 0;
    public static final int PRINT_STATUS_NO_MORE_USE = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // The layout is inflated with no parent, so root layout params are not applied against the
        // container.
        mContentView = inflater.inflate(R.layout.fragment_first, null);
        leftView = (ImageView) mContentView.findViewById(R.id.btnLeft);
        mViewPager = (ComViewPager) mContentView.findViewById(R.id.viewpager);
        mTitleWrapper = (RelativeLayout) mContentView.findViewById(R.id.rl_title);
        mShopStatus = (ShopStatutsView) mContentView.findViewById(R.id.shop_status);
        // Registration here is undone only in onDestroy, not onDestroyView, so events keep
        // arriving while the view hierarchy is being rebuilt.
        EventBus.getDefault().register(this);
        // init must run after the findViewById calls, because initPages and initListener use
        // mViewPager, mShopStatus and leftView.
        init();
        return mContentView;
    }

    /**
     * Set by refreshData just before it asks for a notice; the next onNotice sees it, skips its
     * own refreshList because the list was just reloaded, and clears it.
     */
    boolean refreshingList = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Added here and removed in onDestroy; if the fragment is destroyed without the view being
        // created, the remove call has nothing to undo.
        NoticeManager.getInstance().addListener(noticeListener);
        refreshShopInfoStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPrintStatus();
        // Lists are reloaded only when the base class reports the fragment as foreground, so a
        // hidden tab does not fetch data on resume.
        if (getIsForeground()) {
            if (null != mNewView && mCurPage == ORDER_NEW) {
                mNewView.refreshNoticeItem();
            }
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors the setup in initListener, onActivityCreated and onCreateView.
        ManagerShopStatus.getInstance().removeObserver(mShopStatus);
        NoticeManager.getInstance().removeListener(noticeListener);
        EventBus.getDefault().unregister(this);
        try {
            ShopInfoDetailManager.getInstance().removeListener();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again behaves like a user selecting the tab.
        if (!hidden) {
            onSelect();
        }
    }

    /**
     * Index of the visible pager page, updated in onPageSelected; refreshList uses it to choose
     * which list to reload.
     */
    int mCurPage = 0;

    /**
     * 监听数量变化
     */
    private NoticeListener noticeListener = new NoticeListener() {
        @Override
        public void onNotice(Notice curr, Notice pre) {
            try {
                // Each badge index matches a page position in mList, so the counts land on the
                // right tab titles.
                mViewPager.refreshTitleBarCount(ORDER_NEW, curr.order_count);
                mViewPager.refreshTitleBarCount(ORDER_BOOK, curr.reserve_remind_order_count);
                // The refund/cancel tab shows the sum of both counts, for example 2 overtime plus
                // 3 cancelled gives a badge of 5, while the two parts are passed separately to the
                // inner tabs below.
                mViewPager.refreshTitleBarCount(ORDER_CANCEL, curr.overtime_cancel_count + curr.cancel_count);
                mViewPager.refreshTitleBarCount(ORDER_ABNORMAL, curr.exception_order_count);
                mViewPager.refreshTitleBarCount(ORDER_REMIND,curr.remind_count);

                if (mCancelView != null) {
                    mCancelView.setRefundNum(curr.overtime_cancel_count);
                    mCancelView.setCancelNum(curr.cancel_count);
                }
                // A notice produced by refreshData's own notice() call finds refreshingList set
                // and skips the reload. Any other notice reloads the visible list. The flag is
                // cleared in both cases.
                if (!refreshingList) {
                    refreshList();
                }
                refreshingList = false;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_status:
                showShopStatusPopWindow();
                break;
            case R.id.btnLeft:
                onPrintStatusClick();
                break;
            default:
                break;
        }
    }

    /**
     * Called by EventBus on the main thread for GlobalEvent posts; only the two message types
     * below are acted on, and others are ignored.
     */
    public void onEventMainThread(GlobalEvent event) {
        if (event != null) {
            // 打印机状态变化
            if (event.msg == GlobalEvent.MSG_UPDATE_PRINT_STATUS) {
                refreshPrintStatus();
            }

            // 刷新数据
            if (event.msg == GlobalEvent.MSG_DEAL_ORDER_LIST) {
                refreshData();
            }
        }
    }

    /**
     * Pages have to exist before initListener, because the page-change callback and refreshList
     * reach into the page views.
     */
    private void init() {
        initTransStatusBar();
        initPages();
        initListener();
    }

    private void initTransStatusBar() {
    }

    /**
     * 初始化各个tab
     */
    private void initPages() {
        // 初始化
        mNewView = new ViewCombinationOrderNoticeNewList(mContext);
        mBookListView = new OrderNoticeBookListView(mContext);
        mCancelView = new ViewCombinationOrderNoticeCancelList(mContext);
        mAbnormalListView = new OrderNoticeAbnormalListView(mContext);
        mRemindListView = new OrderNoticeRemindListView(mContext);

        // title bar
        mItemNew = new PagerItemModel(mNewView, "新订单");
        mItemBook = new PagerItemModel(mBookListView, "预约单");
        mItemCancel = new PagerItemModel(mCancelView, "退款/取消");
        mItemAbnormal = new PagerItemModel(mAbnormalListView, "配送异常");
        mItemRemind = new PagerItemModel(mRemindListView, "催单");
        // Insertion order defines the page positions 0 to 4 that the ORDER_* constants refer to.
        mList = new ArrayList<>();
        mList.add(mItemNew);
        mList.add(mItemBook);
        mList.add(mItemCancel);
        mList.add(mItemAbnormal);
        mList.add(mItemRemind);
        mViewPager.setList(mList);
    }

    private void initListener() {
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // mCurPage is updated before refreshData so that refreshList reloads the newly
                // selected page, not the previous one.
                mCurPage = position;
                refreshData();
                if (mCurPage == ORDER_NEW) {
                    mNewView.refreshNoticeItem();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Lets mShopStatus receive shop-status updates; the matching removeObserver is in
        // onDestroy.
        ManagerShopStatus.getInstance().registerObserver(mShopStatus);
        mShopStatus.setOnClickListener(this);
        leftView.setOnClickListener(this);
    }

    /**
     * 刷新数据
     * 刷新Notice，刷新列表
     */
    final void refreshData() {
        refreshingList = true;
        refreshList();
        NoticeManager.getInstance().notice();
    }

    /**
     * Only the page at mCurPage is reloaded; the other lists stay as they are until they become
     * visible.
     */
    final void refreshList() {
        if (mCurPage == ORDER_NEW) {
            mNewView.refreshData();
        } else if (mCurPage == ORDER_REMIND){
            mRemindListView.refreshData();
        } else if (mCurPage == ORDER_CANCEL) {
            mCancelView.refreshData();
        } else if (mCurPage == ORDER_ABNORMAL) {
            mAbnormalListView.refreshData();
        } else if (mCurPage == ORDER_BOOK) {
            mBookListView.refreshData();
        }
    }


    @Override
    public void onSelect() {
        super.onSelect();
        // Without initialisation the page views and pager may not exist yet, so nothing is
        // refreshed.
        if (isInited()) {
            if (null != mNewView && mCurPage == ORDER_NEW) {
                mNewView.refreshNoticeItem();
            }
            refreshData();
            // Shop or supplier details are refreshed on every selection, in addition to the order
            // data.
            ShopInfoDetailManager.refreshShopOrSupplierData();
            refreshShopInfoStatus();
        }
    }

    /**
     * 供外部页面跳转到本fragment中判断
     */
    public void setCurPage(String tagName) {
        if (isInited()) {
            switch (tagName) {
                case "1000":
                    mViewPager.setCurrentItem(ORDER_NEW);
                    break;
                case "3101":
                    mViewPager.setCurrentItem(ORDER_BOOK);
                    break;
                case "3201":
                    mViewPager.setCurrentItem(ORDER_CANCEL);
                    break;
                case "3801":
                    mViewPager.setCurrentItem(ORDER_ABNORMAL);
                    break;
                case "2000":
                    mViewPager.setCurrentItem(ORDER_REMIND);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 取消列表中，退款tab或取消tab
     */
    public void setRefundOrCancelTab(int tab) {
        // Assumes onCreateView has already run, since mCancelView is only assigned in initPages.
        mCancelView.toWhichTab(tab);
    }

    /**
     * 显示门店状态弹窗
     */
    private void showShopStatusPopWindow() {
        // No popup is shown until a shop status has been loaded.
        if (ManagerShopStatus.getInstance().getShopStatus() != null) {
            // The popup is built once, anchored to the title bar, and then reused on later clicks.
            if (null == mShopStatusPopWindow) {
                mShopStatusPopWindow = new ShopStatusPopWindow(mContext, mTitleWrapper);
                mShopStatusPopWindow.setChangeListener(new ShopStatusPopWindow.StatesChangeListener() {
                    @Override
                    public void onStatesChange() {
                        // A status change picked in the popup shows a loading state on the status
                        // view until the observer receives the new status.
                        mShopStatus.showLoading(true);
                    }
                });
            }
            mShopStatusPopWindow.show();
        }
    }

    /**
     * 获取/刷新门店状态
     * 如果是供应商账户，则不显示店铺状态
     */
    private void refreshShopInfoStatus() {
        //获取shopInfo
        ManagerShopStatus.getInstance().refreshStatus();
        // 供应商账号不需显示门店状态
        if (LoginManager.getInstance().isSupplier()) {
            // INVISIBLE rather than GONE keeps the view's space in the title layout.
            mShopStatus.setVisibility(View.INVISIBLE);
        } else {
            mShopStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The range check only guards the page switch; onSelect still runs for an out-of-range value
     * and refreshes whichever page is current.
     */
    public void showTab(int tab) {
        if (tab >= 0 && tab < 6) {
            mViewPager.setCurrentItem(tab);
        }
        onSelect();
    }

    /**
     * 显示连接蓝牙按钮
     */
    final void refreshPrintStatus() {
        // leftView is null until onCreateView runs, and onResume or a print event can arrive
        // earlier.
        if (null == leftView) {
            return;
        }
        switch (getPrintStatus()) {
            case PRINT_STATUS_CONNECT:
                leftView.setImageResource(R.drawable.ic_print_no_break);
                // A connection overwrites any stored NO_MORE_USE flag, so after a later disconnect
                // the status falls back to DISCONNECT and the reminder dialog can appear again.
                SharedPrefManager.saveString("PRINT_USED_KEY", "USED");
                break;
            case PRINT_STATUS_DISCONNECT:
                leftView.setImageResource(R.drawable.ic_print_break);
                break;
            case PRINT_STATUS_NO_MORE_USE:
                leftView.setImageResource(R.drawable.ic_print_no_more_use);
                break;
        }
    }

    /**
     * 点击左边图标区的响应
     * 1. 未使用过打印机
     * 2. 未连接过打印机
     * 3. 已连接上打印机
     */
    private void onPrintStatusClick() {
        switch (getPrintStatus()) {
            case PRINT_STATUS_NO_MORE_USE:
                JumpByUrlManager.startBluetoothConnectActivity();
                break;
            case PRINT_STATUS_DISCONNECT:
                showPrintDialog();
                break;
            case PRINT_STATUS_CONNECT:
                JumpByUrlManager.startBluetoothConnectActivity();
                break;
        }
    }

    /**
     * -1:no more use
     * 0:disconnect
     * 1:connect
     */
    public int getPrintStatus() {
        boolean isConnect = false;
        isConnect = BlueToothManager.getInstance().getBlueConnecteStatus();
        // A missing key reads as the empty default, which does not match, so a fresh install
        // reports DISCONNECT when no printer is connected.
        boolean hasNoMoreUse = SharedPrefManager.getString("PRINT_USED_KEY", "").equals("NO_MORE_USE");
        if (isConnect) {
            return PRINT_STATUS_CONNECT;
        } else if (hasNoMoreUse) {
            return PRINT_STATUS_NO_MORE_USE;
        } else {
            return PRINT_STATUS_DISCONNECT;
        }
    }

    private void showPrintDialog() {
        // The dialog is built lazily on first use and then reused, so its listeners and text are
        // fixed from the first click.
        if (null == connectedToPrinterDialog) {
            DialogSimpleContentView dialogContent = new DialogSimpleContentView(FragmentFirstTab.this.getActivity());
            dialogContent.setData("您未连接打印机", "未连接打印机，无法打印小票，请尽快连接");
            DialogContentView contentView = new DialogContentView(dialogContent);
            connectedToPrinterDialog = CustomDialog2
                    .create(FragmentFirstTab.this.getActivity())
                    .setContentView(contentView)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setOkButton("立刻连接", R.color.newretail_common_yellow_text, new DialogOkListener() {
                        @Override
                        public void onOkClick(CustomDialog2 dialog, View v) {
                            JumpByUrlManager.startBluetoothConnectActivity();
                            dialog.dismiss();
                        }
                    })
                    .setCancelButton("我不打印", new DialogCancelListener() {
                        @Override
                        public void onCancelClick(CustomDialog2 dialog, View v) {
                            // Storing the flag turns later clicks into a direct jump to the
                            // connection screen, and the refresh swaps the icon right away. The
                            // sound gives audible feedback that printing is off.
                            SharedPrefManager.saveString("PRINT_USED_KEY", "NO_MORE_USE");
                            refreshPrintStatus();
                            SoundPoolManager.getmInstance().playSound(Sound.PRINT_BREAK, false);
                        }
                    }).build();
        }
        connectedToPrinterDialog.show();
    }
}
