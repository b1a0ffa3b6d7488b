// Stand-in for the analytics kit's tracker manager: the handler exposure scans run on, the
// fields added to every exposure, and the app's exposure view handle.
package com.ut.mini.exposure;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ut.mini.internal.ExposureViewHandle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    public final HashMap<String, String> commonInfoMap = new HashMap<>();
    private final Set<String> mNeedToTrackActivitys = new HashSet<>();
    private Handler threadHandle;
    private ExposureViewHandle exposureViewHandle;

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    /** Scans touch views, so they run on the main thread. */
    public synchronized Handler getThreadHandle() {
        if (threadHandle == null) {
            threadHandle = new Handler(Looper.getMainLooper());
        }
        return threadHandle;
    }

    public ExposureViewHandle getExposureViewHandle() {
        return exposureViewHandle;
    }

    public void setExposureViewHandle(ExposureViewHandle handle) {
        exposureViewHandle = handle;
    }

    /** The kit registers no lifecycle callbacks of its own here, so there is nothing to remove. */
    public void unregisterActivityLifecycleCallbacks(Application application) {
    }
}
