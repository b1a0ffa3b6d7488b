package me.ele.ewatcher.provider;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * A page that tells the white-screen watcher what it is: its code and type, the tags to report
 * with it, and its own screenshot. A page that has no extra fields or start time keeps the
 * defaults.
 */
public interface IEWatcherPage {
    Bitmap getScreenShot();

    String pageCodeForEWatcher();

    String pageTypeForEWatcher();

    String bizTagForEWatcher();

    Map<String, String> customTagsForEWatcher();

    default Map<String, Object> extraForEWatcher() {
        return null;
    }

    /** When the page became visible (ms); 0 leaves the watcher's own start time. */
    default long getVisibleTime() {
        return 0;
    }
}
