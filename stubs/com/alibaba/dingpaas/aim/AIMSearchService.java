// Stand-in for the chat kit's AIMSearchService (the search service of a user's module): the kit is not served.
package com.alibaba.dingpaas.aim;

public abstract class AIMSearchService {
    public abstract void searchConversationByContent(AIMSearchChatContentParams param, AIMSearchConvByContentListener listener);

    public abstract void searchChatContent(AIMSearchChatContentParams param, AIMSearchChatContentListener listener);
}
