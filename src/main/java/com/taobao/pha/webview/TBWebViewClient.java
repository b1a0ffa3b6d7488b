/*
 * Relays callbacks from the engine's WebView to a PHA-side IWebViewClient, always passing the
 * stored IWebView instead of the engine's view argument. adaptRequest, toUcResponse and
 * toPhaResponse convert requests and responses in both directions, so the PHA client only sees its
 * own interfaces. Boolean callbacks ask the PHA client first and let the superclass decide only
 * when it answers false. Notification callbacks run the superclass first and then notify the PHA
 * client. Every method first checks the static $ipChange hook and, when the runtime supports the
 * method's key, returns the hook's dispatch result instead of running its own body.
 */
package com.taobao.pha.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.view.KeyEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.ui.view.IWebResourceRequest;
import com.taobao.pha.core.ui.view.IWebResourceResponse;
import com.taobao.pha.core.ui.view.IWebView;
import com.taobao.pha.core.ui.view.IWebViewClient;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.util.Map;
import java.util.TreeMap;

/**
 * UC WebView client that forwards its callbacks to a PHA IWebViewClient.
 */
public class TBWebViewClient extends WVUCWebViewClient {
    /**
     * Static hook checked at the top of every method, including the adapter's getters; while the
     * runtime does not support it for a key, the normal body runs.
     */
    private static transient IpChange $ipChange;
    /**
     * Receives every forwarded callback; it is final, so one client serves this instance for its
     * whole life.
     */
    private final IWebViewClient webViewClient;
    /**
     * Passed to the PHA client in place of the engine WebView that each callback receives, so PHA
     * code never handles the engine type.
     */
    private final IWebView webView;

    public TBWebViewClient(Context context, IWebViewClient webkitWebViewClient, IWebView webkitWebView) {
        super(context);
        this.webViewClient = webkitWebViewClient;
        this.webView = webkitWebView;
    }

    /**
     * Returns a live view over the engine request rather than a snapshot: each getter reads the
     * wrapped request when it is called, so the URL, flags, method and headers are fetched on
     * demand.
     */
    private static IWebResourceRequest adaptRequest(final WebResourceRequest webResourceRequest) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1938570603")) {
            return (IWebResourceRequest)$ipChange.ipc$dispatch("-1938570603", new Object[] { webResourceRequest });
        }
        return new IWebResourceRequest() {
            private static transient IpChange $ipChange;

            @Override
            public Uri getUrl() {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1434844052")) {
                    return (Uri)change.ipc$dispatch("-1434844052", new Object[] { this });
                }
                return webResourceRequest.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1488009789")) {
                    return (boolean)change.ipc$dispatch("1488009789", new Object[] { this });
                }
                return webResourceRequest.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-949558100")) {
                    return (boolean)change.ipc$dispatch("-949558100", new Object[] { this });
                }
                return webResourceRequest.isRedirect();
            }

            @Override
            public boolean hasGesture() {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "138200547")) {
                    return (boolean)change.ipc$dispatch("138200547", new Object[] { this });
                }
                return webResourceRequest.hasGesture();
            }

            @Override
            public String getMethod() {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-293641157")) {
                    return (String)change.ipc$dispatch("-293641157", new Object[] { this });
                }
                return webResourceRequest.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-58894044")) {
                    return (Map)change.ipc$dispatch("-58894044", new Object[] { this });
                }
                return webResourceRequest.getRequestHeaders();
            }
        };
    }

    /**
     * Builds the engine response from the MIME type, encoding and data stream, then copies the
     * headers across; status code and reason phrase are not read from phaResponse here.
     */
    private static WebResourceResponse toUcResponse(final IWebResourceResponse phaResponse) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1612277826")) {
            return (WebResourceResponse)$ipChange.ipc$dispatch("-1612277826", new Object[] { phaResponse });
        }
        final WebResourceResponse response = new WebResourceResponse(phaResponse.getMimeType(), phaResponse.getEncoding(), phaResponse.getData());
        response.setResponseHeaders(phaResponse.getResponseHeaders());
        return response;
    }

    /**
     * Unlike toUcResponse, this direction carries the status code and reason phrase, so the PHA
     * client sees the failing status in onReceivedHttpError.
     */
    private static IWebResourceResponse toPhaResponse(final WebResourceResponse ucResponse) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1432224523")) {
            return (IWebResourceResponse)$ipChange.ipc$dispatch("1432224523", new Object[] { ucResponse });
        }
        return (IWebResourceResponse)new com.taobao.pha.core.ui.view.WebResourceResponse(ucResponse.getMimeType(), ucResponse.getEncoding(), ucResponse.getStatusCode(), ucResponse.getReasonPhrase(), ucResponse.getResponseHeaders(), ucResponse.getData());
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1010720743")) {
            return (boolean)$ipChange.ipc$dispatch("-1010720743", new Object[] { this, view, url });
        }
        // If the PHA client claims the URL, the superclass is never consulted; only a false answer
        // lets the superclass decide whether to override.
        return this.webViewClient.shouldOverrideUrlLoading(this.webView, url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "165289990")) {
            $ipChange.ipc$dispatch("165289990", new Object[] { this, webView, url, favicon });
            return;
        }
        // The superclass handles the start event before the PHA client is told; the same
        // superclass-then-client order is kept in the other notification callbacks.
        super.onPageStarted(webView, url, favicon);
        this.webViewClient.onPageStarted(this.webView, url, favicon);
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2122746519")) {
            $ipChange.ipc$dispatch("-2122746519", new Object[] { this, webView, url });
            return;
        }
        super.onPageFinished(webView, url);
        this.webViewClient.onPageFinished(this.webView, url);
    }

    @Override
    public void onLoadResource(final WebView webView, final String url) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1175326940")) {
            $ipChange.ipc$dispatch("1175326940", new Object[] { this, webView, url });
            return;
        }
        super.onLoadResource(webView, url);
        // Every resource load reaches the PHA client, with the engine view replaced by the stored
        // IWebView.
        this.webViewClient.onLoadResource(this.webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1105780465")) {
            return (WebResourceResponse)$ipChange.ipc$dispatch("-1105780465", new Object[] { this, view, request });
        }
        // The PHA client decides first on an adapted request. A non-null result is converted and
        // returned, and the superclass is skipped. Null falls through to the superclass.
        final IWebResourceResponse response = this.webViewClient.shouldInterceptRequest(this.webView, adaptRequest(request));
        if (response != null) {
            return toUcResponse(response);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-810332471")) {
            return (WebResourceResponse)$ipChange.ipc$dispatch("-810332471", new Object[] { this, view, url });
        }
        return this.shouldInterceptRequest(view, new WebResourceRequest("GET", url, (Map)new TreeMap()));
    }

    @Override
    public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1943792245")) {
            $ipChange.ipc$dispatch("1943792245", new Object[] { this, view, request, errorResponse });
            return;
        }
        super.onReceivedHttpError(view, request, errorResponse);
        // The request and the error response are both converted before forwarding, after the
        // superclass has handled the error.
        this.webViewClient.onReceivedHttpError(this.webView, adaptRequest(request), toPhaResponse(errorResponse));
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "974045766")) {
            $ipChange.ipc$dispatch("974045766", new Object[] { this, view, handler, error });
            return;
        }
        super.onReceivedSslError(view, handler, error);
        // Only the view is forwarded: the PHA client gets neither the handler nor the SslError, so
        // the superclass call above is the only place that can proceed or cancel.
        this.webViewClient.onReceivedSslError(this.webView);
    }

    @Override
    public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {
        final IpChange $ipChange = TBWebViewClient.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2061679655")) {
            return (boolean)$ipChange.ipc$dispatch("2061679655", new Object[] { this, view, event });
        }
        // Same short-circuit as URL loading: a true answer from the PHA client consumes the key
        // event without asking the superclass.
        return this.webViewClient.shouldOverrideKeyEvent(this.webView, event) || super.shouldOverrideKeyEvent(view, event);
    }
}
