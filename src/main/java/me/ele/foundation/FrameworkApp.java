package me.ele.foundation;

/**
 * The framework parts that track events and read online config under their own name; APP is the
 * app itself. getAppName is the name a report gives as its caller.
 */
public enum FrameworkApp {
    APP,
    PAY,
    TRACKER;

    public String getAppName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
