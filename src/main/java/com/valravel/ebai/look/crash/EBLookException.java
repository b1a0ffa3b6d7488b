/*
 * Public entry point for exception handling that forwards to the EBCrashHandler singleton. Callers
 * either install the uncaught-exception handler or record an exception they have already caught.
 */
package com.valravel.ebai.look.crash;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Description: Provide functions for handling exceptions
 */
public class EBLookException {
    private static EBLookException mInstance;
    private static transient IpChange $ipChange;

    private EBLookException() {
    }

    public static EBLookException getInstance() {
        if(AndroidInstantRuntime.support($ipChange,"565889263")) {
            return (EBLookException)$ipChange.ipc$dispatch("565889263",new Object[0]);
        } else {
            if(mInstance == null) {
                synchronized(EBLookException.class) {
                    if(mInstance == null) {
                        mInstance = new EBLookException();
                    }
                }
            }

            return mInstance;
        }
    }

    /*
     * Start capturing unhandled exceptions
     */
    public void listenException(IEBLookException ebLookException) {
        if(AndroidInstantRuntime.support($ipChange,"1667492447")) {
            $ipChange.ipc$dispatch("1667492447",new Object[]{this,ebLookException});
        } else {
            // Only the isUpload() flag of the argument is used; a null argument throws here.
            EBCrashHandler.getInstance().listenException(ebLookException.isUpload());
        }
    }

    /*
     * Catch exception information and submit or record.
     */
    public void logException(Thread thread,Throwable throwable) {
        if(AndroidInstantRuntime.support($ipChange,"743507252")) {
            $ipChange.ipc$dispatch("743507252",new Object[]{this,thread,throwable});
        } else {
            // Unlike the uncaught path, this only records the exception without killing the
            // process, and logCrash does not check the upload flag, so it records even when upload
            // was set to false.
            EBCrashHandler.getInstance().logCrash(thread, throwable);
        }
    }
}
