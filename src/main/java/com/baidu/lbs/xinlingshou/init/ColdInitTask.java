package com.baidu.lbs.xinlingshou.init;

import android.app.Application;
import android.content.Context;

/**
 * A start-up task run by InitManager at the stages of a cold start, in this order.
 */
public interface ColdInitTask {
    /** At the end of Application.attachBaseContext. */
    void onApplicationAttachBaseContext(Context context);

    /** In Application.onCreate. */
    void onApplicationCreate(Application application);

    /** Once the first screen can be used (the APM interactive stage). */
    void onApmInteractive(Application application);
}
