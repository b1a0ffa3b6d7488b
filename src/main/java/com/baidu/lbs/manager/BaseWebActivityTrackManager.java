/*
 * Keeps one string parameter map per open BaseWebActivity on a stack. onActivityCreate pushes,
 * onActivityDestroy pops, and addParam and getParams use only the top map. Create and destroy
 * calls must therefore pair in last-in-first-out order, and parameters land with the most recently
 * created activity. Misuse, such as an empty stack or a reserved key, is reported by throwing and
 * catching an exception locally and printing its stack trace, never by propagating it.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.xinlingshou.base.BaseWebActivity;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class BaseWebActivityTrackManager {
    private static BaseWebActivityTrackManager mInstance;
    /**
     * Static, yet assigned in the private constructor, so it exists only after getInstance has run
     * once.
     */
    private static Stack<ConcurrentHashMap<String, String>> mContainer;
    private static Set<String> forbiddenKey;


    public static BaseWebActivityTrackManager getInstance() {
        if (mInstance == null) {
            mInstance = new BaseWebActivityTrackManager();
        }
        return mInstance;
    }

    private BaseWebActivityTrackManager() {
        mContainer = new Stack<>();
        forbiddenKey = new HashSet<>(16);
        forbiddenKey.add("display");
        forbiddenKey.add("channel");
        forbiddenKey.add("app_ver");
        forbiddenKey.add("serv_ver");
        forbiddenKey.add("os_ver");
        forbiddenKey.add("platform");
        forbiddenKey.add("brand");
        forbiddenKey.add("from");
        forbiddenKey.add("hardware");
        forbiddenKey.add("cuid");

    }


    /**
     * 新建Map实例,并加入stack
     *
     * @param activity
     */
    public void onActivityCreate(BaseWebActivity activity) {
        mContainer.push(new ConcurrentHashMap<String, String>(2));
    }


    /**
     * 为当前Activity 放入key 和 value
     *
     * @param activity
     * @param key
     * @param value
     */
    public void addParam(BaseWebActivity activity, String key, String value) {
        if (mContainer.empty()) {
            try {
                throw new BaseWebActivityTrackManager$WebActivityTrackerExecption(this, "stack no element exception");
            } catch (BaseWebActivityTrackManager$WebActivityTrackerExecption webActivityTrackerExecption) {
                webActivityTrackerExecption.printStackTrace();
            }
        } else {
            ConcurrentHashMap<String, String> map = mContainer
                    .peek();
            try {

                // Keys in the reserved set are refused: addParam(a, "cuid", "x") prints an error
                // and leaves the map unchanged, while "shop_id" would be stored.
                for (String temp : forbiddenKey) {
                    if (temp.equals(key)) {
                        throw new BaseWebActivityTrackManager$WebActivityTrackerExecption(this,
                                "duplicate with forbidden key:"+temp );
                    }
                }

                // ConcurrentHashMap rejects null keys and values, so such pairs are skipped
                // without any error.
                if (map != null && key != null && value != null) {
                    map.put(key, value);
                }
            } catch (BaseWebActivityTrackManager$WebActivityTrackerExecption e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取当前活动的ctivity对应的Map
     *
     * @return
     */
    public ConcurrentHashMap<String, String> getParams() {
        // Null when no activity is open; otherwise the live top map, so writes through it reach
        // the stack.
        if (mContainer.empty()) {
            return null;
        } else {
            return mContainer.peek();
        }
    }


    /**
     * 释放Activity 对应的Map实例
     *
     * @param activity
     */
    public void onActivityDestroy(BaseWebActivity activity) {
        // Guards the pop, which would throw on an empty stack.
        if (mContainer.empty()) {
            try {
                throw new BaseWebActivityTrackManager$WebActivityTrackerExecption(this, "stack no element exception");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mContainer.pop();
        }
    }
}
