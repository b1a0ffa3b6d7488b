/*
 * Lists every notification sound as an enum constant that carries a string key, a raw resource id,
 * a play count, a base priority and played/interrupt flags. Enum constants are single process-wide
 * instances, so each setter and priorityIncrement changes that sound for every caller. getPriority
 * reports the raised priority rather than the declared one. SoundController maps these constants
 * to per-shop play-count settings on its own and never reads playCount from here.
 */
package com.valravel.ebai.soundpool;

import com.baidu.lbs.xinlingshou.R;

import java.io.File;

/**
 * Each constructor argument list reads (key name, raw resource id, play count, priority, played,
 * interrupt). Every constant starts with played and interrupt set to false.
 */
public enum Sound {
    /**
     * 弱网提示音
     */
    NET_BREAK("net_break", R.raw.eb_net_break, 1, 0, false, false),
    /**
     * 前台自动接单提示
     */
    AUTO_ACCEPT_FRONT("order_auto", R.raw.eb_order_auto, 1, 1, false, false),
    /**
     * The _MULTI variants use their own audio resource but share the base priority of their single
     * counterpart.
     */
    AUTO_ACCEPT_FRONT_MULTI("order_auto_multi", R.raw.eb_order_auto_multi, 1, 1, false, false),
    AUTO_ACCEPT_FRONT_AND_PRINT("order_auto_print", R.raw.eb_order_auto_print, 1, 1, false, false),
    AUTO_ACCEPT_FRONT_NO_PRINT("order_auto_no_print", R.raw.eb_order_auto_no_print, 1, 1, false, false),
    ORDER_CHAT_PAY("order_chat_pay", R.raw.eb_order_chat_pay, 1, 1, false, false),
    TTS_REMIX_SOUND("tts_remix_sound", 1, 1, 1, false, false),
    /**
     * 新订单提示
     */
    ORDER_NEW("order_new", R.raw.eb_order_new, 1, 2, false, false),
    ORDER_NEW_MULTI("order_new_multi", R.raw.eb_order_new_multi, 1, 2, false, false),
    /**
     * 处方药订单提醒
     */
    ORDER_MEDICAL_PRESCRIPTIONS("eb_order_medical", R.raw.eb_order_medical, 1, 3, false, false),
    ORDER_MEDICAL_PRESCRIPTIONS_MULTI("eb_order_medical_multi", R.raw.eb_order_medical_multi, 1, 3, false, false),
    /**
     * 打印机连接已经断开
     */
    PRINT_BREAK("print_break", R.raw.eb_print_break, 1, 4, false, false),
    /**
     * 闲置设备有新订单
     */
    ORDER_OTHER_EQUIPMENT("order_other_equipment", R.raw.eb_order_other_equipment, 1, 5, false, false),
    ORDER_OTHER_EQUIPMENT_MULTI("order_other_equipment_multi", R.raw.eb_order_other_equipment_multi, 1, 5, false, false),
    /**
     * 用户已申请退款
     */
    ORDER_REFUND("order_refund", R.raw.eb_order_refund, 1, 6, false, false),
    ORDER_REFUND_MULTI("order_refund_multi", R.raw.eb_order_refund_multi, 1, 5, false, false),
    /**
     * 已退款
     */
    ORDER_REFUND_EXEMPT("order_refund_exempt", R.raw.ebai_order_refund_exempt, 1, 6, false, false),
    /**
     * 顾客申请退货
     */
    ORDER_APPLY_REFUND_GOODS("order_apply_refund_goods", R.raw.ebai_order_apply_refund_goods, 1, 6, false, false),
    /**
     * 订单信息被修改
     */
    ORDER_MODIFY_INFO("order_modify_info", R.raw.ebai_order_modify_info, 1, 6, false, false),
    /**
     * 已关闭自动接单功能语音提示
     */
    ORDER_CLOSE_AUTO_ACCEPT("order_close_auto_accept", R.raw.ebai_order_close_auto_accept, 1, 6, false, false),
    /**
     * 操作异常
     */
    ORDER_ERROR("order_error", R.raw.eb_order_error, 1, 7, false, false),
    ORDER_ERROR_MULTI("order_error_multi", R.raw.eb_order_error_multi, 1, 7, false, false),
    /**
     * 用户已下单
     */
    ORDER_ORDER("order_order", R.raw.eb_order_order, 1, 8, false, false),
    ORDER_ORDER_MULTI("order_order_multi", R.raw.eb_order_order_multi, 1, 8, false, false),
    /**
     * 订单提醒，请尽快接单
     */
    ORDER_REMIND("order_remind", R.raw.eb_order_remind, 1, 9, false, false),
    ORDER_REMIND_MULTI("order_remind_multi", R.raw.eb_order_remind_multi, 1, 9, false, false),

    /**
     * 订单接单超时
     */
    ORDER_OVER_TIME("order_error", R.raw.eb_order_over_time, 1, 10, false, false),
    ORDER_OVER_TIME_MULTI("order_error_multi", R.raw.eb_order_over_time_multi, 1, 10, false, false),

    /**
     * 用户已取消订单
     */
    ORDER_CANCEL("order_cancel", R.raw.eb_order_cancel, 1, 11, false, false),
    ORDER_CANCEL_MULTI("order_cancel_multi", R.raw.eb_order_cancel_multi, 1, 11, false, false),
    /**
     * [IM] 订单催单信息
     */
    IM_ORDER_REMINDER("im_order_reminder", R.raw.eb_im_order_reminder, 1, 12, false, false),
    /**
     * [IM] 售后申请待处理
     */
    IM_APPLY_REFUND("im_apply_refund", R.raw.eb_im_apply_refund, 1, 12, false, false),
    /**
     * [IM] 开发票申请
     */
    IM_APPLY_INVOICE("im_apply_invoice", R.raw.eb_im_apply_invoice, 1, 12, false, false),
    /**
     * [IM] 修改地址联系方式申请
     */
    IM_MODIFY_ADDR_PHONE("im_modify_addr_phone", R.raw.eb_im_modify_addr_phone, 1, 12, false, false),
    /**
     * [IM] 重要消息未回复
     */
    IM_IMPOR_UNREPLY("im_impor_unreply", R.raw.eb_im_impor_unreply, 1, 13, false, false),

    /**
     * The IM message sounds each get a separate priority, from 14 up to 17.
     */
    IM_NEW_MSG("im_new_msg", R.raw.eb_im_new_msg, 1, 14, false, false),
    IM_NORMAL_MSG("im_normal_msg", R.raw.eb_im_msg_new_normal, 1, 15, false, false),
    IM_1MIN_MESSAGE("im_1min_message", R.raw.eb_im_1min_no_reply, 1, 16, false, false),
    IM_4MIN_MESSAGE("im_4min_message", R.raw.eb_im_4min_no_reply, 1, 17, false, false),
    /**
     * 测试
     */
    ORDER_TRY("order_try", 1, -1, 15, false, false),;

    /**
     * Holds a key string that is separate from the Java constant name. getName returns this field,
     * while Enum.name() still returns the constant's identifier.
     */
    private String name;
    /**
     * Stores an int raw resource id (R.raw.*), not a parsed Uri.
     */
    private int uri;
    private int playCount;
    /**
     * Read only in the constructor, to seed autoPriority. No getter exposes it.
     */
    private int priority;
    private int autoPriority;// 可能会自增,起始值等于初始值
    private boolean interrupt;
    /**
     * Starts false for every constant and changes only through setPlayed.
     */
    private boolean isPlayed;
    /**
     * The only field the constructor does not set. It stays null until setTtsFile is called.
     */
    private File ttsFile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Enum constructors are implicitly private, so these arguments are fixed per constant when the
     * class loads.
     */
    Sound(String name, int uri, int playCount, int priority, boolean isPlayed, boolean isInterrupt) {
        this.name = name;
        this.uri = uri;
        this.playCount = playCount;
        this.priority = priority;
        this.autoPriority = priority;
        this.isPlayed = isPlayed;
        this.interrupt = isInterrupt;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    /**
     * Mutates the shared constant, so the played state is seen by every user of this sound.
     */
    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public int getUri() {
        return uri;
    }

    public void setUri(int uri) {
        this.uri = uri;
    }


    /**
     * Returns autoPriority. For ORDER_NEW it reads 2 at first, then 22 and 42 after one and two
     * increments.
     */
    public int getPriority() {
        return autoPriority;
    }

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    /**
     * Each call adds 20 cumulatively. Within this class only the constructor sets autoPriority
     * back to priority.
     */
    public void priorityIncrement() {
        autoPriority += 20;
    }

    public File getTtsFile() {
        return ttsFile;
    }

    public void setTtsFile(File ttsFile) {
        this.ttsFile = ttsFile;
    }
}
