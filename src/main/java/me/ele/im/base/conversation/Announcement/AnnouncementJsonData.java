package me.ele.im.base.conversation.Announcement;

/**
 * A group announcement as its JSON text holds it.
 */
public class AnnouncementJsonData {
    public String announcementBrief;
    public String announcementId;
}
