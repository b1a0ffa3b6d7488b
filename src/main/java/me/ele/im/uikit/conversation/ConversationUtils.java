/*
 * Wraps the IM SDK's callback-based conversation service calls as RxJava Observables for the
 * conversation UI. Each factory method captures its arguments and returns a cold Observable, so no
 * SDK request is made until something subscribes, and each new subscription issues its own
 * request. On subscribe, the method obtains the conversation service from EIMClient, issues one
 * request and bridges the request callback to the emitter. Success emits exactly one value
 * followed by completion, and failure ends the stream with an error carrying only the SDK's
 * failure code. Methods that take a conversation id check it before any SDK call.
 */
package me.ele.im.uikit.conversation;

import android.text.TextUtils;

import bolts.Task;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.log.LogMsg;

/**
 * Static factory helpers with package-private methods, so only classes in the conversation package
 * build these streams; no instance state is kept.
 */
public class ConversationUtils {

    /**
     * Log tag attached to every LogMsg entry submitted from the catch blocks below.
     */
    private static final String TAG = ConversationUtils.class.getSimpleName();

    /**
     * Loads up to count conversations starting from the position identified by from, emitting the
     * SDK's list as a single item.
     */
    static Observable<List<EIMConversation>> getRawConversationList(final String from, final int count) {
        return Observable.create(new ObservableOnSubscribe<List<EIMConversation>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EIMConversation>> emitter) throws Exception {
                // Catching Exception here covers any synchronous failure while obtaining the
                // service or registering the callback, for example the SDK not being initialised,
                // and routes it to subscribers instead of letting subscribe throw.
                try {
                    EIMClient.getConversationService().getConversationList(from, count).setCallback(new EIMRequestCallback<List<EIMConversation>>() {

                        @Override
                        public void onSuccess(List<EIMConversation> conversationEntities) {
                            // Emissions run on whatever thread the SDK delivers the callback on,
                            // so subscribers that touch views need their own observeOn. A null
                            // list would reach subscribers as a NullPointerException error,
                            // because RxJava 2 emitters reject null items.
                            emitter.onNext(conversationEntities);
                            // Completing right after the single onNext lets operators that wait
                            // for termination, such as concat or toList, move on; without it they
                            // would wait indefinitely.
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailed(final String code, String msg) {
                            // Only the code goes into the exception text and msg is discarded, so
                            // a subscriber's error handler cannot recover the SDK's failure
                            // description.
                            emitter.onError(new Exception("GetConversationList Failed: " + code));
                        }
                    });
                } catch (Exception e) {
                    // The error is delivered before logging, so subscribers see the failure even
                    // if building or submitting the log entry throws.
                    emitter.onError(e);
                    // Records the exception through the SDK logger under this class's tag, then
                    // prints the stack trace to standard error as well.
                    LogMsg.buildMsg("getRawConversationList", e).tag(TAG).e().submit();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Offset-based paging variant: skips offset conversations and then returns up to count, for
     * example offset 20 with count 20 asks for the third page of twenty.
     */
    static Observable<List<EIMConversation>> getRawConversationListOffset(final String from, final int offset, final int count) {
        return Observable.create(new ObservableOnSubscribe<List<EIMConversation>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EIMConversation>> emitter) throws Exception {
                try {
                    // Same callback bridge as the count-based variant, but calls the service's
                    // offset-based list method.
                    EIMClient.getConversationService().getConversationListOffset(from, offset, count).setCallback(new EIMRequestCallback<List<EIMConversation>>() {

                        @Override
                        public void onSuccess(List<EIMConversation> conversationEntities) {
                            emitter.onNext(conversationEntities);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailed(final String code, String msg) {
                            emitter.onError(new Exception("GetConversationList Failed: " + code));
                        }
                    });
                } catch (Exception e) {
                    emitter.onError(e);
                    // Log entries from this method reuse the name getRawConversationList, so
                    // filtering logs by that name also picks up failures from the offset and Ex
                    // variants.
                    LogMsg.buildMsg("getRawConversationList", e).tag(TAG).e().submit();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Count-limited variant that calls the service's getConversationListEx instead of
     * getConversationList; the bridging, error text and logging match the other list loaders.
     */
    static Observable<List<EIMConversation>> getRawConversationListEx(final String from, final int count) {
        return Observable.create(new ObservableOnSubscribe<List<EIMConversation>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EIMConversation>> emitter) throws Exception {
                try {
                    // Any exception thrown while obtaining the service or registering the callback
                    // is caught below and delivered as an error, as in the other list loaders.
                    EIMClient.getConversationService().getConversationListEx(from, count).setCallback(new EIMRequestCallback<List<EIMConversation>>() {

                        @Override
                        public void onSuccess(List<EIMConversation> conversationEntities) {
                            emitter.onNext(conversationEntities);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailed(final String code, String msg) {
                            emitter.onError(new Exception("GetConversationList Failed: " + code));
                        }
                    });
                } catch (Exception e) {
                    emitter.onError(e);
                    LogMsg.buildMsg("getRawConversationList", e).tag(TAG).e().submit();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unpaged overload: requests the service's complete conversation list for from in one call,
     * with no count or offset.
     */
    static Observable<List<EIMConversation>> getRawConversationList(final String from) {
        return Observable.create(new ObservableOnSubscribe<List<EIMConversation>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EIMConversation>> emitter) throws Exception {
                try {
                    // Failure messages from this call use the same GetConversationList prefix as
                    // the paged loaders, so the exception text alone does not say which list call
                    // failed.
                    EIMClient.getConversationService().getAllConversationList(from).setCallback(new EIMRequestCallback<List<EIMConversation>>() {

                        @Override
                        public void onSuccess(List<EIMConversation> conversationEntities) {
                            emitter.onNext(conversationEntities);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailed(final String code, String msg) {
                            emitter.onError(new Exception("GetConversationList Failed: " + code));
                        }
                    });
                } catch (Exception e) {
                    emitter.onError(e);
                    LogMsg.buildMsg("getRawConversationList", e).tag(TAG).e().submit();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes a conversation through the service's local-removal call and emits the Boolean the
     * SDK reports for the removal.
     */
    static Observable<Boolean> removeLocalConversation(final String from, final String conversationId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                // TextUtils.isEmpty is true for both null and the empty string, so either one ends
                // the stream with a message-less Exception and no SDK request is made.
                if (TextUtils.isEmpty(conversationId)) {
                    emitter.onError(new Exception());
                } else {
                    try {
                        EIMClient.getConversationService().removeLocalConversation(from, conversationId).setCallback(new EIMRequestCallback<Boolean>() {

                            @Override
                            public void onSuccess(Boolean conversationEntities) {
                                emitter.onNext(conversationEntities);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(final String code, String msg) {
                                emitter.onError(new Exception("removeLocalConversation error: " + code));
                            }
                        });
                    } catch (SDKNotInitException e) {
                        // Only SDKNotInitException is caught here; any other exception thrown
                        // inside subscribe still reaches subscribers as an error, because
                        // Observable.create routes it to onError, but it is neither logged nor
                        // printed.
                        emitter.onError(e);
                        LogMsg.buildMsg("removeLocalConversation", e).tag(TAG).e().submit();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches group members of a conversation restricted to the given user ids, which are passed
     * to the SDK as they are without checking for null or empty.
     */
    static Observable<List<EIMGroupMember>> listMembersByUids(final String from, final String conversationId, final ArrayList<String> uids) {
        return Observable.create(new ObservableOnSubscribe<List<EIMGroupMember>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EIMGroupMember>> emitter) throws Exception {
                if (TextUtils.isEmpty(conversationId)) {
                    emitter.onError(new Exception());
                } else {
                    try {
                        // The conversation id is checked above but uids is not, so an empty or
                        // null list is left to the service's getMembers to handle.
                        EIMClient.getConversationService().getMembers(from, conversationId, uids).setCallback(new EIMRequestCallback<List<EIMGroupMember>>() {

                            @Override
                            public void onSuccess(List<EIMGroupMember> members) {
                                emitter.onNext(members);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(final String code, String msg) {
                                emitter.onError(new Exception("listMembersByUids error: " + code));
                            }
                        });
                    } catch (SDKNotInitException e) {
                        emitter.onError(e);
                        LogMsg.buildMsg("listMembersByUids", e).tag(TAG).e().submit();
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Pages through locally stored members of a conversation, passing cursor and count straight
     * through to the service's listLocalMembers.
     */
    static Observable<List<EIMGroupMember>> listLocalMembersByConversationId(final String from, final String conversationId, final int cursor, final int count) {
        return Observable.create(new ObservableOnSubscribe<List<EIMGroupMember>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EIMGroupMember>> emitter) throws Exception {
                if (TextUtils.isEmpty(conversationId)) {
                    emitter.onError(new Exception());
                } else {
                    try {
                        // No range checking is done on cursor or count here; whatever the caller
                        // passes, including zero or negative values, is forwarded to the SDK.
                        EIMClient.getConversationService().listLocalMembers(from, conversationId, cursor, count).setCallback(new EIMRequestCallback<List<EIMGroupMember>>() {

                            @Override
                            public void onSuccess(List<EIMGroupMember> members) {
                                emitter.onNext(members);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(final String code, String msg) {
                                emitter.onError(new Exception("listLocalMembersByConversationId error: " + code));
                            }
                        });
                    } catch (SDKNotInitException e) {
                        emitter.onError(e);
                        LogMsg.buildMsg("listLocalMembersByConversationId", e).tag(TAG).e().submit();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Lists every member of a conversation; dataType only controls whether the at-all option is
     * requested.
     */
    static Observable<List<EIMGroupMember>> listAllMembersByConversationId(final String from, final String conversationId, final int dataType) {
        return Observable.create(new ObservableOnSubscribe<List<EIMGroupMember>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EIMGroupMember>> emitter) throws Exception {
                if (TextUtils.isEmpty(conversationId)) {
                    emitter.onError(new Exception());
                } else {
                    try {
                        // Only dataType 0 turns withAtAll on: for example 0 gives true, while 1,
                        // -1 or any other value leaves it false.
                        boolean withAtAll = false;
                        if (dataType == 0) {
                            withAtAll = true;
                        }
                        // withAtAll is passed to the service's listAllMembers call, which decides
                        // how that option shapes the returned member list.
                        EIMClient.getConversationService().listAllMembers(from, conversationId, withAtAll).setCallback(new EIMRequestCallback<List<EIMGroupMember>>() {

                            @Override
                            public void onSuccess(List<EIMGroupMember> members) {
                                emitter.onNext(members);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(final String code, String msg) {
                                emitter.onError(new Exception("listAllMembersByConversationId error: " + code));
                            }
                        });
                    } catch (SDKNotInitException e) {
                        emitter.onError(e);
                        LogMsg.buildMsg("listAllMembersByConversationId", e).tag(TAG).e().submit();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Calls the service's leaveGroup for the conversation and emits the Boolean result the SDK
     * reports.
     */
    static Observable<Boolean> leaveConversation(final String from, final String conversationId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                if (TextUtils.isEmpty(conversationId)) {
                    emitter.onError(new Exception());
                } else {
                    try {
                        // The callback forwards the SDK's Boolean unchanged, so a false reported
                        // through onSuccess still completes the stream normally rather than
                        // raising an error.
                        EIMClient.getConversationService().leaveGroup(from, conversationId).setCallback(new EIMRequestCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                emitter.onNext(aBoolean);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(String code, String msg) {
                                emitter.onError(new Exception("leaveConversation error: " + code));
                            }
                        });
                    } catch (SDKNotInitException e) {
                        emitter.onError(e);
                        LogMsg.buildMsg("leaveConversation", e).tag(TAG).e().submit();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Turns the conversation's mute flag on or off according to enable and emits the SDK's Boolean
     * result.
     */
    static Observable<Boolean> setConversationMuteFlag(final String from, final String conversationId, final boolean enable) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                if (TextUtils.isEmpty(conversationId)) {
                    emitter.onError(new Exception());
                } else {
                    try {
                        // enable is passed straight to setMuteFlag; repeating a call with the same
                        // value sends another request each time, because nothing here compares
                        // against the current flag.
                        EIMClient.getConversationService().setMuteFlag(from, conversationId, enable).setCallback(new EIMRequestCallback<Boolean>() {

                            @Override
                            public void onSuccess(Boolean conversationEntities) {
                                emitter.onNext(conversationEntities);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(final String code, String msg) {
                                emitter.onError(new Exception("setConversationMuteFlag error: " + code));
                            }
                        });
                    } catch (SDKNotInitException e) {
                        emitter.onError(e);
                        LogMsg.buildMsg("setConversationMuteFlag", e).tag(TAG).e().submit();
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Requests the group announcement of a conversation and emits it as a single item.
     */
    static Observable<EIMGroupAnnouncement> queryConAnnouncementById(final String from, final String conversationId) {
        return Observable.create(new ObservableOnSubscribe<EIMGroupAnnouncement>() {
            @Override
            public void subscribe(final ObservableEmitter<EIMGroupAnnouncement> emitter) throws Exception {
                if (TextUtils.isEmpty(conversationId)) {
                    emitter.onError(new Exception());
                } else {
                    try {
                        // A successful query emits exactly the announcement object the SDK
                        // returns; a null announcement would surface as an error, because RxJava 2
                        // emitters reject null items.
                        EIMClient.getConversationService().queryAnnouncement(from, conversationId).setCallback(new EIMRequestCallback<EIMGroupAnnouncement>() {

                            @Override
                            public void onSuccess(EIMGroupAnnouncement announcement) {
                                emitter.onNext(announcement);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(final String code, String msg) {
                                emitter.onError(new Exception("queryConAnnouncementById error: " + code));
                            }
                        });
                    } catch (SDKNotInitException e) {
                        emitter.onError(e);
                        LogMsg.buildMsg("queryConAnnouncementById", e).tag(TAG).e().submit();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the information for one conversation from the service's queryConversationInfo and
     * emits the EIMConversation it returns.
     */
    static Observable<EIMConversation> queryRawConversationById(final String from, final String conversationId) {
        return Observable.create(new ObservableOnSubscribe<EIMConversation>() {
            @Override
            public void subscribe(final ObservableEmitter<EIMConversation> emitter) throws Exception {
                if (TextUtils.isEmpty(conversationId)) {
                    emitter.onError(new Exception());
                } else {
                    try {
                        EIMClient.getConversationService().queryConversationInfo(from, conversationId).setCallback(new EIMRequestCallback<EIMConversation>() {

                            @Override
                            public void onSuccess(EIMConversation conversation) {
                                emitter.onNext(conversation);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(final String code, String msg) {
                                // The exception text here starts with getConversationById, while
                                // the log entry in the catch block below uses
                                // queryRawConversationById, so searches for this failure need both
                                // names.
                                emitter.onError(new Exception("getConversationById error: " + code));
                            }
                        });
                    } catch (SDKNotInitException e) {
                        emitter.onError(e);
                        LogMsg.buildMsg("queryRawConversationById", e).tag(TAG).e().submit();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    static Task<Integer> getRawAllUnreadCount() {
        Task<Integer> result = null;
        return result;
    }
}
