package me.ele.im.base.conversation.Announcement;



/**
 * A group's announcement.
 */
public interface EIMGroupAnnouncement {
    String getAnnouncement();

    AnnouncementJsonData getAnnouncementData();
}

