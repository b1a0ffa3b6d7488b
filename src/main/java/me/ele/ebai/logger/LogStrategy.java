package me.ele.ebai.logger;

/** Writes a formatted message somewhere: logcat, a file. */
public interface LogStrategy {
    void log(int priority, String tag, String message);
}
