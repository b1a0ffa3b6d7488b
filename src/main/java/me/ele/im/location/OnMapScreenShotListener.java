package me.ele.im.location;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface OnMapScreenShotListener {

}
