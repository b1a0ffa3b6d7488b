// Stand-in for the chat kit's DPSAuthTokenCallback (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSAuthTokenCallback {
    void onCallback(DPSUserId dpsUserId, DPSAuthTokenGotCallback dpsAuthTokenGotCallback,
                                   DPSAuthTokenExpiredReason dpsAuthTokenExpiredReason);
}
