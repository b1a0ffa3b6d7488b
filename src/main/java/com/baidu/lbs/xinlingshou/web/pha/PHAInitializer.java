/*
 * Sets up the PHA SDK once for the whole process. It registers an adapter whose factories create
 * user-agent-tagged TBWebViews and serve prerendered views from PHAPreRenderManager. The adapter
 * also supplies a shared mtop data-prefetch handler plus the default assets, JS API and storage
 * handlers. The web view most recently created by the factory is kept in a static field, which
 * getPhaWebView and an optional creation listener rely on.
 */
package com.baidu.lbs.xinlingshou.web.pha;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.util.Log;

import com.valravel.ebai.util.AppUtils;
import com.taobao.pha.assets.TBAssetsHandler;
import com.taobao.pha.core.IConfigProvider;
import com.taobao.pha.core.PHAAdapter;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.jsbridge.handlers.DefaultAPIHandler;
import com.taobao.pha.core.model.PageModel;
import com.taobao.pha.core.mtop.IDataPrefetchHandler;
import com.taobao.pha.core.phacontainer.IDataPrefetchFactory;
import com.taobao.pha.core.ui.view.IPreRenderWebViewHandler;
import com.taobao.pha.core.ui.view.IWebView;
import com.taobao.pha.core.ui.view.IWebViewFactory;
import com.taobao.pha.prefetch.mtop.MtopPrefetchHandler;
import com.taobao.pha.storage.TBStorageHandler;
import com.taobao.pha.webview.PHAWVUCWebView;
import com.taobao.pha.webview.TBWebView;

import java.util.HashMap;
import java.util.Map;

public class PHAInitializer {

    /**
     * Static, so the listener set through any instance applies to every web view the factory
     * creates afterwards.
     */
    private static OnPhaWebViewCreateListener webViewCreateListener;

    public interface OnPhaWebViewCreateListener{
        void OnPhaWebViewCreated(IWVWebView phaWebView);
    }

    public void setOnOnPhaWebViewCreateListener (OnPhaWebViewCreateListener webViewCreateListener) {
        this.webViewCreateListener = webViewCreateListener;
    }

    /**
     * Overwritten each time the factory creates a web view, so it always refers to the latest one.
     */
    private static TBWebView phaWebView;

    private static final String TAG = "PHAInitializer";

    /**
     * Idempotent: once PHASDK reports it is initialized, later calls return without building a new
     * adapter.
     */
    public static void initialize(final Context context) {
        if (PHASDK.isInitialized()) {
            return;
        }

        Log.i(TAG, "Run initialize at " + System.currentTimeMillis());

        PHASDK.setup(context,
                new PHAAdapter.Builder()
                        .setPHAEnvironmentOptions(buildEnvironmentOptions())
                        .setAssetsHandler(new TBAssetsHandler())
                        .setWebViewFactory(new IWebViewFactory() {
                            @Override
                            public IWebView createWebView(Context context, String pageId) {
                                // Each new view gets " merchant/<app version>" appended to its
                                // default user agent. It is then stored as the shared view and
                                // passed to the listener as its underlying IWVWebView.
                                phaWebView = new TBWebView(context);
                                String s = phaWebView.getUserAgentString();
                                phaWebView.setUserAgentString(s+" merchant/"+AppUtils.getVersionName());
                                if(webViewCreateListener != null){
                                    webViewCreateListener.OnPhaWebViewCreated((IWVWebView)phaWebView.getView());
                                }

                                Log.e("lsw",phaWebView.getUserAgentString());
                                return phaWebView;
                            }
                        })
                        .setPreRenderWebViewHandler(new IPreRenderWebViewHandler() {
                            @Override
                            public IWebView getPrerenderWebView(AppController controller, PageModel pageModel, String userAgent, Map<String, String> headers) {
                                // Looks for a prerendered view for the page url. With an empty
                                // url, or no prerendered view for it, null is returned and PHA
                                // creates a regular web view.
                                String url = pageModel.getUrl();
                                PHAWVUCWebView webView = !TextUtils.isEmpty(url)
                                        ? PHAPreRenderManager.getInstance().getPreRender(url, context, headers) : null;
                                return webView != null ? new TBWebView(webView) : null;


                            }
                        }).setDataPrefetchFactory(new IDataPrefetchFactory() {

                            // Created lazily on first request and then reused, so every mtop
                            // prefetch shares one handler.
                            MtopPrefetchHandler mtopHandler = null;

                            @Override
                            public IDataPrefetchHandler createDataPrefetchHandler(String type) {
                                // An empty or "mtop" type gets the mtop handler; any other type
                                // gets null.
                                if (TextUtils.isEmpty(type) || "mtop".equals(type)) {
                                    if (mtopHandler == null) {
                                        mtopHandler = new MtopPrefetchHandler();
                                    }
                                    return mtopHandler;
                                }

                                return null;
                            }
                        })
                        .setJSAPIHandler(new DefaultAPIHandler())
                        .setStorageHandler(new TBStorageHandler())

                        .build(),
                new IConfigProvider.DefaultConfigProvider(){
                }
        );

        Log.i(TAG, "Successfully initialized.");
    }

    /**
     * Casts the underlying view of the latest factory-created web view; it needs at least one
     * createWebView call to have happened.
     */
    public static IWVWebView getPhaWebView() {
        return (IWVWebView) phaWebView.getView();
    }

    /**
     * Environment options sent to PHA on setup, naming the app group and the app.
     */
    private static Map<String, String> buildEnvironmentOptions() {
        Map<String, String> option = new HashMap<>();
        option.put("appGroup", "AliApp");
        option.put("appName", "xinlingshou");

        return option;
    }

}
