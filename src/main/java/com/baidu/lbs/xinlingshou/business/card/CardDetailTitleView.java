/*
 * Draws the header of an order card: serial number, send time, status, an optional shop name, a
 * refund marker and tags such as pharmacist, special deliverer, and presale or reserve. Two
 * binders share the same views: setData builds a normal order from order_basic, and setClaimData
 * builds a claim order from simpleOrderInfo and shopInfo. Each binder resets hasTitleTags and sets
 * it when a tag or claim time is shown. Each then places the send time inline when there are no
 * tags, or in a separate row when there are. setTitleTop moves the title row down when a shop name
 * is shown.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.utils.CardUtil;
import com.baidu.lbs.xinlingshou.model.ShopInfo;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.DisplayUtils;

public class CardDetailTitleView extends RelativeLayout {
    private Context mContext;
    private TextView mTvShopName;
    private LinearLayout mLlTitle;
    private View mVFlagBg;
    private TextView mTvSymbol;
    private TextView mTvSerialNum;
    private TextView mTvSendTime;
    private TextView tvHarmacistSign;
    private TextView mTvStatus;
    private TextView mTvClaimTime;
    private TextView mTvReserveTag;
    private TextView mTvSelfOrderTag;
    private ImageView mIvCardTitleRefundTag;
    private LinearLayout mLlSendTime;
    private TextView mTvSendTimeNew;
    private TextView mTvClaimTimeNew;
    /**
     * Holds the layout's own status colours and reserve-tag text, captured once in initView, so
     * that a reused view can restore them after a bind has changed them.
     */
    private ColorStateList mStatusDefaultColors;
    private CharSequence mReserveTagDefaultText;

    /**
     * Set by each binder when something takes up the title row, then read at the end of that
     * binder to place the send time. Each binder clears it first so one order's tags do not carry
     * over to the next.
     */
    private boolean hasTitleTags;

    public CardDetailTitleView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CardDetailTitleView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_gray_half_top));
        inflate(mContext, R.layout.view_card_detail_title, this);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mLlTitle = findViewById(R.id.ll_title);
        mVFlagBg = findViewById(R.id.rl_order_title);
        mTvSymbol = findViewById(R.id.tv_symbol);
        mTvSerialNum = findViewById(R.id.tv_serial_num);
        mTvSendTime = findViewById(R.id.tv_send_time);
        tvHarmacistSign = findViewById(R.id.tv_pharmacist_sign);
        mTvStatus = findViewById(R.id.tv_status);
        mTvClaimTime = findViewById(R.id.tv_claim_time);
        mTvReserveTag = findViewById(R.id.tv_reserve_tag);
        mTvSelfOrderTag = findViewById(R.id.tv_self_order_tag);
        mIvCardTitleRefundTag = findViewById(R.id.iv_card_title_refund_tag);
        mLlSendTime = findViewById(R.id.ll_send_time);
        mTvSendTimeNew = findViewById(R.id.tv_send_time_new);
        mTvClaimTimeNew = findViewById(R.id.tv_claim_time_new);
        // This capture must run after inflation and before any bind, because the binders overwrite
        // these views.
        mStatusDefaultColors = mTvStatus.getTextColors();
        mReserveTagDefaultText = mTvReserveTag.getText();
    }

    public void setData(OrderInfo orderInfo) {
        // order_basic is used without a null check, so this binder requires it; setClaimData
        // accepts its absence.
        OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;
        hasTitleTags = false;
        mTvSerialNum.setText(DataUtils.safe(orderBasic.order_index));
        // When prescriptionDrugsInfo is null, the pharmacist sign keeps its visibility from the
        // previous bind.
        if (orderInfo.prescriptionDrugsInfo != null) {
            tvHarmacistSign.setVisibility(orderInfo.prescriptionDrugsInfo.prescriptionOrder ? VISIBLE : GONE);
            if (orderInfo.prescriptionDrugsInfo.prescriptionOrder) {
                hasTitleTags = true;
            }
        }

        // Both send-time views get the same text, so the final block only has to switch which one
        // is visible.
        mTvSendTime.setText(TextUtils.isEmpty(orderBasic.send_time) ? "" : orderBasic.send_time);
        mTvSendTimeNew.setText(TextUtils.isEmpty(orderBasic.send_time) ? "" : orderBasic.send_time);
        mTvStatus.setText(CardUtil.getOrderStatusText(orderInfo));
        // Statuses "9" and "10" grey the status; others keep the layout colour.
        if (TextUtils.equals(orderBasic.status, "9") || TextUtils.equals(orderBasic.status, "10")) {
            mTvStatus.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        } else {
            mTvStatus.setTextColor(mStatusDefaultColors);
        }

        ShopInfo currentShop = LoginManager.getInstance().getShopInfo();
        // The shop name shows only when the logged-in account is a supplier and the current shop
        // is also a supplier shop; a supplier account on a non-supplier shop hides it.
        boolean hasShowShopName = LoginManager.getInstance().isSupplier() && currentShop != null && currentShop.isSupplier();
        setTitleTop(hasShowShopName);
        if (hasShowShopName) {
            mTvShopName.setVisibility(VISIBLE);
            mTvShopName.setText(orderBasic.shop_name);
        } else {
            mTvShopName.setVisibility(GONE);
        }

        //是否是第三方专送方订单
        if (orderBasic.is_special_deliverer_party) {
            hasTitleTags = true;
            mTvSelfOrderTag.setVisibility(VISIBLE);
            mTvSelfOrderTag.setText(orderBasic.special_deliverer_party);
        } else {
            mTvSelfOrderTag.setVisibility(GONE);
        }

        // 预售
        if (null != orderBasic.order_list_type && "true".equals(orderBasic.order_list_type.isPresale)) {
            hasTitleTags = true;
            mTvReserveTag.setText("预售");
            mTvReserveTag.setVisibility(VISIBLE);
            mVFlagBg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_order_title_bg));
            mTvSymbol.setTextColor(mContext.getResources().getColor(R.color.yellow_ED8800));
            mTvSerialNum.setTextColor(mContext.getResources().getColor(R.color.yellow_ED8800));
            //预定
        } else if (null != orderBasic.order_list_type && 1 == orderBasic.order_list_type.is_reserve) {
            hasTitleTags = true;
            // Restores the layout's text, because an earlier presale bind may have replaced it
            // with 预售.
            mTvReserveTag.setText(mReserveTagDefaultText);
            mTvReserveTag.setVisibility(VISIBLE);
            mVFlagBg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_order_title_bg));
            mTvSymbol.setTextColor(mContext.getResources().getColor(R.color.yellow_ED8800));
            mTvSerialNum.setTextColor(mContext.getResources().getColor(R.color.yellow_ED8800));
            //普通订单
        } else {
            mTvReserveTag.setVisibility(GONE);
            // Clearing the background and resetting the colours undoes any highlight a reused view
            // still has from a presale or reserve order.
            mVFlagBg.setBackground(null);
            mTvSymbol.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
            mTvSerialNum.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
        }

        // The refund marker is read from the first refund entry when the list is non-empty and that
        // entry is non-null.
        if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
            if (orderInfo.refundOrderInfoList.get(0) != null) {
                RefundOrderInfo refundOrderInfo = orderInfo.refundOrderInfoList.get(0);
                if (null != refundOrderInfo) {
                    // 已取消+索赔标识UI
                    if (refundOrderInfo.actualRefundType == 1 && refundOrderInfo.isRefundAll) {
                        mIvCardTitleRefundTag.setVisibility(VISIBLE);
                    } else {
                        mIvCardTitleRefundTag.setVisibility(GONE);
                    }
                }
            }
        } else {
            mIvCardTitleRefundTag.setVisibility(GONE);
        }
        // 有标签配送时间下移一行
        if (hasTitleTags) {
            mLlSendTime.setVisibility(VISIBLE);
            mTvSendTime.setVisibility(GONE);
        } else {
            mLlSendTime.setVisibility(GONE);
            mTvSendTime.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds new layout params on each call, with a 15dp left margin and zero right and bottom
     * margins. The top margin is 28dp when a shop name is shown and 8dp when it is not.
     */
    private void setTitleTop(boolean hasShowShopName) {
        int normalTop = DisplayUtils.dip2px(8);
        int shopNameTop = DisplayUtils.dip2px(28);
        int marginLeft = DisplayUtils.dip2px(15);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, hasShowShopName ? shopNameTop : normalTop, 0, 0);
        mLlTitle.setLayoutParams(params);
    }

    /**
     * Binds a claim order. Unlike setData, it reads the serial number, times, order type and shop
     * name from simpleOrderInfo and shopInfo, and it accepts a null order_basic. When
     * simpleOrderInfo is null, those views keep their previous content.
     */
    public void setClaimData(OrderInfo orderInfo) {
        hasTitleTags = false;
        OrderInfo.SimpleOrderInfoDTO simpleOrderInfo = orderInfo.simpleOrderInfo;
        OrderInfo.ShopInfoDTO shopInfo = orderInfo.shopInfo;
        OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;

        //是否是第三方专送方订单
        if (orderBasic != null && orderBasic.is_special_deliverer_party) {
            hasTitleTags = true;
            mTvSelfOrderTag.setVisibility(VISIBLE);
            mTvSelfOrderTag.setText(orderBasic.special_deliverer_party);
        } else {
            mTvSelfOrderTag.setVisibility(GONE);
        }

        if (simpleOrderInfo != null) {
            mTvSerialNum.setText(String.valueOf(simpleOrderInfo.getOrderIndex()));
            mTvSendTime.setText(simpleOrderInfo.getSendTime());
            mTvSendTimeNew.setText(simpleOrderInfo.getSendTime());

            // 有标签配送时间下移一行
            if (!TextUtils.isEmpty(simpleOrderInfo.getCreateTime())) {
                hasTitleTags = true;
                mTvClaimTime.setVisibility(VISIBLE);
                mTvClaimTime.setText(simpleOrderInfo.getCreateTime());
                mTvClaimTimeNew.setText(simpleOrderInfo.getCreateTime());
            }

            /** 订单类型: 0=普通订单，1=预定单，2=预售 */
            if (null != simpleOrderInfo.getOrderType()) {
                // Order types 1 (reserve) and 2 (presale) both get the highlighted style and the
                // reserve tag, but the tag text is not set here. A null type leaves the previous
                // styling.
                if (1 == simpleOrderInfo.getOrderType() || 2 == simpleOrderInfo.getOrderType()) {
                    hasTitleTags = true;
                    mTvReserveTag.setVisibility(VISIBLE);
                    mVFlagBg.setBackground(mContext.getResources().getDrawable(R.drawable.icon_order_title_bg));
                    mTvSymbol.setTextColor(mContext.getResources().getColor(R.color.yellow_ED8800));
                    mTvSerialNum.setTextColor(mContext.getResources().getColor(R.color.yallow_FF9500));

                } else {
                    mTvReserveTag.setVisibility(GONE);
                    mVFlagBg.setBackground(null);
                    mTvSymbol.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
                    mTvSerialNum.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
                }
            }

            // In claim mode the status slot becomes a grey 订单详情 label with a right arrow instead
            // of the order status.
            mTvStatus.setText("订单详情");
            mTvStatus.setTextColor(getResources().getColor(R.color.gray_99A0AD));
            Drawable source = getResources().getDrawable(R.drawable.arrow_right_grey_new);

            // setCompoundDrawables draws the drawable at its bounds, so they must be set: 10dp
            // wide and 9.5dp tall, starting 0.5dp down.
            source.setBounds(0, DisplayUtils.dip2px(0.5f), DisplayUtils.dip2px(10), DisplayUtils.dip2px(10));
            mTvStatus.setCompoundDrawables(null, null, source, null);
            mTvStatus.setCompoundDrawablePadding(DisplayUtils.dip2px(3));

            // Unlike setData, the shop name here comes from the claim's shopInfo, which only needs
            // to be non-null for a supplier account.
            boolean hasShowShopName = LoginManager.getInstance().isSupplier() && shopInfo != null && shopInfo.shopName != null;
            setTitleTop(hasShowShopName);
            if (hasShowShopName) {
                mTvShopName.setVisibility(VISIBLE);
                mTvShopName.setText(shopInfo.shopName);
            } else {
                mTvShopName.setVisibility(GONE);
            }
        }

        // Same refund-marker rule as setData: the first entry must be type 1 and a whole-order
        // refund.
        if (orderInfo.refundOrderInfoList != null && !orderInfo.refundOrderInfoList.isEmpty()
                && orderInfo.refundOrderInfoList.get(0) != null) {
            RefundOrderInfo refundOrderInfo = orderInfo.refundOrderInfoList.get(0);
            if (refundOrderInfo.actualRefundType == 1 && refundOrderInfo.isRefundAll) {
                mIvCardTitleRefundTag.setVisibility(VISIBLE);
            } else {
                mIvCardTitleRefundTag.setVisibility(GONE);
            }
        } else {
            mIvCardTitleRefundTag.setVisibility(GONE);
        }

        // With tags, both inline times are hidden and the lower row is shown; without tags, the
        // inline send and claim times are shown.
        if (hasTitleTags) {
            mLlSendTime.setVisibility(VISIBLE);
            mTvSendTime.setVisibility(GONE);
            mTvClaimTime.setVisibility(View.GONE);
        } else {
            mLlSendTime.setVisibility(GONE);
            mTvSendTime.setVisibility(VISIBLE);
            mTvClaimTime.setVisibility(View.VISIBLE);
        }

    }


}
