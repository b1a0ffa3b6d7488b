/*
 * Receives the Response of an asynchronous gateway request.
 */
package me.ele.virtualbeacon.net;

public interface IMtopCallback {
    void onResponse(Response response);
}
