/*
 * Builds a non-cancelable dialog fragment with a version title, one numbered row per release-note
 * line and two buttons whose meaning depends on force_update. It must be opened through the static
 * show, which stores app and listener before the fragment is added. onCreateView then fills the
 * views, wires both buttons to the listener and reports onCreated.
 */
package com.valravel.ebai.update.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravel.ebai.update.R;
import com.valravel.ebai.update.model.CheckNewVersionApp;

import java.util.Locale;

/**
 * Announces a new version with numbered release notes. The user's choice goes to Listener, and the
 * dialog does not dismiss itself on it.
 */
public class AppCheckDialog extends DialogFragment {
    private CheckNewVersionApp app;
    private Listener listener;

    /**
     * A null app shows nothing. Because cancel is off, back presses and outside taps do not close
     * the dialog, so the listener must dismiss it. The tag lets callers find the fragment with
     * findFragmentByTag.
     */
    public static void show(FragmentManager fragmentManager, CheckNewVersionApp app, Listener listener) {
        if (app == null) {
            return;
        }
        AppCheckDialog appCheckDialog = new AppCheckDialog();
        appCheckDialog.app = app;
        appCheckDialog.listener = listener;
        appCheckDialog.setCancelable(false);
        appCheckDialog.show(fragmentManager, "APPCHECKTAG");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom style replaces the default dialog theme.
        return new Dialog(getContext(), R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the decor padding lets MATCH_PARENT span the full screen width. The height
        // follows the content, and the dialog is centred.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = inflater.inflate(R.layout.update_version, container);
        TextView tvTitle = view.findViewById(R.id.update_tv);
        LinearLayout llContainer = view.findViewById(R.id.update_container_ll);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        TextView tvOk = view.findViewById(R.id.btn_sure);
        // A dialog the system recreates (after a rotation or a process restore) comes back
        // without app and listener and closes itself rather than stay up with buttons that do
        // nothing.
        if (app == null) {
            dismissAllowingStateLoss();
        }

        // When app is null the view is still built before the dismissal takes effect, so the title
        // shows the "##" placeholder.
        tvTitle.setText(String.format(Locale.getDefault(),
                "发现新版本%s", (app == null) ? "##" : app.upgrade_version_code));
        // Clears any rows the layout already holds, so only the notes below appear.
        llContainer.removeAllViews();
        if (app != null && app.remind_message != null && app.remind_message.length > 0) {
            // For example, remind_message {"A", null} gives row "1" with text "A" and row "2" with
            // empty text.
            for (int i = 0; i < app.remind_message.length; i++) {
                // With attachToRoot false the row gets llContainer's layout params but is not yet
                // added; addView adds it below.
                View lineView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_line_tv, llContainer, false);
                TextView tv1 = lineView.findViewById(R.id.line_title_tv);
                TextView tv2 = lineView.findViewById(R.id.line_content_tv);
                tv1.setText(String.valueOf(i + 1));
                tv2.setText(app.remind_message[i] == null ? "" : app.remind_message[i]);
                llContainer.addView(lineView);
            }
        }

        // Only the exact string "1" forces the update; null or any other value makes it optional.
        // The cancel label then reads close program or remind next time, and the flag goes to
        // updateCancel so the listener decides what to do.
        boolean isForce = app != null && "1".equals(app.force_update);
        tvCancel.setText(isForce ? "关闭程序" : "下次提醒");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.updateCancel(AppCheckDialog.this, isForce);
                }
            }
        });

        tvOk.setText("升级新版");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.updateTimely(AppCheckDialog.this, app);
                }
            }
        });

        // Called last, after both buttons are wired, so the listener receives a dialog that is
        // ready to use.
        if (listener != null) {
            listener.onCreated(AppCheckDialog.this);
        }

        return view;
    }

    public interface Listener {
        void onCreated(AppCheckDialog dialog);

        void updateCancel(AppCheckDialog dialog, boolean isForce);

        void updateTimely(AppCheckDialog dialog, CheckNewVersionApp updateMsg);
    }
}
