/*
 * Tracks a user's path through pages by giving each page a generated id linked to the id of the
 * page seen before it, and sends one log record per page event. The entry points follow a page's
 * lifecycle: putNewPage when it is created, backPage on each resume, pausePage before leaving,
 * destroyPage at the end, and fragmentShow or fragmentHide for fragments inside a tracked page.
 * All state is static and shared: a map and a list of live pages, the page most recently touched,
 * and the last issued id of each chain, which createPageData and backPage advance. The mutating
 * entry points are synchronized on the class, and logPageEvent builds each record from common
 * extras plus the page's ids and flags.
 */
package me.ele.coffee.log.behavior;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.coffee.log.XYLog;
import me.ele.coffee.log.sls.LogSLS;
import me.ele.coffee.log.sls.SLSAnswerLogLevel;

public class BehaviorLink {

    /**
     * Runtime patch hook checked at the top of each method; when support reports a patch for the
     * method's key, the call goes to ipc$dispatch and the body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Live pages by name; a name stays here from putNewPage until destroyPage, and while it is
     * present putNewPage ignores that name.
     */
    private static Map<String, BehaviorData> pageDataMap = new HashMap<>();
    /**
     * The same pages in creation order, kept in step with pageDataMap by putNewPage and
     * destroyPage; getLastPageData reads its last entry.
     */
    private static List<BehaviorData> pageDataList = new ArrayList<>();
    /**
     * Page most recently created, resumed, paused or touched by a fragment call; destroyPage does
     * not clear it, so it can refer to a removed page.
     */
    private static BehaviorData currentPageData;

    /**
     * Last id issued in the pageId chain; it starts empty, so the first page gets an empty
     * prePageId.
     */
    private static String lastPageId = "";
    /**
     * Last id issued in the newPageId chain, advanced only while useNewPage is on.
     */
    private static volatile String lastNewPageId = "";

    /**
     * Enables the second id chain; while false, no newPageId values are generated and the
     * new_page_id fields are left out of log records.
     */
    public volatile static boolean useNewPage = false;

    /**
     * When true, tracking calls that find their page also write a debug line to logcat under the
     * tag BehaviorLink.
     */
    public static boolean isDebug = false;

    public static BehaviorLink getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1336000331")) {
            return (BehaviorLink) ipChange.ipc$dispatch("1336000331", new Object[0]);
        }
        // Lazy singleton through a holder class; the instance has no state of its own and only
        // serves getBehaviorData.
        return BehaviorLinkHolder.instance;
    }

    private static class BehaviorLinkHolder {
        private static final BehaviorLink instance = new BehaviorLink();
    }

    public BehaviorData getBehaviorData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-188712908")) {
            return (BehaviorData) ipChange.ipc$dispatch("-188712908", new Object[]{this});
        }
        return behaviorData;
    }

    /**
     * Last page object built by createPageData, read through getBehaviorData; createPageData also
     * reads and clears its h5 page id.
     */
    private static BehaviorData behaviorData;

    private static void setBehaviorData(BehaviorData data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1164803492")) {
            ipChange.ipc$dispatch("1164803492", new Object[]{data});
            return;
        }
        behaviorData = data;
    }


    /**
     * 调用入口
     */
    public synchronized static void putNewPage(String pageName) {
        // Does nothing for an empty name or a name already tracked, so a page created again under
        // the same name before destroyPage keeps its old ids. A fresh page starts with isNew true
        // and isBack false, which backPage reads to tell a first resume from a return, and then an
        // onCreate record is logged.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "975749484")) {
            ipChange.ipc$dispatch("975749484", new Object[]{pageName});
            return;
        }
        if (!TextUtils.isEmpty(pageName)) {
            if (!pageDataMap.containsKey(pageName)) {
                BehaviorData pageData = createPageData(pageName);
                // createPageData returns null when no page id could be generated, and then nothing
                // is tracked.
                if (pageData != null) {
                    currentPageData = pageData;
                    if (isDebug) {
                        Log.d("BehaviorLink", "put pageName= " + pageName + " newPageId = " + pageData.getNewPageId() + " newPrePageId = " + pageData.getNewPrePageId());
                    }
                    pageData.putPageConfigData("isBack", false);
                    pageData.putPageConfigData("isNew", true);
                    pageData.setPageName(pageName);
                    pageDataMap.put(pageName, pageData);
                    pageDataList.add(pageData);
                    logPageEvent(pageName, pageData, "onCreate", false);
                }
            }
        }
    }

    private static void logPageEvent(String pageName, BehaviorData pageData, String life, boolean isFragment) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1926049990")) {
            ipChange.ipc$dispatch("1926049990", new Object[]{pageName, pageData, life, isFragment});
            return;
        }
        // Any exception while building or sending the record is caught and printed, so it does not
        // reach the lifecycle caller.
        try {
            // numMap and strMap are sent empty; every field travels in extraMap.
            HashMap numMap = new HashMap<String, Number>();
            HashMap strMap = new HashMap<String, String>();
            ConcurrentHashMap infoMap = XYLog.Companion.getCommonExtraMap();
            // Copies the common extras so the page fields added below do not change the shared
            // map.
            HashMap extraMap = new HashMap(infoMap);
            extraMap.put("page_id", pageData.getPageId());
            extraMap.put("pre_page_id", pageData.getPrePageId());
            if (isFragment) {
                extraMap.put("fragmentVisible", life);
            } else {
                if (pageData.getPageConfig() != null) {
                    // isCallback and lifeCycle are added only when the page has an isBack entry,
                    // which putNewPage sets on each page it tracks.
                    if (pageData.getPageConfig().get("isBack") != null) {
                        extraMap.put("isCallback", pageData.getPageConfig().get("isBack"));
                        extraMap.put("lifeCycle", life);
                    }
                }
            }
            extraMap.put("pageName", pageName);
            if (useNewPage) {
                if (!TextUtils.isEmpty(pageData.getNewPageId())) {
                    extraMap.put("new_page_id", pageData.getNewPageId());
                }
                if (!TextUtils.isEmpty(pageData.getNewPrePageId())) {
                    extraMap.put("new_pre_page_id", pageData.getNewPrePageId());
                }
            }

            LogSLS.Companion.logCustom("user_behavior_link_log", numMap, strMap, extraMap, "behavior", SLSAnswerLogLevel.Info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用方法同 onResume
     */
    public synchronized static void backPage(String pageName) {
        // An unknown name is handled as a create by putNewPage. Example: A is created (id a1,
        // lastPageId a1) and resumed with no new id since lastPageId equals a1; A is paused and B
        // created (b1, prePageId a1); then backPage(A) finds isNew false, so isBack becomes true,
        // and since lastPageId b1 differs from a1, A gets a fresh id a2 with prePageId b1.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-39341930")) {
            ipChange.ipc$dispatch("-39341930", new Object[]{pageName});
            return;
        }
        if (!TextUtils.isEmpty(pageName)) {
            BehaviorData pageData = pageDataMap.get(pageName);
            if (pageData != null) {
                currentPageData = pageData;
                // isNew exists on every tracked page because putNewPage stores it before adding
                // the page to the map; true means the page has not been paused since it was
                // created.
                if (!((Boolean) pageData.getPageConfigData("isNew"))) {
                    pageData.putPageConfigData("isBack", true);
                }

                // Re-issues the id only when another page has taken lastPageId since this one, so
                // repeated resumes of the same page keep one id.
                if (!TextUtils.isEmpty(lastPageId) && !lastPageId.equals(pageData.getPageId())) {
                    String pageId = generatePageId();
                    if (!TextUtils.isEmpty(pageId)) {
                        pageData.setPageId(pageId);
                        pageData.setPrePageId(lastPageId);
                        lastPageId = pageId;
                    }
                }

                // Same rule for the second chain, applied only while useNewPage is on.
                if (useNewPage) {
                    if (!TextUtils.isEmpty(lastNewPageId) && !lastNewPageId.equals(pageData.getNewPageId())) {
                        String newPageId = generateNewPageId();
                        if (!TextUtils.isEmpty(newPageId)) {
                            pageData.setNewPageId(newPageId);
                            pageData.setNewPrePageId(lastNewPageId);
                            lastNewPageId = newPageId;
                        }
                    }
                }
                if (isDebug) {
                    Log.d("BehaviorLink", " back pageName = " + pageName + " newPageId = " + pageData.getNewPageId() + " prePageId = " + pageData.getNewPrePageId() + " isBack = " + pageData.getPageConfig().toString());
                }
                // slsBack
                logPageEvent(pageName, pageData, "onResume", false);
            } else {
                putNewPage(pageName);
            }
        }
    }

    public synchronized static void pausePage(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1813568979")) {
            ipChange.ipc$dispatch("-1813568979", new Object[]{pageName});
            return;
        }
        // Clears both flags so the next backPage on this page counts as a return; nothing is
        // logged and the ids stay as they are.
        if (!TextUtils.isEmpty(pageName)) {
            if (pageDataMap.size() > 0) {
                BehaviorData pageData = pageDataMap.get(pageName);
                if (pageData != null) {
                    currentPageData = pageData;
                    pageData.putPageConfigData("isNew", false);
                    pageData.putPageConfigData("isBack", false);
                    if (isDebug) {
                        Log.d("BehaviorLink", " pause pageName = " + pageName + " newPageId = " + pageData.getNewPageId() + " newPrePageId = " + pageData.getNewPrePageId());
                    }
                }

            }
        }
    }

    public synchronized static void destroyPage(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "709546985")) {
            ipChange.ipc$dispatch("709546985", new Object[]{pageName});
            return;
        }
        if (!TextUtils.isEmpty(pageName)) {
            if (pageDataMap.size() > 0) {
                BehaviorData pageData = pageDataMap.get(pageName);
                if (pageData != null) {
                    // Removes the page from both collections, so a later putNewPage with the same
                    // name creates a fresh entry; the destroy record still carries the page's last
                    // ids and flags.
                    pageDataMap.remove(pageName);
                    pageDataList.remove(pageData);
                    if (isDebug) {
                        Log.d("BehaviorLink", " remove pageName = " + pageName + " newPageId = " + pageData.getNewPageId() + " newPrePageId = " + pageData.getNewPrePageId());
                    }
                    // slsDestroy
                    logPageEvent(pageName, pageData, "onDestroy", false);
                }
            }
        }
    }

    public synchronized static void fragmentShow(String pageName, String fragmentName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-505297623")) {
            ipChange.ipc$dispatch("-505297623", new Object[]{pageName, fragmentName});
            return;
        }
        // The fragment is logged under pageName_fragmentName with its visibility, e.g. page Main
        // and fragment Home give Main_Home; calls for an untracked page are ignored.
        if (!TextUtils.isEmpty(pageName)) {
            if (pageDataMap.size() > 0) {
                BehaviorData pageData = pageDataMap.get(pageName);
                if (pageData != null) {
                    currentPageData = pageData;
                    if (isDebug) {
                        String name = "pageName = " + pageName + "_" + fragmentName + " newPageId = " + pageData.getNewPageId() + " newPrePageId = " + pageData.getNewPrePageId() + " show";
                        Log.d("BehaviorLink", name);
                    }
                    logPageEvent(pageName + "_" + fragmentName, pageData, "show", true);
                }
            }
        }
    }

    public synchronized static void fragmentHide(String pageName, String fragmentName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-461738172")) {
            ipChange.ipc$dispatch("-461738172", new Object[]{pageName, fragmentName});
            return;
        }
        // Mirror of fragmentShow that logs the hide state under the same combined name.
        if (!TextUtils.isEmpty(pageName)) {
            if (pageDataMap.size() > 0) {
                BehaviorData pageData = pageDataMap.get(pageName);
                if (pageData != null) {
                    currentPageData = pageData;
                    if (isDebug) {
                        String name = "pageName = " + pageName + "_" + fragmentName + " newPageId = " + pageData.getNewPageId() + " newPrePageId = " + pageData.getNewPrePageId() + " hide";
                        Log.d("BehaviorLink", name);
                    }
                    logPageEvent(pageName + "_" + fragmentName, pageData, "hide", true);
                }
            }
        }
    }

    private static BehaviorData getLastPageData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1712546564")) {
            return (BehaviorData) ipChange.ipc$dispatch("1712546564", new Object[0]);
        }
        // Returns the most recently created page still tracked, or null when none is tracked.
        if (pageDataMap.size() > 0 && pageDataList.size() > 0) {
            return pageDataList.get(pageDataList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 当前新页面信息
     */
    public static BehaviorData getNewPageData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "486630653")) {
            return (BehaviorData) ipChange.ipc$dispatch("486630653", new Object[0]);
        }
        // Returns the page last touched by any tracking call other than destroyPage, or null
        // before the first such call.
        if (currentPageData != null) {
            return currentPageData;
        } else {
            return null;
        }
    }

    private static BehaviorData createPageData(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1658173515")) {
            return (BehaviorData) ipChange.ipc$dispatch("-1658173515", new Object[]{pageName});
        }
        // Issues a new pageId linked to lastPageId and, while useNewPage is on, a newPageId linked
        // to a pending h5 page id or else to lastNewPageId; both last-id fields move to the new
        // values and the object becomes the shared behaviorData.
        BehaviorData pageData = new BehaviorData();
        String pageId = generatePageId();
        if (useNewPage) {
            String newPageId = generateNewPageId();
            if (!TextUtils.isEmpty(newPageId)) {
                pageData.setNewPageId(newPageId);
                // an h5 page id handed over by the front end takes precedence as the previous page, and is consumed once
                if (getInstance() != null && getInstance().getBehaviorData() != null && !TextUtils.isEmpty(getInstance().getBehaviorData().getH5pageId())) {
                    pageData.setNewPrePageId(getInstance().getBehaviorData().getH5pageId());
                    getInstance().getBehaviorData().setH5pageId("");
                } else {
                    if (!TextUtils.isEmpty(lastNewPageId)) {
                        pageData.setNewPrePageId(lastNewPageId);
                    }
                }
                lastNewPageId = newPageId;
            }
        }
        if (TextUtils.isEmpty(pageId)) return null;
        pageData.setPageId(pageId);
        pageData.setPrePageId(lastPageId);
        lastPageId = pageId;
        if (!TextUtils.isEmpty(pageName)) {
            pageData.setPageName(pageName);
        }
        setBehaviorData(pageData);
        return pageData;
    }

    private static String generatePageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "153919204")) {
            return (String) ipChange.ipc$dispatch("153919204", new Object[0]);
        }
        // Builds a compact id from the first 11 hex digits of a random UUID with hyphens removed,
        // followed by the current time in hex seconds; e.g. at 255 seconds the suffix is ff,
        // giving 13 characters.
        String uuid = UUID.randomUUID().toString();
        String timeStamp = currentTimeHex();
        if (TextUtils.isEmpty(uuid) || uuid.length() <= 11) {
            return "";
        }
        return uuid.replaceAll("-", "").substring(0, 11) + timeStamp;
    }

    private static String generateNewPageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "173460006")) {
            return (String) ipChange.ipc$dispatch("173460006", new Object[0]);
        }
        String uuid = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(uuid) || uuid.length() <= 11) {
            return "";
        }
        // Uses all 32 hex digits of a random UUID, then an underscore and the current time in
        // milliseconds, e.g. the 32 digits followed by _1234 at 1234 ms.
        return uuid.replaceAll("-", "") + "_" + System.currentTimeMillis();
    }


    private static String currentTimeHex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1359411727")) {
            return (String) ipChange.ipc$dispatch("-1359411727", new Object[0]);
        }
        // Whole seconds since the epoch in lowercase hex; Long.toHexString does not pad, so the
        // length grows with the value.
        return Long.toHexString(System.currentTimeMillis() / 1000);
    }
}
