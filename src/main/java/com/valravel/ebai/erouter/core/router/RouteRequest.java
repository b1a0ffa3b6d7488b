/*
 * Holds one route request: target URL, calling Context, free-form args and string URL parameters.
 * It is built through Builder, which rejects a missing URL or Context. The request copies both
 * maps when it is built and copies them again on every read. As a result, callers never hold its
 * internal maps, though the values inside the maps are shared. buildUpon starts a new builder from
 * an existing request so that a modified copy can be built.
 */
package com.valravel.ebai.erouter.core.router;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由请求封装类
 */
public class RouteRequest {
    private static transient IpChange $ipChange;
    private final String url;
    private final Context context;
    private final Map<String, Object> args;
    private final Map<String, String> urlParams;

    private RouteRequest(Builder builder) {
        this.url = builder.url;
        this.context = builder.context;
        // Copying here detaches the request from the builder's maps, so a builder that is changed
        // and built again does not change requests built earlier. A null map becomes an empty one,
        // so the fields are non-null.
        this.args = builder.args != null ? new HashMap<>(builder.args) : new HashMap<>();
        this.urlParams = builder.urlParams != null ? new HashMap<>(builder.urlParams) : new HashMap<>();
    }

    public String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1725945443")) {
            return (String) change.ipc$dispatch("-1725945443", new Object[]{this});
        } else {
            return url;
        }
    }

    public Context getContext() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1623573659")) {
            return (Context) change.ipc$dispatch("1623573659", new Object[]{this});
        } else {

            return context;
        }
    }

    public Map<String, Object> getArgs() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-309764528")) {
            return (Map<String, Object>) change.ipc$dispatch("-309764528", new Object[]{this});
        } else {

            // Each call returns a new HashMap. Edits to it do not reach the request, but any
            // mutable values inside it are shared with the request.
            return new HashMap<>(args);
        }
    }

    public Map<String, String> getUrlParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1608603378")) {
            return (Map<String, String>) change.ipc$dispatch("1608603378", new Object[]{this});
        } else {

            // A fresh copy each time, so code such as PageRouterDispatcher can read it freely. It
            // is empty, not null, when no params were given.
            return new HashMap<>(urlParams);
        }
    }

    /**
     * 创建RouteRequest.Builder的新实例
     *
     * @return RouteRequest.Builder实例
     */
    public static RouteRequest.Builder newBuilder() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1406900301")) {
            return (RouteRequest.Builder) change.ipc$dispatch("-1406900301", new Object[0]);
        } else {

            return new Builder();
        }
    }

    /**
     * 创建当前请求的Builder副本，用于修改后重新build
     *
     * @return 当前请求的Builder副本
     */
    public RouteRequest.Builder buildUpon() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2087835656")) {
            return (RouteRequest.Builder) change.ipc$dispatch("-2087835656", new Object[]{this});
        } else {

            // The maps are copied before they reach the new builder. Later withArg or withUrlParam
            // calls on that builder therefore cannot write into this request's maps.
            return (new Builder())
                    .withUrl(this.url)
                    .withContext(this.context)
                    .withArgs(new HashMap<>(this.args))
                    .withUrlParams(new HashMap<>(this.urlParams));
        }
    }


    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-968668144")) {
            return (String) change.ipc$dispatch("-968668144", new Object[]{this});
        } else {

            // Context is left out of the text. Only the URL and the two maps are printed.
            return "RouteRequest{" +
                    "url='" + url + '\'' +
                    ", args=" + args +
                    ", params=" + urlParams +
                    '}';
        }
    }

    /**
     * Every setter returns the same builder so that calls can be chained. The maps set here are
     * copied only when build runs.
     */
    public static class Builder {
        private static transient IpChange $ipChange;

        private String url;
        private Context context;
        private Map<String, Object> args;
        private Map<String, String> urlParams;

        private Builder() {
        }

        public Builder withUrl(String url) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1200905272")) {
                return (Builder) change.ipc$dispatch("1200905272", new Object[]{this, url});
            } else {

                this.url = url;
                return this;
            }
        }

        public Builder withContext(Context context) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1061794178")) {
                return (Builder) change.ipc$dispatch("-1061794178", new Object[]{this, context});
            } else {

                this.context = context;
                return this;
            }
        }

        public Builder withArgs(Map<String, Object> args) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1360165611")) {
                return (Builder) change.ipc$dispatch("-1360165611", new Object[]{this, args});
            } else {

                // Stores the caller's map itself and replaces any args added earlier.
                // withArg("a",1) followed by withArgs(m) leaves only m's entries, and a later
                // withArg writes into m.
                this.args = args;
                return this;
            }
        }

        public Builder withUrlParams(Map<String, String> params) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "33632545")) {
                return (Builder) change.ipc$dispatch("33632545", new Object[]{this, params});
            } else {

                this.urlParams = params;
                return this;
            }
        }

        public Builder withArg(String key, Object value) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-908310003")) {
                return (Builder) change.ipc$dispatch("-908310003", new Object[]{this, key, value});
            } else {

                // The map is created lazily, so withArg works without a prior withArgs, or after
                // withArgs(null).
                if (this.args == null) {
                    this.args = new HashMap<>();
                }
                this.args.put(key, value);
                return this;
            }
        }


        public Builder withUrlParam(String key, String value) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-407817337")) {
                return (Builder) change.ipc$dispatch("-407817337", new Object[]{this, key, value});
            } else {

                if (this.urlParams == null) {
                    this.urlParams = new HashMap<>();
                }
                this.urlParams.put(key, value);
                return this;
            }
        }


        public RouteRequest build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "397246944")) {
                return (RouteRequest) change.ipc$dispatch("397246944", new Object[]{this});
            } else if (this.url != null && !this.url.isEmpty()) {
                if (this.context == null) {
                    throw new IllegalArgumentException("Context不能为空");
                } else {
                    return new RouteRequest(this);
                }
            } else {
                throw new IllegalArgumentException("URL不能为空");
            }
        }
    }

}
