package me.ele.gandalf.framework;

/**
 * Thrown by FrameworkTracker.exception outside production, so a framework fault shows up during
 * development.
 */
public class FrameworkException extends RuntimeException {

    public FrameworkException(String message) {
        super(message);
    }
}
