package me.ele.im.limoo.status;

import me.ele.im.base.emoji.network.RequestBody;

/**
 * Supplied by the host app: posts a status query to the given URL and hands back the members'
 * statuses.
 */
public interface EIMQueryStatusAdapter {
    void onFetch(String url, RequestBody body, ResponseCallback callback);
}
