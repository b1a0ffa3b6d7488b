package com.lorrezo.android.mist;

/**
 * Where the template engine writes its log lines; levels are those of android.util.Log.
 */
public interface TemplateLogger {
    void log(int level, String msg, Throwable throwable);
}
