/*
 * Sends a request and repeats it after a fixed sleep while it fails, up to a count set through the
 * nested Builder. doRequest turns any exception from chain.proceed into a null response, so both
 * thrown failures and unsuccessful responses drive the retry loop. If the loop ends with no
 * response, one last call to chain.proceed lets its exception reach the caller.
 */
package com.baidu.lbs.comwmlib.net.interceptor;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Number of extra attempts after the first one; the Builder defaults it to 2.
     */
    private int retryCount;
    /**
     * Sleep in milliseconds between attempts; the Builder defaults it to 300.
     */
    private int retryInterval;

    public long getRetryInterval() {
        return retryInterval;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public RetryInterceptor(Builder builder) {
        retryCount = builder.retryCount;
        retryInterval = builder.retryInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 861, new Class[]{Interceptor.Chain.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 861, new Class[]{Interceptor.Chain.class}, Response.class);
        }
        Request request = chain.request(); // 原生请求

        Response response = doRequest(chain, request); // Try the request
        // retry the request
        int tryCount = 0;
        // An unsuccessful response allows retryCount retries, but a thrown exception allows only
        // retryCount - 1. With retryCount 2 and every call throwing, the loop runs once, and the
        // fallback call below makes the third attempt.
        while (((response == null && tryCount < (retryCount - 1))
                || (response != null && !response.isSuccessful() && tryCount < retryCount))) {
            Log.e("RetryInterceptor", request.tag() + ":失败重试次数 ： {" + (tryCount) + "}");
            if (response != null) {
                // Each unsuccessful response is closed before the next attempt so that its body is
                // released.
                response.close();
            }
            // retry the request
            long delay = getRetryInterval();
            try {
                Log.e("RetryInterceptor", request.tag() + ":重试等待时长 ： {" + delay + "}");
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the interruption as an IOException, the
                // only checked exception intercept may throw.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }

            response = doRequest(chain, request);
            tryCount++;
        }
        if (response == null) {
            response = chain.proceed(request);
        }

        return response;
    }

    /**
     * Prints any exception and returns null in its place, so the caller treats a throw as a
     * missing response.
     */
    private Response doRequest(Chain chain, Request request) {

        if (PatchProxy.isSupport(new Object[]{chain, request}, this, changeQuickRedirect, false, 862, new Class[]{Interceptor.Chain.class, Request.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain, request}, this, changeQuickRedirect, false, 862, new Class[]{Interceptor.Chain.class, Request.class}, Response.class);
        }
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        int retryCount = 2;
        int retryInterval = 300;

        public final Builder retryCount(int retryCount) {
            // Negative values are ignored and keep the previous setting; retryInterval follows the
            // same rule.
            if (retryCount >= 0) {
                this.retryCount = retryCount;
            }
            return this;
        }

        public final Builder retryInterval(int retryInterval) {
            if (retryInterval >= 0) {
                this.retryInterval = retryInterval;
            }
            return this;
        }

        public final RetryInterceptor build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 863, new Class[0], RetryInterceptor.class)) {
                return (RetryInterceptor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 863, new Class[0], RetryInterceptor.class);
            }
            return new RetryInterceptor(this);
        }
    }
}
