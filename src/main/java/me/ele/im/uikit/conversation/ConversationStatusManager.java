/*
 * Watches one conversation of one IM user and relays its creation, deletion and remote ext changes
 * to a single Listener on the UI thread. setListener with a listener starts an asynchronous query.
 * The query callback registers the shared adapter with EIMManager when the conversation exists or
 * the query fails, and reports deletion when the result is null. The listener field is shared by
 * the SDK callbacks and the posted runnables, which read it only when they run. setListener(null)
 * unregisters the adapter.
 */
package me.ele.im.uikit.conversation;

import java.util.List;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.EIMConversationListener;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.log.LogMsg;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.internal.UI;

/**
 * 用于单会话监听状态变更通知的封装
 */
public class ConversationStatusManager {

    private static final String TAG = ConversationStatusManager.class.getSimpleName();

    /**
     * Also returned by the adapter's getEimUserId, which ties the registration to this user.
     */
    private final String eimUserId;
    /**
     * Read when each posted runnable runs, so clearing it stops notifications that were posted but
     * had not yet run.
     */
    private Listener listener;
    private final String conversationId;

    /**
     * Any non-empty dismiss batch unregisters this listener, whether or not an entry matches
     * conversationId. A delete batch unregisters it only when an entry matches conversationId, and
     * a create batch never does. Later events arrive only after queryStatus registers it again.
     */
    private EIMConversationListener conversationListener = new EIMConversationAdapter() {
        @Override
        public String getEimUserId() {
            return eimUserId;
        }

        /**
         * 监听会话被删除
         */
        @Override
        public void onDelete(List<EIMConversation> conversationList) {
            super.onDelete(conversationList);
            // The loop continues after a match, so a batch holding the id twice reports deletion
            // twice.
            for (EIMConversation conversation : conversationList) {
                if (conversationId.equals(conversation.getId())) {
                    notifyConversationDeleted();
                    EIMManager.removeConversationListener(this);
                }
            }
        }

        /**
         * 监听会话被新增
         */
        @Override
        public void onCreate(List<EIMConversation> conversationList) {
            super.onCreate(conversationList);
            for (EIMConversation conversation : conversationList) {
                if (conversationId.equals(conversation.getId())) {
                    notifyConversationAdded();
                }
            }
        }

        /**
         * 监听群会话被解散
         */
        @Override
        public void onDismiss(List<EIMGroup> eimGroupList) {
            super.onDismiss(eimGroupList);
            for (EIMGroup group : eimGroupList) {
                if (conversationId.equals(group.getId())) {
                    notifyConversationDeleted();
                }
                EIMManager.removeConversationListener(this);
            }
        }

        @Override
        public void onRemoteExtChanged(final List<EIMConversation> eimConversationList) {
            super.onRemoteExtChanged(eimConversationList);
            for (EIMConversation conversation : eimConversationList) {
                if (conversationId.equals(conversation.getId())) {
                    // Forwards the whole batch, not just the matching entry, and posts once per
                    // matching entry.
                    UI.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onRemoteExtChanged(eimConversationList);
                            }
                        }
                    });
                }
            }
        }

        // Refresh events are ignored and the adapter's own handling is not called.
        @Override
        public void onOnRefreshed(List<EIMConversation> refreshedGroups) {
        }
    };

    /**
     * Registers nothing; observation starts only with setListener.
     */
    public ConversationStatusManager(String eimUserId, String conversationId) {
        this.eimUserId = eimUserId;
        this.conversationId = conversationId;
    }

    /**
     * @param listener 为空则取消监听
     */
    public void setListener(Listener listener) {
        // Stored before the query starts so its callback sees it; each non-null call queries again
        // and can call addConversationListener again.
        this.listener = listener;
        if (listener != null) {
            queryStatus();
        } else {
            removeListener();
        }
    }

    private void notifyConversationAdded() {
        UI.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConversationAdded();
                }
            }
        });
    }

    private void notifyConversationDeleted() {
        UI.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConversationDeleted();
                }
            }
        });
    }

    private void listenStatusChange() {
        // A query that finishes after setListener(null) therefore does not register the adapter
        // again.
        if (listener == null) {
            return;
        }
        EIMManager.addConversationListener(eimUserId, conversationListener);
    }

    private void removeListener() {
        EIMManager.removeConversationListener(conversationListener);
    }

    private void queryStatus() {
        try {
            // A failed query still registers the adapter so later events are seen, while a null
            // result reports deletion and leaves it unregistered.
            EIMClient.getConversationService().queryConversationInfo(eimUserId, conversationId).setCallback(new EIMRequestCallback<EIMConversation>() {
                @Override
                public void onSuccess(EIMConversation eimConversation) {
                    if (eimConversation == null) {
                        notifyConversationDeleted();
                    } else {
                        listenStatusChange();
                        if (listener != null) {
                            // Called directly on the callback's thread, unlike the other
                            // notifications, which go through UI.runOnUi.
                            listener.onQueryStatus(eimConversation);
                        }
                    }
                }

                @Override
                public void onFailed(String code, String msg) {
                    listenStatusChange();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the query land here; nothing is registered in
            // that case.
            LogMsg.buildMsg("queryStatus", e).tag(TAG).e().submit();
            e.printStackTrace();
        }
    }

    /**
     * Implementations receive every callback except onQueryStatus on the UI thread.
     */
    public interface Listener {
        void onQueryStatus(EIMConversation eimConversation);

        void onConversationAdded();

        void onConversationDeleted();

        void onRemoteExtChanged(List<EIMConversation> eimConversationList);
    }
}
