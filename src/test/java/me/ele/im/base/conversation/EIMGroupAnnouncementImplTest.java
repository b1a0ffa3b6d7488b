package me.ele.im.base.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.dingpaas.aim.AIMGroupAnnouncement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncementImpl;

/** A group's announcement from the chat kit, as the chat screen's announcement bar reads it. */
@RunWith(RobolectricTestRunner.class)
public class EIMGroupAnnouncementImplTest {

    private static EIMGroupAnnouncementImpl announcement(String text) {
        return new EIMGroupAnnouncementImpl(new AIMGroupAnnouncement(text, null, 0));
    }

    @Test
    public void showsTheBriefOfAGroupAnnouncement() {
        EIMGroupAnnouncementImpl a = announcement("{\"announcementBrief\":\"Open 9-21\"}");

        assertEquals("Open 9-21", a.getAnnouncementData().announcementBrief);
        assertEquals("{\"announcementBrief\":\"Open 9-21\"}", a.getAnnouncement());
    }

    @Test
    public void aMissingOrUnreadableAnnouncementShowsNothing() {
        assertNull(announcement("").getAnnouncementData());
        assertNull(announcement("{not json").getAnnouncementData());
        assertNull(new EIMGroupAnnouncementImpl(null).getAnnouncement());
    }
}
