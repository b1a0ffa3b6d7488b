package me.ele.im.limoo.status;

import me.ele.im.uikit.MemberInfo;

/**
 * The status names the status server answers with, and the member status each stands for.
 */
public enum StatusType {
    ONLINE(MemberInfo.MemberStatus.ONLINE),
    BUSY(MemberInfo.MemberStatus.BUSY),
    OFFLINE(MemberInfo.MemberStatus.OFFLINE);

    private final MemberInfo.MemberStatus status;

    StatusType(MemberInfo.MemberStatus status) {
        this.status = status;
    }

    /** The member status of a name, ignoring case; an unknown or missing name counts as offline. */
    public static MemberInfo.MemberStatus transformFromString(String name) {
        for (StatusType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type.status;
            }
        }
        return MemberInfo.MemberStatus.OFFLINE;
    }
}
