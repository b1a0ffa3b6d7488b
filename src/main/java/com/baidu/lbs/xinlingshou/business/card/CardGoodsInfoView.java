/*
 * Shows the goods section of an order card: goods count and income, a latest-pickup-time hint, a
 * logistics pickup code, the customer remark, greeting, invoice, subscriber phone, an out-of-stock
 * contact option and a high-value pickup code. The constructor inflates the layout and caches each
 * child view. setData then fills the children and toggles each row's visibility from the order,
 * and it writes hasUserNote, hasGiftPhone, hasOptionText and hasPickupCode back into the passed
 * model. Tapping the goods row opens a goods detail dialog, and tapping the phone icon raises a
 * call-up event.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.dialog.GoodsDetailDialog;
import com.baidu.lbs.xinlingshou.business.common.utils.CardUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.ViewUtils;

public class CardGoodsInfoView extends RelativeLayout {
    private Context mContext;
    private TextView mTvNum;
    private TextView mTvUnit;
    private TextView mTvIncome;
    private TextView mTvLastPickupTimeTip;
    private TextView mTvShowGoods;
    private LinearLayout mLlShowGoods;
    private TextView mTvPickup;
    private TextView mTvPickupSymbol;
    private TextView mTvMark;
    private TextView mTvMarkSymbol;
    private TextView mTvBless;
    private TextView mTvBlessSymbol;
    private TextView mTvBill;
    private TextView mTvBillSymbol;
    private TextView mTvSubscriber;
    private ImageView mIvPhone;
    private TextView mTvSubscriberSymbol;

    private RelativeLayout mRlContact;
    private TextView mTvContact;

    private RelativeLayout mRlRemarks;
    private TextView mTvRemarks;

    private LinearLayout mLlPickCode;
    private TextView mTvPickCode;
    private View bottomLine;
    /**
     * Read only by the invoice check in setData. Only the (Context, String) constructor stores it,
     * after initView has run.
     */
    private String invoiceOrderType;

    public CardGoodsInfoView(Context context, String orderType) {
        super(context);
        this.mContext = context;
        initView(orderType);
        invoiceOrderType = orderType;
    }

    public CardGoodsInfoView(Context context, AttributeSet attrs, String orderType) {
        super(context, attrs);
        this.mContext = context;
        initView(orderType);
    }

    public CardGoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr, String orderType) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(orderType);
    }

    /**
     * Sets MATCH_PARENT width and WRAP_CONTENT height, then inflates the layout with this view as
     * parent so the children can be found with findViewById. orderType is not read here.
     */
    private void initView(String orderType) {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(getResources().getColor(R.color.white));
        inflate(mContext, R.layout.view_card_goods, this);

        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvUnit = (TextView) findViewById(R.id.tv_unit);
        mTvIncome = (TextView) findViewById(R.id.tv_income);
        mTvLastPickupTimeTip = (TextView) findViewById(R.id.tv_last_pickup_time_tip);
        mTvShowGoods = (TextView) findViewById(R.id.tv_show_goods);
        mLlShowGoods = (LinearLayout) findViewById(R.id.ll_show_goods);
        mTvPickup = (TextView) findViewById(R.id.tv_pickup);
        mTvPickupSymbol = (TextView) findViewById(R.id.tv_pickup_symbol);
        mTvMark = (TextView) findViewById(R.id.tv_mark);
        mTvMarkSymbol = (TextView) findViewById(R.id.tv_mark_symbol);
        mTvBless = (TextView) findViewById(R.id.tv_bless);
        mTvBlessSymbol = (TextView) findViewById(R.id.tv_bless_symbol);
        mTvBill = (TextView) findViewById(R.id.tv_bill);
        mTvBillSymbol = (TextView) findViewById(R.id.tv_bill_symbol);
        mTvSubscriber = (TextView) findViewById(R.id.tv_subscriber);
        mIvPhone = (ImageView) findViewById(R.id.iv_phone);
        mTvSubscriberSymbol = (TextView) findViewById(R.id.tv_subscriber_symbol);

        bottomLine = findViewById(R.id.bottom_line);

        mRlContact = (RelativeLayout) findViewById(R.id.rl_contact);
        mTvContact = (TextView) findViewById(R.id.tv_contact);

        mRlRemarks = (RelativeLayout) findViewById(R.id.rl_remarks);
        mTvRemarks = (TextView) findViewById(R.id.tv_remarks);

        mLlPickCode = (LinearLayout) findViewById(R.id.ll_pick_code);
        mTvPickCode = (TextView) findViewById(R.id.tv_pick_code);
    }

    /**
     * Returns without touching any view when the order, order_basic or order_list_type is null, so
     * a reused view keeps its previous content.
     */
    public void setData(final OrderInfo orderInfo, String orderType) {
        if (orderInfo == null || orderInfo.order_basic == null || orderInfo.order_basic.order_list_type == null) {
            return;
        }

        final OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;

        // The count falls back to "0" when order_goods is missing. The income is the
        // shop_price_final string, shown as is.
        mTvNum.setText(orderInfo.order_goods != null ? String.valueOf(orderInfo.order_goods.goods_total) : "0");
        mTvUnit.setText("件商品");
        mTvIncome.setText(orderInfo.order_total.shop_price_final);

        mTvShowGoods.setText(CardUtil.getShowGoodsText(orderBasic));
        // The blue color is applied only when CardUtil returns true, and nothing here resets it
        // otherwise.
        if (CardUtil.getShowGoodsTextColor(orderBasic)) {
            mTvShowGoods.setTextColor(getResources().getColor(R.color.blue_0088FF));
        }

        if (orderInfo.order_goods != null && !TextUtils.isEmpty(orderInfo.order_goods.merchant_pick_time)) {
            mTvLastPickupTimeTip.setVisibility(VISIBLE);
            SpannableString spannableString = new SpannableString("最晚出货时间为 " + orderInfo.order_goods.merchant_pick_time + "，请及时完成拣货");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow_ED8800));
            // The prefix "最晚出货时间为 " is 8 characters (7 plus the space), so the span starts at
            // index 8 and covers exactly the time text. For a time of "18:30" it colors indexes 8
            // to 13. If the prefix text changes, this offset must change with it.
            spannableString.setSpan(colorSpan, 8, 8 + orderInfo.order_goods.merchant_pick_time.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvLastPickupTimeTip.setText(spannableString);
        } else {
            mTvLastPickupTimeTip.setVisibility(GONE);
        }

        if (orderBasic.orderThirdPLInfo != null && !TextUtils.isEmpty(orderBasic.orderThirdPLInfo.pickUpCode)) {
            mTvPickup.setVisibility(VISIBLE);
            mTvPickupSymbol.setVisibility(VISIBLE);
            // The pickup code and its symbol are shown or hidden together.
            mTvPickup.setText(orderBasic.orderThirdPLInfo.pickUpCode + "（物流取件时使用）");
        } else {
            mTvPickup.setVisibility(GONE);
            mTvPickupSymbol.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(orderBasic.user_note)) {
            mRlRemarks.setVisibility(VISIBLE);
            mTvRemarks.setText(orderBasic.user_note);
            // The remark flag is recorded on the order model as well as controlling this row's
            // visibility.
            orderBasic.hasUserNote = true;
        } else {
            mRlRemarks.setVisibility(GONE);
            orderBasic.hasUserNote = false;
        }

        // Order type "2" always hides the remark row, even when hasUserNote was just set to true.
        if (orderType != null && orderType.equals("2")) {
            mRlRemarks.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(orderBasic.gift_greeting)) {
            mTvBless.setVisibility(GONE);
            mTvBlessSymbol.setVisibility(GONE);
        } else {
            mTvBless.setVisibility(VISIBLE);
            mTvBlessSymbol.setVisibility(VISIBLE);
            mTvBless.setText(orderBasic.gift_greeting);
        }

        // The invoice row needs need_invoice equal to "1" and a non-empty invoiceOrderType. Its
        // text comes from CardUtil.getInvoiceStr.
        if (TextUtils.equals(orderBasic.need_invoice, "1") && !TextUtils.isEmpty(invoiceOrderType)) {
            mTvBill.setVisibility(View.VISIBLE);
            mTvBillSymbol.setVisibility(View.VISIBLE);
            mTvBill.setText(CardUtil.getInvoiceStr(orderBasic));
        } else {
            mTvBill.setVisibility(View.GONE);
            mTvBillSymbol.setVisibility(View.GONE);
        }

        // The phone icon's visibility and the hasGiftPhone flag depend on gift_phone alone.
        if (TextUtils.isEmpty(orderBasic.gift_phone)) {
            mIvPhone.setVisibility(GONE);
            orderBasic.hasGiftPhone = false;
        } else {
            mIvPhone.setVisibility(VISIBLE);
            orderBasic.hasGiftPhone = true;
        }

        if (TextUtils.isEmpty(orderBasic.gift_phone)) {
            mTvSubscriber.setVisibility(GONE);
            mTvSubscriberSymbol.setVisibility(GONE);
        } else {
            mTvSubscriber.setVisibility(VISIBLE);
            mTvSubscriberSymbol.setVisibility(VISIBLE);
            // Visibility is decided by gift_phone, but the text shown is orderUserPhone, and the
            // symbol's label comes from show_order_or_reserve_liaison.
            mTvSubscriber.setText(orderBasic.orderUserPhone);
            mTvSubscriberSymbol.setText(orderInfo.order_basic.show_order_or_reserve_liaison);
            //拨打电话
            mIvPhone.setOnClickListener(v -> {
                GlobalEvent.sendMsgCallUpDialogByOrderId(orderBasic);
                UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "CallPhone", "a2f0g.13072357");
            });
        }

        // The lambda captures orderInfo, so the dialog shows the order passed to the latest
        // setData call.
        mLlShowGoods.setOnClickListener(v -> showGoodDetail(orderInfo));

        // Nothing changes when there is no out-of-stock option or its text is null. The contact
        // row is toggled and hasOptionText is set only when optionText exists.
        if (orderInfo.orderOutStockOption != null && orderInfo.orderOutStockOption.optionText != null) {
            if (!TextUtils.isEmpty(orderInfo.orderOutStockOption.optionText)) {
                mRlContact.setVisibility(VISIBLE);
                mTvContact.setText(orderInfo.orderOutStockOption.optionText);
                orderInfo.orderOutStockOption.hasOptionText = true;
            } else {
                mRlContact.setVisibility(GONE);
                orderInfo.orderOutStockOption.hasOptionText = false;
            }
        }
        // Any non-null pickupCode shows the row, including an empty string.
        if (orderInfo.expensiveProductInfo != null &&
                orderInfo.expensiveProductInfo.pickupCode != null) {
            mLlPickCode.setVisibility(VISIBLE);
            mTvPickCode.setText(orderInfo.expensiveProductInfo.pickupCode);
            orderInfo.hasPickupCode = true;
        } else {
            mLlPickCode.setVisibility(GONE);
            orderInfo.hasPickupCode = false;
        }
    }

    private void showGoodDetail(OrderInfo orderInfo) {
        // A new dialog is created for every tap.
        GoodsDetailDialog dialog = new GoodsDetailDialog();
        dialog.showGoodDetail(mContext, orderInfo);
    }

    /**
     * For the last card, the bottom line is hidden and the half_bottom shape drawable replaces the
     * plain white background. Otherwise the line and the white color are restored.
     */
    public void isLast(boolean last) {
        if (last) {
            ViewUtils.hideView(bottomLine);
            setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_half_bottom));
        } else {
            ViewUtils.showView(bottomLine);
            setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Hides only the goods entry row; its click listener stays attached.
     */
    public void setViewHide() {
        ViewUtils.hideView(mLlShowGoods);
    }
}
