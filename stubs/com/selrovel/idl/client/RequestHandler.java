// Stand-in for the RPC kit's callback of a service call: the last parameter of every proxied service
// method. It carries the call's extras (such as "mid"), the request being built and its filter chain,
// and receives the result (onSuccess) or the failure (caught); getType() is its type argument.
package com.selrovel.idl.client;

import com.selrovel.idl.service.ResultError;
import com.selrovel.protocol.core.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class RequestHandler<T> {
    protected final Map<String, Object> extras = new HashMap<String, Object>();
    private final RequestFilterChain filterChain = new RequestFilterChain();
    private Request.Builder requestBuilder;

    public abstract void onSuccess(T result);

    public abstract void caught(ResultError error, Throwable e);

    public Object get(String key) {
        return extras.get(key);
    }

    public Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

    public void setRequestBuilder(Request.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public RequestFilterChain getRequestFilterChain() {
        return filterChain;
    }

    public Type getType() {
        Type sup = getClass().getGenericSuperclass();
        return sup instanceof ParameterizedType ? ((ParameterizedType) sup).getActualTypeArguments()[0] : Object.class;
    }
}
