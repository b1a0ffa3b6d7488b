// Stand-in for the network channel kit's logger (anet.channel): where its log goes and from which level.
package anet.channel.util;

public class ALog {
    private static volatile boolean useTlog = true;
    private static volatile boolean printLog;
    private static volatile int level = 2;

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }
}
