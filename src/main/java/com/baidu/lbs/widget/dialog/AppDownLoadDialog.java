/*
 * Shows download and install progress for an app update and is also the DownloadCallback that
 * drives it. show() stores the app, listener and a completed flag. onCreateView builds the view
 * and, through makeTitle, makeProgress, makeCancel and makeOk, puts it into either the download
 * state or the install state. The callbacks onReady, onProgress, onCompleted and onError then
 * redraw the same views and pass an Option and the version code to Listener.onWork. Button taps go
 * to onCancel or onConfirm along with the Option that button was last set up with. The view fields
 * are set only in onCreateView, so the make methods and the callbacks need it to have run first.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.lbs.net.type.CheckNewVersionApp;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.services.update.AppCheckManager;
import com.baidu.lbs.util.ConstUtils;
import com.baidu.lbs.util.ConvertUtils;
import com.baidu.lbs.util.NetworkUtils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The dialog hands itself to the listener as a DownloadCallback in onCreated and onConfirm, so the
 * download the listener starts reports back into this same instance.
 */
public class AppDownLoadDialog extends DialogFragment implements AppCheckManager.DownloadCallback {


    /**
     * When isCompleted is true, the dialog opens straight in the install state at 100%. app must
     * be non-null: without it onCreateView closes the dialog.
     */
    public static void show(FragmentManager manager, boolean isCompleted, CheckNewVersionApp app, Listener listener) {
        // Unlike AppCheckDialog.show, app is not checked here; a null app still adds the fragment,
        // which then closes itself. The boolean is boxed as a Byte of 1 or 0 for the proxy's
        // argument array.
        if (PatchProxy.isSupport(new Object[]{manager, new Byte(isCompleted ? (byte) 1 : (byte) 0), app, listener}, null, changeQuickRedirect, true, 6696,
                new Class[]{FragmentManager.class, boolean.class, CheckNewVersionApp.class, Listener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{manager, new Byte(isCompleted ? (byte) 1 : (byte) 0), app, listener}, null, changeQuickRedirect, true, 6696,
                    new Class[]{FragmentManager.class, boolean.class, CheckNewVersionApp.class, Listener.class}, void.class);
            return;
        }
        AppDownLoadDialog appCheckDialog = new AppDownLoadDialog();
        appCheckDialog.isCompleted = isCompleted;
        appCheckDialog.app = app;
        appCheckDialog.listener = listener;
        appCheckDialog.setCancelable(false);
        appCheckDialog.show(manager, "");
    }

    /**
     * Static hook read by every PatchProxy check in this class and its click listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    CheckNewVersionApp app;
    Listener listener;
    /**
     * Read only in onCreateView to choose the opening state; later changes of state come from the
     * callbacks.
     */
    private boolean isCompleted;

    /**
     * All four are null until onCreateView has run; every make method writes to them.
     */
    private TextView tvTitle;
    private ProgressBar progressBar;
    private TextView tvCancel;
    private TextView tvOk;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6697, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6697, new Class[]{Bundle.class}, Dialog.class);
        }
        return new Dialog(getContext(), R.style.BDDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6698, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6698, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // app, listener and isCompleted are plain fields that only show() sets, so a dialog the
        // system recreates (after a rotation or a process restore) comes back without them and
        // closes itself.
        if (app == null) {
            dismissAllowingStateLoss();
            return null;
        }

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.app_download_dialog, container);

        tvTitle = (TextView) view.findViewById(R.id.app_download_dialog_content);
        progressBar = (ProgressBar) view.findViewById(R.id.app_download_dialog_progress);
        tvCancel = (TextView) view.findViewById(2131689484);
        tvOk = (TextView) view.findViewById(2131689485);

        // Example: isCompleted false with force_update "1" opens at 0 with DownLoadCancel, which
        // makeCancel hides, and DownLoadForce. isCompleted true with force_update "0" opens at
        // 100% with InstallCancel and InstallTimely.
        final boolean isForce = "1".equals(app.force_update);
        makeTitle(isCompleted ? 1f : 0f);
        makeProgress(isCompleted ? 1f : 0f);
        makeCancel(isCompleted ? (isForce ? Option.ExitApp : Option.InstallCancel) : Option.DownLoadCancel);
        makeOk(isCompleted ? Option.InstallTimely : isForce ? Option.DownLoadForce : Option.DownLoadBackground);

        if (listener != null) {
            listener.onCreated(AppDownLoadDialog.this, app, this);
        }
        return view;
    }

    /**
     * progress is a fraction from 0 to 1. Downloaded bytes are filesize times progress, cut to a
     * long; both that and the total go through byte2Size in MB and are printed with two decimals.
     * Example: filesize "10485760" at 0.5 gives 5242880 bytes downloaded. Any progress of 1 or
     * more picks the completed string.
     */
    final void makeTitle(float progress) {
        if (PatchProxy.isSupport(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 6699, new Class[]{float.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 6699, new Class[]{float.class}, void.class);
            return;
        }
        long fileSize = NumberUtil.String2Long(app.filesize);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String downLoadSize = decimalFormat.format(ConvertUtils.byte2Size((long) (fileSize * progress), ConstUtils.MemoryUnit.MB));
        String totalSize = decimalFormat.format(ConvertUtils.byte2Size(fileSize, ConstUtils.MemoryUnit.MB));
        if (progress < 1) {
            tvTitle.setText(String.format(Locale.getDefault(), ResUtil.getStringRes(R.string.version_download_desc), downLoadSize, totalSize));
        } else {
            tvTitle.setText(String.format(Locale.getDefault(), ResUtil.getStringRes(R.string.version_download_desc_complete), downLoadSize, totalSize));
        }
    }

    /**
     * Scales the fraction to whole percent and truncates it, so 0.257 becomes 25. The patch branch
     * uses else rather than return, with the same effect.
     */
    final void makeProgress(float progress) {
        if (PatchProxy.isSupport(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 6700, new Class[]{float.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 6700, new Class[]{float.class}, void.class);
        } else {
            progressBar.setProgress((int) (progress * 100));
        }
    }

    /**
     * Only the three cancel options change the button; any other option leaves its label and
     * handler as they were. Each accepted call replaces the click handler, so a tap reports the
     * latest option.
     */
    final void makeCancel(final Option option) {
        if (PatchProxy.isSupport(new Object[]{option}, this, changeQuickRedirect, false, 6701, new Class[]{Option.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{option}, this, changeQuickRedirect, false, 6701, new Class[]{Option.class}, void.class);
            return;
        }
        if (option == Option.DownLoadCancel || option == Option.InstallCancel || option == Option.ExitApp) {
            final boolean isForce = "1".equals(app.force_update);
            // a forced update cannot be cancelled while downloading
            tvCancel.setVisibility(isForce && Option.DownLoadCancel.equals(option) ? View.GONE : View.VISIBLE);
            tvCancel.setText(option.desc);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6692, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6692, new Class[]{View.class}, void.class);
                        return;
                    }
                    if (listener != null) {
                        listener.onCancel(AppDownLoadDialog.this, option);
                    }
                }
            });
        }
    }

    /**
     * Accepts four options and ignores the rest. Tapping a DownLoadError button while the network
     * is up first resets the view to the download state at 0, then still reports DownLoadError to
     * onConfirm so the listener can restart the download. Without network the view keeps its error
     * state but the listener is still told. With no listener, a tap changes nothing, not even the
     * reset.
     */
    final void makeOk(final Option option) {
        if (PatchProxy.isSupport(new Object[]{option}, this, changeQuickRedirect, false, 6702, new Class[]{Option.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{option}, this, changeQuickRedirect, false, 6702, new Class[]{Option.class}, void.class);
            return;
        }
        if (option == Option.InstallTimely || option == Option.DownLoadForce || option == Option.DownLoadError || option == Option.DownLoadBackground) {
            tvOk.setText(option.desc);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6693, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6693, new Class[]{View.class}, void.class);
                        return;
                    }
                    if (listener != null) {
                        if (option == Option.DownLoadError && NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
                            boolean isForce = "1".equals(app.force_update);
                            makeTitle(0f);
                            makeProgress(0f);
                            makeCancel(Option.DownLoadCancel);
                            makeOk(isForce ? Option.DownLoadForce : Option.DownLoadBackground);
                        }
                        listener.onConfirm(AppDownLoadDialog.this, option, app, AppDownLoadDialog.this);
                    }
                }
            });
        }
    }

    /**
     * Changes no view; it only forwards DownLoadStart and the version code.
     */
    @Override
    public void onReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6703, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6703, new Class[0], void.class);
            return;
        }
        if (listener != null) {
            listener.onWork(AppDownLoadDialog.this, Option.DownLoadStart, app.upgrade_version_code);
        }
    }

    /**
     * current must be the 0 to 1 fraction that makeTitle and makeProgress expect, and it is
     * forwarded to onWork after the version code. Because it updates views, the download code has
     * to call it on the main thread.
     */
    @Override
    public void onProgress(float current, int total) {
        if (PatchProxy.isSupport(new Object[]{new Float(current), new Integer(total)}, this, changeQuickRedirect, false, 6704, new Class[]{float.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Float(current), new Integer(total)}, this, changeQuickRedirect, false, 6704, new Class[]{float.class, int.class}, void.class);
            return;
        }
        makeTitle(current);
        makeProgress(current);
        if (listener != null) {
            listener.onWork(AppDownLoadDialog.this, Option.DownLoadIng, app.upgrade_version_code, current);
        }
    }

    /**
     * Ends in the same state that show() with isCompleted true opens in: a forced update offers
     * ExitApp, otherwise InstallCancel, next to InstallTimely.
     */
    @Override
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6705, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6705, new Class[0], void.class);
            return;
        }
        final boolean isForce = "1".equals(app.force_update);
        makeTitle(1f);
        makeProgress(1f);
        makeCancel(isForce ? Option.ExitApp : Option.InstallCancel);
        makeOk(Option.InstallTimely);
        if (listener != null) {
            listener.onWork(AppDownLoadDialog.this, Option.DownLoadCompleted, app.upgrade_version_code);
        }
    }

    /**
     * Only the ok button turns into a retry. The title, progress bar and cancel button keep their
     * last values. The Throwable is forwarded after the version code.
     */
    @Override
    public void onError(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 6706, new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 6706, new Class[]{Throwable.class}, void.class);
            return;
        }
        makeOk(Option.DownLoadError);
        if (listener != null) {
            listener.onWork(AppDownLoadDialog.this, Option.DownLoadError, app.upgrade_version_code, t);
        }
    }

    /**
     * desc is the button label for the options that makeCancel and makeOk accept. DownLoadStart,
     * DownLoadIng and DownLoadCompleted are only ever sent through onWork.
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
        ExitApp("关闭程序"),
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
        String desc;

        Option(String desc) {
            this.desc = desc;
        }
    }

    /**
     * The varargs vary by call. onCreated and onConfirm get the app and this dialog as callback,
     * and onCancel gets none. onWork gets the version code, then the progress fraction for
     * DownLoadIng or the Throwable for DownLoadError.
     */
    public interface Listener {
        void onCreated(AppDownLoadDialog dialog, Object... params);

        void onCancel(AppDownLoadDialog dialog, Option option, Object... params);

        void onConfirm(AppDownLoadDialog dialog, Option option, Object... params);

        void onWork(AppDownLoadDialog dialog, Option option, Object... params);
    }
}
