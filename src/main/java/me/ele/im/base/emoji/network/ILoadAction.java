package me.ele.im.base.emoji.network;

/**
 * Supplied by the host app: posts an emoji request to the given URL and hands back the answer.
 */
public interface ILoadAction {
    void doAction(String url, RequestEmojiBody body, EIMEmojiResultCallBack callBack);
}
