/*
 * Base class for handlers that inspect each update of the chat message list and answer with add or
 * remove requests to an IMessageHandlerListener. handleMessages keeps the list and the change
 * state, then calls the subclass hook onReceivedMessages. The add and remove helpers pass that
 * kept state to the listener with each request. cancel drops the listener first, so requests made
 * after it are silently ignored, and then runs the subclass onCancel.
 */
package me.ele.im.uikit.message.handler;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.uikit.EIMessageAdapter;
import me.ele.im.uikit.Function;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.message.MessageChangeState;
import me.ele.im.uikit.message.model.Message;

public abstract class MessageHandler {

    private MessageChangeState messageChangeState;
    private List<Message> allMessages;
    /**
     * Package-visible so subclasses and their inner classes can reach it; cancel sets it to null.
     */
    IMessageHandlerListener listener;
    EIMessageAdapter messageAdapter;
    MemberManager memberManager;

    public MessageHandler(Intent intent, MemberManager memberManager, EIMessageAdapter messageAdapter, IMessageHandlerListener listener) {
        this.listener = listener;
        this.messageAdapter = messageAdapter;
        this.memberManager = memberManager;
    }

    /**
     * List and state must be stored before the hook runs, because removeMessages(Function) scans
     * this list and every listener call attaches this state.
     */
    public void handleMessages(List<Message> messageList, MessageChangeState messageChangeState) {
        this.allMessages = messageList;
        this.messageChangeState = messageChangeState;
        onReceivedMessages(messageList);
    }

    public void cancel() {
        listener = null;
        onCancel();
    }

    abstract void onReceivedMessages(List<Message> messageList);

    abstract void onCancel();

    /**
     * Null or empty input sends nothing; a non-empty list reaches the listener only while one is
     * attached.
     */
    void addMessages(List<Message> messages, boolean scrollToEnd) {
        if (messages == null || messages.size() <= 0) {
            return;
        }
        if (listener != null) {
            listener.onAddMessages(messages, scrollToEnd, messageChangeState);
        }
    }

    void addMessage(Message message, boolean scrollToEnd) {
        if (message != null) {
            addMessages(new ArrayList<Message>(1) {
                {
                    add(message);
                }
            }, scrollToEnd);
        }
    }

    /**
     * Walks the kept list from its last index to its first, so matches are collected in reverse
     * order: matches at positions 1 and 4 arrive as [4, 1]. No call is made when nothing matches
     * or before handleMessages has run.
     */
    void removeMessages(Function<Message, Boolean> removeMessageFunction) {
        List<Message> removedMessages = new ArrayList<>(3);
        if (this.allMessages != null && removeMessageFunction != null) {
            int count = this.allMessages.size();
            while (count > 0) {
                count--;
                Message message = allMessages.get(count);
                if (removeMessageFunction.call(message)) {
                    removedMessages.add(message);
                }
            }
        }

        if (removedMessages.size() > 0 && listener != null) {
            listener.onRemoveMessages(removedMessages, messageChangeState);
        }
    }

    /**
     * Unlike the predicate form, this forwards the given list as is, even when it is empty.
     */
    void removeMessages(List<Message> messages) {
        if (messages != null) {
            if (listener != null) {
                listener.onRemoveMessages(messages, messageChangeState);
            }
        }
    }

    public interface IMessageHandlerListener {

        void onAddMessages(List<Message> messages, boolean scrollToEnd, MessageChangeState changeState);

        void onRemoveMessages(List<Message> removeMessages, MessageChangeState changeState);

        void onUnSendRoleUNKnow();

        void onUnReplyRoleUnKnow();
    }
}
