package me.ele.hb.superlocation.provider;

import java.util.HashMap;

/**
 * Counts the location kit's events in the app's tracking.
 */
public interface TrackProvider {
    void logCount(String eventKey, HashMap<String, Object> values, HashMap<String, String> tags);
}
