/*
 * Keeps AppearanceState objects keyed by delegate path across render passes, so handlers of
 * re-rendered nodes reuse their earlier state. States handed out by activate during one render go
 * into the pending map. The next onBeforeRender moves them into the rendered map, where the
 * following round of activate calls looks them up. The rendering flag, set by onBeforeRender and
 * cleared by either onAfterRender, turns a second onBeforeRender before onAfterRender into a
 * no-op.
 */
package com.lorrezo.android.mist.flex.node.appearance;

import java.util.HashMap;
import java.util.Map;

public final class AppearanceRecord {

    private static final boolean debugLog = false;
    private static final boolean debugTrace = false;

    private final static String TAG = AppearanceRecord.class.getSimpleName();

    private Map<String, AppearanceState> renderedStates = new HashMap<>();
    private Map<String, AppearanceState> pendingStates = new HashMap<>();

    private boolean rendering = false;

    public void onBeforeRender() {
        logInfo("---onBeforeRender------------------------------------------------------------------");
        logInfo("---onBeforeRender---rendering---" + rendering);

        printDebug("onBeforeRender");

        // This guard keeps the rendered map unchanged for the whole pass, even if onBeforeRender
        // is called again before onAfterRender.
        if (rendering) {
            return;
        }
        rendering = true;

        renderedStates.clear();
        renderedStates.putAll(pendingStates);
        pendingStates.clear();
    }

    public void onBeforeRender(String name) {
        logInfo("---onBeforeRender------------------------------------------------------------------");
        logInfo("---onBeforeRender---rendering---" + rendering);
        logInfo("---onBeforeRender---component---" + name);

        printDebug("onBeforeRender-" + name);

        if (rendering) {
            return;
        }
        rendering = true;

        // Rendered states whose paths don't start with name are carried back into pending, so they
        // survive the next shift without being activated again. With name "a", for example, "b/x"
        // is kept, while "a/x" stays only if activate is called for it again.
        Map<String, AppearanceState> others = new HashMap<>();
        for (Map.Entry<String, AppearanceState> entry : renderedStates.entrySet()) {
            if (!entry.getKey().startsWith(name)) {
                others.put(entry.getKey(), entry.getValue());
            }
        }
        renderedStates.clear();
        renderedStates.putAll(pendingStates);
        pendingStates.clear();
        pendingStates.putAll(others);
    }

    public void onAfterRender() {
        logInfo("---onAfterRender-------------------------------------------------------------------");

        printDebug("onAfterRender");

        rendering = false;
    }

    public void onAfterRender(String name) {
        logInfo("---onAfterRender-------------------------------------------------------------------");
        logInfo("---onAfterRender---component---" + name);

        printDebug("onAfterRender-" + name);

        rendering = false;
    }

    public AppearanceState activate(String path) {
        logInfo("---activate------------------------------------------------------------------------");
        logInfo("---activate---node---" + path);

        // Reuses the rendered state for this path or creates a new one, and records it as pending
        // either way so the next onBeforeRender makes it available.
        AppearanceState state = renderedStates.get(path);
        if (state == null) {
            state = new AppearanceState();
        }
        pendingStates.put(path, state);
        return state;
    }

    private static String formatLog(String message) {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        long id = thread.getId();
        return TAG + " | " + name + "." + id + " | " + message;
    }

    // Log output is disabled.
    private void logInfo(String message) {
    }

    private static void printDebug(String message) {
    }
}
