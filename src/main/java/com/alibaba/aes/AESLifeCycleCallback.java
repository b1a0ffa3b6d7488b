/*
 * Tracks which page is on screen by reacting to activity lifecycle events. Resume switches the
 * current page to that activity. Pause sends a leave event only when the activity is the current
 * page in state 10. Destroy drops the activity's cached page object. The created, started, stopped
 * and save-state callbacks do nothing.
 */
package com.alibaba.aes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * @description 会自动监听所有页面的生命周期
 * @ClassName AESLifeCycleCallback
 */
public class AESLifeCycleCallback implements Application.ActivityLifecycleCallbacks{
    @Override
    public void onActivityResumed(Activity activity) {
        AES.switchPage(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity comparison with AES.currentPageObject makes a pause of any other activity
        // send nothing.
        if(AESPageCache.instance().getOrCreatePageObject(activity) == AES.currentPageObject) {//只有是当前的活动页面的时候，才会主动发送
            if(AES.currentPageObject != null && AES.currentPageObject.pageState == 10) {
                AES.sendLeave();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AESPageCache.instance().removePageObject(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
    @Override
    public void onActivityStarted(Activity activity) {

    }
    @Override
    public void onActivityStopped(Activity activity) {

    }
}
