// Stand-in for the web-view bridge kit (windvane): a native view that a page places among its own
// content, answering the page's calls like a plug-in.
package android.taobao.windvane.embed;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.view.View;

public abstract class BaseEmbedView extends WVApiPlugin {
    protected EmbedViewConfig params;
    protected IWVWebView webView;
    private View view;

    protected abstract View generateView(Context context);

    protected abstract String getViewType();

    public View getView() {
        if (view == null && mContext != null) {
            view = generateView(mContext);
        }
        return view;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        return false;
    }
}
