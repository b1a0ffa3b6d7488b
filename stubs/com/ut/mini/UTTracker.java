// Stand-in for the analytics kit's tracker: page views, global fields and logs, kept in memory.
package com.ut.mini;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.ut.mini.exposure.ExposureUtils;
import com.ut.mini.module.trackerlistener.UTTrackerListenerMgr;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class UTTracker {
    /** What the tracker knows of one page between its appear and disappear. */
    static class PageState {
        String pageName;
        final Map<String, String> properties = new HashMap<>();
        String utparam;
        Uri url;
        UTPageStatus status;
        boolean skip;
        long appearTime;
    }

    private final String appKey;
    private final Map<String, String> globalProperties = new ConcurrentHashMap<>();
    private final Map<Object, PageState> pages = new WeakHashMap<>();
    private Map<String, String> nextPageProperties;
    private String nextPageUtparam;

    UTTracker(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setGlobalProperty(String key, String value) {
        if (key != null && value != null) {
            globalProperties.put(key, value);
        }
    }

    public String getGlobalProperty(String key) {
        return key == null ? null : globalProperties.get(key);
    }

    public void removeGlobalProperty(String key) {
        if (key != null) {
            globalProperties.remove(key);
        }
    }

    /** Adds the global fields the log lacks, hands it to plug-ins and listeners, and keeps it. */
    public void send(Map<String, String> log) {
        if (log == null) {
            return;
        }
        Map<String, String> out = new HashMap<>(log);
        for (Map.Entry<String, String> e : globalProperties.entrySet()) {
            if (!out.containsKey(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        UTAnalytics.getInstance().dispatchToPlugins(out);
        UTAnalytics.getInstance().record(out);
        UTTrackerListenerMgr.getInstance().send(this, out);
    }

    private synchronized PageState state(Object page) {
        PageState state = pages.get(page);
        if (state == null) {
            state = new PageState();
            pages.put(page, state);
        }
        return state;
    }

    public void pageAppear(Object page) {
        pageAppear(page, null, false);
    }

    public void pageAppear(Object page, String pageName) {
        pageAppear(page, pageName, false);
    }

    public void pageAppearDonotSkip(Object page) {
        pageAppear(page, null, true);
    }

    public void pageAppearDonotSkip(Object page, String pageName) {
        pageAppear(page, pageName, true);
    }

    private void pageAppear(Object page, String pageName, boolean donotSkip) {
        if (page == null) {
            return;
        }
        PageState state = state(page);
        if (pageName != null) {
            state.pageName = pageName;
        }
        if (state.pageName == null) {
            state.pageName = page instanceof IUTPageTrack ? ((IUTPageTrack) page).getPageName() : page.getClass().getSimpleName();
        }
        if (donotSkip) {
            state.skip = false;
        }
        synchronized (this) {
            if (nextPageProperties != null) {
                state.properties.putAll(nextPageProperties);
                nextPageProperties = null;
            }
            if (nextPageUtparam != null) {
                state.utparam = nextPageUtparam;
                nextPageUtparam = null;
            }
        }
        state.appearTime = System.currentTimeMillis();
        UTPageHitHelper.getInstance().pageAppeared(page, state.pageName);
        UTTrackerListenerMgr.getInstance().pageAppear(this, page, pageName, donotSkip);
    }

    /** Sends the page view (event 2001) with the time on the page, unless the page was skipped. */
    public void pageDisAppear(Object page) {
        if (page == null) {
            return;
        }
        PageState state;
        synchronized (this) {
            state = pages.get(page);
        }
        UTTrackerListenerMgr.getInstance().pageDisAppear(this, page);
        if (state == null || state.appearTime == 0) {
            return;
        }
        Map<String, String> log = new HashMap<>(state.properties);
        log.put("PAGE", state.pageName == null ? "" : state.pageName);
        log.put("EVENTID", "2001");
        log.put("ARG3", String.valueOf(System.currentTimeMillis() - state.appearTime));
        if (state.utparam != null) {
            log.put("utparam-cnt", state.utparam);
        }
        if (state.url != null) {
            log.put("_h5url", state.url.toString());
        }
        state.appearTime = 0;
        if (!state.skip) {
            send(log);
        }
        state.skip = false;
        UTPageHitHelper.getInstance().pageDisAppeared(page);
        UTTrackerListenerMgr.getInstance().pageDisAppearEnd(this, page, log);
    }

    public void skipPage(Object page) {
        if (page != null) {
            state(page).skip = true;
        }
    }

    public void updatePageName(Object page, String pageName) {
        if (page != null && pageName != null) {
            state(page).pageName = pageName;
        }
    }

    public void updatePageProperties(Object page, Map<String, String> properties) {
        if (page != null && properties != null) {
            state(page).properties.putAll(properties);
        }
    }

    public Map<String, String> getPageProperties(Object page) {
        if (page == null) {
            return new HashMap<>();
        }
        synchronized (this) {
            PageState state = pages.get(page);
            return state == null ? new HashMap<String, String>() : new HashMap<>(state.properties);
        }
    }

    public String getPageSpmUrl(Activity page) {
        Map<String, String> properties = getPageProperties(page);
        return properties.get("spm-url");
    }

    public synchronized void updateNextPageProperties(Map<String, String> properties) {
        if (properties != null) {
            nextPageProperties = new HashMap<>(properties);
        }
    }

    public synchronized void updateNextPageUtparam(String utparam) {
        nextPageUtparam = utparam;
    }

    public void updatePageUtparam(Object page, String utparam) {
        if (page != null) {
            state(page).utparam = utparam;
        }
    }

    public void updatePageUrl(Object page, Uri url) {
        if (page != null) {
            state(page).url = url;
        }
    }

    public void updatePageStatus(Object page, UTPageStatus status) {
        if (page != null) {
            state(page).status = status;
        }
    }

    /** Marks a view for exposure: its block, its view id and the fields to log with it. */
    public void setExposureTag(View view, String block, String viewId, Map<String, String> args) {
        if (view != null) {
            ExposureUtils.setExposureData(view, block, viewId, args);
        }
    }

    /** Adds the spm and the cd fields to a view already marked for exposure. */
    @SuppressWarnings("unchecked")
    public void setExposureSpmCD(View view, String spm, String cd) {
        Map<String, Object> data = ExposureUtils.getExposureData(view);
        if (data == null) {
            return;
        }
        Map<String, String> args = (Map<String, String>) data.get(ExposureUtils.KEY_ARGS);
        args.put("spm", spm == null ? "" : spm);
        args.put("cd", cd == null ? "" : cd);
    }

    /** Exposure is scanned by the app's own views; there is no cached scan here to refresh. */
    public void refreshExposureData() {
    }

    public void refreshExposureData(String pageName) {
    }

    public void refreshExposureDataByViewId(String pageName, String viewId) {
    }
}
