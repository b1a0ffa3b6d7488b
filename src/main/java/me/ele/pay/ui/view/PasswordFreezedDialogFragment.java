/*
 * Shows a dialog saying a payment password is locked, using the arguments that newInstance stores.
 * It turns the user's choice into a pay event, a tracking call, and either an abort callback or a
 * stop of the payment. The negative button always appears, and the reset button appears only when
 * a reset link was given. Cancelling the dialog marks the payment as cancelled instead.
 */
package me.ele.pay.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.PayTracker;
import me.ele.pay.ui.PayFragment;

public class PasswordFreezedDialogFragment extends DialogFragment {

    /**
     * Optional; when it is null, abortPayment falls back to the host activity.
     */
    PayFragment.PayResultListener payResultListener;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public PasswordFreezedDialogFragment setPayResultListener(PayFragment.PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
        return this;
    }

    /**
     * The title is stored under "method" and isPaying under "leave"; onCreateDialog reads these
     * same keys, so renaming one side breaks the other.
     */
    public static PasswordFreezedDialogFragment newInstance(String title, String message, String resetLink, boolean isPaying) {
        PasswordFreezedDialogFragment fragment = new PasswordFreezedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("method", title);
        bundle.putString("message", message);
        bundle.putString("resetLink", resetLink);
        bundle.putBoolean("leave", isPaying);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString("message");
        final boolean leave = getArguments().getBoolean("leave", false);
        final String resetLink = getArguments().getString("resetLink");
        // The negative button's label depends on whether a reset link exists, since with no link
        // it is the dialog's only button.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("method") + "被锁定")
                .setMessage(message)
                .setNegativeButton(resetLink == null ? "确定" : "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayEvents.add(PayEvent.Type.WONT_RESET_PASSWORD);
                        // With leave true (taken from isPaying) the listener aborts; otherwise the
                        // payment is stopped.
                        handleDialogChoice(leave);
                        PayTracker.trackEvent("1484");
                    }
                });
        if (resetLink != null) {
            dialogBuilder.setPositiveButton("去重置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PayEvents.add(PayEvent.Type.NEED_RESET_PASSWORD, resetLink);
                    // Choosing reset always stops the payment rather than aborting, and passes the
                    // link in the event.
                    handleDialogChoice(false);
                    PayTracker.trackEvent("1485");
                }
            });
        }
        return dialogBuilder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached on back-press or outside-touch cancellation; button clicks only dismiss and go
        // through handleDialogChoice.
        PayEvents.setPayCancelled();
    }

    private void handleDialogChoice(boolean leave) {
        if (leave) {
            abortPayment();
        } else {
            PayEvents.stopPay();
        }
    }

    /**
     * Prefers the listener set explicitly; if neither it nor the activity implements the
     * interface, nothing happens.
     */
    private void abortPayment() {
        if (payResultListener != null) {
            payResultListener.onAbort();
        } else if (getActivity() instanceof PayFragment.PayResultListener) {
            ((PayFragment.PayResultListener) getActivity()).onAbort();
        }
    }
}
