package me.ele.pay.ui.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * The type Progress dialog fragment.
 */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * New instance progress dialog fragment.
     *
     * @param text the text
     * @return the progress dialog fragment
     */
    public static ProgressDialogFragment newInstance(String text) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();

        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // The text is read from the arguments, so it survives when the fragment is recreated.
        dialog.setMessage(getArguments().getString("text"));
        dialog.setIndeterminate(true);
        // Outside touches are blocked on the dialog, and back is blocked through the fragment
        // below, because a DialogFragment controls cancelability itself.
        dialog.setCanceledOnTouchOutside(false);

        setCancelable(false); // disable back button
        return dialog;
    }
}
