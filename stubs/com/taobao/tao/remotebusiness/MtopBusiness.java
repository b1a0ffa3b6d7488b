// Stand-in for the gateway client's business layer (remotebusiness): sends a call on a worker
// thread and hands the answer to the registered listener on the main thread.
package com.taobao.tao.remotebusiness;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.MtopConvert;

public class MtopBusiness extends MtopBuilder {
    private static final String TAG = "mtopsdk.MtopBusiness";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger RUNNING = new AtomicInteger();

    public MtopListener listener;
    public Class<?> clazz;
    public int requestType;
    public boolean showLoginUI = true;
    public String bizTopic;
    private volatile boolean isCanceled;
    private Handler handler;

    protected MtopBusiness(Mtop mtop, MtopRequest request, String ttid) {
        super(mtop, request, ttid);
    }

    public static MtopBusiness build(Mtop mtop, MtopRequest request) {
        return new MtopBusiness(mtop, request, null);
    }

    public static MtopBusiness build(Mtop mtop, MtopRequest request, String ttid) {
        return new MtopBusiness(mtop, request, ttid);
    }

    public static MtopBusiness build(Mtop mtop, IMTOPDataObject input) {
        return new MtopBusiness(mtop, MtopConvert.inputDoToMtopRequest(input), null);
    }

    public static MtopBusiness build(Mtop mtop, IMTOPDataObject input, String ttid) {
        return new MtopBusiness(mtop, MtopConvert.inputDoToMtopRequest(input), ttid);
    }

    public static MtopBusiness build(MtopRequest request) {
        return new MtopBusiness(Mtop.getMtopInstance(null), request, null);
    }

    public static MtopBusiness build(MtopRequest request, String ttid) {
        return new MtopBusiness(Mtop.getMtopInstance(null), request, ttid);
    }

    public static MtopBusiness build(IMTOPDataObject input) {
        return build(Mtop.getMtopInstance(null), input);
    }

    public static MtopBusiness build(IMTOPDataObject input, String ttid) {
        return build(Mtop.getMtopInstance(null), input, ttid);
    }

    public MtopBusiness registerListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    /** Old spelling kept by callers. */
    public MtopBusiness registeListener(MtopListener listener) {
        return registerListener(listener);
    }

    public MtopBusiness showLoginUI(boolean show) {
        this.showLoginUI = show;
        return this;
    }

    public MtopBusiness setBizTopic(String bizTopic) {
        this.bizTopic = bizTopic;
        return this;
    }

    public MtopBusiness handler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public void cancelRequest() {
        isCanceled = true;
    }

    public boolean isTaskCanceled() {
        return isCanceled;
    }

    /** Whether every request started has handed its answer on (posted it to its handler). */
    public static boolean idle() {
        return RUNNING.get() == 0;
    }

    public void startRequest() {
        startRequest(0, null);
    }

    public void startRequest(Class<?> outputClass) {
        startRequest(0, outputClass);
    }

    public void startRequest(int requestType, Class<?> outputClass) {
        this.requestType = requestType;
        this.clazz = outputClass;
        isCanceled = false;
        RUNNING.incrementAndGet();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    answer();
                } finally {
                    RUNNING.decrementAndGet();
                }
            }

            private void answer() {
                final MtopResponse response = syncRequest();
                if (isCanceled) {
                    return;
                }
                final BaseOutDo outDo = response.isApiSuccess() ? parseOutDo(response) : null;
                Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCanceled) {
                            deliver(response, outDo);
                        }
                    }
                });
            }
        });
    }

    private BaseOutDo parseOutDo(MtopResponse response) {
        if (clazz == null || !BaseOutDo.class.isAssignableFrom(clazz) || response.getBytedata() == null) {
            return null;
        }
        try {
            return (BaseOutDo) JSON.parseObject(new String(response.getBytedata(), "UTF-8"), clazz);
        } catch (Exception e) {
            TBSdkLog.e(TAG, "parse output of " + response.getApi() + " failed", e);
            return null;
        }
    }

    /**
     * A successful answer goes to onSuccess; a system error (no server, network, gateway) to
     * onSystemError when the listener takes it, else to onError, as does a business error.
     */
    void deliver(MtopResponse response, BaseOutDo outDo) {
        if (!(listener instanceof IRemoteListener)) {
            return;
        }
        IRemoteListener remoteListener = (IRemoteListener) listener;
        try {
            if (response.isApiSuccess()) {
                remoteListener.onSuccess(requestType, response, outDo, reqContext);
            } else if (response.isSystemError() && listener instanceof IRemoteBaseListener) {
                ((IRemoteBaseListener) listener).onSystemError(requestType, response, reqContext);
            } else {
                remoteListener.onError(requestType, response, reqContext);
            }
        } catch (Throwable t) {
            TBSdkLog.e(TAG, "listener of " + response.getApi() + " failed", t);
        }
    }

    @Override
    public MtopBusiness reqMethod(MethodEnum method) {
        super.reqMethod(method);
        return this;
    }

    @Override
    public MtopBusiness headers(Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public MtopBusiness ttid(String ttid) {
        super.ttid(ttid);
        return this;
    }

    @Override
    public MtopBusiness protocol(ProtocolEnum protocol) {
        super.protocol(protocol);
        return this;
    }

    @Override
    public MtopBusiness setCustomDomain(String domain) {
        super.setCustomDomain(domain);
        return this;
    }

    @Override
    public MtopBusiness setCustomDomain(String onlineDomain, String preDomain, String dailyDomain) {
        super.setCustomDomain(onlineDomain, preDomain, dailyDomain);
        return this;
    }

    @Override
    public MtopBusiness useWua() {
        super.useWua();
        return this;
    }

    @Override
    public MtopBusiness setJsonType(JsonTypeEnum jsonType) {
        super.setJsonType(jsonType);
        return this;
    }

    @Override
    public MtopBusiness addHttpQueryParameter(String key, String value) {
        super.addHttpQueryParameter(key, value);
        return this;
    }

    @Override
    public MtopBusiness setPageUrl(String pageUrl) {
        super.setPageUrl(pageUrl);
        return this;
    }

    /** The page the request is made from, kept with the request for its statistics. */
    public MtopBusiness setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    private String pageName;

    @Override
    public MtopBusiness setReqSource(int reqSource) {
        super.setReqSource(reqSource);
        return this;
    }

    @Override
    public MtopBusiness reqContext(Object reqContext) {
        super.reqContext(reqContext);
        return this;
    }

    @Override
    public MtopBusiness addBizContext(String key, Object value) {
        super.addBizContext(key, value);
        return this;
    }

    @Override
    public MtopBusiness setConnectionTimeoutMilliSecond(int timeout) {
        super.setConnectionTimeoutMilliSecond(timeout);
        return this;
    }

    @Override
    public MtopBusiness setSocketTimeoutMilliSecond(int timeout) {
        super.setSocketTimeoutMilliSecond(timeout);
        return this;
    }
}
