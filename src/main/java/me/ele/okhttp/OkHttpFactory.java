/*
 * Builds OkHttp clients that share one dispatcher and one connection pool, starting each time from
 * a replaceable base builder. Both builder methods apply the same 15-second timeouts, an
 * interceptor that turns a SecurityException into a 400 response, and the sharding interceptor;
 * the SDK variant also inserts HostSwitcher's interceptor. TLS setup depends first on whether the
 * app is debuggable and then on the https flag, and gzip request compression is optional. The user
 * agent string is assembled once from device and app details and then cached.
 */
package me.ele.okhttp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.ele.common.SSL;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.domain.HostSwitcher;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFactory {

    /**
     * Replacing this via setBaseBuilder affects only clients built afterwards, because builder()
     * copies from it on every call.
     */
    private static OkHttpClient.Builder baseBuilder = new OkHttpClient().newBuilder();
    private static String agent = null;
    /**
     * Zero-length body with no media type, reused by every stub response.
     */
    public static final ResponseBody EMPTY_BODY = ResponseBody.create(null, new byte[0]);
    /**
     * Shared by all clients, so the per-host limit of 7 applies across all of them together rather
     * than per client.
     */
    private static final Dispatcher dispatcher = new Dispatcher();
    private static final ConnectionPool pool;
    private static final int DEFAULT_TIME_OUT = 15;

    static {
        dispatcher.setMaxRequestsPerHost(7);
        pool = new ConnectionPool();
    }

    /**
     * A null builder is rejected here, so builder() never has to handle a missing base.
     */
    public static void setBaseBuilder(OkHttpClient.Builder builder) {
        if (builder == null) {
            throw new NullPointerException("builder == null");
        }
        baseBuilder = builder;
    }

    public static OkHttpClient newClient() {
        return newClient(false, false);
    }

    public static OkHttpClient newHttpsClient() {
        return newClient(true, false);
    }

    public static OkHttpClient newClient(boolean isHttps, boolean useGzip) {
        return newClientBuilder(isHttps, useGzip).build();
    }

    public static OkHttpClient newSdkClient(boolean isHttps, boolean useGzip) {
        return newSdkClientBuilder(isHttps, useGzip).build();
    }

    public static OkHttpClient.Builder newSdkClientBuilder(boolean isHttps, boolean useGzip) {

        // Application interceptors run in the order they are added. The exception guard is first,
        // so its proceed call wraps HostSwitcher, the sharding interceptor, gzip and the network
        // call, and catches a SecurityException thrown by any of them.
        OkHttpClient.Builder builder = builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .connectionPool(pool)
                .addInterceptor(new Interceptor() {
                    // Answers with an empty 400 stub response instead of propagating a SecurityException
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {
                            return chain.proceed(chain.request());
                        } catch (SecurityException ex) {
                            return new Response.Builder()
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_1_1)
                                    .code(400)
                                    .message("stub")
                                    .body(EMPTY_BODY)
                                    .build();
                        }
                    }
                })
                .addInterceptor(HostSwitcher.interceptor())
                .addInterceptor(MultiDataCenterInterceptor.INSTANCE)
                ;

        // The debuggable check wins over isHttps. Debug builds get the setUnsafeSSL factory even
        // for non-https clients, while release builds get SSL.get() only when isHttps is true.
        if (appDebuggable()) {
            setUnsafeSSL(builder);
        } else if (isHttps) {
            builder.sslSocketFactory(SSL.get());
        }

        // Gzip is added last, so it runs after the sharding header has already been attached.
        if (useGzip) {
            builder.addInterceptor(new GzipRequestInterceptor());
        }


        return builder;
    }

    public static OkHttpClient.Builder newClientBuilder(boolean isHttps, boolean useGzip) {

        OkHttpClient.Builder builder = builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .connectionPool(pool)
                .addInterceptor(new Interceptor() {
                    // Answers with an empty 400 stub response instead of propagating a SecurityException
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {
                            return chain.proceed(chain.request());
                        } catch (SecurityException ex) {
                            return new Response.Builder()
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_1_1)
                                    .code(400)
                                    .message("stub")
                                    .body(EMPTY_BODY)
                                    .build();
                        }
                    }
                })
                .addInterceptor(MultiDataCenterInterceptor.INSTANCE);

        if (appDebuggable()) {
            setUnsafeSSL(builder);
        } else if (isHttps) {
            builder.sslSocketFactory(SSL.get());
        }

        if (useGzip) {
            builder.addInterceptor(new GzipRequestInterceptor());
        }


        return builder;
    }


    // Uses the platform's default certificate validation; only applied to debuggable builds.
    private static void setUnsafeSSL(OkHttpClient.Builder builder) {
        // Any failure from getInstance or init falls into the empty catch, which leaves the
        // builder with its existing SSL settings.
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system default trust store.
            tmf.init((KeyStore) null);
            X509TrustManager tm = null;
            for (TrustManager candidate : tmf.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    tm = (X509TrustManager) candidate;
                    break;
                }
            }
            // Without an X509 trust manager, the builder keeps whatever SSL configuration it
            // already had.
            if (tm == null) {
                return;
            }
            sslContext.init(null, new TrustManager[]{tm}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), tm);
        } catch (Exception e) {
            //do nothing
        }

    }

    private static boolean appDebuggable() {
        Context context = Application.getApplicationContext();

        // A null context, such as before the application is initialised, counts as not debuggable,
        // so the release TLS path is used.
        return (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    private static OkHttpClient.Builder builder() {
        // build().newBuilder() copies the base settings into a fresh builder, so interceptors and
        // timeouts added by the callers do not accumulate on the shared base builder.
        return baseBuilder.build().newBuilder();
    }

    /**
     * The method is synchronized so that concurrent first calls build the string only once. After
     * that the cached value is never refreshed.
     */
    public static synchronized String getUserAgent() {
        if (agent == null) {
            // Free-text device fields are underscored and URL-encoded, but the package name and
            // UUID are not. The final replaceAll strips anything outside printable ASCII
            // 0x20–0x7E, so the result is valid as a header value.
            agent = String.format("Rajax/1 %s/%s Android/%s Display/%s %s/%s ID/%s; KERNEL_VERSION:%s API_Level:%s",
                    encodeHeader(Build.MODEL), encodeHeader(Build.PRODUCT), encodeHeader(Build.VERSION.RELEASE),
                    encodeHeader(Build.DISPLAY), Application.getPackageName(), encodeHeader(Application.getVersionName()),
                    Device.getAppUUID(), encodeHeader(System.getProperty("os.version")), Build.VERSION.SDK_INT).replaceAll("[^\\x20-\\x7e]", "");
        }
        return agent;
    }

    private static String encodeHeader(String str) {
        try {
            // Whitespace becomes "_" before encoding, so URLEncoder never turns spaces into "+";
            // for example, "Pixel 3 XL" becomes "Pixel_3_XL".
            return URLEncoder.encode(removeSpace(str), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so in practice the field is
            // never replaced by an empty string.
            return "";
        }
    }

    private static String removeSpace(String str) {
        // Each run of whitespace collapses to a single underscore; str must not be null.
        return str.replaceAll("\\s+", "_");
    }

}
