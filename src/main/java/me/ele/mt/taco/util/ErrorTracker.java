package me.ele.mt.taco.util;

/**
 * Records the push SDK's internal failures by name in its log.
 */
public class ErrorTracker {

    public static void report(String error) {
        Logger.error("error: " + error);
    }
}
