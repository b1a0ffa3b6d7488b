package me.ele.ebai.logger;

/** Where Logger's messages go; each adapter decides which it takes. */
public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
