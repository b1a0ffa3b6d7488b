// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): a native view placed inside a page; events it fires are kept for the page
package io.unicorn.plugin.platform;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WeexPlatformView {
    private final Context context;
    private final int port;
    private final List<Object[]> firedEvents = new ArrayList<>();
    public WeexPlatformView(Context context, int port) {
        this.context = context;
        this.port = port;
    }
    public Context getContext() {
        return context;
    }
    public int getPort() {
        return port;
    }
    public abstract View getView();
    protected void onCreated() {
    }
    /** The page's attributes for this view changed; the engine hands the new ones. */
    public void onUpdateAttrs(Map<String, String> attrs) {
    }
    /** The hosting activity's lifecycle, as the engine passes it on to each view. */
    public void onActivityResume() {
    }
    public void onActivityPause() {
    }
    public void onActivityDestroy() {
    }
    public void fireEvent(String type) {
        fireEvent(type, null);
    }
    public void fireEvent(String type, Object detail) {
        synchronized (firedEvents) {
            firedEvents.add(new Object[]{type, detail});
        }
    }
    /** What the view reports for a white-screen check of the page; a plain view reports nothing. */
    public Map<String, String> checkWhiteScreenInfo() {
        return new java.util.HashMap<>();
    }
    public List<Object[]> getFiredEvents() {
        synchronized (firedEvents) {
            return new ArrayList<>(firedEvents);
        }
    }
}
