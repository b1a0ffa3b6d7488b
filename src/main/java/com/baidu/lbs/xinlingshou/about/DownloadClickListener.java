/*
 * Handles dialog button clicks. Cancel dismisses and pauses the download unless the update is
 * forced. OK dismisses, installs a finished download, or retries after an error in forced mode.
 */
package com.baidu.lbs.xinlingshou.about;

import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.NetworkUtils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.liulishuo.filedownloader.FileDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final AppDownloadDialog dialog;

	DownloadClickListener(AppDownloadDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 7455,
				new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 7455,
					new Class[] { View.class }, Void.TYPE);
			return;
		}
		// The background view shares this listener, but its id matches neither case, so it does
		// nothing.
		switch (v.getId()) {
		case 2131689484:
			if (!dialog.isForce) {
				dialog.dismiss();
				FileDownloader.getImpl().pause(dialog.downLoadTaskId);
			}
			break;
		case 2131689485:
			if (!dialog.isForce && !dialog.isDownloaded) {
				// Only dismisses: the download task is not paused here.
				dialog.dismiss();
			} else if (dialog.isDownloaded) {
				dialog.installApk(dialog.mApkFilePath);
			} else if (dialog.mContext.getText(2131230787).equals(dialog.mOkView.getText())) {
				if (NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
					if (dialog.mUpdateInfo != null) {
						dialog.mOkView.setEnabled(false);
						dialog.mOkView.setText(dialog.mContext.getText(2131230788));
						dialog.startDownload(dialog.mUpdateInfo);
					}
				} else {
					AlertMessage.show(2131231371);
				}
			}
			break;
		default:
		}
	}
}
