/*
 * Listener that opts out of automatic storage writes but keeps append mode on. Updates are
 * ignored.
 */
package me.ele.napos.listener;

import java.util.Map;

public class NPSConfigNotWriteStorageListenerImpl implements NPSConfigListener {
    @Override
    public boolean enableAutoWriteStorage() {
        return false;
    }

    @Override
    public void onConfigUpdate(String namespace, Map<String, String> content) {

    }

    @Override
    public boolean append() {
        return true;
    }
}
