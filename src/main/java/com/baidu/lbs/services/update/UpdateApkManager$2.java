/*
 * Download listener for the update apk that UpdateApkManager.checkDownloadApk starts. It only
 * logs, under the manager's TAG: progress as a rounded percent, completion, and failure. pending,
 * paused and warn do nothing. Nothing here installs the file; InstallApkManager reads the same
 * path.
 */
package com.baidu.lbs.services.update;

import com.baidu.lbs.comwmlib.SdLog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdateApkManager$2 extends FileDownloadListener {

    final UpdateApkManager updateApkManager;

    UpdateApkManager$2(final UpdateApkManager updateApkManager) {
        this.updateApkManager = updateApkManager;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (PatchProxy.isSupport(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, changeQuickRedirect, false, 6192, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, changeQuickRedirect, false, 6192, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Float division gives the fraction done: 512 of 2048 bytes is 0.25, which rounds to 25.
        // With totalBytes 0, the fraction is NaN (rounds to 0) or infinite (rounds to
        // Integer.MAX_VALUE).
        float rate = soFarBytes / (float) totalBytes;
        long percent = Math.round(rate * 100);
        System.out.println("num1和num2的百分比为:" + percent + "%");
        SdLog.d(this.updateApkManager.TAG, "on download progress: " + percent);
    }

    @Override
    public void completed(BaseDownloadTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 6193, new Class[]{BaseDownloadTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, false, 6193, new Class[]{BaseDownloadTask.class}, Void.TYPE);
            return;
        }
        // Only logs; no notification or install starts from here.
        SdLog.d(this.updateApkManager.TAG, "on download success");
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{task, e}, this, changeQuickRedirect, false, 6194, new Class[]{BaseDownloadTask.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{task, e}, this, changeQuickRedirect, false, 6194, new Class[]{BaseDownloadTask.class, Throwable.class}, Void.TYPE);
            return;
        }
        // A null message is logged as the text null.
        SdLog.e(this.updateApkManager.TAG, "on download fail: " + e.getMessage());
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }
}
