/*
 * Keeps a process-wide record of open activities in a static stack. addActivity adds to it, and
 * the other methods use it to look up, remove or finish activities by instance, class or class
 * name. The stack is created on the first addActivity call; until then every lookup returns null
 * and every finish or remove does nothing. getActivityManager gives a lazily created single
 * instance, and appExit finishes all recorded activities before killing the process.
 */
package com.baidu.lbs.xinlingshou.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Iterator;
import java.util.Stack;

public class ActivityManager {
    private static ActivityManager instance = null;
    private static transient IpChange $ipChange;
    /**
     * The stack is static, so every caller shares it. The oldest entries sit at the bottom and the
     * most recently added at the top.
     */
    private static Stack<Activity> activityStack;

    private ActivityManager() {
    }

    public static ActivityManager getActivityManager() {
        if (AndroidInstantRuntime.support($ipChange, "-1761190010")) {
            return (ActivityManager) $ipChange.ipc$dispatch("-1761190010", new Object[0]);
        } else if (instance == null) {
            // Created on the first request; later calls return the same object.
            instance = new ActivityManager();
        }
        return ActivityManager.instance;
    }

    public void addActivity(Activity task) {
        if (AndroidInstantRuntime.support($ipChange, "1135621178")) {
            $ipChange.ipc$dispatch("1135621178", new Object[]{this, task});
            return;
        }
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // There is no duplicate check, so adding the same activity twice leaves two entries.
        activityStack.add(task);
    }

    public synchronized Activity currentActivity() {
        Activity activity;
        if (AndroidInstantRuntime.support($ipChange, "-45437160")) {
            return (Activity) $ipChange.ipc$dispatch("-45437160", new Object[]{this});
        } else if (activityStack == null) {
            return null;
        } else {
            try {
                // lastElement throws on an empty stack, for example after finishAllActivity has
                // cleared it; the catch turns that into a null result.
                activity = activityStack.lastElement();
            } catch (Exception e) {
                e.printStackTrace();
                activity = null;
            }
            return activity;
        }
    }

    public void finishActivity() {
        if (AndroidInstantRuntime.support($ipChange, "2063994960")) {
            $ipChange.ipc$dispatch("2063994960", new Object[]{this});
        } else if (activityStack != null && !activityStack.isEmpty()) {
            // Needs a non-empty stack. Once every activity has been removed, nothing is finished
            // here.
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity task) {
        if (AndroidInstantRuntime.support($ipChange, "619342754")) {
            $ipChange.ipc$dispatch("619342754", new Object[]{this, task});
        } else if (activityStack != null && task != null) {
            // Stack.remove drops only the first matching entry, so an activity added twice keeps
            // one entry, while finish is still called.
            activityStack.remove(task);
            task.finish();
        }
    }

    public void removeActivity(Activity task) {
        if (AndroidInstantRuntime.support($ipChange, "782893521")) {
            $ipChange.ipc$dispatch("782893521", new Object[]{this, task});
        } else if (activityStack != null && task != null) {
            activityStack.remove(task);
        }
    }

    public void finishActivity(Class<?> cls) {
        if (AndroidInstantRuntime.support($ipChange, "2008019181")) {
            $ipChange.ipc$dispatch("2008019181", new Object[]{this, cls});
        } else if (activityStack != null) {
            // Entries are removed through the iterator so the stack can shrink while it is walked;
            // removing through the stack inside this loop would raise
            // ConcurrentModificationException.
            Iterator<Activity> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Class.equals matches the exact type only, so subclasses of cls are left in
                // place.
                if (activity != null && activity.getClass().equals(cls)) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    public void finishAllActivity() {
        if (AndroidInstantRuntime.support($ipChange, "-483354853")) {
            $ipChange.ipc$dispatch("-483354853", new Object[]{this});
        } else if (activityStack != null) {
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                // Activities that are already finishing are skipped, and the whole stack is
                // cleared afterwards either way.
                if (!(activity == null || activity.isFinishing())) {
                    activity.finish();
                }
            }
            activityStack.clear();
        }
    }

    public Activity getActivity(String cls) {
        if (AndroidInstantRuntime.support($ipChange, "280158891")) {
            return (Activity) $ipChange.ipc$dispatch("280158891", new Object[]{this, cls});
        }
        if (activityStack == null) {
            return null;
        }
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Compares fully qualified names and scans from the bottom, so the earliest match
            // wins: with entries [A, B, A2], where A and A2 share a class name, A is returned.
            if (activity != null && TextUtils.equals(activity.getClass().getName(), cls)) {
                return activity;
            }
        }
        return null;
    }

    public void appExit(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-2121707537")) {
            $ipChange.ipc$dispatch("-2121707537", new Object[]{this, context});
            return;
        }
        try {
            // Any exception from finishing or killing is swallowed, so appExit never throws to its
            // caller.
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
    }
}
