package me.ele.im.base.conversation.listener;

/**
 * Which conversation's announcement changed, for which user.
 */
public class AnnouncementData {
    public final String cid;
    public final String userId;

    public AnnouncementData(String cid, String userId) {
        this.cid = cid;
        this.userId = userId;
    }
}
