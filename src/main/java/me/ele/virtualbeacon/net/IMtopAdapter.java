/*
 * Contract for sending gateway requests either blocking or with a callback.
 */
package me.ele.virtualbeacon.net;

public interface IMtopAdapter {

    public void asyncRequest(MtopParams params, IMtopCallback callback);

    Response syncRequest(MtopParams params);
}
