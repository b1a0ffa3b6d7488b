package me.ele.gandalf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

final class Utils {

    private Utils() {
    }

    /**
     * The name of the current process, or null when the system doesn't list it.
     */
    static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return null;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) return info.processName;
        }
        return null;
    }
}
