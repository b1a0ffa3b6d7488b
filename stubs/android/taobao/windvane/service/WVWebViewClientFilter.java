// Stand-in for the web-view bridge kit (windvane): a listener that takes web-view client events
// as calls.
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;

public class WVWebViewClientFilter implements WVEventListener {

    public boolean shouldOverrideUrlLoading(IWVWebView view, String url) {
        return false;
    }

    public WVWrapWebResourceResponse shouldInterceptRequest(IWVWebView view, String url) {
        return null;
    }

    public void onPageStarted(IWVWebView view, String url) {
    }

    public void onPageFinished(IWVWebView view, String url) {
    }

    public void onReceivedError(IWVWebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public WVEventResult onEvent(int eventId, WVEventContext context, Object... args) {
        WVEventResult result = new WVEventResult(false);
        switch (eventId) {
            case WVEventId.PAGE_STARTED:
                onPageStarted(context.webView, context.url);
                break;
            case WVEventId.PAGE_FINISHED:
                onPageFinished(context.webView, context.url);
                break;
            case WVEventId.PAGE_SHOULD_OVERRIDE_URL_LOADING:
                result.isSuccess = shouldOverrideUrlLoading(context.webView, context.url);
                break;
            case WVEventId.PAGE_SHOULD_INTERCEPT_REQUEST:
            case WVEventId.PAGE_SHOULD_INTERCEPT_REQUEST_NEW:
                WVWrapWebResourceResponse response = shouldInterceptRequest(context.webView, context.url);
                if (response != null) {
                    result.isSuccess = true;
                    result.resultObj = response;
                }
                break;
            case WVEventId.PAGE_RECEIVED_ERROR:
                if (args != null && args.length >= 3) {
                    onReceivedError(context.webView, (Integer) args[0], (String) args[1], (String) args[2]);
                }
                break;
            default:
                break;
        }
        return result;
    }
}
