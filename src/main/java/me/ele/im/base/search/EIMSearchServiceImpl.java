/*
 * Forwards two content searches, conversations by content and chat content, to the search service
 * of the AIM module registered under the given key. Results come back only through the listener
 * passed in, as the AIM SDK delivers them.
 */
package me.ele.im.base.search;

import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMSearchChatContentListener;
import com.alibaba.dingpaas.aim.AIMSearchChatContentParams;
import com.alibaba.dingpaas.aim.AIMSearchConvByContentListener;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMState;

public class EIMSearchServiceImpl implements EIMSearchService {
    private EIMState mState;

    public EIMSearchServiceImpl(EIMState state) {
        this.mState = state;
    }

    @Override
    public void SearchConversationByContent(String key,
                                            AIMSearchChatContentParams param,
                                            AIMSearchConvByContentListener listener) {
        AIMModule module = EIMClient.getAIMModule(key);
        // When no module exists for the key, the call returns silently and this code never invokes
        // the listener, so the caller gets neither a result nor an error.
        if (module != null) {
            module.getSearchService().searchConversationByContent(param, listener);
        }
    }

    @Override
    public void SearchChatContent(String key,
                                  AIMSearchChatContentParams param,
                                  AIMSearchChatContentListener listener) {
        // Same lookup rule as above: with an unknown key the listener is never called.
        AIMModule module = EIMClient.getAIMModule(key);
        if (module != null) {
            module.getSearchService().searchChatContent(param, listener);
        }
    }
}
