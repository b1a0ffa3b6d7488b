/*
 * event only writes its detail to the Android debug log under the VirtualBeacon tag.
 */
package me.ele.virtualbeacon.internal;

import android.util.Log;

public class UT {

    public static boolean enableUT = true;

    public static void event(String detail){
        Log.d("VirtualBeacon", "event: " + detail);
    }
}
