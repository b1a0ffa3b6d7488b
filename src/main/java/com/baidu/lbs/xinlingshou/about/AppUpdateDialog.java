/*
 * Builds and runs a prompt, which cannot be cancelled, telling the user that a newer app version
 * exists, filled from a CheckNewVersionContent. Callers must call create() before show(). create()
 * finds the views, fills in the title, the numbered release notes and the button labels, and
 * installs the key, click and dismiss listeners. The isForce flag, set while filling, decides
 * whether the cancel button and back key close the prompt or end the process. The OK button checks
 * the network and passes the same update data to an AppDownloadDialog, and each dismissal records
 * the current time through SettingsManager.
 */
package com.baidu.lbs.xinlingshou.about;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.net.type.CheckNewVersionContent;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.NetworkUtils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class AppUpdateDialog {
    /**
     * Every method below first asks PatchProxy, through this field and the method's own numeric
     * id, whether a redirect exists; when one does, the call goes to PatchProxy.accessDispatch and
     * the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Container inside the scrolling area that receives one inflated row per release note; it is
     * cleared before rows are added.
     */
    private LinearLayout linearLayout;

    private Dialog dialog = null;
    TextView mCancelView;
    TextView mOkView;
    private TextView titleTv;
    /**
     * Set only in initData(); it stays false when the update info or its app_upgrade part is null,
     * so the prompt then behaves as optional.
     */
    boolean isForce = false;
    private Context mContext;
    /**
     * May be null; initData() and gotoDownload() both check it before use.
     */
    private CheckNewVersionContent mUpdateInfo = null;

    public AppUpdateDialog(Context context, CheckNewVersionContent updateInfo) {
        this.mContext = context;
        mUpdateInfo = updateInfo;
    }

    /**
     * Returns the new Dialog and also keeps it in the dialog field that show(), dismiss() and
     * isShowing() act on; calling create() again replaces that field with a fresh dialog.
     */
    public Dialog create() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7474, new Class[0], Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7474, new Class[0], Dialog.class);
        }
        this.dialog = new Dialog(this.mContext, R.style.ShareDialog);
        this.dialog.setContentView(R.layout.dialog_force_update_app);
        // The dialog takes the full screen width and fits its height to the content.
        this.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // initUI() has to run first because initData() writes into the title, list and cancel
        // views that initUI() looks up.
        initUI(this.dialog);
        initData();
        // With cancelling off, the back key and outside touches don't close the dialog by
        // themselves; the key listener below decides instead.
        this.dialog.setCancelable(false);
        this.dialog.setOnKeyListener(this.mKeyListener);
        // Runs on every dismissal, including those made by gotoDownload() and exitApp(), so the
        // close time is stored before a download starts or the process ends.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 7471, new Class[]{DialogInterface.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 7471, new Class[]{DialogInterface.class}, Void.TYPE);
                } else {
                    // remember when the update prompt was last closed
                    AppUpdateDialog.this.getSettingManager().putLong("update_dingshiqi", System.currentTimeMillis());
                }
            }
        });
        return this.dialog;
    }

    /**
     * Looks up the four views in dialog_force_update_app and routes both buttons to one click
     * listener, which tells them apart by reference.
     */
    private void initUI(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 7475, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 7475, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        this.linearLayout = (LinearLayout) dialog.findViewById(R.id.content_in_scrollview);
        this.mCancelView = (TextView) dialog.findViewById(R.id.cancel);
        this.mOkView = (TextView) dialog.findViewById(R.id.ok);
        this.titleTv = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        this.mCancelView.setOnClickListener(this.mOnClickListener);
        this.mOkView.setOnClickListener(this.mOnClickListener);
        this.mOkView.setText("升级新版");
    }

    /**
     * Example: force_update "1" sets isForce, and the cancel button shows the quit string; "0",
     * null or any other value leaves isForce false and shows the postpone text. Notes are numbered
     * by array position, so ["a", "", "b"] gives rows 1 and 3, because setContentText() skips the
     * empty one.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7476, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7476, new Class[0], Void.TYPE);
            return;
        }
        if (this.mUpdateInfo != null && this.mUpdateInfo.app_upgrade != null) {
            this.isForce = "1".equals(this.mUpdateInfo.app_upgrade.force_update);
            this.titleTv.setText("发现新版本" + this.mUpdateInfo.app_upgrade.upgrade_version_code);
            // Clearing first keeps rows from piling up if the same views are filled again.
            this.linearLayout.removeAllViews();
            String[] messages = this.mUpdateInfo.app_upgrade.remind_message;
            if (messages != null && messages.length > 0) {
                for (int i = 0; i < messages.length; i++) {
                    setContentText(messages[i], i + 1);
                }
            }
        }
        // Sits outside the null check, so the cancel label is set even when there is no update
        // info.
        if (!this.isForce) {
            this.mCancelView.setText("下次再说");
        } else {
            this.mCancelView.setText(R.string.quit_appliction);
        }
    }

    /**
     * Does nothing if the prompt is already visible; if create() was never called, dialog is null
     * and the resulting exception is caught and printed.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7477, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7477, new Class[0], Void.TYPE);
            return;
        }
        if (!isShowing()) {
            try {
                this.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only dismisses a visible dialog, so repeated calls, such as those from both back key events,
     * do nothing.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7478, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7478, new Class[0], Void.TYPE);
            return;
        }
        if (isShowing()) {
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7479, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7479, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returns false before create() has run, because dialog is still null.
        return this.dialog != null && this.dialog.isShowing();
    }

    /**
     * Returns false in every branch, leaving the event unconsumed; in forced mode back ends the
     * app, otherwise it closes the prompt.
     */
    private android.content.DialogInterface.OnKeyListener mKeyListener = new android.content.DialogInterface.OnKeyListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.content.DialogInterface.OnKeyListener
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 7473, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 7473, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
            }
            // The listener sees both the down and the up event of the back key; the isShowing()
            // check in dismiss() turns the second call into a no-op.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (AppUpdateDialog.this.isForce) {
                    AppUpdateDialog.this.exitApp();
                    return false;
                }
                AppUpdateDialog.this.dismiss();
                return false;
            }
            return false;
        }
    };
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7472, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7472, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // The cancel button closes the prompt only when the update is optional; for a forced
            // update it ends the process.
            if (v == AppUpdateDialog.this.mCancelView) {
                if (!AppUpdateDialog.this.isForce) {
                    AppUpdateDialog.this.dismiss();
                } else {
                    AppUpdateDialog.this.exitApp();
                }
            } else if (v == AppUpdateDialog.this.mOkView) {
                // Without a network the prompt stays open and only an alert message is shown, so
                // the user can try again.
                if (!NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
                    AlertMessage.show(R.string.network_unavailable);
                } else {
                    AppUpdateDialog.this.gotoDownload();
                }
            }
        }
    };

    /**
     * Closes this prompt first, which also records the dismissal time, then opens an
     * AppDownloadDialog built from the same update info; with null info it only closes.
     */
    final void gotoDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7480, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7480, new Class[0], Void.TYPE);
            return;
        }
        dismiss();
        if (this.mUpdateInfo != null) {
            AppDownloadDialog mdialog = new AppDownloadDialog(this.mContext, this.mUpdateInfo);
            mdialog.create();
            mdialog.show();
        }
    }

    /**
     * dismiss() runs before System.exit(0) so the dismiss listener can save the close time while
     * the process is still alive.
     */
    final void exitApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7481, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7481, new Class[0], Void.TYPE);
            return;
        }
        dismiss();
        try {
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * count is the 1-based position in remind_message; a null or empty message adds no row, but
     * its number is still used up.
     */
    private void setContentText(String message, int count) {
        if (PatchProxy.isSupport(new Object[]{message, new Integer(count)}, this, changeQuickRedirect, false, 7482, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(count)}, this, changeQuickRedirect, false, 7482, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(message)) {
            View view = View.inflate(this.mContext, R.layout.item_update_app, null);
            TextView tv_content_number = (TextView) view.findViewById(R.id.tv_content_number);
            TextView tv_content_detail = (TextView) view.findViewById(R.id.tv_content_detail);
            tv_content_number.setText(String.valueOf(count));
            tv_content_detail.setText(message);
            // Each row spans the container's width and takes its own content height.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.linearLayout.addView(view, itemParams);
        }
    }

    private SettingsManager settingsManager;

    /**
     * Returns the field when it is set; otherwise it builds a SettingsManager for mContext and
     * returns it without storing it, and since this class does not assign the field, each call
     * gets a new instance.
     */
    final SettingsManager getSettingManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7483, new Class[0], SettingsManager.class)) {
            return (SettingsManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7483, new Class[0], SettingsManager.class);
        }
        if (this.settingsManager == null) {
            return new SettingsManager(this.mContext);
        }
        return this.settingsManager;
    }
}
