// Stand-in for the performance monitor kit (APM): where a finished page record is sent.
package com.taobao.monitor.network;

public interface INetworkSender {
    void send(String data, String recordPageName);
}
