package me.ele.econtainerx.layer.adapter;

/**
 * Where the container layer writes its log lines; the app may hand its own.
 */
public interface ILoggerAdapter {
    void logV(String tag, String msg);

    void logI(String tag, String msg);

    void logD(String tag, String msg);

    void logW(String tag, String msg);

    void logE(String tag, String msg, Throwable e);
}
