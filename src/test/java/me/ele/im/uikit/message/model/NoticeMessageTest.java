package me.ele.im.uikit.message.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat's notice: its text fills in the contact even when it also holds a percent sign. */
@RunWith(RobolectricTestRunner.class)
public class NoticeMessageTest {

    @Test
    public void aNoticeWithAPercentSignStillShowsItsContact() {
        NoticeMessage notice = new NoticeMessage("", NoticeMessage.NoticeType.TIP);
        notice.setContent("满减10%活动请联系%s");
        notice.setContactContent("400-123");
        assertEquals("满减10%活动请联系400-123", notice.getContent());
    }
}
