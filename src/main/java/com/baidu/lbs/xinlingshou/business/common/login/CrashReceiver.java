/*
 * On any broadcast, checks whether a fixed file path exists and logs the absolute path when it is
 * absent; the receiver does nothing else.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;

public class CrashReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        File file = new File("/sdcard/ttcrash.tt");
        if (!file.exists()) {
            Log.d("CrashReceiver", "not exist " + file.getAbsolutePath());
        }

    }
}
