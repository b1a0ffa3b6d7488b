// Stand-in for the chat kit's DPSReleaseManagerListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSReleaseManagerListener {
    void onSuccess();
    void onFailure(DPSError aimError);
}
