// Stand-in for the analytics kit's page helper: the current page, each page's spm/scm/utparam
// state, and the page-change listeners.
package com.ut.mini;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UTPageHitHelper {

    public interface PageChangeListener {
        void onPageAppear(Object page);

        void onPageDisAppear(Object page);
    }

    /** The spm, scm and utparam of a page, with those of the page before it. */
    public static class UTPageStateObject {
        public boolean mIsH5Page = false;
        public boolean mIsBack = false;
        public boolean mIsFrame = false;
        public boolean mIsSwitchBackground = false;
        public String mSpmCnt;
        public String mSpmUrl;
        public String mSpmPre;
        public String mScmUrl;
        public String mScmPre;
        public String mUtparamCnt;
        public String mUtparamUrl;
        public String mUtparamPre;
    }

    private static final UTPageHitHelper INSTANCE = new UTPageHitHelper();
    private static final List<PageChangeListener> listeners = new CopyOnWriteArrayList<>();

    private final Map<Object, UTPageStateObject> states = new WeakHashMap<>();
    private String currentPageName;
    private String lastCacheKey;
    private String lastCacheKeySpmUrl;
    private String lastCacheKeyScmUrl;
    private String lastCacheKeyUtParam;
    private String lastCacheKeyUtParamCnt;

    public static UTPageHitHelper getInstance() {
        return INSTANCE;
    }

    public static void addPageChangerListener(PageChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized UTPageStateObject getOrNewUTPageStateObject(Object page) {
        if (page == null) {
            return null;
        }
        UTPageStateObject state = states.get(page);
        if (state == null) {
            state = new UTPageStateObject();
            states.put(page, state);
        }
        return state;
    }

    public synchronized String getCurrentPageName() {
        return currentPageName;
    }

    /** The name the current page goes by; the context's class name when none is set. */
    public synchronized String getPageUrl(Object page) {
        if (currentPageName != null) {
            return currentPageName;
        }
        return page == null ? null : page.getClass().getSimpleName();
    }

    public synchronized String getLastCacheKey() {
        return lastCacheKey;
    }

    public synchronized String getLastCacheKeySpmUrl() {
        return lastCacheKeySpmUrl;
    }

    public synchronized String getLastCacheKeyScmUrl() {
        return lastCacheKeyScmUrl;
    }

    public synchronized String getLastCacheKeyUtParam() {
        return lastCacheKeyUtParam;
    }

    public synchronized String getLastCacheKeyUtParamCnt() {
        return lastCacheKeyUtParamCnt;
    }

    void pageAppeared(Object page, String pageName) {
        synchronized (this) {
            currentPageName = pageName;
        }
        for (PageChangeListener l : listeners) {
            l.onPageAppear(page);
        }
    }

    /** The page that leaves becomes the "last" page whose spm, scm and utparam the next one reads. */
    void pageDisAppeared(Object page) {
        synchronized (this) {
            UTPageStateObject state = states.get(page);
            lastCacheKey = page.getClass().getName() + page.hashCode();
            if (state != null) {
                lastCacheKeySpmUrl = state.mSpmCnt;
                lastCacheKeyScmUrl = state.mScmUrl;
                lastCacheKeyUtParam = state.mUtparamUrl;
                lastCacheKeyUtParamCnt = state.mUtparamCnt;
            }
        }
        for (PageChangeListener l : listeners) {
            l.onPageDisAppear(page);
        }
    }
}
