package me.ele.im.uikit;

import android.content.Context;
import me.ele.im.base.conversation.Announcement.AnnouncementJsonData;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMAnnouncementCallback {
    void onClick(Context arg0, String arg1, AnnouncementJsonData arg2);
}
