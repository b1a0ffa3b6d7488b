// Stand-in for a piece of the privacy kit (not served).
package com.alibaba.wireless.aliprivacy.adapter;

/**
 * Feeds the settings-page router its config; told once when the router is set up, so that it can
 * register for config updates.
 */
public interface IConfigAdapter {
    void onRegistered();
}
