// Stand-in for the mPaaS scan kit: its trace log, handed to the logger the host sets.
package com.alipay.mobile.bqcscanservice;

public class MPaasLogger {
    private static volatile BqcLogger sLogger;

    public static void setLogger(BqcLogger logger) {
        sLogger = logger;
    }

    public static void d(String tag, String[] parts) {
        BqcLogger logger = sLogger;
        if (logger == null || parts == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        logger.d(tag, sb);
    }

    public interface BqcLogger {
        void i(String tag, StringBuilder msg);

        void d(String tag, StringBuilder msg);

        void v(String tag, StringBuilder msg);

        void w(String tag, StringBuilder msg);

        void e(String tag, StringBuilder msg);

        void e(String tag, StringBuilder msg, Throwable throwable);

        boolean isAppInside();

        boolean isDebuggable();

        StringBuilder getLocalStringBuilder();

        boolean checkStringBuilderValid(StringBuilder sb);

        void updateAll();
    }
}
