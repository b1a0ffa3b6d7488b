/*
 * Keeps the downloaded update apk current by polling the server. startCheckNewVersion sets an
 * hourly wake-up alarm that starts CheckService. checkNewVersion sends the running version name to
 * the server, and the response reaches checkDownloadApk through the UpdateApkManager$1 callback.
 * checkDownloadApk compares the server's version with the version of ebxls.apk in the update
 * directory. When the server's version is newer, it downloads over that file and reports through
 * the UpdateApkManager$2 listener. That file is the one InstallApkManager installs.
 */
package com.baidu.lbs.services.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.comwmlib.InstallApkUtils;
import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.comwmlib.net.callback.JsonFullCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CheckNewVersionContent;
import com.baidu.lbs.net.type.CheckNewVersionResponse;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class UpdateApkManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so that the download listener can log under the same tag.
     */
    final String TAG = UpdateApkManager.class.getName();
    private static UpdateApkManager mInstance = null;

    // 每小时检测一次
    private int mInterval = 3600 * 1000;
    /**
     * Id that FileDownloader returns for the most recent download; each new download overwrites
     * it.
     */
    private int downLoadId;

    private UpdateApkManager() {
    }

    public static UpdateApkManager getInstance() {
        UpdateApkManager updateApkManager;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6195, new Class[0], UpdateApkManager.class)) {
            updateApkManager = (UpdateApkManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6195, new Class[0], UpdateApkManager.class);
        } else {
            if (mInstance == null) {
                mInstance = new UpdateApkManager();
            }
            updateApkManager = mInstance;
        }
        return updateApkManager;
    }

    /**
     * 开始定时检测apk
     */
    public void startCheckNewVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6196, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6196, new Class[0], Void.TYPE);
            return;
        }

        Context context = DuApp.getAppContext();

        Intent intent = new Intent(context, CheckService.class);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for CheckService, and cancel drops the
        // existing alarm, so calling again restarts the schedule instead of adding a second one.
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pi);
        // The first trigger is now, so a check starts immediately and then repeats every 3,600,000
        // ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), mInterval, pi);
    }

    /**
     * 向服务端进行版本检测
     */
    public void checkNewVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6197, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6197, new Class[0], Void.TYPE);
            return;
        }
        SdLog.d(TAG, "check new version");
        // Asynchronous; the result arrives in mNetCallback.
        NetInterface.checkNewVersionApp(DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName(), mNetCallback);
    }

    /**
     * Field initializers run in declaration order during construction, before getInstance returns,
     * so both listeners exist before any method uses them.
     */
    private JsonFullCallback<CheckNewVersionResponse> mNetCallback = new UpdateApkManager$1(this);

    /**
     * 对比本地apk信息，判断是否使用远程apk
     */
    final void checkDownloadApk(final CheckNewVersionContent content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 6198, new Class[]{CheckNewVersionContent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 6198, new Class[]{CheckNewVersionContent.class}, Void.TYPE);
            return;
        }
        SdLog.d(TAG, "check download apk");
        // Does nothing without content or a download url.
        if (content != null && content.app_upgrade != null
                && !TextUtils.isEmpty(content.app_upgrade.url)) {
            String servVer = content.app_upgrade.upgrade_version_code;
            String LOCAL_APK_NAME = "ebxls.apk";
            final String localApkPath = AppEnv.getUpdateFileDir() + "/" + LOCAL_APK_NAME;
            String localApkVer = InstallApkUtils.getInstance(DuApp.getAppContext()).getApkFileVersion(localApkPath);
            SdLog.d(TAG, "serv ver " + servVer + " , local ver " + localApkVer);
            SdLog.d(TAG, "path: " + localApkPath);
            int servVerInt = castVersionName2Int(servVer);
            int localVerInt = castVersionName2Int(localApkVer);
            // Downloads only when the server version is strictly newer than the local file's;
            // equal versions do nothing. Example: server 2.1.0 against local 2.0.9 returns 1 and
            // downloads.
            if (compareVersionNames(servVer, localApkVer, servVerInt, localVerInt) > 0) {
                SdLog.d(TAG, "check download apk exec");
                // Writes to the fixed path, replacing any older apk there; start returns the task
                // id.
                downLoadId = FileDownloader.getImpl().create(content.app_upgrade.url).setPath(localApkPath).setListener(fileDownloadListener).start();
            }
        }
    }

    private FileDownloadListener fileDownloadListener = new UpdateApkManager$2(this);

    /**
     * 按点分段逐段比较版本号，无法按段解析时退回整型比较
     */
    private int compareVersionNames(String servVer, String localVer, int servVerInt, int localVerInt) {
        try {
            // If the segment compare throws, for example on a null version or a segment like 0-rc,
            // the dot-free integers decide. Unusable versions are 0 there, so a usable server
            // version beats an unusable local one: 210 against 0 returns 1.
            return InstallApkManager.compareVersionSegments(servVer, localVer);
        } catch (Exception e) {
            return servVerInt > localVerInt ? 1 : (servVerInt < localVerInt ? -1 : 0);
        }
    }


    /**
     * 将版本号字符串转成可比较的整型
     */
    private int castVersionName2Int(String versionStr) {
        if (PatchProxy.isSupport(new Object[]{versionStr}, this, changeQuickRedirect, false, 6199, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{versionStr}, this, changeQuickRedirect, false, 6199, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        int ret = 0;
        try {
            if (!TextUtils.isEmpty(versionStr)) {
                // Same conversion as in InstallApkManager: 2.0.9 becomes 209, and null, empty or
                // non-numeric input becomes 0.
                ret = Integer.parseInt(versionStr.replace(".", ""));
            }
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
            ret = 0;
        }
        return ret;
    }
}
