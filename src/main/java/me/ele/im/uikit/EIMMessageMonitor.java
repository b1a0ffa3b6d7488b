package me.ele.im.uikit;

import java.util.List;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.uikit.message.model.Message;

/**
 * SDK 消息监控接口
 */
public interface EIMMessageMonitor {

    /**
     * SDK拉取消息成功回调
     */
    void onMessageFetchSuccess(String userUniqueId,
                               EIMMessage message,
                               List<EIMMessage> messages);

    /**
     * SDK拉取消息失败回调
     */
    void onMessageFetchFailed(String userUniqueId,
                              EIMMessage message,
                              String errorCode,
                              String errorMessage);

    /**
     * SDK组装消息成功回调
     */
    void onMessageAssembled(String userUniqueId,
                            EIMMessage sourceMessage,
                            List<Message> assembledMessages);

}
