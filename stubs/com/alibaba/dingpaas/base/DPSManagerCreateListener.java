// Stand-in for the chat kit's DPSManagerCreateListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSManagerCreateListener {
    void onSuccess(DPSManager manager);
    void onFailure(DPSError aimError);
}
