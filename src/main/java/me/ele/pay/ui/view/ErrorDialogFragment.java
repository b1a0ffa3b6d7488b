package me.ele.pay.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import me.ele.pay.ui.PayFragment;

/** A failure the payment can't go on from: the user can only leave, which aborts the payment. */
public class ErrorDialogFragment extends DialogFragment {

    PayFragment.PayResultListener payResultListener;

    public ErrorDialogFragment setPayResultListener(PayFragment.PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
        return this;
    }

    public static ErrorDialogFragment newInstance(String title, String message) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        abortPayment();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        abortPayment();
    }

    private void abortPayment() {
        if (payResultListener != null) {
            payResultListener.onAbort();
        } else if (getActivity() instanceof PayFragment.PayResultListener) {
            ((PayFragment.PayResultListener) getActivity()).onAbort();
        }
    }
}
