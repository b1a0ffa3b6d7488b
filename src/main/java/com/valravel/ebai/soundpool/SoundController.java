/*
 * Decides playback settings through a lazily created singleton that holds the current shopId, a
 * supplier flag and a SettingsManager. initSettingManager should run first, so that settings come
 * from the shop-specific store. Otherwise getSettingsManager falls back to the global
 * SettingsManager instance. getSoundPlayCount maps related Sound constants onto one settings key
 * each, using a stored count or a per-key default.
 */
package com.valravel.ebai.soundpool;

import android.text.TextUtils;

import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;

/**
 * 控制播放
 */
public class SoundController {
    /**
     * Marked volatile so the double-checked locking in getInstance cannot publish a partly
     * constructed instance to another thread.
     */
    private volatile static SoundController mInstance;
    /**
     * The count returned for sounds that no switch case maps to a settings key.
     */
    private static final int DEFAULT_FREQUENCY = 1;
    // 按 shopId 区分的播放设置
    private SettingsManager mSettingsManager;
    private String shopId;
    //true:supplier
    private boolean isSupplier;

    /**
     * Private, so getInstance is the only way to obtain the controller.
     */
    private SoundController() {
    }

    public static SoundController getInstance() {
        if (mInstance == null) {
            synchronized (SoundController.class) {
                if (mInstance == null) {
                    mInstance = new SoundController();
                }
            }
        }
        return mInstance;
    }

    /**
     * A non-empty shopId always builds a fresh shop-scoped manager. An empty one updates shopId
     * and the flag but keeps whatever manager existed before.
     */
    public void initSettingManager(String shopId,boolean isSupplier) {
        this.shopId = shopId;
        this.isSupplier=isSupplier;
        if (!TextUtils.isEmpty(shopId)) {
            mSettingsManager = new SettingsManager(AppUtils.getApplicationContext(), shopId);
        }
    }

    protected String getShopId() {
        return shopId;
    }

    /**
     * Creates the manager lazily on first use when initSettingManager did not build one: it is
     * shop-scoped if a shopId is known, otherwise it is the global instance.
     */
    public SettingsManager getSettingsManager() {
        if (mSettingsManager == null) {
            if (!TextUtils.isEmpty(shopId)) {
                mSettingsManager = new SettingsManager(AppUtils.getApplicationContext(), shopId);
            } else {
                mSettingsManager = SettingsManager.getInstance();
            }
        }
        return mSettingsManager;
    }

    /**
     * Vibration stays off unless the shop's settings store it as true.
     */
    public boolean canVibrate() {
        return getSettingsManager().getBoolean("sound_vibrate", false);
    }

    /**
     * Reads from the global SettingsManager instance rather than getSettingsManager(), so this
     * flag does not depend on the current shop.
     */
    public boolean isSetMaxValue() {
        return SettingsManager.getInstance().getBoolean("sound_max_volume", false);
    }

    /**
     * 获取每种播放音频播放次数 返回次数
     *
     * @param playSound 音频类型
     * @return 播放次数
     */
    public int getSoundPlayCount(Sound playSound) {
        int count = DEFAULT_FREQUENCY;
        // Switching on a null playSound throws a NullPointerException.
        switch (playSound) {
            // Grouped cases share one settings key, so changing that setting affects every variant
            // in the group.
            case AUTO_ACCEPT_FRONT_AND_PRINT://前台自动接单打印
            case AUTO_ACCEPT_FRONT_NO_PRINT://前台自动接单无打印
            case AUTO_ACCEPT_FRONT_MULTI://前台自动接单
            case AUTO_ACCEPT_FRONT://前台自动接单
                count = getSettingsManager().getInt("setting_sound_auto", 1);
                break;
            case ORDER_NEW://新订单
            case ORDER_NEW_MULTI://新订单
                count = getSettingsManager().getInt("setting_sound_new", 1);
                break;
            case ORDER_MEDICAL_PRESCRIPTIONS://处方药订单提醒
            case ORDER_MEDICAL_PRESCRIPTIONS_MULTI://处方药订单提醒
                count = getSettingsManager().getInt("setting_sound_medical", 1);
                break;
            case ORDER_OTHER_EQUIPMENT://闲置设备有新订单
            case ORDER_OTHER_EQUIPMENT_MULTI://闲置设备有新订单
                count = getSettingsManager().getInt("setting_sound_other_equipment", 1);
                break;
            case ORDER_REFUND://用户已申请退款
            case ORDER_REFUND_MULTI://用户已申请退款
            case ORDER_REFUND_EXEMPT://已退款
            case ORDER_APPLY_REFUND_GOODS://顾客申请退货
                count = getSettingsManager().getInt("setting_sound_refund", 1);
                break;
            case ORDER_MODIFY_INFO://订单信息被修改
                count = getSettingsManager().getInt("setting_sound_modify_info", 1);
                break;
            case ORDER_CLOSE_AUTO_ACCEPT://已关闭自动接单功能语音提示
                count = getSettingsManager().getInt("setting_sound_close_auto_accept", 1);
                break;
            case ORDER_CANCEL://用户已取消订单
            case ORDER_CANCEL_MULTI://用户已取消订单
                // The supplier flag only changes the default used when no value is stored. A
                // stored setting_sound_cancel value wins in both branches.
                if (isSupplier) {
                    count = getSettingsManager().getInt("setting_sound_cancel", -1);
                } else {
                    count = getSettingsManager().getInt("setting_sound_cancel", 1);
                }
                break;
            case ORDER_REMIND://订单提醒，请尽快接单
            case ORDER_REMIND_MULTI://订单提醒，请尽快接单
                count = getSettingsManager().getInt("setting_sound_remind", 1);
                break;
            case ORDER_ERROR://操作异常
            case ORDER_ERROR_MULTI://操作异常
                count = getSettingsManager().getInt("setting_sound_error", 1);
                break;
            case ORDER_OVER_TIME://订单接单超时
            case ORDER_OVER_TIME_MULTI://订单接单超时
                count = getSettingsManager().getInt("setting_sound_over_time", 1);
                break;
            case PRINT_BREAK:
                count = getSettingsManager().getInt("setting_sound_print", 1);
                break;
            case NET_BREAK:
                // The network-break sound defaults to 5 plays, unlike the other keys, which
                // default to 1.
                count = getSettingsManager().getInt("setting_sound_net", 5);
                break;
            case IM_IMPOR_UNREPLY:
                // These IM keys use the "settings_" prefix while the order keys use "setting_",
                // and they must match the stored keys exactly.
                count = getSettingsManager().getInt("settings_sound_im_impor_unreply", 1);
                break;
            case IM_NEW_MSG:
                count = getSettingsManager().getInt("settings_sound_im_msg_new", 1);
                break;
            case IM_NORMAL_MSG:
                count = getSettingsManager().getInt("settings_sound_im_msg_normal", 1);
                break;
            // Unmapped sounds such as IM_APPLY_REFUND or TTS_REMIX_SOUND always get 1 here. The
            // Sound's own playCount field is not consulted.
            default:
                break;
        }
        return count;
    }

}
