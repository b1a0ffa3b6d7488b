/*
 * Runs one HTTP GET download on a worker thread and relays its outcome to a listener on the main
 * thread. The constructor registers the task with the default EventBus and builds a client used by
 * this task alone. run() starts the response handler's progress timer, executes the request with
 * retries, passes the response to the handler, and then shuts the client down. The
 * onEventMainThread methods take success, failure and progress events, match them to this task by
 * identity and forward them to the listener; success and failure also drop the task from
 * DownloadManager. Interceptors ask for gzip bodies and unpack them, and stop() aborts the request
 * and unregisters from the bus.
 */
package com.baidu.lbs.util.downloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

/**
 * 下载任务
 */
public class DownloadTask implements Runnable {

    /**
     * Used as the socket buffer size of the client: 8 * 1024 = 8192 bytes.
     */
    public static final int HTTP_REQUEST_BLOCK_SIZE = 8 * 1024;
    /**
     * Patch hook for each PatchProxy check below; when PatchProxy.isSupport reports a patch for a
     * call, the call goes to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built per task; its connection manager is shut down when run() ends.
     */
    private AbstractHttpClient mHttpClient;
    /**
     * The same GET is re-executed on every retry and is the request that stop() aborts.
     */
    private HttpUriRequest mHttpRequest;
    /**
     * One context shared by all attempts; it is passed both to execute and to the retry handler.
     */
    private HttpContext mHttpContext;
    private DownloadResponseHandler mDownloadResponseHandler;
    private DownloadListener mListener;
    /**
     * Counts failed attempts and is never reset; it is incremented before each retry decision, so
     * the first failure is reported as 1.
     */
    private int mExecutionCount;
    /**
     * Compared by suffix against the identity carried by each incoming event.
     */
    private String mTaskIdentity;


    /**
     * Registers on the default EventBus before anything else, so the event handlers below can
     * receive events for this identity; stop() is where it unregisters.
     */
    public DownloadTask(String url, String filePath, DownloadListener mListener, String taskIdentity) {
        EventBus.getDefault().register(this);
        this.mListener = mListener;
        mHttpRequest = new HttpGet(url);
        mDownloadResponseHandler = new DownloadResponseHandler(filePath, mListener, taskIdentity);
        mHttpContext = new SyncBasicHttpContext(new BasicHttpContext());
        mHttpClient = createHttpClient();
        mTaskIdentity = taskIdentity;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6315, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6315, new Class[0], void.class);
            return;
        }
        try {
            // The timer spans every attempt, including retries, and is stopped on both the normal
            // and the exception path.
            mDownloadResponseHandler.startProgressTimer();
            makeRequestWithRetries();
            mDownloadResponseHandler.stopProgressTimer();
        } catch (Exception e) {
            mDownloadResponseHandler.stopProgressTimer();
            // Any exception that escapes the retry loop, including the last IOException rethrown
            // by makeRequestWithRetries, is reported as a failure with reason 0.
            mDownloadResponseHandler.onFailure(0);
            e.printStackTrace();
        } finally {
            // Runs after success and failure alike, releasing the connections held by this task's
            // own client.
            mHttpClient.getConnectionManager().shutdown();
        }
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6316, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6316, new Class[0], void.class);
            return;
        }
        try {
            // Flags the handler first and then aborts the GET in flight; exceptions from either
            // step are swallowed, so the unregister below still happens.
            mDownloadResponseHandler.setInterrupted(true);
            mHttpRequest.abort();
        } catch (Exception e) {
        }
        // From here on, events for this identity no longer reach the listener through this task.
        EventBus.getDefault().unregister(this);
    }


    private AbstractHttpClient createHttpClient() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6317, new Class[0],
                AbstractHttpClient.class)) {
            return (AbstractHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6317,
                    new Class[0], AbstractHttpClient.class);
        }

        // Default connection and socket timeout of 30 seconds.
        final int TIME_OUT = 30 * 1000;
        // The same 30000 ms limit applies to waiting for a pooled connection, to connecting, and
        // to each socket read.
        final HttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParams, TIME_OUT);
        HttpConnectionParams.setSoTimeout(httpParams, TIME_OUT);
        HttpConnectionParams.setConnectionTimeout(httpParams, TIME_OUT);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, HTTP_REQUEST_BLOCK_SIZE);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(httpParams, "BaiduWaimai");

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // A thread-safe manager lets the client's connections be used from more than one thread.
        final ClientConnectionManager manager = new ThreadSafeClientConnManager(
                httpParams, schemeRegistry);

        DefaultHttpClient defaultHttpClient = new DefaultHttpClient(manager, httpParams);

        defaultHttpClient.addRequestInterceptor(new HttpRequestInterceptor() {

            @Override
            public void process(HttpRequest request, HttpContext context) {
                if (PatchProxy.isSupport(new Object[]{request, context}, this, changeQuickRedirect, false, 6312,
                        new Class[]{HttpRequest.class, HttpContext.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{request, context}, this, changeQuickRedirect, false, 6312,
                            new Class[]{HttpRequest.class, HttpContext.class}, void.class);
                    return;
                }
                // Leaves an Accept-Encoding already set on the request untouched; otherwise it
                // asks the server for gzip.
                if (!request.containsHeader("Accept-Encoding")) {
                    request.addHeader("Accept-Encoding", "gzip");
                }
            }

        });

        defaultHttpClient.addResponseInterceptor(new HttpResponseInterceptor() {

            @Override
            public void process(HttpResponse response, HttpContext context) {
                if (PatchProxy.isSupport(new Object[]{response, context}, this, changeQuickRedirect, false, 6313,
                        new Class[]{HttpResponse.class, HttpContext.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{response, context}, this, changeQuickRedirect, false, 6313,
                            new Class[]{HttpResponse.class, HttpContext.class}, void.class);
                    return;
                }
                final HttpEntity entity = response.getEntity();
                // A response without a body passes through unchanged.
                if (entity == null) {
                    return;
                }
                final Header encoding = entity.getContentEncoding();
                if (encoding != null) {
                    // Content-Encoding can list several codings; if any element is named gzip,
                    // ignoring case, the entity is wrapped once and the loop stops, so both "GZIP"
                    // and "deflate, gzip" lead to unpacking.
                    for (HeaderElement element : encoding.getElements()) {
                        if (element.getName().equalsIgnoreCase("gzip")) {
                            response.setEntity(new InflatingEntity(response.getEntity()));
                            break;
                        }
                    }
                }
            }
        });

        // makeRequestWithRetries reads this handler back from the client to decide each retry.
        defaultHttpClient.setHttpRequestRetryHandler(new DownloadRetryHandler(5));

        return defaultHttpClient;

    }

    /**
     * Executes the GET until one attempt is handled without error or the retry handler declines.
     * An IOException thrown by handleResponseData is retried just like one from execute, so a
     * failed transfer re-executes the same GET.
     */
    private void makeRequestWithRetries() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6318, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6318, new Class[0], void.class);
            return;
        }
        boolean retry = true;
        IOException cause = null;
        HttpRequestRetryHandler retryHandler = mHttpClient.getHttpRequestRetryHandler();
        while (retry) {
            try {
                HttpResponse response = mHttpClient.execute(mHttpRequest, mHttpContext);
                mDownloadResponseHandler.handleResponseData(response);
                return;
            } catch (IOException e) {
                cause = e;
                // Example: the first failure asks retryRequest with count 1 and the second with
                // count 2; once it returns false the loop ends.
                retry = retryHandler.retryRequest(cause, ++mExecutionCount, mHttpContext);
            } catch (NullPointerException e) {
                // an NPE from HttpClient is treated like an IOException and retried
                cause = new IOException("NPE in HttpClient" + e.getMessage());
                // A NullPointerException is wrapped with its message in an IOException, so it goes
                // through the same retry decision and can be rethrown as the cause.
                retry = retryHandler.retryRequest(cause, ++mExecutionCount, mHttpContext);
            }
            if (!retry) {
                // The last cause is rethrown to run(), which reports the failure.
                throw cause;
            }
        }
    }

    public void onEventMainThread(DownloadSuccessEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6319,
                new Class[]{DownloadSuccessEvent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 6319,
                    new Class[]{DownloadSuccessEvent.class}, void.class);
            return;
        }
        // Suffix match: a task identity of "dl/42" accepts an event identity of "42" as well as
        // "dl/42"; a task with a null identity ignores every event.
        if (mTaskIdentity != null && mTaskIdentity.endsWith(event.getTaskIdentity())) {
            mListener.onSuccess();
            // Success ends the task's tracking in DownloadManager right after the listener is
            // told.
            DownloadManager.getInstance().removeDownloadTaskByIdentity(mTaskIdentity);
        }
    }

    public void onEventMainThread(DownloadFailureEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6320,
                new Class[]{DownloadFailureEvent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 6320,
                    new Class[]{DownloadFailureEvent.class}, void.class);
            return;
        }
        if (mTaskIdentity != null && mTaskIdentity.endsWith(event.getTaskIdentity())) {
            // Forwards the event's own failure reason, then drops the task from DownloadManager as
            // on success.
            mListener.onFailure(event.getFailureReason());
            DownloadManager.getInstance().removeDownloadTaskByIdentity(mTaskIdentity);
        }
    }

    public void onEventMainThread(DownloadProgressEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6321,
                new Class[]{DownloadProgressEvent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 6321,
                    new Class[]{DownloadProgressEvent.class}, void.class);
            return;
        }
        if (mTaskIdentity != null && mTaskIdentity.endsWith(event.getTaskIdentity())) {
            // Progress is only forwarded; the task stays tracked.
            mListener.onProgress(event.getProgress());
        }
    }

    /**
     * Unpacks a gzip-encoded response body.
     */
    public static class InflatingEntity extends HttpEntityWrapper {
        /**
         * Patch hook of the nested class, separate from the outer class's hook.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public InflatingEntity(HttpEntity wrapped) {
            super(wrapped);
        }

        @Override
        public InputStream getContent() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6314, new Class[0],
                    InputStream.class)) {
                return (InputStream) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6314,
                        new Class[0], InputStream.class);
            }
            // Each call wraps fresh content from the underlying entity; GZIPInputStream reads the
            // gzip header when it is constructed, so a body that is not gzip fails here with an
            // IOException.
            return new GZIPInputStream(wrappedEntity.getContent());
        }
    }
}
