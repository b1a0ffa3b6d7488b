/*
 * Hooks the ActivityContext tracker into the application at creation, but only in the main
 * process.
 */
package com.baidu.lbs.xinlingshou.init.lifecycle;

import android.app.Application;

import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.valravel.ebai.util.AppUtils;

public class ActivityContextInitTask extends BaseInitTask {

    @Override
    public void onApplicationCreate(Application app) {
        super.onApplicationCreate(app);
        // Other processes return here, so their ActivityContext never receives activity callbacks.
        if (!AppUtils.isMainProcess(AppUtils.getApplicationContext(), android.os.Process.myPid())) {
            return;
        }
        ActivityContext.get().init(app);
    }

    @Override
    protected int taskRemoveTiming() {
        return 2;
    }

}
