/*
 * Drives a payment desk screen from order query through to the payment result. prepare registers
 * this view as the pay callback for the activity, creates a PayManager for the entry and starts
 * the order query; the results come back through the PayCallback methods below. A successful query
 * shows the order, starts a countdown to its deadline and renders the method list. The list
 * reports choices through onSelectPayMethod, which stores the type and promotion that confirmPay
 * turns into payments. Outcome callbacks re-enable or disable the confirm button and pass results
 * to whichever business listeners are set. A query listener set after prepare misses
 * onStartQueryOrder.
 */
package me.ele.pay.uiv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.naivetoast.NaiveToast;
import me.ele.pay.PayCallback;
import me.ele.pay.PayEvents;
import me.ele.pay.PayManager;
import me.ele.pay.PayTracker;
import me.ele.pay.biz.BizOnConfirmListener;
import me.ele.pay.biz.BizPayResultListener;
import me.ele.pay.biz.BizQueryOrderListener;
import me.ele.pay.biz.BizTransactListener;
import me.ele.pay.model.BankPromotionInfo;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.PasswordIncorrectMessage;
import me.ele.pay.model.PayBizCommonError;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.Payment;
import me.ele.pay.model.PaymentType;
import me.ele.pay.ui.LoadingCallback;
import me.ele.pay.ui.controller.PayConfirmController;
import me.ele.pay.ui.util.CountdownTimer;
import me.ele.pay.uiv2.dialog.PayConfirmPasswordDialog;
import me.ele.pay.uiv2.dialog.PayErrorDialog;
import me.ele.pay.uiv2.dialog.PayPasswordFreezedDialog;
import me.ele.pay.uiv2.dialog.PayPasswordIncorrectDialog;
import me.ele.pay.uiv2.dialog.PaySetPasswordDialog;
import me.ele.pay.util.BalanceUtil;
import me.ele.pay.util.TimeUtil;

public class PayDeskView extends LinearLayout implements View.OnClickListener, PayCallback, OnSelectPayMethodListener {

    /**
     * Created in prepare and used by confirmPay, enterPassword and commonPayBizError, so prepare
     * must run before any of them.
     */
    private PayManager payManager;
    private PayEntry payEntry;
    private IOrderResult orderResult;
    /**
     * The current selection: a null paymentType blocks confirmation with a toast, and a non-null
     * promotionInfo splits the payment in two.
     */
    private PaymentType paymentType;
    private BankPromotionInfo promotionInfo;

    private Activity activity;
    private BizOnConfirmListener onConfirmListener;
    private BizPayResultListener payResultListener;
    private BizQueryOrderListener queryOrderListener;
    private BizTransactListener transactListener;
    private LoadingCallback loadingCallback;

    private CountdownTimer countdownTimer;
    private CountdownTimer.Countdown orderCountdown;
    /**
     * Absolute deadline, computed from TimeUtil.systemUpTimeInMillis in showOrder; the password
     * dialog also receives it.
     */
    private long timeoutDeadline;
    private PayOrderInfoView orderInfoView;
    private PayMethodListView methodListView;
    private TextView tipsView;
    private Button confirmButton;

    public PayDeskView(Context context) {
        this(context, null);
    }

    public PayDeskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayDeskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.payv2_deskview_layout, this);

        orderInfoView = (PayOrderInfoView) findViewById(R.id.pay_order_info);
        methodListView = (PayMethodListView) findViewById(R.id.pay_method_list);
        tipsView = (TextView) findViewById(R.id.friendly_tips);
        confirmButton = (Button) findViewById(R.id.pay_confirm);

        methodListView.setOnSelectPayMethodListener(this);
        confirmButton.setOnClickListener(this);

        // One timer per view; the order and unlock countdowns are added to it later.
        countdownTimer = new CountdownTimer();
    }

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    public void setBizTransactListener(BizTransactListener transactListener) {
        this.transactListener = transactListener;
    }

    public void setBizQueryOrderListener(BizQueryOrderListener queryOrderListener) {
        this.queryOrderListener = queryOrderListener;
    }

    public void setBizPayResultListener(BizPayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    public void setBizOnConfirmListener(BizOnConfirmListener confirmListener) {
        this.onConfirmListener = confirmListener;
    }

    public void prepare(Activity activity, PayEntry payEntry) {
        this.activity = activity;
        this.payEntry = payEntry;
        // Registers this view as the callback for this activity before any query starts, so the
        // query result can reach it.
        PayEvents.setPayCallback(activity, this);
        payManager = PayManager.newInstance();
        payManager.setPayEntry(payEntry);
        payManager.queryOrder();
        if (queryOrderListener != null) {
            queryOrderListener.onStartQueryOrder();
        }
    }

    private void showOrder(IOrderResult order) {
        this.orderResult = order;
        // For example, an uptime of 100000 ms and an order timeout of 900000 ms give a deadline of
        // 1000000 ms.
        this.timeoutDeadline = TimeUtil.systemUpTimeInMillis() + order.getTimeoutMilliseconds();
        startCountdown();
        // promotionInfo is null at first and again after commonPayBizError clears it, so the order
        // first renders without a promotion.
        orderInfoView.render(order, promotionInfo);
        methodListView.render(payEntry, order);
    }

    private void startCountdown() {
        // Each shown order adds a new countdown without removing the earlier ones, for example
        // after the re-query in commonPayBizError, so orderCountdown always points at the newest
        // one.
        orderCountdown = new CountdownTimer.Countdown() {
            @Override
            public void onCountdown(long startUpTime, long leftMilliseconds) {
                // Only the countdown of the latest shown order is handled.
                if (this != orderCountdown) return;
                // Zero or negative time left counts as a timeout.
                if (leftMilliseconds > 0) {
                    orderInfoView.onCountdown(startUpTime, leftMilliseconds);
                } else {
                    handleTimeout();
                }
            }
        };
        countdownTimer.addCountdown(timeoutDeadline, orderCountdown);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownTimer != null) {
            countdownTimer.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    private void startUnlockCountdown() {
        // An unlock time of 0 locks the method with no time shown and starts no countdown.
        if (!PayManager.isLocked()) return;
        if (PayManager.getUnlockTime() == 0) {
            methodListView.lockElemePay(0L);
            return;
        }
        countdownTimer.addCountdown(PayManager.getUnlockTime(), new CountdownTimer.Countdown() {
            @Override
            public void onCountdown(long startUpTime, long leftMilliseconds) {
                // Negative time left, or a lock cleared elsewhere, unlocks the method; exactly 0
                // left while still locked keeps it locked with 0 shown.
                if (leftMilliseconds < 0 || !PayManager.isLocked()) {
                    methodListView.unlockElemePay();
                } else {
                    methodListView.lockElemePay(leftMilliseconds);
                }
            }
        });
    }

    void handleTimeout() {
        // Falls back to the view's own context when prepare has not supplied an activity.
        Context context = activity == null ? getContext() : activity;
        orderInfoView.setFailed();
        // Disabling the button stops a payment from starting after the order has timed out.
        setStatus(PayConfirmController.Status.DISABLED);
        new PayErrorDialog(payResultListener).show(context, "订单超时", "订单已超时，请重新下单。");
    }

    @Override
    public void onSelectPayMethod(PaymentType paymentType, BankPromotionInfo info) {
        // Any selection enables the button, even a deselection that passes null info; the button
        // text comes from the promotion when there is one, otherwise from the payment type.
        setStatus(PayConfirmController.Status.READY);
        if (info != null) {
            confirmButton.setText(info.getConfirmPayButtonMsg());
        } else {
            confirmButton.setText(paymentType.getConfirmPayButtonMsg());
        }
        this.paymentType = paymentType;
        this.promotionInfo = info;
        if (info != null && !TextUtils.isEmpty(info.getFootToolTips())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(info.getFootToolTips());
        } else {
            tipsView.setVisibility(View.GONE);
        }
        // Re-renders the order with the new promotion; null renders it without one.
        orderInfoView.render(orderResult, info);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_confirm) {
            confirmPay(v);
        }
    }

    private void confirmPay(View v) {
        // The toast shows for 2000 ms, and nothing else happens until a method is chosen.
        if (paymentType == null) {
            NaiveToast.makeText(v.getContext(), "请选择支付方式", 2000).show();
            return;
        }
        List<Payment> payments = new ArrayList<>();
        // With a promotion the payment is split: the chosen method pays the promotion's need-pay
        // amount with no campaign, and the promotion's own method carries the reduction amount and
        // campaign id. Without a promotion there is a single payment that carries only the method.
        if (promotionInfo != null) {
            Payment payment = new Payment(paymentType.getPayMethod(), promotionInfo.getNeedPayAmount(), null);
            payments.add(payment);
            Payment bankPayment = new Payment(promotionInfo.getPayMethod(), promotionInfo.getReductionAmount(), promotionInfo.getCampaignId());
            payments.add(bankPayment);
        } else {
            Payment payment = new Payment(paymentType.getPayMethod());
            payments.add(payment);
        }

        // The button stays disabled until a cancel, failure or success callback calls
        // refreshButtonStatus.
        setStatus(PayConfirmController.Status.PAYING);
        // Native pay starts with a password check, whose result comes back through enterPassword,
        // toSetPassword or the lock callbacks; other types start the transaction directly and tell
        // transactListener first.
        if (paymentType.isNativePay()) {
            payManager.checkPassword(payments);
        } else {
            if (transactListener != null) transactListener.onStartTransact();
            payManager.transact(payments);
        }
        if (onConfirmListener != null) {
            // The confirm listener gets a one-element list holding the chosen type.
            onConfirmListener.onConfirm(Arrays.asList(paymentType), promotionInfo);
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // Tracks the enum name of the chosen method.
        paramsMap.put("pay_type", paymentType.getPayMethod().name());
        PayTracker.trackEvent("1477", paramsMap);
    }

    void setStatus(PayConfirmController.Status status) {
        // PAYING and DISABLED both disable the button; only READY enables it.
        switch (status) {
            case PAYING:
                confirmButton.setEnabled(false);
                break;
            case READY:
                confirmButton.setEnabled(true);
                break;
            case DISABLED:
                confirmButton.setEnabled(false);
                break;
        }
    }

    private void refreshButtonStatus() {
        // The button is enabled whenever the list has at least one payment type, whether or not
        // one is selected, and disabled when the list is null or empty.
        if (methodListView.getPaymentTypes() == null || methodListView.getPaymentTypes().isEmpty()) {
            setStatus(PayConfirmController.Status.DISABLED);
        } else {
            setStatus(PayConfirmController.Status.READY);
        }
    }

    @Override
    public void onQueryOrderSucceed(IOrderResult order) {
        // The order is shown before the loading dialog is hidden and the query listener is told.
        showOrder(order);
        hideProgressDialog();
        if (queryOrderListener != null) {
            queryOrderListener.onQueryOrderSuccess(order);
        }
    }

    @Override
    public void onQueryOrderFailed(PayError error) {
        Context context = activity == null ? getContext() : activity;
        // Cancels every countdown on the timer, including any unlock countdown, so no timeout
        // dialog follows the error dialog.
        if (countdownTimer != null) countdownTimer.cancel();
        new PayErrorDialog(payResultListener).show(context, "支付失败", error.getErrMsg());
        if (queryOrderListener != null) {
            queryOrderListener.onQueryOrderFailure(error.getErrCode(), error.getErrMsg());
        }
    }

    @Override
    public void onTransactSucceed(IPayInfo[] payInfos) {
        if (transactListener != null) transactListener.onTransactSuccess();
    }

    @Override
    public void onTransactFailure(PayError error) {
        if (transactListener != null)
            transactListener.onTransactFailure(error.getErrCode(), error.getErrMsg());
    }

    @Override
    public void onTransactCancelled() {
        refreshButtonStatus();
    }

    @Override
    public void onSucceed(PayMethod method) {
        // Cancelling the countdowns here stops a later order-timeout dialog from appearing after a
        // successful payment.
        if (countdownTimer != null) countdownTimer.cancel();
        refreshButtonStatus();
        if (payResultListener != null) {
            payResultListener.onPaySuccess(method);
        }
    }

    @Override
    public void onCancelled() {
        refreshButtonStatus();
        if (payResultListener != null) {
            // Passes a fixed code and message for a user cancel instead of a PayError.
            payResultListener.onPayFailed("10004", "用户取消");
        }
    }

    @Override
    public void onFailed(PayError error) {
        refreshButtonStatus();
        if (payResultListener != null) {
            payResultListener.onPayFailed(error.getErrCode(), error.getErrMsg());
        }
    }

    @Override
    public void onPasswordLocked(PasswordIncorrectMessage message) {
        // Uses the selected payment type's title, so paymentType must still be set when this
        // callback arrives.
        new PayPasswordFreezedDialog(getContext(), payResultListener).show(paymentType.getPayMethodTitle(), message.getMessage(), message.getResetLink(), message.isLeave());
    }

    @Override
    public void toSetPassword(String message) {
        refreshButtonStatus();
        new PaySetPasswordDialog(getContext()).show(message);
    }

    @Override
    public void showProgressDialog() {
        if (loadingCallback != null) loadingCallback.showLoadingDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (loadingCallback != null) loadingCallback.hideLoadingDialog();
    }

    @Override
    public void enterPassword(String message) {
        String title = paymentType.isNativePay() ? paymentType.getPayMethodTitle() : null;
        // Passes the order amount formatted by BalanceUtil.transfer, the shared deadline, and the
        // negation of isBalancePaid; the title is set only for native pay.
        new PayConfirmPasswordDialog(getContext(), payManager, transactListener).show(title, BalanceUtil.transfer(orderResult.getOrderAmount()), timeoutDeadline, !orderResult.isBalancePaid(), message);
    }

    @Override
    public void resetPassword(String url) {
        refreshButtonStatus();
        // Clears the lock before opening the reset URL, through an intent with a custom web action
        // and a "url" extra.
        PayManager.unlock();
        getContext().startActivity(new Intent("me.ele.intent.action.WEB").putExtra("url", url));
    }

    @Override
    public void wontResetPassword() {
        // When the user declines to reset, the method stays locked until the unlock countdown
        // ends.
        startUnlockCountdown();
    }

    @Override
    public void retryPassword(PasswordIncorrectMessage message) {
        new PayPasswordIncorrectDialog(getContext()).show(message.getMessage(), message.getResetLink());
    }

    @Override
    public void wontSetPassword() {

    }

    @Override
    public void commonPayBizError(PayBizCommonError error) {
        // Clears the selection so a stale type or promotion cannot be confirmed; the re-queried
        // order comes back through onQueryOrderSucceed, which renders it again with no promotion.
        promotionInfo = null;
        paymentType = null;
        payManager.queryOrder();
        NaiveToast.makeText(error.getResultDesc(), 2000).show();
    }
}
