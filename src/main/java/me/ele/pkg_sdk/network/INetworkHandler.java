/*
 * Contract for issuing requests; an implementation may support only one mode.
 */
package me.ele.pkg_sdk.network;

public interface INetworkHandler {

    void requestAsync(NetworkResquest request, INetworkListener listener);

    NetworkResponse requestSync(NetworkResquest request);
}
