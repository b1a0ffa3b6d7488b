/*
 * Collects the payment password for a transaction and turns the outcome into pay events. show
 * fills in the account hint, the amount and either the first-pay or the pay-again hints, clears
 * the entry and arms a timeout on the shared handler. A completed password is stored through
 * ElemePayApi, then the listener and PayManager are told to transact, and the dialog closes
 * without a cancel event. The close button, back, a touch outside, forget password and the timeout
 * all close through dismissDialog(true), which adds TRANSACT_CANCEL. Every close removes the
 * pending timeout.
 */
package me.ele.pay.uiv2.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.PayManager;
import me.ele.pay.PayTracker;
import me.ele.pay.biz.BizTransactListener;
import me.ele.pay.thirdparty.ElemePayApi;
import me.ele.pay.ui.util.StringUtil;
import me.ele.pay.ui.view.PasswordView;
import me.ele.pay.util.TimeUtil;

public class PayConfirmPasswordDialog extends AppCompatDialog implements View.OnClickListener, PasswordView.OnPasswordTypedListener {

    /**
     * When this hook is set and supports a method's key, each method hands its call and arguments
     * to it and returns without running its own body.
     */
    private transient static IpChange $ipChange;
    private TextView hintText;
    private TextView payAmount;
    private View payAmountHint;
    private PasswordView passwordView;
    private TextView forgetPassword;
    private BizTransactListener transactListener;
    private PayManager payManager;
    private String forgetPasswordUrl;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the dialog; construction must happen on a looper thread such as the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Runs when the deadline passed to show is reached and closes the dialog as a user cancel, so
     * an unanswered prompt ends with TRANSACT_CANCEL.
     */
    private Runnable timeoutRunnable = new Runnable() {

        private transient IpChange $ipChange;

        @Override
        public void run() {
            if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1401100489")) {
                $ipChange.ipc$dispatch("-1401100489", new Object[]{this});
                return;
            }
            dismissDialog(true);
        }
    };

    public PayConfirmPasswordDialog(Context context, PayManager payManager, BizTransactListener transactListener) {
        super(context);
        // Because the dialog is not cancelable, back and outside touches do not close it through
        // the framework's cancel path; onBackPressed and onTouchEvent close it through
        // dismissDialog instead.
        setCancelable(false);
        Window window = getWindow();
        // Window features must be requested before setContentView, otherwise the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // With a non-modal window, touches outside pass to the windows behind, and the watch flag
        // on the next line makes the dialog receive them as ACTION_OUTSIDE, which onTouchEvent
        // handles.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明色
        setContentView(R.layout.activity_confirm_password_digit);
        hintText = findViewById(R.id.hint_confirm_password);
        ImageView closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        payAmountHint = findViewById(R.id.pay_amount_hint);
        payAmount = findViewById(R.id.pay_amount);
        passwordView = findViewById(R.id.password);
        // The dialog itself receives the finished password in onPasswordTyped.
        passwordView.setOnPasswordTypedListener(this);
        forgetPassword = findViewById(R.id.forget_password);
        this.transactListener = transactListener;
        this.payManager = payManager;
    }

    public void show(String accountName, long available, long timeout, boolean isFirstPay, String forgetPasswordUrl) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1301678180")) {
            $ipChange.ipc$dispatch("-1301678180", new Object[]{this, accountName, available, timeout, isFirstPay, forgetPasswordUrl});
            return;
        }
        // All texts and visibilities are rewritten on every call, so a reused instance shows
        // nothing left over from an earlier call.
        super.show();
        this.forgetPasswordUrl = forgetPasswordUrl;
        String fullText = getContext().getString(R.string.pay_hint_confirm_password, accountName);
        // The account name is formatted into a string resource that is parsed as HTML, so any
        // markup in the resource is rendered.
        hintText.setText(Html.fromHtml(fullText));
        TextView payAgainHint = findViewById(R.id.pay_again_hint);
        TextView payAgainHint2 = findViewById(R.id.pay_again_hint_2);
        // A first payment shows only the amount hint, and a repeat payment shows the two pay-again
        // hints instead.
        payAgainHint.setVisibility(isFirstPay ? View.GONE : View.VISIBLE);
        payAgainHint2.setVisibility(isFirstPay ? View.GONE : View.VISIBLE);
        payAmountHint.setVisibility(isFirstPay ? View.VISIBLE : View.GONE);
        payAmount.setText(StringUtil.formatAmount(available));
        // Clears any digits left over from a previous show.
        passwordView.setText(null);

        // INVISIBLE rather than GONE keeps the link's space in the layout. The click listener is
        // attached only when a URL exists, so onClick never opens the forget page with an empty
        // URL.
        if (TextUtils.isEmpty(forgetPasswordUrl)) {
            forgetPassword.setVisibility(View.INVISIBLE);
            forgetPassword.setEnabled(false);
        } else {
            forgetPassword.setVisibility(View.VISIBLE);
            forgetPassword.setEnabled(true);
            forgetPassword.setOnClickListener(this);
        }
        // Removing the callback first keeps repeated show calls from leaving more than one timeout
        // pending.
        handler.removeCallbacks(timeoutRunnable);
        // timeout is an absolute time on the clock of TimeUtil.systemUpTimeInMillis and is turned
        // into a delay here. For example, a timeout of 125000 at a clock of 120000 fires after
        // 5000 ms. A deadline that has already passed gives a negative delay, so the runnable runs
        // as soon as the handler reaches it.
        handler.postDelayed(timeoutRunnable, timeout - TimeUtil.systemUpTimeInMillis());
    }

    @Override
    public void onBackPressed() {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1389703559")) {
            $ipChange.ipc$dispatch("-1389703559", new Object[]{this});
            return;
        }
        super.onBackPressed();
        // Closing here records the back press as a user cancel.
        dismissDialog(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1103501484")) {
            return (boolean) $ipChange.ipc$dispatch("-1103501484", new Object[]{this, event});
        }
        // Delivered because of the outside-touch flags set in the constructor; returning true
        // consumes it.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            dismissDialog(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-98233594")) {
            $ipChange.ipc$dispatch("-98233594", new Object[]{this, v});
            return;
        }

        int id = v.getId();
        if (id == R.id.close_button) {

            // 点击了关闭按钮
            PayTracker.trackEvent("1487");

            // 不设置密码，清空输入的密码信息
            ElemePayApi.getInstance().setPassword(null);

            dismissDialog(true);

        } else if (id == R.id.forget_password) {

            // 点击了忘记密码
            PayTracker.trackEvent("1481");

            // The payment is stopped and the dialog closed, which records a cancel, before
            // PayManager is unlocked and the web page is opened with the URL stored by show.
            PayEvents.stopPay();
            dismissDialog(true);

            PayManager.unlock();
            v.getContext().startActivity(new Intent("me.ele.intent.action.WEB").putExtra("url",forgetPasswordUrl));

        }
    }

    @Override
    public void onPasswordTyped(String password) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2048715921")) {
            $ipChange.ipc$dispatch("-2048715921", new Object[]{this, password});
            return;
        }
        // 设置密码
        ElemePayApi.getInstance().setPassword(password);
        // The password is stored first. The listener is optional and is told before
        // payManager.transact starts; payManager has no null check and must be set.
        if (transactListener != null) {
            transactListener.onStartTransact();
        }
        payManager.transact();
        // A submitted password closes the dialog without adding TRANSACT_CANCEL.
        dismissDialog(false);
    }

    /**
     * Single exit for every close path; userCancel decides whether TRANSACT_CANCEL is added.
     */
    private void dismissDialog(boolean userCancel) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "938365225")) {
            $ipChange.ipc$dispatch("938365225", new Object[]{this, userCancel});
            return;
        }
        super.dismiss();
        // Without this, a pending timeout could later run dismissDialog again and add a second
        // TRANSACT_CANCEL.
        handler.removeCallbacks(timeoutRunnable);

        if (userCancel) {
            PayEvents.add(PayEvent.Type.TRANSACT_CANCEL);
        }
    }

}
