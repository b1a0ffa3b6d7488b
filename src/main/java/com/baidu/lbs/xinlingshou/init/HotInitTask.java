package com.baidu.lbs.xinlingshou.init;

import android.app.Activity;

/**
 * A start-up task that also runs each time the home screen is created or destroyed. Returning true
 * means the task is done and needs no later calls.
 */
public interface HotInitTask {
    boolean onHomeActivityCreate(Activity activity);

    boolean onHomeActivityDestroy(Activity activity);
}
