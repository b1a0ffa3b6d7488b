package me.ele.im.location;

/**
 * Told of on map screen shot events.
 */
public interface OnMapScreenShotListener {

}
