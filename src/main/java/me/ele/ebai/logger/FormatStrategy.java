package me.ele.ebai.logger;

/** Lays a message out before a LogStrategy writes it. */
public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
