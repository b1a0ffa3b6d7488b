/*
 * Base for async-only handlers: its final requestSync always throws a RuntimeException.
 */
package me.ele.pkg_sdk.network;

public abstract class AbsNetworkAsyncHander implements INetworkHandler {

    @Override
    public final NetworkResponse requestSync(NetworkResquest req) {
        throw new RuntimeException("AbsNetworkSyncHander didn't support requestSync");
    }

}
