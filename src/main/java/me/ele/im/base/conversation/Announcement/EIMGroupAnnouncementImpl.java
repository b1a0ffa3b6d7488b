/*
 * Wraps an AIM group announcement and exposes its raw text and a parsed form read as JSON into
 * AnnouncementJsonData through the shared Gson instance. A null wrapped object gives null from
 * both getters.
 */
package me.ele.im.base.conversation.Announcement;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMGroupAnnouncement;
import com.google.gson.JsonSyntaxException;

import me.ele.im.base.utils.GsonUtils;

public class EIMGroupAnnouncementImpl implements EIMGroupAnnouncement {

    private AIMGroupAnnouncement aimGroupAnnouncement;

    public EIMGroupAnnouncementImpl(AIMGroupAnnouncement aimGroupAnnouncement){
        this.aimGroupAnnouncement = aimGroupAnnouncement;
    }

    public AIMGroupAnnouncement getRawAnnouncement() {
        return aimGroupAnnouncement;
    }

    @Override
    public String getAnnouncement() {
        if (aimGroupAnnouncement == null){
            return null;
        }
        return aimGroupAnnouncement.announcement;
    }

    @Override
    public AnnouncementJsonData getAnnouncementData() {
        // Empty text returns null before parsing. Malformed JSON is caught and its stack trace
        // printed, so null comes back instead of an exception.
        if (aimGroupAnnouncement == null || TextUtils.isEmpty(aimGroupAnnouncement.getAnnouncement())){
            return null;
        }
        String rawAnnouncement = aimGroupAnnouncement.getAnnouncement();
        AnnouncementJsonData announcementJsonData = null;
        try {
            announcementJsonData = GsonUtils.singleton().fromJson(rawAnnouncement, AnnouncementJsonData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return announcementJsonData == null ? null : announcementJsonData;
    }
}
