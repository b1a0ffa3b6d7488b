/*
 * Decides when to ask the upgrade service for a newer build and acts on the answer, then downloads
 * the APK, checks its MD5 and starts installation. Each public check tags its request with a
 * Source and a bit mask of wanted actions. checkSuccess reads that tag back from the asynchronous
 * reply and uses the bits to choose the app, patch and web-plugin handling. One int field packs
 * two groups of flags, one for automatic background downloads and one for user-driven downloads;
 * prompts and downloads read and change them through the has/update/clear helpers. The nested Repo
 * keeps timestamps that must survive restarts and runs the actual FileDownloader task.
 */
package com.valravel.ebai.update;

import android.accounts.NetworkErrorException;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.ag;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.SPUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.TypeUtils;
import com.valravel.ebai.update.model.CheckNewVersionApp;
import com.valravel.ebai.update.model.CheckNewVersionBug;
import com.valravel.ebai.update.model.CheckNewVersionContent;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppEnvUtils;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.FileUtils;
import com.valravel.ebai.util.NetworkUtils;
import com.valravel.ebai.util.TimeUtils;
import com.valravel.ebai.web.model.WebPluginModel;
import com.valravel.ebai.web.plugin.WebPluginManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.UpgradeEnv;
import me.ele.upgrademanager.UpgradeError;
import me.ele.upgrademanager.a.c;
import me.ele.upgrademanager.f;

public class AppCheckManager {
    /**
     * Where a check was started; updateAppVersion picks a different prompt or download behaviour
     * for each value, and SHOPPAGE does nothing there.
     */
    public enum Source {TIMEPOINT, LOGIN, HOMEPAGE, SHOPPAGE, SHOPPAGE_CLICK}

    /**
     * Chooses the flag group: Auto uses the low nibble of state, and Manual uses the same three
     * bits shifted left by 4.
     */
    public enum Biz {Auto, Manual}

    private static final String TAG = AppCheckManager.class.getSimpleName();

    private static final String APK_PATH = AppEnvUtils.getUpdateFileDir();
    private static final String APK_NAME = "ebxls.apk";

    /**
     * The time elapsed since the last recorded manual check is compared against this interval
     * before a home or login prompt is shown again.
     */
    private static final long CHECK_TIME_INTERVAL = 43200000L;//单位为毫秒，这里设置检测间隔时间为12小时
    private static final long CHECK_TIME_POINT = 97200000L;//单位为毫秒，距离当天(0点)多久进行检测，这里设置每天27点(次日凌晨3点)才检测一次

    /**
     * In the request tag, BIT_1 asks for app-version handling, BIT_2 for patch handling and BIT_4
     * for web-plugin handling. In state their meaning depends on the Biz group.
     */
    private static final int BIT_1 = 1;
    private static final int BIT_2 = 2;
    private static final int BIT_4 = 4;

    /**
     * Auto bits: 1 downloading, 2 downloaded, 4 prompt shown. Manual bits (shifted by 4): 1 prompt
     * shown, 2 downloading, 4 downloaded. For example, a manual download in progress plus an auto
     * prompt gives 0x20 | 0x04 = 0x24.
     */
    private int state = 0;//0000 0000

    private Context context;
    private Repo repo;
    private String version;

    /**
     * Conditions added through setConditionForGrand accumulate here and are sent with every later
     * remote check; entries are never removed.
     */
    private Map<String,String> conditionMap = new HashMap<>();

    private AppCheckManager() {
        context = AppUtils.getApplicationContext();
        version = AppUtils.getVersionName();
        repo = new Repo(context);
    }

    public static AppCheckManager getInstance() {
        return AppCheckManager.Inner.Instance;
    }

    /**
     * Each missing opt defaults to true. For example, checkAtSwitch(HOMEPAGE, true, false) gives
     * bit1=1, bit2=0 and bit4=4 (only two opts), so the tag is "HOMEPAGE;5".
     */
    public void checkAtSwitch(Source source, boolean... opts) {
        checkThread();

        int bit1 = opts == null || opts.length < 1 ? BIT_1 : opts[0] ? BIT_1 : 0;
        int bit2 = opts == null || opts.length < 2 ? BIT_2 : opts[1] ? BIT_2 : 0;
        int bit4 = opts == null || opts.length < 3 ? BIT_4 : opts[2] ? BIT_4 : 0;
        int bits = bit1 | bit2 | bit4;

        // Reschedules the daily alarm first, so even a failing remote check keeps the timed check
        // alive.
        checkTime();
        checkRemote(source + ";" + bits);
    }

    /**
     * Called for the scheduled check and asks only for app-version handling, which for TIMEPOINT
     * means a silent auto download.
     */
    public void checkAtTimePoint() {
        checkThread();
        checkRemote(Source.TIMEPOINT + ";" + BIT_1);
    }

    /**
     * A null app forces a fresh remote query. A known app skips the network and goes straight to
     * the click prompt logic.
     */
    public void checkAtShopClick(CheckNewVersionApp app) {
        checkThread();
        if (app == null) checkRemote(Source.SHOPPAGE_CLICK + ";" + BIT_1);
        else updateAppVersion(Source.SHOPPAGE_CLICK, app);
    }

    /**
     * Only the caller's callback sees the result here, because updateAppVersion ignores SHOPPAGE.
     */
    public void checkAtShop(CheckCallback callback) {
        checkThread();
        checkRemote(Source.SHOPPAGE + ";" + BIT_1, callback);
    }

    /**
     * Runs at most once per 15 seconds (15000 ms after the stored last auto check time). The alarm
     * is rescheduled only when the stored time point has already passed; that is also true on
     * first run, when the stored value defaults to 0.
     */
    private void checkTime() {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            boolean checkTime = TimeUtils.getCurTimeMills() >= repo.getLastAutoCheckTime() + 15000L;
            if (am != null && checkTime) {
                long curTime = TimeUtils.getCurTimeMills();
                long checkTimePoint = repo.getLastCheckTimePoint();
                repo.setLastAutoCheckTime(curTime);

                // Stops each switch from replacing a still-pending alarm, so one alarm stays set
                // until its time point is reached.
                if (checkTimePoint <= curTime) {
                    setUpdateCheckAlarm(am, updateLastCheckTimePoint());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes today's local midnight, drops hour, minute and second (milliseconds stay), then adds
     * CHECK_TIME_POINT. For example, a call at 10:00 yields 03:00 the next day, and that value is
     * stored as the new time point.
     */
    private long updateLastCheckTimePoint() {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);

        long time = ca.getTimeInMillis();
        time += CHECK_TIME_POINT;

        repo.setLastCheckTimePoint(time);

        return time;
    }

    /**
     * With request code 0 and the same explicit Intent, the PendingIntent matches any earlier one,
     * so cancel drops the previous alarm before the new RTC_WAKEUP alarm is set on wall-clock
     * time.
     */
    private void setUpdateCheckAlarm(AlarmManager am, long time) {
        Intent intent = new Intent(context, CheckService.class);
        PendingIntent pIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        am.cancel(pIntent);
        try {
            am.set(AlarmManager.RTC_WAKEUP, time, pIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkRemote(String tag) {
        checkRemote(tag, null);
    }

    /**
     * Null or empty maps are ignored; existing keys are overwritten by the new values.
     */
    public void setConditionForGrand(Map<String,String> conditionMap){
        if(conditionMap!=null&&conditionMap.size()>0){
            this.conditionMap.putAll(conditionMap);
        }
    }

    /**
     * The tag string is captured by the anonymous callback, so the source and action bits survive
     * the asynchronous round trip unchanged.
     */
    private void checkRemote(final String tag, final CheckCallback callback) {
        UpgradeEnv upgradeEnv;
        // Only setting value 2 (also the default) selects production; every other value selects
        // the daily environment.
        int environment = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
        if (2 == environment) {
            upgradeEnv = UpgradeEnv.PRODUCTION;
        } else {
            upgradeEnv = UpgradeEnv.DAILY;
        }

        //发起升级请求
        f.d() //(初始化SDK)
                .a(upgradeEnv) //(导入选择的环境)
                .a(conditionMap)
                .a() //(构建请求参数)
                .a(new c() { //(处理请求回调)
                    // A reply without a download URL is handled exactly like no new version: an
                    // empty content with a null app_upgrade.
                    @Override
                    public void onNewVersion(@ag AppVersionInfo info) {
                        super.onNewVersion(info);
                        CheckNewVersionContent cnvc = new CheckNewVersionContent();
                        if (TextUtils.isEmpty(info.getDownloadUrl())) {//没有下载地址
                            checkSuccess(tag, cnvc, callback);
                        } else {
                            cnvc.app_upgrade = new CheckNewVersionApp();
                            cnvc.app_upgrade.upgrade_version_code = info.getVersion();
                            cnvc.app_upgrade.filesize = info.getSize();
                            // Release notes become the message lines shown to the user;
                            // force_update is encoded as "1" or empty, and the prompt code later
                            // tests that encoding.
                            cnvc.app_upgrade.remind_message = (String[])info.getReleaseNotes().toArray(new String[0]);
                            cnvc.app_upgrade.url = info.getDownloadUrl();
                            cnvc.app_upgrade.md5 = info.getMd5();
                            cnvc.app_upgrade.force_update = info.isForceUpgrade() ? "1" : "";
                            checkSuccess(tag, cnvc, callback);
                        }
                    }

                    @Override
                    public void onFailure(UpgradeError error) {
                        checkFail(error, callback);
                    }

                    @Override
                    public void onNoNewVersion() {
                        checkSuccess(tag, new CheckNewVersionContent(), callback);
                    }
                });
    }

    /**
     * The failure is only logged and reported to the callback; no state bits change and no prompt
     * is shown.
     */
    private void checkFail(Throwable e, CheckCallback callback) {
        Log.e(TAG, "AppCheckManager 检测接口错误", e);
        if (callback != null) callback.onFail();
    }

    /**
     * The tag is "SOURCE;bits" as built by the check entry points. Every caller here passes such a
     * string, so tags[1] exists and valueOf receives an enum constant name.
     */
    private void checkSuccess(Object t, CheckNewVersionContent cnvc, CheckCallback callback) {
        if (cnvc == null) return;

        String tag = t == null ? "" : (String) t;
        String[] tags = tag.split(";");
        String sourceTag = tags[0];
        int bits = TypeUtils.parseInt(tags[1], 0);
        Source source = TextUtils.isEmpty(sourceTag) ? null : Source.valueOf(tags[0]);

        // Each set bit runs its handler independently. For example, bits 5 runs the app and plugin
        // handlers but skips the patch handler.
        if ((BIT_1 & bits) != 0) updateAppVersion(source, cnvc.app_upgrade);
        if ((BIT_2 & bits) != 0) updateAppPatch(cnvc.bug_upgrade);
        if ((BIT_4 & bits) != 0) updateWebPlugin(cnvc.plugins);

        // The callback receives the raw fields, which may be null when there is no update.
        if (callback != null) {
            callback.onSuccess(cnvc.app_upgrade, cnvc.bug_upgrade, cnvc.plugins);
        }
    }

    /**
     * TIMEPOINT downloads silently, SHOPPAGE_CLICK always answers the user, and HOMEPAGE/LOGIN
     * prompt only when forced or when the manual interval has passed.
     */
    private void updateAppVersion(Source source, CheckNewVersionApp cApp) {
        if (Source.TIMEPOINT == source) {// 定时检测
            if (cApp == null || TextUtils.isEmpty(cApp.url)) {
                return;
            }

            // On success the Auto downloaded flag is set so a later home or login check can offer
            // installation. On error the file is deleted and all Auto flags cleared, so the next
            // timed check can retry.
            autoDownload(cApp, new DownloadCallback() {
                @Override
                public void onReady() {
                }

                @Override
                public void onProgress(float p, int total) {
                }

                @Override
                public void onCompleted() {
                    updateCompletedState(Biz.Auto);
                }

                @Override
                public void onError(Throwable e) {
                    deleteApk();
                    clearState(Biz.Auto);
                }
            });
        } else if (Source.SHOPPAGE == source) {// 店铺页初始化检测
        } else if (Source.SHOPPAGE_CLICK == source) {// 店铺页点击检测
            if (cApp == null || TextUtils.isEmpty(cApp.url)) {
                AlertMessage.show("已是最新版本");
                return;
            } else {
                // An open prompt from either group suppresses a second one. A finished manual
                // download falls through to the prompt and skips the in-progress message.
                if (hasAlertState(Biz.Auto)) {
                    return;
                } else if (hasAlertState(Biz.Manual)) {
                    return;
                } else if (hasCompletedState(Biz.Manual)) {
                } else if (hasWorkState(Biz.Manual)) {
                    AlertMessage.show("正在下载更新中...");
                    return;
                }

                // Reached when no prompt is open and either the manual download has finished or no
                // manual download is running.
                GlobalEvent.sendMsgUpdateAppVersionAbout(cApp);
            }
        } else if (Source.HOMEPAGE == source || Source.LOGIN == source) {// 首页、登录检测
            if (cApp == null || TextUtils.isEmpty(cApp.url)) {
                return;
            } else {
                // An auto-downloaded APK takes priority: the user is offered installation instead
                // of a download prompt.
                if (hasAlertState(Biz.Auto)) {
                    return;
                } else if (hasCompletedState(Biz.Auto)) {
                    GlobalEvent.sendMsgInstallAppVersion(cApp);
                    return;
                }

                // A forced upgrade prompts on every home or login check. Otherwise, with the
                // 12-hour interval and a last manual check at 08:00, prompts resume only from
                // 20:00.
                boolean forceUpdate = "1".equals(cApp.force_update);
                boolean timeout = TimeUtils.getCurTimeMills() >= repo.getLastManualCheckTime() + CHECK_TIME_INTERVAL;

                // Any manual flag (prompt shown, downloading or downloaded) means the user is
                // already handling this update, so no new prompt is sent.
                if (hasState(Biz.Manual, BIT_1 | BIT_2 | BIT_4)) {
                    return;
                } else if (forceUpdate || timeout) {
                    if (Source.HOMEPAGE == source) {
                        GlobalEvent.sendMsgUpdateAppVersionHome(cApp);
                    } else {
                        GlobalEvent.sendMsgUpdateAppVersionLogin(cApp);
                    }
                }
            }
        }
    }

    private void updateAppPatch(CheckNewVersionBug cBug) {
    }

    /**
     * Initializes the plugin manager before each update request; a null model means there is
     * nothing to update.
     */
    private void updateWebPlugin(WebPluginModel pluginModel) {
        if (pluginModel == null) return;

        WebPluginManager.getInstance().init(context);
        WebPluginManager.getInstance().startUpdate(pluginModel);
    }

    /**
     * Only logs a warning off the main thread; the call still proceeds.
     */
    private void checkThread() {
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            Log.w(TAG, "建议在主线程调用");
        }
    }

    /**
     * Compares the MD5 of the fixed APK file with the expected value; a null expected value is
     * treated as an empty string. A mismatching file causes the whole update directory to be
     * deleted, so calling this has a side effect.
     */
    public boolean isDownload(String md5) {
        File file = new File(APK_PATH, APK_NAME);
        md5 = md5 == null ? "" : md5;
        if (file.exists()) {
            String md5Local = FileUtils.getFileMD5(file);
            if (md5.equals(md5Local)) return true;
            else deleteApk();
        }

        return false;
    }

    /**
     * The flag for a new task is needed because the stored context is the application context
     * rather than an Activity.
     */
    public void installApk() {
        final File file = new File(APK_PATH, APK_NAME);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 on, a raw file Uri cannot be handed to another app, so a FileProvider
        // content Uri with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0的安装方式
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final Uri uri = FileProvider.getUriForFile(context, "com.baidu.lbs.xinlingshou.fileProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Removes the whole update directory, including the APK, rather than only the APK file.
     */
    public void deleteApk() {
        File file = new File(APK_PATH);
        if (file.isDirectory() && file.exists()) {
            FileUtils.deleteDir(file);
        }
    }

    /**
     * Does nothing when a matching APK is already present or when any flag from either group is
     * set, so an automatic download never overlaps a manual one or a pending prompt.
     */
    private void autoDownload(CheckNewVersionApp cApp, final DownloadCallback callback) {
        if (isDownload(cApp.md5)) return;
        if (hasState(Biz.Manual, BIT_1 | BIT_2 | BIT_4)) return;
        if (hasState(Biz.Auto, BIT_1 | BIT_2 | BIT_4)) return;
        updateWorkState(Biz.Auto);
        // Passing true makes Repo require Wi-Fi for this download.
        repo.downloadTask(true, cApp.url, APK_PATH + "/" + APK_NAME, md5CheckedCallback(cApp.md5, callback));
    }

    /**
     * The Manual prompt-shown bit is allowed here, because updateAlertState(Manual) sets that bit
     * before the user starts this download; an active or finished manual download blocks a second
     * start.
     */
    public void manualDownload(CheckNewVersionApp cApp, final DownloadCallback callback) {
        if (cApp == null) return;
        if (hasState(Biz.Manual, BIT_2 | BIT_4)) return;
        updateWorkState(Biz.Manual);
        repo.downloadTask(false, cApp.url, APK_PATH + "/" + APK_NAME, md5CheckedCallback(cApp.md5, callback));
    }

    /**
     * Wraps the caller's callback so that completion counts only after the MD5 check; other events
     * are forwarded unchanged and a null inner callback is tolerated.
     */
    private DownloadCallback md5CheckedCallback(final String md5, final DownloadCallback callback) {
        return new DownloadCallback() {
            @Override
            public void onReady() {
                if (callback != null) callback.onReady();
            }

            @Override
            public void onProgress(float progress, int totalSize) {
                if (callback != null) callback.onProgress(progress, totalSize);
            }

            @Override
            public void onCompleted() {
                // An empty expected MD5 skips verification. A mismatch is turned into onError
                // after the file has been deleted, so callers never see onCompleted for an
                // unverified APK.
                if (TextUtils.isEmpty(md5) || isDownload(md5)) {
                    if (callback != null) callback.onCompleted();
                } else {
                    deleteApk();
                    if (callback != null) callback.onError(new IllegalStateException("app最新版本安装包校验失败"));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) callback.onError(e);
            }
        };
    }

    public void clearTask() {
        repo.cancelTask();
    }

    /**
     * A manual prompt supersedes any automatic work: the running auto task is cleared, its file
     * deleted and all Auto flags reset before Manual is reset to prompt-shown only.
     */
    public void updateAlertState(Biz biz) {
        if (Biz.Auto == biz) {
            updateState(biz, BIT_4);
        } else if (Biz.Manual == biz) {
            if (hasState(Biz.Auto, BIT_1 | BIT_2 | BIT_4)) {
                clearTask();
                deleteApk();
                clearState(Biz.Auto);
            }

            clearState(Biz.Manual);
            updateState(biz, BIT_1);
        }
    }

    /**
     * Marks the group's downloading bit (Auto 1, Manual 2), which autoDownload, manualDownload and
     * hasWorkState test.
     */
    private void updateWorkState(Biz biz) {
        if (Biz.Auto == biz) {
            updateState(biz, BIT_1);
        } else if (Biz.Manual == biz) {
            updateState(biz, BIT_2);
        }
    }

    /**
     * Marks the group's downloaded bit (Auto 2, Manual 4), which the home, login and shop-click
     * prompt logic reads.
     */
    public void updateCompletedState(Biz biz) {
        if (Biz.Auto == biz) {
            updateState(biz, BIT_2);
        } else if (Biz.Manual == biz) {
            updateState(biz, BIT_4);
        }
    }

    /**
     * Auto keeps its prompt flag in bit 4 and Manual in bit 1; any other value reports false.
     */
    public boolean hasAlertState(Biz biz) {
        if (Biz.Auto == biz) {
            return hasState(biz, BIT_4);
        } else if (Biz.Manual == biz) {
            return hasState(biz, BIT_1);
        }

        return false;
    }

    private boolean hasWorkState(Biz biz) {
        if (Biz.Auto == biz) {
            return hasState(biz, BIT_1);
        } else if (Biz.Manual == biz) {
            return hasState(biz, BIT_2);
        }

        return false;
    }

    private boolean hasCompletedState(Biz biz) {
        if (Biz.Auto == biz) {
            return hasState(biz, BIT_2);
        } else if (Biz.Manual == biz) {
            return hasState(biz, BIT_4);
        }

        return false;
    }

    public void clearAlertState(Biz biz) {
        if (Biz.Auto == biz) {
            clearState(biz, BIT_4);
        } else if (Biz.Manual == biz) {
            clearState(biz, BIT_1);
        }
    }

    /**
     * Clears all three flags of the group. Passing true also records now as the last manual check,
     * which restarts the 12-hour wait before the next home or login prompt.
     */
    public void clearState(Biz biz, boolean... opts) {
        // The int argument selects the private exact-match overload over this varargs method, so
        // there is no recursion.
        clearState(biz, BIT_1 | BIT_2 | BIT_4);
        boolean updateTime = opts != null && opts.length >= 1 && opts[0];
        if (updateTime) {
            repo.setLastManualCheckTime(TimeUtils.getCurTimeMills());
        }
    }

    /**
     * Manual bits are shifted left by 4. For example, updateState(Manual, BIT_2) ORs in 0x20.
     */
    private void updateState(Biz biz, int bit) {
        if (Biz.Auto.equals(biz)) {
            state |= bit;
        } else if (Biz.Manual.equals(biz)) {
            state |= bit << 4;
        }
    }

    private void clearState(Biz biz, int bit) {
        if (Biz.Auto.equals(biz)) {
            state &= ~bit;
        } else if (Biz.Manual.equals(biz)) {
            state &= ~(bit << 4);
        }
    }

    /**
     * By default any of the given bits counts; a true opt requires all of them. For example, with
     * state 0x24, hasState(Manual, 7) is true because 0x24 & 0x70 = 0x20.
     */
    private boolean hasState(Biz biz, int bit, boolean... opts) {
        boolean equal = opts != null && opts.length >= 1 && opts[0];
        if (Biz.Auto.equals(biz)) {
            int comp = state & bit;
            return equal ? comp == bit : comp != 0;
        } else if (Biz.Manual.equals(biz)) {
            int comp = state & (bit << 4);
            // The masked value is shifted back down so it can be compared with the unshifted bit
            // mask in the all-bits mode.
            return equal ? comp >> 4 == bit : comp != 0;
        }

        return false;
    }

    /**
     * The leading numbers 1 to 4 tell the notification manager which download stage this is:
     * ready, progress, completed or error.
     */
    public void sendReadyNotification(String version) {
        String title = String.format(Locale.getDefault(), "饿了么零售商家最新版%s", version);
        AppNotificationManager.getInstance().sendDownloadNotification(1, title, "开始下载，正在连接服务器");
    }

    public void sendProgressNotification(String version, int progress) {
        String title = String.format(Locale.getDefault(), "饿了么零售商家最新版%s", version);
        // The first %s holds the progress number and %% prints a literal percent sign, so 42
        // becomes "已下载: 42%".
        String content = String.format(Locale.getDefault(), "已下载: %s%%", progress);
        AppNotificationManager.getInstance().sendDownloadNotification(2, title, content, progress);
    }

    public void sendCompletedNotification(String version) {
        String title = String.format(Locale.getDefault(), "饿了么零售商家最新版%s", version);
        // The completed notification also carries the APK path, the same file that installApk
        // opens.
        AppNotificationManager.getInstance().sendDownloadNotification(3, title, "下载完成，请点击安装", APK_PATH + "/" + APK_NAME);
    }

    public void sendErrorNotification(String version) {
        String title = String.format(Locale.getDefault(), "饿了么零售商家最新版%s", version);
        AppNotificationManager.getInstance().sendDownloadNotification(4, title, "下载失败");
    }

    public void clearNotification() {
        AppNotificationManager.getInstance().clearAll();
    }

    /**
     * Holder class: the JVM creates the singleton once, thread-safely, the first time getInstance
     * touches Inner.
     */
    private static class Inner {
        private static final AppCheckManager Instance = new AppCheckManager();
    }

    /**
     * onSuccess may receive null for any part the server did not return; onFail is called on
     * request failure.
     */
    public interface CheckCallback {
        void onSuccess(CheckNewVersionApp cApp, CheckNewVersionBug cBug, WebPluginModel pluginModel);

        void onFail();
    }

    /**
     * progress is the downloaded fraction from 0 to 1, not a percentage; totalSize is in bytes.
     */
    public interface DownloadCallback {
        void onReady();

        void onProgress(float progress, int totalSize);

        void onCompleted();

        void onError(Throwable e);
    }

    /**
     * Stores check timestamps in the "check_settings" store through SPUtils and runs the single
     * APK download. Each stored value defaults to 0 when absent.
     */
    private static class Repo {
        private static final String LAST_AUTO_CHECK_TIME = "LastAutoCheckTime";
        private static final String LAST_MANUAL_CHECK_TIME = "LastManualCheckTime";
        private static final String LAST_CHECK_TIME_POINT = "LastCheckTimePoint";

        private SPUtils sp;

        Repo(Context context) {
            sp = new SPUtils(context, "check_settings");
        }

        private long getLastAutoCheckTime() {
            return sp.getLong(LAST_AUTO_CHECK_TIME, 0L);
        }

        private void setLastAutoCheckTime(long time) {
            sp.putLong(LAST_AUTO_CHECK_TIME, time);
        }

        private long getLastManualCheckTime() {
            return sp.getLong(LAST_MANUAL_CHECK_TIME, 0L);
        }

        private void setLastManualCheckTime(long time) {
            sp.putLong(LAST_MANUAL_CHECK_TIME, time);
        }

        private long getLastCheckTimePoint() {
            return sp.getLong(LAST_CHECK_TIME_POINT, 0);
        }

        private void setLastCheckTimePoint(long time) {
            sp.putLong(LAST_CHECK_TIME_POINT, time);
        }

        /**
         * Every precondition failure is thrown and caught within this method, then passed to
         * callback.onError, so callers see failures only through the callback. Automatic downloads
         * additionally require Wi-Fi.
         */
        private void downloadTask(boolean autoDownload, String versionUrl, String destDir, final DownloadCallback callback) {
            try {
                // With no network the user also sees a message, even for a silent auto download;
                // the Wi-Fi-only failure is reported without one.
                if (!NetworkUtils.isNetworkAvailable()) {
                    AlertMessage.show("当前网络不可用，请检查您的网络设置");
                    throw new NetworkErrorException("当前网络不可用，请检查您的网络设置");
                }

                if (autoDownload) {
                    if (!NetworkUtils.isWifi()) {
                        throw new NetworkErrorException("需要在wifi网络下使用");
                    }
                }

                if (TextUtils.isEmpty(versionUrl)) {
                    throw new IllegalArgumentException("app最新版本下载地址无效");
                }

                if (TextUtils.isEmpty(destDir)) {
                    throw new IllegalArgumentException("app最新版本本地存储地址无效");
                }

                // setForceReDownload(true) fetches the file again even if one already exists at
                // the destination path.
                FileDownloader.getImpl().create(versionUrl)
                        .setForceReDownload(true)
                        .setPath(destDir)
                        .setListener(new FileDownloadListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                if (callback != null) callback.onReady();
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                // The division gives a float between 0 and 1. For example, 512 of
                                // 2048 bytes gives 0.25.
                                float progress = soFarBytes * 1.0f / totalBytes;
                                if (callback != null) callback.onProgress(progress, totalBytes);
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                // Stored task data is cleared before the callback runs, on both
                                // completion and error, so a later download starts from a new task
                                // record.
                                cancelTask();
                                if (callback != null) callback.onCompleted();
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                cancelTask();
                                if (callback != null) callback.onError(e);
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                            }
                        }).start();
            } catch (Exception e) {
                e.printStackTrace();
                // The precondition exceptions arrive here and are delivered through the same
                // onError path as download errors.
                if (callback != null) callback.onError(e);
            }
        }

        private void cancelTask() {
            FileDownloader.getImpl().clearAllTaskData();
        }
    }
}
