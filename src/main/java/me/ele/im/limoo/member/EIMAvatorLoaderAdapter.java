package me.ele.im.limoo.member;

/**
 * Supplied by the host app: adapts avator loader for the chat screens.
 */
public interface EIMAvatorLoaderAdapter {
    void loadBitmap(String url, Integer target, EIMAvatorLoadCallBack callback);
}
