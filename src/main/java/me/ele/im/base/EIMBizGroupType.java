package me.ele.im.base;

/**
 * Who a business group joins, as the conversation extension "groupType" numbers it: user and
 * restaurant (UR), user and knight (UK), or user alone with the platform (UN).
 */
public enum EIMBizGroupType {
    UR(1),
    UK(2),
    UN(3);

    public final int type;

    EIMBizGroupType(int type) {
        this.type = type;
    }

    public static EIMBizGroupType forType(String type) {
        for (EIMBizGroupType value : values()) {
            if (String.valueOf(value.type).equals(type)) {
                return value;
            }
        }
        return UR;
    }
}
