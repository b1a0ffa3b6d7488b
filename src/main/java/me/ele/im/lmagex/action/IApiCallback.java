package me.ele.im.lmagex.action;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface IApiCallback {

}
