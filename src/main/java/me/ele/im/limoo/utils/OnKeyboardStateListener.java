package me.ele.im.limoo.utils;

/**
 * Told of on keyboard state events.
 */
public interface OnKeyboardStateListener {
    void onOpened(int height);

    void onClosed();
}
