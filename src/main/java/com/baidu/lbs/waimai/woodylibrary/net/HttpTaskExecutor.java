/*
 * Wraps an Apache HttpClient with pooled, thread-safe connections and runs NetRequest objects
 * through it synchronously, producing a ResultModel. Construction builds the client with timeouts,
 * pool limits and two interceptors. The request interceptor asks for gzip and adds every header
 * from clientHeaderMap; the response interceptor swaps in a gunzipping entity when the server
 * answers with gzip. The setters change this client or the shared httpContext after construction,
 * so they affect only requests made later on the same instance. doHttpUpload executes with that
 * context, so a cookie store set through setCookieStore is used and updated across calls.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;
import org.apache.http.util.EntityUtils;

public class HttpTaskExecutor {

    /**
     * Per-route connection limit read once in initHttpClient; the total limit is also 10, so one
     * host can take the whole pool.
     */
    private static int maxConnections = 10;
    /**
     * DEFAULT_SOCKET_TIMEOUT is a compile-time constant, so this forward reference already yields
     * 120000 ms, the two-minute value used for the pool wait, the connect and the socket read.
     */
    private static int socketTimeout = HttpTaskExecutor.DEFAULT_SOCKET_TIMEOUT;
    private static final int DEFAULT_MAX_CONNECTIONS = 10;
    private static final int DEFAULT_SOCKET_TIMEOUT = 120 * 1000;
    private static final int DEFAULT_MAX_RETRIES = 3;
    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;
    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String ENCODING_GZIP = "gzip";
    private Executor mExecutor;
    /**
     * 自定义http client
     */
    private DefaultHttpClient mHttpClient;
    /**
     * 共享的http context
     */
    private final HttpContext httpContext = new SyncBasicHttpContext(new BasicHttpContext());
    /**
     * Read by the request interceptor on every request, so entries added through addHeader after
     * construction still reach later requests.
     */
    final Map<String, String> clientHeaderMap = new HashMap<String, String>();

    public HttpTaskExecutor() {
        init();
    }

    public HttpTaskExecutor(Config config) {
        init();
    }

    private void init() {
        initExecutor();
        initHttpClient();
    }

    private void initExecutor() {
        mExecutor = Executors.newFixedThreadPool(5);
    }

    private void initHttpClient() {
        final HttpParams httpParams = new BasicHttpParams();

        // In the connection manager this timeout is how long a request waits for a free pooled
        // connection, separate from the connect and read timeouts set below.
        ConnManagerParams.setTimeout(httpParams, socketTimeout);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(maxConnections));
        ConnManagerParams.setMaxTotalConnections(httpParams, DEFAULT_MAX_CONNECTIONS);

        HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
        HttpConnectionParams.setConnectionTimeout(httpParams, socketTimeout);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, DEFAULT_SOCKET_BUFFER_SIZE);

        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // The thread-safe manager lets one client serve concurrent requests, up to the route and
        // total limits set above.
        final ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

        mHttpClient = new DefaultHttpClient(cm, httpParams);
        mHttpClient.addRequestInterceptor(new HttpRequestInterceptor() {

            @Override
            public void process(HttpRequest request, HttpContext context) {
                // A caller-set Accept-Encoding is left as is, so gzip is requested only by
                // default.
                if (!request.containsHeader(HEADER_ACCEPT_ENCODING)) {
                    request.addHeader(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
                }
                for (String headerName : clientHeaderMap.keySet()) {
                    // addHeader appends rather than replaces, so a name already on the request
                    // gets a second value.
                    request.addHeader(headerName, clientHeaderMap.get(headerName));
                }
            }

        });

        mHttpClient.addResponseInterceptor(new HttpResponseInterceptor() {

            @Override
            public void process(HttpResponse response, HttpContext context) {
                final HttpEntity entity = response.getEntity();
                if (entity == null) {
                    return;
                }
                // Without a Content-Encoding header the entity is left untouched and is read as
                // plain bytes.
                final Header contentEncoding = entity.getContentEncoding();
                if (contentEncoding != null) {
                    for (HeaderElement element : contentEncoding.getElements()) {
                        // The match ignores case, so "GZIP" and "gzip" both switch to the
                        // inflating wrapper; other encodings pass through unchanged.
                        if (element.getName().equalsIgnoreCase(ENCODING_GZIP)) {
                            response.setEntity(new InflatingEntity(response.getEntity()));
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取client
     */
    public HttpClient getHttpClient() {
        return mHttpClient;
    }

    /**
     * 获取http上下文
     */
    public HttpContext getHttpContext() {
        return httpContext;
    }

    /**
     * 设置cookie
     *
     * @param cookieStore an implementation of CookieStore
     */
    public void setCookieStore(CookieStore cookieStore) {
        // Set on the shared context, so the store is used by every later execute call that passes
        // httpContext, including doHttpUpload.
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
    }

    /**
     * 用于设置user-agent
     */
    public void setUserAgent(String userAgent) {
        HttpProtocolParams.setUserAgent(mHttpClient.getParams(), userAgent);
    }

    /**
     * 设置超时时间
     */
    public void setTimeout(int value) {
        // Changes the live client's parameters for later requests on this instance only; the
        // static defaults stay at their original values.
        final HttpParams httpParams = mHttpClient.getParams();
        ConnManagerParams.setTimeout(httpParams, value);
        HttpConnectionParams.setSoTimeout(httpParams, value);
        HttpConnectionParams.setConnectionTimeout(httpParams, value);
    }

    /**
     * 设置ssl
     */
    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        // Registering a scheme named "https" replaces the earlier registration in the registry, so
        // this factory supersedes the default one for port 443.
        mHttpClient.getConnectionManager().getSchemeRegistry()
                .register(new Scheme("https", sslSocketFactory, 443));
    }

    /**
     * 设置http头
     */
    public void addHeader(String header, String value) {
        clientHeaderMap.put(header, value);
    }
    /**
     * 身份验证
     *
     * @param user     username
     * @param password password
     */
    public void setBasicAuth(String user, String password) {
        // AuthScope.ANY makes the credentials answer a challenge from any host, port and realm.
        setBasicAuth(user, password, AuthScope.ANY);
    }

    /**
     * Sets basic authentication for the client. Uses AuthScope to specify
     * Scheme and realm.
     *
     * @param username    username
     * @param password    login password
     * @param authenticationScope the authentication challenge scope
     */
    public void setBasicAuth(String username, String password, AuthScope authenticationScope) {
        Credentials credentials = new UsernamePasswordCredentials(username, password);
        mHttpClient.getCredentialsProvider().setCredentials(authenticationScope, credentials);
    }

    private HttpEntityEnclosingRequestBase addEntityToRequestBase(HttpEntityEnclosingRequestBase requestBase, HttpEntity entity) {
        if (entity != null) {
            // A null entity leaves the request without a body instead of clearing an existing one.
            requestBase.setEntity(entity);
        }
        return requestBase;
    }

    /**
     * 图片的上传
     */
    public ResultModel doHttpUpload(NetRequest request) {
        HttpEntity responseEntity = null;
        ResultModel resultModel = new ResultModel();
        resultModel.setUrl(request.getUrl());
        try {
            // buildRequest supplies the concrete request, and the shared context carries any
            // cookie store and stores state between calls.
            HttpResponse httpResponse = mHttpClient.execute(request.buildRequest(), httpContext);
            // 200时响应体作为response,否则作为reason
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                responseEntity = httpResponse.getEntity();
                if (responseEntity != null) {
                    // Buffering reads the whole entity, already gunzipped if the interceptor
                    // wrapped it, into memory before it is decoded as UTF-8.
                    BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(responseEntity);
                    String response = EntityUtils.toString(bufHttpEntity, "UTF-8");

                    resultModel.setResponse(response);
                }
            } else {
                responseEntity = httpResponse.getEntity();
                if (responseEntity != null) {
                    BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(responseEntity);
                    String response = EntityUtils.toString(bufHttpEntity, "UTF-8");
                    resultModel.setReason(response);
                }
            }
            // Errno holds the HTTP status as text for every status, for example "200" or "404"; it
            // is not set when execute or reading throws.
            resultModel.setErrno(httpResponse.getStatusLine().getStatusCode() + "");
        } catch (Exception e) {
            // On any exception the reason is the exception text, and the response and errno keep
            // whatever had been set before the failure.
            resultModel.setReason(e.toString());
        } finally {
            // 释放链接
            if (responseEntity != null) {
                try {
                    // Consuming the rest of the entity releases the connection back to the pool;
                    // when execute throws, no entity was taken and nothing is released here.
                    responseEntity.consumeContent();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultModel;
    }

    /**
     * Decompresses a gzip response body on the fly by wrapping the original entity's stream.
     */
    public static class InflatingEntity extends HttpEntityWrapper {
        public InflatingEntity(HttpEntity wrapped) {
            super(wrapped);
        }

        @Override
        public InputStream getContent() throws IOException {
            // Each call opens a new GZIPInputStream over the wrapped content, so the body should
            // be read once, as BufferedHttpEntity does.
            return new GZIPInputStream(wrappedEntity.getContent());
        }

        @Override
        public long getContentLength() {
            // -1 marks the length as unknown, because the Content-Length header gives the
            // compressed size, not the size after inflating.
            return -1;
        }
    }

    /**
     * 配置信息
     */
    public static class Config {

    }
}
