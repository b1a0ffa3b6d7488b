/*
 * Wraps a plain Android Dialog, without subclassing it, to show a system-error prompt with three
 * buttons. Every button sends an offline click statistic, dismisses the dialog and clears all
 * errors in SysStatusManager. The ok and never-tip buttons also open OrderReceiveSettingActivity,
 * and never-tip first saves a true flag in shared preferences under a key tied to the app version
 * name. The constructor builds the whole dialog, so show can be called right away. show and
 * dismiss check isShowing, so repeated calls do nothing.
 */
package com.baidu.lbs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.manager.SysStatusManager;
import com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SysErrorDialog {

    /**
     * Every method below except the constructor checks PatchProxy for a loaded replacement for its
     * id before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both to build the dialog and later to start the settings activity.
     */
    private Context mContext;
    private Dialog mDialog;

    public SysErrorDialog(final Context context) {
        mContext = context;
        // init builds the dialog from mContext, not from its argument, so mContext must be
        // assigned first.
        init(context);
    }

    private void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 6254,
                new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 6254,
                    new Class[]{Context.class}, Void.TYPE);
        } else {
            mDialog = new Dialog(mContext, 2131362251);
            mDialog.setContentView(2130903308);
            // Sizes the window to full width and to the height of its content.
            mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Only touches outside the dialog are ignored; the dialog stays cancelable by other
            // means, such as the back key.
            mDialog.setCanceledOnTouchOutside(false);

            // If any of these ids is missing from the layout, findViewById returns null and
            // setting its listener below throws.
            TextView ok = (TextView) mDialog.findViewById(2131690203);
            TextView okNeverTip = (TextView) mDialog.findViewById(2131690601);
            TextView cancel = (TextView) mDialog.findViewById(2131690202);

            okNeverTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6251,
                            new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6251,
                                new Class[]{View.class}, Void.TYPE);
                    } else {
                        StatUtils.sendOfflineStatistic("click", "syserrordialog.never");
                        // The key joins a fixed prefix with the version name, so version 5.2.0
                        // gives syserrdialog5.2.0 and the flag is stored separately for each
                        // version name.
                        SharedPrefManager.saveBoolean("syserrdialog" + DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName(), true);
                        // The dialog closes and the errors are cleared before the settings screen
                        // opens.
                        dismiss();
                        SysStatusManager.getInstance().clearAllError();
                        startSysErrorSettingActivity();
                    }
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6252,
                            new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6252,
                                new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Same steps as never-tip, but no preference flag is saved.
                        StatUtils.sendOfflineStatistic("click", "syserrordialog.ok");
                        dismiss();
                        SysStatusManager.getInstance().clearAllError();
                        startSysErrorSettingActivity();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6253,
                            new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6253,
                                new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Clears the errors like the other buttons but opens no settings screen.
                        StatUtils.sendOfflineStatistic("click", "syserrordialog.cancel");
                        dismiss();
                        SysStatusManager.getInstance().clearAllError();
                    }
                }
            });
        }

    }

    final void startSysErrorSettingActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6257, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6257, new Class[0], Void.TYPE);
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, OrderReceiveSettingActivity.class);
            // mContext may be any Context, and starting an activity from a non-Activity context
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6256, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6256, new Class[0], Void.TYPE);
        } else if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6255, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6255, new Class[0], Void.TYPE);
        } else if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
