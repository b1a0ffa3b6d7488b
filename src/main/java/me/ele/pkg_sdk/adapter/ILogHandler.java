/*
 * Log sink with info, debug, error and warning methods, each taking a tag and a message.
 */
package me.ele.pkg_sdk.adapter;

public interface ILogHandler {
    void logi(String tag, String msg);

    void logd(String tag, String msg);

    void loge(String tag, String msg);

    void logw(String tag, String msg);
}
