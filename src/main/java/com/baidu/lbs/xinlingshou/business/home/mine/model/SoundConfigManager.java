/*
 * Keeps each account's sound alert settings in step between local storage and a server. The upload
 * path builds nine entries, serializes them to JSON and sends them; it then marks the account as
 * saved. Four order entries hold a code and repeat count for each sound, grouped by audio file
 * name. Five IM entries each hold a 0/1 switch read from stored booleans. The download path runs
 * only while that saved mark is unset: it applies the server's entries locally, then uploads local
 * state one second later. Suppliers skip both paths. Every storage key is a prefix joined with the
 * login's ele id, so each account keeps its own values.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.model;

import android.os.Handler;
import android.util.Log;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.rn.modules.SoundSetting;
import com.valravel.ebai.data.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.utils.GsonUtils;

public class SoundConfigManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a reference to an instance that is not yet fully built.
     */
    private static volatile SoundConfigManager mInstance;
    /**
     * 订单状态ID
     */
    private final int TYPE_ORDER = 1;
    /**
     * 消息通知ID
     */
    private final int TYPE_IM = 2;

    /**
     * 订单类型下的子类型，用于订单分类
     * 1：订单提醒
     * 2：取消退款
     * 3：异常预警
     * 4：打印服务
     */
    private static final int SUB_TYPE_ORDER_ONE = 1;
    private static final int SUB_TYPE_ORDER_TWO = 2;
    private static final int SUB_TYPE_ORDER_THREE = 3;
    private static final int SUB_TYPE_ORDER_FOUR = 4;

    /**
     * IM消息音频分类
     * 5 重要消息
     * 6 普通消息
     * 7 1分钟消息提醒
     * 8 4分钟消息提醒
     * 9 AI消息
     */
    private static final int SUB_TYPE_IM_FIVE = 5;
    private static final int SUB_TYPE_IM_SIX = 6;
    private static final int SUB_TYPE_IM_SEVEN = 7;
    private static final int SUB_TYPE_IM_EIGHT = 8;
    private static final int SUB_TYPE_IM_NINE = 9;

    private SoundConfigManager() {
    }

    /**
     * 单例
     */
    public static SoundConfigManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (SoundConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new SoundConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存声音设置到服务器
     */
    public void saveSoundSettingServer() {
        // For a supplier login nothing is built or sent, and the saved mark is never set by this
        // method.
        if (LoginManager.getInstance().isSupplier()) {
            return;
        }
        List<SoundConfigModelServer> soundSettings = new ArrayList<>();
        ArrayList<SoundConfigModel> soundConfigModels = SoundConfigModel.getAllSoundConfig();
        /**
         * 保存订单语音提醒
         */
        SoundConfigModelServer soundConfigModelServerOne = new SoundConfigModelServer(TYPE_ORDER, SUB_TYPE_ORDER_ONE);
        // All four order entries go into the payload whether or not any sound matches them.
        SoundConfigModelServer soundConfigModelServerTwo = new SoundConfigModelServer(TYPE_ORDER, SUB_TYPE_ORDER_TWO);
        SoundConfigModelServer soundConfigModelServerThree = new SoundConfigModelServer(TYPE_ORDER, SUB_TYPE_ORDER_THREE);
        SoundConfigModelServer soundConfigModelServerFour = new SoundConfigModelServer(TYPE_ORDER, SUB_TYPE_ORDER_FOUR);
        // Each config is sorted into an order entry by its audio file name. The four name sets
        // don't overlap, so a config lands in at most one entry, and a name in none of them is not
        // sent. For example, a config named "cancel_order" adds its key and repeat count to
        // sub-type 2.
        for (SoundConfigModel soundConfigModel : soundConfigModels) {
            String audioFileName = soundConfigModel.getAudio_file_name();
            if ("autoAcceptSuccess".equals(audioFileName) || "otherAccountAcceptOrder".equals(audioFileName)
                    || "newOrder".equals(audioFileName) || "reserveOrder".equals(audioFileName) ||

                    "medicalPrescriptions".equals(audioFileName)) {
                soundConfigModelServerOne.getSubTypeInfo().add(new SoundConfigModelServer.SubTypeInfoDTO(soundConfigModel.getKey(), soundConfigModel.getAudio_repeat_count()));
            }
            if ("cancel_order".equals(audioFileName) || "soundRefundOrder".equals(audioFileName)) {
                soundConfigModelServerTwo.getSubTypeInfo().add(new SoundConfigModelServer.SubTypeInfoDTO(soundConfigModel.getKey(), soundConfigModel.getAudio_repeat_count()));
            }
            if ("orderTimedOutAlert".equals(audioFileName) || "urgeOrder".equals(audioFileName)
                    || "delivery_self".equals(audioFileName)) {
                soundConfigModelServerThree.getSubTypeInfo().add(new SoundConfigModelServer.SubTypeInfoDTO(soundConfigModel.getKey(), soundConfigModel.getAudio_repeat_count()));
            }
            if ("sound_print_faild".equals(audioFileName)
                    || "network_disconnected".equals(audioFileName)) {
                soundConfigModelServerFour.getSubTypeInfo().add(new SoundConfigModelServer.SubTypeInfoDTO(soundConfigModel.getKey(), soundConfigModel.getAudio_repeat_count()));
            }
        }
        // The payload order is order sub-types 1 to 4, then IM sub-types 5 to 9.
        soundSettings.add(soundConfigModelServerOne);
        soundSettings.add(soundConfigModelServerTwo);
        soundSettings.add(soundConfigModelServerThree);
        soundSettings.add(soundConfigModelServerFour);
        /**
         * 保存IM音频
         */
        SoundConfigModelServer soundConfigModelServerFive = new SoundConfigModelServer(TYPE_IM,
                SUB_TYPE_IM_FIVE, SettingsManager.getInstance().getBoolean("im_important_switch" + LoginManager.getInstance().getEleId()) ? 1 : 0);
        /**
         * 保存IM音频
         */
        SoundConfigModelServer soundConfigModelServerSix = new SoundConfigModelServer(TYPE_IM,
                SUB_TYPE_IM_SIX, SettingsManager.getInstance().getBoolean("im_normal_message" + LoginManager.getInstance().getEleId()) ? 1 : 0);
        /**
         * 保存IM音频
         */
        SoundConfigModelServer soundConfigModelServerSeven = new SoundConfigModelServer(TYPE_IM,
                SUB_TYPE_IM_SEVEN, SettingsManager.getInstance().getBoolean("im_1min_message" + LoginManager.getInstance().getEleId()) ? 1 : 0);
        /**
         * 保存IM音频
         */
        SoundConfigModelServer soundConfigModelServerEight = new SoundConfigModelServer(TYPE_IM,
                SUB_TYPE_IM_EIGHT, SettingsManager.getInstance().getBoolean("im_4min_message" + LoginManager.getInstance().getEleId()) ? 1 : 0);
        /**
         * 保存IM音频
         */
        SoundConfigModelServer soundConfigModelServerNine = new SoundConfigModelServer(TYPE_IM,
                SUB_TYPE_IM_NINE, SettingsManager.getInstance().getBoolean("im_ai_message" + LoginManager.getInstance().getEleId()) ? 1 : 0);

        // Each IM entry carries 1 if the account's stored switch (prefix plus ele id) reads true
        // and 0 otherwise. This is the same encoding setImSettingManager reads back.
        soundSettings.add(soundConfigModelServerFive);
        soundSettings.add(soundConfigModelServerSix);
        soundSettings.add(soundConfigModelServerSeven);
        soundSettings.add(soundConfigModelServerEight);
        soundSettings.add(soundConfigModelServerNine);
        Log.e("SoundSetting: ", soundSettings.toString());
        // The whole list is sent as one JSON string. The callback ignores code and message: once
        // it runs, the account is marked saved, and getSoundSettingFromServer stops fetching for
        // it.
        MtopService.saveSoundSettingServer(GsonUtils.singleton().toJson(soundSettings), new MtopDataCallback<SoundConfigModel>() {

            @Override
            public void onRequestComplete(String code, String message, SoundConfigModel data) {
                // This key must match the one read in getSoundSettingFromServer, or downloads
                // would repeat on every call.
                SettingsManager.getInstance().putBoolean("already_save_sound_setting" + LoginManager.getInstance().getEleId(), true);
            }
        });
    }

    /**
     * 从服务器获取配置，如果获取到配置，则覆盖本地
     */
    public void getSoundSettingFromServer() {
        if (LoginManager.getInstance().isSupplier()) {
            return;
        }
        // The default is false, so a fresh account fetches from the server until an upload
        // callback has set the mark.
        if (!SettingsManager.getInstance().getBoolean("already_save_sound_setting" + LoginManager.getInstance().getEleId(), false)) {
            MtopService.getSoundSettingFromServer(null, new MtopDataListCallback<SoundConfigModelServer>() {

                @Override
                public void onRequestComplete(String code, String message, List<SoundConfigModelServer> soundDTOS, int totalPage) {
                    // A null or empty reply applies nothing but still falls through to the delayed
                    // upload below.
                    if (soundDTOS != null && soundDTOS.size() > 0) {
                        Log.e("SoundSetting: ", soundDTOS.toString());
                        for (SoundConfigModelServer item : soundDTOS) {
                            int type = item.getType();
                            if (TYPE_ORDER == type) {
                                if (item.getSubTypeInfo() != null) {
                                    // An order entry with a null sub-type list is skipped.
                                    // Otherwise each code and play count pair is passed on to
                                    // SoundSetting one at a time.
                                    for (SoundConfigModelServer.SubTypeInfoDTO subItem : item.getSubTypeInfo()) {
                                        String key = subItem.getCode();
                                        int playCount = subItem.getPlayCount();
                                        Log.e("SoundSetting: Order: ", subItem.toString());
                                        SoundSetting.setSoundSettingManager(key, playCount);
                                    }
                                }
                            } else if (TYPE_IM == type) {
                                // Any type other than 1 or 2 matches neither branch and is
                                // dropped.
                                setImSettingManager(item);
                            }
                        }
                    }
                    // The no-argument Handler binds to the Looper of whichever thread runs this
                    // callback. After 1000 ms it uploads local state, which now includes the
                    // server values, and that upload's callback sets the saved mark.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveSoundSettingServer();
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * 保存相应IM音频的开关
     *
     * @param configModel
     */
    private void setImSettingManager(SoundConfigModelServer configModel) {
        // Each IM sub-type maps to one stored switch key for the current ele id.
        Log.e("SoundSetting: IM: ", configModel.toString());
        // Only a value of exactly 1 turns a switch on; 0 or any other number stores false. For
        // example, sub-type 7 with switch 1 sets "im_1min_message" plus the ele id to true.
        int subTypeSwitch = configModel.getSubTypeSwitch();
        // A sub-type outside 5 to 9 matches no case, and no setting is written for it.
        switch (configModel.getSubType()) {
            case SUB_TYPE_IM_FIVE:
                SettingsManager.getInstance().putBoolean("im_important_switch" + LoginManager.getInstance().getEleId(), subTypeSwitch == 1);
                break;
            case SUB_TYPE_IM_SIX:
                SettingsManager.getInstance().putBoolean("im_normal_message" + LoginManager.getInstance().getEleId(), subTypeSwitch == 1);
                break;
            case SUB_TYPE_IM_SEVEN:
                SettingsManager.getInstance().putBoolean("im_1min_message" + LoginManager.getInstance().getEleId(), subTypeSwitch == 1);
                break;
            case SUB_TYPE_IM_EIGHT:
                SettingsManager.getInstance().putBoolean("im_4min_message" + LoginManager.getInstance().getEleId(), subTypeSwitch == 1);
                break;
            case SUB_TYPE_IM_NINE:
                SettingsManager.getInstance().putBoolean("im_ai_message" + LoginManager.getInstance().getEleId(), subTypeSwitch == 1);
                break;
        }
    }
}
