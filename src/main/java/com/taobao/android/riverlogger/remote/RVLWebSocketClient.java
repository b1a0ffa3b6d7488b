/*
 * Wraps the socketcraft WebSocket client so callers can send before the handshake completes and
 * receive events through a WebSocketCallback. Messages sent while not connected are queued, and
 * onOpen flushes them in order before marking the client connected. Both steps hold the queue's
 * lock. Incoming text, close and error events go to the callback. For wss URLs the client uses a
 * lazily built SSL socket factory shared by all instances.
 */
package com.taobao.android.riverlogger.remote;

import com.alipay.android.phone.mobilesdk.socketcraft.client.WebSocketClient;
import com.alipay.android.phone.mobilesdk.socketcraft.drafts.Draft_17;
import com.alipay.android.phone.mobilesdk.socketcraft.handshake.ServerHandshake;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class RVLWebSocketClient extends WebSocketClient {
  private static transient IpChange $ipChange;

  /**
   * Shared by every instance and built on first use. It stays null after a failed build, so the
   * next call tries again.
   */
  private static SSLSocketFactory sslSocketFactory;

  private static SSLSocketFactory getSslSocketFactory() {
    // When $ipChange holds a dispatcher that reports support for this key, the call is handed to
    // it and the body below is skipped. The same guard opens every method in these files.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-374361447")) {
      return (SSLSocketFactory) ipChange.ipc$dispatch("-374361447", new Object[0]);
    } else {
      if (sslSocketFactory == null) {
        try {
          TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          trustManagerFactory.init((KeyStore) null);
          TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
          // Exactly one trust manager is required, and it must be an X509TrustManager. Anything
          // else throws IllegalStateException, which the catch below does not cover, so it reaches
          // the caller.
          if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(trustManagers));
          }
          X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
          SSLContext sslContext = SSLContext.getInstance("SSL");
          sslContext.init((KeyManager[]) null, new TrustManager[]{trustManager}, (SecureRandom) null);
          sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
          e.printStackTrace();
        }
      }
      return sslSocketFactory;
    }
  }

  private final AtomicBoolean connected = new AtomicBoolean(false);

  private final ConcurrentLinkedQueue<String> pendingMessages = new ConcurrentLinkedQueue();

  private final WebSocketCallback callback;

  public RVLWebSocketClient(URI url, WebSocketCallback callback) {
    // Uses the Draft_17 handshake and no extra headers. The SSL factory is set only for the wss
    // scheme, so ws URLs use plain sockets.
    super(url, new Draft_17(), (Map) null, 60000);
    if ("wss".equals(url.getScheme())) {
      setSslSocketFactory(getSslSocketFactory());
    }
    this.callback = callback;
  }

  public void send(String jsonMsg) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-263789544")) {
      ipChange.ipc$dispatch("-263789544", new Object[]{this, jsonMsg});
    } else {
      // The connected check and the queueing run under the lock that onOpen holds while flushing,
      // so a new message cannot overtake ones still waiting in the queue.
      synchronized (pendingMessages) {
        if (connected.get()) {
          super.send(jsonMsg);
        } else {
          pendingMessages.add(jsonMsg);
        }
      }
    }
  }

  @Override
  public void onOpen(ServerHandshake handshakedata) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-541344335")) {
      ipChange.ipc$dispatch("-541344335", new Object[]{this, handshakedata});
    } else {
      synchronized (pendingMessages) {
        String msg;
        while ((msg = pendingMessages.poll()) != null) {
          super.send(msg);
        }
        connected.set(true);
      }
    }
  }

  @Override
  public void onMessage(String message) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1856652842")) {
      ipChange.ipc$dispatch("-1856652842", new Object[]{this, message});
    } else if (message != null && message.length() > 0) {
      callback.onSocketMessage(message);
    }
  }

  @Override
  public void onClose(int code, String reason, boolean remote) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1441195550")) {
      ipChange.ipc$dispatch("-1441195550", new Object[]{this, code, reason, remote});
    } else {
      // Only the code and reason are forwarded; the remote flag is dropped.
      callback.onSocketClose(code, reason);
    }
  }

  @Override
  public void onError(Exception ex) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "531987067")) {
      ipChange.ipc$dispatch("531987067", new Object[]{this, ex});
    } else {
      // Only the exception's message text reaches the callback.
      callback.onSocketError(ex.getMessage());
    }
  }

}
