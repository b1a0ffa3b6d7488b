/*
 * Stores pv data per page and spm key in a concurrent map. Each update is merged into the data
 * already held, and entries can be removed by exact key or by page-key prefix.
 */
package com.ralrolia.android.ltracker.UTMonitor;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PageMonitorHelper {
    inst;

    /**
     * 按页面与 spm 保存的 pvData
     */
    private Map<String, Map<String, String>> pageParamsForPageMonitor = new ConcurrentHashMap<>();

    public void updatePvdata(Object page, String spm, Map<String, String> pvData) {
        Object inPage = ViewUtils.convertPageObject(page);
        // Null or empty pvData, a blank spm, or a page that converts to null leaves the stored
        // data unchanged.
        if (inPage == null || !StringUtils.isNotBlank(spm) || pvData == null || pvData.isEmpty()) {
            return;
        }
        String pageKey = SpmUtils.getPageKeyWithSpm(inPage, spm);
        Map<String, String> oldPvData = this.pageParamsForPageMonitor.get(pageKey);
        if (oldPvData == null) {
            oldPvData = new ConcurrentHashMap<>();
        }
        // The result of mergeMap replaces the entry; the first update for a key merges into a new
        // empty map.
        Map<String, String> newPvData = LTrackerUtils.mergeMap(oldPvData, pvData);
        this.pageParamsForPageMonitor.put(pageKey, newPvData);
    }

    public void clearPvData(Object page, String spm) {
        String pageKey = SpmUtils.getPageKeyWithSpm(ViewUtils.convertPageObject(page), spm);
        if (pageParamsForPageMonitor != null && pageParamsForPageMonitor.containsKey(pageKey)) {
            pageParamsForPageMonitor.remove(pageKey);
        }
    }

    public void clearPvData(String s) {
        if (pageParamsForPageMonitor == null) {
            return;
        }
        // Keys are collected first and removed afterwards. For example, s "p1" removes "p1__a" and
        // "p1__b" but not "p1x__a".
        List<String> needRemoveKeys = new ArrayList<>();
        for (String dataKey : pageParamsForPageMonitor.keySet()) {
            if (dataKey.startsWith(s + "__")) {
                needRemoveKeys.add(dataKey);
            }
        }
        for (String dataKey : needRemoveKeys) {
            pageParamsForPageMonitor.remove(dataKey);
        }
    }

    public Map<String, String> getPvData(Object page, String spm) {
        String pageKey = SpmUtils.getPageKeyWithSpm(ViewUtils.convertPageObject(page), spm);
        // Returns the stored map itself, so changes to it change the data held here; returns null
        // when there is no entry.
        if (pageParamsForPageMonitor != null && pageParamsForPageMonitor.containsKey(pageKey)) {
            return pageParamsForPageMonitor.get(pageKey);
        }
        return null;
    }
}
