/*
 * Holds the pluggable handlers and factories that the PHA core reads. The nested Builder fills one
 * instance, and build hands back that same instance. Most getters return the stored value as is,
 * which may be null. The assets, network, JS API, pull-refresh and built-in script getters instead
 * fall back to a default kept in a static field, created on first need and shared by every adapter
 * without its own value. Builder setters for assets, JS API, pull-refresh and built-in script also
 * reset the matching static default to null. Page views and dev tools get lazily built objects per
 * adapter instead.
 */
package com.taobao.pha.core;

import android.content.Context;

import com.taobao.pha.core.concurrent.IThreadHandler;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.devtools.DevToolsHandler;
import com.taobao.pha.core.image.DefaultImageLoader;
import com.taobao.pha.core.jsbridge.IBridgeAPIHandler;
import com.taobao.pha.core.jsbridge.handlers.DefaultAPIHandler;
import com.taobao.pha.core.model.PageModel;
import com.taobao.pha.core.model.TabBarModel;
import com.taobao.pha.core.model.TabHeaderModel;
import com.taobao.pha.core.monitor.IMonitorHandler;
import com.taobao.pha.core.network.INetworkHandler;
import com.taobao.pha.core.phacontainer.IDataPrefetchFactory;
import com.taobao.pha.core.phacontainer.pullrefresh.DefaultPullRefreshLayout;
import com.taobao.pha.core.phacontainer.pullrefresh.IPullRefreshLayout;
import com.taobao.pha.core.storage.IStorageHandler;
import com.taobao.pha.core.tabcontainer.IDowngradeHandler;
import com.taobao.pha.core.tabcontainer.IPackageResourceHandler;
import com.taobao.pha.core.ui.view.DefaultPageView;
import com.taobao.pha.core.ui.view.IPageView;
import com.taobao.pha.core.ui.view.IPageViewFactory;
import com.taobao.pha.core.ui.view.IPreRenderWebViewHandler;
import com.taobao.pha.core.ui.view.IWebViewFactory;

import java.util.Map;

/**
 * All fields stay null until the Builder or the two plain setters below fill them, except the
 * image loader, which the Builder seeds at construction.
 */
public class PHAAdapter {
  private Map<String, String> envOptions;
  private ILogHandler logHandler;
  private IMonitorHandler monitorHandler;
  private IImageLoader imageLoader;
  /**
   * Shared by all adapters: getBuiltInScriptInterceptor builds it lazily when an adapter has no
   * interceptor, and the Builder's setter resets it to null.
   */
  private static IBuiltInLibraryInterceptor defaultBuiltInScriptInterceptor;// default option
  private IBuiltInLibraryInterceptor builtInScriptInterceptor;
  private IDowngradeHandler downgradeHandler;
  private IPackageResourceHandler packageResourceHandler;
  private IWebViewFactory webViewFactory;
  private IPullRefreshLayout.IPullRefreshLayoutFactory pullRefreshLayoutFactory;
  private static IPullRefreshLayout.IPullRefreshLayoutFactory defaultPullRefreshLayoutFactory;// default option
  private static AssetsHandler defaultAssetsHandler;// default option
  private static INetworkHandler defaultNetworkHandler;// default option
  /**
   * Volatile and guarded by the DefaultAPIHandler class lock inside getJSAPIHandler; the Builder's
   * setJSAPIHandler writes null here without taking that lock.
   */
  private static volatile IBridgeAPIHandler defaultJSAPIHandler;// default option
  private IDataPrefetchFactory dataPrefetchFactory;
  private IUserTrack userTrack;
  private IStorageHandler storageHandler;
  private AssetsHandler assetsHandler;
  private INetworkHandler networkHandler;
  private IBridgeAPIHandler jsAPIHandler;
  private IBroadcastHandler broadcastHandler;
  private DevToolsHandler devToolsHandler;
  private IPageViewFactory pageViewFactory;
  /**
   * Per-instance wrapper built on the first getPageViewFactory call; unlike the static defaults,
   * it is not shared between adapters.
   */
  private IPageViewFactory defaultPageViewFactory;
  private IPreRenderWebViewHandler preRenderWebViewHandler;
  /**
   * Volatile, so a write made through the Builder on one thread is visible to other threads that
   * read it without a lock.
   */
  private volatile IThreadHandler threadHandler;

  public IThreadHandler getThreadHandler() {
    return threadHandler;
  }

  public IPreRenderWebViewHandler getPreRenderWebViewHandler() {
    return preRenderWebViewHandler;
  }

  /**
   * Never returns null. The wrapper reads pageViewFactory on every createPageView call, so a
   * custom factory set on the Builder after this wrapper exists is still consulted.
   */
  public IPageViewFactory getPageViewFactory() {
    if (defaultPageViewFactory == null) {
      // Tries the custom factory first and falls back to the default page view
      defaultPageViewFactory = new IPageViewFactory() {
        @Override
        public IPageView createPageView(AppController appController, PageModel model, String webViewType) {
          // Example: a custom factory that returns null for a TabBarModel falls through to
          // DefaultPageView with type "tab"; the same path runs when no custom factory is set at
          // all.
          if(null != pageViewFactory) {
            IPageView pView = pageViewFactory.createPageView(appController, model, webViewType);
            if (null != pView) {
              return pView;
            }
          }

          // The type string follows the model class: TabHeaderModel gives "header", TabBarModel
          // gives "tab", and any other model gives "main". The webViewType argument is not passed
          // on here.
          return DefaultPageView.instantiatePageView(appController, model, model instanceof TabHeaderModel? "header":model instanceof TabBarModel? "tab": "main");
        }
      };
    }
    return defaultPageViewFactory;
  }

  public IDataPrefetchFactory getDataPrefetchFactory() {
    return dataPrefetchFactory;
  }

  public IStorageHandler getStorageHandler() {
    return storageHandler;
  }

  public IUserTrack getUserTrack() {
    return userTrack;
  }

  /**
   * A handler set on this adapter wins. Otherwise the shared static default is created on first
   * use and reused by later calls from any adapter.
   */
  public AssetsHandler getAssetsHandler() {
    if (assetsHandler != null) {
      return assetsHandler;
    }
    if (defaultAssetsHandler == null) {
      defaultAssetsHandler = new AssetsHandler();
    }
    return defaultAssetsHandler;
  }

  /**
   * Same fallback as assets, but setNetworkHandler does not clear the static default, so once
   * built it stays in place for every adapter without its own handler.
   */
  public INetworkHandler getNetworkHandler() {
    if (networkHandler != null) {
      return networkHandler;
    }
    if (defaultNetworkHandler == null) {
      defaultNetworkHandler = new INetworkHandler.DefaultNetworkHandler();
    }
    return defaultNetworkHandler;
  }

  public IWebViewFactory getWebViewFactory() {
    return webViewFactory;
  }

  /**
   * The field is read once into a local, so the null check and the return see the same value. The
   * default factory ignores the page argument and creates a new DefaultPullRefreshLayout on each
   * call.
   */
  public IPullRefreshLayout.IPullRefreshLayoutFactory getPullRefreshLayoutFactory() {
    IPullRefreshLayout.IPullRefreshLayoutFactory factory = pullRefreshLayoutFactory;
    if (factory == null) {
      factory = (defaultPullRefreshLayoutFactory != null) ? defaultPullRefreshLayoutFactory :
          (defaultPullRefreshLayoutFactory = new IPullRefreshLayout.IPullRefreshLayoutFactory() {
            @Override
            public IPullRefreshLayout createPullRefreshLayout(Context context, PageModel page) {
              return new DefaultPullRefreshLayout(context);
            }
          });
    }
    return factory;
  }

  /**
   * Returns the adapter's own handler when one is set; otherwise returns the single
   * DefaultAPIHandler shared by all adapters that lack one.
   */
  public IBridgeAPIHandler getJSAPIHandler() {
    if (jsAPIHandler == null) {
      // The default is created under the lock and returned from a local, so a concurrent
      // setJSAPIHandler that clears the static field cannot make this return null. The lock is
      // the DefaultAPIHandler class object, so other code that locks it shares this lock.
      IBridgeAPIHandler handler;
      synchronized (DefaultAPIHandler.class) {
        handler = defaultJSAPIHandler;
        if (handler == null) {
          handler = new DefaultAPIHandler();
          defaultJSAPIHandler = handler;
        }
      }
      return handler;
    } else {
      return jsAPIHandler;
    }
  }

  public IBroadcastHandler getBroadcastHandler() {
    return broadcastHandler;
  }

  public Map<String, String> getEnvOptions() {
    return envOptions;
  }

  public ILogHandler getLogHandler() {
    return logHandler;
  }

  public IMonitorHandler getMonitorHandler() {
    return monitorHandler;
  }

  public IImageLoader getImageLoader() {
    return imageLoader;
  }

  public IDowngradeHandler getDowngradeHandler() {
    return downgradeHandler;
  }

  public IPackageResourceHandler getPackageResourceHandler() {
    return packageResourceHandler;
  }

  /**
   * Unlike most fields, these two can be replaced after build, both through these setters and
   * through the Builder.
   */
  public void setDowngradeHandler(IDowngradeHandler downgradeHandler) {
    this.downgradeHandler = downgradeHandler;
  }

  public void setPackageResourceHandler(IPackageResourceHandler packageResourceHandler) {
    this.packageResourceHandler = packageResourceHandler;
  }

  /**
   * Same three-step choice as the other defaults: this adapter's interceptor, then the shared
   * static one, then a new DefaultBuiltInLibraryInterceptor, which the assignment expression
   * stores into the static field and returns.
   */
  public IBuiltInLibraryInterceptor getBuiltInScriptInterceptor() {
    return builtInScriptInterceptor != null ? builtInScriptInterceptor :
        (defaultBuiltInScriptInterceptor != null ? defaultBuiltInScriptInterceptor
            : (defaultBuiltInScriptInterceptor = new DefaultBuiltInLibraryInterceptor()));
  }

  /**
   * Creates one DevToolsHandler per adapter on first request, so two adapters never share it.
   */
  public DevToolsHandler getDevToolsHandler() {
    if (devToolsHandler == null) {
      devToolsHandler = new DevToolsHandler();
    }
    return devToolsHandler;
  }

  /**
   * Each Builder owns one adapter from construction, and build returns that same object rather
   * than a copy. Setter calls made after build therefore still change the adapter already handed
   * out.
   */
  public static class Builder {
    private final PHAAdapter adapter;

    /**
     * Seeds a DefaultImageLoader, so getImageLoader returns non-null unless setImageLoader is
     * later called with null, for which there is no fallback.
     */
    public Builder() {
      adapter = new PHAAdapter();
      this.setImageLoader(new DefaultImageLoader());
    }

    public Builder setMonitorHandler(IMonitorHandler monitorHandler) {
      adapter.monitorHandler = monitorHandler;
      return this;
    }

    public Builder setAssetsHandler(AssetsHandler assetsHandler) {
      adapter.assetsHandler = assetsHandler;
      // Dropping the shared default means any adapter still relying on the fallback gets a newly
      // created AssetsHandler on its next getAssetsHandler call.
      defaultAssetsHandler = null;
      return this;
    }

    public Builder setPHAEnvironmentOptions(Map<String, String> options) {
      adapter.envOptions = options;
      return this;
    }

    public Builder setLogHandler(ILogHandler logHandler) {
      adapter.logHandler = logHandler;
      return this;
    }

    public Builder setImageLoader(IImageLoader imageLoader) {
      adapter.imageLoader = imageLoader;
      return this;
    }

    public Builder setBuiltInScriptInterceptor(IBuiltInLibraryInterceptor builtInScriptInterceptor) {
      adapter.builtInScriptInterceptor = builtInScriptInterceptor;
      // As with assets, adapters without their own interceptor get a fresh default on their next
      // getBuiltInScriptInterceptor call.
      PHAAdapter.defaultBuiltInScriptInterceptor = null;
      return this;
    }

    public Builder setWebViewFactory(IWebViewFactory webViewFactory) {
      adapter.webViewFactory = webViewFactory;
      return this;
    }

    public Builder setDataPrefetchFactory(IDataPrefetchFactory factory) {
      adapter.dataPrefetchFactory = factory;
      return this;
    }

    public Builder setPullRefreshLayoutFactory(IPullRefreshLayout.IPullRefreshLayoutFactory pullRefreshLayoutFactory) {
      adapter.pullRefreshLayoutFactory = pullRefreshLayoutFactory;
      // The next fallback in getPullRefreshLayoutFactory builds a new default factory for adapters
      // without their own.
      defaultPullRefreshLayoutFactory = null;
      return this;
    }

    public Builder setNetworkHandler(INetworkHandler networkHandler) {
      adapter.networkHandler = networkHandler;
      return this;
    }

    public Builder setStorageHandler(IStorageHandler storageHandler) {
      adapter.storageHandler = storageHandler;
      return this;
    }

    public Builder setDowngradeHandler(IDowngradeHandler downgradeHandler) {
      adapter.downgradeHandler = downgradeHandler;
      return this;
    }

    public Builder setPackageResourceHandler(IPackageResourceHandler packageResourceHandler) {
      adapter.packageResourceHandler = packageResourceHandler;
      return this;
    }

    public Builder setUserTrack(IUserTrack userTrack) {
      adapter.userTrack = userTrack;
      return this;
    }

    public Builder setJSAPIHandler(IBridgeAPIHandler jsAPIHandler) {
      adapter.jsAPIHandler = jsAPIHandler;
      // Clearing makes the next fallback in getJSAPIHandler build a new DefaultAPIHandler for
      // adapters that have no handler of their own.
      defaultJSAPIHandler = null;
      return this;
    }

    public Builder setBroadcastHandler(IBroadcastHandler broadcastHandler) {
      adapter.broadcastHandler = broadcastHandler;
      return this;
    }

    public Builder setPageViewFactory(IPageViewFactory pageViewFactory) {
      adapter.pageViewFactory = pageViewFactory;
      return this;
    }

    public Builder setPreRenderWebViewHandler(IPreRenderWebViewHandler preRenderWebViewFactory) {
      adapter.preRenderWebViewHandler = preRenderWebViewFactory;
      return this;
    }

    public Builder setThreadHandler(IThreadHandler threadHandler) {
      adapter.threadHandler = threadHandler;
      return this;
    }

    /**
     * Returns the builder's single instance, so calling build twice yields the same adapter.
     */
    public PHAAdapter build() {
      return adapter;
    }
  }
}
