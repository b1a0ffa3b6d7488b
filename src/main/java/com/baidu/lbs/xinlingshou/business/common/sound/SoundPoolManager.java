/*
 * Turns string sound keys from order events, IM message codes and the sound-settings screen into
 * Sound constants and plays them through the inherited playSound on one lazily created instance.
 * playSoundSettingSound handles the keys that only the settings screen uses and passes every other
 * key to playOrderSound. playOrderSound maps each key to a Sound, except the auto-accept key,
 * which goes to handleAutoAcceptSound. That method either hands the order to
 * AutoAcceptFrontManager or picks a sound from the printer state. A key or code that matches no
 * branch plays nothing.
 */
package com.baidu.lbs.xinlingshou.business.common.sound;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.manager.AutoAcceptFrontManager;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.soundpool.BaseSoundPoolManager;
import com.valravel.ebai.soundpool.Sound;

/**
 * 统一声音播放管理类
 */
public class SoundPoolManager extends BaseSoundPoolManager {

    private static transient IpChange $ipChange;
    /**
     * volatile is needed by the double-checked lock in getInstance, so that another thread never
     * sees a partly built instance.
     */
    private volatile static SoundPoolManager instance;

    private SoundPoolManager() {
    }

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SoundPoolManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1321571287")) {
            return (SoundPoolManager) change.ipc$dispatch("1321571287", new Object[0]);
        }
        if (instance == null) {
            synchronized (SoundPoolManager.class) {
                if (instance == null) {
                    instance = new SoundPoolManager();
                }
            }
        }
        return instance;
    }


    /**
     * 播放订单相关声音
     */
    public void playOrderSound(String soundType, String source, String bizId, String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "943530992")) {
            change.ipc$dispatch("943530992", new Object[]{this, soundType, source, bizId, tag});
            return;
        }
        // Here the auto-accept key does not play directly: handleAutoAcceptSound receives only
        // bizId, so the caller's source and tag are dropped on this path.
        if ("autoAcceptSuccess.wav".equals(soundType)) {
            handleAutoAcceptSound(bizId);
        } else if ("otherAccountAcceptOrder.wav".equals(soundType)) {
            // Each remaining key maps to exactly one Sound, with source, bizId and tag passed
            // through unchanged. A null or unknown soundType matches no branch, because equals is
            // called on the literal.
            playSound(Sound.ORDER_OTHER_EQUIPMENT, source, bizId, true, null, tag);
        } else if ("newOrder.wav".equals(soundType)) {
            playSound(Sound.ORDER_NEW, source, bizId, true, null, tag);
        } else if ("reserveOrder.wav".equals(soundType)) {
            playSound(Sound.ORDER_ORDER, source, bizId, true, null, tag);
        } else if ("soundRefundOrder.wav".equals(soundType)) {
            playSound(Sound.ORDER_REFUND, source, bizId, true, null, tag);
        } else if ("urgeOrder.wav".equals(soundType)) {
            playSound(Sound.ORDER_REMIND, source, bizId, true, null, tag);
        } else if ("delivery_self.wav".equals(soundType)) {
            playSound(Sound.ORDER_ERROR, source, bizId, true, null, tag);
        } else if ("cancel_order.wav".equals(soundType)) {
            playSound(Sound.ORDER_CANCEL, source, bizId, true, null, tag);
        } else if ("orderTimedOutAlert.wav".equals(soundType)) {
            playSound(Sound.ORDER_OVER_TIME, source, bizId, true, null, tag);
        } else if ("medicalPrescriptions.wav".equals(soundType)) {
            playSound(Sound.ORDER_MEDICAL_PRESCRIPTIONS, source, bizId, true, null, tag);
        } else if ("order_chat_pay.wav".equals(soundType)) {
            playSound(Sound.ORDER_CHAT_PAY, source, bizId, true, null, tag);
        } else if ("orderFastRefundSuccess.wav".equals(soundType)) {
            playSound(Sound.ORDER_REFUND_EXEMPT, source, bizId, true, null, tag);
        } else if ("orderModifyInfo.wav".equals(soundType)) {
            playSound(Sound.ORDER_MODIFY_INFO, source, bizId, true, null, tag);
        } else if ("orderApplyRefundGoods.wav".equals(soundType)) {
            playSound(Sound.ORDER_APPLY_REFUND_GOODS, source, bizId, true, null, tag);
        } else if ("orderCloseAutoAccept.wav".equals(soundType)) {
            playSound(Sound.ORDER_CLOSE_AUTO_ACCEPT, source, bizId, true, null, tag);
        }
    }

    /**
     * 播放IM聊天相关声音
     *
     * @param code   消息状态码
     */
    public void playIMSound(String code, String sound, String source, String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-74055298")) {
            change.ipc$dispatch("-74055298", new Object[]{this, code, sound, source, tag});
            return;
        }
        // Here the sound and source arguments fill the two slots where playOrderSound passes
        // source and bizId. Unmatched codes, including null, play nothing.
        if ("REMIND_ORDER".equals(code)) {
            playSound(Sound.IM_ORDER_REMINDER, sound, source, true, null, tag);
        } else if ("APPLY_REFUND".equals(code)) {
            playSound(Sound.IM_APPLY_REFUND, sound, source, true, null, tag);
        } else if ("APPLY_INVOICE".equals(code)) {
            playSound(Sound.IM_APPLY_INVOICE, sound, source, true, null, tag);
        } else if ("MODIFY_ADDR_PHONE".equals(code)) {
            playSound(Sound.IM_MODIFY_ADDR_PHONE, sound, source, true, null, tag);
        } else if ("IMPORTANT_MSG_NOREPLY".equals(code)
                || "AT_MSG".equals(code)) {
            playSound(Sound.IM_IMPOR_UNREPLY, sound, source, true, null, tag);
        } else if ("NEW_MSG".equals(code)
                || "COM_MSG".equals(code)) {
            playSound(Sound.IM_NEW_MSG, sound, source, true, null, tag);
        } else if ("ONE_MINUTE_NOREPLY".equals(code)) {
            playSound(Sound.IM_1MIN_MESSAGE, sound, source, true, null, tag);
        } else if ("FOUR_MINUTE_NOREPLY".equals(code)) {
            playSound(Sound.IM_4MIN_MESSAGE, sound, source, true, null, tag);
        }
    }

    /**
     * 音效设置相关声音
     */
    public void playSoundSettingSound(String soundType, String source, String bizId, String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "342886843")) {
            change.ipc$dispatch("342886843", new Object[]{this, soundType, source, bizId, tag});
            return;
        }
        // The settings preview plays the auto-accept sound directly, so trying it never reaches
        // the gray-level and auto-accept handling in handleAutoAcceptSound.
        if ("autoAcceptSuccess.wav".equals(soundType)) {
            playSound(Sound.AUTO_ACCEPT_FRONT, source, bizId, true, null, tag);
        } else if ("sound_print_faild.wav".equals(soundType)) {
            playSound(Sound.PRINT_BREAK, source, bizId, true, null, tag);
            // Besides playing, the print-failure and network-disconnect previews each report a
            // monitoring event tagged with the sound-settings trial source and a caller label.
            Emonitor_Report_Util.reportPrintBreakSound(
                    Emonitor_Report_Util.PrintBreakSourceEnum.SOUNDSETTINGTRY,
                    "SoundPoolManager-playSoundSettingSound");

        } else if ("network_disconnected.wav".equals(soundType)) {
            playSound(Sound.NET_BREAK, source, bizId, true, null, tag);
            Emonitor_Report_Util.reportNetBreakSound(
                    Emonitor_Report_Util.NetBreakSourceEnum.SOUNDSETTINGTRY,
                    "SoundPoolManager-playSoundSettingSound");
        } else {
            // Any other key is treated as an order sound, so "newOrder.wav" from the settings
            // screen plays Sound.ORDER_NEW.
            playOrderSound(soundType, source, bizId, tag);
        }
    }

    /**
     * This method decides what happens when an auto-accept success event arrives, based on a
     * per-shop gray level read from settings.
     */
    private void handleAutoAcceptSound(String bizId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1373786693")) {
            change.ipc$dispatch("1373786693", new Object[]{this, bizId});
            return;
        }
        // 灰度值为0时交给前置自动接单处理，否则只播放接单音效
        int deviceUnbindGrayLevel = SettingsManager.getInstance().getInt("deviceUnbindAppGray" + LoginManager.getInstance().getCurrentShopIdOrSupplierId(), 0);
        // At level 0 no sound is played here. The order goes to AutoAcceptFrontManager only when
        // front auto-accept is on and the account is not a supplier; otherwise the event is
        // dropped. Any other level, including a negative one, falls through to play a sound.
        if (deviceUnbindGrayLevel == 0) {
            boolean isAutoAcceptFront = AutoAcceptFrontManager.getInstance().isAutoAcceptFront();
            boolean isSupplier = LoginManager.getInstance().isSupplier();
            if (isAutoAcceptFront && !isSupplier) {
                AutoAcceptFrontManager.getInstance().handleNewOrderList(1, bizId, null);
            }
            return;
        }
        // There are three outcomes: the plain sound when no printing is needed, the
        // accept-and-print sound when a Bluetooth printer is connected, and the no-print sound
        // otherwise. Each uses fixed source and bizId strings and the tag "local" rather than the
        // caller's values.
        if (!UtilsPrinter.neededToPrint()) {
            playSound(Sound.AUTO_ACCEPT_FRONT, "0000000", "0000000", true, null, "local");
        } else if (UtilsPrinter.isBlueToothHaveConnected()) {
            playSound(Sound.AUTO_ACCEPT_FRONT_AND_PRINT, "0000000", "0000000", true, null, "local");
        } else {
            playSound(Sound.AUTO_ACCEPT_FRONT_NO_PRINT, "0000000", "0000000", true, null, "local");
        }
    }
}
