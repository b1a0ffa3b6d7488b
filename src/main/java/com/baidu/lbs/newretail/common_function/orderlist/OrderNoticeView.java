/*
 * Hosts five order-notice tabs in a ComViewPager: new, booked, refund/cancel, delivery-abnormal
 * and reminder orders. Only the selected tab's list is reloaded, and mCurPage tracks which tab
 * that is. A NoticeManager listener takes the counts for each push, updates the tab badges and
 * decides whether to reload the current tab. A reload also follows a tab switch, onSelect,
 * onResume, or a GlobalEvent posted through EventBus. onCreate registers the notice listener and
 * the EventBus subscriber, and onDestroy must remove both again.
 */
package com.baidu.lbs.newretail.common_function.orderlist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.net.type.Notice;
import com.baidu.lbs.newretail.common_function.orderlist.order_abnormal.OrderNoticeAbnormalListView;
import com.baidu.lbs.newretail.common_function.orderlist.order_book.OrderNoticeBookListView;
import com.baidu.lbs.newretail.common_function.orderlist.order_cancel.ViewCombinationOrderNoticeCancelList;
import com.baidu.lbs.newretail.common_function.orderlist.order_new.ViewCombinationOrderNoticeNewList;
import com.baidu.lbs.newretail.common_function.orderlist.order_remind.OrderNoticeRemindListView;
import com.baidu.lbs.uilib.widget.pager.PagerItemModel;
import com.baidu.lbs.widget.list.ComViewPager;
import com.baidu.lbs.widget.main.LifeCycleView;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderNoticeView extends LifeCycleView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These indices must match the order in which init adds the tabs to mList. onNotice and
     * refreshList use the same numbers as literals.
     */
    private final int ORDER_ABNORMAL = 3;
    private final int ORDER_BOOK = 1;
    private final int ORDER_CANCEL = 2;
    private final int ORDER_NEW = 0;
    private final int ORDER_REMIND = 4;
    private OrderNoticeAbnormalListView mAbnormalListView;
    private OrderNoticeBookListView mBookListView;
    ViewCombinationOrderNoticeCancelList mCancelView;
    /**
     * Index of the visible tab. It starts at 0 and is updated only in onPageSelected, which both
     * refresh paths read.
     */
    int mCurPage = 0;
    private PagerItemModel mItemAbnormal;
    private PagerItemModel mItemBook;
    private PagerItemModel mItemCancel;
    private PagerItemModel mItemNew;
    private PagerItemModel mItemRemind;
    private List<PagerItemModel> mList;
    ViewCombinationOrderNoticeNewList mNewView;
    private OrderNoticeRemindListView mRemindListView;
    private NoticeManager noticeManager;
    /**
     * Updates all five tab badges on every notice, then reloads the current tab only when its own
     * count calls for it.
     */
    private NoticeManager.NoticeListener noticeListener = new NoticeManager.NoticeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onNotice(Notice notice, Notice lastNotice) {
            if (PatchProxy.isSupport(new Object[]{notice, lastNotice}, this, changeQuickRedirect, false, 1910, new Class[]{Notice.class, Notice.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{notice, lastNotice}, this, changeQuickRedirect, false, 1910, new Class[]{Notice.class, Notice.class}, Void.TYPE);
                return;
            }
            try {
                // The badge indices follow the tab order. The cancel tab's badge is the sum of
                // overtime_cancel_count and cancel_count.
                OrderNoticeView.this.mViewPager.refreshTitleBarCount(0, notice.order_count);
                OrderNoticeView.this.mViewPager.refreshTitleBarCount(1, notice.reserve_remind_order_count);
                OrderNoticeView.this.mViewPager.refreshTitleBarCount(2, notice.overtime_cancel_count + notice.cancel_count);
                OrderNoticeView.this.mViewPager.refreshTitleBarCount(3, notice.exception_order_count);
                OrderNoticeView.this.mViewPager.refreshTitleBarCount(4, notice.remind_count);
                // The cancel page gets its two counts split out as well, so its inner tabs can
                // show them apart.
                if (OrderNoticeView.this.mCancelView != null) {
                    OrderNoticeView.this.mCancelView.setRefundNum(notice.overtime_cancel_count);
                    OrderNoticeView.this.mCancelView.setCancelNum(notice.cancel_count);
                }
                // The new-order tab always reloads. Each other tab reloads only when its count is
                // positive or has just dropped to zero. For example, remind_count going from 2 to
                // 0 reloads, but 0 to 0 does not, which leaves an already empty list untouched.
                switch (OrderNoticeView.this.mCurPage) {
                    case 0:
                        OrderNoticeView.this.refreshList();
                        return;
                    case 1:
                        if ((notice.reserve_remind_order_count == 0 && lastNotice.reserve_remind_order_count != 0) || notice.reserve_remind_order_count > 0) {
                            OrderNoticeView.this.refreshList();
                            return;
                        }
                        return;
                    case 2:
                        // On the cancel tab, only overtime_cancel_count decides whether to reload.
                        // Its cancel_count is shown in the badge but is not tested here.
                        if ((notice.overtime_cancel_count == 0 && lastNotice.overtime_cancel_count != 0) || notice.overtime_cancel_count > 0) {
                            OrderNoticeView.this.refreshList();
                            return;
                        }
                        return;
                    case 3:
                        if ((notice.exception_order_count == 0 && lastNotice.exception_order_count != 0) || notice.exception_order_count > 0) {
                            OrderNoticeView.this.refreshList();
                            return;
                        }
                        return;
                    case 4:
                        if ((notice.remind_count == 0 && lastNotice.remind_count != 0) || notice.remind_count > 0) {
                            OrderNoticeView.this.refreshList();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    ComViewPager mViewPager;

    public OrderNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderNoticeView(Context context) {
        super(context);
        init();
    }

    /**
     * Builds the five page views and wraps each one with its title. They are added in the order
     * the ORDER_* indices expect, and then attached to a pager that fills this view.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1911, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1911, new Class[0], Void.TYPE);
            return;
        }
        this.mNewView = new ViewCombinationOrderNoticeNewList(this.mContext);
        this.mBookListView = new OrderNoticeBookListView(this.mContext);
        this.mCancelView = new ViewCombinationOrderNoticeCancelList(this.mContext);
        this.mAbnormalListView = new OrderNoticeAbnormalListView(this.mContext);
        this.mRemindListView = new OrderNoticeRemindListView(this.mContext);
        this.mItemNew = new PagerItemModel(this.mNewView, "新订单");
        this.mItemBook = new PagerItemModel(this.mBookListView, "预约单");
        this.mItemCancel = new PagerItemModel(this.mCancelView, "退款/取消");
        this.mItemAbnormal = new PagerItemModel(this.mAbnormalListView, "配送异常");
        this.mItemRemind = new PagerItemModel(this.mRemindListView, "催单");
        this.mList = new ArrayList();
        this.mList.add(this.mItemNew);
        this.mList.add(this.mItemBook);
        this.mList.add(this.mItemCancel);
        this.mList.add(this.mItemAbnormal);
        this.mList.add(this.mItemRemind);
        this.mViewPager = new ComViewPager(this.mContext);
        addView(this.mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Records the new tab before refreshing, because refreshData and refreshList choose
            // the list to reload from mCurPage.
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1909, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1909, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                OrderNoticeView.this.mCurPage = position;
                OrderNoticeView.this.refreshData();
                // The new-order page also has its notice item refreshed whenever it is selected.
                if (OrderNoticeView.this.mCurPage == 0) {
                    OrderNoticeView.this.mNewView.refreshNoticeItem();
                }
            }
        });
        // The list must be complete before it is handed to the pager. The tab order here fixes
        // every index used elsewhere.
        this.mViewPager.setList(this.mList);
        // The listener is only registered in onCreate. Creating the view does not by itself
        // subscribe to notices.
        this.noticeManager = NoticeManager.getInstance();
    }

    public void setCurPage(String pageID) {
        if (PatchProxy.isSupport(new Object[]{pageID}, this, changeQuickRedirect, false, 1912, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageID}, this, changeQuickRedirect, false, 1912, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Maps a page ID string to a tab index. An unknown ID leaves the current tab unchanged.
        switch (pageID) {
            case "1000":
                this.mViewPager.setCurrentItem(ORDER_NEW);
                return;
            case "3101":
                this.mViewPager.setCurrentItem(ORDER_BOOK);
                return;
            case "3201":
                this.mViewPager.setCurrentItem(ORDER_CANCEL);
                return;
            case "3801":
                this.mViewPager.setCurrentItem(ORDER_ABNORMAL);
                return;
            case "2000":
                this.mViewPager.setCurrentItem(ORDER_REMIND);
                return;
            default:
                return;
        }
    }

    public void toWhichTab(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1913, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1913, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Passes the index to the refund/cancel page's own inner tabs, not to this pager.
            this.mCancelView.toWhichTab(index);
        }
    }

    public void showTab(int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 1914, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 1914, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (tabIndex >= 0 && tabIndex < 6) {
            this.mViewPager.setCurrentItem(tabIndex);
        }
    }

    public void onSelect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1915, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1915, new Class[0], Void.TYPE);
            return;
        }
        super.onSelect();
        // Same order as onResume: the new-order notice item is refreshed first, then the current
        // list and the notice counts.
        if (this.mNewView != null && this.mCurPage == 0) {
            this.mNewView.refreshNoticeItem();
        }
        refreshData();
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1916, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1916, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Both registrations here are matched in onDestroy. If either is skipped there, the
        // listener and the subscriber stay attached after this view is gone.
        this.noticeManager.addListener(this.noticeListener);
        EventBus.getDefault().register(this);
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1917, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1917, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (this.mNewView != null && this.mCurPage == 0) {
            this.mNewView.refreshNoticeItem();
        }
        refreshData();
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1918, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1918, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        this.noticeManager.removeListener(this.noticeListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the visible tab's list, then calls NoticeManager.notice().
     */
    final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1919, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1919, new Class[0], Void.TYPE);
            return;
        }
        refreshList();
        NoticeManager.getInstance().notice();
    }

    final void refreshList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1920, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1920, new Class[0], Void.TYPE);
            return;
        }
        // Only the tab at mCurPage is reloaded. Hidden tabs keep their old data until they are
        // selected.
        if (this.mCurPage == 0) {
            this.mNewView.refreshData();
        } else if (this.mCurPage == 4) {
            this.mRemindListView.refreshData();
        } else if (this.mCurPage == 2) {
            this.mCancelView.refreshData();
        } else if (this.mCurPage == 3) {
            this.mAbnormalListView.refreshData();
        } else if (this.mCurPage == 1) {
            this.mBookListView.refreshData();
        }
    }

    /**
     * Called by EventBus on the main thread while registered. Only MSG_DEAL_ORDER_LIST events cause
     * a reload; a null event or any other msg is ignored.
     */
    public void onEventMainThread(GlobalEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 1921, new Class[]{GlobalEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 1921, new Class[]{GlobalEvent.class}, Void.TYPE);
        } else if (e != null && e.msg == GlobalEvent.MSG_DEAL_ORDER_LIST) {
            refreshData();
        }
    }
}
