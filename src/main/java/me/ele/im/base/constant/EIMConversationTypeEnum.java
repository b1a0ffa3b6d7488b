package me.ele.im.base.constant;

/**
 * Conversation kind: single chat or group (multi) chat.
 */
public enum EIMConversationTypeEnum {
    UNDEF(0),
    SINGLE(1),
    MULTI(2);

    private final int value;

    EIMConversationTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EIMConversationTypeEnum valueOf(int value) {
        for (EIMConversationTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNDEF;
    }

    /** Maps the AIM conversation type (1 single, 2 group) onto this enum. */
    public static EIMConversationTypeEnum forConvType(int convType) {
        return valueOf(convType);
    }
}
