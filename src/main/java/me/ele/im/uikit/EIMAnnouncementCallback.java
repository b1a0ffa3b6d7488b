package me.ele.im.uikit;

import android.content.Context;
import me.ele.im.base.conversation.Announcement.AnnouncementJsonData;


/**
 * Receives the announcement result or action.
 */
public interface EIMAnnouncementCallback {
    void onClick(Context arg0, String arg1, AnnouncementJsonData arg2);
}
