/*
 * Runs checks on how new-message alerts will reach the user and returns each outcome as a
 * DiagnoseResult holding a type code, a needOpti flag, a severity level and a tip. For each
 * problem it can find, it also has a method that opens the matching system settings screen.
 * getDiagnoseResults bundles the volume and notification checks, and getNeedOptiNums counts how
 * many of those flag a problem. The channel checks read the app's notification channels through
 * EbaiNotificationManager. The auto-run helpers build a per-brand list of candidate settings
 * activities and launch the first one the device can open. System access goes through the
 * application context from AppUtils, so every launched intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.MsgNoticeDiagnose;
import com.baidu.lbs.xinlingshou.model.diagnose.DiagnoseResult;
import com.valravel.ebai.baselib.model.ChannelModel;
import com.valravel.ebai.baselib.utils.BrandEnum;
import com.valravel.ebai.baselib.utils.NotificationUtil;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒诊断
 */
public class SoundDiagnoseManager {
    /**
     * Type codes written into DiagnoseResult.diagnoseType so a caller can tell which check
     * produced a result.
     */
    public static final int TYPE_SYSTEM_VOLUME = 10001;
    public static final int TYPE_NOTIFICATION = 10002;
    public static final int TYPE_ALLOW_DISTURB = 10003;
    public static final int TYPE_NOTICE_DIALOG = 10004;
    public static final int TYPE_AUTO_RUN = 10005;
    public static final int TYPE_SOUND_TIPS = 10006;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static SoundDiagnoseManager instance;
    private ChannelModel channelModel;

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static SoundDiagnoseManager getInstance() {
        if (instance == null) {
            synchronized (SoundDiagnoseManager.class) {
                if (instance == null) {
                    instance = new SoundDiagnoseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取全部诊断结果
     */
    public List<DiagnoseResult> getDiagnoseResults() {
        // Only the volume and notification checks are included, volume first, so the list always
        // holds exactly two results; the channel, dialog and auto-run checks run only through
        // their own methods.
        List<DiagnoseResult> results = new ArrayList<>();
        //添加系统声音诊断结果
        results.add(diagnoseoSystemVolume());
        //添加通知栏诊断结果
        results.add(diagnoseoNotification());
        return results;
    }

    /**
     * Re-runs both checks on every call rather than caching, so the count reflects current device
     * state; it ranges from 0 to 2, e.g. muted volume plus disabled notifications gives 2.
     */
    public int getNeedOptiNums() {
        List<DiagnoseResult> results = getDiagnoseResults();
        int needOptiNum = 0;
        for (DiagnoseResult result : results) {
            if (result.needOpti) {
                needOptiNum++;
            }
        }
        return needOptiNum;
    }

    public DiagnoseResult diagnoseoSystemVolume() {
        DiagnoseResult result = new DiagnoseResult();
        result.diagnoseType = TYPE_SYSTEM_VOLUME;
        // Silence is tested before the under-half check, so a muted device reports level 2 rather
        // than level 1; when neither holds, the result carries only its type, and its other fields
        // keep the values DiagnoseResult gives them.
        if(SoundPoolManager.isSilence()){
            result.needOpti = true;
            result.level = 2;
            result.tipString = "提示音量为0，请调整音量";
        }else if(SoundPoolManager.isSoundLessHalf()) {
            result.needOpti = true;
            result.level = 1;
            result.tipString = "提示音量过小，请调整音量";
        }
        return result;
    }

    public void toSetSystemVolume(){
        Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
        // Needed because the activity is started from the application context rather than from an
        // Activity, and Android requires a new task in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getApplicationContext().startActivity(intent);
    }

    public DiagnoseResult diagnoseoNotification() {
        DiagnoseResult result = new DiagnoseResult();
        result.diagnoseType = TYPE_NOTIFICATION;
        // A disabled result is flagged at level 2; an enabled one leaves the result unflagged.
        boolean checkResult = MsgNoticeDiagnose.isNotificationEnabled(AppUtils.getApplicationContext());
        if (!checkResult) {
            result.needOpti = true;
            result.level = 2;
            result.tipString = "通知设置未打开，请开启";
        }
        return result;
    }

    public void toSetNotification(){
        Intent localIntent = new Intent();
        // From Android O the settings screen reads the package from EXTRA_APP_PACKAGE; from
        // Lollipop up to O the same action is sent with the app_package and app_uid extras
        // instead; older versions fall back to the app's details page, addressed by a package:
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", AppUtils.getPackageName());
            localIntent.putExtra("app_uid", AppUtils.getApplicationContext().getApplicationInfo().uid);
        } else {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", AppUtils.getPackageName(), null));
        }
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device with no activity for the chosen action gets a toast from AlertMessage instead
        // of an uncaught ActivityNotFoundException.
        try {
            AppUtils.getApplicationContext().startActivity(localIntent);
        } catch (ActivityNotFoundException e) {
            AlertMessage.show("暂不支持设置");
        }
    }

    /**
     * Opens the settings page of a single notification channel; channels exist only from Android
     * O, so on older versions the call does nothing.
     */
    public void toSetNotificationChannel(String channelId){
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getPackageName());
            localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppUtils.getApplicationContext().startActivity(localIntent);
            } catch (ActivityNotFoundException e) {
                AlertMessage.show("暂不支持设置");
            }
        }
    }

    public DiagnoseResult diagnoseoAllowDisturb() {
        DiagnoseResult result = new DiagnoseResult();
        result.diagnoseType = TYPE_ALLOW_DISTURB;
        List<NotificationChannel> channels = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channels = EbaiNotificationManager.getInstance(AppUtils.getApplicationContext()).getNotificationChannels();
        }
        // channels stays null below Android O, and a null or empty list returns the unflagged
        // result, so this check never flags on older systems or when the app has no channels.
        if(channels == null || channels.size() == 0){
            return result;
        }
        // Collects the names of channels that cannot bypass Do Not Disturb, separated by the
        // ideographic comma: with channel A allowed and channels B and C not allowed, the tip
        // becomes "B、C" followed by the fixed suffix.
        StringBuffer sb = new StringBuffer();
        for(NotificationChannel channel : channels){
            boolean isAllow;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isAllow = channel.canBypassDnd();
            } else {
                isAllow = false;
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if(!isAllow){
                    sb.append(sb.length()>0?"、":"").append(channel.getName());
                }
            }
        }
        // Any such channel flags the result at level 1.
        if(sb.length()>0){
            result.needOpti = true;
            result.level = 1;
            result.tipString = sb.append("通知通道未允许勿扰模式，请设置").toString();
        }
        return result;
    }

    public DiagnoseResult diagnoseoNoticeDialog() {
        DiagnoseResult result = new DiagnoseResult();
        result.diagnoseType = TYPE_NOTICE_DIALOG;
        List<NotificationChannel> channels = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channels = EbaiNotificationManager.getInstance(AppUtils.getApplicationContext()).getNotificationChannels();
        }
        if(channels == null || channels.size() == 0){
            return result;
        }
        StringBuffer sb = new StringBuffer();
        for(NotificationChannel channel : channels){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // Every channel whose importance is anything other than IMPORTANCE_HIGH is named,
                // so a channel at IMPORTANCE_DEFAULT is listed and a high-importance one is not;
                // names are joined the same way as in diagnoseoAllowDisturb.
                if(NotificationManager.IMPORTANCE_HIGH != channel.getImportance()){
                    sb.append(sb.length()>0?"、":"").append(channel.getName());
                }
            }
        }
        if(sb.length()>0){
            result.needOpti = true;
            result.level = 1;
            result.tipString = sb.append("通知通道存在异常，请设置").toString();
        }
        return result;
    }

    /**
     * Performs no device check: it always returns a level-0 result with needOpti false.
     */
    public DiagnoseResult diagnoseoAutoRun() {
        DiagnoseResult result = new DiagnoseResult();
        result.diagnoseType = TYPE_AUTO_RUN;
        result.needOpti = false;
        result.level = 0;
        result.tipString = "请检查";
        return result;
    }

    public void toSetAutoRun(){
        // Tries each candidate for the current brand in order; false means none could be opened,
        // which also happens when the brand has no candidates.
        boolean launched = launchFirstResolvable(buildAutoRunIntents());
        if(!launched){
            AlertMessage.show("无法跳转至自启动设置页面，请自行设置，感谢");
        }
        Log.e("TAG", launched?"跳转成功":"跳转失败");
    }

    /**
     * Returns true at the first intent that both resolves and starts; an empty list returns false.
     */
    private boolean launchFirstResolvable(List<Intent> intents) {
        for (Intent intent : intents) {
            // MATCH_DEFAULT_ONLY resolution skips components that are not installed on this device
            // before any launch is attempted.
            if (AppUtils.getApplicationContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Resolving is not enough, because starting can still throw, for example for a
                // component that is not exported; the exception is logged and the loop moves on to
                // the next candidate.
                try {
                    AppUtils.getApplicationContext().startActivity(intent);
                    Log.e("TAG", intent.getComponent().toString());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", e.toString());
                    // 任意一个失败，继续尝试下一个
                }
            }
        }
        return false;
    }

    /**
     * List order is launch priority, and the add calls, not the variable numbering, set that
     * order. An unrecognized brand yields an empty list.
     */
    private List<Intent> buildAutoRunIntents() {
        List<Intent> list = new ArrayList<>();
        BrandEnum brandEnum = NotificationUtil.getBrand();
        if (brandEnum == BrandEnum.XIAOMI) {
            list.add(new Intent()
                    .setComponent(new ComponentName("com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity")));
        } else if (brandEnum == BrandEnum.HUAWEI) {
            // unflattenFromString expands a class name that starts with "." against the package
            // before the slash, so "pkg/.a.B" names pkg.a.B.
            Intent intent1 = new Intent().setComponent(ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/" +
                            ".startupmgr.ui.StartupNormalAppListActivity"));
            Intent intent2 = new Intent().setComponent(ComponentName.unflattenFromString(
                    "com.huawei.systemmanager/" +
                            ".appcontrol.activity.StartupAppControlActivity"));
            list.add(intent1);
            list.add(intent2);
        } else if (brandEnum == BrandEnum.MEIZU) {
            list.add(new Intent().setComponent(ComponentName.unflattenFromString(
                    "com.meizu.safe/.SecurityCenterActivity")));
        } else if (brandEnum == BrandEnum.SAMSUNG) {
            Intent intent1 = new Intent().setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.autorun.ui.AutoRunActivity"));
            Intent intent2 = new Intent().setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
            Intent intent3 = new Intent().setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.appmanagement.AppManagementActivity"));
            Intent intent4 = new Intent().setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.autorun.ui.AutoRunActivity"));
            Intent intent5 = new Intent().setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
            Intent intent6 = new Intent().setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.appmanagement.AppManagementActivity"));
            Intent intent7 = new Intent().setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"));
            Intent intent8 = new Intent().setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"));
            Intent intent9 = new Intent().setComponent(ComponentName.unflattenFromString("com.samsung.android.sm_cn/.app.dashboard.SmartManagerDashBoardActivity"));
            Intent intent10 = new Intent().setComponent(ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity"));
            list.add(intent1);
            list.add(intent2);
            list.add(intent3);
            list.add(intent4);
            list.add(intent5);
            list.add(intent6);
            list.add(intent7);
            list.add(intent8);
            list.add(intent9);
            list.add(intent10);
        } else if (brandEnum == BrandEnum.OPPO) {
            Intent intent0 = new Intent().setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity"));
            Intent intent8 = new Intent().setComponent(new ComponentName("com.coloros.notificationmanager", "com.coloros.notificationmanager.AppDetailPreferenceActivity"));
            Intent intent1 = new Intent().setComponent(ComponentName.unflattenFromString("com.coloros.safecenter/.startupapp.StartupAppListActivity"));
            Intent intent2 = new Intent().setComponent(ComponentName.unflattenFromString("com.coloros.safecenter/.permission.startupapp.StartupAppListActivity"));
            Intent intent3 = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity"));
            Intent intent4 = new Intent().setComponent(ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity"));
            list.add(intent0);
            list.add(intent8);
            list.add(intent1);
            list.add(intent2);
            list.add(intent3);
            list.add(intent4);
        } else if (brandEnum == BrandEnum.VIVO) {
            Intent intent2 = new Intent().setComponent(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.BgStartUpManagerActivity"));
            Intent intent3 = new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.phoneoptimize.BgStartUpManager"));
            Intent intent4 = new Intent().setComponent(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.PurviewTabActivity"));
            Intent intent5 = new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.SoftwareManagerActivity"));
            Intent intent6 = new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager"));
            Intent intent7 = new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity"));
            Intent intent9 = new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.MainGuideActivity"));
            list.add(intent2);
            list.add(intent3);
            list.add(intent4);
            list.add(intent5);
            list.add(intent6);
            list.add(intent9);
            list.add(intent7);
        } else if (brandEnum == BrandEnum.ONEPLUS) {
            list.add(new Intent().setComponent(ComponentName.unflattenFromString("com.oneplus.security/.chainlaunch.view.ChainLaunchAppListActivity")));
        } else if (brandEnum == BrandEnum.LEECO) {
            list.add(new Intent().setComponent(ComponentName.unflattenFromString("com.letv.android.letvsafe/.AutobootManageActivity")));
        } else if (brandEnum == BrandEnum.HTC) {
            list.add(new Intent().setComponent(ComponentName.unflattenFromString("com.htc.pitroad/.landingpage.activity.LandingPageActivity")));
        }
        return list;
    }

}
