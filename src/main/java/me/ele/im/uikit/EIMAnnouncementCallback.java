package me.ele.im.uikit;

import android.content.Context;
import me.ele.im.base.conversation.Announcement.AnnouncementJsonData;


/**
 * Receives the announcement result or action.
 */
public interface EIMAnnouncementCallback {
    void onClick(Context context, String conversationId, AnnouncementJsonData announcement);
}
