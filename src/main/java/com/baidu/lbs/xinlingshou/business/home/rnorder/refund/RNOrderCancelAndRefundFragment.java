/*
 * Shows a row of tab layouts over a ScrollViewPager whose pages come from
 * TabEnumUtils.getRefundTabList(), keeping the selected row entry, the pager page and the
 * currentPos field in step. The order bundle's manifest version decides which three tabs are
 * visible and how each clicked layout maps to a page position. Every tab selection prefetches the
 * current tab's data through RNDealOrderFragment and redraws the cached counts, and clicks also
 * tell the React Native order bundle the new list type. The fragment registers on EventBus in
 * createView and unregisters in onDestroy, so a global event can show the red point on the
 * has-refunded tab.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.rnorder.TabEnumUtils;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.RNDealOrderFragment;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.adapter.RNPagerAdapter;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNOrderCancelAndRefundFragment extends BaseLazyFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {


    /**
     * Last counts passed to the setters; selectTab writes them back to the text views on every tab
     * change.
     */
    private int refundNum;
    private int cancelNum;
    private int arbitrateNum;

    private TextView refundCountView;
    private TextView cancelCountView;
    private TextView arbitrateCountView;
    private LinearLayout layoutCancel;
    private ImageView hasRefundedRedPoint;
    /**
     * Index of the selected tab within getRefundTabList(); refreshData and notifyTabChanged read
     * it, so callers set it before calling them.
     */
    private int currentPos;
    private ScrollViewPager viewPager;
    private LinearLayout layoutRefund,layoutArbitrate,layoutHasRefunded;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.rn_fragment_order_cancel_and_refund, null);
        mContext = getContext();

        bindViews(mView);
        setupViewPager();
        addPageListener();
        EventBus.getDefault().register(this);
        return mView;
    }
    private void addPageListener() {
        viewPager.addOnPageChangeListener(this);
    }
    /**
     * 绑定viewpager和适配器
     */
    private void setupViewPager() {
        viewPager.setScrollble(false);
        // With three tab pages, a limit of 3 keeps every created page alive instead of rebuilding
        // it on each switch.
        viewPager.setOffscreenPageLimit(3);
        // The adapter gets the same tab list that currentPos indexes, so page positions and tab
        // entries line up.
        RNPagerAdapter adapter = new RNPagerAdapter(getChildFragmentManager(),
                "RefundCancel",TabEnumUtils.getRefundTabList(), this);
        viewPager.setAdapter(adapter);
    }

    private void bindViews(View mView) {
        layoutRefund = (LinearLayout) mView.findViewById(R.id.ll_refund);
        layoutCancel = (LinearLayout) mView.findViewById(R.id.ll_cancel);
        layoutArbitrate = (LinearLayout) mView.findViewById(R.id.ll_arbitrate);
        layoutHasRefunded = (LinearLayout) mView.findViewById(R.id.ll_has_refunded);
        refundCountView = (TextView) mView.findViewById(R.id.tv_refund_count);
        cancelCountView = (TextView) mView.findViewById(R.id.tv_cancel_count);
        arbitrateCountView = (TextView) mView.findViewById(R.id.tv_arbitrate_count);
        hasRefundedRedPoint = (ImageView) mView.findViewById(R.id.iv_has_refunded_red_point);
        viewPager = (ScrollViewPager) mView.findViewById(R.id.view_pager);


        layoutRefund.setOnClickListener(this);
        layoutCancel.setOnClickListener(this);
        layoutArbitrate.setOnClickListener(this);
        layoutHasRefunded.setOnClickListener(this);
        // Selects the first tab while still binding, which runs before setupViewPager attaches the
        // adapter.
        toWhichTab(0);

        // 订单 bundle 版本 >= 0.0.70 时隐藏取消 tab，显示已退款 tab
        BundleManifestModel model=(BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        // When the manifest entry is missing, the older layout with the cancel tab is used.
        if(model!=null&&Utils.compareVersion(model.version, "0.0.70")>=0){
            layoutCancel.setVisibility(View.GONE);
            layoutArbitrate.setVisibility(View.VISIBLE);
            layoutHasRefunded.setVisibility(View.VISIBLE);
        }else {
            layoutCancel.setVisibility(View.VISIBLE);
            layoutArbitrate.setVisibility(View.VISIBLE);
            layoutHasRefunded.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisible) {
        if (isVisible) {
            // 刷新当前 tab 数据
            refreshData();
        }
    }

    /**
     * 点击切换订单列表 tab
     */
    @Override
    public void onClick(View v) {
        BundleManifestModel model=(BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        // Newer bundles map refund, arbitrate and has-refunded to positions 0, 1 and 2; older ones
        // map refund, cancel and arbitrate instead, so the same position names a different tab in
        // each mode.
        if(model!=null&&Utils.compareVersion(model.version, "0.0.70")>=0){
            if(v==layoutRefund){
                currentPos=0;
                selectTab(currentPos);
                viewPager.setCurrentItem(currentPos);
            }else if(v==layoutArbitrate){
                currentPos=1;
                selectTab(currentPos);
                viewPager.setCurrentItem(currentPos);
            }else if(v==layoutHasRefunded){
                currentPos=2;
                selectTab(currentPos);
                viewPager.setCurrentItem(currentPos);
            }
        }else {
            if(v==layoutRefund){
                currentPos=0;
                selectTab(currentPos);
                viewPager.setCurrentItem(currentPos);
            }else  if(v==layoutCancel){
                currentPos=1;
                selectTab(currentPos);
                viewPager.setCurrentItem(currentPos);
            }else if(v==layoutArbitrate){
                currentPos=2;
                selectTab(currentPos);
                viewPager.setCurrentItem(currentPos);
            }
        }
        // Runs after every click, even on a layout not mapped in the current mode, in which case
        // currentPos keeps its old value and the old list type is sent again.
        notifyTabChanged();
    }

    /**
     * 选中Tab
     */
    private void selectTab(int pos) {
        BundleManifestModel model=(BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        if(model!=null&&Utils.compareVersion(model.version, "0.0.70")>=0) {
            layoutRefund.setSelected(pos == 0);
            layoutArbitrate.setSelected(1 == pos);
            layoutHasRefunded.setSelected(2 == pos);
        }else {
            layoutRefund.setSelected(pos == 0);
            layoutCancel.setSelected(1 == pos);
            layoutArbitrate.setSelected(2 == pos);
        }
        // Prefetches data for currentPos, then feeds the cached counts back through the setters so
        // the count texts are redrawn.
        refreshData();
        setRefundNum(refundNum);
        setCancelNum(cancelNum);
        setArbitrateNum(arbitrateNum);
    }

    private void notifyTabChanged(){
        WritableMap map = Arguments.createMap();
        // currentPos picks the entry directly, so it must lie inside the list; for example,
        // position 2 sends the tabType of the third entry.
        map.putString("orderListType", TabEnumUtils.getRefundTabList().get(currentPos).tabType);
        RNEvent.sendEventToRN("eleme-retail-react-native-js-bundle_order", "NA_TO_RN_OrderListPageChange", map);
    }

    public int getPos() {
        return currentPos;
    }
    public void refreshData() {
        ArrayList<TabEnumUtils.TabModel> mOrderTabList = TabEnumUtils.getRefundTabList();

        // Out-of-range positions and null entries are skipped, so no prefetch happens for them.
        if (currentPos >= 0 && currentPos < mOrderTabList.size()) {
            TabEnumUtils.TabModel tab = mOrderTabList.get(currentPos);
            if (tab != null) {
                RNDealOrderFragment.prefetch(tab);
            }
        }
    }

    /**
     * 设置退款订单数量
     */
    public void setRefundNum(int num) {
        refundNum = num;

        if (refundCountView != null) {
            // Counts above 99 are capped in the text: 150 is shown as "99+", while 42 is passed as
            // the number 42 into the order_count string. A null view means the views are not bound
            // yet; the count is still stored for later.
            refundCountView.setText(ResUtil.getStringRes(R.string.order_count, num > 99 ? "99+" : num));
        }
    }

    /**
     * 设置取消订单数量
     */
    public void setCancelNum(int num) {
        cancelNum = num;

        if (cancelCountView != null) {
            cancelCountView.setText(ResUtil.getStringRes(R.string.order_count, num > 99 ? "99+" : num));
        }
    }

    /**
     * 设置仲裁订单数量
     */
    public void setArbitrateNum(int num) {
        arbitrateNum = num;

        if (arbitrateCountView != null) {
            arbitrateCountView.setText(ResUtil.getStringRes(R.string.order_count, num > 99 ? "99+" : num));
        }
    }

    public void toWhichTab(int tab) {
        // Only positions 0 and 1 are handled and other values are ignored; position 1 is the
        // arbitrate tab in the newer layout but the cancel tab in the older one.
        if (tab == 0) {
            currentPos = 0;
            selectTab(0);
            viewPager.setCurrentItem(0);
        } else if (tab == 1) {
            currentPos = 1;
            selectTab(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Called for any page change, including those started by setCurrentItem from clicks and
        // toWhichTab, and highlights the row entry for the given position.
        viewPager.setCurrentItem(position);
        selectTab(position);
        BundleManifestModel model=(BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        // In the newer layout any page change hides the has-refunded red point, whichever tab is
        // chosen.
        if(model!=null&&Utils.compareVersion(model.version, "0.0.70")>=0) {
            hasRefundedRedPoint.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        // MSG_ORDER_UPDATE_REFUND_RED_POINT_SHOW shows the has-refunded red point, which stays
        // visible until the next page change.
        if (event.msg == GlobalEvent.MSG_ORDER_UPDATE_REFUND_RED_POINT_SHOW) {
            hasRefundedRedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in createView so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scroll state and offsets are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
