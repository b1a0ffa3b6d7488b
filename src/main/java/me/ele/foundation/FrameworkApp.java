package me.ele.foundation;

/**
 * The framework parts that track events and read online config under their own name; APP is the
 * app itself.
 */
public enum FrameworkApp {
    APP,
    PAY,
    TRACKER
}
