package com.ralrolia.android.ltracker.utils;

/**
 * Thrown when view work that must run on the UI thread runs on another.
 */
public class UIThreadException extends RuntimeException {
    public UIThreadException(String message) {
        super(message);
    }
}
