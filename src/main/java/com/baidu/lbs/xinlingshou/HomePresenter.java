/*
 * Connects a view to the shared AppCheckManager for app update work. The gevent methods pass
 * non-null, non-empty data to the matching view dialog, but only when a view is attached. The
 * action methods take the integer action code a dialog reports, plus loosely typed varargs, and
 * turn it into manager calls. These calls delete, install or download the APK, post notifications,
 * and reset alert or completed state. onInstallAction works on Auto state, while onUpdateAction
 * and onDownloadAction work on Manual state. Every public method first offers its call to
 * PatchProxy and skips its own body when a replacement handles it.
 */
package com.baidu.lbs.xinlingshou;

import android.text.TextUtils;

import com.baidu.lbs.net.type.CheckNewVersionApp;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.services.update.AppCheckManager;
import com.baidu.lbs.util.NetworkUtils;
import com.baidu.lbs.widget.dialog.AppDownLoadDialog;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomePresenter extends BasePresenter<HomePresenter$UI> {

    /**
     * Read by every PatchProxy check below; each method runs its own body when the check reports
     * no replacement.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Obtained once in the constructor and used by every action method.
     */
    private AppCheckManager checkManager;

    public HomePresenter(HomePresenter$UI ui) {
        super(ui);
        checkManager = AppCheckManager.getInstance();
    }

    public void check() {
        // Each method passes its argument values, their types, its return type and its own fixed
        // id to PatchProxy; when isSupport is true, accessDispatch runs instead of the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7687, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7687, new Class[0], Void.TYPE);
        } else {
            // The whole version check is delegated to the manager; this presenter adds no logic of
            // its own.
            checkManager.check();
        }
    }

    public void geventPhoneCall(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 7688, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 7688, new Class[]{String.class}, Void.TYPE);
        } else if (getView() != null && !TextUtils.isEmpty(msg)) {
            getView().showPhoneCallDialog(msg);
        }
    }

    public void geventAppInstall(CheckNewVersionApp msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 7689, new Class[]{CheckNewVersionApp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 7689, new Class[]{CheckNewVersionApp.class}, Void.TYPE);
        } else if (getView() != null && msg != null) {
            getView().showInstallAppDialog(msg);
        }
    }

    public void geventAppUpdate(CheckNewVersionApp msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 7690, new Class[]{CheckNewVersionApp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 7690, new Class[]{CheckNewVersionApp.class}, Void.TYPE);
        } else if (getView() != null && msg != null) {
            getView().showUpdateAppDialog(msg);
        }
    }

    public void onInstallAction(int action) {
        if (PatchProxy.isSupport(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 7691, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 7691, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Action 1 deletes the APK and then clears Auto state, and action 2 installs the APK. Any
        // other value, including 0 or a negative number, only updates the Auto alert state.
        if (1 == action) {
            checkManager.deleteApk();
            checkManager.clearState(AppCheckManager.Biz.Auto);
        } else if (2 == action) {
            checkManager.installApk();
        } else {
            checkManager.updateAlertState(AppCheckManager.Biz.Auto);
        }
    }

    public void onUpdateAction(int action, Object... args) {
        if (PatchProxy.isSupport(new Object[]{new Integer(action), args}, this, changeQuickRedirect, false, 7692, new Class[]{Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(action), args}, this, changeQuickRedirect, false, 7692, new Class[]{Integer.TYPE, Object[].class}, Void.TYPE);
            return;
        }
        // Every branch here works on Manual state, unlike onInstallAction, which uses Auto.
        AppCheckManager.Biz biz = AppCheckManager.Biz.Manual;
        if (1 == action) {
            // args[0] is unboxed directly as a Boolean, so a missing or null argument throws; true
            // exits the app after Manual state is cleared.
            checkManager.clearState(biz, true);
            if ((Boolean) args[0]) {
                DuApp.exitApp();
            }
        } else if (2 == action) {
            // args[0] must be a CheckNewVersionApp or null; another type throws
            // ClassCastException, and null or a detached view makes this branch do nothing.
            CheckNewVersionApp checkInfo = (CheckNewVersionApp) args[0];
            if (getView() != null && checkInfo != null) {
                // If an APK matching the md5 already exists, state is marked completed and the
                // dialog opens with fileExist true. Otherwise, with a network available, the
                // dialog opens with false. With no network, Manual state is cleared and a message
                // is shown instead.
                if (checkManager.isDownload(checkInfo.md5)) {
                    checkManager.updateCompletedState(biz);
                    getView().showDownLoadAppDialog(true, checkInfo);
                } else if (NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
                    getView().showDownLoadAppDialog(false, checkInfo);
                } else {
                    checkManager.clearState(biz);
                    getView().showMessage("网络不可用,请检查网络.");
                }
            }
        } else {
            checkManager.updateAlertState(biz);
        }
    }

    public boolean onDownloadAction(int action, AppDownLoadDialog.Option option, Object... args) {
        // When the body runs, this stays false unless a branch sets it. True is returned only for
        // DownLoadCancel, InstallCancel and ExitApp under action 1, and for DownLoadBackground
        // under action 2.
        boolean isConsumed = false;
        if (PatchProxy.isSupport(new Object[]{new Integer(action), option, args}, this, changeQuickRedirect, false, 7693, new Class[]{Integer.TYPE, AppDownLoadDialog.Option.class, Object[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(action), option, args}, this, changeQuickRedirect, false, 7693, new Class[]{Integer.TYPE, AppDownLoadDialog.Option.class, Object[].class}, Boolean.TYPE)).booleanValue();
        }
        AppCheckManager.Biz biz = AppCheckManager.Biz.Manual;
        if (1 == action) {
            // A null option throws NullPointerException in the switch; any option not listed for
            // the action falls through with no effect.
            switch (option) {
                // A download cancel removes the notification, the task and the APK before clearing
                // state, while an install cancel keeps the APK.
                case DownLoadCancel:
                    checkManager.clearNotification();
                    checkManager.clearTask();
                    checkManager.deleteApk();
                    checkManager.clearState(biz, true);
                    isConsumed = true;
                    break;
                case InstallCancel:
                    checkManager.clearNotification();
                    checkManager.clearState(biz, true);
                    isConsumed = true;
                    break;
                case ExitApp:
                    DuApp.exitApp();
                    isConsumed = true;
                    break;
            }
        } else if (2 == action) {
            switch (option) {
                case InstallTimely:
                    checkManager.clearNotification();
                    checkManager.installApk();
                    break;
                // A retry removes the notification and the APK, clears Manual state and updates
                // the alert state. It then starts manualDownload with args[0] as the check info
                // and args[1] as the callback.
                case DownLoadError:
                    if (NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
                        checkManager.clearNotification();
                        checkManager.deleteApk();
                        checkManager.clearState(biz);
                        checkManager.updateAlertState(biz);
                        checkManager.manualDownload((CheckNewVersionApp) args[0],
                                (AppCheckManager.DownloadCallback) args[1]);
                    } else if (getView() != null) {
                        getView().showMessage("当前网络不可用，请检查您的网络设置");
                    }
                    break;
                case DownLoadBackground:
                    // This only clears the alert state and reports the event as consumed.
                    checkManager.clearAlertState(biz);
                    isConsumed = true;
                    break;
            }
        } else if (3 == action) {
            switch (option) {
                case DownLoadStart:
                    checkManager.sendReadyNotification((String) args[0]);
                    break;
                case DownLoadIng:
                    // args[1] is a Float multiplied by 100 and truncated to an int, so 0.457 gives
                    // 45.
                    checkManager.sendProgressNotification((String) args[0], (int) (((Float) args[1]) * 100.0f));
                    break;
                case DownLoadError:
                    checkManager.sendErrorNotification((String) args[0]);
                    // With no Manual alert state left, such as after DownLoadBackground cleared
                    // it, state is fully cleared; otherwise it is kept.
                    if (!checkManager.hasAlertState(biz)) {
                        checkManager.clearState(biz, true);
                        break;
                    }
                    break;
                case DownLoadCompleted:
                    checkManager.updateCompletedState(biz);
                    checkManager.sendCompletedNotification((String) args[0]);
                    // The APK installs immediately only while the app is in the foreground;
                    // otherwise the completed notification stays posted.
                    if (DuApp.isForeGround) {
                        checkManager.clearNotification();
                        checkManager.installApk();
                    }
                    if (!checkManager.hasAlertState(biz)) {
                        checkManager.clearState(biz, true);
                        break;
                    }
                    break;
            }
        } else {
            // Any action other than 1, 2 or 3 starts a manual download and ignores the option, so
            // args must hold the check info and then the callback.
            checkManager.manualDownload((CheckNewVersionApp) args[0],
                    (AppCheckManager.DownloadCallback) args[1]);
        }
        return isConsumed;
    }

}
