// Stand-in for the web socket kit (socketcraft): a web socket client. The only server the app's code opens sockets to is
// a remote inspector, which can't be had, so the client is never connected: what it sends is dropped.
package com.alipay.android.phone.mobilesdk.socketcraft.client;

import com.alipay.android.phone.mobilesdk.socketcraft.drafts.Draft_17;
import com.alipay.android.phone.mobilesdk.socketcraft.handshake.ServerHandshake;

import java.net.URI;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class WebSocketClient {
    protected final URI uri;
    private SSLSocketFactory sslSocketFactory;

    public WebSocketClient(URI uri, Draft_17 draft, Map<String, String> headers, int connectTimeout) {
        this.uri = uri;
    }

    public void setSslSocketFactory(SSLSocketFactory factory) {
        this.sslSocketFactory = factory;
    }

    public void send(String text) {
    }

    public abstract void onOpen(ServerHandshake handshake);

    public abstract void onMessage(String message);

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onError(Exception ex);
}
