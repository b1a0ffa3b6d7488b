/*
 * Shows an alert dialog for a rejected password, built from a message and an optional reset link
 * passed in through fragment arguments. Each button press records a tracked event and then drives
 * the payment flow. The positive button always posts a NEED_ENTER_PASSWORD event. The negative
 * button either posts NEED_RESET_PASSWORD with the link or stops the payment, and cancelling the
 * dialog marks the payment cancelled.
 */
package me.ele.pay.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.PayTracker;

public class PasswordIncorrectDialogFragment extends DialogFragment {

    /**
     * Both values go into the arguments bundle so they are restored with the fragment and read
     * back in onCreateDialog; resetLink may be null.
     */
    public static PasswordIncorrectDialogFragment newInstance(String message, String resetLink) {
        PasswordIncorrectDialogFragment fragment = new PasswordIncorrectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("resetLink", resetLink);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString("message");
        // Declared final so the anonymous click listeners below can capture it.
        final String resetLink = getArguments().getString("resetLink");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("密码错误")
                .setMessage(message)
                .setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        PayTracker.trackEvent("1482");
                        PayEvents.add(PayEvent.Type.NEED_ENTER_PASSWORD, resetLink);
                    }
                });

        // A null link swaps the reset-password button for one that ends the payment outright.
        if (resetLink != null) {
            builder.setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    PayTracker.trackEvent("1481");
                    PayEvents.add(PayEvent.Type.NEED_RESET_PASSWORD, resetLink);
                }
            });
        } else {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    PayTracker.trackEvent("1483");
                    PayEvents.stopPay();
                }
            });
        }

        return builder.create();
    }

    /**
     * A cancel from back press or an outside touch lands here, while a button click dismisses
     * without cancelling, so only this path marks the payment cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        PayEvents.setPayCancelled();
    }
}
