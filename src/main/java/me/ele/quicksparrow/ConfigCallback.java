package me.ele.quicksparrow;

/**
 * Handed to the native side with a config key; the native side reports the config through it.
 */
public interface ConfigCallback {
}
