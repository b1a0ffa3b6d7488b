/*
 * Keeps the current page id, the heat-map display choices and an in-memory cache of per-page
 * schema strings, and asks ViewTreeStatusObservable to redraw. trackData(Object) runs on a
 * background thread: it resolves the page id, turns timeSelect into a date range, queries the
 * schema for the project id and page, caches it and then calls visualizedBuild. trackData(boolean)
 * re-runs that flow for the last recorded page, or redraws without a query when a trigger is given
 * and a schema is already cached. The display-choice fields are plain getters and setters.
 */
package com.alibaba.aes.autolog.visual;

import android.text.TextUtils;
import android.util.LruCache;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.util.AESHttp;
import com.alibaba.aes.autolog.util.AESUtil;
import com.alibaba.aes.autolog.util.Async;

public class TrackerPluginAdata {
    private static final String TAG = "TrackerPluginAdata";
    private static volatile TrackerPluginAdata instance = null;

    /**
     * Page id to schema string, capped at 124 entries, so the least recently used pages drop out
     * first.
     */
    private final LruCache<String, String> schemaCache = new LruCache<String, String>(124);
    private String pageId;//pageId
    private String dataIndicators = "PV";
    private String[] dateSelect;
    private String dataHandle = "数值";
    /**
     * Passed to AESUtil.getDateSelect on every fetch to build dateSelect, so changing it only
     * takes effect at the next trackData(Object).
     */
    private String timeSelect = "今天";
    /**
     * Set by trackData(Object, boolean) before the fetch and otherwise only read through
     * isSwitchPage.
     */
    private boolean switchPage;

    private TrackerPluginAdata() {
    }

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip it.
     */
    public static TrackerPluginAdata getInstance() {
        if (instance == null) {
            synchronized (TrackerPluginAdata.class) {
                if (instance == null) {
                    instance = new TrackerPluginAdata();
                }
            }
        }
        return instance;
    }

    public void trackData(boolean trigger) {


        // Without a page id from an earlier fetch there is nothing to refresh.
        if (TextUtils.isEmpty(this.pageId)) {
            return;
        }
        // Trigger plus a cached schema means redraw only, with no network call; otherwise the
        // stored page id is passed back as the page object and fetched again.
        if (trigger && !TextUtils.isEmpty(getSchema(this.pageId))) {
            ViewTreeStatusObservable.getInstance().visualizedBuild();
        } else {

            trackData(this.pageId);
        }
    }


    public void trackData(Object page, boolean switchPage) {
        this.switchPage = switchPage;
        trackData(page);
    }

    public void trackData(final Object page) {

        Async.runOnBgThread(new Runnable() {
            @Override
            public void run() {

                // Assigned before the project id check, so the page is remembered even when the
                // fetch is skipped.
                pageId = AES.getPageID(page);
                dateSelect = AESUtil.getDateSelect(timeSelect);
                //get project id
                String pid = AES.getConfig("pid");

                if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(pageId)) {
                    return;
                }
                /**
                 * get schema data from http
                 */
                String schemaData = AESHttp.instance().queryXPath(TrackerPluginAdata.this.dateSelect, pid, pageId);
                // Empty results are not cached, so a failed query leaves any earlier schema in
                // place, and the redraw is still requested.
                setSchema(pageId, schemaData);
                ViewTreeStatusObservable.getInstance().visualizedBuild();
            }
        });
    }

    public String getSchema(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Returns null for an empty key or when the page was never cached or has been evicted.
        return schemaCache.get(key);
    }

    public void setSchema(String key, String schema) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(schema)) {
            schemaCache.put(key, schema);
        }
    }

    public String getDataIndicators() {
        return dataIndicators;
    }

    public void setDataIndicators(String dataIndicators) {
        this.dataIndicators = dataIndicators;
    }

    public String getDataHandle() {
        return dataHandle;
    }

    public void setDataHandle(String dataHandle) {
        this.dataHandle = dataHandle;
    }

    public String getTimeSelect() {
        return timeSelect;
    }

    public void setTimeSelect(String timeSelect) {
        this.timeSelect = timeSelect;
    }

    public boolean isSwitchPage() {
        return switchPage;
    }

    public void setSwitchPage(boolean switchPage) {
        this.switchPage = switchPage;
    }
}
