package me.ele.im.limoo.activity;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface IRefreshDividerCallBack {
    void show();

    void hide();
}
