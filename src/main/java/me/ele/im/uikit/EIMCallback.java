package me.ele.im.uikit;

/**
 * Receives the  result or action.
 */
public interface EIMCallback {

}
