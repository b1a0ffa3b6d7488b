/*
 * Shows an upgrade prompt for a CheckNewVersionApp. The static show() stores the app and listener
 * on a new fragment, and onCreateView later reads them to fill in the title, a numbered list of
 * reminder messages and two buttons. Whether force_update is "1" decides the cancel label and is
 * passed back on cancel taps. The listener hears onCreated once the view is built, then
 * updateCancel or updateTimely on taps. Every method, including the click handlers, first asks
 * PatchProxy whether a patch replaces it; if so it dispatches there and skips its own body.
 */
package com.baidu.lbs.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.CheckNewVersionApp;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Non-cancelable upgrade prompt. Button taps are only reported through Listener; the dialog does
 * not dismiss itself on them, so the listener must close it.
 */
public class AppCheckDialog extends DialogFragment {

    /**
     * A null app means no fragment is created at all. A null listener still shows the dialog, but
     * its buttons then do nothing and, since it cannot be cancelled, nothing closes it.
     */
    public static void show(FragmentManager manager, final CheckNewVersionApp app, final Listener listener) {
        // The true argument marks a static method, so null is passed in place of a receiver.
        if (PatchProxy.isSupport(new Object[]{manager, app, listener}, null, changeQuickRedirect, true, 6689,
                new Class[]{FragmentManager.class, CheckNewVersionApp.class, Listener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{manager, app, listener}, null, changeQuickRedirect, true, 6689,
                    new Class[]{FragmentManager.class, CheckNewVersionApp.class, Listener.class}, void.class);
            return;
        }
        if (app != null) {
            AppCheckDialog appCheckDialog = new AppCheckDialog();
            // Assigned before show() so both fields exist when the fragment manager later calls
            // onCreateView.
            appCheckDialog.app = app;
            appCheckDialog.listener = listener;
            appCheckDialog.setCancelable(false);
            appCheckDialog.show(manager, "");
        }
    }

    /**
     * Static hook read by every PatchProxy check in this class, including the ones in the
     * anonymous click listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    CheckNewVersionApp app;
    Listener listener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6690, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6690, new Class[]{Bundle.class}, Dialog.class);
        }
        // Only picks the dialog style; size, gravity and padding are applied in onCreateView once
        // the window exists.
        return new Dialog(getContext(), R.style.BDDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6691, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6691, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // app and listener are plain fields that only show() sets, so a dialog the system
        // recreates (after a rotation or a process restore) comes back without them and closes
        // itself.
        if (app == null) {
            dismissAllowingStateLoss();
            return null;
        }

        // Width fills the screen and height wraps the content; zero decor padding lets the layout
        // reach the window edges.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.app_check_dialog, container);

        TextView tvTitle = (TextView) view.findViewById(R.id.app_check_dialog_title);
        LinearLayout llMessage = (LinearLayout) view.findViewById(R.id.app_check_dialog_layout);
        // These two ids are numeric literals, not R references, and must match the cancel and ok
        // views in app_check_dialog.
        TextView tvCancel = (TextView) view.findViewById(2131689484);
        TextView tvOk = (TextView) view.findViewById(2131689485);

        tvTitle.setText(String.format(Locale.getDefault(), "发现新版本%s", app.upgrade_version_code));

        // Clears whatever children the layout declares, so only the rows built below appear.
        llMessage.removeAllViews();
        // A null or empty remind_message leaves the list blank. For {"A", null} two rows are
        // added: "1" with "A" and "2" with empty text.
        if (!CollectionUtil.isEmpty(app.remind_message)) {
            for (int iMessage = 0; iMessage < app.remind_message.length; iMessage++) {
                // Inflated with attachToRoot false so llMessage supplies the layout params, then
                // added by hand.
                final View vItemMessage = LayoutInflater.from(view.getContext()).inflate(R.layout.item_message, llMessage, false);
                TextView tvIndex = (TextView) vItemMessage.findViewById(R.id.item_message_index);
                TextView tvMessage = (TextView) vItemMessage.findViewById(R.id.item_message_text);
                tvIndex.setText(String.valueOf(iMessage + 1));
                tvMessage.setText(app.remind_message[iMessage] == null ? "" : app.remind_message[iMessage]);
                llMessage.addView(vItemMessage);
            }
        }

        // Only the exact string "1" forces the update; null, "0" or any other value counts as
        // optional. Final so the click listener can capture it.
        final boolean isForce = "1".equals(app.force_update);
        tvCancel.setText(isForce ? "关闭程序" : "下次提醒");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6687, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6687, new Class[]{View.class}, void.class);
                    return;
                }
                if (listener != null) {
                    listener.updateCancel(AppCheckDialog.this, isForce);
                }
            }
        });
        tvOk.setText("升级新版");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6688, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6688, new Class[]{View.class}, void.class);
                    return;
                }
                if (listener != null) {
                    listener.updateTimely(AppCheckDialog.this, app);
                }
            }
        });

        // Called after both buttons are wired, so the listener can keep the dialog and dismiss it
        // later.
        if (listener != null) {
            listener.onCreated(AppCheckDialog.this);
        }
        return view;
    }

    /**
     * updateCancel gets isForce so the caller can choose between exiting and postponing;
     * updateTimely gets the same app that was passed to show().
     */
    public interface Listener {
        void onCreated(AppCheckDialog dialog);

        void updateCancel(AppCheckDialog dialog, boolean isForce);

        void updateTimely(AppCheckDialog dialog, CheckNewVersionApp app);
    }
}
