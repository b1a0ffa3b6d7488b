/*
 * Shows the new APK's download progress in a non-cancelable dialog fragment. It implements
 * AppCheckManager.DownloadCallback and passes itself to the listener in onCreated, so whoever runs
 * the download can report back to it. Each callback redraws the size title, the progress bar and
 * the buttons, then forwards the stage to listener.onWork. Buttons carry an Option naming the
 * action, and onConfirm or onCancel receive that Option. Passing isCompleted true to show opens
 * the dialog directly in the install state.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valravel.ebai.data.ConvertUtils;
import com.valravel.ebai.data.TypeUtils;
import com.valravel.ebai.data.base.Constant;
import com.valravel.ebai.update.AppCheckManager;
import com.valravel.ebai.update.R;
import com.valravel.ebai.update.model.CheckNewVersionApp;
import com.valravel.ebai.util.NetworkUtils;
import com.valravel.ebai.util.ResUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class AppDownLoadDialog extends DialogFragment implements AppCheckManager.DownloadCallback {

    /**
     * Options name both button actions and the stages reported to onWork. desc is the label shown
     * when an option is put on a button.
     */
    public enum Option {

        DownLoadStart("开始下载"),
        DownLoadIng("下载中"),
        DownLoadCompleted("下载完成"),
        DownLoadCancel("取消下载"),
        DownLoadError("下载失败,请重试"),
        DownLoadForce("强制更新下载中"),
        DownLoadBackground("后台下载"),

        InstallCancel("取消安装"),
        InstallTimely("立即安装"),


        ExitApp("关闭程序");

        private String desc;

        Option(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Extras by call: onCreated gets (app, dialog as DownloadCallback); onConfirm gets (app,
     * dialog); onCancel gets none; onWork gets the version code, plus the progress fraction for
     * DownLoadIng or the Throwable for DownLoadError.
     */
    public interface Listener {
        void onCreated(AppDownLoadDialog dialog, Object... extras);

        void onConfirm(AppDownLoadDialog dialog, Option option, Object... extras);

        void onCancel(AppDownLoadDialog dialog, Option option, Object... extras);

        void onWork(AppDownLoadDialog dialog, Option option, Object... extras);
    }

    /**
     * Set only by show; chooses between the initial download state and the install state.
     */
    private boolean isCompleted;
    private CheckNewVersionApp app;
    private Listener listener;

    private TextView tvTitle;
    private ProgressBar progressBar;
    private TextView tvCancel;
    private TextView tvOk;

    /**
     * app must not be null, since every later step reads its fields. The dialog does not close
     * itself; the listener dismisses it.
     */
    public static void show(FragmentManager fragmentManager, boolean isCompleted, @NonNull CheckNewVersionApp app, Listener listener) {
        AppDownLoadDialog downLoadDialog = new AppDownLoadDialog();
        downLoadDialog.isCompleted = isCompleted;
        downLoadDialog.app = app;
        downLoadDialog.listener = listener;
        downLoadDialog.setCancelable(false);
        downLoadDialog.show(fragmentManager, "");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = inflater.inflate(R.layout.update_download, container);
        tvTitle = view.findViewById(R.id.common_textview);
        progressBar = view.findViewById(R.id.common_progress);
        tvCancel = view.findViewById(R.id.btn_cancel);
        tvOk = view.findViewById(R.id.btn_sure);

        // app and listener are plain fields that only show() sets, so a dialog the system
        // recreates (after a rotation or a process restore) comes back without them and closes
        // itself rather than stay up with buttons that do nothing.
        if (app == null) {
            dismissAllowingStateLoss();
            return view;
        }

        // Initial buttons, for example: not completed and forced gives a hidden cancel plus
        // "强制更新下载中"; completed and forced gives ExitApp plus InstallTimely.
        boolean isForce = "1".equals(app.force_update);
        makeTitle(isCompleted ? 1.f : 0.f);
        makeProgress(isCompleted ? 1.f : 0.f);
        makeCancel(isCompleted ? (isForce ? Option.ExitApp : Option.InstallCancel) : Option.DownLoadCancel);
        makeOk(isCompleted ? Option.InstallTimely : (isForce ? Option.DownLoadForce : Option.DownLoadBackground));

        if (listener != null) {
            // Passing the dialog itself as an extra is how the downloader gets this
            // DownloadCallback.
            listener.onCreated(AppDownLoadDialog.this, app, AppDownLoadDialog.this);
        }

        return view;
    }

    /**
     * filesize is either a megabyte figure ending in "M" or a plain byte count. For example,
     * "12.5M" at progress 0.4 gives "5.00" of "12.50"; a byte count goes through byte2Size to MB
     * before formatting.
     */
    private void makeTitle(float progress) {
        String curSizeDesc;
        String totalSizeDesc;
        if (app.filesize.endsWith("M")) {
            DecimalFormat df = new DecimalFormat("0.00");
            double defSize = TypeUtils.parseDouble(app.filesize.substring(0, app.filesize.length() - 1));
            curSizeDesc = df.format(defSize * progress);
            totalSizeDesc = df.format(defSize);
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            long defSize = TypeUtils.parseLong(app.filesize);
            curSizeDesc = df.format(ConvertUtils.byte2Size((long) (defSize * progress), Constant.MemoryUnit.MB));
            totalSizeDesc = df.format(ConvertUtils.byte2Size(defSize, Constant.MemoryUnit.MB));
        }
        // Below 1 the first string resource is used; at exactly 1 the finished one is used.
        if (progress < 1) {
            tvTitle.setText(String.format(Locale.getDefault(), ResUtils.getStringRes(R.string.about_appversion_download_title1), curSizeDesc, totalSizeDesc));
        } else {
            tvTitle.setText(String.format(Locale.getDefault(), ResUtils.getStringRes(R.string.about_appversion_download_title2), curSizeDesc, totalSizeDesc));
        }
    }

    private void makeProgress(float progress) {
        // Scales the 0..1 fraction to a percent and truncates it, so 0.375 becomes 37.
        progressBar.setProgress((int) (progress * 100));
    }

    /**
     * Any other option is ignored. Visibility is set again on every call: a forced download hides
     * cancel so it cannot be abandoned, and moving to ExitApp after completion shows it again.
     */
    private void makeCancel(final Option option) {
        if (option == Option.DownLoadCancel || option == Option.InstallCancel || option == Option.ExitApp) {
            boolean isForce = "1".equals(app.force_update);
            tvCancel.setVisibility((isForce && Option.DownLoadCancel.equals(option)) ? View.GONE : View.VISIBLE);
            tvCancel.setText(option.desc);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel(AppDownLoadDialog.this, option);
                    }
                }
            });
        }
    }

    /**
     * Only these four options rewire the button. Each call replaces the previous click listener,
     * so the button always acts for the latest state.
     */
    private void makeOk(final Option option) {
        if (option == Option.InstallTimely || option == Option.DownLoadForce || option == Option.DownLoadError || option == Option.DownLoadBackground) {
            tvOk.setText(option.desc);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Retrying resets the view to a fresh download state only when the network
                        // is up. Otherwise it stays in the error state, yet the listener still
                        // receives DownLoadError and decides what to do.
                        if (option == Option.DownLoadError) {
                            if (NetworkUtils.isNetworkAvailable()) {
                                boolean isForce = "1".equals(app.force_update);
                                makeTitle(0);
                                makeProgress(0);
                                makeCancel(Option.DownLoadCancel);
                                makeOk(isForce ? Option.DownLoadForce : Option.DownLoadBackground);
                            }
                        }
                        listener.onConfirm(AppDownLoadDialog.this, option, app, AppDownLoadDialog.this);
                    }
                }
            });
        }
    }

    /**
     * Changes no view; it only reports the start with the version code.
     */
    @Override
    public void onReady() {
        if (listener != null) {
            listener.onWork(AppDownLoadDialog.this, Option.DownLoadStart, app.upgrade_version_code);
        }
    }

    /**
     * progress is the 0..1 fraction that makeTitle and makeProgress expect.
     */
    @Override
    public void onProgress(float progress, int state) {
        makeTitle(progress);
        makeProgress(progress);
        if (listener != null) {
            listener.onWork(AppDownLoadDialog.this, Option.DownLoadIng, app.upgrade_version_code, progress);
        }
    }

    /**
     * Leaves the view in the same state as a dialog opened with isCompleted true.
     */
    @Override
    public void onCompleted() {
        boolean isForce = "1".equals(app.force_update);
        makeTitle(1.f);
        makeProgress(1.f);
        makeCancel(isForce ? Option.ExitApp : Option.InstallCancel);
        makeOk(Option.InstallTimely);

        if (listener != null) {
            listener.onWork(AppDownLoadDialog.this, Option.DownLoadCompleted, app.upgrade_version_code);
        }
    }

    /**
     * Only the ok button turns into retry. The title, the bar and the cancel button keep their
     * last state until a retry resets them.
     */
    @Override
    public void onError(Throwable e) {
        makeOk(Option.DownLoadError);

        if (listener != null) {
            listener.onWork(AppDownLoadDialog.this, Option.DownLoadError, app.upgrade_version_code, e);
        }
    }
}
