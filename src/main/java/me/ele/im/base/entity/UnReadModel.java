package me.ele.im.base.entity;

/**
 * Unread messages and red points counted over the conversations of a namespace.
 */
public class UnReadModel {
    public final long unReadCount;
    public final long redPointCount;

    public UnReadModel(long unReadCount, long redPointCount) {
        this.unReadCount = unReadCount;
        this.redPointCount = redPointCount;
    }
}
