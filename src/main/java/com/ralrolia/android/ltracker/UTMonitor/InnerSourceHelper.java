/*
 * Keeps, for each page and spm, the in-app source chain (alsc_inner_src_rst) and the
 * external-landing mark (alsc_exsrc_land), and writes them into page properties. On the first
 * handleInnerSource call for a page key, the values come from the page's own properties and are
 * cached as an InnerInfo; later calls for that key reuse the cached InnerInfo.
 * updateInnerSourceToNext builds the values passed to the next page by appending the current
 * alsc_inner_source to the chain.
 */
package com.ralrolia.android.ltracker.UTMonitor;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.utils.CollectionsUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum InnerSourceHelper {
    inst;

    private static final String KEY_ALSC_INNER_SRC_RST = "alsc_inner_src_rst";
    private static final String KEY_ALSC_EXSRC_LAND = "alsc_exsrc_land";
    private static final String KEY_ALSC_INNER_SOURCE = "alsc_inner_source";
    private static final String KEY_SEPARATOR = "|";

    private Map<String, InnerInfo> innerSourceMap = new ConcurrentHashMap<>();

    public void handleInnerSource(Object page, String spm) {
        if (page == null || StringUtils.isBlank(spm)) {
            return;
        }
        // This local map shadows the field of the same name. Because null is passed in, the result
        // is null only when no InnerInfo is cached for this page key.
        Map<String, String> innerSourceMap = appendInnerSource(page, spm, null);
        if (innerSourceMap == null) {
            Map<String, String> properties = LTrackerPageHelper.getPageProperties(page);
            if (CollectionsUtils.isNotEmpty(properties) && properties.containsKey(KEY_ALSC_INNER_SRC_RST)) {
                innerSourceMap = new HashMap<>();
                String innerSrcRst = properties.get(KEY_ALSC_INNER_SRC_RST);
                if (StringUtils.isNotBlank(innerSrcRst)) {
                    innerSourceMap.put(KEY_ALSC_INNER_SRC_RST, innerSrcRst);
                }
                String exsrcLand = properties.get(KEY_ALSC_EXSRC_LAND);
                if ("1".equals(exsrcLand)) {
                    innerSourceMap.put(KEY_ALSC_EXSRC_LAND, exsrcLand);
                }
            }

            // An InnerInfo is cached even when nothing was found, so later calls for the same key
            // skip reading page properties.
            setInnerSource(page, spm, innerSourceMap);
        }

        if (innerSourceMap == null) {
            innerSourceMap = new HashMap<>();
        }
        // 站内跳转信息
        if (StringUtils.isBlank(innerSourceMap.get(KEY_ALSC_INNER_SRC_RST))) {
            innerSourceMap.put(KEY_ALSC_INNER_SRC_RST, "");
        }
        // 是否着陆到外链 0/1
        if (StringUtils.isBlank(innerSourceMap.get(KEY_ALSC_EXSRC_LAND))) {
            innerSourceMap.put(KEY_ALSC_EXSRC_LAND, "");
        }

        LTracker.updatePageProperties(page, innerSourceMap);
    }

    /**
     * 将该页记录的站内来源信息追加到 dimensionValues
     */
    public Map<String, String> appendInnerSource(Object page, String spm, Map<String, String> dimensionValues) {
        // When the caller passes a map, it is modified and returned. With null input, a new map is
        // created only if an InnerInfo is cached; otherwise null is returned.
        String pageKey = SpmUtils.getPageKeyWithSpm(ViewUtils.convertPageObject(page), spm);
        if (this.innerSourceMap != null && this.innerSourceMap.containsKey(pageKey)) {
            InnerInfo innerInfo = this.innerSourceMap.get(pageKey);
            if (innerInfo != null) {
                if (dimensionValues == null) {
                    dimensionValues = new HashMap<>();
                }
                if (StringUtils.isNotBlank(innerInfo.srcRst)) {
                    dimensionValues.put(KEY_ALSC_INNER_SRC_RST, innerInfo.srcRst);
                }
                if ("1".equals(innerInfo.exsrcLand)) {
                    dimensionValues.put(KEY_ALSC_EXSRC_LAND, innerInfo.exsrcLand);
                }
            }
        }
        return dimensionValues;
    }

    private void setInnerSource(Object page, String spm, Map<String, String> innerSourceMap) {
        String pageKey = SpmUtils.getPageKeyWithSpm(ViewUtils.convertPageObject(page), spm);
        InnerInfo innerInfo = new InnerInfo();
        // exsrcLand is kept only alongside a non-blank srcRst, and only when it equals "1". A null
        // or empty map caches an InnerInfo whose fields are both null.
        if (innerSourceMap != null && !innerSourceMap.isEmpty()) {
            String innerSrcRst = innerSourceMap.get(KEY_ALSC_INNER_SRC_RST);
            if (StringUtils.isNotBlank(innerSrcRst)) {
                innerInfo.srcRst = innerSrcRst;

                String exsrcLand = innerSourceMap.get(KEY_ALSC_EXSRC_LAND);
                if ("1".equals(exsrcLand)) {
                    innerInfo.exsrcLand = exsrcLand;
                }
            }
        }
        this.innerSourceMap.put(pageKey, innerInfo);
    }

    /**
     * 将 alsc_inner_src_rst 等信息传递至下一页
     */
    public void updateInnerSourceToNext(Map<String, String> pageProperties) {
        Map<String, String> newSourceProperties = new HashMap<>();
        // pageProperties must not be null. For example, rst "a|b" with inner source "c" gives rst
        // "a|b|c" and land "1"; rst "a" alone gives rst "a" with no land; neither value gives no
        // update at all. Land is set to "1" whenever a current inner source is present.
        String alsc_inner_src_rst = pageProperties.get(KEY_ALSC_INNER_SRC_RST);
        String current_inner_source = pageProperties.get(KEY_ALSC_INNER_SOURCE);
        String newIndexStr = "";
        if (StringUtils.isNotBlank(alsc_inner_src_rst)) {
            newIndexStr = newIndexStr + alsc_inner_src_rst;
        }
        if (StringUtils.isNotBlank(current_inner_source)) {
            if (StringUtils.isNotBlank(newIndexStr)) {
                newIndexStr = newIndexStr + KEY_SEPARATOR;
            }
            newIndexStr = newIndexStr + current_inner_source;
            newSourceProperties.put(KEY_ALSC_EXSRC_LAND,"1");
        }
        if (StringUtils.isNotBlank(newIndexStr)) {
            newSourceProperties.put(KEY_ALSC_INNER_SRC_RST, newIndexStr);
        }
        if (!newSourceProperties.isEmpty()) {
            LTracker.updateNextPageProperties(newSourceProperties);
        }
    }

    /**
     * Either field may be null; exsrcLand is only ever "1" or null.
     */
    public static class InnerInfo {
        //站内跳转信息
        public String srcRst;
        // 是否着陆到外链 0/1
        public String exsrcLand;
    }
}
