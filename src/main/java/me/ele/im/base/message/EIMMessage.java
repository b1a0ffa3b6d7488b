/*
 * Defines the read-only view of a chat message (ids, sender, conversation, content, status,
 * recall, read state, extension maps) along with enums that turn integer codes into content,
 * custom, creation, viewing and card types. Each enum stores its code and a label. Its forNumber
 * maps known codes to a constant and anything else to UNDEF, and the valueOf(int) overload just
 * delegates to forNumber. These lookups therefore never return null, and callers test for UNDEF
 * instead.
 */
package me.ele.im.base.message;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.constant.EIMMsgStateEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.mist.MistUtils;

public interface EIMMessage extends Serializable, Comparable<EIMMessage> {

    /**
     * The possible sources of a recall, returned by recallType(); SECURITY is a recall made by a
     * security policy.
     */
    enum RECALL_TYPE {
        SENDER,
        GROUP_OWNER,
        SYSTEM,
        SECURITY    //安全策略撤回
    }

    String getId();

    String getLocalId();

    String getSenderId();

    int getReceiverNums();

    long getCreateTime();

    String getConvId();

    EIMConversation getConversation();

    EIMMessageContent getContent();

    EIMMsgStateEnum getStatus();

    boolean canMsgCorrectTimeOut();

    boolean isDelete();

    boolean isOffline();

    String getEIMUserId();

    boolean isDirectionSend();

    ContentType getContentType();

    Map<Long, String> getAtList();

    boolean isAllReceiverReaded();

    boolean isRecall();

    RECALL_TYPE recallType();

    String getLocalExt(String key, String defValue);

    String getRemotePrivateExt(String key, String defValue);

    String getRemoteExt(String key, String defValue);

    HashMap<String, String> getAllRemoteExt();

    HashMap<String, String> getRemoteExtension();

    EIMSdkVer getMsgVersion();

    /**
     * Constants are declared with hex codes, but forNumber matches decimal literals, for example
     * 0x66 is 102 (LINKED), 0xCA is 202 (COMMON_VIDEO) and 0xFA1 is 4001 (ELE_CARD). A new
     * constant needs a matching case there or it maps to UNDEF.
     */
    enum ContentType {
        UNDEF(-1, "未知"),
        /**
         * 内置消息
         */
        TEXT(0x01, "文本"),
        IMAGE(0x02, "图片"),
        AUDIO(0x03, "语音"),
        FILE(0x04, "文件"),
        GEO(0x05, "位置"),
        STRUCT(0x06, "结构体"),
        AT(0x07, "@消息"),
        LINKED(0x66, "链接"),
        VIDEO(0x67, "视频"),
        LOCATION(0x68, "位置"),
        COMMON_VIDEO(0xCA, "常规视频"),
        ELE_CARD(0xFA1, "卡片消息"),
        ELE_CUSTOM(101, "自定义消息");

        /**
         * The integer code returned by getValue(); desc is a package-visible label with no getter.
         */
        private final int value;
        final String desc;

        ContentType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public final int getValue() {
            return this.value;
        }

        public static ContentType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Unlisted codes, including 0 and UNDEF's own -1, fall to the default and give UNDEF.
         */
        public static ContentType forNumber(int value) {
            switch (value) {
                case 1:
                    return TEXT;
                case 2:
                    return IMAGE;
                case 3:
                    return AUDIO;
                case 4:
                    return FILE;
                case 5:
                    return GEO;
                case 6:
                    return STRUCT;
                // Code 8 has no constant of its own and shares AT with 7, so
                // forNumber(8).getValue() returns 7 and the original code is lost.
                case 7:
                case 8:
                    return AT;
                // ELE_CUSTOM is declared last, but its code 101 is lower than LINKED's 102, so
                // ordinal order does not follow code order.
                case 101:
                    return ELE_CUSTOM;
                case 102:
                    return LINKED;
                case 103:
                    return VIDEO;
                case 104:
                    return LOCATION;
                case 202:
                    return COMMON_VIDEO;
                case 4001:
                    return ELE_CARD;
                default:
                    return UNDEF;
            }
        }
    }

    /**
     * Subtypes for custom messages; the code 4001 here means ELE_REMINDER, while in ContentType it
     * means ELE_CARD, so a raw code must be read with the right enum.
     */
    enum CustomType {
        UNDEF(-1, "未知"),
        ELE_SYSTEM(1, "系统消息"),
        ELE_TEMPLATE(2, "模板消息"),
        ELE_RED_PACKET(3, "红包消息"),
        ELE_AUTO_REPLY(4, "商家自动回复"),
        ELE_ACTION_SYSTEM(6, "催单系统消息"),
        ELE_SHOP_INFO(7, "商品消息"),
        ELE_TEMPLATE_TEXT(8, "通用文本卡片"),
        ELE_MULTI_TEXT(9, "富文本信息"),
        ELE_SYSTEM_MULTI_TEXT(10, "系统富文本信息"),
        ELE_REMINDER(4001, "催单消息"),
        ELE_AUTO_CONSULT(11, "自动咨询卡片"),
        ELE_ANNOUNCEMENT(13, "公告类消息"),
        ELE_LEAVE_INFO(14, "留资类消息"),
        ELE_AI(20, "AI消息"),
        /**
         * The switch in forNumber has no case for 999, so this constant comes only from the
         * MistUtils.isMistType check.
         */
        ELE_MIST_MESSAGE(999, "mist类型消息");

        private final int value;
        final String desc;

        CustomType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public final int getValue() {
            return this.value;
        }

        public static CustomType valueOf(int value) {
            return forNumber(value);
        }

        public static CustomType forNumber(int value) {
            // This check runs before the switch, so if MistUtils.isMistType accepts a code that
            // the switch also lists, such as 1, the result is ELE_MIST_MESSAGE and not ELE_SYSTEM.
            if (MistUtils.isMistType(value)) {
                return ELE_MIST_MESSAGE;
            }

            // Codes 5, 12 and 15 to 19 have no constant and, like any other unlisted value, give
            // UNDEF.
            switch (value) {
                case 1:
                    return ELE_SYSTEM;
                case 2:
                    return ELE_TEMPLATE;
                case 3:
                    return ELE_RED_PACKET;
                case 4:
                    return ELE_AUTO_REPLY;
                case 6:
                    return ELE_ACTION_SYSTEM;
                case 7:
                    return ELE_SHOP_INFO;
                case 8:
                    return ELE_TEMPLATE_TEXT;
                case 9:
                    return ELE_MULTI_TEXT;
                case 10:
                    return ELE_SYSTEM_MULTI_TEXT;
                case 11:
                    return ELE_AUTO_CONSULT;
                case 13:
                    return ELE_ANNOUNCEMENT;
                case 14:
                    return ELE_LEAVE_INFO;
                case 20:
                    return ELE_AI;
                case 4001:
                    return ELE_REMINDER;
                default:
                    return UNDEF;
            }
        }
    }


    /**
     * 消息的创建类型
     */
    enum CreateType {
        /**
         * Who created the message; forNumber maps 1 to USER and 2 to SYSTEM, and any other code,
         * including 0, to UNDEF.
         */
        UNDEF(-1, "未知"),
        USER(1, "用户"),
        SYSTEM(2, "系统");

        CreateType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        private final int value;
        final String desc;

        public final int getValue() {
            return value;
        }

        public static CreateType valueOf(int value) {
            return forNumber(value);
        }

        public static CreateType forNumber(int value) {
            switch (value) {
                case 1:
                    return USER;
                case 2:
                    return SYSTEM;
                default:
                    return UNDEF;
            }
        }
    }

    long getUpdateTime();

    CreateType getCreateType();

    int getUnReadCount();

    boolean isRead();

    JSONObject getLocalExtJSON();

    /**
     * How the receiver may view the message; code 2 is BURN, content meant to be destroyed once
     * read. Lookup follows the same pattern as CreateType.
     */
    enum ActionType {
        UNDEF(-1, "未知"),
        NORMAL(1, "普通查看"),
        BURN(2, "阅后即焚");

        ActionType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        private final int value;
        final String desc;

        public final int getValue() {
            return value;
        }

        public static ActionType valueOf(int value) {
            return forNumber(value);
        }

        public static ActionType forNumber(int value) {
            switch (value) {
                case 1:
                    return NORMAL;
                case 2:
                    return BURN;
                default:
                    return UNDEF;
            }
        }
    }


    /**
     * The interaction style of a card, where codes 1 to 3 give click, input and link cards. As in
     * every enum here, the constructor and fields follow the constants because Java requires enum
     * constants first.
     */
    enum CardType {
        UNDEF(-1, "未知"),
        ClickCard(1, "按钮卡片"),
        InputCard(2, "输入卡片"),
        LinkCard(3, "链接卡片");

        CardType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        private final int value;
        final String desc;

        public final int getValue() {
            return value;
        }

        public static CardType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * For example, forNumber(3) gives LinkCard, and forNumber(4) gives UNDEF because no case
         * matches.
         */
        public static CardType forNumber(int value) {
            switch (value) {
                case 1:
                    return ClickCard;
                case 2:
                    return InputCard;
                case 3:
                    return LinkCard;
                default:
                    return UNDEF;
            }
        }
    }
}
