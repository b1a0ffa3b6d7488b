/*
 * Receives ACCS service callbacks. Bind, unbind and send results are only logged. Downstream
 * responses and data are decoded from bytes to strings and handed to one static listener that is
 * set through setIAccsResponse. Connection callbacks also keep the static isDefaultAccsConnected
 * flag up to date, but only for in-app connections whose host is one of the default center hosts.
 * Messages that arrive before a listener is registered are dropped.
 */
package me.ele.coffee.log.tlog;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.utl.ALog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

/**
 * Tlog下行消息接收服务
 */
public class AccsReceiveService extends TaoBaseService {
    private static final String logTag = "AccsReceiveService";
    /**
     * Starts as true. Only onConnected and onDisconnected change it, for in-app connections to a
     * default center host. It is public, static and unsynchronized, so any class can read or
     * overwrite it.
     */
    public static boolean isDefaultAccsConnected = true;

    /**
     * Holds a single listener. Each call to setIAccsResponse replaces the previous one, and
     * passing null stops forwarding.
     */
    private static IAccsResponse responseListener;

    public static void setIAccsResponse(IAccsResponse listener) {
        responseListener = listener;
    }

    public interface IAccsResponse {
        void onData(String id, String userId, String response);
        void onResponse(String id, int code, String response);
    }

    /**
     * app注册结果通知
     */
    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        ALog.d(logTag, "onBind", "serviceId", serviceId, "errorCode", errorCode);
    }

    /**
     * app反注册结果通知
     */
    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo) {
        ALog.d(logTag, "onUnbind", "serviceId", serviceId, "errorCode", errorCode);
    }

    /**
     * 发送数据回调
     */
    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo) {
        ALog.d(logTag, "onSendData", "serviceId", serviceId, "dataId", dataId, "errorCode", errorCode);

    }

    /**
     * 下行回应通知
     */
    @Override
    public void onResponse(String serviceId, String dataId, int errorCode, byte[] respones,
                           ExtraInfo extraInfo) {
        // With no listener the response is discarded. Otherwise the bytes are decoded with the
        // platform default charset, a null payload becomes a null string, and dataId is passed as
        // the listener's id.
        if (responseListener != null)
            responseListener.onResponse(dataId, errorCode, respones == null ? null : new String(respones));
    }

    /**
     * 下行消息接受回调
     */
    @Override
    public void onData(String serviceId, String dataId, String userId, byte[] data, ExtraInfo extraInfo) {
        // The listener's id parameter receives serviceId here, not dataId, and dataId is not
        // passed on at all.
        if (responseListener != null)
            responseListener.onData(serviceId, userId,  data == null ? null : new String(data));

    }

    /**
     * 连接成功通知
     */
    @Override
    public void onConnected(ConnectInfo connectInfo) {
        ALog.d(logTag, "onConnected", "host", connectInfo.host, "isInapp", connectInfo.isInapp);
        try {
            // The host is parsed as a URL and only its host part is compared, so scheme and port
            // do not affect the match. A value without a scheme throws MalformedURLException,
            // which is printed and leaves the flag unchanged.
            if(Arrays.asList(AccsClientConfig.DEFAULT_CENTER_HOSTS).contains(new URL(connectInfo.host).getHost())
                && connectInfo.isInapp) {
                isDefaultAccsConnected = true;
                ALog.e(logTag, "连接建立: " + connectInfo.host);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接断开
     */
    @Override
    public void onDisconnected(ConnectInfo connectInfo) {
        ALog.e(logTag, "onDisconnected", "host", connectInfo.host, "isInapp", connectInfo.isInapp, "errorCode", connectInfo.errorCode, "errorDetail", connectInfo.errordetail);
        try {
            // This uses the same match as onConnected. Only an in-app disconnect from a default
            // center host sets the flag to false; other disconnects leave it as it is.
            if(Arrays.asList(AccsClientConfig.DEFAULT_CENTER_HOSTS).contains(new URL(connectInfo.host).getHost())
                && connectInfo.isInapp) {
                isDefaultAccsConnected = false;
                ALog.e(logTag, "连接失败: " + connectInfo.host);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
