/*
 * Per-plugin outcome: failures stay DOWNLOADING, successes become DOWNLOADED.
 */
package com.valravel.ebai.web.plugin;

public enum WebPluginUpdateState {
    DOWNLOADING(0),
    DOWNLOADED(1);

    public int value;

    WebPluginUpdateState(int value) {
        this.value = value;
    }
}
