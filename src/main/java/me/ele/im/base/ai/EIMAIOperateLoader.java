package me.ele.im.base.ai;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMAIOperateLoader {

}
