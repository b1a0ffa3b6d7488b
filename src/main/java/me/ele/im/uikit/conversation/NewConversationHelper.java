/*
 * Produces a user's conversations filtered to those whose relevant time is at or after a given
 * threshold, and hands the result to an EIMCallback. getConversationWithUpdateTime3 reads raw
 * conversations through ConversationUtils, filters them on the io scheduler and builds
 * Conversation objects only for those with a last message. getConversationWithUpdateTime instead
 * passes a predicate to ConversationHelper.getConversationList. Both filters use the
 * isRightTimeForDeliver overloads, which for SDK 2.0 conversations take the latest of join,
 * creation and last-message time, and otherwise use creation time alone.
 */
package me.ele.im.uikit.conversation;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.uikit.Conversation;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMManager;

public class NewConversationHelper {

    /**
     * Reports an empty list, not an error, when loading or converting fails. Example with time
     * 1000: an SDK 2.0 conversation created at 900 whose last message is at 1200 is kept, while an
     * older-version conversation created at 900 is dropped.
     */
    public static void getConversationWithUpdateTime3(final String eimUserId,
                                                      final long time,
                                                      final EIMCallback<List<Conversation>> callback) {
        final Predicate<EIMConversation> predicate = new Predicate<EIMConversation>() {
            @Override
            public boolean test(EIMConversation conversation) throws Exception {
                // Binds the threshold once so the filter running on the io thread can reuse it.
                return isRightTimeForDeliver(conversation, time);
            }
        };

        // All work happens in doOnNext and the outer onNext is empty, so the callback fires once
        // for each list this source emits.
        ConversationUtils.getRawConversationList(eimUserId)
                .doOnNext(new Consumer<List<EIMConversation>>() {
                    @Override
                    public void accept(final List<EIMConversation> conversationList) throws Exception {
                        // fromIterable emits synchronously, so the inner chain is collected and
                        // its callback runs on the same thread before doOnNext returns. Its own
                        // error consumer takes any failure, so inner errors never reach the outer
                        // error handler.
                        Observable.fromIterable(conversationList)
                                .filter(predicate)
                                .collect(new Callable<List<Conversation>>() {
                                             @Override
                                             public List<Conversation> call() throws Exception {
                                                 return new ArrayList<Conversation>();
                                             }
                                         },
                                        new BiConsumer<List<Conversation>, EIMConversation>() {
                                            @Override
                                            public void accept(List<Conversation> list, EIMConversation conversation) throws Exception {

                                                // Conversations without a last message are skipped
                                                // even when they pass the time filter.
                                                EIMMessage lastMessage = conversation.getLastMessage();

                                                if (lastMessage != null) {
                                                    Conversation.Builder builder = new Conversation.Builder()
                                                            .setConversationId(conversation.getId())
                                                            .setConversationType(conversation.getType().getValue())
                                                            .setOrderId(conversation.getOrderId())
                                                            .setUnreadCount(conversation.getUnReadCount())
                                                            .setUpdateTime(conversation.getUpdateTime())
                                                            .setCreateTime(conversation.getCreateTime())
                                                            .setRawConversation(conversation);

                                                    if (lastMessage != null) {
                                                        final EIMMessage lastMsg = conversation.getLastMessage();
                                                        String senderId = null;
                                                        Conversation.MessageType type;
                                                        String content;
                                                        if (lastMsg == null) {
                                                            type = Conversation.MessageType.UNKNOWN;
                                                            content = null;
                                                        } else {
                                                            senderId = lastMsg.getSenderId();
                                                            // Content and message type both come from
                                                            // ConversationHelper; the sender id is taken
                                                            // straight from the message.
                                                            Pair<String, Conversation.MessageType> pair = ConversationHelper.getMessageContentAndType(lastMsg);
                                                            content = pair.first;
                                                            type = pair.second;
                                                        }

                                                        builder.setLastMessageSenderId(senderId)
                                                                .setContent(content)
                                                                .setMessageType(type)
                                                                .setRawMessage(lastMsg);
                                                    }

                                                    // Only conversations that reach this point appear in
                                                    // the result, in source order.
                                                    list.add(builder.build());
                                                }
                                            }
                                        })
                                .subscribe(new Consumer<List<Conversation>>() {
                                               @Override
                                               public void accept(List<Conversation> list) throws Exception {

                                                   // The list starts as a new ArrayList in collect, so
                                                   // it is non-null here and its size is logged as is.
                                                   EIMLogUtil.i(EIMManager.TAG, String.format("[getConversationList] onSuccess, size: %s", list != null ? list.size() : 0));
                                                   callback.onResult(list);
                                               }
                                           },
                                        new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable e) throws Exception {
                                                // A conversion failure discards any entries already
                                                // built and returns an empty list.
                                                callback.onResult(new ArrayList<Conversation>());
                                            }
                                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<EIMConversation>>() {
                               // Results are delivered from doOnNext, so nothing is done here.
                               @Override
                               public void accept(List<EIMConversation> eimConversations) throws Exception {
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(final Throwable finalThrowable) throws Exception {
                                // The empty list is delivered first, then the error is reported to
                                // EIMLogManager and counted under LoadConvListFail with the
                                // message, the throwable and a version entry.
                                callback.onResult(new ArrayList<Conversation>());
                                EIMLogManager.getInstance().reportIMError("get conversation list failed", finalThrowable);
                                // An anonymous HashMap subclass whose instance initializer fills
                                // the three entries.
                                Apf2Utils.logCountError("LoadConvListFail", null, new HashMap<String, Object>() {
                                    {
                                        put("msg", "get conversation list failed");
                                        put("exception", finalThrowable);
                                        put("version", "0");
                                    }
                                });
                            }
                        });
    }

    /**
     * Filtering, threading and error handling are left to ConversationHelper.getConversationList;
     * this method only supplies the Conversation-based time predicate.
     */
    public static void getConversationWithUpdateTime(String eimUserId, final long time, EIMCallback<List<Conversation>> callback) {

        Predicate<Conversation> predicate = new Predicate<Conversation>() {
            @Override
            public boolean test(Conversation conversation) throws Exception {
                return isRightTimeForDeliver(conversation, time);
            }
        };

        ConversationHelper.getConversationList(eimUserId, -1, predicate, true, callback);
    }

    /**
     * The comparison is inclusive. Example for SDK 2.0: join 500, create 400 and last message 1500
     * give 1500, which passes for time 1000 but fails for 1600.
     */
    private static boolean isRightTimeForDeliver(EIMConversation conversation, long time) {
        long createTime;
        if (conversation.getImVersion() == EIMSdkVer.SDK_2_0) { // IM 2.0
            createTime = Math.max(conversation.getJoinTime(), conversation.getCreateTime());
            // A missing last message leaves the join/create maximum unchanged.
            if (conversation.getLastMessage() != null) {
                createTime = Math.max(createTime, conversation.getLastMessage().getCreateTime());
            }
        } else {
            createTime = conversation.getCreateTime();
        }
        return createTime >= time;
    }

    /**
     * Same rule as the EIMConversation overload, but creation time comes from the Conversation
     * wrapper while join and last-message time come from its raw conversation. With no raw
     * conversation, an SDK 2.0 entry is judged on creation time alone, so one created at 900 fails
     * for time 1000.
     */
    private static boolean isRightTimeForDeliver(Conversation conversation, long time) {
        long createTime;
        if (conversation.getImVersion() == EIMSdkVer.SDK_2_0) { // IM 2.0
            EIMConversation rawConversation = conversation.getRawConversation();
            if (rawConversation == null) {
                createTime = conversation.getCreateTime();
            } else {
                createTime = Math.max(rawConversation.getJoinTime(), conversation.getCreateTime());
                if (rawConversation.getLastMessage() != null) {
                    createTime = Math.max(createTime, rawConversation.getLastMessage().getCreateTime());
                }
            }
        } else {
            createTime = conversation.getCreateTime();
        }
        return createTime >= time;
    }
}
