package me.ele.wp.apfanswers.core.log;

/**
 * Log levels; the value, stored as a log's "level", rises with severity.
 */
public enum APFAnswersLogLevel {
    Error(2), Warning(1), Info(0);

    public final int value;

    APFAnswersLogLevel(int value) {
        this.value = value;
    }
}
