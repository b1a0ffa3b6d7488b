/*
 * Central tracking facade. registerIMUTTracker stores an spm prefix and an EIMUTTracker, and every
 * tracking method forwards to that tracker and does nothing until one is registered. Page, click
 * and exposure calls pass an identifier through contractSpm, which prepends the registered prefix.
 * The static getDefaultMap builds the shared event parameters from the current app-name, industry,
 * role and user state, translating industry names and role numbers into tracking values.
 * getCurCidDataMap does the same for the conversation currently open in EIMConvManager.
 */
package me.ele.im.base.ut;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMUserManager;

public class EIMUTManager {

    private EIMUTTracker eimUtTracker;
    private String spma;


    public static final EIMUTManager getInstance() {
        return EIMUTManager.Holder.INSTANCE;
    }

    private EIMUTManager() {
    }

    private static class Holder {
        private static final EIMUTManager INSTANCE = new EIMUTManager();
    }

    /**
     * A later call replaces both values; passing a null tracker turns all tracking calls into
     * no-ops.
     */
    public void registerIMUTTracker(String spma, EIMUTTracker imutTracker) {
        this.spma = spma;
        this.eimUtTracker = imutTracker;
    }

    //跳过该activity pv
    public void skipPage(Activity activity) {
        if (eimUtTracker != null) {
            eimUtTracker.skipPage(activity);
        }
    }

    public void trackPageAppear(Activity activity, String pageName, String categoryName, Map<String, String> paramMap) {
        if (eimUtTracker != null) {
            // For page events the category name is what receives the spm prefix.
            eimUtTracker.trackPVForPageAppear(activity, pageName, contractSpm(categoryName), paramMap);
        }
    }


    public void trackPageAppearDonnotSkip(Activity activity, String pageName, String categoryName, Map<String, String> paramMap) {
        if (eimUtTracker != null) {
            eimUtTracker.trackPVForPageAppearDonotSkip(activity, pageName, contractSpm(categoryName), paramMap);
        }
    }


    public void trackPageDisappear(Activity activity, String pageName, String categoryName, Map<String, String> paramMap) {
        if (eimUtTracker != null) {
            eimUtTracker.trackPVForPageDisappear(activity, pageName, contractSpm(categoryName), paramMap);
        }
    }

    //记录点击事件
    public void trackClickEvent(View view, String pageName, String categoryName, String eventId, Map<String, String> paramMap) {
        if (eimUtTracker != null) {
            // For click and exposure events the category name is passed unchanged and the event id
            // receives the prefix.
            eimUtTracker.trackClickEvent(view, pageName, categoryName, contractSpm(eventId), paramMap);
        }
    }

    //曝光埋点
    public void startExpoTrack(Activity activity) {
        if (eimUtTracker != null) {
            eimUtTracker.startExposureTrack(activity);
        }
    }

    //返回
    public void trackBackPressed(Activity activity) {
        if (eimUtTracker != null) {
            eimUtTracker.trackBackPressed(activity);
        }
    }

    //关键步骤埋点
    public void trackStage(Activity activity, TraceStage stage) {
        if (eimUtTracker != null) {
            eimUtTracker.trackStage(activity, stage);
        }
    }

    public void trackExposureView(View view, String pageName, String categoryName, String eventId, Map<String, String> paramMap) {
        if (eimUtTracker != null) {
            eimUtTracker.trackExposureView(view, pageName, categoryName, contractSpm(eventId), paramMap);
        }
    }


    /**
     * Example: spma "a" and eventId "b" give "a.b"; with spma null or empty, "b" is returned
     * unchanged.
     */
    private String contractSpm(String eventId) {
        if (TextUtils.isEmpty(spma)) {
            return eventId;
        } else {
            return String.format("%s.%s", spma, eventId);
        }
    }


    /**
     * cid is stored as given, even if null, since HashMap accepts null values; limoo_biztype_ext
     * is always empty.
     */
    public static Map<String, String> getDefaultMap(String cid) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("app_name", AppNameTypeManager.getInstance().getCurrentType().name);
        hashMap.put("limoo_session_id", cid);
        hashMap.put("lbehavor_biztype", parselbehavor(IndustryTypeManager.getInstance().getCurrentType().name));
        hashMap.put("limoo_role_type", parseRoleType(EIMUserManager.INT().getCurrentRoleType().appType));
        hashMap.put("dduid", EIMClient.getCurrentUserId());
        hashMap.put("limoo_biztype_ext", "");
        return hashMap;
    }

    private static String parselbehavor(String biztype) {
        // Known industry names map to tracking codes, for instance "LIFE_SERVICE" becomes
        // "daodian##shengfu"; any other name is passed through unchanged.
        if ("TAKEOUT".equals(biztype)) {
            return "waimai";
        }

        if ("LIFE_SERVICE".equals(biztype)) {
            return "daodian##shengfu";
        }

        if ("NEW_RETAIL".equals(biztype)) {
            return "newretail";
        }
        return biztype;
    }

    private static String parseRoleType(int role) {
        // Role numbers map 10→"1", 20→"3", 30→"2", 40→"4"; any other number is returned as its
        // decimal string, for instance 50 becomes "50".
        if (10 == role) {
            return "1";
        }
        if (20 == role) {
            return "3";
        }
        if (30 == role) {
            return "2";
        }
        if (40 == role) {
            return "4";
        }
        return "" + role;
    }


    public static Map<String, String> getCurCidDataMap() {
        // Uses the cid of the conversation currently held by EIMConvManager, so the map reflects
        // whichever conversation is current at call time.
        return getDefaultMap(EIMConvManager.getInstance().getCid());
    }


}
