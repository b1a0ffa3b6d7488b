// Stand-in for the chat kit's DPSResetUserDataListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSResetUserDataListener {
    void onSuccess();
}
