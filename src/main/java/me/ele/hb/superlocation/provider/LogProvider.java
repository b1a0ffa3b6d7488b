package me.ele.hb.superlocation.provider;

/**
 * Receives the location kit's log lines; level 0 is debug, 1 info, 2 warning and 3 error.
 */
public interface LogProvider {
    void log(int level, String tag, String message);
}
