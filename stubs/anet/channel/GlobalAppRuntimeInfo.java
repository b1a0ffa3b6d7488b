// Stand-in for the network channel kit's runtime facts (anet.channel): the context and process it runs in.
package anet.channel;

import android.content.Context;

import com.ut.device.UTDevice;

public class GlobalAppRuntimeInfo {
    private static Context context;
    private static String currentProcess;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setCurrentProcess(String process) {
        currentProcess = process;
    }

    public static String getCurrentProcess() {
        return currentProcess;
    }

    /** The device id of the analytics kit, or null before a context is set. */
    public static String getUtdid() {
        return context == null ? null : UTDevice.getUtdid(context);
    }
}
