// Stand-in for the device log kit: sends lines as they are written.
package com.taobao.tao.log.interceptor;

import android.content.Context;

public interface ITLogRealTimeUploader {
    /** Told when the uploader can send no more, so that listening stops. */
    interface StopCallback {
        void onStop();
    }

    void init(Context context, RealTimeLogConfig config, StopCallback stopCallback);

    void updateConfig(RealTimeLogConfig config);

    void onUpload(String log);

    void destroy();
}
