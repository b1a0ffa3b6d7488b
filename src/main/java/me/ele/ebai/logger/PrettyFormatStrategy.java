package me.ele.ebai.logger;

/**
 * Puts the calling thread and the last methods of the stack above the message, then hands every
 * line to the log strategy under the tag (prefixed by the builder's tag).
 */
public class PrettyFormatStrategy implements FormatStrategy {
    private final int methodCount;
    private final boolean showThreadInfo;
    private final LogStrategy logStrategy;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        methodCount = builder.methodCount;
        showThreadInfo = builder.showThreadInfo;
        logStrategy = builder.logStrategy != null ? builder.logStrategy : new LogcatLogStrategy();
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        Utils.checkNotNull(message);
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() || onceOnlyTag.equals(tag)
                ? tag : tag + "-" + onceOnlyTag;
        if (showThreadInfo) {
            logStrategy.log(priority, fullTag, "Thread: " + Thread.currentThread().getName());
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int start = firstCallerIndex(trace);
        for (int i = 0; i < methodCount && start + i < trace.length; i++) {
            StackTraceElement e = trace[start + i];
            logStrategy.log(priority, fullTag, e.getClassName() + "." + e.getMethodName()
                    + " (" + e.getFileName() + ":" + e.getLineNumber() + ")");
        }
        for (String line : message.split(System.getProperty("line.separator", "\n"))) {
            logStrategy.log(priority, fullTag, line);
        }
    }

    /** The first stack frame outside this logger package and the thread's own frames. */
    private static int firstCallerIndex(StackTraceElement[] trace) {
        String pkg = PrettyFormatStrategy.class.getPackage().getName() + ".";
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.startsWith(pkg) && !name.equals(Thread.class.getName())
                    && !name.startsWith("dalvik.") && !name.startsWith("java.lang.Thread")) {
                return i;
            }
        }
        return trace.length;
    }

    public static class Builder {
        private int methodCount = 2;
        private boolean showThreadInfo = true;
        private LogStrategy logStrategy;
        private String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
