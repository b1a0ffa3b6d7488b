package me.ele.im.limoo.status;

/**
 * Supplied by the host app: adapts query status for the chat screens.
 */
public interface EIMQueryStatusAdapter {

}
