package me.ele.im.location;

/**
 * Receives the simple result or action.
 */
public interface SimpleCallback {

}
