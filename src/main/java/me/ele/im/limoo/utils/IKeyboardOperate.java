package me.ele.im.limoo.utils;

/**
 * Supplied by the host app: the keyboard operate that the chat screens call.
 */
public interface IKeyboardOperate {
    void onKeyboardOpened();

    void onKeyboardClosed();
}
