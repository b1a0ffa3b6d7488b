// Stand-in for the push connection kit (accs): the app's receiver of binding results and data.
package com.taobao.accs;

import com.taobao.aranger.exception.IPCException;

import java.util.Map;

public interface IAppReceiver {
    void onBindApp(int errorCode) throws IPCException;

    void onUnbindApp(int errorCode) throws IPCException;

    void onBindUser(String user, int errorCode) throws IPCException;

    void onUnbindUser(int errorCode) throws IPCException;

    void onData(String appKey, String dataId, byte[] data) throws IPCException;

    void onSendData(String dataId, int errorCode) throws IPCException;

    String getService(String serviceId) throws IPCException;

    Map<String, String> getAllServices() throws IPCException;
}
