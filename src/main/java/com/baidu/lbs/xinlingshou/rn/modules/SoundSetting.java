/*
 * A React Native bridge module that lets the JavaScript settings screen read and change how
 * order-alert sounds behave. JavaScript reads the stored repeat count for each alert as a JSON
 * string. It writes counts back as a list of key and count pairs, which setSoundSettingManager
 * turns into settings-manager keys. It can also play a preview of a named alert file, and read the
 * notification-permission state and a diagnostics count. An item tapped in the exception list is
 * rebuilt as a bean so the matching system notification page can be opened and the tap can be
 * logged.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.content.Context;
import android.media.AudioManager;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.home.mine.model.SoundConfigModel;
import com.baidu.lbs.xinlingshou.manager.SoundDiagnoseManager;
import com.baidu.lbs.xinlingshou.model.SoundExceptionBean;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.baidu.lbs.xinlingshou.utils.OrderHelpTabUtils;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.soundpool.SoundController;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import me.ele.im.base.utils.GsonUtils;

public class SoundSetting extends ReactContextBaseJavaModule {

    public SoundSetting(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * JavaScript reaches this module under the returned name, so renaming it breaks every caller
     * on the JavaScript side.
     */
    @Override
    public String getName() {
        return "SoundSetting";
    }

    @ReactMethod
    public void getSoundLevel(Promise promise) {
    }


    /**
     * The count is passed to JavaScript as a string, so a count of 3 arrives as "3" and not as a
     * number.
     */
    @ReactMethod
    public void getSoundErrorNum(Promise promise) {
        SoundDiagnoseManager soundDiagnoseManager = SoundDiagnoseManager.getInstance();
        String needOptiNums = String.valueOf(soundDiagnoseManager.getNeedOptiNums());
        promise.resolve(needOptiNums);
    }

    /**
     * Resolves the string "1" or "0" rather than a boolean, so JavaScript has to compare against
     * these strings.
     */
    @ReactMethod
    public void isOpenSystemSetting(Promise promise) {
        if (AppNotification.get().isNotificationEnabled()) {
            promise.resolve("1");
        } else {
            promise.resolve("0");
        }
    }

    /**
     * Opens the app's own notification settings page, the same page the NOTIFY branch of
     * soundExceptionItemEvent opens.
     */
    @ReactMethod
    public void toSystemSetting(Promise promise) {
        AppNotification.get().openAppNotificationSettings();
    }

    /**
     * JavaScript receives the config list as a JSON string built with the shared Gson instance and
     * has to parse it.
     */
    @ReactMethod
    public void getSoundSettingConfig(Promise promise) {
        ArrayList<SoundConfigModel> models = SoundConfigModel.getAllSoundConfig();
        promise.resolve(GsonUtils.singleton().toJson(models));
    }

    /**
     * Expects a map shaped as {soundConfigList: [{key, audio_repeat_count}, ...]}; a null map or a
     * missing list returns at once and writes nothing. Entries are applied in list order, so if
     * two entries share a key, the later count overwrites the earlier one.
     */
    @ReactMethod
    public void setSoundSettingConfig(ReadableMap param, Promise promise) {
        if (param == null) {
            return;
        }
        ReadableArray models = param.getArray("soundConfigList");
        if (models == null) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {

            ReadableMap model = models.getMap(i);
            String key = model.getString("key");
            int repeatCount = model.getInt("audio_repeat_count");

            // Only a null key is skipped here; a key that is not recognised still reaches
            // setSoundSettingManager, which ignores it.
            if (key == null) {
                continue;
            }
            setSoundSettingManager(key, repeatCount);
        }
    }

    /**
     * Maps a JavaScript key to a settings key in two steps: first the key string to a type number,
     * then the type number to a settings key. For example "UrgeOrder" becomes type 9, which stores
     * the count under "setting_sound_remind". The key must not be null, because a switch on a null
     * String throws NullPointerException. The method is public and static, so it can be used
     * without a module instance.
     */
    public static void setSoundSettingManager(String key, int repeatCount) {

        // -1 is the value for an unrecognised key; no case in the second switch matches it, so
        // nothing is written.
        int type = -1;
        switch (key) {
            case "NewOrder":  //新订单(用户刚下单，还未支付)
                type = 0;
                break;
            case "OtherAccountAcceptOrder":  //其他账号抢单
                type = 2;
                break;
            case "ReservationOrder":  //预约单提示
                type = 3;
                break;
            case "MedicalPrescriptions":  //医疗处方订单
                type = 4;
                break;
            case "CancelOrder":  //订单取消
                type = 5;
                break;
            case "RefundOrder":  //退单提示
                type = 6;
                break;
            case "OrderModifyInfo":  //订单修改
                type = 7;
                break;
            case "OrderCloseAutoAccept":  //关闭自动接单提醒
                type = 8;
                break;
            case "ForegroundAutoAcceptOrder":  //前台自动接单
                type = 1;
                break;
            case "UrgeOrder":  //催单提醒
                type = 9;
                break;
            case "DeliveryException":  //配送异常
                type = 10;
                break;
            case "OrderTimedOutAlert":  //订单超时提示
                type = 11;
                break;
            case "PrintFaild":  //打印异常提示
                type = 12;
                break;
            case "NetWorkFaild":  //网络异常提示
                type = 13;
                break;
        }

        // The type numbers do not follow the order of the cases above; ForegroundAutoAcceptOrder
        // maps to 1, so any new key needs a matching case in both switches.
        switch (type) {
            case 0:  //新订单(用户刚下单，还未支付)
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_new", repeatCount);
                break;
            case 2:  //其他账号抢单
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_other_equipment", repeatCount);
                break;
            case 3:  //预约单提示
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_order", repeatCount);
                break;
            case 4:  //医疗处方订单
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_medical", repeatCount);
                break;
            case 5:  //订单取消
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_cancel", repeatCount);
                break;
            case 6:  //退单提示
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_refund", repeatCount);
                break;
            case 7:  //订单修改
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_modify_info", repeatCount);
                break;
            case 8:
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_close_auto_accept", repeatCount); //关闭自动接单提醒
                break;
            case 1:  //前台自动接单
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_auto", repeatCount);
                break;
            case 9:  //催单提醒
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_remind", repeatCount);
                break;
            case 10:  //配送异常
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_error", repeatCount);
                break;
            case 11:  //订单超时提示
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_over_time", repeatCount);
                break;
            case 12: //打印异常提示
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_print", repeatCount);
                break;
            case 13: //网络异常提示
                SoundController.getInstance().getSettingsManager().putInt("setting_sound_net", repeatCount);
                break;
        }
    }

    /**
     * Expects {soundConfig: {audio_file_name}} and appends ".wav" before matching. For example
     * "newOrder" becomes "newOrder.wav", which plays Sound.ORDER_NEW. Nothing is returned to
     * JavaScript.
     */
    @ReactMethod
    public void playSound(ReadableMap param) {
        if (null == param) {
            return;
        }
        ReadableMap model = param.getMap("soundConfig");
        if (model == null) {
            return;
        }
        if (model.getString("audio_file_name") == null) {
            return;
        }

        String fileName = model.getString("audio_file_name");
        playSoundSettingSound(fileName + ".wav");
    }

    /**
     * Matching is exact and case-sensitive on the full file name, and a name with no match plays
     * nothing. The literal is placed first in each equals call, so a null name falls through every
     * branch without throwing.
     */
    public void playSoundSettingSound(String fileName) {
        if ("otherAccountAcceptOrder.wav".equals(fileName)) {  //其他账号抢单
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_OTHER_EQUIPMENT);
        } else if ("newOrder.wav".equals(fileName)) {  //新订单
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_NEW);
        } else if ("reserveOrder.wav".equals(fileName)) { //预约单提醒
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_ORDER);
        } else if ("soundRefundOrder.wav".equals(fileName)) { //退单提醒
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_REFUND);
        } else if ("urgeOrder.wav".equals(fileName)) { //催单
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_REMIND);
        } else if ("delivery_self.wav".equals(fileName)) { //配送异常
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_ERROR);
        } else if ("cancel_order.wav".equals(fileName)) { //用户取消订单
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_CANCEL);
        } else if ("orderTimedOutAlert.wav".equals(fileName)) { //订单超时提示
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_OVER_TIME);
        } else if ("medicalPrescriptions.wav".equals(fileName)) { //医疗处方提示
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_MEDICAL_PRESCRIPTIONS);
        } else if ("autoAcceptSuccess.wav".equals(fileName)) { //自动接单提示
            SoundPoolManager.getInstance().playTrySound(Sound.AUTO_ACCEPT_FRONT);
        } else if ("sound_print_faild.wav".equals(fileName)) { //打印异常
            SoundPoolManager.getInstance().playTrySound(Sound.PRINT_BREAK);
            // The print and network previews also send a monitoring report tagged with the
            // sound-settings try source, so these test plays can be told apart from real alerts.
            Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.SOUNDSETTINGTRY, "SoundSetting-playSoundSettingSound");
        } else if ("network_disconnected.wav".equals(fileName)) { //网络异常
            SoundPoolManager.getInstance().playTrySound(Sound.NET_BREAK);
            Emonitor_Report_Util.reportNetBreakSound(Emonitor_Report_Util.NetBreakSourceEnum.SOUNDSETTINGTRY, "SoundSetting-playSoundSettingSound");
        } else if ("orderCloseAutoAccept.wav".equals(fileName)) { //关闭自动接单
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_CLOSE_AUTO_ACCEPT);
        } else if ("orderModifyInfo.wav".equals(fileName)) { //修改提示
            SoundPoolManager.getInstance().playTrySound(Sound.ORDER_MODIFY_INFO);
        }
    }

    /**
     * The detected sound problems are returned to JavaScript as a JSON array string.
     */
    @ReactMethod
    public void getSoundExceptionList(Promise promise) {
        ArrayList<SoundExceptionBean> models = OrderHelpTabUtils.soundExceptionDetectionList();
        promise.resolve(GsonUtils.singleton().toJson(models));
    }

    /**
     * Rebuilds the tapped tabItem as a SoundExceptionBean by converting the map to JSON and
     * parsing it back, which lets Gson apply its field mapping. Any failure along the way is
     * caught and printed, including a missing tabItem that leaves the map null. In that case no
     * page opens and no event is logged.
     */
    @ReactMethod
    public void soundExceptionItemEvent(ReadableMap param) {
        if (null == param) {
            return;
        }
        try {
            ReadableMap tabItem = param.getMap("tabItem");
            Map<String, Object> map = tabItem.toHashMap();
            Gson gsons = new Gson();
            String json = gsons.toJson(map);
            gsons = new Gson();
            SoundExceptionBean soundExceptionBean = gsons.fromJson(json, SoundExceptionBean.class);
            // NOTIFY opens the app-level notification page and CHANNEL opens the page for the
            // bean's channel id. Any other type opens nothing but is still logged below.
            if ("NOTIFY".equals(soundExceptionBean.getExceptionType())) {
                AppNotification.get().openAppNotificationSettings();
            } else if ("CHANNEL".equals(soundExceptionBean.getExceptionType())) {
                AppNotification.get().openAppNotificationChannelSettings(soundExceptionBean.getChannelId());
            }

            // The click is logged for every exception type, tagged with that type and carrying the
            // whole bean serialised with fastjson.
            Trackers.timingBuilder("exception_detection_item_click", 1L).tag("type", soundExceptionBean.getExceptionType()).module("Exception_Detection").extra("item", JSON.toJSONString(soundExceptionBean)).log();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Raises only the music stream to its maximum volume. FLAG_REMOVE_SOUND_AND_VIBRATE drops any
     * queued feedback sound or vibration for this change. After that, the global event tells other
     * listeners that the volume was raised.
     */
    @ReactMethod
    public void setMaxVolume(Promise promise) {
        AudioManager audioManager = (AudioManager) AppUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取最大音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE); // 设置声音的大小
        GlobalEvent.soundSettingSetMaxVolume();
    }
}
