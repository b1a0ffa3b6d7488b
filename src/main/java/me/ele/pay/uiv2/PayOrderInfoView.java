/*
 * Shows an order header with the name cut to 18 characters, the amount to pay, and a countdown
 * that CountdownTimer drives through onCountdown.
 */
package me.ele.pay.uiv2;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import me.ele.pay.model.BankPromotionInfo;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.ui.util.CountdownTimer;
import me.ele.pay.ui.util.StringUtil;
import me.ele.pay.ui.util.TimeUtil;
import me.ele.pay.util.BalanceUtil;

public class PayOrderInfoView extends LinearLayout implements CountdownTimer.Countdown {

    private TextView titleView;
    private TextView amountView;
    private TextView countdownView;

    public PayOrderInfoView(Context context) {
        this(context, null);
    }

    public PayOrderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayOrderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.payv2_order_info_view_layout, this);
        titleView = (TextView) findViewById(R.id.order_title);
        amountView = (TextView) findViewById(R.id.pay_amount);
        countdownView = (TextView) findViewById(R.id.pay_count_down);
    }

    void render(IOrderResult orderInfo, BankPromotionInfo bankPromotionInfo) {
        titleView.setText(StringUtil.limitLengthWithEllipse(orderInfo.getOrderName(), 18));
        // A chosen bank promotion replaces the order amount with its need-pay amount, and both
        // pass through BalanceUtil.transfer before formatting.
        long amount        = bankPromotionInfo != null ? BalanceUtil.transfer(bankPromotionInfo.getNeedPayAmount()) : BalanceUtil.transfer(orderInfo.getOrderAmount());
        String amountStr   = getContext().getString(R.string.pay_order_amount_format, StringUtil.formatAmount(amount));
        AbsoluteSizeSpan s = new AbsoluteSizeSpan(24, true);
        SpannableString ss = new SpannableString(amountStr);
        // The span covers index 0 to 1, so only the first character of the formatted string is
        // enlarged to 24dp.
        ss.setSpan(s, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountView.setText(ss);
    }

    void setFailed() {
        // Replaces the timer with a fixed placeholder.
        countdownView.setText("--:--");
    }

    @Override
    public void onCountdown(long total, long remaining) {
        // Only the remaining time is shown; total is not read.
        Context context = getContext();
        countdownView.setText(context.getString(R.string.pay_timer, TimeUtil.getFormatDigitTimeDuration(remaining)));
    }
}
