/*
 * Shows a dialog that cannot be cancelled. It reports a downloaded upgrade version, lists numbered
 * reminder messages, and offers cancel and install-now buttons. Callers go through the static
 * show(), which stores the version info and the Listener on a new instance before the fragment is
 * displayed. onCreateView later reads both fields to build the view, and it routes each button tap
 * and the finished build to the Listener. The dialog never closes itself on a tap, so closing it
 * after installCancel or installTimely is left to the Listener, through the instance it receives.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class AppInstallDialog extends DialogFragment {
    /**
     * Hook for Robust patches. Each method below first asks PatchProxy whether a replacement is
     * registered under its own id; if one is, the call is dispatched there and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CheckNewVersionApp app;
    /**
     * Package-private and set only by show(). It may be null, so every callback checks it first.
     */
    Listener listener;

    public interface Listener {
        void installCancel(AppInstallDialog dialog);

        void installTimely(AppInstallDialog dialog);

        void onCreated(AppInstallDialog dialog);
    }

    /**
     * A null app returns without creating anything, so no Listener method is ever called.
     * setCancelable(false) means the back key and outside taps leave the dialog open, and only
     * code holding the instance can close it.
     */
    public static void show(FragmentManager fragmentManager, CheckNewVersionApp app, Listener listener) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, app, listener}, null, changeQuickRedirect, true, 6715, new Class[]{FragmentManager.class, CheckNewVersionApp.class, Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, app, listener}, null, changeQuickRedirect, true, 6715, new Class[]{FragmentManager.class, CheckNewVersionApp.class, Listener.class}, Void.TYPE);
        } else if (app != null) {
            AppInstallDialog dialog = new AppInstallDialog();
            dialog.app = app;
            dialog.listener = listener;
            dialog.setCancelable(false);
            dialog.show(fragmentManager, "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6716, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6716, new Class[]{Bundle.class}, Dialog.class);
        }
        // Builds a plain Dialog with a fixed theme resource. onCreateView reaches the window
        // created here through getDialog().
        return new Dialog(getContext(), 2131362247);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6717, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6717, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // app and listener are plain fields that only show() sets, so a dialog the system
        // recreates (after a rotation or a process restore) comes back without them and closes
        // itself.
        if (this.app == null) {
            dismissAllowingStateLoss();
            return null;
        }
        // The window is centered, full-width and as tall as its content, with the decor view's
        // padding set to zero so the layout is not inset by it.
        Window win = getDialog().getWindow();
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(2130903596, container);
        TextView titleView = (TextView) view.findViewById(2131691410);
        LinearLayout remindLayout = (LinearLayout) view.findViewById(2131691411);
        TextView cancelView = (TextView) view.findViewById(2131689484);
        TextView installView = (TextView) view.findViewById(2131689485);
        // Reads app.upgrade_version_code; app is set here, as checked above.
        titleView.setText(String.format(Locale.getDefault(), "已为您自动下载最新版本%s", new Object[]{this.app.upgrade_version_code}));
        // Clears any children the inflated layout already holds, so only the rows added below
        // appear.
        remindLayout.removeAllViews();
        // Reminder rows are numbered from 1. For remind_message {"a", null} the rows read "1" with
        // "a" and "2" with an empty message, since a null entry is shown as "".
        if (!CollectionUtil.isEmpty(this.app.remind_message)) {
            for (int i = 0; i < this.app.remind_message.length; i++) {
                // Each row is inflated with attachToRoot false and then added explicitly, so its
                // layout params are generated for remindLayout but it is added only once.
                View itemView = LayoutInflater.from(view.getContext()).inflate(2130903280, remindLayout, false);
                TextView codeView = (TextView) itemView.findViewById(2131690547);
                TextView msgView = (TextView) itemView.findViewById(2131690548);
                codeView.setText(String.valueOf(i + 1));
                String str = this.app.remind_message[i] == null ? "" : this.app.remind_message[i];
                msgView.setText(str);
                remindLayout.addView(itemView);
            }
        }
        cancelView.setText("取消安装");
        cancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6713, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6713, new Class[]{View.class}, Void.TYPE);
                } else if (AppInstallDialog.this.listener != null) {
                    AppInstallDialog.this.listener.installCancel(AppInstallDialog.this);
                }
            }
        });
        installView.setText("立即安装");
        installView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6714, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6714, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (AppInstallDialog.this.listener != null) {
                    AppInstallDialog.this.listener.installTimely(AppInstallDialog.this);
                }
            }
        });
        // Runs after both buttons are wired, and again on every view build that passes the app
        // check.
        if (this.listener != null) {
            this.listener.onCreated(this);
        }
        return view;
    }
}
