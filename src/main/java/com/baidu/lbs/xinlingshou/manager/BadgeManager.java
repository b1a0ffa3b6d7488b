/*
 * Decides whether a module's red-dot badge should show by storing, per module key, a click flag
 * and a remind id in one JSON map of StoreModelBadge under a single shared-preferences entry.
 * Every read parses the whole stored string with Gson, and every setter reloads, changes and
 * rewrites the whole map. getCanShow is the entry point: it seeds the storage on first use, and
 * after that canShowLogic compares the incoming remind id with the stored one. setClicked(key,
 * true) hides the badge until a different remind id arrives.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.widget.store.common.StoreModelBadge;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 角标显示状态管理类
 */
public class BadgeManager {

    /**
     * Single preference key that holds the entire serialized badge map.
     */
    public static final String BADGE_SETTING = "badge_setting";


    /**
     * 计算当前模块 是否显示
     *
     * @param key 页面模块Key
     * @param remindNewId 提醒id 标志是否是新角标
     * @return 是否显示模块
     */
    public static boolean getCanShow(String key, String remindNewId) {
        //如果本地还没有保存数据 先设置该Key值 并显示角标
        if (TextUtils.isEmpty(getBadgeSettingJsonStr())) {
            // First use: the map is created with only this key, unclicked, and the badge shows
            // even if remindNewId is null.
            HashMap<String, StoreModelBadge> badgeMap = new HashMap<>();
            StoreModelBadge storeModelBadge = new StoreModelBadge();
            storeModelBadge.isClick = false;
            storeModelBadge.remindNewId = remindNewId;
            badgeMap.put(key, storeModelBadge);
            setBadgeSettingJsonStr(getMapToJsonStr(badgeMap));
            return true;
        } else if (getJsonStrToMap() == null) {
            // The stored text is non-empty but parses to no map, so the badge shows and nothing is
            // written back.
            return true;
        } else {
            return canShowLogic(key, remindNewId);
        }
    }

    /**
     * 判断是否可以显示的逻辑
     * @param key 页面模块key
     * @param remindNewId 提醒id，如果发生变化，需要重置remindId和isClick
     * @return 是否显示红点
     */
    public static boolean canShowLogic(String key, String remindNewId) {
        // Example: stored id "A" with clicked true and incoming "A" returns false; incoming "B"
        // stores "B", resets clicked to false and returns true.
        String key_remindNewId = getRemindNewId(key);
        boolean isClick = getIsClicked(key);
        // A null id never shows a badge and leaves the storage unchanged.
        if (remindNewId == null) {
            return false;
        }
        if (remindNewId.equals(key_remindNewId)) {
            return !isClick;
        } else {
            // Each of these two calls reloads and rewrites the full map on its own.
            setRemindNewId(key, remindNewId);
            //有新的remindId来，所以需要先至未读
            setClicked(key, false);
            return true;
        }

    }

    /**
     * 设置该页面模块点击状态
     *
     * @param key 需要设置的模块KEY
     * @param isClick 是否至已点击状态
     */
    public static void setClicked(String key, boolean isClick) {
        // When nothing parses from storage, nothing is written, so this has no effect until
        // getCanShow has seeded the entry.
        HashMap<String, StoreModelBadge> badgeMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
        if (badgeMap != null) {
            if (badgeMap.containsKey(key)) {
                StoreModelBadge storeModelBadge = badgeMap.get(key);
                storeModelBadge.isClick = isClick;
                badgeMap.put(key, storeModelBadge);
            } else {
                // A key that is not stored yet gets a fresh entry that carries only the click
                // flag.
                StoreModelBadge storeModelBadge = new StoreModelBadge();
                storeModelBadge.isClick = isClick;
                badgeMap.put(key, storeModelBadge);
            }
            setBadgeSettingJsonStr(getMapToJsonStr(badgeMap));
        }
    }

    /**
     * 设置该页面模块对应的remindNewId
     * @param key 需要设置的模块KEY
     * @param remindNewId 新的提醒id
     */
    public static void setRemindNewId(String key, String remindNewId) {
        // Same read-modify-write pattern as setClicked, but it updates the remind id.
        HashMap<String, StoreModelBadge> badgeMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
        if (badgeMap != null) {
            if (badgeMap.containsKey(key)) {
                StoreModelBadge storeModelBadge = badgeMap.get(key);
                storeModelBadge.remindNewId = remindNewId;
                badgeMap.put(key, storeModelBadge);
            } else {
                StoreModelBadge storeModelBadge = new StoreModelBadge();
                storeModelBadge.remindNewId = remindNewId;
                badgeMap.put(key, storeModelBadge);
            }
            setBadgeSettingJsonStr(getMapToJsonStr(badgeMap));
        }
    }


    public static String getRemindNewId(String key) {
        HashMap<String, StoreModelBadge> badgeMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
        if (badgeMap != null && badgeMap.containsKey(key)) {
            // Converts a missing or null id to "" so that canShowLogic can call equals on the
            // incoming id.
            if (badgeMap.get(key).remindNewId == null) {
                return "";
            } else {
                return badgeMap.get(key).remindNewId;
            }
        } else {
            return "";
        }
    }



    public static boolean getIsClicked(String key) {
        HashMap<String, StoreModelBadge> badgeMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
        if (badgeMap != null && badgeMap.containsKey(key)) {
            // An unknown key counts as not clicked.
            return badgeMap.get(key).isClick;
        } else {
            return false;
        }
    }



    /**
     * 获得本地保存的badge数据
     *
     * @return 获得本地保存的badge数据
     */
    public static String getBadgeSettingJsonStr() {
        // The empty default is what getCanShow treats as first use.
        return getPrefManager().getString(BADGE_SETTING, "");
    }

    /**
     * 设置本地保存的badge数据
     */
    public static void setBadgeSettingJsonStr(String badgeSettingJsonStr) {
        getPrefManager().putString(BADGE_SETTING, badgeSettingJsonStr);
    }

    /**
     * 将josn串转换为Map
     *
     * @return josn串转换为Map
     */
    public static Map getJsonStrToMap() {
        Gson gson = new Gson();
        // The TypeToken keeps the generic type, so map values deserialize as StoreModelBadge
        // objects and not as generic maps.
        return (HashMap) gson.fromJson(getBadgeSettingJsonStr(), new TypeToken<HashMap<String, StoreModelBadge>>() {
        }.getType());
    }

    /**
     * 将Map转换为josnStr
     *
     * @param map 需要转换的Map
     * @return josnStr
     */
    public static String getMapToJsonStr(Map map) {
        Gson gson = new Gson();
        return gson.toJson(map);

    }

    private static SharedPrefManager prefManager;

    private static SharedPrefManager getPrefManager() {
        // Created lazily on first access from the application context and reused after that.
        if (prefManager == null) {
            prefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        }
        return prefManager;
    }

}
