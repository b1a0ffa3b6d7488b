package me.ele.im.uikit;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMCallback {

}
