/*
 * Default EIMHttpService built on one OkHttp client. The constructor gives that client a TLS
 * socket factory whose trust manager checks server chains with the platform's default trust
 * manager, then checks the leaf certificate's validity period. sendRequest turns EIMNetworkOptions
 * into an OkHttp request, with headers and, for "POST", a body. It then enqueues the request
 * asynchronously and reports the outcome through ResponseCallback. Transport failures arrive as
 * code "-1" with a stack trace; any HTTP response arrives as status code, body stream and headers.
 */
package me.ele.im.uikit;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.network.EIMNetworkOptions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EIMHttpServiceDefaultImpl implements EIMHttpService {

    private transient static IpChange $ipChange;
    /**
     * One client is created per instance and reused for every request, so its connection pool and
     * settings are shared.
     */
    private OkHttpClient client;

    /**
     * The socket factory and the trust manager are passed together; the factory's SSL context also
     * uses a MyTrustManager, so both apply the same server check.
     */
    EIMHttpServiceDefaultImpl() {
        client = new OkHttpClient()
                .newBuilder()
                .sslSocketFactory(createSSLSocketFactory(), new MyTrustManager())
                .build();
    }

    @Override
    public void sendRequest(EIMNetworkOptions options, final ResponseCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1673805855")) {
            ipChange.ipc$dispatch("1673805855", new Object[]{this, options, callback});
            return;
        }
        Request.Builder builder = new Request.Builder()
                .url(options.getUrl());

        // A header name may carry several values; each non-empty one is added separately with
        // addHeader, so a name with two values is sent twice. Null lists and empty values are
        // skipped.
        if (options.getHeaders() != null) {
            for (Map.Entry<String, List<String>> entry : options.getHeaders().entrySet()) {
                if (entry.getValue() != null) {
                    for (String value : entry.getValue()) {
                        if (!TextUtils.isEmpty(value)) {
                            builder.addHeader(entry.getKey(), value);
                        }
                    }

                }

            }
        }

        if ("POST".equals(options.getMethod())) {
            // For POST the type must be non-null. The form type is sent as multipart/form-data
            // with the body as given; every other type is sent as UTF-8 JSON.
            EIMNetworkOptions.Type type = options.getType();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(type.equals(EIMNetworkOptions.Type.form) ?
                    MediaType.parse("multipart/form-data") : mediaType, options.getBody());
            builder.post(body);
        }

        // enqueue returns at once and the callback later runs on OkHttp's threads. An exception
        // thrown while enqueuing is only printed, and the callback is not called.
        try {
            client.newCall(builder.build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-2066628178")) {
                                ipChange.ipc$dispatch("-2066628178", new Object[]{this, call, e});
                                return;
                            }
                            // "-1" stands in for an HTTP status here; the description is the full
                            // stack trace of the IOException.
                            callback.onFail("-1", Log.getStackTraceString(e));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1517828791")) {
                                ipChange.ipc$dispatch("-1517828791", new Object[]{this, call, response});
                                return;
                            }
                            // Any HTTP status, including error codes, comes through onResponse.
                            // The body stream is handed over unread and unclosed, so reading and
                            // closing it is left to the callback.
                            callback.onResponse(response.code(), response.body().byteStream(), response.headers().toMultimap());
                        }


                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a TLS context with no key managers (null), MyTrustManager as the only trust manager,
     * and a new SecureRandom. It returns null if any step throws.
     */
    private SSLSocketFactory createSSLSocketFactory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-709996868")) {
            return (SSLSocketFactory) ipChange.ipc$dispatch("-709996868", new Object[]{this});
        }
        SSLSocketFactory ssfFactory = null;

        try {
            TrustManager[] tm = {new MyTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tm, new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Trust manager used both by the client builder and inside the SSL context created above.
     */
    public static class MyTrustManager implements X509TrustManager {

        private transient static IpChange $ipChange;

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1812925894")) {
                ipChange.ipc$dispatch("1812925894", new Object[]{this, chain, authType});
                return;
            }
            // Runs the platform chain check first, then checks that the leaf certificate is valid
            // at the current time. Any failure from either step, or a missing or empty chain,
            // becomes one CertificateException with a fixed message and no cause.
            try {
                getSystemTrustManager().checkServerTrusted(chain, authType);
                chain[0].checkValidity();
            } catch (Exception e) {
                throw new CertificateException("Certificate not valid or trusted.");
            }
        }

        // Platform default trust manager, verifies the server chain against the system CAs
        private static X509TrustManager getSystemTrustManager() throws GeneralSecurityException {
            // A new factory is built on every check. Passing a null KeyStore to init makes it use
            // the platform's default CA store, and the first X509TrustManager it offers is
            // returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            // Reached only when the platform offers no X509TrustManager; checkServerTrusted turns
            // this into a CertificateException.
            throw new GeneralSecurityException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1987516990")) {
                ipChange.ipc$dispatch("1987516990", new Object[]{this, chain, authType});
                return;
            }

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1853835429")) {
                return (X509Certificate[]) ipChange.ipc$dispatch("-1853835429", new Object[]{this});
            }
            return new X509Certificate[0];
        }

    }
}
