// Stand-in for the chat kit's DPSEngineStartListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSEngineStartListener {
    void onSuccess();
    void onFailure(DPSError dpsError);
}
