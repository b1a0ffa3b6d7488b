package me.ele.im.base.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMMsgContent;
import com.alibaba.dingpaas.aim.AIMMsgContentType;
import com.alibaba.dingpaas.aim.AIMMsgStructContent;
import com.alibaba.dingpaas.aim.AIMMsgStructElement;
import com.alibaba.dingpaas.aim.AIMMsgStructElementType;
import com.alibaba.dingpaas.aim.AIMMsgTextContent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.im.base.message.content.EIMStructAtContentImpl;
import me.ele.im.uikit.Conversation;
import me.ele.im.uikit.conversation.ConversationHelper;

/** A chat kit message as the chat screens read it: its kind, its text and its @ list. */
@RunWith(RobolectricTestRunner.class)
public class EIMMessageImplTest {

    private static EIMMessageImpl message(AIMMsgContentType type, AIMMsgStructContent struct) {
        AIMMessage aim = new AIMMessage();
        aim.content = new AIMMsgContent();
        aim.content.contentType = type;
        aim.content.structContent = struct;
        return new EIMMessageImpl(aim);
    }

    @Test
    public void anAtMessageIsListedWithItsText() {
        ArrayList<AIMMsgStructElement> elements = new ArrayList<>();
        elements.add(new AIMMsgStructElement(AIMMsgStructElementType.ELEMENT_TYPE_TEXT,
                new AIMMsgTextContent("@Ann the order is ready", null), null, null));
        EIMMessageImpl at = message(AIMMsgContentType.CONTENT_TYPE_AT, new AIMMsgStructContent(elements));

        Pair<String, Conversation.MessageType> shown = ConversationHelper.getMessageContentAndType(at);

        assertEquals(Conversation.MessageType.AT, shown.second);
        assertEquals("@Ann the order is ready", shown.first);
    }

    @Test
    public void aFileMessageIsNotListedAsAVideo() {
        EIMMessageImpl file = message(AIMMsgContentType.CONTENT_TYPE_FILE, null);

        assertEquals(EIMMessage.ContentType.FILE, file.getContentType());
        assertNotEquals(Conversation.MessageType.VIDEO, ConversationHelper.getMessageContentAndType(file).second);
    }

    @Test
    public void anAtMessageWithoutElementsHasNoMentions() {
        EIMMessageImpl at = message(AIMMsgContentType.CONTENT_TYPE_AT, new AIMMsgStructContent());

        assertTrue(at.getAtList().isEmpty());
        assertTrue(((EIMStructAtContentImpl) at.getContent()).getStructElements().isEmpty());
    }
}
