/*
 * Shows a two-page screen of appeal orders and claimable orders. A header of two clickable
 * sections shows counts above a pager whose pages come from RNPagerAdapter, built over
 * TabEnumUtils.getAppealClaimableList(). currentPos holds the selected index, and header clicks,
 * toWhichTab and pager selection all drive selectTab. selectTab marks the header, prefetches the
 * current tab's data through RNDealOrderFragment.prefetch and redraws the stored counts. Header
 * clicks also send the selected tab's type to the React Native order bundle. The fragment
 * registers on EventBus in createView and unregisters in onDestroy.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.appealClaimable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.rnorder.OrderTabType;
import com.baidu.lbs.xinlingshou.business.home.rnorder.TabEnumUtils;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.RNDealOrderFragment;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.adapter.RNPagerAdapter;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNOrderAppealClaimableFragment extends BaseLazyFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * When the hook accepts a method's key, the call is handed to ipc$dispatch instead of running
     * the method body.
     */
    private static transient IpChange $ipChange;
    private LinearLayout llAppeal;
    private LinearLayout llClaimable;

    private TextView tvAppealCount;
    private TextView tvClaimableCount;
    private ScrollViewPager viewPager;


    /**
     * Last counts given to the setters, kept so that selectTab can redraw them, even when they
     * were set before the views existed.
     */
    private int appealNum;
    private int claimableNum;
    /**
     * Either 0 (appeal) or 1 (claimable) in this class, and used as an index into
     * TabEnumUtils.getAppealClaimableList().
     */
    private int currentPos;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-966205730")) {
            return (View) change.ipc$dispatch("-966205730",
                    new Object[]{this, inflater, container, savedInstanceState});
        }
        // bindViews must run before setupPager, because setupPager reads the viewPager field that
        // bindViews assigns.
        View view = inflater.inflate(R.layout.rn_fragment_order_appeal_and_claimable, null);
        mContext = getContext();
        bindViews(view);
        setupPager();
        bindPageListener();
        EventBus.getDefault().register(this);
        return view;
    }

    private void bindPageListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "754750342")) {
            change.ipc$dispatch("754750342", new Object[]{this});
            return;
        }
        viewPager.addOnPageChangeListener(this);
    }

    private void setupPager() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2045024432")) {
            change.ipc$dispatch("-2045024432", new Object[]{this});
            return;
        }
        viewPager.setScrollble(false);
        // A limit of 3 is more than this pager's two pages, so once both pages are created the
        // pager keeps both.
        viewPager.setOffscreenPageLimit(3);
        // The adapter receives the AppealClaimable category, the two-tab list and this fragment,
        // so the page order matches currentPos values 0 and 1.
        RNPagerAdapter rnPagerAdapter = new RNPagerAdapter(getChildFragmentManager(), OrderTabType
                .APPEAL_CLAIMABLE, TabEnumUtils.getAppealClaimableList(), this);
        viewPager.setAdapter(rnPagerAdapter);
    }

    private void bindViews(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1634927555")) {
            change.ipc$dispatch("-1634927555", new Object[]{this, view});
            return;
        }
        llAppeal = view.findViewById(R.id.ll_appeal);
        llClaimable = view.findViewById(R.id.ll_claimable);
        tvAppealCount = view.findViewById(R.id.tv_appeal_count);
        tvClaimableCount = view.findViewById(R.id.tv_claimable_count);
        viewPager = view.findViewById(R.id.view_pager);

        // Both header sections send their clicks to onClick, which tells them apart by identity.
        llAppeal.setOnClickListener(this);
        llClaimable.setOnClickListener(this);
        // Runs before the adapter is set, so the pager ignores the page change. It updates header
        // selection, redraws counts and prefetches for position 0.
        toWhichTab(0);
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1744530659")) {
            change.ipc$dispatch("-1744530659", new Object[]{this, isVisibleToUser});
            return;
        }
        // Prefetches only when the fragment becomes visible; becoming hidden does nothing.
        if (isVisibleToUser) {
            refreshData();
        }
    }

    @Override
    public void onClick(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1459532517")) {
            change.ipc$dispatch("-1459532517", new Object[]{this, view});
            return;
        }

        // When the pager item actually changes, ViewPager also calls onPageSelected, which runs
        // selectTab again for the same position.
        if (view == llAppeal) {
            currentPos = 0;
            selectTab(currentPos);
            viewPager.setCurrentItem(currentPos);
        } else if (view == llClaimable) {
            currentPos = 1;
            selectTab(currentPos);
            viewPager.setCurrentItem(currentPos);
        }
        // Runs on every click, even when the tapped section was already selected, so the React
        // Native side receives the event again.
        notifyTabChanged();
    }

    /**
     * Sets the header state from pos; any value other than 0 or 1 deselects both sections. The
     * prefetch goes through refreshData, which reads currentPos rather than pos. The counts are
     * redrawn from the stored fields; for example, an earlier setAppealNum(120) shows "99+" again.
     */
    private void selectTab(int pos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1611695131")) {
            change.ipc$dispatch("1611695131", new Object[]{this, pos});
            return;
        }
        llAppeal.setSelected(pos == 0);
        llClaimable.setSelected(1 == pos);
        refreshData();
        setAppealNum(appealNum);
        setClaimableNum(claimableNum);
    }

    private void notifyTabChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-928771166")) {
            change.ipc$dispatch("-928771166", new Object[]{this});
            return;
        }

        // Sends a single key, orderListType, holding the tabType at currentPos: "AppealOrder" for
        // 0 or "ClaimableOrder" for 1. Because currentPos is only ever 0 or 1 here, the get call
        // stays in range.
        WritableMap params = Arguments.createMap();
        params.putString("orderListType", TabEnumUtils.getAppealClaimableList().get(currentPos).tabType);
        RNEvent.sendEventToRN("eleme-retail-react-native-js-bundle_order", "NA_TO_RN_OrderListPageChange", params);
    }

    public int getPos() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1508485055")) {
            return (Integer) change.ipc$dispatch("1508485055", new Object[]{this});
        }
        return currentPos;
    }

    public void refreshData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-279090917")) {
            change.ipc$dispatch("-279090917", new Object[]{this});
            return;
        }
        // Builds a new list on each call. The bounds check skips prefetching for any currentPos
        // outside 0 to 1.
        ArrayList<TabEnumUtils.TabModel> tabModles = TabEnumUtils.getAppealClaimableList();
        if (currentPos >= 0 && currentPos < tabModles.size()) {
            TabEnumUtils.TabModel tabModel = tabModles.get(currentPos);
            if (tabModel != null) {
                RNDealOrderFragment.prefetch(tabModel);
            }
        }
    }

    /**
     * Stores the count before touching the view, so a call made before createView is still shown
     * on the next selectTab.
     */
    public void setAppealNum(int appealNum) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1770732302")) {
            change.ipc$dispatch("1770732302", new Object[]{this, appealNum});
            return;
        }
        this.appealNum = appealNum;
        if (tvAppealCount != null) {
            // Counts above 99 are shown as "99+". For example, 150 shows "99+", while 42 is passed
            // as the int argument to the order_count string.
            tvAppealCount.setText(ResUtil.getStringRes(R.string.order_count,
                    appealNum > 99 ? "99+" : appealNum));
        }
    }

    /**
     * Uses the same rules as setAppealNum, applied to the claimable section.
     */
    public void setClaimableNum(int claimableNum) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-622285643")) {
            change.ipc$dispatch("-622285643", new Object[]{this, claimableNum});
            return;
        }
        this.claimableNum = claimableNum;
        if (tvClaimableCount != null) {
            tvClaimableCount.setText(ResUtil.getStringRes(R.string.order_count,
                    claimableNum > 99 ? "99+" : claimableNum));
        }
    }

    /**
     * Only positions 0 and 1 do anything; other values are ignored. Unlike onClick, this method
     * sends no page-change event to React Native.
     */
    public void toWhichTab(int pos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1710553748")) {
            change.ipc$dispatch("-1710553748", new Object[]{this, pos});
            return;
        }
        if (pos == 0) {
            currentPos = 0;
            selectTab(0);
            viewPager.setCurrentItem(0);
        } else if (pos == 1) {
            currentPos = 1;
            selectTab(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1313283466")) {
            change.ipc$dispatch("-1313283466", new Object[]{this, position,
                    positionOffset, positionOffsetPixels});
        }
    }

    @Override
    public void onPageSelected(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-216285470")) {
            change.ipc$dispatch("-216285470", new Object[]{this, position});
            return;
        }
        // Sets the pager to the position it already reports, then updates the header. This path
        // does not change currentPos.
        viewPager.setCurrentItem(position);
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-493449513")) {
            change.ipc$dispatch("-493449513", new Object[]{this, state});
        }
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1774816293")) {
            change.ipc$dispatch("1774816293", new Object[]{this});
            return;
        }
        // Unregistering here pairs with the register call in createView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "590820096")) {
            change.ipc$dispatch("590820096", new Object[]{this, event});
        }
    }

}
