/*
 * Callback that receives the response once an asynchronous request completes.
 */
package me.ele.pkg_sdk.network;

public interface INetworkListener {
    void onNetworkFinish(NetworkResponse res);
}
