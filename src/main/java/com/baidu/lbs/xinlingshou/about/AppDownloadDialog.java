/*
 * Shows an app update dialog that starts downloading the new APK as soon as it is built, reports
 * progress in a title and a bar, checks the file's MD5 and hands it to the system installer.
 * create() binds the views, reads the update info, starts the FileDownloader task and sets
 * cancelability. The download callbacks then drive updateDownloaded and installApk.
 * DownloadClickListener and DownloadKeyListener read the package-private fields isForce,
 * isDownloaded, downLoadTaskId, mApkFilePath and mOkView to choose between dismissing, retrying,
 * installing and exiting.
 */
package com.baidu.lbs.xinlingshou.about;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.manager.CheckNewVersionManager;
import com.baidu.lbs.net.type.CheckNewVersionContent;
import com.baidu.lbs.util.AlertMessage;
import com.valravel.ebai.util.MD5Utils;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.text.DecimalFormat;

@Deprecated
public class AppDownloadDialog {
	/**
	 * Robust patch hook read by the PatchProxy checks at the top of each method: when isSupport
	 * accepts a method id, accessDispatch runs instead and the body below is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private final String TAG = AppDownloadDialog.class.getName();

	Context mContext;
	TextView mOkView;
	private View mClickBgView;
	private View mBtnLine;
	private TextView mCancelView;
	private TextView mCallUpTitle;
	private ProgressBar mProgressBar;
	CheckNewVersionContent mUpdateInfo;
	private Dialog dialog = null;

	/**
	 * True only when force_update is "1"; it hides cancel, makes the dialog non-cancelable and
	 * turns back into an app exit.
	 */
	boolean isForce = false;
	/**
	 * Set by the completed callback so that a later OK click installs instead of dismissing.
	 */
	boolean isDownloaded = false;
	/**
	 * Expected size in bytes, used only for the MB text; it stays 0 if filesize fails to parse,
	 * which shows 0.00MB.
	 */
	long mUpdateFileSize = 0;
	/**
	 * Id returned by start(); the cancel button pauses this task. A retry replaces it.
	 */
	int downLoadTaskId;
	/**
	 * Single fixed target: each download writes here and installApk reads from here.
	 */
	String mApkFilePath = AppEnv.getUpdateFileDir() + "/ebxls.apk";
	private String mDownloadFile = "";

	private View.OnClickListener mOnClickListener = new DownloadClickListener(this);

	private DialogInterface.OnKeyListener mKeyListener = new DownloadKeyListener(this);

	public AppDownloadDialog(Context context, CheckNewVersionContent checkNewVersionContent) {
		mContext = context;
		mUpdateInfo = checkNewVersionContent;
	}

	public Dialog create() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7460, new Class[0], Dialog.class)) {
			return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7460, new Class[0], Dialog.class);
		}
		// initUI must run before initData, because initData changes the views that initUI binds.
		dialog = new Dialog(mContext, 2131362247);
		dialog.setContentView(2130903595);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		initUI(dialog);
		initData(mContext);
		// Comes after initData because isForce is only known once the update info has been read.
		dialog.setCancelable(!isForce);
		dialog.setOnKeyListener(mKeyListener);
		return dialog;
	}

	private void initUI(Dialog dialog2) {
		if (PatchProxy.isSupport(new Object[] { dialog2 }, this, changeQuickRedirect, false, 7461, new Class[] { Dialog.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { dialog2 }, this, changeQuickRedirect, false, 7461, new Class[] { Dialog.class }, Void.TYPE);
			return;
		}
		mBtnLine = dialog2.findViewById(2131689487);
		mCallUpTitle = (TextView) dialog2.findViewById(2131689497);
		mProgressBar = (ProgressBar) dialog2.findViewById(2131689496);
		mProgressBar.setMax(100);
		mClickBgView = dialog2.findViewById(2131691269);
		mClickBgView.setOnClickListener(mOnClickListener);
		mOkView = (TextView) dialog2.findViewById(2131689485);
		mCancelView = (TextView) dialog2.findViewById(2131689484);
		mOkView.setOnClickListener(mOnClickListener);
		mCancelView.setOnClickListener(mOnClickListener);
	}

	private void initData(Context context) {
		if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false, 7462, new Class[] { Context.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false, 7462, new Class[] { Context.class }, Void.TYPE);
			return;
		}
		// Without app_upgrade, isForce stays false and no download starts, so the dialog can
		// simply be dismissed.
		if (mUpdateInfo != null && mUpdateInfo.app_upgrade != null) {
			isForce = "1".equals(mUpdateInfo.app_upgrade.force_update);
			try {
				mUpdateFileSize = Long.parseLong(mUpdateInfo.app_upgrade.filesize);
			} catch (Exception e) {
				e.printStackTrace();
			}
			startDownload(mUpdateInfo);
		}
		// In forced mode OK stays disabled with the in-progress label until the completed or error
		// callback enables it again.
		if (isForce) {
			mCancelView.setVisibility(View.GONE);
			mBtnLine.setVisibility(View.GONE);
			mOkView.setEnabled(false);
			mOkView.setText(context.getText(2131230788));
		} else {
			mCancelView.setVisibility(View.VISIBLE);
			mBtnLine.setVisibility(View.VISIBLE);
			mOkView.setEnabled(true);
		}
	}

	public void show() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7463, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7463, new Class[0], Void.TYPE);
		} else if (!isShowing()) {
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void dismiss() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7464, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7464, new Class[0], Void.TYPE);
		} else if (isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isShowing() {
		return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7465, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy
				.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7465, new Class[0], Boolean.TYPE)).booleanValue() : dialog != null
				&& dialog.isShowing();
	}

	/**
	 * length is a percentage from 0 to 100 and total is in bytes. For length 50 and total
	 * 10485760: 10485760*50/100/1048576 gives 5.00MB of 10.00MB.
	 */
	final void updateDownloaded(long length, long total) {
		if (PatchProxy.isSupport(new Object[] { new Long(length), new Long(total) }, this, changeQuickRedirect, false, 7466, new Class[] { Long.TYPE,
				Long.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Long(length), new Long(total) }, this, changeQuickRedirect, false, 7466,
					new Class[] { Long.TYPE, Long.TYPE }, Void.TYPE);
			return;
		}
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		String downloadedString = decimalFormat.format((((float) total) * ((float) length)) / 100.0f / 1024.0f / 1024.0f) + "MB";
		String totalSize = decimalFormat.format(((float) total) / 1024.0f / 1024.0f) + "MB";
		String currentProgress = String.format(mContext.getString(2131230789), new Object[] { downloadedString + "/" + totalSize });
		mCallUpTitle.setText(currentProgress);
		// The bar max is 100, so the percentage is used directly as progress.
		mProgressBar.setProgress((int) length);
	}

	/**
	 * Does nothing unless app_upgrade has a non-empty url. Each call creates and starts a new task
	 * on the same path.
	 */
	public void startDownload(CheckNewVersionContent checkNewVersionContent) {
		if (PatchProxy.isSupport(new Object[] { checkNewVersionContent }, this, changeQuickRedirect, false, 7467, new Class[] { CheckNewVersionContent.class },
				Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { checkNewVersionContent }, this, changeQuickRedirect, false, 7467,
					new Class[] { CheckNewVersionContent.class }, Void.TYPE);
		} else if (checkNewVersionContent != null && checkNewVersionContent.app_upgrade != null && !TextUtils.isEmpty(checkNewVersionContent.app_upgrade.url)) {
			mDownloadFile = checkNewVersionContent.app_upgrade.url;
			downLoadTaskId = FileDownloader.getImpl().create(mDownloadFile).setPath(mApkFilePath).setListener(new FileDownloadListener() {
				@Override
				public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				}

				@Override
				public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					if (PatchProxy.isSupport(new Object[] { task, new Integer(soFarBytes), new Integer(totalBytes) }, this, changeQuickRedirect, false,
							7456, new Class[] { BaseDownloadTask.class, Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[] { task, new Integer(soFarBytes), new Integer(totalBytes) }, this, changeQuickRedirect, false,
								7456, new Class[] { BaseDownloadTask.class, Integer.TYPE, Integer.TYPE }, Void.TYPE);
						return;
					}
					float num1 = soFarBytes;
					float num2 = totalBytes;
					// For 2500 of 10000 bytes, 0.25*100 rounds to 25.
					long rea = Math.round((num1 / num2) * 100.0f);
					System.out.println("num1和num2的百分比为:" + rea + "%");
					updateDownloaded(rea, mUpdateFileSize);
				}

				@Override
				public void completed(BaseDownloadTask task) {
					if (PatchProxy.isSupport(new Object[] { task }, this, changeQuickRedirect, false, 7457, new Class[] { BaseDownloadTask.class },
							Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[] { task }, this, changeQuickRedirect, false, 7457, new Class[] { BaseDownloadTask.class },
								Void.TYPE);
					} else {
						isDownloaded = true;
						// Forces the display to 100% whatever the last progress value was.
						updateDownloaded(100, mUpdateFileSize);
						mOkView.setEnabled(true);
						mOkView.setText(2131230792);
						// Installs at once. The OK button, now enabled, can start installation
						// again.
						installApk(mApkFilePath);
					}
				}

				@Override
				public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				}

				@Override
				public void error(BaseDownloadTask task, Throwable e) {
					if (PatchProxy.isSupport(new Object[] { task, e }, this, changeQuickRedirect, false, 7458,
							new Class[] { BaseDownloadTask.class, Throwable.class }, Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[] { task, e }, this, changeQuickRedirect, false, 7458, new Class[] {
								BaseDownloadTask.class, Throwable.class }, Void.TYPE);
					} else {
						// The retry label set here is the exact text DownloadClickListener
						// compares against to offer a new download.
						mOkView.setEnabled(true);
						mOkView.setText(mContext.getText(2131230787));
						AlertMessage.show(2131230786);
					}
				}

				@Override
				public void warn(BaseDownloadTask task) {
				}
			}).start();
		}
	}

	/**
	 * Reports a missing file. Otherwise it compares the file's MD5 with the expected one and
	 * launches the installer only when they match, ignoring case.
	 */
	final void installApk(String apkfilePath) {
		if (PatchProxy.isSupport(new Object[] { apkfilePath }, this, changeQuickRedirect, false, 7468, new Class[] { String.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { apkfilePath }, this, changeQuickRedirect, false, 7468, new Class[] { String.class }, Void.TYPE);
		} else {
			File atApkFile = new File(apkfilePath);
			if (!atApkFile.exists()) {
				AlertMessage.show(2131230793);
				return;
			}
			// The expected MD5 comes from the manager's current content, not from mUpdateInfo.
			CheckNewVersionContent checkNewVersionContent = CheckNewVersionManager.getInstance().getCheckNewVersionContent();
			if (checkNewVersionContent == null || checkNewVersionContent.app_upgrade == null || checkNewVersionContent.app_upgrade.md5 == null) {
				AlertMessage.show("升级安装包存在风险，请稍后重试");
			} else if (!CheckNewVersionManager.getInstance().getCheckNewVersionContent().app_upgrade.md5.equalsIgnoreCase(getLocalFileMd5(atApkFile))) {
				AlertMessage.show("升级安装包存在风险，请稍后重试");
				// Only a mismatch deletes the file and closes the dialog. A missing md5 just shows
				// the message and keeps the file.
				Util.delDir(atApkFile);
				dismiss();
			} else {
				SdLog.d(TAG, "installApk" + apkfilePath);
				Intent intent = new Intent("android.intent.action.VIEW");
				// NEW_TASK lets the start succeed when mContext is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.parse("file://" + atApkFile), "application/vnd.android.package-archive");
				mContext.startActivity(intent);
			}
		}
	}

	final void exitApp() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7469, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7469, new Class[0], Void.TYPE);
			return;
		}
		// Closes the dialog before the process exits.
		dismiss();
		try {
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getLocalFileMd5(File file) {
		if (PatchProxy.isSupport(new Object[] { file }, this, changeQuickRedirect, false, 7470, new Class[] { File.class }, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[] { file }, this, changeQuickRedirect, false, 7470, new Class[] { File.class },
					String.class);
		}
		// Stays "" when hashing throws, and the exception is printed.
		String result = "";
		try {
			result = MD5Utils.getFileMD5StringNIO(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
