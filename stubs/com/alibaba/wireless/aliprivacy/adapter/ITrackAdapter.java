// Stand-in for a piece of the privacy kit (not served).
package com.alibaba.wireless.aliprivacy.adapter;

import java.util.Map;

/**
 * Records the router's events with the app's tracking.
 */
public interface ITrackAdapter {
    void commit(String page, int eventId, String name, Map<String, String> attributes);
}
