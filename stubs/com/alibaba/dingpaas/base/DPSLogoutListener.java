// Stand-in for the chat kit's DPSLogoutListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSLogoutListener {
    void onSuccess();
    void onFailure(DPSError aimError);
}
