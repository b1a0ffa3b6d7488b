/*
 * Acts as a dynamic-proxy handler that turns calls on a service interface into requests sent
 * through LWP. Each proxied method must take a RequestHandler as its last parameter. invoke builds
 * the request path from the interface and method, serializes the other arguments as the payload,
 * and lets the handler's filter chain adjust the request before and after that step. Results never
 * come back as return values: a ResponseReply decodes the response and calls every handler
 * registered on it. Methods marked AntRpcCache share one in-flight request per equal argument
 * list, tracked in mRpcKeyCache until a final response arrives or an LWP logout reset clears it.
 */
package com.selrovel.idl.client;

import android.text.TextUtils;

import com.selrovel.idl.Alias;
import com.selrovel.idl.AntRpcCache;
import com.selrovel.idl.NoAuth;
import com.selrovel.idl.common.NoRetry;
import com.selrovel.idl.service.ResultError;
import com.selrovel.idl.service.ServiceKeyUtil;
import com.selrovel.pack.common.Cast;
import com.selrovel.pack.common.CastFactory;
import com.selrovel.protocol.ResetListener;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.Reply;
import com.selrovel.protocol.attribute.Attributes;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * RPC调用模块。
 */
public class RpcCall implements ResetListener, InvocationHandler {

    /**
     * Holds pending cached requests; every access synchronizes on the list itself, here, in
     * ResponseReply and in onReset. Lookup uses RpcKey.equals through indexOf.
     */
    private final List<RpcKey> mRpcKeyCache = new ArrayList<RpcKey>();

    private String appName = null;
    private String bizName = null;
    private String alias = null;

    private static String DAPTOR_URI = "Adaptor";

    public RpcCall(String appName) {
        this(appName, null, null);
    }

    public RpcCall(String appName, String alias, String bizName) {
        super();
        this.appName = appName;
        this.bizName = bizName;
        this.alias = alias;
        // Registers for resets so that onReset can drop pending cached keys.
        LWP.addLogoutListener(this);
    }

    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        Class<?>[] paramtypes = method.getParameterTypes();
        // Rejects any method whose last parameter type is not a RequestHandler, including methods
        // with no parameters, before any request is built.
        if (paramtypes.length == 0
                || !RequestHandler.class.isAssignableFrom(paramtypes[paramtypes.length - 1])) {
            // Thrown outside the try block, so it reaches the proxy's caller instead of a handler.
            throw new IllegalArgumentException(
                    "RequestHandler should be the last parameter at: " + method.getName()
            );
        }
        final RequestHandler<Object> handler = (RequestHandler<Object>) args[paramtypes.length - 1];
        try {
            Request.Builder request = Request.request(url(method));
            // A handler value under "mid" becomes a header with " 0" appended, so 42 gives "42 0".
            Object mid = handler.get("mid");
            if (mid != null) {
                request.header("mid", mid + " 0");
            }
            if (handler instanceof BaseStreamRequestHandler) {
                request.header("stream", "new");
            }
            if (!TextUtils.isEmpty(bizName)) {
                request.attr(Attributes.REQUEST_BIZ_NAME, bizName);
            }
            // The builder is handed to the handler so filterBefore can change it before writePack
            // reads its "dt" header to pick the serializer; filterAfter then sees the request with
            // its payload.
            handler.setRequestBuilder(request);
            handler.getRequestFilterChain().filterBefore(handler);
            handler.setRequestBuilder(writePack(handler.getRequestBuilder(), args));
            handler.getRequestFilterChain().filterAfter(handler);
            Request builded = handler.getRequestBuilder().build();

            // Attributes go on the built Request, so they are set after build().
            if (method.isAnnotationPresent(NoAuth.class)) {
                builded.attr(Attributes.NO_AUTH).set(true);
            }

            Annotation antRpcCacheAnnotation = method.getAnnotation(AntRpcCache.class);
            ResponseReply reply = new ResponseReply(handler);
            if (antRpcCacheAnnotation != null) {
                synchronized (mRpcKeyCache) {
                    // The key holds the full argument array, but equals skips the trailing
                    // handler, so two calls whose other arguments are equal match.
                    RpcKey rpcKey = new RpcKey(method.getName(), args);
                    int index = mRpcKeyCache.indexOf(rpcKey);
                    if (index != -1) {
                        // 存在同样的rpc请求
                        mRpcKeyCache.get(index).getReply().addHandler(handler);
                        // The new handler joins the earlier reply and no second request is sent.
                        return null;
                    } else {
                        reply.setRpcKey(rpcKey);
                        rpcKey.setReply(reply);

                        mRpcKeyCache.remove(rpcKey);
                        mRpcKeyCache.add(rpcKey);
                    }
                }
            }

            boolean needRetry = true;
            if (method.isAnnotationPresent(NoRetry.class)) {
                needRetry = false;
            }
            // With NoRetry the request goes through LWP.askOnce, otherwise through LWP.ask.
            call(builded, reply, needRetry);
        } catch (Throwable e) {
            // Any failure while building or sending goes to this handler only, as caught(null, e).
            handler.caught(null, e);
        }
        // Always null; results arrive through the handler callbacks.
        return null;
    }

    protected String url(Method method) {
        // Builds PATH_START, then the adaptor segment and a separator when appName is set, then
        // the service name and a separator, then the method name. The alias field replaces the
        // service name derived from the declaring interface, and a method's Alias annotation
        // replaces its Java name.
        String className = method.getDeclaringClass().getSimpleName();
        String serviceName = ServiceKeyUtil.getServiceDomainFromClass(className);
        StringBuilder sb = new StringBuilder(ServiceKeyUtil.PATH_START);
        if (appName != null) {
            sb.append(DAPTOR_URI).append(ServiceKeyUtil.PATH_SEP);
        }

        serviceName = alias != null ? alias : serviceName;
        sb.append(serviceName).append(ServiceKeyUtil.PATH_SEP);

        String methodName = method.getName();
        // This local shadows the alias field, which was already used on the service-name line.
        Alias alias = method.getAnnotation(Alias.class);
        methodName = alias != null ? alias.value() : methodName;
        sb.append(methodName);
        return sb.toString();
    }

    protected Request.Builder writePack(Request.Builder request, Object[] args) throws Exception {
        // When there is only the handler argument, or no arguments, no payload is written.
        if (null == args || args.length <= 1) {
            return request;
        }
        // The first "dt" header picks the serializer; without one, "p" is used.
        List<String> datatypes = request.headers("dt");
        String dataType = null;
        if (datatypes == null || datatypes.isEmpty()) {
            dataType = "p";
        } else {
            dataType = datatypes.get(0);
        }

        // 最后一个参数是RequestHandler，不参与序列化
        Object[] newArgs = new Object[args.length - 1];
        // For the arguments (id, name, handler), this copies [id, name].
        for (int i = 0; i < newArgs.length; i++) {
            newArgs[i] = args[i];
        }

        Cast cast = CastFactory.getCast(dataType);
        byte[] payload = cast.cast(newArgs, false);
        return request.payload(payload);
    }


    private void call(final Request request, final Reply<Response> reply, final boolean needRetry) {
        if (!needRetry) {
            LWP.askOnce(request, reply);
        } else {
            LWP.ask(request, reply);
        }
    }

    @Override
    public void onReset() {
        // Drops every pending key so later cached calls send fresh requests; replies already in
        // flight still deliver to the handlers they hold.
        synchronized (mRpcKeyCache) {
            mRpcKeyCache.clear();
        }
    }

    /**
     * 将响应分发给所有等待同一请求的handler
     */
    class ResponseReply implements Reply<Response> {
        /**
         * Copy-on-write, so addHandler from invoke can run while postHandler iterates; each loop
         * works on the list as it was when the loop began.
         */
        private final List<RequestHandler<Object>> mHandlers
            = new CopyOnWriteArrayList<RequestHandler<Object>>();
        private RpcKey mRpcKey;

        public ResponseReply(RequestHandler<Object> handler) {
            mHandlers.add(handler);
        }

        public void addHandler(RequestHandler<Object> handler) {
            mHandlers.add(handler);
        }

        public void setRpcKey(RpcKey rpcKey) {
            this.mRpcKey = rpcKey;
        }

        @Override
        public void on(Response resp) {
            postHandler(resp, mHandlers);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void postHandler(Response resp, List<RequestHandler<Object>> handlers) {
            try {
                Constants.Status status = resp.status();
                byte[] response = resp.payload();
                String dataType = resp.header("dt");
                Cast dataCast = CastFactory.getCast(dataType);

                // Only a final (non-PARTIAL) response removes the key, so identical calls keep
                // joining a stream until it ends, and later calls start a new request.
                if (Constants.Status.PARTIAL != status) {
                    synchronized (mRpcKeyCache) {
                        mRpcKeyCache.remove(mRpcKey);
                    }
                }

                if (Constants.Status.OK == status || Constants.Status.PARTIAL == status) {
                    for (RequestHandler<Object> handler : handlers) {
                        // This check comes before the PARTIAL check, so a Void-typed handler, or
                        // any handler when the payload is null, gets onSuccess(null) on every
                        // partial response as well.
                        if (handler.getType() == Void.class || response == null) {
                            // 无返回值或无数据，只回调onSuccess(null)接口
                            handler.onSuccess(null);
                        } else {
                            Object data = null;
                            try {
                                // A decode failure is only printed; data stays null, and the
                                // handler still receives that null.
                                data = dataCast.cast(response, handler.getType());
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }

                            // Partial data goes only to stream handlers through onPartialSuccess;
                            // other handlers skip partial responses and wait for the final one.
                            if (Constants.Status.PARTIAL == status) {
                                if (handler instanceof BaseStreamRequestHandler) {
                                    ((BaseStreamRequestHandler) handler).onPartialSuccess(data);
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                            handler.onSuccess(data);
                        }
                    }
                }
                else if (Constants.Status.INTERNAL_SERVER_ERROR == status) {
                    for (RequestHandler handler : handlers) {
                        // A decode failure here leaves this loop, and the outer catch then reports
                        // the exception to every handler.
                        handler.caught((ResultError) dataCast.cast(response, ResultError.class), null);
                    }
                } else if (Constants.Status.BAD_REQUEST == status) {
                    ResultError error = null;
                    try {
                        error = (ResultError) dataCast.cast(response, ResultError.class);
                    } catch (Throwable t) {

                    }
                    // When the body can't be decoded, the error is built from the status code as a
                    // string and the body read as UTF-8, so a code 400 with body "bad" gives
                    // ("400", "bad").
                    if (error == null) {
                        error = new ResultError(status.code + "", response != null ? new String(
                                response, "utf-8") : "");
                    }

                    for (RequestHandler handler : handlers) {
                        handler.caught(error, null);
                    }
                } else {
                    // Any other status reports the code and the raw UTF-8 body, which is empty
                    // when there is no body.
                    for (RequestHandler handler : handlers) {
                        handler.caught(
                            new ResultError(status.code + "", response != null ? new String(
                                    response, "utf-8") : ""), null);
                    }
                }
            } catch (Exception e) {
                // Reports setup or decoding errors to every handler as the exception, with no
                // ResultError.
                for (RequestHandler handler : handlers) {
                    handler.caught(null, e);
                }
            }
        }

    }

    static class RpcKey {
        private String methodName;
        private Object[] args;
        private ResponseReply reply;

        public RpcKey(String methodName, Object[] args) {
            this.methodName = methodName;
            this.args = args;
        }

        public void setReply(ResponseReply reply) {
            this.reply = reply;
        }

        public ResponseReply getReply() {
            return reply;
        }

        @Override
        public boolean equals(Object o) {
            RpcKey rpcKey = (RpcKey) o;
            // Needs the same method name, then compares the arguments pairwise with equals,
            // skipping the last one. Two null arrays are equal, while arrays of different lengths,
            // or one null array, are not.
            if (methodName.equals(rpcKey.methodName)) {
                if (args != null && rpcKey.args != null && args.length == rpcKey.args.length) {
                    // 最后一个参数是RequestHandler，不参与比较
                    for (int i = 0; i < args.length - 1; i++) {
                        if (args[i] != null) {
                            if (!args[i].equals(rpcKey.args[i])) {
                                return false;
                            }
                        } else {
                            if (rpcKey.args[i] != null) {
                                return false;
                            }
                        }
                    }
                } else {
                    if (rpcKey.args != null || args != null) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }
}
