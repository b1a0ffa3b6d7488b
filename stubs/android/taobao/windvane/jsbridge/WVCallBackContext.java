// Stand-in for the web-view bridge kit (windvane): answers one call of a page, by the call's token.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
    private final IWVWebView webview;
    private final String token;
    private final String objectName;
    private final String methodName;

    public WVCallBackContext(IWVWebView webview) {
        this(webview, null, null, null);
    }

    public WVCallBackContext(IWVWebView webview, String token, String objectName, String methodName) {
        this.webview = webview;
        this.token = token;
        this.objectName = objectName;
        this.methodName = methodName;
    }

    public IWVWebView getWebview() {
        return webview;
    }

    public String getToken() {
        return token;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void success() {
        success(new WVResult(WVResult.SUCCESS));
    }

    public void success(WVResult result) {
        if (result != null && !result.isSuccess() && WVResult.FAIL.equals(result.getResult())) {
            result.setSuccess();
        }
        callback("onSuccess", result == null ? "{}" : result.toJsonString());
    }

    public void success(String json) {
        callback("onSuccess", json == null ? "{}" : json);
    }

    public void successAndKeepAlive(String json) {
        callback("onSuccessAndKeepAlive", json == null ? "{}" : json);
    }

    public void error() {
        error(new WVResult(WVResult.FAIL));
    }

    public void error(WVResult result) {
        callback("onFailure", result == null ? "{}" : result.toJsonString());
    }

    public void error(String json) {
        callback("onFailure", json == null ? "{}" : json);
    }

    public void fireEvent(String eventName, String eventData) {
        if (webview != null) {
            webview.fireEvent(eventName, eventData);
        }
    }

    public void fireEvent(String eventName) {
        fireEvent(eventName, "{}");
    }

    /** Calls the page's bridge function for the token with the answer. */
    private void callback(String function, String json) {
        if (webview == null) {
            return;
        }
        webview.evaluateJavascript("javascript:window.WindVane&&window.WindVane." + function + "("
                + JSONObject.quote(token == null ? "" : token) + "," + JSONObject.quote(json) + ");");
    }
}
