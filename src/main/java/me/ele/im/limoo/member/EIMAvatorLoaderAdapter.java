package me.ele.im.limoo.member;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMAvatorLoaderAdapter {
    void loadBitmap(String arg0, Integer arg1, EIMAvatorLoadCallBack arg2);
}
