/*
 * Reports the outcome of a route request as one of three status codes, together with the request
 * it answers. Three static factories create it, one per status, and only failed carries a message.
 * Instances cannot be changed after the factory returns.
 */
package com.valravel.ebai.erouter.core.router;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 路由响应封装类
 */
public class RouteResponse {
    private static transient IpChange $ipChange;

    /**
     * Status codes returned by status(): 0 means success, 1 means failed and 2 means preprocess.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_PREPROCESS = 2;

    private final RouteRequest request;
    private final int status;
    /**
     * Set only by failed. Success and preprocess responses leave it null, so toString shows
     * "message=null" for them.
     */
    private String message;

    private RouteResponse(RouteRequest request, int status) {
        this.request = request;
        this.status = status;
    }

    /**
     * 创建成功响应
     */
    public static RouteResponse success(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1672670449")) return (RouteResponse) change.ipc$dispatch("-1672670449", new Object[]{request});
        // Used by WeexRouterProcessor to end the chain once it has started the Weex activity.
        return new RouteResponse(request, STATUS_SUCCESS);
    }

    /**
     * 创建失败响应
     */
    public static RouteResponse failed(RouteRequest request, String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1586843527")) return (RouteResponse) change.ipc$dispatch("-1586843527", new Object[]{request, message});
        RouteResponse response = new RouteResponse(request, STATUS_FAILED);
        response.message = message;
        return response;
    }

    /**
     * 创建预处理响应
     */
    public static RouteResponse preprocess(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2000240948")) return (RouteResponse) change.ipc$dispatch("2000240948", new Object[]{request});
        return new RouteResponse(request, STATUS_PREPROCESS);
    }


    public int status() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1947402845")) return ((Integer) change.ipc$dispatch("1947402845", new Object[]{this})).intValue();
        return status;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2033093296")) return (String) change.ipc$dispatch("2033093296", new Object[]{this});
        // The request is printed through its own toString, which shows the URL, args and params
        // but not the Context.
        return "RouteResponse{" +
                "request=" + request +
                ", status=" + status +
                ", message=" + message +
                '}';
    }
}
