// Stand-in for the web-view bridge kit (windvane): a native plug-in that pages call by name.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.webview.IWVWebView;

public abstract class WVApiPlugin {
    protected Context mContext;
    protected IWVWebView mWebView;
    protected boolean isAlive = true;

    public void initialize(Context context, IWVWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    public Context getContext() {
        return mContext;
    }

    public IWVWebView getWebView() {
        return mWebView;
    }

    /** Runs the action with the page's parameters; false when the plug-in has no such action. */
    protected abstract boolean execute(String action, String params, WVCallBackContext callback);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        isAlive = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Lets callers outside the package run an action. */
    public boolean executeSafe(String action, String params, WVCallBackContext callback) {
        return execute(action, params, callback);
    }
}
