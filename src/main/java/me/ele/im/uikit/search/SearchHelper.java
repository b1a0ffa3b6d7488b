/*
 * Searches chat content through the IM SDK search service and reports results to a LIMCallback. A
 * keyword search first asks for conversations whose content matches. For each of those
 * conversations it then runs a message search limited to that conversation's cid, wrapped in an
 * RxJava Observable. The results are merged with flatMap, duplicates are removed and everything is
 * collected into one list. An in-conversation search makes a single message search limited to one
 * cid. Both paths turn SDK messages into EIMMessageImpl objects through parseSearchMsgToEIMMsg.
 */
package me.ele.im.uikit.search;

import com.alibaba.dingpaas.aim.AIMSearchChatContentListener;
import com.alibaba.dingpaas.aim.AIMSearchChatContentParams;
import com.alibaba.dingpaas.aim.AIMSearchChatResult;
import com.alibaba.dingpaas.aim.AIMSearchConvByContentListener;
import com.alibaba.dingpaas.aim.AIMSearchConversationResult;
import com.alibaba.dingpaas.base.DPSError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.ele.im.base.EIMClient;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageImpl;
import me.ele.im.uikit.LIMCallback;

public class SearchHelper {
    /**
     * 按关键字搜索
     */
    public static void searchChatByKeyword(final String userId, final String keyword, final int offset, final int maxNum, final LIMCallback<List<EIMSearchResult>> callback) {
        try {
            // One params object is captured by the listener and shared by every per-conversation
            // search. Each of those searches overwrites its cids before calling the SDK, and
            // offset and maxNum apply to both the conversation search and each message search.
            final AIMSearchChatContentParams params = new AIMSearchChatContentParams();
            params.keyword = keyword;
            params.offset = offset;
            params.maxNum = maxNum;
            params.isAsc = false;
            // getSearchService can throw SDKNotInitException, which is caught at the end and
            // reported as error code -1.
            EIMClient.getSearchService().SearchConversationByContent(userId, params, new AIMSearchConvByContentListener() {
                @Override
                public void onSuccess(ArrayList<AIMSearchConversationResult> aimSearchConversationResults, int i) {
                    // A null conversation list is reported as an empty result rather than as an
                    // error.
                    if (aimSearchConversationResults != null) {
                        // Each conversation becomes an inner search that emits one
                        // EIMSearchResult. For example, three matching conversations give at most
                        // three results. flatMap merges them in the order the callbacks arrive,
                        // not in conversation order.
                        Observable.fromIterable(aimSearchConversationResults)
                                .flatMap(new Function<AIMSearchConversationResult, ObservableSource<EIMSearchResult>>() {
                                    @Override
                                    public ObservableSource<EIMSearchResult> apply(AIMSearchConversationResult aimSearchConversationResult) throws Exception {
                                        // A conversation that is null or has a null conversation
                                        // yields an empty Observable, so it adds nothing to the
                                        // list.
                                        return searchChatByConversation(userId, params, aimSearchConversationResult);
                                    }
                                })
                                .distinct()
                                .collect(new Callable<List<EIMSearchResult>>() {
                                    @Override
                                    public List<EIMSearchResult> call() throws Exception {
                                        return new ArrayList<EIMSearchResult>();
                                    }
                                }, new BiConsumer<List<EIMSearchResult>, EIMSearchResult>() {
                                    @Override
                                    public void accept(List<EIMSearchResult> eimSearchResults, EIMSearchResult eimSearchResult) throws Exception {
                                        eimSearchResults.add(eimSearchResult);
                                    }
                                })
                                .subscribe(new Consumer<List<EIMSearchResult>>() {
                                    @Override
                                    public void accept(List<EIMSearchResult> eimSearchResults) throws Exception {
                                        callback.onResult(eimSearchResults);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Rx failures have no SDK code, so -1 is sent with the
                                        // throwable's text.
                                        callback.onError(-1, throwable.toString());
                                    }
                                });
                    } else {
                        callback.onResult(new ArrayList<EIMSearchResult>());
                    }
                }

                @Override
                public void onFailure(DPSError dpsError) {
                    // SDK failures keep the SDK's own error code.
                    callback.onError(dpsError.code, dpsError.toString());
                }
            });
        } catch (SDKNotInitException e) {
            callback.onError(-1, "SDKNotInitException:sdk is not init");
            e.printStackTrace();
        }
    }

    /**
     * 群内搜索
     */
    public static void searchMsgInConversation(String userId, String cid, String keyword, int offset, int maxNum, final LIMCallback<EIMSearchResult> callback) {
        AIMSearchChatContentParams params = new AIMSearchChatContentParams();
        params.keyword = keyword;
        params.offset = offset;
        params.maxNum = maxNum;
        params.isAsc = false;
        // Limiting cids to the single given cid keeps the search inside that conversation.
        params.cids = new ArrayList<>();
        params.cids.add(cid);
        try {
            EIMClient.getSearchService().SearchChatContent(userId, params, new AIMSearchChatContentListener() {
                @Override
                public void onSuccess(ArrayList<AIMSearchChatResult> aimSearchChatResults, int totalCount) {
                    List<EIMMessage> eimMessages = parseSearchMsgToEIMMsg(aimSearchChatResults);
                    // No conversation is attached here, because the caller already knows which cid
                    // was searched. totalCount comes straight from the SDK callback.
                    EIMSearchResult eimSearchResult = new EIMSearchResult(null, eimMessages);
                    eimSearchResult.setTotalCount(totalCount);
                    callback.onResult(eimSearchResult);
                }

                @Override
                public void onFailure(DPSError dpsError) {
                    callback.onError(dpsError.code, dpsError.toString());
                }
            });
        } catch (SDKNotInitException e) {
            callback.onError(-1, "SDKNotInitException:sdk is not init");
            e.printStackTrace();
        }
    }

    /**
     * Wraps each SDK message in EIMMessageImpl and keeps the SDK's order. A null input gives an
     * empty list, never null.
     */
    private static List<EIMMessage> parseSearchMsgToEIMMsg(ArrayList<AIMSearchChatResult> aimSearchChatResults) {
        List<EIMMessage> eimMessages = new ArrayList<>();
        if (aimSearchChatResults != null) {
            for (AIMSearchChatResult aimSearchChatResult : aimSearchChatResults) {
                EIMMessageImpl eimMessage = new EIMMessageImpl(aimSearchChatResult.getMessage());
                eimMessages.add(eimMessage);
            }
        }
        return eimMessages;
    }

    private static Observable<EIMSearchResult> searchChatByConversation(final String userId, final AIMSearchChatContentParams params, final AIMSearchConversationResult aimSearchConversationResult) throws SDKNotInitException {
        if (params == null || aimSearchConversationResult == null || aimSearchConversationResult.conversation == null) {
            return Observable.empty();
        }

        // Nothing runs until flatMap subscribes, so the cid is written into the shared params just
        // before this conversation's search is sent.
        return Observable.create(new ObservableOnSubscribe<EIMSearchResult>() {

            @Override
            public void subscribe(final ObservableEmitter<EIMSearchResult> emitter) throws Exception {
                // Skips the SDK call if the subscriber has already been disposed.
                if (emitter.isDisposed()) {
                    return;
                }
                if (params == null) {
                    emitter.onError(new Exception("searchChatByConversation params 不能为空"));
                    return;
                }
                // Reuses the existing cids list when there is one, and clears it so that only this
                // conversation's cid is searched.
                ArrayList<String> cids = params.getCids();
                if (cids == null) {
                    cids = new ArrayList<>();
                }
                cids.clear();
                cids.add(aimSearchConversationResult.getConversation().getCid());
                params.cids = cids;
                // Any SDKNotInitException thrown here inside subscribe reaches the emitter as an
                // error.
                EIMClient.getSearchService().SearchChatContent(userId, params, new AIMSearchChatContentListener() {
                    @Override
                    public void onSuccess(ArrayList<AIMSearchChatResult> aimSearchChatResults, int i) {
                        EIMSearchResult eimSearchResult = new EIMSearchResult(new EIMConversationImpl(aimSearchConversationResult.getConversation()), parseSearchMsgToEIMMsg(aimSearchChatResults));
                        eimSearchResult.setTotalCount(i);
                        // Emits exactly one result and then completes, which lets collect finish
                        // once every conversation has answered.
                        emitter.onNext(eimSearchResult);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(DPSError dpsError) {
                        // The error message includes the params text to help trace which search
                        // failed.
                        emitter.onError(new Exception("searchChatByConversation fail " + dpsError.toString() + params.toString()));
                    }
                });
            }
        });

    }
}
