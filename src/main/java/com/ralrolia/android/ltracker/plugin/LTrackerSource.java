/*
 * Keeps one source-parameter string per page key, where each key is built from a page object and
 * an spm, and carries those entries across Android instance-state save and restore. Saving writes
 * the key and spm into the bundle and marks the key, which protects the entry from the prefix
 * clear. Restoring copies the entry under the key of the new page object, then drops the old entry
 * and its mark. Both collections are concurrent types shared by the single enum instance.
 */
package com.ralrolia.android.ltracker.plugin;

import android.os.Bundle;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public enum  LTrackerSource {

    inst;

    /**
     * key: page key with spm
     */
    private final Map<String, String> sourceParamsMap = new ConcurrentHashMap<>();

    /**
     * Holds keys written to a saved state. clearLTrackerSourceParams skips these keys until
     * onRestoreInstanceState removes them.
     */
    private final Set<String> saveStateKeys = new CopyOnWriteArraySet<>();

    public void updateLTrackerSourceParams(Object page, String spm, String params) {
        page = ViewUtils.convertPageObject(page);
        String pageKey = SpmUtils.getPageKeyWithSpm(page, spm);
        // A null params leaves any existing entry unchanged instead of removing it.
        if (params != null) {
            sourceParamsMap.put(pageKey, params);
        }
    }

    public String getLTrackerSourceParams(Object page, String spm) {
        page = ViewUtils.convertPageObject(page);
        String pageKey = SpmUtils.getPageKeyWithSpm(page, spm);
        return sourceParamsMap.get(pageKey);
    }

    /**
     * 清空页面数据，保存状态中的key除外
     */
    public void clearLTrackerSourceParams(String page) {

        // Keys are gathered first and removed in a second pass. A key matches when it starts with
        // the page string plus "__", so page "A" matches "A__x" but not "AB__x".
        List<String> removedKeyList = new ArrayList<>();
        for (String tempKey : sourceParamsMap.keySet()) {
            if (tempKey.startsWith(page + "__")) {
                if (!saveStateKeys.contains(tempKey)) {
                    removedKeyList.add(tempKey);
                }
            }
        }
        for (String key : removedKeyList) {
            sourceParamsMap.remove(key);
        }
    }


    public void onSaveInstanceState(Object page, Bundle outState) {
        SpmLogCator.debug("LTrackerSource", "onSaveInstanceState page:"+page+";outState:"+outState);
        if (page == null) {
            return;
        }
        page = ViewUtils.convertPageObject(page);

        // Nothing is saved when the page has no spm or when no params are stored for it.
        String pageSpm = TrackerHelper.instance.getPageSpm(page);
        if (StringUtils.isNotBlank(pageSpm)) {
            String params = getLTrackerSourceParams(page, pageSpm);
            if (params != null) {
                if (outState == null) {
                    outState = new Bundle();
                }
                String key = SpmUtils.getPageKeyWithSpm(page, pageSpm);
                outState.putString(LTrackerPageHelper.getSaveInstStateKey("LTrackerSource_PageKey"), key);
                outState.putString(LTrackerPageHelper.getSaveInstStateKey("LTrackerSource_PageSpm"), pageSpm);
                saveStateKeys.add(key);
            }
        }
    }


    public void onRestoreInstanceState(Object page, Bundle outState) {

        SpmLogCator.debug("LTrackerSource", "onRestoreInstanceState page:"+page+";outState:"+outState);
        if (page == null || outState == null) {
            return;
        }
        //获取key
        String key = outState.getString(LTrackerPageHelper.getSaveInstStateKey("LTrackerSource_PageKey"));
        if (StringUtils.isBlank(key)) {
            return;
        }

        String spm = outState.getString(LTrackerPageHelper.getSaveInstStateKey("LTrackerSource_PageSpm"));
        // A missing spm or missing params leaves the stored entry and its saved mark in place.
        String params = sourceParamsMap.get(key);


        if (StringUtils.isNotBlank(spm) &&
                StringUtils.isNotBlank(key) &&
                params != null
        ) {
            // The params move to the key built from the restored page object and spm, and then the
            // old key and its mark are removed.
            updateLTrackerSourceParams(ViewUtils.convertPageObject(page), spm, params);
            sourceParamsMap.remove(key);
            saveStateKeys.remove(key);
        }


    }
}
