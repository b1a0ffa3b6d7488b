package me.ele.im.base.search;

import com.alibaba.dingpaas.aim.AIMSearchChatContentListener;
import com.alibaba.dingpaas.aim.AIMSearchChatContentParams;
import com.alibaba.dingpaas.aim.AIMSearchConvByContentListener;

/**
 * Searches conversations and chat content.
 */
public interface EIMSearchService {
    void SearchConversationByContent(String key, AIMSearchChatContentParams param, AIMSearchConvByContentListener listener);

    void SearchChatContent(String key, AIMSearchChatContentParams param, AIMSearchChatContentListener listener);
}

