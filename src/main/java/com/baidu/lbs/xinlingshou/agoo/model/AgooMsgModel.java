/*
 * Holds one push message parsed from its JSON body, together with the sound file names and message
 * type codes that the message values are compared against. Gson maps JSON keys onto the public
 * fields by exact name, so the upper-case IM_ fields match upper-case keys. The nested ExtsBean
 * carries the extension payload; its pushType selects how the receiver handles the message. The
 * class is Serializable, and receipt time is kept out of serialized form.
 */
package com.baidu.lbs.xinlingshou.agoo.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A plain data holder with no logic: every field is public and mutable and is filled by the JSON
 * parser, so a key missing from the body leaves its field null, 0 or false.
 */
public class AgooMsgModel implements Serializable {

    /**
     * Sound asset file names that can be matched against the message's sound or exts.sound value;
     * the numeric suffixes are part of the names.
     */
    public static final String SOUND_NEW_ORDER_3 ="newOrder.wav";//新订单
    public static final String SOUND_RESERVER_ORDER_4 ="reserveOrder.wav";
    public static final String SOUND_REFUND_ORDER_5 ="soundRefundOrder.wav";
    public static final String SOUND_URGE_ORDER_6 ="urgeOrder.wav";
    public static final String SOUND_DELIVERY_TO_SELF_7 ="delivery_self.wav"; //到店自提
    public static final String SOUND_CANCEL_ORDER_8 = "cancel_order.wav"; //订单取消
    public static final String SOUND_ORDER_TIME_OUT_9 = "orderTimedOutAlert.wav"; //报警提醒
    public static final String SOUND_MEDICAL_PRESCRIPTIONS_10="medicalPrescriptions.wav";//医保
    public static final String SOUND_AUTO_ACCEPT_SUCC_1="autoAcceptSuccess.wav";//已开启自动接单声音
    public static final String SOUND_OEDER_MODIFY_INFO="orderModifyInfo.wav";//订单信息修改提示音
    public static final String SOUND_OEDER_CLOSE_AUTO_ACCEPT="orderCloseAutoAccept.wav";//自动接单服务下线
    public static final String SOUND_OEDER_APPLY_REFUND_GOODS="orderApplyRefundGoods.wav";//申请全单退款，商家同意退货退款提示音
    public static final String SOUND_OEDER_FAST_REFUND_SUCCESS="orderFastRefundSuccess.wav";//快速退款成功
    /**
     * Like the other SOUND_ names, this value must equal an asset file name exactly, so changing
     * the string breaks the match with that file.
     */
    public static final String SOUND_OTHER_DEVICE_ACCEPT_2 = "otherAccountAcceptOrder.wav";//其他账号已接单
    public static final String SOUND_NET_BREAK = "network_disconnected.wav";//掉线
    public static final String SOUND_PRINT_BREAK = "sound_print_faild.wav";//打印机断开
    public static final String SOUND_AIMESSAGE_APPLYREFUND = "sound_aiMessage_applyRefund.wav";//AI智能助手 申请退款
    public static final String SOUND_AIMESSAGE_APPLYINVOICE = "sound_aiMessage_applyInvoice.wav";//AI智能助手 开发票信息
    public static final String SOUND_AIMESSAGE_ORDERREMINDER = "sound_aiMessage_orderReminder.wav";//AI智能助手 订单提醒
    public static final String SOUND_NEWMESSAGE_DIDI = "sound_newMessage_didi.wav";//普通滴滴消息
    public static final String SOUND_NEW_IMPORTANCE_MESSAGE = "sound_new_importance_message.wav";//普通重要消息
    public static final String SOUND_ORDER_CHAT_PAY = "order_chat_pay.wav";//脉打收款成功

    /**
     * A marker string whose value equals its own name.
     */
    public static final String MODIFY_ADDR_PHONE = "MODIFY_ADDR_PHONE";

    /**
     * Message type codes compared as strings; each value equals the constant's name without its
     * TYPE_ prefix, for example "AT_MSG".
     */
    public static final String TYPE_NEW_MSG = "NEW_MSG"; // 普通消息
    public static final String TYPE_AT_MSG = "AT_MSG"; // @消息
    public static final String TYPE_COM_MSG = "COM_MSG"; // 综合消息
    public static final String TYPE_REMIND_ORDER = "REMIND_ORDER"; // 催单
    public static final String TYPE_ONE_MINUTE_NOREPLY = "ONE_MINUTE_NOREPLY"; // 1分钟回复
    public static final String TYPE_FOUR_MINUTE_NOREPLY = "FOUR_MINUTE_NOREPLY"; //4分钟回复
    public static final String TYPE_IMPORTANT_MSG_NOREPLY = "IMPORTANT_MSG_NOREPLY"; // 重要消息超时未回复
    public static final String TYPE_APPLY_REFUND = "APPLY_REFUND"; // 申请退款
    public static final String TYPE_APPLY_INVOICE = "APPLY_INVOICE"; // 开发票

    /**
     * These three voice names repeat file names: VOICE_DIDI equals SOUND_NEWMESSAGE_DIDI and
     * VOICE_IMPORT equals SOUND_NEW_IMPORTANCE_MESSAGE, so a change to one string has to be made
     * in both places.
     */
    public static final String VOICE_DIDI = "sound_newMessage_didi.wav" ;
    public static final String VOICE_IMPORT = "sound_new_importance_message.wav" ;
    public static final String VOICE_NEW = "sound_new_message.wav" ;

    /**
     * The top-level JSON keys of the push body; sound is logged with order pushes, and title is
     * passed on to the remind bar for "orderBar" messages.
     */
    public String badge;
    public String sound;
    /**
     * Null when the body has no exts object; the receiver drops such messages before it reads any
     * other field.
     */
    public ExtsBean exts;
    public String text;
    public String title;
    public String url;
    /** Push topic; "im_push" for a chat message, whose IM fields below are then set. */
    public String topic;
    public String IM_ORDER_ID;
    public String IM_SESSION_ID;
    public String IM_ORDER_INDEX;
    public String IM_CUSTOMER_NAME;

    /**
     * Fixed so that serialized instances stay readable after fields are added.
     */
    private static final long serialVersionUID = -6997120591125727066L;

    /**
     *
     * 接收消息时间
     */
    public transient long agooReceiveTime;

    /**
     * Extension payload of a message. Nullable wrapper types (Integer, Long) tell a missing key
     * apart from zero, while int and long fields read 0 when the key is absent.
     */
    public static class ExtsBean implements Serializable {
        public String orderId;
        public String content;
        public String taskId;
        /**
         * The receiver branches on values 1 to 7; any other value, including the default 0, skips
         * every type branch and goes straight to the notification path.
         */
        public int pushType; //该消息的类型
        public int notification_type;
        public String markIcon;
        public long expireAt;
        public String stall_order_type;
        public int isTTS;//该消息是否走TTS 0:不走，1: 走 默认0
        public String orderType;//订单推送指定的订单类型
        public Integer forceNotice; //1 为强提醒需要重复播放消息且顶开全屏
        public String msgId;//消息id 重要消息，强提醒消息使用
        public String isImportant;//消息是否为重要消息 true false
        public String targetId;//目标id（targetType是ORDER时为订单号）已接单 即是订单号
        public String targetType;//目标类型 ORDER
        public Long expireSeconds;//单域消息过期时间（秒）
        /**
         * Used only when pushType is 6: 1 fetches pop data by mid, 2 can update the order remind
         * bar, and any other value continues to the notification.
         */
        public int singleDomainMessageType; //1 为周期性请求接口，2 代表根据业务方style渲染页面
        public String mid; //popId
        public String singleDomainCode;//targetType 单域编码
        /**
         * A raw Map, so its values keep whatever JSON types the parser produced; the receiver
         * reads "refreshSubscript" as a Boolean and "type" as a string from it.
         */
        public Map extMap;//appPushAction扩展字段
        public String sound;//内部语音
        public String cancelPrint;//撤销订单打印标记
        public String templateId; //toast统一提醒文案ID
        public String parent_id;
        public long timestamp; // ACCS服务器返回时间 毫秒
        public String IM_MESSAGE_ID;
        public Long IM_PUSH_EXPIRE_SECONDS; //IM过期时间（秒）
        public int IM_PUSH_TYPE; // 0 订单消息 1阿拉丁IM消息
        public int IM_IS_SEND_VOICE_BROADCAST;
        public String IM_SEND_VOICE_NAME;
        public String IM_SESSION_ID; //IM消息id
        public String IM_ICON;
        public String IM_CUSTOMER_NAME;
        public String IM_MESSAGE_CONTENT;
        public String IM_TAG_TEXT;
        public String IM_TAG_COLOR;
        public String IM_SCENE;//IM场景, 包括ORDER和GLOBAL ORDER订单场景，GLOBAL全局场景
        public String IM_SCENE_TEXT;
        public String IM_NEED_REPLY_TIME; //需要在多少秒内回复，例如120表示2分钟内需要回复消息
        public String IM_ORDER_ID;
        public String IM_ORDER_INDEX;
        public String mainButtonText;
        public String secondButtonTextNew;
        public String title;
        public String url;
    }
}
