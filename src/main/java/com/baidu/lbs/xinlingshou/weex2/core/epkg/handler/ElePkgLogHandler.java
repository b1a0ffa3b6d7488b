/*
 * Routes the SDK's log calls to Android Log and prefixes each tag with PKG-PkgLog and a dash. Info
 * and debug both go out at debug level, while errors and warnings keep their own levels.
 */
package com.baidu.lbs.xinlingshou.weex2.core.epkg.handler;

import android.util.Log;

import me.ele.pkg_sdk.adapter.ILogHandler;

public class ElePkgLogHandler implements ILogHandler {

    public static final String TAG = "PKG-PkgLog";

    @Override
    public void logi(String tag, String msg) {
        Log.d(TAG.concat("-").concat(tag), msg);
    }

    @Override
    public void loge(String tag, String msg) {
        Log.e(TAG.concat("-").concat(tag), msg);

    }

    @Override
    public void logd(String tag, String msg) {
        Log.d(TAG.concat("-").concat(tag), msg);

    }

    @Override
    public void logw(String tag, String msg) {
        Log.w(TAG.concat("-").concat(tag), msg);

    }
}
