/*
 * Shows a non-cancelable dialog that collects the payment password for a given account name and
 * amount, and closes itself at an uptime-based expire time. Arguments are read in onCreate, which
 * also starts that timeout; the view wires the forgot-password link, the close button and the
 * PasswordView. A completed password is posted to submitPassword, which hands it to ElemePayApi,
 * notifies the optional TransactListener, starts payManager.transact and dismisses. onDismiss
 * stops the timer and records TRANSACT_CANCEL unless a password was submitted or the
 * forgot-password path cleared cancelEnabled. setPayManager must be called before a password can
 * be submitted.
 */
package me.ele.pay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.baidu.lbs.xinlingshou.R;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.PayManager;
import me.ele.pay.PayTracker;
import me.ele.pay.thirdparty.ElemePayApi;
import me.ele.pay.ui.util.StringUtil;
import me.ele.pay.ui.view.PasswordView;
import me.ele.pay.util.TimeUtil;

public class ConfirmPasswordFragment extends DialogFragment {

    /**
     * Values go into the arguments Bundle, so onCreate reads them back even after the fragment is
     * recreated.
     */
    public static ConfirmPasswordFragment newInstance(String accountName, long amount, long expireTime, boolean secondTime, String setUrl) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT_NAME, accountName);
        args.putLong(EXTRA_AMOUNT, amount);
        args.putLong(EXTRA_EXPIRE_TIME, expireTime);
        args.putBoolean(EXTRA_SECOND_TIME, secondTime);
        args.putString(EXTRA_SET_URL, setUrl);
        ConfirmPasswordFragment fragment = new ConfirmPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        this.accountName = args.getString(EXTRA_ACCOUNT_NAME);
        this.amount = args.getLong(EXTRA_AMOUNT, 0);
        this.expireTime = args.getLong(EXTRA_EXPIRE_TIME, 0);
        this.secondTime = args.getBoolean(EXTRA_SECOND_TIME, false);
        this.setUrl = args.getString(EXTRA_SET_URL);

        // The timeout starts on creation, before any view exists, and is rescheduled from the same
        // arguments on recreation.
        this.scheduleDismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_confirm_password_digit, container, false);

        // Back presses no longer close the dialog, leaving the close button, forgot link,
        // submission or timeout.
        this.getDialog().setCancelable(false);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // secondTime shows the amount hint and hides both again hints; otherwise the reverse.
        view.findViewById(R.id.pay_amount_hint).setVisibility(secondTime ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.pay_again_hint).setVisibility(secondTime ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.pay_again_hint_2).setVisibility(secondTime ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(setUrl)) {
            View forgotView = view.findViewById(R.id.forget_password);
            // INVISIBLE rather than GONE keeps the link's space in the layout.
            forgotView.setVisibility(View.INVISIBLE);
        } else {
            View forgotView = view.findViewById(R.id.forget_password);
            forgotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayTracker.trackEvent("1481");
                    PayEvents.stopPay();
                    // Cleared before dismiss, because dismiss leads to onDismiss, which would
                    // otherwise record TRANSACT_CANCEL.
                    cancelEnabled = false;
                    ConfirmPasswordFragment.this.dismiss();
                    PayManager.unlock();
                    startActivity(new Intent("me.ele.intent.action.WEB").putExtra("url", setUrl));
                }
            });
        }

        TextView accountNameText = (TextView) view.findViewById(R.id.hint_confirm_password);
        accountNameText.setText(Html.fromHtml(getString(R.string.pay_hint_confirm_password, accountName)));

        TextView amountText = (TextView) view.findViewById(R.id.pay_amount);
        amountText.setText(StringUtil.formatAmount(amount));

        final PasswordView passwordView = (PasswordView) view.findViewById(R.id.password);
        passwordView.setOnPasswordTypedListener(new PasswordView.OnPasswordTypedListener() {
            @Override
            public void onPasswordTyped(final String password) {
                // Posting runs submitPassword after the typing callback returns, not inside it.
                passwordView.post(new Runnable() {
                    @Override
                    public void run() {
                        submitPassword(password);
                    }
                });
            }
        });

        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTracker.trackEvent("1487");
                // Clears any stored password; with nothing submitted, the following dismiss
                // records TRANSACT_CANCEL.
                ElemePayApi.getInstance().setPassword(null);
                ConfirmPasswordFragment.this.dismiss();
            }
        });

        return view;
    }

    public static final String EXTRA_ACCOUNT_NAME = "accountName";

    public static final String EXTRA_AMOUNT = "amount";

    public static final String EXTRA_EXPIRE_TIME = "expireTime";

    public static final String EXTRA_SECOND_TIME = "secondTime";

    public static final String EXTRA_SET_URL = "setUrl";

    private String accountName;
    private long amount;
    private long expireTime;
    private boolean secondTime;
    private String setUrl;

    /**
     * Created with the constructing thread's looper, which runs the timeout runnable.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Allows state loss so a timeout firing after the state is saved does not throw.
            dismissAllowingStateLoss();
        }
    };
    /**
     * Blocks a second submission if the listener fires again before the dialog closes.
     */
    private boolean passwordSubmitted = false;
    private PayFragment.TransactListener transactListener;
    private boolean cancelEnabled = true;
    /**
     * Used without a null check in submitPassword, so it must be set first.
     */
    PayManager payManager;
    public ConfirmPasswordFragment setPayManager(PayManager payManager) {
        this.payManager = payManager;
        return this;
    }

    public ConfirmPasswordFragment setTransactListener(PayFragment.TransactListener listener) {
        this.transactListener = listener;
        return this;
    }


    // Closes the dialog once the expire time (uptime based) is reached
    private void scheduleDismiss() {
        // Delay is expire time minus current uptime, e.g. 50000 - 20000 = 30000 ms; a past expire
        // time gives a negative delay, so the dismissal runs as soon as the looper reaches it.
        handler.postDelayed(dismissRunnable, expireTime - TimeUtil.systemUpTimeInMillis());
    }

    private void submitPassword(String password) {
        if (passwordSubmitted) {
            return;
        }

        // Set before transact and dismiss so repeated posts return early and onDismiss skips the
        // cancel event.
        passwordSubmitted = true;
        ElemePayApi.getInstance().setPassword(password);
        if (transactListener != null) {
            transactListener.onStartTransact();
        }
        payManager.transact();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Stops the pending timeout, which would otherwise act on a closed dialog.
        handler.removeCallbacks(dismissRunnable);

        if (cancelEnabled && !passwordSubmitted) {
            PayEvents.add(PayEvent.Type.TRANSACT_CANCEL);
        }
    }
}
