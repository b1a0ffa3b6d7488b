package me.ele.im.uikit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.message.model.MultiTextMessage;

/** The chat's message helpers: the conversation list preview of a merchant's multi-line text. */
@RunWith(RobolectricTestRunner.class)
public class MessageUtilsTest {

    @Test
    public void aClickItemWithADollarSignFillsThePreviewAsWritten() {
        MultiTextMessage message = GsonUtils.singleton().fromJson(
                "{\"content\":\"合计%s元\",\"textMsgList\":[{\"content\":\"$5\"}]}", MultiTextMessage.class);

        assertEquals("合计$5元", MessageUtils.buildMultiTextContent(message));
    }
}
