// Stand-in for the Baidu mobile statistics kit (com.baidu.mobstat): events are kept on the device log, nothing is sent.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, eventId + ": " + label);
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i(TAG, eventId + ": " + label + " x" + count);
    }
}
