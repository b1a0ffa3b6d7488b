/*
 * Asks the user to set a payment password before paying from the account balance. The positive
 * button stops the payment, opens a web screen through an implicit intent carrying the url
 * argument, and tracks an event. The negative button records a WONT_SET_PASSWORD event, stops the
 * payment and tracks a different event. Cancelling the dialog marks the payment as cancelled
 * instead. The url must come through newInstance, because the click handler reads it from the
 * arguments.
 */
package me.ele.pay.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.PayTracker;

/**
 * The type Set password dialog fragment.
 */
public class SetPasswordDialogFragment extends DialogFragment {

    /**
     * New instance set password dialog fragment.
     *
     * @param url the url
     * @return the set password dialog fragment
     */
    public static SetPasswordDialogFragment newInstance(String url) {
        // The url is kept in the fragment arguments, which the framework restores when the
        // fragment is recreated.
        SetPasswordDialogFragment fragment = new SetPasswordDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("请设置支付密码")
                .setMessage("未设置支付密码无法使用账户余额支付")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        PayEvents.stopPay();

                        // The intent names only an action, so whichever activity declares it
                        // receives the url extra.
                        Intent intent = new Intent("me.ele.intent.action.WEB").putExtra("url", getArguments().getString("url"));
                        startActivity(intent);
                        PayTracker.trackEvent("1480");
                    }
                })
                .setNegativeButton("继续支付", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        PayEvents.add(PayEvent.Type.WONT_SET_PASSWORD);
                        PayEvents.stopPay();
                        PayTracker.trackEvent("1479");
                    }
                })
                .create();
    }

    /**
     * This runs on back press or outside touch, not on button clicks, so only an unanswered
     * dismissal marks the payment as cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        PayEvents.setPayCancelled();
    }
}
