// Stand-in for the performance monitor kit (APM): switches of its page records.
package com.taobao.monitor.common;

public class ProcedureConstants {
    /** Whether a record copies its parameter map before handing it on. */
    public static boolean needCopyParamMap = false;
}
