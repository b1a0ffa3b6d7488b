/*
 * Lifecycle notices for setup, config fetching and monitoring start, implemented by the provider.
 */
package me.ele.ewatcher.provider;

public interface IEWatcherInitStage {

    void ewatcherInit();

    void configClosed();

    void startMonitor();

    void startRequestConfig();

    void getConfigSuccess();

    void getConfigError();
}
