/*
 * Runs the order-handling screen: a pager of order-category tabs that cannot be swiped, each tab
 * with a label that turns bold when selected and a badge count. onCreateView adds the page
 * listener, registers for EventBus events and creates a presenter, whose init calls back into
 * initView to build the adapter and tabs. Badge counts then arrive through updateRedCount from
 * polling notices. Page changes, resume, showing the fragment and global events each ask the
 * presenter to poll again and may refresh the visible tab's list. Child fragments are reached
 * through the adapter's tag lookup, so calls to them do nothing until their page exists.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.abnormal.OrderAbnormalFragment;
import com.baidu.lbs.xinlingshou.business.card.delivery.ToDeliveryFragment;
import com.baidu.lbs.xinlingshou.business.card.neworder.NewOrderFragment;
import com.baidu.lbs.xinlingshou.business.card.ongoing.OnGoingFragment;
import com.baidu.lbs.xinlingshou.business.card.refund.cancel.OrderCancelAndRefundFragment;
import com.baidu.lbs.xinlingshou.business.card.remind.OrderRemindFragment;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusPopWindow;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.business.home.order.deal.adapter.PagerAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.deal.presenter.DealOrderPresenter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.OrderEnum;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealOrderFragment extends BaseFragment implements DealOrderPresenter.UI, ViewPager.OnPageChangeListener {

    private PagerAdapter adapter;
    private DealOrderPresenter presenter;
    private ScrollViewPager mViewPager;
    private TabLayout tabLayout;
    private Context mContext;
    /**
     * Category of the visible page; it becomes null when OrderEnum.build has no constant for a
     * position, and the refresh paths then stop early.
     */
    private OrderEnum mCurPage = OrderEnum.ORDER_NEW;
    /**
     * Stops refreshList from running again while a child refresh is in progress; it is cleared on
     * every exit path.
     */
    private boolean refreshingList = false;
    private ShopStatusPopWindow mShopStatusPopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_deal_order, null);
        tabLayout = mContentView.findViewById(R.id.tab_layout);
        mViewPager = mContentView.findViewById(R.id.view_pager);

        // Tabs are the only way to change page. Up to three pages on each side stay attached, so
        // their fragments can still be found by tag.
        mViewPager.setScrollble(false);
        mViewPager.setOffscreenPageLimit(3);


        // The check stops a second onCreateView from registering twice; unregistering happens only
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        // A presenter left from an earlier view is torn down first, so it stops listening to the
        // poller before its replacement subscribes.
        if (presenter != null) {
            presenter.onDestory();
        }
        presenter = new DealOrderPresenter(this);
        // This calls back into initView(0), which creates the adapter that every later adapter
        // call needs.
        presenter.init();
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A poll is requested only in the foreground, with 1 passed as the page argument.
        if (!getIsForeground()) {
            return;
        }
        refreshData(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onSelect();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // mCurPage is rebuilt from the position the same way the adapter chose that page's
        // fragment.
        mCurPage = OrderEnum.build(position);
        mViewPager.setCurrentItem(position);

        // On the first page, shop detail and open status are reloaded unless the user is a
        // supplier with no switched-shop cookie.
        if (position == 0
                && (!LoginManager.getInstance().isSupplier() || !TextUtils.isEmpty(RoleSwitchManager.getInstance().getSwitchShopCookie()))) {
            ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
            ShopStatusObservableManager.getInstance().refreshStatus();
        }
        // The badge count stored on the chosen tab is read back (0 if none has been set) and
        // passed to refreshData as its argument; positions 4 and 5 both read the ORDER_REMIND
        // badge.
        int redCount = 0;
        switch (position) {
            case 0:
                redCount = getRedCount(OrderEnum.ORDER_NEW);
                break;
            case 1:
                redCount = getRedCount(OrderEnum.ORDER_GOING);
                break;
            case 2:
                redCount = getRedCount(OrderEnum.ORDER_CANCEL);
                break;
            case 3:
                redCount = getRedCount(OrderEnum.ORDER_ABNORMAL);
                break;
            case 4:
                redCount = getRedCount(OrderEnum.ORDER_REMIND);
                break;
            case 5:
                redCount = getRedCount(OrderEnum.ORDER_REMIND);
                break;
            default:
                break;

        }
        refreshData(redCount);
        utSendEvent(position);
    }

    /**
     * Reports a page view with a fixed page name and id for each position from 0 to 5; other
     * positions send nothing.
     */
    private void utSendEvent(int position) {
        switch (position) {
            case 0:
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderNewFragment", "a2f0g.13056939");
                break;
            case 1:
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRecordDoing", "a2f0g.13061215");
                break;
            case 2:
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_ToDeliveryFragment", "a2f0g.13057868");
                break;
            case 3:
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRefundFragment", "a2f0g.13057312");
                break;
            case 4:
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderDeliveryExceptionFragment", "a2f0g.13074239");
                break;
            case 5:
                UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRemindFragment", "a2f0g.13057237");
                break;
        }

    }

    private void init() {
        initListener();
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * The adapter gets every OrderEnum constant, so there is one tab per constant, and each tab is
     * later looked up by that constant's index.
     */
    @Override
    public void initView(int intentIndex) {
        adapter = new PagerAdapter(getChildFragmentManager(), OrderEnum.values());
        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);

        // Each tab gets the custom layout that holds the label and the tv_count badge; setRedCount
        // and getRedCount rely on that view being present.
        for (OrderEnum orderEnum : OrderEnum.values()) {
            TextView tv = tabLayout.getTabAt(orderEnum.index).setCustomView(R.layout.tab_item_transparent_layout).getCustomView().findViewById(R.id.tv);
            tv.setText(orderEnum.desc);
        }

        // The tab tag records selection state, so a reselect bolds the label only when the tab is
        // not already marked selected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                tab.setTag("selected");
                TextView view = tab.getCustomView().findViewById(R.id.tv);
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                tab.setTag("unselected");
                TextView view = tab.getCustomView().findViewById(R.id.tv);
                view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                if (!"selected".equals(tab.getTag())) {
                    TextView view = tab.getCustomView().findViewById(R.id.tv);
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

            }
        });

        // Tab 0 is selected after the listener is added, so its label is bolded; if it is already
        // current this arrives as a reselect, which still bolds it because its tag is not yet
        // selected.
        tabLayout.getTabAt(0).select();
    }

    /**
     * The cancel badge shows the sum of the refund, cancel and arbitrate counts, e.g. 2 + 3 + 1
     * shows 6. If the cancel fragment has already been created, it also gets the three counts
     * separately.
     */
    @Override
    public void updateRedCount(int newCount, int goingCount, int refundCount, int cancelCount, int abnormalCount, int remindCount, int arbitrateCount, int claimCount) {
        setRedCount(OrderEnum.ORDER_NEW, newCount);
        setRedCount(OrderEnum.ORDER_GOING, goingCount);
        setRedCount(OrderEnum.ORDER_CANCEL, refundCount + cancelCount + arbitrateCount);
        Fragment fragment = adapter.getFragment(mViewPager.getId(), OrderEnum.ORDER_CANCEL);
        if (fragment instanceof OrderCancelAndRefundFragment) {
            OrderCancelAndRefundFragment cancelFragment = (OrderCancelAndRefundFragment) fragment;
            cancelFragment.setRefundNum(refundCount);
            cancelFragment.setCancelNum(cancelCount);
            cancelFragment.setArbitrateNum(arbitrateCount);
        }
        setRedCount(OrderEnum.ORDER_ABNORMAL, abnormalCount);
        setRedCount(OrderEnum.ORDER_REMIND, remindCount);
        setRedCount(OrderEnum.ORDER_CLAIM, claimCount);
    }

    /**
     * Hides the badge at zero or below and caps the text, e.g. 150 shows 99+; the raw count is
     * kept in the view's tag for getRedCount.
     */
    private void setRedCount(OrderEnum orderEnum, int count) {
        TextView view = tabLayout.getTabAt(orderEnum.index).getCustomView().findViewById(R.id.tv_count);

        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
        view.setTag(count);
    }

    /**
     * Returns 0 until setRedCount has stored a count for this tab.
     */
    private int getRedCount(OrderEnum orderEnum) {
        TextView view = tabLayout.getTabAt(orderEnum.index).getCustomView().findViewById(R.id.tv_count);
        return view.getTag() == null ? 0 : (int) view.getTag();
    }

    /**
     * Every poll request goes through the presenter, which exists only from onCreateView until
     * onDestroy.
     */
    private void refreshData(int selectPager) {
        presenter.loadNotice(selectPager);
    }

    /**
     * Refreshes only the visible page's fragment. Nothing happens if that fragment is not
     * attached, and fragment types with no branch here are left unchanged.
     */
    @Override
    public void refreshList() {
        if (refreshingList || mCurPage == null) {
            return;
        }
        refreshingList = true;
        Fragment fragment = adapter.getFragment(mViewPager.getId(), mCurPage);
        if (fragment == null) {
            refreshingList = false;
            return;
        }

        if (fragment instanceof NewOrderFragment) {
            NewOrderFragment orderFragment = (NewOrderFragment) fragment;
            orderFragment.refreshData();
        } else if (fragment instanceof ToDeliveryFragment) {
            ToDeliveryFragment toDeliveryFragment = (ToDeliveryFragment) fragment;
            toDeliveryFragment.refreshData();
        } else if (fragment instanceof OrderCancelAndRefundFragment) {
            OrderCancelAndRefundFragment orderCancelAndRefundFragment = (OrderCancelAndRefundFragment) fragment;
            orderCancelAndRefundFragment.refreshData();
        } else if (fragment instanceof OrderAbnormalFragment) {
            OrderAbnormalFragment orderAbnormalFragment = (OrderAbnormalFragment) fragment;
            orderAbnormalFragment.refreshData();
        } else if (fragment instanceof OrderRemindFragment) {
            OrderRemindFragment orderRemindFragment = (OrderRemindFragment) fragment;
            orderRemindFragment.refreshData();
        } else if (fragment instanceof OnGoingFragment) {
            OnGoingFragment onGoingFragment = (OnGoingFragment) fragment;
            onGoingFragment.refreshData();
        }
        refreshingList = false;
    }

    /**
     * A lighter refresh for selection: only a visible new-order page reloads.
     */
    private void refreshAutoOrderLayout() {
        if (mCurPage == null) {
            return;
        }
        Fragment fragment = adapter.getFragment(mViewPager.getId(), mCurPage);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof NewOrderFragment) {
            NewOrderFragment newOrderFragment = (NewOrderFragment) fragment;
            newOrderFragment.refreshData();
        }
    }

    /**
     * Does nothing until the base fragment reports it is initialised. After that it logs the tab
     * view, polls with 1 as the page argument, reloads shop or supplier data and refreshes a
     * visible new-order list.
     */
    @Override
    public void onSelect() {
        super.onSelect();

        if (!isInitial()) {
            return;
        }
        UTUtil.sendFragmentComPageProperties(getActivity(), "Page_FragmentFirstTab", "a2f0g.13072357");
        refreshData(1);
        ShopInfoDetailManager.refreshShopOrSupplierData();
        refreshAutoOrderLayout();
    }

    /**
     * Maps a code to a position, then the position to a tab: 1000 to new, 3201 to cancel, 3801 to
     * abnormal and 2000 to remind; any other code leaves the page unchanged. A switch on a null
     * String throws NullPointerException, so code must not be null.
     */
    public void setCurPage(String code) {
        if (!isInitial()) {
            return;
        }
        int position = -1;
        switch (code) {
            case "1000":
                position = 0;
                break;
            case "2000":
                position = 3;
                break;
            case "3201":
                position = 1;
                break;
            case "3801":
                position = 2;
                break;
            default:
                break;
        }
        switch (position) {
            case 0:
                mViewPager.setCurrentItem(OrderEnum.ORDER_NEW.index);
                break;
            case 1:
                mViewPager.setCurrentItem(OrderEnum.ORDER_CANCEL.index);
                break;
            case 2:
                mViewPager.setCurrentItem(OrderEnum.ORDER_ABNORMAL.index);
                break;
            case 3:
                mViewPager.setCurrentItem(OrderEnum.ORDER_REMIND.index);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the cancel page's fragment exists; the cast holds because the adapter
     * builds an OrderCancelAndRefundFragment for ORDER_CANCEL.
     */
    public void setRefundOrCancelTab(int whichType) {
        Fragment fragment = adapter.getFragment(mViewPager.getId(), OrderEnum.ORDER_CANCEL);
        if (fragment == null) {
            return;
        }
        ((OrderCancelAndRefundFragment) fragment).toWhichTab(whichType);
    }

    /**
     * Positions 0 to 5 change page 100 ms later through a Handler on the calling thread's looper.
     * onSelect runs at once for any position, so it sees the page from before the change.
     */
    public void showTab(final int position) {
        if (position >= 0 && position < 6) {
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(position);
                            }
                        }
                    },
                    100);
        }
        onSelect();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tab listener added in initView goes away with the view; initView adds a new one when
        // onCreateView runs again.
        if (tabLayout != null) {
            tabLayout.clearOnTabSelectedListeners();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            ShopInfoDetailManager.getInstance().removeListener();
        } catch(Exception e) {
            // failures while removing the listener are ignored
        }
        if (presenter != null) {
            presenter.onDestory();
            presenter = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * EventBus delivers this on the main thread; the three message checks are separate ifs, not
     * alternatives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        // A full refresh: poll with 0 as the page argument, then reload the visible list.
        if (event.msg == GlobalEvent.MSG_DEAL_ORDER_LIST) {
            presenter.loadNotice(0);
            refreshList();
        }
        if (event.msg == GlobalEvent.MSG_MANAGE_ORDER_DELIVERY_VIEW) {
            tabLayout.getTabAt(1).select();
        }

        if (event.msg == GlobalEvent.MSG_DEAL_ORDER_LIST_LOCAL) {
            // event.what must be a HashMap of strings; the order under orderId is updated only
            // when the visible page is the to-delivery one.
            HashMap<String, String> map = (HashMap<String, String>) event.what;
            String orderId = map.get("orderId");
            Fragment fragment = adapter.getFragment(mViewPager.getId(), mCurPage);
            if (fragment == null) {
                return;
            }
            if (fragment instanceof ToDeliveryFragment) {
                ToDeliveryFragment toDeliveryFragment = (ToDeliveryFragment) fragment;
                toDeliveryFragment.updateOrderView(orderId);
            }
        }
    }


}
