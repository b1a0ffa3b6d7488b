/*
 * Shows one order's detail screen as a vertical stack of section views inflated from a layout and
 * filled from a single OrderInfo. The constructors call init, which inflates the layout and binds
 * each section once; setData then pushes the data into every section, decides which optional parts
 * appear and picks backgrounds from which neighbouring parts are shown. An order reminder tip is
 * hidden after showSeconds ticks of the shared MyCountDownTimer or when its close icon is tapped,
 * and a part-refund outbound-call notice can send a global order-detail refresh.
 * getCurrentClickItemTop maps a sku id back to its goods row using the OrderInfo stored by
 * setData.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.CardDetailTitleView;
import com.baidu.lbs.xinlingshou.business.card.CardDetailUserInfoView;
import com.baidu.lbs.xinlingshou.business.detail.component.BasicInfoView;
import com.baidu.lbs.xinlingshou.business.detail.component.FeedOrderAndDeliveryView;
import com.baidu.lbs.xinlingshou.business.detail.component.NewFeedRefundView;
import com.baidu.lbs.xinlingshou.business.detail.component.OrderDetailClaimView;
import com.baidu.lbs.xinlingshou.business.detail.component.RemindOrderView;
import com.baidu.lbs.xinlingshou.business.detail.component.SettingTipView;
import com.baidu.lbs.xinlingshou.business.detail.component.ShoppingReserveView;
import com.baidu.lbs.xinlingshou.business.detail.component.goodlist.DetailGoodListView;
import com.baidu.lbs.xinlingshou.business.detail.component.subtotal.SubtotalView;
import com.baidu.lbs.xinlingshou.business.detail.goods.DetailMultRemarksView;
import com.baidu.lbs.xinlingshou.business.detail.goods.GoodsSkuItemView;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.util.AlertMessage;

import java.util.HashMap;
import java.util.List;

public class OrderDetailView extends LinearLayout {

    /**
     * Child sections looked up once in init; setData and getCurrentClickItemTop rely on them being
     * found in the inflated layout.
     */
    CardDetailTitleView mTitle;
    CardDetailUserInfoView mUserInfo;
    DetailMultRemarksView mMultRemarksView;
    FeedOrderAndDeliveryView mFeedAndDeliveryInfo;
    SettingTipView stv_setting_tip;
    NewFeedRefundView mRefundFeed;
    RemindOrderView mRemindOrder;

    /**
     * 赔偿信息展示
     */
    OrderDetailClaimView mDetailClaimView;
    ShoppingReserveView mShoppingReserveView;
    DetailGoodListView mViewGoodList;
    SubtotalView mViewOrderGoods;
    BasicInfoView mViewOrderBasicInfo;
    /**
     * The last data passed to setData; getCurrentClickItemTop reads its goods list.
     */
    private OrderInfo mOrderInfo;
    private OrderDetailPresenter mPresenter;
    private Context mContext;
    private RelativeLayout tv_orderDetailRemind_content;
    private ImageView iv_orderDetailRemind_close;

    private RelativeLayout rv_view_order_detail_content;
    private TextView tv_view_order_detail_text;
    private ImageView iv_view_order_detail_intelligent_refresh;

    /**
     * Created on first need and reused, so later setData calls pass the same instance to the
     * shared timer.
     */
    MyCountDownTimer.OnCountDownListener countDownListener;
    /**
     * Timer ticks counted since the reminder tip was last shown.
     */
    int currSecond = 0;
    /**
     * With 5, the fifth onCountDown call after the tip appears hides it.
     */
    int showSeconds = 5;//秒

    public OrderDetailView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public OrderDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void setmPresenter(OrderDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    private void init() {
        removeAllViews();
        setOrientation(VERTICAL);
        // Inflating with this as root makes the layout's views children of this view, which the
        // lookups below depend on.
        LayoutInflater.from(mContext)
                .inflate(R.layout.view_order_detail, this);

        mTitle = findViewById(R.id.view_detail_title);
        mUserInfo = findViewById(R.id.view_detail_user);
        mMultRemarksView = findViewById(R.id.view_multi_remarks);
        mFeedAndDeliveryInfo = findViewById(R.id.view_detail_delivery);
        stv_setting_tip = findViewById(R.id.stv_setting_tip);
        mRefundFeed = findViewById(R.id.view_detail_refund);
        mRemindOrder = findViewById(R.id.view_order_remind);
        mDetailClaimView = findViewById(R.id.view_detail_claim_indemnity_feed);
        mShoppingReserveView = findViewById(R.id.view_detail_shopping_reserve);
        mViewGoodList = findViewById(R.id.view_detail_goods_list);
        mViewOrderGoods = findViewById(R.id.view_detail_order_goods);
        mViewOrderBasicInfo = findViewById(R.id.view_detail_order_basic_info);

        tv_orderDetailRemind_content = findViewById(R.id.tv_orderDetailRemind_content);
        iv_orderDetailRemind_close = findViewById(R.id.iv_orderDetailRemind_close);

        rv_view_order_detail_content = findViewById(R.id.rv_view_order_detail_content);
        tv_view_order_detail_text = findViewById(R.id.tv_view_order_detail_text);
        iv_view_order_detail_intelligent_refresh = findViewById(R.id.iv_view_order_detail_intelligent_refresh);
    }

    public void setPhoneIconShow() {
        mFeedAndDeliveryInfo.setPhoneIconShow();
    }

    /**
     * Fills every section from one OrderInfo and stores it for getCurrentClickItemTop. data must
     * be non-null, since its fields are read before the later null check; the presenter goes only
     * to the delivery section.
     */
    public void setData(OrderInfo data, OrderDetailPresenter presenter) {
        mOrderInfo = data;
        mTitle.setData(data);
        mUserInfo.setData(data, 1, null);
        // A false return from the remarks view switches the user-info block to a different
        // background drawable.
        if (!mMultRemarksView.setData(data)) {
            mUserInfo.setUserBgForAct(R.drawable.shape_rect_solid_white_ffffff_half_bottom);
        }
        mFeedAndDeliveryInfo.setData(data, presenter);
        boolean hasClaimData = mDetailClaimView.setData(data.orderCompensationSummary);

        // This flag and hasClaimData later choose the setting tip's background.
        boolean hasRefundFeed = false;
        if (data.refundOrderInfoList != null && data.refundOrderInfoList.size() > 0) {
            mRefundFeed.setOrderInfo(data, hasClaimData);
            mRefundFeed.setVisibility(VISIBLE);
            hasRefundFeed = true;
        }
        if (data != null && data.orderRemind != null && data.orderRemind.remindSummary != null) {
            mRemindOrder.setVisibility(VISIBLE);
            mRemindOrder.setData(data);
            if (data.orderRemind != null && data.orderRemind.remindSummary != null) {
                // A replied reminder, or order status "9" or "10", keeps the tip hidden and
                // registers no timer listener; order_basic must be non-null on this path.
                if (data.orderRemind.remindSummary.reply || "9".equals(data.order_basic.status) || "10".equals(data.order_basic.status)) {
                    tv_orderDetailRemind_content.setVisibility(GONE);
                } else {
                    tv_orderDetailRemind_content.setVisibility(VISIBLE);
                    // Resetting here gives the tip a full showSeconds ticks after each setData
                    // that shows it.
                    currSecond = 0;
                    if (countDownListener == null) {
                        countDownListener = new MyCountDownTimer.OnCountDownListener() {
                            @Override
                            public void onCountDown() {
                                currSecond++;
                                if (currSecond >= showSeconds) {
                                    tv_orderDetailRemind_content.setVisibility(GONE);
                                }
                            }
                        };
                    }
                    MyCountDownTimer.getInstance().addListener(countDownListener);
                    // Closing the tip also unregisters the listener, so later ticks no longer
                    // touch it.
                    iv_orderDetailRemind_close.setOnClickListener(view -> {
                        tv_orderDetailRemind_content.setVisibility(GONE);
                        MyCountDownTimer.getInstance().removeListener(countDownListener);
                    });
                }
            }
        } else {
            mRemindOrder.setVisibility(GONE);
        }
        if (stv_setting_tip.setData(data)) {
            // A claim or refund section above picks one drawable; with neither, the tip gets the
            // other. Nothing changes when stv_setting_tip.setData returns false.
            if (hasClaimData || hasRefundFeed) {
                stv_setting_tip.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_yellow_fffaf0_half_mid));
            } else {
                stv_setting_tip.setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_yellow_fffaf0_half_bottom));
            }
        }
        mShoppingReserveView.setData(data);
        mViewGoodList.setData(data);
        mViewOrderGoods.setData(data);
        mViewOrderBasicInfo.setData(data);

        // The outbound-call notice shows only when its tip text is non-empty, and its refresh icon
        // follows the refresh flag.
        if (mOrderInfo != null && mOrderInfo.partRefundIvrInfo != null && !TextUtils.isEmpty(mOrderInfo.partRefundIvrInfo.partRefundIvrTip)) {
            // Tracking properties and an exposure event are sent each time setData shows the
            // notice.
            UTUtil.sendViewComPageProperties(rv_view_order_detail_content, "a2f0g.b13058176.c1669097223837", "a2f0g.b13058176.c1669097223837.d1669097223837");
            UTUtil.sendExposureEvent("Page_ActivityOrderDetail",
                    "intelligentOutboundCallRefreshExposure",
                    "c1669097223837.d1669097223837",
                    new HashMap<>());
            rv_view_order_detail_content.setVisibility(VISIBLE);
            iv_view_order_detail_intelligent_refresh.setVisibility(mOrderInfo.partRefundIvrInfo.refresh ? VISIBLE : GONE);
            tv_view_order_detail_text.setText(mOrderInfo.partRefundIvrInfo.partRefundIvrTip);
            iv_view_order_detail_intelligent_refresh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "intelligentOutboundCallRefresh", "a2f0g.13058176");
                    AlertMessage.show("已刷新外呼状态");
                    // The tap does not redraw this view itself; it reports the click, shows an
                    // alert and sends GlobalEvent's refresh-order-detail message.
                    GlobalEvent.sendMsgRefreshOrderDetail();
                }
            });
        } else {
            rv_view_order_detail_content.setVisibility(GONE);
        }
    }

    /**
     * Returns the on-screen Y of the goods row whose sku_id matches, or 0 when no row matches.
     * Rows are taken by index, so the container's children must match goods_list's non-null
     * entries one to one and in the same order; null entries get no row and are not counted, and
     * goods without a sku id match nothing.
     */
    public int getCurrentClickItemTop(String skuId) {
        int position = 0;
        int skipped = 0;
        // Needs setData to have run, since mOrderInfo and its order_goods are read without checks.
        List<Product> productList = mOrderInfo.order_goods.goods_list;
        for (position = 0; position < productList.size(); position++) {
            Product product = productList.get(position);
            if (product == null) {
                skipped++;
            } else if (product.ext != null && product.ext.store_attr != null && skuId != null
                    && skuId.equals(product.ext.store_attr.sku_id)) {
                break;
            }
        }
        // When no product matches, the loop leaves position at the list size, and it is turned
        // into -1 here, which has no row, so the location stays 0.
        if (position >= productList.size()) {
            position = -1;
        }
        // Example: goods [A, null, B] searched with B's sku id stop at position 2 with one skip,
        // so child 1 is read; with no match the index is negative and getChildAt returns null.
        GoodsSkuItemView view = (GoodsSkuItemView) mViewGoodList.getContainer().getChildAt(position - skipped);
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location[1];
    }
}
