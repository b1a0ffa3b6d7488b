package me.ele.im.location;

/**
 * Told of on map touch events.
 */
public interface OnMapTouchListener {

}
