package me.ele.im.base.entity;

/**
 * When a rider joined the conversation, as the extension "knightJoinInInfos" holds it (JSON).
 */
public class EIMKnightInfo {
    private String knightId;
    private long joinInTime;

    public String getKnightId() {
        return knightId;
    }

    public long getJoinInTime() {
        return joinInTime;
    }
}
