/*
 * Fills a row of four ViewMarketingInfo slots with sales, revenue or coupon figures for one
 * marketing activity. setData reads the activity type from a MarketingListBean: type "1" goes to
 * handleZhijiang, types "3" to "5" go to handleCoupon, and type "2" goes to handleManjian, which
 * does nothing. handleZhijiangByDetail does the same work as handleZhijiang but reads a
 * BargainDetailInfo. Each handler branches on the activity state string, picks labels for the
 * slots, and fills only the slots whose value is non-empty. Every handler writes directly into the
 * slot fields, so init must have run first; both constructors ensure this.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.BargainDetailInfo;
import com.baidu.lbs.net.type.MarketingListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @dec 优惠券 活动列表显示
 */

public class ViewMarketingInfoLine extends LinearLayout {
    /**
     * Redirect checked by PatchProxy.isSupport at the top of each guarded method; when a patch is
     * reported, accessDispatch runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Slot fields are assigned in init and also by the binder. In the sales branches, slots one
     * and three carry the yesterday figures and slots two and four the totals. The coupon branches
     * use all four slots for their own counts.
     */
    ViewMarketingInfo mViewOne;
    ViewMarketingInfo mViewTwo;
    ViewMarketingInfo mViewThree;
    ViewMarketingInfo mViewFour;

    public ViewMarketingInfoLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewMarketingInfoLine(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4956, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4956, new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as the root adds the row's children here. The four lookups then cast
        // each id to ViewMarketingInfo, so the layout must declare each one as that type.
        View view = View.inflate(mContext, 2130903643, this);
        mViewOne = (ViewMarketingInfo) view.findViewById(R.id.view_marketing_one);
        mViewTwo = (ViewMarketingInfo) view.findViewById(R.id.view_marketing_two);
        mViewThree = (ViewMarketingInfo) view.findViewById(R.id.view_marketing_three);
        mViewFour = (ViewMarketingInfo) view.findViewById(R.id.view_marketing_four);
    }

    /**
     * 1：直降
     * 2：满减
     * 3、4、5：优惠券
     */
    public void setData(MarketingListBean marketingListBean) {
        if (PatchProxy.isSupport(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4957, new Class[]{MarketingListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4957, new Class[]{MarketingListBean.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(marketingListBean.getActivityType())) {
            switch (marketingListBean.getActivityType()) {
                case "1":
                    handleZhijiang(marketingListBean);
                    break;
                case "2":
                    handleManjian(marketingListBean);
                    break;
                case "3":
                case "4":
                case "5":
                    handleCoupon(marketingListBean);
                    break;
            }
        }
    }

    /**
     * Reached for type "2"; it writes nothing, so the slots keep whatever the layout or an earlier
     * call left in them.
     */
    private void handleManjian(MarketingListBean marketingListBean) {
        //满减目前不做处理
    }

    private void handleZhijiang(MarketingListBean marketingListBean) {
        if (PatchProxy.isSupport(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4958, new Class[]{MarketingListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4958, new Class[]{MarketingListBean.class}, Void.TYPE);
        } else
            switch (marketingListBean.getActivityState()) {
                case "0":
                    // 未开始，不做处理
                    break;
                // States "1" and "2" share one display here with no colour change, unlike
                // handleCoupon, which gives state "2" the disable style.
                case "1":
                case "2":
                    // 进行中 和 暂停 相同的显示
                    setDoingActivityData(marketingListBean);
                    break;
                case "3":
                case "4":
                    // 立即结束  或者 自动结束     相同的显示
                    setStopActivityData(marketingListBean);
                    break;
            }
    }

    /**
     * 立即结束  或者 自动结束     相同的显示
     */
    private void setStopActivityData(MarketingListBean marketingListBean) {
        if (PatchProxy.isSupport(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4959, new Class[]{MarketingListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4959, new Class[]{MarketingListBean.class}, Void.TYPE);
        } else {
            //   总销量    sell_total
            //   总流水    flow_total
            mViewOne.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(marketingListBean.getSellTotal())) {
                mViewTwo.setData("总销量", marketingListBean.getSellTotal());
                mViewTwo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(marketingListBean.getFloTotal())) {
                // Revenue values get a "￥" prefix while sales counts are shown bare; for example,
                // a flow total of "863.00" shows as "￥863.00".
                mViewFour.setData("总流水", "￥" + marketingListBean.getFloTotal());
                mViewFour.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 进行中 和 暂停 相同的显示
     */
    private void setDoingActivityData(MarketingListBean marketingListBean) {
        if (PatchProxy.isSupport(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4960, new Class[]{MarketingListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4960, new Class[]{MarketingListBean.class}, Void.TYPE);
        } else {
            //  昨日销量   sell_yesteday
            //   总销量    sell_total
            //   昨日流水   flow_yesteday
            //   总流水    flow_total
            if (!TextUtils.isEmpty(marketingListBean.getSellYesteday())) {
                mViewOne.setData("昨日销量", marketingListBean.getSellYesteday());
                mViewOne.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(marketingListBean.getSellTotal())) {
                mViewTwo.setData("总销量", marketingListBean.getSellTotal());
                mViewTwo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(marketingListBean.getFlowYesterday())) {
                mViewThree.setData("昨日流水", "￥" + marketingListBean.getFlowYesterday());
                mViewThree.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(marketingListBean.getFloTotal())) {
                mViewFour.setData("总流水", "￥" + marketingListBean.getFloTotal());
                mViewFour.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Takes a BargainDetailInfo instead of a MarketingListBean and needs no type switch, because
     * it goes straight to the same state branches as handleZhijiang. A null argument or null state
     * throws a NullPointerException.
     */
    public void handleZhijiangByDetail(BargainDetailInfo marketingListBean) {
        if (PatchProxy.isSupport(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4961, new Class[]{BargainDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4961, new Class[]{BargainDetailInfo.class}, Void.TYPE);
        } else {
            switch (marketingListBean.getActivity_state()) {
                case "0":
                    // 未开始，不做处理
                    break;
                case "1":
                case "2":
                    // 进行中 和 暂停 相同的显示
                    setDoingActivityDataByDetail(marketingListBean);
                    break;
                case "3":
                case "4":
                    // 立即结束  或者 自动结束     相同的显示
                    setStopActivityDataByDetail(marketingListBean);
                    break;
            }
        }

    }

    private void setStopActivityDataByDetail(BargainDetailInfo marketingListBean) {
        if (PatchProxy.isSupport(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4962, new Class[]{BargainDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4962, new Class[]{BargainDetailInfo.class}, Void.TYPE);
        } else {
            //   总销量    sell_total
            //   总流水    flow_total
            if (!TextUtils.isEmpty(marketingListBean.getSell_total())) {
                mViewTwo.setData("总销量", marketingListBean.getSell_total());
                mViewTwo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(marketingListBean.getFlow_total())) {
                mViewFour.setData("总流水", "￥" + marketingListBean.getFlow_total());
                mViewFour.setVisibility(View.VISIBLE);
            }
        }


    }

    private void setDoingActivityDataByDetail(BargainDetailInfo marketingListBean) {
        if (PatchProxy.isSupport(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4963, new Class[]{BargainDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4963, new Class[]{BargainDetailInfo.class}, Void.TYPE);
        } else {
            //  昨日销量   sell_yesteday
            //   总销量    sell_total
            //   昨日流水   flow_yesteday
            //   总流水    flow_total
            if (!TextUtils.isEmpty(marketingListBean.getSell_yesteday())) {
                mViewOne.setData("昨日销量", marketingListBean.getSell_yesteday());
                mViewOne.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(marketingListBean.getSell_total())) {
                mViewTwo.setData("总销量", marketingListBean.getSell_total());
                mViewTwo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(marketingListBean.getFlow_yesteday())) {
                mViewThree.setData("昨日流水", "￥" + marketingListBean.getFlow_yesteday());
                mViewThree.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(marketingListBean.getFlow_total())) {
                mViewFour.setData("总流水", "￥" + marketingListBean.getFlow_total());
                mViewFour.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Reached for types "3", "4" and "5" alike; after dispatch the type plays no further part, and
     * only the state decides the labels and styles.
     */
    private void handleCoupon(MarketingListBean marketingListBean) {
        if (PatchProxy.isSupport(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4964, new Class[]{MarketingListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marketingListBean}, this, changeQuickRedirect, false, 4964, new Class[]{MarketingListBean.class}, Void.TYPE);
        } else
            switch (marketingListBean.getActivityState()) {
                case "0":
                    // 未开始,当前对于优惠券类型不显示未开始的活动
                    this.setVisibility(GONE);
                    break;
                case "1":
                case "2":
                    //进行中和暂停
                    //  已领取         coupon_stock_receive
                    //  计划发放（张） coupon_stock
                    //  已使用         coupon_stock_use
                    //  带动总流水     flow_total

                    if (!TextUtils.isEmpty(marketingListBean.getCouponStockReceive())) {
                        mViewOne.setData("已领取", marketingListBean.getCouponStockReceive());
                        // State "2" gets the disable style on each slot written; state "1" gets
                        // normal, which leaves the text colour unchanged.
                        mViewOne.setState("2".equals(marketingListBean.getActivityState()) ? ViewMarketingInfo$State.disable : ViewMarketingInfo$State.normal);
                        mViewOne.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(marketingListBean.getCouponStock())) {
                        mViewTwo.setData("计划发放(张)", marketingListBean.getCouponStock());
                        mViewTwo.setState("2".equals(marketingListBean.getActivityState()) ? ViewMarketingInfo$State.disable : ViewMarketingInfo$State.normal);
                        mViewTwo.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(marketingListBean.getCouponStockUse())) {
                        mViewThree.setData("已使用", marketingListBean.getCouponStockUse());
                        mViewThree.setState("2".equals(marketingListBean.getActivityState()) ? ViewMarketingInfo$State.disable : ViewMarketingInfo$State.normal);
                        mViewThree.setVisibility(View.VISIBLE);
                    }
                    // The revenue here is read through getFlow_total, while the sales branches
                    // read getFloTotal.
                    if (!TextUtils.isEmpty(marketingListBean.getFlow_total())) {
                        mViewFour.setData("带动总流水", "￥" + marketingListBean.getFlow_total());
                        mViewFour.setState("2".equals(marketingListBean.getActivityState()) ? ViewMarketingInfo$State.disable : ViewMarketingInfo$State.normal);
                        mViewFour.setVisibility(View.VISIBLE);
                    }
                    break;
                case "3":
                case "4":
                    // 立即结束 或者 自动结束
                    //  已发放             coupon_stock_receive
                    //  计划发放（张数）
                    //  已使用
                    //  总流水 flow_total

                    if (!TextUtils.isEmpty(marketingListBean.getCouponStockReceive())) {
                        // For ended coupons, slot one shows the same received count as in the
                        // running branch but under a different label.
                        mViewOne.setData("已发放", marketingListBean.getCouponStockReceive());
                        // Here the state is "3" or "4", so the "2" check is always false and every
                        // slot gets normal, which leaves its colour as it was.
                        mViewOne.setState("2".equals(marketingListBean.getActivityState()) ? ViewMarketingInfo$State.disable : ViewMarketingInfo$State.normal);
                        mViewOne.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(marketingListBean.getCouponStock())) {
                        mViewTwo.setData("计划发放(张)", marketingListBean.getCouponStock());
                        mViewTwo.setState("2".equals(marketingListBean.getActivityState()) ? ViewMarketingInfo$State.disable : ViewMarketingInfo$State.normal);
                        mViewTwo.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(marketingListBean.getCouponStockUse())) {
                        mViewThree.setData("已使用", marketingListBean.getCouponStockUse());
                        mViewThree.setState("2".equals(marketingListBean.getActivityState()) ? ViewMarketingInfo$State.disable : ViewMarketingInfo$State.normal);
                        mViewThree.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(marketingListBean.getFlow_total())) {
                        mViewFour.setData("总流水", "￥" + marketingListBean.getFlow_total());
                        mViewFour.setState("2".equals(marketingListBean.getActivityState()) ? ViewMarketingInfo$State.disable : ViewMarketingInfo$State.normal);
                        mViewFour.setVisibility(View.VISIBLE);
                    }
                    break;
            }

    }

}
