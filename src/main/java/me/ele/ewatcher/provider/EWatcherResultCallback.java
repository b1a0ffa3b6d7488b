/*
 * Callback receiving each page check's name, result code and extra info.
 */
package me.ele.ewatcher.provider;

import java.util.Map;

public interface EWatcherResultCallback {

    void onEWatcherResult(String pageName, int result, Map<String, Object> extraInfo);
}
