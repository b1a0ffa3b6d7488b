/*
 * Works out the device ABI string once, when the class is loaded, and getRuntimeAbi returns that
 * cached value.
 */
package com.taobao.android.sopatch.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.common.Global;
import com.taobao.update.utils.CpuArchUtils;

public class RuntimeAbiUtils {
    private static transient IpChange $ipChange;
    @SuppressLint({"deprecation"})
    private static String abi = Build.CPU_ABI;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // When CpuArchUtils reports 8 for the context held by Global, the first 64-bit ABI is
            // used; otherwise the first 32-bit one. The context is read at class load.
            if (CpuArchUtils.getCurrentRuntimeCpuArchValue(Global.instance().context()) == 8 && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                abi = Build.SUPPORTED_64_BIT_ABIS[0];
            } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
                abi = Build.SUPPORTED_32_BIT_ABIS[0];
            }
        }
    }

    public static String getRuntimeAbi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "65466000")) {
            return (String) ipChange.ipc$dispatch("65466000", new Object[0]);
        }
        return abi;
    }
}
