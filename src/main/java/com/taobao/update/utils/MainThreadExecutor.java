/*
 * Runs a Runnable on the Android main thread: directly when the caller is already on it, otherwise
 * by posting it to a Handler bound to the main Looper, created on first need and reused
 * afterwards.
 */
package com.taobao.update.utils;

import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MainThreadExecutor
{

    private static transient /* synthetic */ IpChange $ipChange;

    private static Handler sMainHandler;

    public static void execute(Runnable r)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "433321396")) {
            ipChange.ipc$dispatch("433321396", new Object[]{r});
            return;
        }

        // On the main thread the task finishes before execute returns; from other threads it runs
        // later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            r.run();
        } else
        {
            if (sMainHandler == null)
            {
                sMainHandler = new Handler(Looper.getMainLooper());
            }

            sMainHandler.post(r);
        }
    }
}
