/*
 * Hands every caller the same app-private preferences store named apm_sp, unless the runtime
 * supports a replacement for this method id.
 */
package me.ele.napos.sdk.apm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SpUtils {

    private static transient /* synthetic */ IpChange $ipChange;

    public static SharedPreferences getSp(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1614032534")) {
            return (SharedPreferences) ipChange.ipc$dispatch("-1614032534", new Object[]{context});
        } else {
            return context.getSharedPreferences("apm_sp", Context.MODE_PRIVATE);
        }
    }

}
