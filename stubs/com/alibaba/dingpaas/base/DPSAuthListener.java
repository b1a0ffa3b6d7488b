// Stand-in for the chat kit's DPSAuthListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSAuthListener {
    void onConnectionStatusChanged(DPSConnectionStatus aimConnectionStatus);
    void onGetAuthCodeFailed(int code, String reason);
    void onLocalLogin();
    void onKickout(String reason);
    void onDeviceStatus(int deviceType, int status, int reason, long forbidTime);
    void onMainServerCookieRefresh(String cookieValue);
}
