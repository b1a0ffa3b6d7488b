/*
 * Keeps, for each page code, the set of key element ids that detection should look for, and edits
 * those sets from small JSON commands. Page objects are first turned into their page code through
 * EWatcherDetectTrigger's fetchPageInfo, and a page it returns nothing for is ignored. A command
 * carries a keyIds array and an operation; applyKeyElementOperation adds, removes or clears ids
 * and then stores the set back in keyElementsByPage. Sets are stored and handed out by reference,
 * so edits made through getKeyElements, or to the sets given to initKeyElementWhenCreate, change
 * the stored configuration.
 */
package me.ele.ewatcher.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.trigger.EWatcherDetectTrigger;

/**
 * key element config
 *
 * @see #keyElementsByPage key is pageCode, value is keyIds
 */
public class EWatcherKeyElementConfig implements IEWatcherKeyElementConfig {

    private static transient IpChange $ipChange;

    /**
     * The key elements by pageCode
     */
    private HashMap<String, Set<String>> keyElementsByPage = new HashMap<>();

    /**
     * 对key element的配置执行操作
     *
     * @param page           页面实例
     * @param configObject   配置对象，指定操作和keyIds
     */
    @Override
    public void operateKeyElements(Object page, JSONObject configObject) {

        // As in every method here, a dispatch handler that reports support for this key takes the
        // call, and the body is skipped.
        if (AndroidInstantRuntime.support($ipChange, "2109912371")) {
            $ipChange.ipc$dispatch("2109912371", new Object[]{this, page, configObject});
            return;
        }

        EWatcherDetectModel fetchPageModel = EWatcherDetectTrigger.getInstance().fetchPageInfo(page);
        if (fetchPageModel != null) {
            operateKeyElements(fetchPageModel.pageCode, configObject);
        }
    }

    /**
     * 对key element的配置执行操作
     *
     * @param pageCode       页面的pageCode
     * @param configObject   配置对象，指定操作和keyIds
     */
    @Override
    public void operateKeyElements(String pageCode, JSONObject configObject) {
        if (AndroidInstantRuntime.support($ipChange, "-1969950459")) {
            $ipChange.ipc$dispatch("-1969950459", new Object[]{this, pageCode, configObject});
            return;
        }

        // A null page code or command does nothing. Otherwise a missing or empty operation becomes
        // "add", so {"keyIds":["a","b"]} adds a and b.
        if (pageCode == null || configObject == null) {
            return;
        }

        JSONArray jsonArray = null;
        String operation = "";
        try {
            jsonArray = configObject.getJSONArray("keyIds");
            operation = configObject.getString("operation");
        } catch (Exception e) {
            e.printStackTrace();
            operation = "add";
        }
        operation = TextUtils.isEmpty(operation) ? "add" : operation;
        applyKeyElementOperation(operation, pageCode, jsonArray);
    }

    /**
     * 仅由操作key element的接口调用
     * 具体处理pageCode内的key element中元素，可选操作add，remove，removeAll
     */
    private void applyKeyElementOperation(String operation, String pageCode, JSONArray jsonArray) {
        if (AndroidInstantRuntime.support($ipChange, "-1914252950")) {
            $ipChange.ipc$dispatch("-1914252950", new Object[]{this, operation, pageCode, jsonArray});
            return;
        }

        // A page without an entry gets a fresh set, and the put at the end stores it even when
        // nothing was added. Any operation, even a remove on an unknown page, therefore leaves an
        // entry, and getKeyElements then returns an empty set instead of null.
        Set<String> pageKeyElements = null;
        if (keyElementsByPage.containsKey(pageCode)) {
            pageKeyElements = keyElementsByPage.get(pageCode);
        } else {
            pageKeyElements = new HashSet<String>();
        }
        switch (operation) {
            // Clears the set but keeps the page entry, unlike removeConfig, which deletes the
            // entry.
            case "removeAll":
                pageKeyElements.clear();
                break;
            case "remove":
                if (jsonArray != null) {
                    // Converts the array elements to String first, as add does.
                    pageKeyElements.removeAll(jsonArray.toJavaList(String.class));
                }
                break;
            // Any unrecognised operation name, not only "add", lands here and adds the ids.
            default:
                if (jsonArray != null) {
                    pageKeyElements.addAll(jsonArray.toJavaList(String.class));
                }
                break;
        }
        keyElementsByPage.put(pageCode, pageKeyElements);
    }

    /**
     * 如果需要页面所有的keyIds，可通过此方法获取
     *
     * @param pageCode           页面的pageCode
     */
    @Override
    public Set<String> getKeyElements(String pageCode) {

        if (AndroidInstantRuntime.support($ipChange, "-348708532")) {
            return (Set<String>) $ipChange.ipc$dispatch("-348708532", new Object[]{this, pageCode});
        }

        // Returns null when the page has no entry.
        return keyElementsByPage.get(pageCode);
    }

    /**
     * 移除pageCode对应的所有keyIds
     *
     * @param pageCode           页面的pageCode
     */
    @Override
    public void removeConfig(String pageCode) {

        if (AndroidInstantRuntime.support($ipChange, "-892410441")) {
            $ipChange.ipc$dispatch("-892410441", new Object[]{this, pageCode});
            return;
        }

        // After this, getKeyElements returns null for the page until an operation or
        // initKeyElementWhenCreate adds it again.
        keyElementsByPage.remove(pageCode);
    }

    /**
     * 移除pageCode对应的所有keyIds
     *
     * @param page          页面实例
     */
    @Override
    public void removeConfig(Object page) {

        if (AndroidInstantRuntime.support($ipChange, "2102242249")) {
            $ipChange.ipc$dispatch("2102242249", new Object[]{this, page});
            return;
        }

        EWatcherDetectModel fetchPageModel = EWatcherDetectTrigger.getInstance().fetchPageInfo(page);
        if (fetchPageModel != null) {
            keyElementsByPage.remove(fetchPageModel.pageCode);
        }
    }

    /**
     * 添加默认初始化的配置
     *
     * @param defaultConfigs 默认初始化的配置
     */
    @Override
    public void initKeyElementWhenCreate(Map<String, Set<String>> defaultConfigs) {

        if (AndroidInstantRuntime.support($ipChange, "-1475855595")) {
            $ipChange.ipc$dispatch("-1475855595", new Object[]{this, defaultConfigs});
            return;
        }

        if (defaultConfigs != null) {
            // putAll replaces rather than merges: a page already present loses its current ids and
            // takes the given set object itself.
            keyElementsByPage.putAll(defaultConfigs);
        }
    }
}
