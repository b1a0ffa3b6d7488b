/*
 * Shows an order's amount, its name and a marker for its description, and opens a detail dialog
 * when the name row is tapped. setOrderInfo stores the order that onClick later reads, so taps
 * before the first call do nothing. A tap opens the dialog and sends a tracking event only when
 * the order has a non-empty description.
 */
package me.ele.pay.ui.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import me.ele.pay.PayTracker;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.ui.util.StringUtil;
import me.ele.pay.util.BalanceUtil;

public class OrderInfoController extends BaseViewController implements View.OnClickListener {

    private Activity activity;

    private IOrderResult orderResult;

    private TextView orderNameView;
    private TextView amountView;
    private View orderNameContainer;
    private View orderDescView;

    public OrderInfoController(Activity activity, View rootView) {
        super(activity);
        this.activity = activity;

        orderNameView = (TextView) rootView.findViewById(R.id.pay_order_name);
        amountView = (TextView) rootView.findViewById(R.id.pay_amount);
        orderNameContainer = rootView.findViewById(R.id.container_order_name);
        orderDescView = rootView.findViewById(R.id.expand_order_desc);

        orderNameContainer.setOnClickListener(this);
    }

    public void setOrderInfo(IOrderResult orderInfo) {
        this.orderResult = orderInfo;

        // The raw order amount goes through BalanceUtil.transfer and then StringUtil.formatAmount
        // before it fills the format string.
        amountView.setText(getContext().getString(R.string.pay_order_amount_format, StringUtil.formatAmount(BalanceUtil.transfer(orderInfo.getOrderAmount()))));
        /**
         * 如果orderName 为空
         * orderDesc 作为 orderName， orderDesc 不显示
         */
        if (TextUtils.isEmpty(orderInfo.getOrderName())) {
            orderNameView.setText(orderInfo.getOrderDesc());
            updateDescVisibility(false);
        } else {
            orderNameView.setText(orderInfo.getOrderName());
            // When a name is present, the description marker shows only if the description is
            // non-empty, which is the same check onClick uses before opening the dialog.
            updateDescVisibility(!TextUtils.isEmpty(orderInfo.getOrderDesc()));
        }
    }

    private void updateDescVisibility(boolean show) {
        orderDescView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (orderResult == null) {
            return;
        }

        if (!TextUtils.isEmpty(orderResult.getOrderDesc())) {
            showPayDetail();
            PayTracker.trackEvent("1478");
        }
    }

    /**
     * 显示支付详情
     */
    private void showPayDetail() {
        // Any exception from building or showing the dialog is caught and dropped. The dialog is
        // added under the tag "payDetail".
        try {
            PayDetailFragment.newInstance(orderResult.getOrderName(), orderResult.getOrderDesc()).show(activity.getFragmentManager(), "payDetail");
        } catch (Exception e) {
        }
    }

}
