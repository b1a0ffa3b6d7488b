/*
 * Keeps a stack of tracking-parameter maps, one for each open BaseWebActivity, so new parameters
 * go to the most recently created one. Callers must pair onActivityCreate with onActivityDestroy.
 * addParam and getParams work only on the top map, and the Activity arguments are never used to
 * find it. Misuse is reported by throwing a private exception, catching it at once and printing
 * its stack trace, so callers never receive an error.
 */
package com.baidu.lbs.xinlingshou.manager;

import com.baidu.lbs.xinlingshou.base.BaseWebActivity;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用以管理BaseWebActivity的打点参数
 */
public class BaseWebActivityTrackManager {
    /**
     * Volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static BaseWebActivityTrackManager instance;

    public static BaseWebActivityTrackManager getInstance() {
        if (instance == null) {
            synchronized (BaseWebActivityTrackManager.class) {
                if (instance == null) {
                    instance = new BaseWebActivityTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * These static fields are filled by the private constructor, which runs once through
     * getInstance.
     */
    private static Stack<ConcurrentHashMap<String, String>> paramStack;
    private static Set<String> forbiddenKeys;

    private BaseWebActivityTrackManager()
    {
        paramStack = new Stack<>();
        // Reserved keys that addParam refuses; a call that uses one is logged and its value is
        // dropped.
        forbiddenKeys = new HashSet<>(16);
        forbiddenKeys.add("display");
        forbiddenKeys.add("channel");
        forbiddenKeys.add("app_ver");
        forbiddenKeys.add("serv_ver");
        forbiddenKeys.add("os_ver");
        forbiddenKeys.add("platform");
        forbiddenKeys.add("brand");
        forbiddenKeys.add("from");
        forbiddenKeys.add("hardware");
        forbiddenKeys.add("cuid");
    }

    /*
     * 打点参数push栈
     */
    public void onActivityCreate(BaseWebActivity context)
    {
        // One small map for each created activity, pushed on top of the earlier ones.
        paramStack.push(new ConcurrentHashMap<String, String>(2));
    }

    /**
     * 添加打点参数
     * @param context 添加此参数的Activity
     * @param key 打点key
     * @param value 打点value
     */
    public void addParam(BaseWebActivity context, String key, String value)
    {
        if (!paramStack.empty()) {
            ConcurrentHashMap<String, String> top = paramStack.peek();
            try {
                // A null key passes this loop because equals is called on the reserved key; it is
                // then dropped by the null check below, which also keeps ConcurrentHashMap from
                // rejecting null keys or values.
                for (String forbiddenKey : forbiddenKeys) {
                    if (forbiddenKey.equals(key)) {
                        throw new WebActivityTrackerExecption("duplicate with forbidden key:" + forbiddenKey);
                    }
                }
                if (top != null && key != null && value != null) {
                    top.put(key, value);
                }
            } catch (WebActivityTrackerExecption e) {
                e.printStackTrace();
            }
        } else {
            try {
                throw new WebActivityTrackerExecption("stack no element exception");
            } catch (WebActivityTrackerExecption e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取打点参数
     * @return 栈顶的打点参数，栈为空时返回null
     */
    public ConcurrentHashMap<String, String> getParams()
    {
        // Returns the live top map, so the caller sees any parameters added later.
        return paramStack.empty() ? null : paramStack.peek();
    }

    /**
     * pop打点参数
     * @param context 被销毁的Activity
     */
    public void onActivityDestroy(BaseWebActivity context)
    {
        if (!paramStack.empty()) {
            // Removes whatever map is on top, so each activity keeps its own map only if
            // activities are destroyed in the reverse order of creation.
            paramStack.pop();
        } else {
            try {
                throw new WebActivityTrackerExecption("stack no element exception");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class WebActivityTrackerExecption extends Exception {
        WebActivityTrackerExecption(String errorMsg) {
            super(errorMsg);
        }
    }
}
