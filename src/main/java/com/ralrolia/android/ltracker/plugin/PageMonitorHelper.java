/*
 * Stores a string map of page-view data for each page key, built from a page object and an spm,
 * and merges repeated updates into one map. Entries are read back by key, removed singly or by
 * page prefix, and carried across Android instance-state save and restore. Saving records the key
 * and spm in the bundle and marks the key so the prefix clear keeps it. Restoring moves the data
 * to the key of the new page object, then drops the old entry and its mark.
 */
package com.ralrolia.android.ltracker.plugin;

import android.os.Bundle;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public enum PageMonitorHelper {

    inst;

    /**
     * Maps each page key to its merged data. A new inner map starts as a ConcurrentHashMap, but
     * after a merge the stored map is whatever mergeMap returns.
     */
    private final Map<String, Map<String, String>> pageParamsForPageMonitor = new ConcurrentHashMap<>();
    private final Set<String> saveStateKeys = new CopyOnWriteArraySet<>();

    /**
     * A page that is null after conversion, a blank spm, or null or empty data is ignored, so an
     * empty input never creates an entry.
     */
    public void updatePvdata(Object page, String spm, Map<String, String> pvData) {
        page = ViewUtils.convertPageObject(page);
        if (page == null
                || StringUtils.isBlank(spm)
                || pvData == null
                || pvData.isEmpty()) {
            return;
        }
        String key = SpmUtils.getPageKeyWithSpm(page, spm);
        Map<String, String> currentPvData = pageParamsForPageMonitor.get(key);
        if (currentPvData == null) {
            currentPvData = new ConcurrentHashMap<>();
        }
        currentPvData = LTrackerUtils.mergeMap(currentPvData, pvData);
        pageParamsForPageMonitor.put(key, currentPvData);
    }

    /**
     * Removes exactly the entry for this page and spm, even if that key is marked as saved.
     */
    public void clearPvData(Object page, String pageSpm) {
        page = ViewUtils.convertPageObject(page);
        String key = SpmUtils.getPageKeyWithSpm(page, pageSpm);
        pageParamsForPageMonitor.remove(key);
    }

    public void clearPvData(String page) {


        // Collects keys that start with the page plus "__" and are not marked saved, then removes
        // them in a second pass. For example, page "A" matches "A__x" but not "AB__x".
        List<String> removedKeyList = new ArrayList<>();
        for (String tempKey : pageParamsForPageMonitor.keySet()) {
            if (tempKey.startsWith(page + "__") ) {
                if(!saveStateKeys.contains(tempKey)) {
                    removedKeyList.add(tempKey);
                }
            }
        }
        for (String key : removedKeyList) {
            pageParamsForPageMonitor.remove(key);
        }
    }


    public Map<String, String> getPvData(Object page, String pageSpm) {
        page = ViewUtils.convertPageObject(page);
        String key = SpmUtils.getPageKeyWithSpm(page, pageSpm);
        // Returns the stored map itself, so changes made by the caller show up in later reads.
        // Returns null when the key is absent.
        if (pageParamsForPageMonitor.containsKey(key)) {
            return pageParamsForPageMonitor.get(key);
        }
        return null;
    }

    public void onSaveInstanceState(Object page, Bundle outState) {
        SpmLogCator.debug("PageMonitorHelper", "onSaveInstanceState page:"+page+";outState:"+outState);
        if (page == null) {
            return;
        }
        page = ViewUtils.convertPageObject(page);

        String pageSpm = TrackerHelper.instance.getPageSpm(page);
        if (StringUtils.isNotBlank(pageSpm)) {
            Map<String, String> pvData = getPvData(page, pageSpm);
            // Only a non-empty map causes the key and spm to be written.
            if (pvData != null && !pvData.isEmpty()) {
                if (outState == null) {
                    outState = new Bundle();
                }


                String key = SpmUtils.getPageKeyWithSpm(page,pageSpm);
                outState.putString(LTrackerPageHelper.getSaveInstStateKey("PageMonitorHelper_PageKey"), SpmUtils.getPageKeyWithSpm(page,pageSpm));
                outState.putString(LTrackerPageHelper.getSaveInstStateKey("PageMonitorHelper_PageSpm"), pageSpm);

                // The mark keeps clearPvData(String) from dropping this entry until
                // onRestoreInstanceState removes the mark.
                saveStateKeys.add(key);
            }
        }
    }


    public void onRestoreInstanceState(Object page, Bundle outState) {

        SpmLogCator.debug("PageMonitorHelper", "onRestoreInstanceState page:"+page+";outState:"+outState);
        if (page == null || outState == null) {
            return;
        }
        //获取key
        String key = outState.getString(LTrackerPageHelper.getSaveInstStateKey("PageMonitorHelper_PageKey"));

        if (StringUtils.isBlank(key)) {
            return;
        }

        String spm = outState.getString(LTrackerPageHelper.getSaveInstStateKey("PageMonitorHelper_PageSpm"));
        Map<String, String> pvData = pageParamsForPageMonitor.get(key);

        // With a missing spm or no data, the old entry and its mark stay in place.
        if (StringUtils.isNotBlank(spm) &&
                StringUtils.isNotBlank(key) &&
                pvData != null &&
                !pvData.isEmpty()) {
            // The data is merged under the key for the restored page object and spm before the old
            // key and its mark are removed.
            updatePvdata(ViewUtils.convertPageObject(page), spm, pvData);
            pageParamsForPageMonitor.remove(key);
            saveStateKeys.remove(key);
        }
    }

}
