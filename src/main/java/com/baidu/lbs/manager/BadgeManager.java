/*
 * Decides whether a badge should be shown for a key by remembering, per key, the last remind id
 * seen and whether the user clicked it. All state is one JSON object mapping keys to
 * StoreModelBadge, stored under BADGE_SETTING. Every getter and setter parses the whole string
 * with Gson, and every setter writes the whole map back, so later calls see earlier writes.
 * getCanShow seeds the store on first use and otherwise defers to canShowLogic, which clears the
 * click whenever a new remind id arrives.
 */
package com.baidu.lbs.manager;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.widget.store.StoreModelBadge;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class BadgeManager {
    public static final String BADGE_SETTING = "badge_setting";

    /**
     * Returns true to show the badge. On an empty store it saves a map holding only this key,
     * unclicked, with the given id, so later calls with that id go through canShowLogic.
     */
    public static boolean getCanShow(String key, String remind_new_id) {
        boolean isNeedRemind = true;
        if(TextUtils.isEmpty(getBadgeSettingJsonStr())) {
            HashMap<String, StoreModelBadge> storeModelBadgeHashMap = new HashMap<String, StoreModelBadge>();
            StoreModelBadge storeModelBadge = new StoreModelBadge();
            storeModelBadge.isClick = false;
            storeModelBadge.remind_new_id = remind_new_id;
            storeModelBadgeHashMap.put(key, storeModelBadge);
            setBadgeSettingJsonStr(getMapToJsonStr(storeModelBadgeHashMap));
            return true;
        } else {
            HashMap<String, StoreModelBadge> storeModelBadgeHashMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
            Log.e("BadgeManager", "getCanShow::::"+getBadgeSettingJsonStr());
            // A store that parses to no map falls back to showing the badge.
            if(storeModelBadgeHashMap == null) {
                return isNeedRemind;
            } else {
                isNeedRemind = canShowLogic(key, remind_new_id);
            }
        }
        return isNeedRemind;
    }

    /**
     * 是否可以显示数量
     * @param key
     * @param newRemindId
     * @return
     */
    public static boolean canShowLogic(String key, String newRemindId) {
        // Example: if the stored id is "a" and it was clicked, "a" gives false. A call with "b"
        // saves "b", clears the click and gives true, and keeps giving true for "b" until
        // setClicked(key, true). A missing entry reads as "" and false, so any other non-null id
        // counts as new.
        String remindId = getRemindNewId(key);
        boolean isClick = getIsClicked(key);
        // A null id hides the badge and leaves the store unchanged.
        if(newRemindId == null) {
            return false;
        } else if(newRemindId.equals(remindId)) {
            if (isClick) {
                return false;
            } else {
                return true;
            }
        } else {
            // Each call re-reads and rewrites the full JSON, so setClicked sees the id just saved;
            // both create the entry if it is absent.
            setRemindNewId(key, newRemindId);
            setClicked(key, false);
            return true;
        }
    }

    /**
     * 保存点击
     * @param key
     * @param isClick
     */
    public static void setClicked(String key, boolean isClick) {
        Log.e("BadgeManager", "setClicked::::"+getBadgeSettingJsonStr());
        HashMap<String, StoreModelBadge> storeModelBadgeHashMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
        // If the stored JSON yields no map, the click is dropped and nothing is saved.
        if(storeModelBadgeHashMap == null) {
            return;
        } else {
            if(storeModelBadgeHashMap.containsKey(key)) {
                StoreModelBadge storeModelBadge = storeModelBadgeHashMap.get(key);
                storeModelBadge.isClick = isClick;

                storeModelBadgeHashMap.put(key, storeModelBadge);
            } else {
                // The new entry has no remind id, which getRemindNewId reports as "", so the next
                // non-null id given to canShowLogic counts as new and resets this flag.
                StoreModelBadge storeModelBadge = new StoreModelBadge();
                storeModelBadge.isClick = isClick;
                storeModelBadgeHashMap.put(key, storeModelBadge);
            }
            setBadgeSettingJsonStr(getMapToJsonStr(storeModelBadgeHashMap));
        }
    }

    /**
     * 保存remind_new_id
     * @param key
     * @param remind_new_id
     */
    public static void setRemindNewId(String key, String remind_new_id) {
        // Same read-modify-write as setClicked, keeping an existing entry's clicked flag.
        HashMap<String, StoreModelBadge> storeModelBadgeHashMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
        if(storeModelBadgeHashMap == null) {
            return;
        } else {
            if(storeModelBadgeHashMap.containsKey(key)) {
                StoreModelBadge storeModelBadge = storeModelBadgeHashMap.get(key);
                storeModelBadge.remind_new_id = remind_new_id;
                storeModelBadgeHashMap.put(key, storeModelBadge);
            } else {
                StoreModelBadge storeModelBadge = new StoreModelBadge();
                storeModelBadge.remind_new_id = remind_new_id;
                storeModelBadgeHashMap.put(key, storeModelBadge);
            }
            setBadgeSettingJsonStr(getMapToJsonStr(storeModelBadgeHashMap));
        }
    }

    /**
     * 获取以前remind_new_id
     * @param key
     * @return
     */
    public static String getRemindNewId(String key) {
        HashMap<String, StoreModelBadge> storeModelBadgeHashMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
        if(storeModelBadgeHashMap == null) {
            return "";
        } else {
            if(storeModelBadgeHashMap.containsKey(key)) {
                // A null stored id comes back as "", so canShowLogic can compare it without a null
                // check.
                return storeModelBadgeHashMap.get(key).remind_new_id == null ? "" : storeModelBadgeHashMap.get(key).remind_new_id;
            } else {
                return "";
            }
        }
    }

    /**
     * 判断是否点击过
     * @param key
     * @return
     */
    public static boolean getIsClicked(String key) {
        HashMap<String, StoreModelBadge> storeModelBadgeHashMap = (HashMap<String, StoreModelBadge>) getJsonStrToMap();
        if(storeModelBadgeHashMap == null) {
            return false;
        } else {
            if(storeModelBadgeHashMap.containsKey(key)) {
                return storeModelBadgeHashMap.get(key).isClick;
            } else {
                return false;
            }
        }
    }

    public static String getBadgeSettingJsonStr() {
        return SharedPrefManager.getString(BADGE_SETTING, "");
    }

    public static void setBadgeSettingJsonStr(String jsonStr) {
        SharedPrefManager.saveString(BADGE_SETTING, jsonStr);
    }

    public static Map getJsonStrToMap() {
        // The anonymous TypeToken subclass carries the generic type, so Gson builds
        // StoreModelBadge values; callers cast the result back to HashMap.
        return (HashMap<String, StoreModelBadge>) new Gson().fromJson(getBadgeSettingJsonStr(), new TypeToken<HashMap<String, StoreModelBadge>>() {
        }.getType());
    }

    public static String getMapToJsonStr(Map map) {
        return new Gson().toJson(map);
    }
}
