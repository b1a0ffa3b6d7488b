/*
 * Tracks cast displays through the Android DisplayManager. The constructor fetches the display
 * service and builds the listener. getInstance, starting and stopping monitoring, the display
 * checks and the listener's added, removed and changed handlers are native. connectedCastIds and
 * callback are instance state for those native methods. CastCallback is the interface for
 * reporting additions, removals and id changes.
 */
package me.ele.quicksparrow.eventSystem.cast;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;

import java.util.ArrayList;
import java.util.List;

public class ScreenCastManager {
    private static ScreenCastManager instance;
    private final DisplayManager displayManager;
    private final CastDisplayListener displayListener;
    /**
     * List of integer display ids. It starts empty with each manager.
     */
    private final List<Integer> connectedCastIds = new ArrayList<>();
    private CastCallback callback;

    static {
        MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
    }

    public interface CastCallback {
        void onCastAdded(Display display);
        void onCastRemoved(Display display);
        void onCastIdChanged(int castId);
    }

    public static synchronized native ScreenCastManager getInstance(Context context);

    /**
     * This constructor is public, so a manager can also be built outside getInstance. Each
     * instance gets its own listener and id list.
     */
    public ScreenCastManager(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayListener = new CastDisplayListener();
    }

    public native void setCallback(CastCallback callback);

    public native void startMonitoring();

    public native void stopMonitoring();

    private native void checkExistingDisplays();

    private native boolean isValidCastDisplay(Display display);

    /**
     * An inner class rather than a static one, so each listener belongs to the manager that
     * created it and can reach that manager's fields.
     */
    public class CastDisplayListener implements DisplayManager.DisplayListener {
        static {
            MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
        }

        public CastDisplayListener() {}

        @Override
        public native void onDisplayAdded(int displayId);

        @Override
        public native void onDisplayRemoved(int displayId);

        @Override
        public native void onDisplayChanged(int displayId);
    }
}
