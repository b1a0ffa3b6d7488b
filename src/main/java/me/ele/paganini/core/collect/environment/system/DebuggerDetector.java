/*
 * Debugger checks exposed as static native methods, plus a ProcStatus holder built from process
 * fields given as strings; the class and its nested class each load the native library in their
 * own static block.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class DebuggerDetector {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public native static boolean isBeingDebugged();

    public native static long readTracerPid(Context context);

    public native static boolean hasTracer();

    private static String tracerPidKey = "TracerPid";


    public static class ProcStatus {

        public int pid;
        public long startTime;
        public int ppid;
        public int priority;
        public int nice;

        static {
            MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
        }

        public ProcStatus(String pid, String tpgid, String ppid, String pgid, String priority, String utime,
                          String vsize, String rsslim, String startcode, String endcode,
                          String kstkesp, String signal, String checkpoint, String wchan) {

            // Only pid, tpgid and ppid are read, each in base 16, e.g. "1a" gives 26; tpgid fills
            // startTime, the other eleven arguments are ignored, priority and nice stay 0, and
            // malformed text throws NumberFormatException.
            this.pid = Integer.parseInt(pid, 16);
            this.startTime = Long.parseLong(tpgid, 16);
            this.ppid = Integer.parseInt(ppid, 16);
        }

        static native ProcStatus parse(String[] fields);

    }

}
