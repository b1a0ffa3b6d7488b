/*
 * Keeps a process-wide list of weak references to activities, bottom first and top last, that
 * mirrors the task's back stack. Callers push each activity as it starts and pop it as it ends.
 * Before a launch, handleActivityStack reads the list to add FLAG_ACTIVITY_SINGLE_TOP to the
 * intent, and for singleTask, singleInstance or CLEAR_TOP launches it finishes and drops
 * everything above the target. Weak references let finished activities be collected, and cleared
 * entries stay in the list until they are removed.
 */
package com.taobao.update.activitymanager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录stack栈
 *
 */
public class ActivityStackManager {
    /**
     * 自定义的ActivityStack
     */
    private List<WeakReference<Activity>> activityList = new ArrayList<WeakReference<Activity>>();

    private static ActivityStackManager sInstance;

    private ActivityStackManager() {
    }

    /**
     * 获取唯一实例
     */
    public static synchronized ActivityStackManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityStackManager();
        }
        return sInstance;
    }

    /**
     * 按启动模式和flag处理栈：栈顶复用时加SINGLE_TOP，清顶时结束目标之上的Activity
     */
    public void handleActivityStack(String className, Intent intent, int flags, int launchMode) {
        String topActivityClassName = null;
        if (activityList.size() > 0) {
            // If the top reference has been cleared, topActivityClassName stays null and the top
            // counts as unknown.
            Activity topActivity = activityList.get(activityList.size() - 1).get();
            if (topActivity != null) {
                topActivityClassName = topActivity.getClass().getName();
            }
        }
        // Example: top is X and X is launched with singleTop, so only the flag is added and
        // nothing is finished.
        if (TextUtils.equals(topActivityClassName, className) && (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP ||
                (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == Intent.FLAG_ACTIVITY_SINGLE_TOP)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) == Intent.FLAG_ACTIVITY_CLEAR_TOP
        ) {
            boolean find = false;
            int index = 0;
            // Scans from the bottom, so the lowest matching entry is the target; cleared
            // references are skipped but not removed.
            for (; index < activityList.size(); index++) {
                WeakReference<Activity> weakReference = activityList.get(index);
                if (weakReference != null && weakReference.get() != null) {
                    if (weakReference.get().getClass().getName().equals(className)) {
                        find = true;
                        break;
                    }
                }
            }
            if (find) {
                // Example: list [A, B, C, D] with target B at index 1 finishes C and D and leaves
                // [A, B].
                List<WeakReference<Activity>> subList = activityList.subList(index + 1, activityList.size());
                for (WeakReference<Activity> weakReference : subList) {
                    if (weakReference != null && weakReference.get() != null) {
                        weakReference.get().finish();
                    }
                }
                // Clearing the subList view removes those entries from activityList itself.
                activityList.subList(index + 1, activityList.size()).clear();
                // If no match is found, the intent and the list are left unchanged.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }
    }

    /**
     * 得到栈顶Activity
     */
    public Activity peekTopActivity() {
        if (activityList != null && activityList.size() > 0) {
            WeakReference<Activity> weakReference = activityList.get(activityList.size() - 1);
            if (weakReference != null && weakReference.get() != null) {
                return weakReference.get();
            }
        }
        return null;
    }

    /**
     * 放入栈顶
     */
    public void pushToActivityStack(Activity activity) {
        activityList.add(new WeakReference<Activity>(activity));
    }

    /**
     * 从栈中取出
     */
    public void popFromActivityStack(Activity activity) {
        for (int i = 0; i < activityList.size(); i++) {
            WeakReference<Activity> weakReference = activityList.get(i);
            // Matches by identity, and cleared references are never removed here.
            if (weakReference != null && weakReference.get() != null && weakReference.get() == activity) {
                activityList.remove(weakReference);
                // Steps back so the element that shifted into slot i is checked next.
                i--;
            }
        }
    }

    /**
     * 清空Activity栈
     */
    public void clearActivityStack() {
        // A Throwable from finish is swallowed so the list is still cleared below.
        try {
            for (WeakReference<Activity> weakReference : activityList) {
                if (weakReference != null && weakReference.get() != null && !weakReference.get().isFinishing()) {
                    weakReference.get().finish();
                }
            }
        } catch (Throwable throwable) {
            // ignore
        }
        activityList.clear(); // 清空List中的引用
    }

    /**
     * 判断栈是否为空
     *
     * @return 该堆栈是否已空 true: 是  false: 不是
     */
    public boolean isActivityStackEmpty() {
        // Cleared references are counted, so this can report non-empty when no live activity
        // remains.
        return (activityList.size() == 0);
    }

    /**
     * Activity堆栈的大小
     */
    public int sizeOfActivityStack() {
        return activityList.size();
    }
}
