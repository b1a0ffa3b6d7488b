package me.ele.im.uikit.conversation;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.EIMGroupCallback;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.Conversation;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMManager;

/**
 * Turns the chat service's raw conversations and members (through ConversationUtils) into the
 * kit's Conversation objects and hands them to EIMCallback listeners on the main thread. A failed
 * request delivers an empty list (or null for a single item, false for an action).
 */
public class ConversationHelper {

    private static final String TAG = "ConversationHelper";

    /**
     * Keeps the conversations that pass the predicate (all when it is null), newest update first
     * when sort is set; count below zero means no limit.
     */
    public static void getConversationList(String entityId, final int count, final Predicate predicate, final boolean sort,
                                           final EIMCallback<List<Conversation>> callback) {
        deliverList(toConversations(entityId, ConversationUtils.getRawConversationList(entityId), predicate, sort, count), callback);
    }

    /**
     * As getConversationList, reading the list the service keeps for the given column.
     */
    public static void getConversationListEx(String entityId, int columnIndex, final Predicate predicate, final boolean sort,
                                             final EIMCallback<List<Conversation>> callback) {
        deliverList(toConversations(entityId, ConversationUtils.getRawConversationListEx(entityId, columnIndex), predicate, sort, -1), callback);
    }

    public static void getConversationList(String entityId, EIMCallback<List<Conversation>> callback) {
        getConversationList(entityId, -1, null, true, callback);
    }

    public static void getAllConversationList(String entityId, EIMCallback<List<Conversation>> callback) {
        getConversationList(entityId, -1, null, true, callback);
    }

    public static void getConversationListByCount(String entityId, int count, EIMCallback<List<Conversation>> callback) {
        getConversationList(entityId, count, null, true, callback);
    }

    public static void getConversationListAfterTimestamp(String entityId, final long timestamp, EIMCallback<List<Conversation>> callback) {
        getConversationList(entityId, -1, new Predicate<Conversation>() {
            @Override
            public boolean test(Conversation conversation) {
                return conversation.getUpdateTime() >= timestamp;
            }
        }, true, callback);
    }

    /**
     * Same filter as getConversationListAfterTimestamp; only conversations with a last message.
     */
    public static void getConversationListAfterTimestamp3(String entityId, final long timestamp, EIMCallback<List<Conversation>> callback) {
        getConversationList(entityId, -1, new Predicate<Conversation>() {
            @Override
            public boolean test(Conversation conversation) {
                return conversation.getRawMessage() != null && conversation.getUpdateTime() >= timestamp;
            }
        }, true, callback);
    }

    /**
     * The raw conversations updated at or after timestamp (all of them for a negative timestamp).
     */
    public static void getConversationListAfterTimestamp2(String entityId, final long timestamp,
                                                          final EIMCallback<List<EIMConversation>> callback) {
        Observable<List<EIMConversation>> source = ConversationUtils.getRawConversationList(entityId)
                .map(new Function<List<EIMConversation>, List<EIMConversation>>() {
                    @Override
                    public List<EIMConversation> apply(List<EIMConversation> conversations) {
                        List<EIMConversation> result = new ArrayList<>();
                        for (EIMConversation conversation : conversations) {
                            if (timestamp < 0 || conversation.getUpdateTime() >= timestamp) {
                                result.add(conversation);
                            }
                        }
                        return result;
                    }
                });
        deliverList(source, callback);
    }

    /**
     * One page of raw conversations: count of them from offset on.
     */
    public static void getConversationListOffset(String entityId, int offset, int count,
                                                 EIMCallback<List<EIMConversation>> callback) {
        deliverList(ConversationUtils.getRawConversationListOffset(entityId, offset, count), callback);
    }

    public static void getConversationListCountAfterTimeStamp(String entityId, long timeStamp, final EIMCallback<Integer> callback) {
        getConversationListAfterTimestamp(entityId, timeStamp, new EIMCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> conversations) {
                getConversationListCount(conversations, callback);
            }
        });
    }

    /**
     * The sum of the unread counts of the conversations.
     */
    public static void getConversationListCount(List<Conversation> conversations, EIMCallback<Integer> callback) {
        int count = 0;
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                count += Math.max(0, conversation.getUnreadCount());
            }
        }
        if (callback != null) {
            callback.onResult(count);
        }
    }

    public static void queryConversationInfo(final String entityId, String conversationId, final EIMCallback<Conversation> callback) {
        deliver(ConversationUtils.queryRawConversationById(entityId, conversationId)
                .flatMap(new Function<EIMConversation, Observable<Conversation>>() {
                    @Override
                    public Observable<Conversation> apply(EIMConversation conversation) {
                        return getConversation(entityId, conversation);
                    }
                }), null, callback);
    }

    public static void getEIMConversationById(String entityId, String conversationId, EIMCallback<EIMConversation> callback) {
        deliver(ConversationUtils.queryRawConversationById(entityId, conversationId), null, callback);
    }

    /**
     * The conversation's info (its raw remote extension, order and tracking ids) for the chat
     * screens, read on the io thread and delivered on the main thread.
     */
    public static Observable<ConversationInfo> getConversationInfo(String eimUserId, String conversationId) {
        return ConversationUtils.queryRawConversationById(eimUserId, conversationId)
                .map(new Function<EIMConversation, ConversationInfo>() {
                    @Override
                    public ConversationInfo apply(EIMConversation conversation) {
                        return new ConversationInfo(conversation.getRemoteExtFromBussiness(""), conversation.getOrderId(),
                                EIMManager.getTrackingId(conversation), conversation);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void getConversationInfo(String eimUserId, String conversationId, final EIMCallback<ConversationInfo> callback) {
        getConversationInfo(eimUserId, conversationId).subscribe(new Consumer<ConversationInfo>() {
            @Override
            public void accept(ConversationInfo info) {
                callback.onResult(info);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                EIMLogUtil.e(TAG, "getConversationInfo failed: " + throwable);
                callback.onResult(null);
            }
        });
    }

    public static void removeLocalConversation(String entityId, String conversationId, EIMCallback<Boolean> callback) {
        deliver(ConversationUtils.removeLocalConversation(entityId, conversationId), false, callback);
    }

    public static void leaveConversation(String entityId, String conversationId, EIMCallback<Boolean> callback) {
        deliver(ConversationUtils.leaveConversation(entityId, conversationId), false, callback);
    }

    public static void setConversationMute(String entityId, String conversationId, boolean mute, EIMCallback<Boolean> callback) {
        deliver(ConversationUtils.setConversationMuteFlag(entityId, conversationId, mute), false, callback);
    }

    public static void getConversationAnnouncement(String entityId, String conversationId, EIMCallback<EIMGroupAnnouncement> callback) {
        deliver(ConversationUtils.queryConAnnouncementById(entityId, conversationId), null, callback);
    }

    /**
     * dataType 0 includes the at-all entry; the request waits at most remoteTimeoutInSeconds.
     */
    public static void listAllMembersByConversationId(String entityId, String conversationId, int remoteTimeoutInSeconds,
                                                      EIMCallback<List<EIMGroupMember>> callback) {
        deliverList(ConversationUtils.listAllMembersByConversationId(entityId, conversationId, 0)
                .timeout(Math.max(1, remoteTimeoutInSeconds), TimeUnit.SECONDS), callback);
    }

    /**
     * The members of a conversation (dataType 1 leaves out the at-all entry); the request waits
     * at most timeoutMillis.
     */
    public static void listAllMembersByCidWithTimeout(String entityId, String conversationId, int dataType,
                                                      EIMCallback<List<EIMGroupMember>> callback, long timeoutMillis) {
        deliverList(ConversationUtils.listAllMembersByConversationId(entityId, conversationId, dataType)
                .timeout(Math.max(1, timeoutMillis), TimeUnit.MILLISECONDS), callback);
    }

    /**
     * The members go to onLocal (the list is read once); a failure goes to onFailure.
     */
    public static void listAllMembers(String entityId, String conversationId, final EIMGroupCallback<List<EIMGroupMember>> callback) {
        ConversationUtils.listAllMembersByConversationId(entityId, conversationId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<EIMGroupMember>>() {
                    @Override
                    public void accept(List<EIMGroupMember> members) {
                        if (callback != null) {
                            callback.onLocal(members);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(String.valueOf(throwable.getMessage()));
                        }
                    }
                });
    }

    /**
     * The page of locally stored members at periodIndex, limit members a page.
     */
    public static void listLocalMembersByConversationId(String entityId, String conversationId, int limit, int periodIndex,
                                                        EIMCallback<List<EIMGroupMember>> callback) {
        deliverList(ConversationUtils.listLocalMembersByConversationId(entityId, conversationId, Math.max(0, periodIndex) * limit, limit), callback);
    }

    public static void listMembersByUids(String entityId, String conversationId, ArrayList<String> uids,
                                         EIMCallback<List<EIMGroupMember>> callback) {
        deliverList(ConversationUtils.listMembersByUids(entityId, conversationId, uids), callback);
    }

    /**
     * Wraps a raw conversation, with its last message's text and kind.
     */
    public static Observable<Conversation> getConversation(String entityId, final EIMConversation conversation) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Conversation>() {
            @Override
            public Conversation call() {
                return toConversation(conversation);
            }
        });
    }

    /**
     * The text a conversation list shows for a message, and its kind.
     */
    public static Pair<String, Conversation.MessageType> getMessageContentAndType(EIMMessage message) {
        if (message == null || message.getContentType() == null) {
            return new Pair<>(null, Conversation.MessageType.UNKNOWN);
        }
        EIMMessageContent content = message.getContent();
        switch (message.getContentType()) {
            case TEXT:
                return new Pair<>(content instanceof EIMMessageContent.EIMTextContent
                        ? ((EIMMessageContent.EIMTextContent) content).getContent() : null, Conversation.MessageType.TEXT);
            case AT:
                return new Pair<>(content instanceof EIMMessageContent.EIMTextContent
                        ? ((EIMMessageContent.EIMTextContent) content).getContent() : null, Conversation.MessageType.AT);
            case IMAGE:
                return new Pair<>("[图片]", Conversation.MessageType.IMAGE);
            case AUDIO:
                return new Pair<>("[语音]", Conversation.MessageType.VOICE);
            case VIDEO:
            case COMMON_VIDEO:
                return new Pair<>("[视频]", Conversation.MessageType.VIDEO);
            case GEO:
            case LOCATION:
                return new Pair<>("[位置]", Conversation.MessageType.GEO);
            default:
                return new Pair<>(null, Conversation.MessageType.UNKNOWN);
        }
    }

    static Conversation toConversation(EIMConversation conversation) {
        Conversation.Builder builder = new Conversation.Builder()
                .setConversationId(conversation.getId())
                .setConversationType(conversation.getType() != null ? conversation.getType().getValue() : 0)
                .setOrderId(conversation.getOrderId())
                .setTrackingId(EIMManager.getTrackingId(conversation))
                .setUnreadCount(conversation.getUnReadCount())
                .setUpdateTime(conversation.getUpdateTime())
                .setCreateTime(conversation.getCreateTime())
                .setRawConversation(conversation);
        EIMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            Pair<String, Conversation.MessageType> pair = getMessageContentAndType(lastMessage);
            builder.setLastMessageSenderId(lastMessage.getSenderId())
                    .setContent(pair.first)
                    .setMessageType(pair.second)
                    .setRawMessage(lastMessage);
        } else {
            builder.setMessageType(Conversation.MessageType.UNKNOWN);
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private static Observable<List<Conversation>> toConversations(String entityId, Observable<List<EIMConversation>> raw,
                                                                  final Predicate predicate, final boolean sort, final int count) {
        return raw.map(new Function<List<EIMConversation>, List<Conversation>>() {
            @Override
            public List<Conversation> apply(List<EIMConversation> conversations) throws Exception {
                List<Conversation> result = new ArrayList<>();
                for (EIMConversation raw : conversations) {
                    Conversation conversation = toConversation(raw);
                    if (predicate == null || predicate.test(conversation)) {
                        result.add(conversation);
                    }
                }
                if (sort) {
                    Collections.sort(result, new Comparator<Conversation>() {
                        @Override
                        public int compare(Conversation a, Conversation b) {
                            return Long.compare(b.getUpdateTime(), a.getUpdateTime());
                        }
                    });
                }
                if (count >= 0 && result.size() > count) {
                    return new ArrayList<>(result.subList(0, count));
                }
                return result;
            }
        });
    }

    private static <T> void deliverList(Observable<List<T>> source, final EIMCallback<List<T>> callback) {
        deliver(source, new ArrayList<T>(), callback);
    }

    private static <T> void deliver(Observable<T> source, final T fallback, final EIMCallback<T> callback) {
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        EIMLogUtil.e(TAG, "request failed: " + throwable);
                        if (callback != null) {
                            callback.onResult(fallback);
                        }
                    }
                });
    }
}
