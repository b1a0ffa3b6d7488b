/*
 * Receives AIM conversation change callbacks for one EIM user and forwards them as EIM
 * notifications. Each handled callback first converts the raw list through parseStoreList and
 * parseAIMConvList, which also refreshes EIMConvManager's current conversation. It then calls one
 * or more notify methods on mState's notification object, often sending a general conversation
 * update before a more specific event, all with the same parsed list.
 */
package me.ele.im.base.conversation.listener;

import com.alibaba.dingpaas.aim.AIMConvChangeListener;
import com.alibaba.dingpaas.aim.AIMConvTypingCommand;
import com.alibaba.dingpaas.aim.AIMConvTypingMessageContent;
import com.alibaba.dingpaas.aim.AIMConversation;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMState;
import me.ele.im.base.conversation.EIMConversation;

/**
 * conversation change
 *
 */
public class EIMConvChangeListener extends BaseConvListener implements AIMConvChangeListener {

    /**
     * The user id and state go to BaseConvListener, which stamps every parsed conversation with
     * this id.
     */
    public EIMConvChangeListener(String eimUserID, EIMState mState) {
        super(eimUserID, mState);
    }

    /**
     * Status changes fire the general update first and then the status-specific event.
     */
    @Override
    public void onConvStatusChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUpdate(convList);
        mState.getNotification().notifyConversationStatusChanged(convList);
    }

    /**
     * Last-message changes send only their specific event, with no general update.
     */
    @Override
    public void onConvLastMessageChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationLastMsgChanged(convList);
    }

    /**
     * Unread count changes likewise send only their specific event.
     */
    @Override
    public void onConvUnreadCountChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUnReadCountChanged(convList);
    }

    /**
     * Extension changes fan out to three notifications, including a members-count event, in this
     * order and sharing one parsed list.
     */
    @Override
    public void onConvExtensionChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUpdate(convList);
        mState.getNotification().notifyConversationMembersCountChanged(convList);
        mState.getNotification().notifyConversationExtensionChanged(convList);
    }

    /**
     * Local extension, user extension, notification, draft and clear-message changes each map only
     * to the general update.
     */
    @Override
    public void onConvLocalExtensionChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUpdate(convList);
    }

    @Override
    public void onConvUserExtensionChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUpdate(convList);
    }

    @Override
    public void onConvNotificationChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUpdate(convList);
    }

    /**
     * Pinning changes send the general update and then the top-rank event.
     */
    @Override
    public void onConvTopChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUpdate(convList);
        mState.getNotification().notifyConversationTopRankChanged(convList);
    }

    @Override
    public void onConvDraftChanged(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUpdate(convList);
    }

    @Override
    public void onConvClearMessage(ArrayList<AIMConversation> list) {
        List<EIMConversation> convList = parseAIMConvList(parseStoreList(list));
        mState.getNotification().notifyConversationUpdate(convList);
    }

    @Override
    public void onConvBizTypeChanged(ArrayList<AIMConversation> list) {

    }

    @Override
    public void onConvTypingEvent(String s, AIMConvTypingCommand aimConvTypingCommand, AIMConvTypingMessageContent aimConvTypingMessageContent) {

    }

    @Override
    public void onConvUTagsChanged(ArrayList<AIMConversation> list) {

    }
}
