/*
 * Keeps a side table of UTPageStateObject entries keyed by page plus page spm, and copies the
 * chosen entry onto the page's own state object held by UTPageHitHelper.
 * setLTrackerPageStateObject fills an entry from event params, from the query of an "_h5url" value
 * and from UTPageHitHelper's last cached page. onPageDisAppearEnd sets an entry's mIsBack flag,
 * and createLTrackerPageStateObject syncs an entry with the page object in one direction or the
 * other. clearPageStateObjects drops entries by tag prefix. onSaveInstanceState and
 * onRestoreInstanceState carry an entry across page recreation through a Bundle, and savedPageKeys
 * keeps it from being cleared in between.
 */
package com.ralrolia.android.ltracker.UTMonitor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTPageHitHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class H5PageHelper {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key string, that method
     * returns ipc$dispatch's result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Filled lazily by getPageStateObject. Entries leave only through clearPageStateObjects or
     * onRestoreInstanceState.
     */
    private static final Map<String, UTPageHitHelper.UTPageStateObject> pageStateObjects = new ConcurrentHashMap();
    /**
     * Holds keys written into a Bundle by onSaveInstanceState. clearPageStateObjects skips them
     * until onRestoreInstanceState re-keys the entry and drops the mark.
     */
    private static final Set<String> savedPageKeys = new CopyOnWriteArraySet();

    /**
     * With a non-blank spm this updates the entry keyed by page and spm; getPageStateObject
     * creates that entry on a miss, so the page's own UTPageHitHelper object is used only when spm
     * is blank. The chosen object is filled and then copied onto the page's own object.
     */
    public static void setLTrackerPageStateObject(Object page, String spm, Map<String, String> map) {
        UTPageHitHelper.UTPageStateObject pageStateObject;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "323562440")) {
            ipChange.ipc$dispatch("323562440", new Object[]{page, spm, map});
            return;
        }
        UTPageHitHelper.UTPageStateObject spmPageStateObject = null;
        if (StringUtils.isNotBlank(spm)) {
            spmPageStateObject = getPageStateObject(page, spm);
        }
        if (spmPageStateObject == null) {
            pageStateObject = UTPageHitHelper.getInstance().getOrNewUTPageStateObject(page);
        } else {
            pageStateObject = spmPageStateObject;
        }
        if (pageStateObject != null) {
            String spmCnt = null;
            if (StringUtils.isNotBlank(spm)) {
                // Example: spm "a.b" gives spm-cnt "a.b.0.0". The map's "spm-cnt" is used only
                // when spm is blank.
                spmCnt = spm + ".0.0";
            } else if (StringUtils.isNotBlank(map.get("spm-cnt"))) {
                spmCnt = map.get("spm-cnt");
            }
            // map is read here without a null check, so callers must pass a map even when spm is
            // given.
            String utparamCnt = map.get("utparam-cnt");
            String spmUrl = map.get("spm-url");
            String utparamUrl = map.get("utparam-url");
            String scm = map.get("scm");
            String h5Url = map.get("_h5url");
            // Values present in map take priority, and the "_h5url" query only fills the empty
            // ones. Uri.getQueryParameter throws UnsupportedOperationException for a
            // non-hierarchical URI such as "mailto:x", and the catch then keeps whatever was found
            // so far.
            try {
                if (!TextUtils.isEmpty(h5Url)) {
                    Uri parse = Uri.parse(h5Url);
                    if (TextUtils.isEmpty(spmUrl)) {
                        spmUrl = parse.getQueryParameter("spm");
                    }
                    if (TextUtils.isEmpty(utparamUrl)) {
                        utparamUrl = parse.getQueryParameter("utparam");
                    }
                    if (TextUtils.isEmpty(scm)) {
                        scm = parse.getQueryParameter("scm");
                    }
                }
            } catch (Exception e) {
            }
            // These three fields are filled only when empty, so on an object already flagged
            // mIsH5Page the first values found stay.
            if (TextUtils.isEmpty(pageStateObject.mSpmUrl)) {
                pageStateObject.mSpmUrl = spmUrl;
            }
            if (TextUtils.isEmpty(pageStateObject.mUtparamUrl)) {
                pageStateObject.mUtparamUrl = utparamUrl;
            }
            if (TextUtils.isEmpty(pageStateObject.mScmUrl)) {
                pageStateObject.mScmUrl = scm;
            }
            // On an unflagged object every current and referrer field is overwritten, including
            // the mSpmUrl and mScmUrl set just above, and null values replace old ones.
            if (!pageStateObject.mIsH5Page) {
                pageStateObject.mSpmCnt = spmCnt;
                pageStateObject.mSpmUrl = spmUrl;
                // Referrer spm and scm come from UTPageHitHelper's last cached page, and only when
                // it has a last cache key.
                if (!TextUtils.isEmpty(UTPageHitHelper.getInstance().getLastCacheKey())) {
                    pageStateObject.mSpmPre = UTPageHitHelper.getInstance().getLastCacheKeySpmUrl();
                }
                pageStateObject.mScmUrl = scm;
                if (!TextUtils.isEmpty(UTPageHitHelper.getInstance().getLastCacheKey())) {
                    pageStateObject.mScmPre = UTPageHitHelper.getInstance().getLastCacheKeyScmUrl();
                }
                pageStateObject.mUtparamCnt = utparamCnt;
                // utparam-url is merged over the last page's utparam-cnt, so for a shared key this
                // page's utparam-url value wins.
                pageStateObject.mUtparamUrl = mergeUtParamJson(utparamUrl, UTPageHitHelper.getInstance().getLastCacheKeyUtParamCnt());
                if (!TextUtils.isEmpty(UTPageHitHelper.getInstance().getLastCacheKeyUtParam())) {
                    pageStateObject.mUtparamPre = UTPageHitHelper.getInstance().getLastCacheKeyUtParam();
                }
            }
            // Set after the update, so the full overwrite above runs again on the next call for as
            // long as isFrontPage reports false.
            pageStateObject.mIsH5Page = TrackerHelper.instance.isFrontPage(page);
            // With a blank spm, pageStateObject is the page's own object, so this copy writes it
            // onto itself.
            copyPageStateObject(page, pageStateObject);
        }
    }

    /**
     * Picks the entry for the page spm derived from params' "spm-cnt", falling back to the page's
     * own object when that value is missing or blank. It then sets mIsBack and pushes the entry
     * onto the page's object.
     */
    public static void onPageDisAppearEnd(Object page, Map<String, String> params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1223334981")) {
            ipChange.ipc$dispatch("1223334981", new Object[]{page, params});
            return;
        }
        String pageSpmBySpmId = (params == null || !params.containsKey("spm-cnt") || !StringUtils.isNotBlank(params.get("spm-cnt"))) ? "" : SpmUtils.getPageSpmBySpmId(params.get("spm-cnt"));
        UTPageHitHelper.UTPageStateObject pageStateObject = null;
        if (StringUtils.isNotBlank(pageSpmBySpmId)) {
            pageStateObject = getPageStateObject(page, pageSpmBySpmId);
        }
        if (pageStateObject == null) {
            pageStateObject = UTPageHitHelper.getInstance().getOrNewUTPageStateObject(page);
        }
        if (pageStateObject != null) {
            pageStateObject.mIsBack = true;
            copyPageStateObject(page, pageStateObject);
        }
    }

    /**
     * json and baseJson are JSON objects, and on a key clash json wins. Null and empty-string values are
     * removed. Example: {"a":"1","b":""} over {"a":"0","c":"2"} keeps a=1 and c=2. Returns "" when
     * both are empty or fail to parse.
     */
    private static String mergeUtParamJson(String json, String baseJson) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1561612853")) {
            return (String) ipChange.ipc$dispatch("1561612853", new Object[]{json, baseJson});
        }
        try {
            Map<String, Object> map = TextUtils.isEmpty(json) ? null : parseJsonToMap(json);
            Map<String, Object> baseMap = TextUtils.isEmpty(baseJson) ? null : parseJsonToMap(baseJson);
            // When both maps have entries, putAll lets json's values overwrite baseMap's.
            if (!isNullOrEmpty(map) && !isNullOrEmpty(baseMap)) {
                baseMap.putAll(map);
                removeEmptyValues(baseMap);
                return JSON.toJSONString(baseMap);
            } else if (!isNullOrEmpty(map) && isNullOrEmpty(baseMap)) {
                removeEmptyValues(map);
                return JSON.toJSONString(map);
            } else if (!isNullOrEmpty(map) || isNullOrEmpty(baseMap)) {
                return "";
            } else {
                // Only baseJson had entries, and it is returned cleaned.
                removeEmptyValues(baseMap);
                return JSON.toJSONString(baseMap);
            }
        } catch (Exception e) {
            Logger.d("", e);
            return "";
        }
    }

    private static boolean isNullOrEmpty(Map<String, Object> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1634542776")) {
            return (Boolean) ipChange.ipc$dispatch("1634542776", new Object[]{map});
        }
        return map == null || map.size() < 1;
    }

    /**
     * Removes entries through the iterator, which allows dropping them mid-traversal. Only null
     * and "" values go; values such as " ", 0, false and empty nested objects stay.
     */
    private static void removeEmptyValues(Map<String, Object> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-831061906")) {
            ipChange.ipc$dispatch("-831061906", new Object[]{map});
            return;
        }
        try {
            Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Object value = it.next().getValue();
                if (value == null) {
                    it.remove();
                } else if ((value instanceof String) && TextUtils.isEmpty((String) value)) {
                    it.remove();
                }
            }
        } catch (Exception e) {
            Logger.d("", e);
        }
    }

    /**
     * Returns null when the text fails to parse, and mergeUtParamJson treats that the same as an
     * empty object.
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "192042051")) {
            return (Map) ipChange.ipc$dispatch("192042051", new Object[]{json});
        }
        try {
            return JSON.parseObject(json, Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Get-or-create on the key built by SpmUtils.getPageKeyWithSpm. It never returns null, and a
     * new entry is stored at once with UTPageStateObject's default field values.
     */
    public static UTPageHitHelper.UTPageStateObject getPageStateObject(Object page, String pageSpm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1919939931")) {
            return (UTPageHitHelper.UTPageStateObject) ipChange.ipc$dispatch("1919939931", new Object[]{page, pageSpm});
        }
        String pageKeyWithSpm = SpmUtils.getPageKeyWithSpm(page, pageSpm);
        if (pageStateObjects.containsKey(pageKeyWithSpm)) {
            return pageStateObjects.get(pageKeyWithSpm);
        }
        UTPageHitHelper.UTPageStateObject uTPageStateObject = new UTPageHitHelper.UTPageStateObject();
        pageStateObjects.put(pageKeyWithSpm, uTPageStateObject);
        return uTPageStateObject;
    }

    /**
     * Overwrites the page's own state object field by field with the entry's values, nulls
     * included. A field of UTPageStateObject not listed here is not carried over.
     */
    private static void copyPageStateObject(Object page, UTPageHitHelper.UTPageStateObject stateObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1159778768")) {
            ipChange.ipc$dispatch("1159778768", new Object[]{page, stateObject});
        } else if (stateObject != null) {
            UTPageHitHelper.UTPageStateObject orNewUTPageStateObject = UTPageHitHelper.getInstance().getOrNewUTPageStateObject(page);
            if (orNewUTPageStateObject != null) {
                orNewUTPageStateObject.mSpmCnt = stateObject.mSpmCnt;
                orNewUTPageStateObject.mSpmUrl = stateObject.mSpmUrl;
                orNewUTPageStateObject.mSpmPre = stateObject.mSpmPre;
                orNewUTPageStateObject.mIsBack = stateObject.mIsBack;
                orNewUTPageStateObject.mIsFrame = stateObject.mIsFrame;
                orNewUTPageStateObject.mIsSwitchBackground = stateObject.mIsSwitchBackground;
                orNewUTPageStateObject.mUtparamCnt = stateObject.mUtparamCnt;
                orNewUTPageStateObject.mUtparamUrl = stateObject.mUtparamUrl;
                orNewUTPageStateObject.mUtparamPre = stateObject.mUtparamPre;
                orNewUTPageStateObject.mScmUrl = stateObject.mScmUrl;
                orNewUTPageStateObject.mScmPre = stateObject.mScmPre;
                orNewUTPageStateObject.mIsH5Page = stateObject.mIsH5Page;
            }
        }
    }

    /**
     * tag is used as the page spm when building the entry key. mIsFrame is always taken from the
     * page's own object.
     */
    public static void createLTrackerPageStateObject(Object page, String tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-842520019")) {
            ipChange.ipc$dispatch("-842520019", new Object[]{page, tag});
            return;
        }
        UTPageHitHelper.UTPageStateObject pageStateObject = getPageStateObject(page, tag);
        if (pageStateObject != null) {
            UTPageHitHelper.UTPageStateObject orNewUTPageStateObject = UTPageHitHelper.getInstance().getOrNewUTPageStateObject(page);
            if (orNewUTPageStateObject != null) {
                pageStateObject.mIsFrame = orNewUTPageStateObject.mIsFrame;
                // When both mSpmCnt values match (two nulls count as equal), the entry pulls the
                // remaining fields from the page object and returns; otherwise its own values are
                // pushed onto the page object. Example: entry "a.b.0.0" against page "a.b.0.0"
                // pulls, while entry "a.b.0.0" against page "a.c.0.0" pushes.
                if (Objects.equals(pageStateObject.mSpmCnt, orNewUTPageStateObject.mSpmCnt)) {
                    pageStateObject.mSpmCnt = orNewUTPageStateObject.mSpmCnt;
                    pageStateObject.mSpmUrl = orNewUTPageStateObject.mSpmUrl;
                    pageStateObject.mSpmPre = orNewUTPageStateObject.mSpmPre;
                    pageStateObject.mIsBack = orNewUTPageStateObject.mIsBack;
                    pageStateObject.mIsSwitchBackground = orNewUTPageStateObject.mIsSwitchBackground;
                    pageStateObject.mUtparamCnt = orNewUTPageStateObject.mUtparamCnt;
                    pageStateObject.mUtparamUrl = orNewUTPageStateObject.mUtparamUrl;
                    pageStateObject.mUtparamPre = orNewUTPageStateObject.mUtparamPre;
                    pageStateObject.mScmUrl = orNewUTPageStateObject.mScmUrl;
                    pageStateObject.mScmPre = orNewUTPageStateObject.mScmPre;
                    pageStateObject.mIsH5Page = orNewUTPageStateObject.mIsH5Page;
                    return;
                }
                copyPageStateObject(page, pageStateObject);
            }
        }
    }

    /**
     * Removes entries whose key begins with tag followed by "__", except keys held in
     * savedPageKeys. A null tag becomes the prefix "null__" through string concatenation.
     */
    public static void clearPageStateObjects(String tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "438391211")) {
            ipChange.ipc$dispatch("438391211", new Object[]{tag});
            return;
        }
        List keysToRemove = new ArrayList();
        for (String key : pageStateObjects.keySet()) {
            if (key.startsWith(tag + "__") && !savedPageKeys.contains(key)) {
                keysToRemove.add(key);
            }
        }
        Iterator it = keysToRemove.iterator();
        while (it.hasNext()) {
            pageStateObjects.remove(it.next());
        }
    }

    /**
     * Acts only when the page has a non-blank spm and an entry already exists for it. It stores
     * the entry key and the spm under names built by LTrackerPageHelper.getSaveInstStateKey.
     */
    public static void onSaveInstanceState(Object page, Bundle iBundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "251649208")) {
            ipChange.ipc$dispatch("251649208", new Object[]{page, iBundle});
            return;
        }
        SpmLogCator.debug("H5PageHelper", "onSaveInstanceState page:" + page + ";outState:" + iBundle);
        if (page != null) {
            String pageSpm = TrackerHelper.instance.getPageSpm(page);
            if (StringUtils.isNotBlank(pageSpm)) {
                String pageKeyWithSpm = SpmUtils.getPageKeyWithSpm(page, pageSpm);
                if (pageStateObjects.containsKey(pageKeyWithSpm)) {
                    if (iBundle == null) {
                        iBundle = new Bundle();
                    }
                    iBundle.putString(LTrackerPageHelper.getSaveInstStateKey("H5PageHelper_PageKey"), pageKeyWithSpm);
                    iBundle.putString(LTrackerPageHelper.getSaveInstStateKey("H5PageHelper_PageSpm"), pageSpm);
                    // The mark makes clearPageStateObjects keep the entry until
                    // onRestoreInstanceState picks it up.
                    savedPageKeys.add(pageKeyWithSpm);
                }
            }
        }
    }

    /**
     * Needs both values that onSaveInstanceState wrote; if either is blank, nothing changes.
     */
    public static void onRestoreInstanceState(Object page, Bundle iBundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1062615973")) {
            ipChange.ipc$dispatch("-1062615973", new Object[]{page, iBundle});
            return;
        }
        SpmLogCator.debug("LTrackerSource", "onRestoreInstanceState page:" + page + ";outState:" + iBundle);
        if (page != null && iBundle != null) {
            String savedPageKey = iBundle.getString(LTrackerPageHelper.getSaveInstStateKey("H5PageHelper_PageKey"));
            String pageSpm = iBundle.getString(LTrackerPageHelper.getSaveInstStateKey("H5PageHelper_PageSpm"));
            if (StringUtils.isNotBlank(pageSpm) && StringUtils.isNotBlank(savedPageKey)) {
                UTPageHitHelper.UTPageStateObject pageStateObject = pageStateObjects.get(savedPageKey);
                if (pageStateObject != null) {
                    // Re-keys the saved entry under a key built for the new page object with the
                    // same spm.
                    pageStateObjects.put(SpmUtils.getPageKeyWithSpm(page, pageSpm), pageStateObject);
                }
                // The old key and its saved mark are removed even when no entry was found under
                // that key.
                pageStateObjects.remove(savedPageKey);
                savedPageKeys.remove(savedPageKey);
            }
        }
    }
}
