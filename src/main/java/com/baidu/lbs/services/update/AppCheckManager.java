/*
 * Checks for app updates and acts on the reply. It asks a remote endpoint for new-version data,
 * then does one of four things depending on where the request came from: downloads the installer
 * in the background, asks the UI to prompt for an update or an install, or passes web plugin data
 * to WebPluginManager. check(boolean...) schedules a wake-up alarm for the next 03:00 and sends a
 * HOMEPAGE check, check(int) sends a TIMEPOINT check, and check(CheckNewVersionApp) handles a
 * click directly. One int field, state, holds status bits for an automatic and a manual download
 * flow, and most decisions read or change it. Repo stores check timestamps in preferences and
 * drives FileDownloader, which writes the installer to one fixed file.
 */
package com.baidu.lbs.services.update;

import android.accounts.NetworkErrorException;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.CheckNewVersionApp;
import com.valravel.ebai.update.model.CheckNewVersionBug;
import com.baidu.lbs.net.type.CheckNewVersionContent;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.valravel.ebai.util.FileUtils;
import com.baidu.lbs.uilib.websdk.base_web.websdk.model.WebPluginModel;
import com.baidu.lbs.uilib.websdk.base_web.websdk.plugin.WebPluginManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.NetworkUtils;
import com.baidu.lbs.util.SPUtils;
import com.valravel.ebai.util.TimeUtils;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Single shared coordinator for update checks, downloads, install prompts and download
 * notifications. Callers reach it through getInstance().
 */
public class AppCheckManager {

    private static final String TAG = "AppCheckManager//////";

    /**
     * The HOMEPAGE branch of updateAppVersion uses this as the minimum gap since the last manual
     * check time before it shows an unforced prompt again. The product 43,200,000 fits in an int
     * before widening to long.
     */
    private static final long CHECK_TIME_INTERVAL = 12 * 3600 * 1000;  // 12 hours
    /**
     * Added to the start of the current day in checkAtTimePoint to get the alarm time.
     */
    private static final long CHECK_TIME_POINT = 27 * 3600 * 1000L;  // 27:00h 即次日03:00

    /**
     * The three flags are OR-ed into one mask that travels as decimal text after the ';' in the
     * check source string. For example, all three set gives 7, and app plus plugin gives 5.
     */
    private static final int UPDATE_APP_FLAG = 1 << 0;  // app升级标记
    private static final int UPDATE_PATCH_FLAG = 1 << 1;  // 热修复标记
    private static final int UPDATE_PLUGIN_FLAG = 1 << 2;  // web插件标记

    private static final String APK_NAME = "ebxls.apk";
    /**
     * Read once when the class initialises. The download path, isDownload, installApk and the
     * completed notification all build the same file from this directory and APK_NAME, and
     * deleteApk removes the whole directory.
     */
    private static final String APK_PATH = AppEnv.getUpdateFileDir();

    /**
     * The leading PatchProxy.isSupport checks in the methods consult this static field. When one
     * reports support, the method body is skipped and PatchProxy.accessDispatch handles the call
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Selects which nibble of state a status call reads or writes: Auto uses bits 0–3 and Manual
     * uses bits 4–7.
     */
    public enum Biz {
        Auto, Manual;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Names where a check started. The name is written into the remote request's source string
     * through toString and read back with valueOf in checkRemote's onSuccess, so renaming a
     * constant changes the text sent and expected.
     */
    public enum Source {
        TIMEPOINT, HOMEPAGE, CLICKACTION;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Receives download events from Repo.downloadTask. onError is also called for validation
     * failures that happen before any download starts.
     */
    public interface DownloadCallback {

        void onReady();

        /**
         * progress is soFarBytes divided by totalBytes, so it normally runs from 0 to 1. total is
         * the size in bytes.
         */
        void onProgress(float progress, int total);

        void onCompleted();

        void onError(Throwable t);

    }

    /**
     * Auto bits are 1 = downloading, 2 = completed and 4 = alert shown. Manual bits, before the
     * shift by 4, are 1 = alert shown, 2 = downloading and 4 = completed. For example, a manual
     * download in progress plus a completed auto download gives 0x20 | 0x02 = 0x22.
     */
    private int state = 0;  // 任务状态：低4位为Auto，高4位为Manual

    private Context context;
    private String version;
    private Repo repo;

    /**
     * Reached only through Inner. Captures the application context, the current version name sent
     * with each check, and the preferences-backed Repo.
     */
    AppCheckManager() {
        context = DuApp.getAppContext();
        version = DeviceInfo.getInstance(context).getAppVersionName();
        repo = new Repo(context);
    }

    public static AppCheckManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6149, new Class[0], AppCheckManager.class)) {
            return (AppCheckManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6149, new Class[0], AppCheckManager.class);
        } else {
            // Inner's static initializer builds the instance the first time Inner is loaded, and
            // Java class initialisation runs only once.
            return Inner.Instance;
        }
    }

    /**
     * Each preference position switches one flag: index 0 is the app, 1 is the patch, 2 is the
     * plugin. A missing position counts as enabled and an explicit false disables it. For example,
     * check() yields 7, check(false) yields 2|4 = 6, and check(true, false, true) yields 5. The
     * alarm is scheduled with the app flag alone, so a 0 here still schedules an alarm that
     * carries 0.
     */
    public void check(boolean... preference) {
        if (PatchProxy.isSupport(new Object[]{preference}, this, changeQuickRedirect, false, 6150, new Class[]{boolean[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{preference}, this, changeQuickRedirect, false, 6150, new Class[]{boolean[].class}, Void.TYPE);
            return;
        }
        checkThread();
        int appFlag = 0;
        if (preference != null && preference.length > 0) {
            if (preference[0]) {
                appFlag = UPDATE_APP_FLAG;
            }
        } else {
            appFlag = UPDATE_APP_FLAG;
        }
        int patchFlag = 0;
        if (preference != null && preference.length >= 2) {
            if (preference[1]) {
                patchFlag = UPDATE_PATCH_FLAG;
            }
        } else {
            patchFlag = UPDATE_PATCH_FLAG;
        }
        int pluginFlag = 0;
        if (preference != null && preference.length >= 3) {
            if (preference[2]) {
                pluginFlag = UPDATE_PLUGIN_FLAG;
            }
        } else {
            pluginFlag = UPDATE_PLUGIN_FLAG;
        }
        checkAtTimePoint(appFlag);  // 按照定时点检测app版本更新
        // Produces text such as "HOMEPAGE;7", which the success callback splits back into a Source
        // and a flag mask.
        checkRemote(Source.HOMEPAGE + ";" + (appFlag | patchFlag | pluginFlag));
    }

    /**
     * Sends a TIMEPOINT check carrying only the given mask. With appFlag = 1, only the app-version
     * step runs when the reply arrives, and that step starts a background download instead of
     * prompting.
     */
    public void check(int appFlag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(appFlag)}, this, changeQuickRedirect, false, 6151, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(appFlag)}, this, changeQuickRedirect, false, 6151, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        checkThread();
        checkRemote(Source.TIMEPOINT + ";" + appFlag);
    }

    /**
     * Skips the remote call and routes the given version data straight into the CLICKACTION branch
     * of updateAppVersion.
     */
    public void check(CheckNewVersionApp app) {
        if (PatchProxy.isSupport(new Object[]{app}, this, changeQuickRedirect, false, 6152, new Class[]{CheckNewVersionApp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, false, 6152, new Class[]{CheckNewVersionApp.class}, Void.TYPE);
            return;
        }
        checkThread();
        updateAppVersion(Source.CLICKACTION, app);
    }

    /**
     * Schedules a single RTC_WAKEUP alarm that starts CheckService with the flag in the
     * "CheckType" extra. It does nothing if the last run was less than 15 seconds ago, which keeps
     * repeated calls from rescheduling over and over.
     */
    private void checkAtTimePoint(final int appFlag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(appFlag)}, this, changeQuickRedirect, false, 6153, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(appFlag)}, this, changeQuickRedirect, false, 6153, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        boolean shouldCheck = TimeUtils.getCurTimeMills() >= repo.getLastAutoCheckTime() + 15000L;
        if (alarmManager != null && shouldCheck) {
            long curTimeMills = TimeUtils.getCurTimeMills();
            // 设置检测点
            long pointTimeMills = repo.getLastCheckTimePoint();
            // A stored point that is still in the future is reused, so repeated calls during one
            // day keep the same target. Otherwise the point is rebuilt. For example, at 14:00 on
            // day D, midnight of D plus 27 hours gives 03:00 on D+1. The milliseconds field is not
            // reset, so the result keeps the current sub-second part.
            if (pointTimeMills <= curTimeMills) {
                // 上次检测点已过，重新计算
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long timeDelta = calendar.getTimeInMillis();
                pointTimeMills = timeDelta + CHECK_TIME_POINT;
                repo.setLastCheckTimePoint(pointTimeMills);
            }
            long deltaTimeMills = pointTimeMills - curTimeMills;
            if (deltaTimeMills > 0) {
                Intent intent = new Intent(context, CheckService.class);
                intent.putExtra("CheckType", appFlag);
                // Request code 0 and an intent that matches each time make this the same
                // PendingIntent on every call. FLAG_UPDATE_CURRENT refreshes the CheckType extra,
                // and cancel then set replaces any earlier alarm so only one stays pending.
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pendingIntent);
                alarmManager.set(AlarmManager.RTC_WAKEUP, pointTimeMills, pendingIntent);
            }
            // Recorded even when no alarm was set. This starts the 15-second window again.
            repo.setLastAutoCheckTime(curTimeMills);  // 记录上次检测时间
        }
    }

    private void checkRemote(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 6154, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 6154, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The reply is handled asynchronously. Results are dispatched only from the tag-carrying
        // onSuccess overload, while the data-only overload is empty.
        NetInterface.checkApp(version, source, new RemoteCallback<CheckNewVersionContent>() {
            @Override
            public void onSuccess(Object tag, String msg, CheckNewVersionContent data) {
                if (PatchProxy.isSupport(new Object[]{tag, msg, data}, this, changeQuickRedirect, false, 6127, new Class[]{Object.class, String.class, CheckNewVersionContent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{tag, msg, data}, this, changeQuickRedirect, false, 6127, new Class[]{Object.class, String.class, CheckNewVersionContent.class}, Void.TYPE);
                    return;
                }
                if (data != null) {
                    // Reads the tag in the same "SOURCE;flags" form that check builds for the
                    // source argument. The flags text is parsed with a default of 0, so unreadable
                    // flags act on nothing. An empty first segment gives a null source, which
                    // updateAppVersion ignores.
                    String value = tag == null ? "" : (String) tag;
                    String[] segments = value.split(";");
                    Source source = TextUtils.isEmpty(segments[0]) ? null : Source.valueOf(segments[0]);
                    int updateFlags = NumberUtil.String2Int(segments[1], 0);
                    // The three steps are independent, so one reply can trigger an app prompt or
                    // download, the patch step and a plugin update together.
                    if ((updateFlags & UPDATE_APP_FLAG) != 0) {
                        updateAppVersion(source, data.app_upgrade);
                    }
                    if ((updateFlags & UPDATE_PATCH_FLAG) != 0) {
                        updateAppPatch(data.bug_upgrade);
                    }
                    if ((updateFlags & UPDATE_PLUGIN_FLAG) != 0) {
                        updateWebPlugin(data.plugins);
                    }
                }
            }

            @Override
            public void onSuccess(CheckNewVersionContent data) {
            }

            @Override
            public void onFail(String errMsg, Throwable t) {
                if (PatchProxy.isSupport(new Object[]{errMsg, t}, this, changeQuickRedirect, false, 6128, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{errMsg, t}, this, changeQuickRedirect, false, 6128, new Class[]{String.class, Throwable.class}, Void.TYPE);
                    return;
                }
                // Failures are only logged. No state bits or stored times change, so the next
                // check starts from the same state.
                Log.e(TAG, "AppCheckManager 检测接口错误", t);
            }
        });
    }

    /**
     * Returns early with no effect for a null source, null app data or an empty download URL.
     */
    final void updateAppVersion(final Source source, CheckNewVersionApp app) {
        if (PatchProxy.isSupport(new Object[]{source, app}, this, changeQuickRedirect, false, 6155, new Class[]{Source.class, CheckNewVersionApp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, app}, this, changeQuickRedirect, false, 6155, new Class[]{Source.class, CheckNewVersionApp.class}, Void.TYPE);
            return;
        }
        if (source == null || app == null || TextUtils.isEmpty(app.url)) {
            return;
        }
        // TIMEPOINT runs silently, downloading the installer in the background over Wi-Fi with
        // callbacks that only log. On success it sets the Auto completed bit, which the next
        // HOMEPAGE check uses to offer installation. On failure it removes the update directory
        // and clears all Auto bits so a later run can retry.
        if (Source.TIMEPOINT == source) {
            autoDownload(app, new DownloadCallback() {

                @Override
                public void onReady() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6129, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6129, new Class[0], Void.TYPE);
                    } else {
                        Log.i(TAG, "Auto Ready");
                    }
                }

                @Override
                public void onProgress(float progress, int total) {
                    if (PatchProxy.isSupport(new Object[]{new Float(progress), new Integer(total)}, this, changeQuickRedirect, false, 6130, new Class[]{Float.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Float(progress), new Integer(total)}, this, changeQuickRedirect, false, 6130, new Class[]{Float.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        Log.i(TAG, "Auto Progress: " + progress);
                    }
                }

                @Override
                public void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6131, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6131, new Class[0], Void.TYPE);
                    } else {
                        Log.i(TAG, "Auto Completed");
                        updateCompletedState(Biz.Auto);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 6132, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 6132, new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        Log.i(TAG, "Auto Error");
                        deleteApk();
                        clearState(Biz.Auto);
                    }
                }
            });
        } else if (Source.CLICKACTION == source) {
            // 检查是否有后台更新任务
            if (!hasAlertState(Biz.Auto) && !hasAlertState(Biz.Manual)) {
                if (hasCompletedState(Biz.Manual) || !hasWorkState(Biz.Manual)) {
                    GlobalEvent.sendMsgUpdateAppVersion(app);
                } else {
                    AlertMessage.show("正在下载更新中...");
                }
            }
        } else if (Source.HOMEPAGE == source) {
            // 检查是否有提示对话框
            if (!hasAlertState(Biz.Auto)) {
                // 检查app是否自动下载完毕
                if (hasCompletedState(Biz.Auto)) {
                    // app已自动下载完毕，直接安装升级
                    GlobalEvent.sendMsgInstallAppVersion(app);
                } else {
                    // app还未自动下载完毕，检查升级版本是否强制更新
                    boolean isForced = "1".equals(app.force_update);
                    // app未自动下载完毕，则检查间隔是否达到目标
                    boolean isMinInterval = TimeUtils.getCurTimeMills() >= repo.getLastManualCheckTime() + CHECK_TIME_INTERVAL;
                    // Mask 7 covers all three Manual bits, so any manual alert, download or
                    // completion suppresses the prompt. A stored manual check time of 0, the
                    // preference default, always meets the interval, so the first check can
                    // prompt. force_update must be exactly the string "1" to count as forced.
                    if (!hasState(Biz.Manual, 7)) {
                        // 无手动任务状态时，强制升级或超过检测间隔才提示
                        if (isForced || isMinInterval) {
                            GlobalEvent.sendMsgUpdateAppVersion(app);
                        }
                    }
                }
            }
        }
    }

    final void updateAppPatch(final CheckNewVersionBug bug) {
    }

    /**
     * Nothing is done for null plugin data. The manager is initialised with the application
     * context before startUpdate on each call.
     */
    final void updateWebPlugin(final WebPluginModel plugin) {
        if (PatchProxy.isSupport(new Object[]{plugin}, this, changeQuickRedirect, false, 6156, new Class[]{WebPluginModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{plugin}, this, changeQuickRedirect, false, 6156, new Class[]{WebPluginModel.class}, Void.TYPE);
            return;
        }
        if (plugin != null) {
            final WebPluginManager manager = WebPluginManager.getInstance();
            manager.init(context);
            manager.startUpdate(plugin);
        }
    }

    /**
     * The state bits and download flow are not synchronised, which is why main-thread calls are
     * expected. This only logs a warning, and calls from other threads continue normally.
     */
    private void checkThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6157, new Class[0], Void.TYPE);
            return;
        }
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            Log.w(TAG, "建议在主线程调用");
        }
    }

    /**
     * Returns true only when the installer file exists and its MD5 equals the given string, with
     * null compared as an empty string. A mismatching file causes the whole update directory to be
     * deleted, so the next download starts from nothing. A missing file just returns false.
     */
    public boolean isDownload(String md5) {
        if (PatchProxy.isSupport(new Object[]{md5}, this, changeQuickRedirect, false, 6158, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{md5}, this, changeQuickRedirect, false, 6158, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean state = false;
        File apk = new File(APK_PATH, APK_NAME);
        if (md5 == null) md5 = "";
        if (apk.exists()) {
            // 文件存在
            if (md5.equals(FileUtils.getFileMD5(apk))) {
                // 文件完整
                state = true;
            } else {
                // 文件不完整，删除文件，重新下载
                deleteApk();
            }
        }
        return state;
    }

    /**
     * Does nothing if the installer file is missing. The intent points at a file URI with the
     * package-archive MIME type. FLAG_ACTIVITY_NEW_TASK is needed because context is the
     * application context, not an Activity.
     */
    public void installApk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6159, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6159, new Class[0], Void.TYPE);
            return;
        }
        File apk = new File(APK_PATH, APK_NAME);
        if (apk.exists()) {
            // 安装apk
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 非Activity上下文启动需要新任务
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Deletes the whole update directory, not just the installer, and only when the path exists as
     * a directory.
     */
    public void deleteApk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6160, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6160, new Class[0], Void.TYPE);
            return;
        }
        File dir = new File(APK_PATH);
        if (dir.isDirectory() && dir.exists()) {
            FileUtils.deleteDir(dir);
        }
    }

    /**
     * Skips the download when a complete installer with the expected MD5 is already present, in
     * which case no callback fires. Otherwise it starts only when neither flow has any status bit
     * set (mask 7 on both). It marks Auto as downloading before requesting a Wi-Fi-only download.
     */
    private void autoDownload(CheckNewVersionApp app, DownloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{app, callback}, this, changeQuickRedirect, false, 6161, new Class[]{CheckNewVersionApp.class, DownloadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app, callback}, this, changeQuickRedirect, false, 6161, new Class[]{CheckNewVersionApp.class, DownloadCallback.class}, Void.TYPE);
            return;
        }
        if (isDownload(app.md5)) {
            return;
        }
        if (!hasState(Biz.Manual, 7)
            && !hasState(Biz.Auto, 7)) {
            updateWorkState(Biz.Auto);
            repo.downloadTask(true, app.url, APK_PATH + "/" + APK_NAME, callback);
        }
    }

    /**
     * Mask 6 blocks a new start only while a manual download is running or has completed. The
     * manual alert bit alone does not block it. Unlike autoDownload, any network is accepted and
     * there is no MD5 check before the download.
     */
    public void manualDownload(CheckNewVersionApp app, DownloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{app, callback}, this, changeQuickRedirect, false, 6162, new Class[]{CheckNewVersionApp.class, DownloadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app, callback}, this, changeQuickRedirect, false, 6162, new Class[]{CheckNewVersionApp.class, DownloadCallback.class}, Void.TYPE);
            return;
        }
        if (app != null && !hasState(Biz.Manual, 6)) {
            updateWorkState(Biz.Manual);
            repo.downloadTask(false, app.url, APK_PATH + "/" + APK_NAME, callback);
        }
    }

    /**
     * Repo.cancelTask clears data for all FileDownloader tasks, not just the one started here.
     */
    public void clearTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6163, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6163, new Class[0], Void.TYPE);
        } else {
            repo.cancelTask();
        }
    }

    /**
     * For Auto this only sets the alert bit. For Manual it first abandons any automatic flow,
     * meaning it cancels downloader tasks, deletes the update directory and clears the Auto
     * nibble, and then resets the Manual nibble so only its alert bit stays set.
     */
    public void updateAlertState(Biz mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 6164, new Class[]{Biz.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 6164, new Class[]{Biz.class}, Void.TYPE);
        } else if (Biz.Auto == mode) {
            updateState(mode, 4);
        } else if (Biz.Manual == mode) {
            if (hasState(Biz.Auto, 7)) {
                clearTask();
                deleteApk();
                clearState(Biz.Auto);
            }
            clearState(Biz.Manual);
            updateState(mode, 1);
        }
    }

    /**
     * The "downloading" bit differs by flow: 1 for Auto and 2 for Manual. This matches
     * hasWorkState.
     */
    private void updateWorkState(Biz mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 6165, new Class[]{Biz.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 6165, new Class[]{Biz.class}, Void.TYPE);
        } else if (Biz.Auto == mode) {
            updateState(mode, 1);
        } else if (Biz.Manual == mode) {
            updateState(mode, 2);
        }
    }

    /**
     * The "completed" bit differs by flow: 2 for Auto and 4 for Manual. This matches
     * hasCompletedState.
     */
    public void updateCompletedState(Biz mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 6166, new Class[]{Biz.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 6166, new Class[]{Biz.class}, Void.TYPE);
        } else if (Biz.Auto == mode) {
            updateState(mode, 2);
        } else if (Biz.Manual == mode) {
            updateState(mode, 4);
        }
    }

    /**
     * Reads the alert bit for the flow: 4 for Auto, 1 for Manual. A null or unknown mode returns
     * false.
     */
    public boolean hasAlertState(Biz mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 6167, new Class[]{Biz.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 6167, new Class[]{Biz.class}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        if (Biz.Auto == mode) {
            result = hasState(mode, 4);
        } else if (Biz.Manual == mode) {
            result = hasState(mode, 1);
        }
        return result;
    }

    private boolean hasWorkState(Biz mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 6168, new Class[]{Biz.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 6168, new Class[]{Biz.class}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        if (Biz.Auto == mode) {
            result = hasState(mode, 1);
        } else if (Biz.Manual == mode) {
            result = hasState(mode, 2);
        }
        return result;
    }

    private boolean hasCompletedState(Biz mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 6169, new Class[]{Biz.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 6169, new Class[]{Biz.class}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        if (Biz.Auto == mode) {
            result = hasState(mode, 2);
        } else if (Biz.Manual == mode) {
            result = hasState(mode, 4);
        }
        return result;
    }

    /**
     * Clears only the alert bit of the chosen flow and leaves its download and completion bits as
     * they are.
     */
    public void clearAlertState(Biz mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 6170, new Class[]{Biz.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 6170, new Class[]{Biz.class}, Void.TYPE);
        } else if (Biz.Auto == mode) {
            clearState(mode, 4);
        } else if (Biz.Manual == mode) {
            clearState(mode, 1);
        }
    }

    /**
     * Clears all four bits of the chosen nibble (15). If the first optional flag is true, it also
     * stamps the current time as the last manual check, which restarts the 12-hour wait before the
     * HOMEPAGE branch prompts again unforced.
     */
    public void clearState(Biz mode, boolean... needUpdateLastCheckTime) {
        if (PatchProxy.isSupport(new Object[]{mode, needUpdateLastCheckTime}, this, changeQuickRedirect, false, 6171, new Class[]{Biz.class, boolean[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode, needUpdateLastCheckTime}, this, changeQuickRedirect, false, 6171, new Class[]{Biz.class, boolean[].class}, Void.TYPE);
            return;
        }
        clearState(mode, 15);
        boolean updateMillis = false;
        if (needUpdateLastCheckTime != null && needUpdateLastCheckTime.length > 0) {
            updateMillis = needUpdateLastCheckTime[0];
        }
        if (updateMillis) {
            repo.setLastManualCheckTime(TimeUtils.getCurTimeMills());
        }
    }

    /**
     * 更新任务状态
     */
    private void updateState(Biz mode, int state) {
        if (PatchProxy.isSupport(new Object[]{mode, new Integer(state)}, this, changeQuickRedirect, false, 6172, new Class[]{Biz.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode, new Integer(state)}, this, changeQuickRedirect, false, 6172, new Class[]{Biz.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Manual bits are shifted into the upper nibble before OR-ing. For example,
        // updateState(Manual, 2) sets 0x20. Bits only accumulate here, and clearState removes
        // them.
        if (Biz.Auto.equals(mode)) {
            this.state = this.state | state;
        } else if (Biz.Manual.equals(mode)) {
            this.state = this.state | state << 4;
        }
    }

    /**
     * 清除任务状态
     */
    private void clearState(Biz mode, int state) {
        if (PatchProxy.isSupport(new Object[]{mode, new Integer(state)}, this, changeQuickRedirect, false, 6173, new Class[]{Biz.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode, new Integer(state)}, this, changeQuickRedirect, false, 6173, new Class[]{Biz.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (Biz.Auto.equals(mode)) {
            // Clears only the given bits. For example, clearState(Auto, 4) on 0x25 leaves 0x21.
            this.state &= ~state;
        } else if (Biz.Manual.equals(mode)) {
            this.state &= ~(state << 4);
        }
    }

    /**
     * 检查是否存在某任务状态，complete[0]为true时要求全部状态位都存在
     */
    private boolean hasState(Biz mode, int state, boolean... complete) {
        if (PatchProxy.isSupport(new Object[]{mode, new Integer(state), complete}, this, changeQuickRedirect, false, 6174, new Class[]{Biz.class, Integer.TYPE, boolean[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mode, new Integer(state), complete}, this, changeQuickRedirect, false, 6174, new Class[]{Biz.class, Integer.TYPE, boolean[].class}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        int tempState = 0;
        boolean onlyEquals = false;
        // Without the optional flag, any overlapping bit is enough. For example, with state 0x22,
        // hasState(Manual, 7) gives 0x22 & 0x70 = 0x20, so true. With the flag, every requested
        // bit must be set: hasState(Auto, 3, true) with state 0x01 is false.
        if (complete != null && complete.length > 0) {
            onlyEquals = complete[0];
        }
        if (Biz.Auto.equals(mode)) {
            tempState = this.state & state;
            if (onlyEquals) {
                result = tempState == state;
            } else {
                result = tempState != 0;
            }
        } else if (Biz.Manual.equals(mode)) {
            tempState = this.state & (state << 4);
            if (onlyEquals) {
                // The masked value is shifted back down so it can be compared with the unshifted
                // request.
                result = tempState >> 4 == state;
            } else {
                result = tempState != 0;
            }
        }
        return result;
    }

    /**
     * The four notification senders share a title built from the version and pass a different
     * first argument to AppNotificationManager, together with step-specific text.
     */
    public void sendReadyNotification(final String version) {
        if (PatchProxy.isSupport(new Object[]{version}, this, changeQuickRedirect, false, 6175, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{version}, this, changeQuickRedirect, false, 6175, new Class[]{String.class}, Void.TYPE);
            return;
        }
        final String title = String.format(Locale.getDefault(), "店铺助手最新版%s", version);
        final String summary = "开始下载，正在连接服务器";
        AppNotificationManager.getInstance().sendDownloadNotification(1, title, summary);
    }

    public void sendProgressNotification(final String version, int progress) {
        if (PatchProxy.isSupport(new Object[]{version, new Integer(progress)}, this, changeQuickRedirect, false, 6176, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{version, new Integer(progress)}, this, changeQuickRedirect, false, 6176, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final String title = String.format(Locale.getDefault(), "店铺助手最新版%s", version);
        // %s prints the int and %% adds a literal percent sign. For example, progress 45 gives
        // "已下载: 45%".
        final String summary = String.format(Locale.getDefault(), "已下载: %s%%", progress);
        AppNotificationManager.getInstance().sendDownloadNotification(2, title, summary, progress);
    }

    public void sendCompletedNotification(final String version) {
        if (PatchProxy.isSupport(new Object[]{version}, this, changeQuickRedirect, false, 6177, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{version}, this, changeQuickRedirect, false, 6177, new Class[]{String.class}, Void.TYPE);
            return;
        }
        final String title = String.format(Locale.getDefault(), "店铺助手最新版%s", version);
        final String summary = "下载完成，请点击安装";
        // Passes the installer path so the notification can refer to the downloaded file.
        AppNotificationManager.getInstance().sendDownloadNotification(3, title, summary, APK_PATH + "/" + APK_NAME);
    }

    public void sendErrorNotification(final String version) {
        if (PatchProxy.isSupport(new Object[]{version}, this, changeQuickRedirect, false, 6178, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{version}, this, changeQuickRedirect, false, 6178, new Class[]{String.class}, Void.TYPE);
            return;
        }
        final String title = String.format(Locale.getDefault(), "店铺助手最新版%s", version);
        final String summary = "下载失败";
        AppNotificationManager.getInstance().sendDownloadNotification(4, title, summary);
    }

    public void clearNotification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6179, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6179, new Class[0], Void.TYPE);
        } else {
            AppNotificationManager.getInstance().clearAll();
        }
    }

    /**
     * Holds the persisted timing values and the download plumbing. The three longs live in the
     * "check_settings" preferences and read as 0 when absent.
     */
    private static class Repo {

        private static final String LAST_AUTO_CHECK_TIME = "LastAutoCheckTime";
        private static final String LAST_MANUAL_CHECK_TIME = "LastManualCheckTime";
        private static final String LAST_CHECK_TIME_POINT = "LastCheckTimePoint";

        public static ChangeQuickRedirect changeQuickRedirect;

        private SPUtils prefs;

        Repo(Context context) {
            prefs = new SPUtils(context, "check_settings");
        }

        final long getLastAutoCheckTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6139, new Class[0], Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6139, new Class[0], Long.TYPE)).longValue();
            } else {
                // The time checkAtTimePoint last ran its body, used for its 15-second throttle.
                return prefs.getLong(LAST_AUTO_CHECK_TIME, 0L);
            }
        }

        final void setLastAutoCheckTime(long timeMills) {
            if (PatchProxy.isSupport(new Object[]{new Long(timeMills)}, this, changeQuickRedirect, false, 6140, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(timeMills)}, this, changeQuickRedirect, false, 6140, new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                prefs.putLong(LAST_AUTO_CHECK_TIME, timeMills);
            }
        }

        final long getLastManualCheckTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6141, new Class[0], Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6141, new Class[0], Long.TYPE)).longValue();
            } else {
                // The time clearState last stamped with its optional flag, used for the 12-hour
                // interval in the HOMEPAGE branch.
                return prefs.getLong(LAST_MANUAL_CHECK_TIME, 0L);
            }
        }

        final void setLastManualCheckTime(long timeMills) {
            if (PatchProxy.isSupport(new Object[]{new Long(timeMills)}, this, changeQuickRedirect, false, 6142, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(timeMills)}, this, changeQuickRedirect, false, 6142, new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                prefs.putLong(LAST_MANUAL_CHECK_TIME, timeMills);
            }
        }

        final long getLastCheckTimePoint() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6143, new Class[0], Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6143, new Class[0], Long.TYPE)).longValue();
            } else {
                // The scheduled 03:00 target. It is reused while still in the future and replaced
                // once it has passed.
                return prefs.getLong(LAST_CHECK_TIME_POINT, 0L);
            }
        }

        final void setLastCheckTimePoint(long timePoint) {
            if (PatchProxy.isSupport(new Object[]{new Long(timePoint)}, this, changeQuickRedirect, false, 6144, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(timePoint)}, this, changeQuickRedirect, false, 6144, new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                prefs.putLong(LAST_CHECK_TIME_POINT, timePoint);
            }
        }

        final void downloadTask(boolean requireWifi, String url, String path, final DownloadCallback callback) {
            if (PatchProxy.isSupport(new Object[]{new Byte(requireWifi ? (byte) 1 : (byte) 0), url, path, callback}, this, changeQuickRedirect, false, 6145, new Class[]{Boolean.TYPE, String.class, String.class, DownloadCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(requireWifi ? (byte) 1 : (byte) 0), url, path, callback}, this, changeQuickRedirect, false, 6145, new Class[]{Boolean.TYPE, String.class, String.class, DownloadCallback.class}, Void.TYPE);
                return;
            }
            // Each failed precondition throws into the catch below, so callers get one onError
            // path for a missing network, a missing Wi-Fi connection when required, or an empty
            // URL or path. Only the no-network case also shows a toast.
            try {
                if (!NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
                    final String errMsg = "当前网络不可用，请检查您的网络设置";
                    AlertMessage.show(errMsg);
                    throw new NetworkErrorException(errMsg);
                } else if (requireWifi && !NetworkUtils.isWifi(DuApp.getAppContext())) {
                    throw new NetworkErrorException("需要在wifi网络下使用");
                } else if (TextUtils.isEmpty(url)) {
                    throw new IllegalArgumentException("app最新版本下载地址无效");
                } else if (TextUtils.isEmpty(path)) {
                    throw new IllegalArgumentException("app最新版本本地存储地址无效");
                } else {
                    // setForceReDownload(true) starts a fresh transfer even if the target file
                    // exists. Reuse of a finished file is decided earlier by isDownload, and only
                    // on the automatic path.
                    FileDownloader.getImpl().create(url)
                        .setForceReDownload(true)
                        .setPath(path)
                        .setListener(new FileDownloadListener() {

                            @Override
                            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                if (PatchProxy.isSupport(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, changeQuickRedirect, false, 6135, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, changeQuickRedirect, false, 6135, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                                } else if (callback != null) {
                                    callback.onReady();
                                }
                            }

                            @Override
                            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                if (PatchProxy.isSupport(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, changeQuickRedirect, false, 6136, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, changeQuickRedirect, false, 6136, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                                } else {
                                    // Float division gives a 0–1 fraction, for example 512 of 2048
                                    // bytes gives 0.25. A totalBytes of 0 yields NaN or Infinity,
                                    // not an exception.
                                    float progress = soFarBytes * 1.0f / totalBytes;
                                    if (callback != null) {
                                        callback.onProgress(progress, totalBytes);
                                    }
                                }
                            }

                            @Override
                            public void completed(BaseDownloadTask task) {
                                if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 6137, new Class[]{BaseDownloadTask.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, false, 6137, new Class[]{BaseDownloadTask.class}, Void.TYPE);
                                } else {
                                    // Downloader task data is cleared before the callback runs, on
                                    // both success and error, so no task records remain once the
                                    // outcome is reported.
                                    cancelTask();
                                    if (callback != null) {
                                        callback.onCompleted();
                                    }
                                }
                            }

                            @Override
                            public void error(BaseDownloadTask task, Throwable t) {
                                if (PatchProxy.isSupport(new Object[]{task, t}, this, changeQuickRedirect, false, 6138, new Class[]{BaseDownloadTask.class, Throwable.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{task, t}, this, changeQuickRedirect, false, 6138, new Class[]{BaseDownloadTask.class, Throwable.class}, Void.TYPE);
                                } else {
                                    cancelTask();
                                    if (callback != null) {
                                        callback.onError(t);
                                    }
                                }
                            }

                            // Warnings and pauses are ignored, so a paused download leaves its
                            // flow's "downloading" bit set until some other path clears it.
                            @Override
                            public void warn(BaseDownloadTask task) {
                            }

                            @Override
                            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }
                        }).start();
                }
            } catch (Exception e) {
                Log.w(TAG, e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        }

        final void cancelTask() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6146, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6146, new Class[0], Void.TYPE);
            } else {
                // Clears stored data for all FileDownloader tasks, not just one download.
                FileDownloader.getImpl().clearAllTaskData();
            }
        }

    }

    /**
     * Holder class whose static field is created during class initialisation, giving getInstance
     * one lazily built instance with no explicit locking.
     */
    public static class Inner {

        final static AppCheckManager Instance;

        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Instance = new AppCheckManager();
        }

        private Inner() {
        }
    }

}
