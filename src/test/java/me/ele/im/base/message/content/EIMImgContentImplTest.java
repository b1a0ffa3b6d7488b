package me.ele.im.base.message.content;

import static org.junit.Assert.assertEquals;

import com.alibaba.dingpaas.aim.AIMMsgImageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An image message's size as the chat screen lays it out. */
@RunWith(RobolectricTestRunner.class)
public class EIMImgContentImplTest {

    @Test
    public void aSizeReadFromTheThumbnailUrlKeepsWidthAndHeightApart() {
        AIMMsgImageContent image = new AIMMsgImageContent();
        image.thumbnailUrl = "https://img.example/a_200x300.jpg";

        EIMImgContentImpl content = new EIMImgContentImpl(image);

        assertEquals(200, content.getWidth());
        assertEquals(300, content.getHeight());
    }
}
