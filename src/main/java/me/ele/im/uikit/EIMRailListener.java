package me.ele.im.uikit;

/**
 * Told of rail events.
 */
public interface EIMRailListener {
    void show();
}
