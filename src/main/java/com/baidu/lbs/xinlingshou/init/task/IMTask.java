/*
 * Once the app reports interactive, runs three startup jobs on a background thread. It uploads the
 * notification settings, copies two bundled notification sounds to public storage on some device
 * families, and seeds the per-account IM alert switches. Each switch is a boolean in
 * SettingsManager whose per-account key is the shared key with the current account id appended.
 * Installs that kept only the shared key have that value carried over. The jobs run in order
 * inside one runnable, so a slow sound export delays the switch seeding.
 */
package com.baidu.lbs.xinlingshou.init.task;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.baidu.lbs.xinlingshou.utils.FileUtil;
import com.valravel.ebai.baselib.utils.NotificationUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.util.AppUtils;

import java.io.File;

public class IMTask extends BaseInitTask {


    @Override
    public void onApmInteractive(final Application app) {
        // Handed to the inherited runOnBackgroundThread, which keeps the storage and settings work
        // off the caller's thread.
        runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                AppNotification.get().uploadNotificationSettings();
                //copy 淘宝闪购订单消息提示音
                copyRawAudio2MusicFolder();
                initImPrompts();
            }
        });
    }

    /**
     * 初始化相关 im的设置：按用户存储的值不存在时，沿用旧值，否则写入默认值
     */
    private void initImPrompts() {
        // Each of the five blocks follows the same rule. If the per-account key exists, nothing
        // changes. If only the shared key exists, its value is copied to the per-account key. If
        // neither exists, the default is written. For example, with the shared im_important_switch
        // set to false and no per-account entry, the account gets false instead of the default
        // true. The shared key is never removed, so another account seen later inherits the same
        // value.
        if (!SettingsManager.getInstance().contains("im_important_switch" + LoginManager.getInstance().getEleId()) && SettingsManager.getInstance().contains("im_important_switch")) {
            boolean oldStatus = SettingsManager.getInstance().getBoolean("im_important_switch");
            Log.e("initIMPrompt", "我有老值，没有新值:im_important_switch :"+oldStatus);
            SettingsManager.getInstance().putBoolean("im_important_switch" + LoginManager.getInstance().getEleId(), oldStatus);
        }else if(!SettingsManager.getInstance().contains("im_important_switch" + LoginManager.getInstance().getEleId()) && !SettingsManager.getInstance().contains("im_important_switch")){//既没有老值，也没有新值，默认提示
            Log.e("initIMPrompt", "没有老值，没有新值:im_important_switch : 初始化为true");
            SettingsManager.getInstance().putBoolean("im_important_switch" + LoginManager.getInstance().getEleId(), true);
        }

        if (!SettingsManager.getInstance().contains("im_normal_message" + LoginManager.getInstance().getEleId()) && SettingsManager.getInstance().contains("im_normal_message")) {
            boolean oldStatus = SettingsManager.getInstance().getBoolean("im_normal_message");
            Log.e("initIMPrompt", "我有老值，没有新值:im_normal_message :"+oldStatus);
            SettingsManager.getInstance().putBoolean("im_normal_message" + LoginManager.getInstance().getEleId(), oldStatus);
        }else if(!SettingsManager.getInstance().contains("im_normal_message" + LoginManager.getInstance().getEleId()) && !SettingsManager.getInstance().contains("im_normal_message")){
            SettingsManager.getInstance().putBoolean("im_normal_message" + LoginManager.getInstance().getEleId(), true);
            Log.e("initIMPrompt", "没有老值，没有新值:im_normal_message :true");
        }

        if (!SettingsManager.getInstance().contains("im_ai_message" + LoginManager.getInstance().getEleId()) && SettingsManager.getInstance().contains("im_ai_message")) {
            boolean oldStatus = SettingsManager.getInstance().getBoolean("im_ai_message");
            SettingsManager.getInstance().putBoolean("im_ai_message" + LoginManager.getInstance().getEleId(), oldStatus);
            Log.e("initIMPrompt", "我有老值，没有新值:im_ai_message :"+oldStatus);
        }else if(!SettingsManager.getInstance().contains("im_ai_message" + LoginManager.getInstance().getEleId()) && !SettingsManager.getInstance().contains("im_ai_message")){
            SettingsManager.getInstance().putBoolean("im_ai_message" + LoginManager.getInstance().getEleId(),true);
            Log.e("initIMPrompt", "没有老值，没有新值:im_ai_message :true");
        }

        // getEleId is read again for every check and write, so all of these lookups assume the
        // account id does not change while this runs.
        if (!SettingsManager.getInstance().contains("im_1min_message" + LoginManager.getInstance().getEleId()) && SettingsManager.getInstance().contains("im_1min_message")) {
            boolean oldStatus = SettingsManager.getInstance().getBoolean("im_1min_message");
            SettingsManager.getInstance().putBoolean("im_1min_message" + LoginManager.getInstance().getEleId(), oldStatus);
            Log.e("initIMPrompt", "我有老值，没有新值:im_1min_message :"+oldStatus);
        }else if(!SettingsManager.getInstance().contains("im_1min_message" + LoginManager.getInstance().getEleId()) && !SettingsManager.getInstance().contains("im_1min_message")){
            SettingsManager.getInstance().putBoolean("im_1min_message" + LoginManager.getInstance().getEleId(),false);//默认关闭1分钟提醒
            Log.e("initIMPrompt", "没有老值，没有新值:im_1min_message :false");
        }

        if (!SettingsManager.getInstance().contains("im_4min_message" + LoginManager.getInstance().getEleId()) && SettingsManager.getInstance().contains("im_4min_message")) {
            boolean oldStatus = SettingsManager.getInstance().getBoolean("im_4min_message");
            SettingsManager.getInstance().putBoolean("im_4min_message" + LoginManager.getInstance().getEleId(), oldStatus);
            Log.e("initIMPrompt", "我有老值，没有新值:im_4min_message :"+oldStatus);
        }else if(!SettingsManager.getInstance().contains("im_4min_message" + LoginManager.getInstance().getEleId()) && !SettingsManager.getInstance().contains("im_4min_message")){
            SettingsManager.getInstance().putBoolean("im_4min_message" + LoginManager.getInstance().getEleId(), true);//默认开启消息提示
            Log.e("initIMPrompt", "没有老值，没有新值:im_4min_message :true");
        }

    }

    @Override
    protected int taskRemoveTiming() {
        return 3;
    }

    public void copyRawAudio2MusicFolder() {
        try {
            // Runs only on the four device families NotificationUtil recognizes; on other devices
            // nothing is copied.
            if (NotificationUtil.isHuaweiSeries() || NotificationUtil.isOPPOSeries() || NotificationUtil.isXiaomiSeries() || NotificationUtil.isVIVOSeries()) {
                File musicDirPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "零售商家版");
                File wav1 = new File(musicDirPath, "淘宝闪购订单消息提示音.wav");
                // The existence check looks in a subfolder of the public Music directory, while
                // the write goes through FileUtil's MediaStore export. A sound already present in
                // that folder is not exported again.
                if (!wav1.exists()) {
                    FileUtil.exportRingtone2MediaStore(AppUtils.getApplicationContext(), R.raw.new_notice_sound, "淘宝闪购订单消息提示音.wav");
                }
                File wav2 = new File(musicDirPath, "淘宝闪购IM消息提示音.wav");
                if (!wav2.exists()) {
                    FileUtil.exportRingtone2MediaStore(AppUtils.getApplicationContext(), R.raw.im_coming, "淘宝闪购IM消息提示音.wav");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
