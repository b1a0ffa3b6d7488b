/*
 * Registers the app's startup tasks with the given InitManager, each as a fresh instance, covering
 * layout inflation, activity tracking, app lifecycle, login check, API prefetch, the React Native
 * container, battery and IM setup.
 */
package com.baidu.lbs.xinlingshou.init;

import com.baidu.lbs.xinlingshou.init.lifecycle.ActivityContextInitTask;
import com.baidu.lbs.xinlingshou.init.lifecycle.InitAppLifecycleTask;
import com.baidu.lbs.xinlingshou.init.task.AsyncInflateTask;
import com.baidu.lbs.xinlingshou.init.task.CheckLoginTask;
import com.baidu.lbs.xinlingshou.init.task.IMTask;
import com.baidu.lbs.xinlingshou.init.task.InitNBatteryTask;
import com.baidu.lbs.xinlingshou.init.task.PrefetchApiTask;
import com.baidu.lbs.xinlingshou.rn.container2.ReactNativeContainerInitTask;

public class InitTaskRegistry {
    /**
     * Creates new task objects on every call and adds them in the listed order; nothing here
     * guards against a second call.
     */
    public static void register(InitManager initManager) {
        initManager.addTask(new AsyncInflateTask());
        initManager.addTask(new ActivityContextInitTask());
        initManager.addTask(new InitAppLifecycleTask());
        initManager.addTask(new CheckLoginTask());
        initManager.addTask(new PrefetchApiTask());
        initManager.addTask(new ReactNativeContainerInitTask());
        initManager.addTask(new InitNBatteryTask());
        initManager.addTask(new IMTask());
    }
}
