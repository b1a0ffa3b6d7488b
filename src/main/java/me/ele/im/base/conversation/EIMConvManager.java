/*
 * Process-wide singleton tracking the current conversation, a separately set current cid, and the
 * latest conversation list paired with how many times it was set since the last read.
 */
package me.ele.im.base.conversation;

import android.util.Pair;

import java.util.List;

import me.ele.im.base.constant.EIMConversationTypeEnum;

public class EIMConvManager {

    private EIMConversation conversation;
    private Pair<Integer, List<EIMConversation>> conversationList;
    private String mCurCid;
    private int count;

    public static EIMConvManager getInstance() {
        return Holder.INSTANCE;
    }

    public EIMConversation getConversation() {
        // With no conversation set, returns a fresh placeholder built with an empty id instead of
        // null.
        return conversation == null ? new EIMConversationImpl("") : conversation;
    }

    public List<EIMConversation> getConversationList() {
        // Reading resets the counter but not the stored pair, e.g. set, set gives a count of 2,
        // and a following read then set gives 1.
        count = 0;
        return conversationList.second;
    }

    public int getConvCount() {
        return conversationList.first;
    }

    public void setConversationList(List<EIMConversation> list) {
        count++;
        conversationList = new Pair<>(count, list);
    }

    public void setConversation(EIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getCid() {
        return conversation == null ? "" : conversation.getId();
    }

    public String getCurCid() {
        return mCurCid;
    }

    public void setCurCid(String curCid) {
        mCurCid = curCid;
    }

    public boolean isTypeMulti(){
        return conversation == null ? false : (conversation.getType() != EIMConversationTypeEnum.MULTI? false : true);
    }

    public static class Holder {

        private static final EIMConvManager INSTANCE = new EIMConvManager();
    }
}
