/*
 * Holds a single instance and the preference key names used for tracker counters. These cover
 * writes, file send requests, uploads, tracked events and successful sends, plus the event name
 * "TrackCount".
 */
package me.ele.gandalf;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;

public class GandalfCounter {
    private static final GandalfCounter instance = new GandalfCounter();
    static final String KEY_WRITE_COUNTER = "writeCount";
    static final String KEY_SEND_FILE_REQUEST_COUNTER = "sendFileRequestCount";
    static final String KEY_TRACKER_UPLOAD_COUNT = "trackUploadCount";
    static final String KEY_COUNTER = "trackCount";
    static final String KEY_SUCCESS_COUNTER = "successCount";
    static final String EVENT_NAME = "TrackCount";
    private SharedPreferences trackerCountPreference;

    private GandalfCounter() {
        super();
    }

    public static void increaseTrackerCount(String key) {
        // The single-argument form increments the key by exactly one.
        increaseTrackerCount(key, 1);
    }

    public synchronized static void increaseTrackerCount(String key, int increase) {
    }

    public static Map getTrackerCounts() {
        return Collections.emptyMap();
    }

    public static int getTrackerCount(String key) {
        return 0;
    }

}
