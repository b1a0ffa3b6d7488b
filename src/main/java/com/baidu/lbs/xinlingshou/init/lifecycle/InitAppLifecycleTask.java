/*
 * Attaches an AppLifecycleListener to the process-wide lifecycle at application creation, with no
 * main-process check, unlike ActivityContextInitTask.
 */
package com.baidu.lbs.xinlingshou.init.lifecycle;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.baidu.lbs.xinlingshou.init.BaseInitTask;

public class InitAppLifecycleTask extends BaseInitTask {
    @Override
    public void onApplicationCreate(Application app) {
        // A new listener is added per call, so a second call would post each event twice.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
    }
    @Override
    protected int taskRemoveTiming() {
        return 2;
    }
}
