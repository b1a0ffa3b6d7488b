package me.ele.im.base;

import java.util.List;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.group.EIMGroup;

/**
 * Told of changes to the conversations of a user.
 */
public interface EIMConversationListener {
    /** The user namespace whose events this listener takes. */
    String getEimUserId();

    void onAtMeStatusChanged(List<EIMConversation> changedConvList);

    void onClearMessage(List<EIMConversation> changedConvList);

    void onCreate(List<EIMConversation> newConvList);

    void onDelete(List<EIMConversation> changedConvList);

    void onDismiss(List<EIMGroup> groupList);

    void onDraftChanged(List<EIMConversation> changedConvList);

    void onIconChanged(List<EIMConversation> changedConvList);

    void onLatestMessageChanged(List<EIMConversation> changedConvList);

    void onLocalExtChanged(List<EIMConversation> changedConvList);

    void onMemberChanged(List<EIMConversation> changedConvList);

    void onNotificationChanged(List<EIMConversation> changedConvList);

    void onOnRefreshed(List<EIMConversation> convList);

    void onRemoteExtChanged(List<EIMConversation> changedConvList);

    void onRemotePrivateExtChanged(List<EIMConversation> changedConvList);

    void onSilenceChange(List<EIMConversation> changedConvList);

    void onStatusChanged(List<EIMConversation> changedConvList);

    void onTagChanged(List<EIMConversation> changedConvList);

    void onTitleChanged(List<EIMConversation> changedConvList);

    void onTopChanged(List<EIMConversation> changedConvList);

    void onUnreadCountChanged(List<EIMConversation> changedConvList);

    void onUpdate(List<EIMConversation> changedConvList);
}

