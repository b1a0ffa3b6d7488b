package me.ele.im.base.conversation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMState;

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
}
