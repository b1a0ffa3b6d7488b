package me.ele.im.limoo.utils;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface OnKeyboardStateListener {
    void onOpened(int height);

    void onClosed();
}
