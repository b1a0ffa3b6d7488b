package com.lorrezo.android.mist;

import java.util.Map;

/**
 * Receives the faults that a template meets while it runs, for the monitor.
 */
public interface TemplateReporter {
    void report(String type, Object bizParams, Map extraData, String... nodePath);
}
