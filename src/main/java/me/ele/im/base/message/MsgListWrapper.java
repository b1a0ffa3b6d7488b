/*
 * Immutable pair of a page of messages and a flag saying whether more can be loaded.
 */
package me.ele.im.base.message;

import java.util.ArrayList;
import java.util.List;

public class MsgListWrapper {

    private final List<EIMMessage> messageList;

    private final boolean hasMore;

    public List<EIMMessage> getMessageList() {
        // A null list yields a new empty list on every call, so changes made to it are not kept.
        return messageList == null ? new ArrayList<EIMMessage>() : messageList;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public MsgListWrapper(List<EIMMessage> messageList, boolean hasMore) {
        this.messageList = messageList;
        this.hasMore = hasMore;
    }

    public static MsgListWrapper build(List<EIMMessage> messages, boolean hasMore) {
        return new MsgListWrapper(messages, hasMore);
    }
}
