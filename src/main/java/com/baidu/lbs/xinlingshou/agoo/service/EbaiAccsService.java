/*
 * Receives ACCS channel events. Data pushes and responses are decoded to strings and forwarded to
 * one static IAccsResponse listener. Connect and disconnect events for a default center host on
 * the in-app channel update the static isDefaultAccsConnected flag and show a toast. Bind, unbind
 * and send-result events are only logged. Because the listener and flag are static, they are
 * shared by every instance, and setIAccsResponse must run before data arrives, or those messages
 * are dropped after logging.
 */
package com.baidu.lbs.xinlingshou.agoo.service;

import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.utl.ALog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

/**
 * 自定义的Accs Service
 */
public class EbaiAccsService extends TaoBaseService {

    private static transient IpChange $ipChange;

    /**
     * Single process-wide listener; a later call to setIAccsResponse replaces it, and passing null
     * turns forwarding off.
     */
    private static IAccsResponse responseCallback;
    /**
     * Starts true before any connection event is seen; only onConnected and onDisconnected change
     * it, and only for default center hosts on the in-app channel.
     */
    public static boolean isDefaultAccsConnected = true;
    private String logTag = EbaiAccsService.class.getSimpleName() + "_ymq_";

    public static void setIAccsResponse(IAccsResponse responseCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1879899069")) {
            ipChange.ipc$dispatch("-1879899069", new Object[]{responseCallback});
            return;
        }

        EbaiAccsService.responseCallback = responseCallback;
    }

    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1989449695")) {
            ipChange.ipc$dispatch("1989449695", new Object[]{this, serviceId, userId, dataId, data, extraInfo});
            return;
        }

        ALog.d(logTag, "onData", "serviceId", serviceId, "userId", userId);
        if (responseCallback != null) {
            // Bytes become a String with the platform default charset, and null data is passed on
            // as null rather than an empty string. userId and extraInfo are not forwarded.
            responseCallback.onData(serviceId, dataId, data == null ? null : new String(data));
        }
    }

    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2117906926")) {
            ipChange.ipc$dispatch("-2117906926", new Object[]{this, serviceId, errorCode, extraInfo});
            return;
        }

        ALog.d(logTag, "onBind", "serviceId", serviceId, "errorCode", errorCode);

    }

    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1911422183")) {
            ipChange.ipc$dispatch("-1911422183", new Object[]{this, serviceId, errorCode, extraInfo});
            return;
        }

        ALog.d(logTag, "onUnbind", "serviceId", serviceId, "errorCode", errorCode);

    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-933513433")) {
            ipChange.ipc$dispatch("-933513433", new Object[]{this, serviceId, dataId, errorCode, extraInfo});
            return;
        }

        ALog.d(logTag, "onSendData", "serviceId", serviceId, "dataId", dataId, "errorCode", errorCode);
    }

    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] data, ExtraInfo extraInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36098033")) {
            ipChange.ipc$dispatch("36098033", new Object[]{this, serviceId, dataId, errorCode, data, extraInfo});
            return;
        }

        ALog.d(logTag, "onResponse", "serviceId", serviceId, "dataId", dataId, "errorCode", errorCode);
        if (responseCallback != null) {
            String body = data == null ? null : new String(data);
            // serviceId is not forwarded; the listener gets only the data id, error code and
            // decoded body.
            responseCallback.onResponse(dataId, errorCode, body);
        }
    }

    @Override
    public void onConnected(ConnectInfo connectInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1233960339")) {
            ipChange.ipc$dispatch("-1233960339", new Object[]{this, connectInfo});
            return;
        }

        ALog.d(logTag, "onConnected", "host", connectInfo.host, "isInapp", connectInfo.isInapp);
        try {
            // connectInfo.host is parsed as a URL and only its host part is compared with the
            // default center hosts, so a value with no scheme throws MalformedURLException, which
            // is caught and printed, leaving the flag unchanged. Both conditions must hold: a
            // default host on a non-in-app channel also leaves it unchanged.
            if (Arrays.asList(AccsClientConfig.DEFAULT_CENTER_HOSTS).contains(new URL(connectInfo.host).getHost()) && connectInfo.isInapp) {
                isDefaultAccsConnected = true;
                Toast.makeText(this, "连接建立: " + connectInfo.host, Toast.LENGTH_SHORT).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDisconnected(ConnectInfo connectInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-45177829")) {
            ipChange.ipc$dispatch("-45177829", new Object[]{this, connectInfo});
            return;
        }

        ALog.e(logTag, "onDisconnected", "host", connectInfo.host, "isInapp", connectInfo.isInapp,
                "errorCode", connectInfo.errorCode, "errorDetail", connectInfo.errordetail);
        try {
            // Same host and in-app check as onConnected, here clearing the flag on a matching
            // disconnect.
            if (Arrays.asList(AccsClientConfig.DEFAULT_CENTER_HOSTS).contains(new URL(connectInfo.host).getHost()) && connectInfo.isInapp) {
                isDefaultAccsConnected = false;
                Toast.makeText(this, "连接失败: " + connectInfo.host, Toast.LENGTH_SHORT).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public interface IAccsResponse {

        /**
         * Called from onData with the payload decoded to a String, or null.
         */
        void onData(String serviceId, String dataId, String data);

        /**
         * Called from onResponse with the data id, error code and decoded body, or null.
         */
        void onResponse(String dataId, int errorCode, String data);
    }
}
