// Stand-in for the web-view bridge kit (windvane): the page-chrome client of its UC web view.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

public class WVUCWebChromeClient extends WebChromeClient {
    protected Context mContext;
    protected IWVWebView mWebView;

    public WVUCWebChromeClient() {
    }

    public WVUCWebChromeClient(Context context) {
        this.mContext = context;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view instanceof IWVWebView) {
            mWebView = (IWVWebView) view;
        }
    }
}
