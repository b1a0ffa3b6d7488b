/*
 * Process-wide singleton that holds the pluggable services: HTTP service, business params
 * provider, message callback and router. Most getters build a default on first use. getMsgCallback
 * is the exception and returns null until setMsgCallback has been called. The log handler is not
 * stored here but passed straight to EIMLogUtil.
 */
package me.ele.im.uikit;

import me.ele.im.base.log.EIMLogHandler;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.network.EIMBizParamsProvider;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.service.DefaultBizParamsProvider;
import me.ele.im.uikit.service.proxy.EIMMsgCallbackProxy;
import me.ele.im.uikit.service.router.EIMRouterHandler;

public class EIMServiceProvider {

    private EIMHttpService mHttpService;
    private EIMHttpServiceProxy mHttpServiceProxy;
    private EIMBizParamsProvider bizParamsProvider;
    private EIMMsgCallbackProxy mMsgCallbackProxy;
    private EIMRouterHandler mRouter;

    private EIMServiceProvider() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is built
     * then, and class initialization guarantees only one is made.
     */
    private static class Holder {
        public static EIMServiceProvider INSTANCE = new EIMServiceProvider();
    }

    public static EIMServiceProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Callers always receive the proxy, never the raw service, so every request they send passes
     * through its logging and timing.
     */
    public EIMHttpService getHttpService() {
        if (mHttpService == null) {
            mHttpService = new EIMHttpServiceDefaultImpl();
        }
        // The proxy wraps whatever mHttpService holds when it is created. A later setHttpService
        // does not change the proxy already returned, but the next call wraps the new service.
        if (mHttpServiceProxy == null) {
            mHttpServiceProxy = new EIMHttpServiceProxy(mHttpService);
        }
        return mHttpServiceProxy;
    }

    public EIMBizParamsProvider getBizParamsProvider() {
        if (bizParamsProvider == null) {
            bizParamsProvider = new DefaultBizParamsProvider();
        }
        return bizParamsProvider;
    }

    public EIMMsgCallback getMsgCallback() {
        return mMsgCallbackProxy;
    }

    public void setBizParamsProvider(EIMBizParamsProvider bizParamsProvider) {
        this.bizParamsProvider = bizParamsProvider;
    }

    public void setHttpService(EIMHttpService service) {
        this.mHttpService = service;
        // Clearing the proxy makes the next getHttpService wrap the new service. Passing null
        // makes that call fall back to a fresh default implementation.
        this.mHttpServiceProxy = null;
    }

    public void setLogHandler(EIMLogHandler handler) {
        EIMLogUtil.setLogHandler(handler);
    }

    public void setMsgCallback(EIMMsgCallback callback) {
        // An existing proxy is pointed at the new callback rather than replaced, so a reference
        // obtained earlier from getMsgCallback sees the change.
        if (mMsgCallbackProxy != null) {
            mMsgCallbackProxy.setCallback(callback);
        } else {
            mMsgCallbackProxy = new EIMMsgCallbackProxy(callback);
        }
    }

    public EIMRouterHandler getEIMRouter() {
        if (mRouter == null) {
            mRouter = new EIMRouterHandler();
        }
        return mRouter;
    }
}
