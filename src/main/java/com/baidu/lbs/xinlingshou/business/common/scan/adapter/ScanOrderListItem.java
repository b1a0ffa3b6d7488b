/*
 * Shows one order as a row in a scan result list, with a shop name, a serial number, an order tag,
 * estimated income, the customer's name, sex and phone suffix, and the order id. initViews looks
 * up the child views once, from both constructors. setContent then fills them from an OrderModel
 * and the logged-in account's shop info. It sets every view's visibility on each call, so a row
 * can be bound to another order without leftover state. setSelected swaps only the row's border
 * drawable.
 */
package com.baidu.lbs.xinlingshou.business.common.scan.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.ShopInfo;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.data.DataUtils;

public class ScanOrderListItem extends LinearLayout {

    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id string, that method
     * passes its arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;
    private Context context;
    private RelativeLayout rootLayout;
    private TextView shopNameView;
    private TextView serialNumView;
    private TextView reserveTagView;
    private TextView estimateIncomeView; // 金额
    private TextView nameSexView;
    private TextView orderNumView;

    public ScanOrderListItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ScanOrderListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this as the root attaches the layout to this row. Every field below must be
     * found here before setContent runs, or setContent will throw on a null view.
     */
    private void initViews() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1048605084")) {
            change.ipc$dispatch("1048605084", new Object[]{this});
            return;
        }
        View view = inflate(context, R.layout.item_scan_order, this);
        rootLayout = view.findViewById(R.id.ll_scan_order_item_root);
        shopNameView = view.findViewById(R.id.tv_shop_name);
        serialNumView = view.findViewById(R.id.tv_serial_num);
        reserveTagView = view.findViewById(R.id.tv_reserve_tag);
        estimateIncomeView = view.findViewById(R.id.tv_alivc_play_pic);
        nameSexView = view.findViewById(R.id.tv_name_and_sex);
        orderNumView = view.findViewById(R.id.tv_order_num);
    }

    /**
     * The caller must supply an order whose orderDetailBizDTO and orderDetailUserDTO are non-null,
     * with a userPhone of at least four characters. orderDetailShopDTO is read only for supplier
     * accounts.
     */
    public void setContent(OrderModel order, boolean isSelected) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-759740369")) {
            change.ipc$dispatch("-759740369", new Object[]{this, order, isSelected});
            return;
        }
        OrderModel.OrderDetailBizDTOBean orderDetail = order.orderDetailBizDTO;

        // 供应商账号需要显示订单所属门店名
        ShopInfo shopInfo = LoginManager.getInstance().getShopInfo();
        // Both the logged-in account and its current shop must be suppliers for the shop name to
        // show. A null shopInfo hides it.
        boolean supplyOrderIsSupplier = LoginManager.getInstance().isSupplier() && shopInfo != null && shopInfo.isSupplier();
        if (supplyOrderIsSupplier) {
            shopNameView.setVisibility(View.VISIBLE);
            shopNameView.setText(order.orderDetailShopDTO.shopName);
        } else {
            shopNameView.setVisibility(View.GONE);
        }

        serialNumView.setText(DataUtils.safe(orderDetail.orderIndex));
        // The tag is made visible first so that a previous GONE does not stick. It is hidden again
        // only when there is neither an immediate label nor a type list.
        reserveTagView.setVisibility(View.VISIBLE);
        // A non-empty immediateOrder label takes precedence over orderTypeDescList and gets its
        // own background.
        if (!TextUtils.isEmpty(orderDetail.immediateOrder)) {
            reserveTagView.setText(orderDetail.immediateOrder);
            reserveTagView.setBackground(context.getResources().getDrawable(R.drawable.corner_order_title_immediately));
        } else if (!CollectionUtil.isEmpty(orderDetail.orderTypeDescList)) {
            // 非即时单显示orderTypeDescList的第一个标签
            reserveTagView.setText(orderDetail.orderTypeDescList.get(0));
            reserveTagView.setBackground(context.getResources().getDrawable(R.drawable.corner_order_title_pre));
        } else {
            reserveTagView.setVisibility(View.GONE);
        }

        // If either the settle DTO or its income item is missing, the income view is hidden rather
        // than showing an empty amount.
        if (order.orderDetailSettleDTO == null || order.orderDetailSettleDTO.estimateIncomeItem == null) {
            estimateIncomeView.setVisibility(View.GONE);
        } else {
            // For example, the value "12.50" becomes "￥12.50". The "￥" is drawn at 10dp and
            // "12.50" at 14dp.
            setSizedText(estimateIncomeView, String.format("￥%s", DataUtils.safe(order.orderDetailSettleDTO.estimateIncomeItem.value)), 10, 14);

            Util.setTextTypeface(context, estimateIncomeView, "fonts/AlibabaSans102-Bd.otf");
            estimateIncomeView.setVisibility(View.VISIBLE);
        }

        // For example, userRealName "王", sex "先生" and userPhone "13812345678" give "王先生(5678)":
        // only the last four digits of the phone are kept.
        nameSexView.setText(DataUtils.safe(order.orderDetailUserDTO.userRealName) + DataUtils.safe(order.orderDetailUserDTO.sex) + "(" + order.orderDetailUserDTO.userPhone.substring(order.orderDetailUserDTO.userPhone.length() - 4) + ")");
        orderNumView.setText("订单号：" + orderDetail.orderId);
        // This routes through the override below, so the only visible effect is the border change.
        setSelected(isSelected);
    }

    /**
     * Sizes the first character at firstTextSize and the rest at otherTextSize, both in dp because
     * the spans' dip flag is true. The text must be at least one character long; the "￥" prefix in
     * setContent guarantees this.
     */
    private void setSizedText(TextView textView, String text, int firstTextSize, int otherTextSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1717157449")) {
            change.ipc$dispatch("1717157449", new Object[]{this, textView, text, firstTextSize, otherTextSize});
            return;
        }
        SpannableString spanString = new SpannableString(text);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(firstTextSize, true);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span = new AbsoluteSizeSpan(otherTextSize, true);
        spanString.setSpan(span, 1, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanString);
    }

    /**
     * super.setSelected is not called, so the view's own selected state is left unchanged. Only
     * rootLayout's background switches between the selected and unselected drawables.
     */
    @Override
    public void setSelected(boolean selected) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "281226963")) {
            change.ipc$dispatch("281226963", new Object[]{this, selected});
        } else if (selected) {
            rootLayout.setBackground(context.getResources().getDrawable(R.drawable.corner_6_stroke_ff0a7ff5));
        } else {
            rootLayout.setBackground(context.getResources().getDrawable(R.drawable.corner_6_stroke_1300000));
        }
    }
}
