/*
 * Installs itself as the process-wide default handler for uncaught exceptions, can log the crash,
 * and then kills the process. listenException stores the upload flag and registers the handler.
 * uncaughtException reads that flag and passes the throwable to logCrash, which parses it with
 * EBCrashParser and reports it through EBLookSt. A static flag makes sure at most one crash is
 * handled before the process ends.
 */
package com.valravel.ebai.look.crash;

import android.os.Process;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.EBLookSt;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * <BR/>Catch unhandled exceptions.
 * <ol>
 * <li>Execute: EBCrashHandler.getInstance().listenException(upload);</li>
 * </ol>
 */
public class EBCrashHandler implements Thread.UncaughtExceptionHandler {
    private static transient IpChange $ipChange;
    /**
     * Static and volatile so every thread sees it; once set it is never cleared, so an exception
     * thrown while a crash is being handled skips printing and logging and only reaches the kill
     * step.
     */
    private static volatile boolean mCrashing;
    private static EBCrashHandler mInstance;
    private boolean upload = true;

    public static EBCrashHandler getInstance() {
        if(AndroidInstantRuntime.support($ipChange,"-1910231597")) {
            return (EBCrashHandler)$ipChange.ipc$dispatch("-1910231597",new Object[0]);
        } else {
            if(mInstance == null) {
                synchronized(EBCrashHandler.class) {
                    if(mInstance == null) {
                        mInstance = new EBCrashHandler();
                    }
                }
            }

            return mInstance;
        }
    }

    private EBCrashHandler() {
    }

    /*
     * Start capturing unhandled exceptions
     * @param upload If true, the exception will be recorded and uploaded.
     */
    public void listenException(boolean upload) {
        if(AndroidInstantRuntime.support($ipChange,"380482956")) {
            $ipChange.ipc$dispatch("380482956",new Object[]{this,Boolean.valueOf(upload)});
        } else {
            this.upload = upload;
            // Replaces any previously installed default handler without keeping it, so later
            // uncaught exceptions reach only this class.
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread,Throwable throwable) {
        if(AndroidInstantRuntime.support($ipChange,"621000078")) {
            $ipChange.ipc$dispatch("621000078",new Object[]{this,thread,throwable});
        } else {
            try {
                // Printing and logging happen only for the first crash; every path then kills the
                // process and exits with status 10.
                if(!mCrashing) {
                    mCrashing = true;
                    if(throwable != null) {
                        throwable.printStackTrace();
                    }

                    if(this.upload) {
                        this.logCrash(thread, throwable);
                    }
                }
            } catch (Throwable handlerError) {
                try {
                    handlerError.printStackTrace();
                } finally {
                    // In finally so the process is still killed and exited even if printing the
                    // handler's own error throws.
                    Process.killProcess(Process.myPid());
                    System.exit(10);
                }

                return;
            }

            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    protected void logCrash(Thread thread,Throwable throwable) {
        if(AndroidInstantRuntime.support($ipChange,"238708589")) {
            $ipChange.ipc$dispatch("238708589",new Object[]{this,thread,throwable});
        } else {
            EBCrashParser.EBExceptionItem exception = EBCrashParser.parse(throwable);
            // Sends nothing when the thread is null or the parser left the name or detail empty,
            // which happens when the stack trace is empty. The map keys keep their literal ": "
            // suffix.
            if(thread != null && exception != null && exception.getCrashDetail() != null && exception.getExpName() != null) {
                Map<String,Object> map = new HashMap<>();
                map.put("crash_thread: ",thread.getName());
                map.put("crash_detail: ",exception.getCrashDetail());
                EBLookSt.logException(exception.getExpName(),map,"UncaughtException", (String)null);
            }

        }
    }
}
