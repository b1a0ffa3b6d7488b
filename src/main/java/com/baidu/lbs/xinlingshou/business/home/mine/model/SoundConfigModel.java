/*
 * Builds the sound-alert settings list and holds one entry per alert, each with an audio file
 * name, a repeat count, a key, a title, a spoken content text and an integer list. The static
 * getAllSoundConfig creates a fresh list on every call and reads each entry's repeat count from
 * SoundController's settings manager at that moment. Which entries appear depends on
 * LoginManager's supplier check. Every accessor first offers its call to the $ipChange hook
 * through AndroidInstantRuntime.support and runs its own body only when that hook declines.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.valravel.ebai.soundpool.SoundController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so an entry can be passed whole; the static $ipChange field is not part of any
 * instance's serialized state.
 */
public class SoundConfigModel implements Serializable {
    /**
     * Shared by every accessor here: each one asks AndroidInstantRuntime.support whether this hook
     * handles its string id and, if so, returns whatever ipc$dispatch produces instead of touching
     * the fields.
     */
    private static transient IpChange $ipChange;

    private String audio_file_name;
    /**
     * Filled by getAllSoundConfig from a stored integer setting that defaults to 1 when nothing
     * has been saved under that entry's setting name.
     */
    private int audio_repeat_count;
    private String key;
    private String title;
    private String content;
    /**
     * Each list built in getAllSoundConfig differs per entry, and every one of them ends with 0.
     */
    private List<Integer> setItem;


    /**
     * Stores each argument as given; setItem keeps the caller's list reference, so later changes
     * to that list show through getSetItem.
     */
    public SoundConfigModel(String audio_file_name, int audio_repeat_count, String key,
        String title, String content, List<Integer> setItem) {
        this.audio_file_name = audio_file_name;
        this.audio_repeat_count = audio_repeat_count;
        this.key = key;
        this.title = title;
        this.content = content;
        this.setItem = setItem;
    }

    public String getAudio_file_name() {
        IpChange ipChange = $ipChange;
        // The hook receives the instance as its only argument, and its result is cast to String
        // and returned in place of the field.
        if (AndroidInstantRuntime.support(ipChange, "-1050511215")) {
            return (String) ipChange.ipc$dispatch("-1050511215", new Object[]{this});
        }
        return audio_file_name;
    }

    public void setAudio_file_name(String audio_file_name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2075704069")) {
            ipChange.ipc$dispatch("2075704069", new Object[]{this, audio_file_name});
            return;
        }
        // Changes only this in-memory model; nothing here writes the new value back to
        // SoundController's settings manager.
        this.audio_file_name = audio_file_name;
    }

    public int getAudio_repeat_count() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1831351925")) {
            // The dispatched result arrives boxed, so it is cast to Integer and unboxed before
            // being returned.
            return ((Integer) ipChange.ipc$dispatch("1831351925", new Object[]{this})).intValue();
        }
        return audio_repeat_count;
    }

    public void setAudio_repeat_count(int audio_repeat_count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1780656333")) {
            // The int argument is boxed into the Object array that is handed to the hook.
            ipChange.ipc$dispatch("1780656333", new Object[]{this, Integer.valueOf(audio_repeat_count)});
            return;
        }
        this.audio_repeat_count = audio_repeat_count;
    }

    public String getKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1789473067")) {
            return (String) ipChange.ipc$dispatch("1789473067", new Object[]{this});
        }
        return key;
    }

    public void setKey(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1057638315")) {
            ipChange.ipc$dispatch("1057638315", new Object[]{this, key});
            return;
        }
        this.key = key;
    }

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-131898780")) {
            return (String) ipChange.ipc$dispatch("-131898780", new Object[]{this});
        }
        return title;
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1597494638")) {
            ipChange.ipc$dispatch("-1597494638", new Object[]{this, title});
            return;
        }
        this.title = title;
    }

    public List<Integer> getSetItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "112662472")) {
            return (List) ipChange.ipc$dispatch("112662472", new Object[]{this});
        }
        return setItem;
    }

    public void setSetItem(List<Integer> setItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1700483684")) {
            ipChange.ipc$dispatch("-1700483684", new Object[]{this, setItem});
            return;
        }
        this.setItem = setItem;
    }

    /**
     * Returns a new ArrayList on each call, so callers may change it freely, and repeat counts
     * reflect the settings as they stand at call time. List order follows the add calls below; for
     * example, for a supplier the entry at index 1 is reserveOrder, while otherwise index 1 and 2
     * hold the auto-accept and other-device entries, giving 14 entries in total rather than 12.
     */
    public static ArrayList<SoundConfigModel> getAllSoundConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-974702400")) {
            return (ArrayList) ipChange.ipc$dispatch("-974702400", new Object[0]);
        }
        ArrayList<SoundConfigModel> list = new ArrayList<>();
        // Each setItem list is an anonymous ArrayList subclass whose instance initializer adds the
        // values. Because this method is static, those subclasses carry no reference to an
        // enclosing instance.
        list.add(new SoundConfigModel("newOrder",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_new", 1),
            "NewOrder", "新订单",
            "您有新的淘宝闪购订单，请尽快接单", new ArrayList<Integer>() {
            {
                add(1);
                add(3);
                add(5);
                add(0);
            }
        }));

        // Both entries in this block are skipped when isSupplier() is true, which shifts the index
        // of every entry added after it by two.
        if (!LoginManager.getInstance().isSupplier()) {
            // 自动接单设置（供应商不展示）
            list.add(new SoundConfigModel("autoAcceptSuccess",
                SoundController.getInstance().getSettingsManager().getInt("setting_sound_auto", 1),
                "ForegroundAutoAcceptOrder", "自动接单",
                "淘宝闪购来新单啦，已为您自动接单，请尽快处理", new ArrayList<Integer>() {
                {
                    add(1);
                    add(3);
                    add(0);
                }
            }));

            // 其他设备接单提示
            list.add(new SoundConfigModel("otherAccountAcceptOrder",
                SoundController.getInstance().getSettingsManager()
                    .getInt("setting_sound_other_equipment", 1),
                "OtherAccountAcceptOrder", "其他设备接单",
                "淘宝闪购提示，您有新的订单被其他设备接单，请及时确认", new ArrayList<Integer>() {
                {
                    add(1);
                    add(0);
                }
            }));
        }

        // 预订单备货提醒
        list.add(new SoundConfigModel("reserveOrder",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_order", 1),
            "ReservationOrder", "预订单备货提醒",
            "淘宝闪购提示，您的预约单需开始备货，请尽快处理", new ArrayList<Integer>() {
            {
                add(1);
                add(3);
                add(5);
                add(0);
            }
        }));

        // 处方药审核提醒
        list.add(new SoundConfigModel("medicalPrescriptions",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_medical", 1),
            "MedicalPrescriptions", "药师审方提醒",
            "淘宝闪购提示，您有新的处方需要审核，影响接单，请尽快处理", new ArrayList<Integer>() {
            {
                add(1);
                add(3);
                add(5);
                add(0);
            }
        }));
        // 顾客取消订单
        list.add(new SoundConfigModel("cancel_order",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_cancel", 1),
            "CancelOrder", "顾客取消订单",
            "淘宝闪购提示，有订单被取消了，请及时关注哦", new ArrayList<Integer>() {
            {
                add(1);
                add(3);
                add(0);
            }
        }));

        // 顾客申请退款
        list.add(new SoundConfigModel("soundRefundOrder",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_refund", 1),
            "RefundOrder", "顾客申请退款",
            "淘宝闪购提示，顾客申请退款，影响收入，请尽快处理", new ArrayList<Integer>() {
            {
                add(1);
                add(3);
                add(5);
                add(0);
            }
        }));

        // 出货超时
        list.add(new SoundConfigModel("orderTimedOutAlert",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_over_time", 1),
            "OrderTimedOutAlert", "出货超时",
            "淘宝闪购提示，您有一个订单即将出货超时，请尽快操作", new ArrayList<Integer>() {
            {
                add(1);
                add(3);
                add(5);
                add(0);
            }
        }));

        // 顾客催单
        list.add(new SoundConfigModel("urgeOrder",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_remind", 1),
            "UrgeOrder", "顾客催单",
            "淘宝闪购提示，顾客催促订单，请回复顾客尽快备货", new ArrayList<Integer>() {
            {
                add(1);
                add(3);
                add(5);
                add(0);
            }
        }));
        // 配送异常
        list.add(new SoundConfigModel("delivery_self",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_error", 1),
            "DeliveryException", "配送异常",
            "淘宝闪购提示，配送异常，需要您自行配送，请尽快处理", new ArrayList<Integer>() {
            {
                add(1);
                add(3);
                add(5);
                add(0);
            }
        }));
        // 订单修改通知
        list.add(new SoundConfigModel("orderModifyInfo",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_modify_info",
                1),
            "OrderModifyInfo", "订单修改通知",
            "淘宝闪购提示，用户修改订单信息，请及时关注哦", new ArrayList<Integer>() {
            {
                // This entry's list includes 2, as does orderCloseAutoAccept's; the other entries
                // use only values drawn from 1, 3, 5 and 0.
                add(1);
                add(2);
                add(3);
                add(0);
            }
        }));
        // 打印机连接已断开
        list.add(new SoundConfigModel("sound_print_faild",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_print", 1),
            "PrintFaild",
            "打印机连接异常",
            "淘宝闪购提示，打印机连接已断开，请检查", new ArrayList<Integer>() {
            {
                add(1);
                add(5);
                add(0);
            }
        }));
        // 网络连接已断开
        list.add(new SoundConfigModel("network_disconnected",
            SoundController.getInstance().getSettingsManager().getInt("setting_sound_net", 1),
            "NetWorkFaild",
            "网络异常",
            "淘宝闪购提示，网络连接断开，请检查网络", new ArrayList<Integer>() {
            {
                add(1);
                add(5);
                add(0);
            }
        }));
        // 关闭自动接单
        list.add(new SoundConfigModel("orderCloseAutoAccept",
            SoundController.getInstance().getSettingsManager()
                .getInt("setting_sound_close_auto_accept", 1),
            "OrderCloseAutoAccept", "关闭自动接单",
            "淘宝闪购提示，门店已关闭自动接单，请及时接单哦", new ArrayList<Integer>() {
            {
                add(1);
                add(2);
                add(3);
                add(0);
            }
        }));
        // The hook path above returns its own list; this path always returns the list assembled
        // here, with newOrder first and orderCloseAutoAccept last.
        return list;
    }
}
