package me.ele.im.limoo.status;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMQueryStatusAdapter {

}
