package me.ele.im.base.conversation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMState;
import me.ele.im.base.entity.EIMGroupMember;

/** Conversation requests for a user who is not signed in to chat: the screens waiting on them hear back. */
@RunWith(RobolectricTestRunner.class)
public class EIMConversationServiceImplTest {

    private static <T> EIMRequestCallback<T> recordInto(final List<String> outcomes) {
        return new EIMRequestCallback<T>() {
            @Override
            public void onSuccess(T result) {
                outcomes.add("success " + result);
            }

            @Override
            public void onFailed(String code, String reason) {
                outcomes.add("failed " + code);
            }
        };
    }

    @Test
    public void aRequestThatCannotStartFailsInsteadOfWaitingForever() {
        EIMConversationServiceImpl service = new EIMConversationServiceImpl(EIMState.getInstance());
        List<String> outcomes = new ArrayList<>();

        service.queryConversationInfo("not-signed-in", "group-1").setCallback(recordInto(outcomes));
        service.getMembers("not-signed-in", "group-1", new ArrayList<String>()).setCallback(recordInto(outcomes));

        assertEquals("[failed -1, success []]", outcomes.toString());
    }

    @Test
    public void membersAreAskedForTheConversationNamedNotTheOpenOne() {
        EIMConversationServiceImpl service = new EIMConversationServiceImpl(EIMState.getInstance());
        EIMConvManager.getInstance().setConversation(new EIMConversationImpl("group-1"));
        List<String> outcomes = new ArrayList<>();

        service.getGroupMembers("not-signed-in", "group-1", 0, 10, EIMConversationServiceImplTest.<List<EIMGroupMember>>recordInto(outcomes));
        service.getGroupMembers("not-signed-in", "group-2", 0, 10, EIMConversationServiceImplTest.<List<EIMGroupMember>>recordInto(outcomes));
        EIMConvManager.getInstance().setConversation(null);

        assertEquals("[success [], failed -1]", outcomes.toString());
    }
}
