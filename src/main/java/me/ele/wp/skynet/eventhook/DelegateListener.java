/*
 * Wraps an OkHttp EventListener so that each call's lifecycle events are forwarded to the wrapped
 * listener, when there is one, and also stamped with System.nanoTime into per-call fields. The
 * start and end stamps for DNS, connect, TLS, request writing and response waiting become
 * millisecond durations. These are recorded as a "network" event through APFAnswers, together with
 * URL, method, success flag, HTTP code, server IP, protocol, size and error class. The report is
 * built at responseBodyStart for ordinary responses, at callEnd for chunked ones, and in
 * callFailed if nothing was reported yet. DelegateFactory creates one instance per call, so the
 * fields hold the state of a single call.
 */
package me.ele.wp.skynet.eventhook;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.analytics.core.network.NetworkUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;

import me.ele.wp.apfanswers.APFAnswers;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import p.r.o.x.y.PrivacyApi;

public class DelegateListener extends EventListener {

    /**
     * Set through Skynet.setDebug. When true, each report that gets past sampling is also logged
     * at error level under the tag "EventListener".
     */
    public static boolean DEBUG = false;

    /**
     * Every callback forwards to this listener only when it is non-null, so a null delegate just
     * turns forwarding off.
     */
    private EventListener delegate;

    public DelegateListener(EventListener delegate){
        this.delegate = delegate;
    }

    /**
     * All stamps are System.nanoTime values. Stamps for events that never fire stay 0, which makes
     * their differences 0 or negative, and reportNetworkEvent clamps negative durations to 0.
     */
    private long callStartTime;//请求开始
    private long dnsStartTime;
    private long dnsEndTime;
    private long connectStartTime;
    private long secureConnectStartTime;
    private long secureConnectEndTime;
    private long connectEndTime;
    private long connectFailTime;
    private long connectionAcquiredTime;
    private long requestHeadersStartTime;
    private long requestHeadersEndTime;
    private long requestBodyStartTime;
    /**
     * -1 means no request body was written, so request_time ends at the request headers and
     * response_time starts there instead.
     */
    private long requestBodyEndTime = -1;
    private long responseHeadersStartTime;
    private long responseHeadersEndTime;
    private long responseBodyStartTime;
    /**
     * Serves as the end mark for the total duration. It is set at responseBodyStart as well as in
     * connectFailed and callFailed.
     */
    private long callFailTime;
    private long responseEndTime = -1;

    private long totalTime = 0;//总耗时
    /**
     * Becomes 1 only when OkHttp's isSuccessful is true (codes 200 to 299); failed calls keep 0.
     */
    private int status = 0;//是否成功
    private int httpCode =0;
    private String url = "";
    private String method = "";
    private String errorDomain = "";
    private int errorCode = 0;
    /**
     * Taken from Content-Length for non-chunked responses, then replaced by the real byte count in
     * responseBodyEnd.
     */
    private long responseSize = 0;
    private String protocol = "";
    private long dnsTime = 0;
    private long tcpTime = 0;
    private long sslTime = 0;
    private long requestTime = 0;
    private long responseTime = 0;

    /**
     * -1 means neither connect event has been seen. connectionAcquired turns -1 into 1 only when
     * no connectStart came first, so is_reuse is true only for pooled connections.
     */
    private int connectionStatus = -1;//0 新建 1 复用
    private String serverIp = "";

    /**
     * Decides when the report goes out: chunked responses wait for callEnd, because their size is
     * only known after the body is read.
     */
    private boolean isChunked = false;

    /**
     * Checked only by callFailed, so a failure after an earlier report does not produce a second
     * report.
     */
    private boolean reported = false;

    /**
     * Marks the call as reported before sampling, so a sampled-out call is not reported again by
     * callFailed.
     */
    private void reportNetworkEvent() {
        reported = true;
        // lucky lies in 0..100. For the one URL compared below, only values 0 to 10 go on, so
        // about 11 of every 101 such calls are recorded.
        int lucky = (int)(Math.random() * (100 + 1));
        if(!TextUtils.isEmpty(url) && "https://app-monitor.example/log".equals(url)){
            if(lucky > 10){
                return;
            }
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("status", status);
        data.put("url", url);
        data.put("method", method);
        data.put("network_type", NetworkUtil.getNetworkType());
        data.put("server_ip", serverIp);
        data.put("error_domain", errorDomain);
        data.put("http_code", httpCode);
        data.put("response_size", responseSize);
        data.put("is_reuse", connectionStatus > 0);
        if(!TextUtils.isEmpty(protocol)){
            data.put("protocol", protocol);
        }
        // Integer division turns nanoseconds into milliseconds. For example, a DNS start of
        // 2,000,000,000 and an end of 2,035,500,000 give 35. On a pooled connection no DNS events
        // fire, both stamps stay 0, and the result is 0.
        dnsTime = (dnsEndTime - dnsStartTime) / 1000000;
        if(dnsTime < 0){
            dnsTime = 0;
        }
        data.put("dns_time", dnsTime);
        // In OkHttp connectEnd comes after the TLS handshake, so this span also contains the time
        // reported separately as ssl_time.
        tcpTime = (connectEndTime - connectStartTime) / 1000000;
        if(tcpTime < 0){
            tcpTime = 0;
        }
        data.put("tcp_time", tcpTime);
        sslTime = (secureConnectEndTime - secureConnectStartTime) / 1000000;
        if(sslTime < 0){
            sslTime = 0;
        }
        data.put("ssl_time", sslTime);
        // Measures request writing from the start of the headers to the end of the body, or to the
        // end of the headers when no body was sent.
        if(requestBodyEndTime == -1){
            requestTime = (requestHeadersEndTime - requestHeadersStartTime) / 1000000;
        }else{
            requestTime = (requestBodyEndTime - requestHeadersStartTime) / 1000000;
        }
        if(requestTime < 0){
            requestTime = 0;
        }

        data.put("request_time", requestTime);

        // Runs from the end of request writing to the first response body byte, so it covers
        // server wait time plus reading the response headers.
        if(requestBodyEndTime == -1){
            responseTime = (responseBodyStartTime - requestHeadersEndTime) / 1000000;
        }else{
            responseTime = (responseBodyStartTime - requestBodyEndTime) / 1000000;
        }

        if(responseTime < 0){
            responseTime = 0;
        }

        data.put("response_time", responseTime);
        // Total time runs from callStart to callFailTime. For example, a callStart of
        // 5,000,000,000 and a responseBodyStart of 5,420,000,000 give 420.
        totalTime = (callFailTime - callStartTime) / 1000000;
        if(totalTime < 0){
            totalTime = 0;
        }
        data.put("time", totalTime);
        if(DEBUG){
            Log.e("EventListener", data.toString());
        }

        APFAnswers.getDefaultInstance().record("network", data);
    }

    @Override
    public void callStart(Call call) {
        try {
            // If the request cannot be read, url and method stay "", which also keeps the sampling
            // check at the top of reportNetworkEvent from matching.
            url = call.request().url().toString();
            method = call.request().method();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callStartTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.callStart(call);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStartTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        dnsEndTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStartTime = System.nanoTime();
        // Marks the connection as newly built. This keeps connectionAcquired from later marking it
        // as reused.
        connectionStatus = 0;

        try {
            // This value is provisional. connectionAcquired overwrites it with the address of the
            // socket actually used.
            serverIp = PrivacyApi.getHostAddress(inetSocketAddress.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(this.delegate != null){
            this.delegate.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        connectEndTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        secureConnectStartTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        secureConnectEndTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.secureConnectEnd(call, handshake);
        }

    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        if(ioe != null){
            // Stores only the exception's simple class name, such as "SocketTimeoutException", as
            // error_domain.
            errorDomain = ioe.getClass().getSimpleName();
        }
        if(protocol != null){
            this.protocol = protocol.toString();
        }
        // A connect failure also sets the end mark, so a report from callFailed measures total
        // time up to the failure.
        callFailTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        try {
            // Reads the peer address from the live socket. On failure, serverIp keeps whatever
            // connectStart stored.
            serverIp = PrivacyApi.getHostAddress(connection.socket().getInetAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(connectionStatus == -1){
            connectionStatus = 1;
        }
        if(this.delegate != null){
            this.delegate.connectionAcquired(call, connection);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        requestHeadersStartTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.requestHeadersStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        requestHeadersEndTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        requestBodyStartTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.requestBodyStart(call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        requestBodyEndTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseHeadersStartTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.responseHeadersStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        responseHeadersEndTime = System.nanoTime();
        try {
            // Code, status and protocol are read before the headers are parsed. A non-numeric
            // Content-Length that makes Long.valueOf throw is caught below and leaves these three
            // values already set.
            httpCode = response.code();
            status = response.isSuccessful() ? 1 : 0;
            protocol = response.protocol().toString();

            String transferEncoding = response.header("Transfer-Encoding");
            // A chunked response has no usable Content-Length, so responseSize stays 0 until
            // responseBodyEnd supplies the byte count.
            if("chunked".equalsIgnoreCase(transferEncoding)){
                isChunked = true;
            }else{
                String contentLength = response.header("Content-Length");
                if(!TextUtils.isEmpty(contentLength)){
                    responseSize = Long.valueOf(contentLength);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(this.delegate != null){
            this.delegate.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        responseBodyStartTime = System.nanoTime();
        // Setting the end mark here makes total time end at the first body byte, both for the
        // report sent just below and for a chunked report sent later at callEnd.
        callFailTime = System.nanoTime();
        if(this.delegate != null){
            this.delegate.responseBodyStart(call);
        }

        // Reporting happens before responseBodyEnd, so a non-chunked report carries the
        // Content-Length size, or 0 when that header is absent.
        if(!isChunked){
            reportNetworkEvent();
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if(this.delegate != null){
            this.delegate.responseBodyEnd(call, byteCount);
        }
        // Only a report sent after this point carries the exact byte count, which means the
        // chunked report from callEnd.
        responseSize = byteCount;
    }

    @Override
    public void callEnd(Call call) {
        if(this.delegate != null){
            this.delegate.callEnd(call);
        }

        // By now responseBodyEnd has stored the byte count, but callFailTime still holds the
        // responseBodyStart stamp.
        if(isChunked){//chunk请求 在callEnd时上传事件
            reportNetworkEvent();
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // The stamp is taken before reporting so that total time reaches the moment of failure.
        callFailTime = System.nanoTime();
        if(ioe!= null){
            errorDomain = ioe.getClass().getSimpleName();
        }
        // A chunked call that fails before callEnd is reported here. A non-chunked call that
        // already reported at responseBodyStart is skipped.
        if(!reported){
            reportNetworkEvent();
        }
        if(this.delegate != null){
            this.delegate.callFailed(call, ioe);
        }
    }
}
