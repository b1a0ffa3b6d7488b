package me.ele.im.base.utils;

import com.alibaba.dingpaas.aim.AIMMsgContentType;
import com.alibaba.dingpaas.aim.AIMMsgSendStatus;

import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.base.constant.EIMMsgStateEnum;
import me.ele.im.base.message.EIMMessage;

/**
 * Translates the second engine's (AIM) numbers into the first engine's and back: content types,
 * custom message types, member roles and send states.
 */
public class TransferUtils {
    public static int ContentTypeIM2ToIM1(int aimContentType) {
        AIMMsgContentType type = AIMMsgContentType.forValue(aimContentType);
        if (type == null) {
            return EIMMessage.ContentType.UNDEF.getValue();
        }
        switch (type) {
            case CONTENT_TYPE_TEXT:
                return EIMMessage.ContentType.TEXT.getValue();
            case CONTENT_TYPE_IMAGE:
                return EIMMessage.ContentType.IMAGE.getValue();
            case CONTENT_TYPE_AUDIO:
                return EIMMessage.ContentType.AUDIO.getValue();
            case CONTENT_TYPE_VIDEO:
                return EIMMessage.ContentType.VIDEO.getValue();
            case CONTENT_TYPE_GEO:
                // A location message: its geo content is shown as a location.
                return EIMMessage.ContentType.LOCATION.getValue();
            case CONTENT_TYPE_STRUCT:
            case CONTENT_TYPE_AT:
                // Structured content carries the @ mentions.
                return EIMMessage.ContentType.AT.getValue();
            case CONTENT_TYPE_LINK:
                return EIMMessage.ContentType.LINKED.getValue();
            case CONTENT_TYPE_FILE:
                return EIMMessage.ContentType.FILE.getValue();
            case CONTENT_TYPE_CUSTOM:
                return EIMMessage.ContentType.ELE_CUSTOM.getValue();
            default:
                return EIMMessage.ContentType.UNDEF.getValue();
        }
    }

    /** Custom messages carry the first engine's custom type unchanged in their type field. */
    public static int CustomTypeIM1ToIM2(int customType) {
        return customType;
    }

    /** Member roles keep their numbers (1 user, 2 rider, 3 merchant, 4 retail merchant); others are undefined. */
    public static int MemberRoleIM2ToIM1(int customRole) {
        return EIMGroupMemberRoleEnum.forNumber(customRole).getValue();
    }

    public static int MsgStateIM2ToIM1(int aimSendStatus) {
        return aimSendStatus == AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS.getValue()
                ? EIMMsgStateEnum.SENT.getValue() : EIMMsgStateEnum.UNKNOWN.getValue();
    }
}
