/*
 * Reports a caught throwable to BizErrorReporter as a business error. sendExceptionToMotu fills a
 * BizErrorModule with the thread, the throwable, stack aggregation and the version name from
 * getVersionName, then sends it with the given context.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.ha.bizerrorreporter.BizErrorReporter;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MotuUploadManager {
    private static transient IpChange $ipChange;

    /**
     * 捕获异常时，手动上传给Motu
     */
    public static void sendExceptionToMotu(Context context, Thread thread, Throwable throwable) {
        // When the hook accepts the call, ipc$dispatch receives the three arguments and nothing is
        // reported here.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-351555916")) {
            change.ipc$dispatch("-351555916", new Object[]{context, thread, throwable});
        } else {
            BizErrorModule bizErrorModule = new BizErrorModule();
            bizErrorModule.aggregationType = AggregationType.STACK;//聚合方式：STACK聚合
            bizErrorModule.businessType = "JAVA_RUNTIME_EXCEPTION";
            // Code, id and detail are empty strings and arg1 is null, so only the type, version,
            // thread and throwable carry data.
            bizErrorModule.exceptionCode = "";
            bizErrorModule.exceptionId = "";
            bizErrorModule.exceptionDetail = "";
            // The version name of the installed build is reported.
            bizErrorModule.exceptionVersion = getVersionName(context);//异常发生时的版本号
            bizErrorModule.thread = thread;
            bizErrorModule.throwable = throwable;
            bizErrorModule.exceptionArg1 = null;
            BizErrorReporter.getInstance().send(context, bizErrorModule);
        }
    }

    /**
     * If the package lookup throws NameNotFoundException, a fixed version string is returned so
     * the report still has one.
     */
    private static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "6.34.2";
        }
    }

}
