/*
 * Broadcast receiver that throws a RuntimeException to crash the app on purpose, but only when a
 * marker file exists on external storage and a debugger is attached.
 */
package me.ele.safemode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.util.Log;

import java.io.File;

public class TReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        File file = new File("/sdcard/ttcrash.tt");
        if (file.exists() && Debug
            .isDebuggerConnected()) {
            throw new RuntimeException("ha ha ha ha crash crash");
        }
        // Logged whenever no crash is forced, including when the file exists but no debugger is
        // attached.
        Log.d("TReceiver", "not exist " + file.getAbsolutePath());
    }
}
