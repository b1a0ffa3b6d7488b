/*
 * Listener that turns on both automatic storage writes and append mode. It ignores every update
 * callback.
 */
package me.ele.napos.listener;

import java.util.Map;

public class NPSConfigAutoWriteStorageListenerImpl implements NPSConfigListener {

    @Override
    public boolean append() {
        return true;
    }

    @Override
    public boolean enableAutoWriteStorage() {
        return true;
    }

    @Override
    public void onConfigUpdate(String nameSpace, Map<String, String> content) {

    }

}
