/*
 * Retries a request down the OkHttp chain when a call throws or returns an unsuccessful status,
 * pausing a fixed interval between attempts. Builder supplies the limit and the pause. doRequest
 * turns exceptions into a null response, so intercept can tell thrown failures from failed
 * responses and cap them differently.
 */
package com.valravel.ebai.net.interceptor;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 对于请求异常或失败的重试
 */
public class RetryInterceptor implements Interceptor {

  private transient static IpChange $ipChange;

  //默认重试次数（2次）,当前未成功情况下的总尝试次数
  private int retryCount;
  //默认重试间隔300ms
  private int retryInterval;

  public long getRetryInterval() {
    if (AndroidInstantRuntime.support($ipChange, "1549159198")) {
      return ((Number) $ipChange.ipc$dispatch("1549159198", new Object[]{this})).longValue();
    }
    return retryInterval;
  }

  public int getRetryCount() {
    if (AndroidInstantRuntime.support($ipChange, "-391574625")) {
      return ((Number) $ipChange.ipc$dispatch("-391574625", new Object[]{this})).intValue();
    }
    return retryCount;
  }

  public RetryInterceptor(Builder builder) {
    retryCount = builder.retryCount;
    retryInterval = builder.retryInterval;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    if (AndroidInstantRuntime.support($ipChange, "-1838634836")) {
      return (Response) $ipChange.ipc$dispatch("-1838634836", new Object[]{this, chain});
    }
    Request request = chain.request();

    int retryNum = 0;
    Response response = doRequest(chain, request);

    //第一次请求后发生异常 或 失败,进行重试
    while ((response == null && retryNum < retryCount - 1) || ((response != null && !response.isSuccessful()) && retryNum < retryCount)) {
      if (response != null) {
        // Closes the discarded response so its body and connection are released before the next
        // attempt.
        response.close();
      }
      long sleepMillis = getRetryInterval();
      try {
        Thread.sleep(sleepMillis);
      } catch (InterruptedException e) {
        // Restores the interrupt flag, then reports the interruption as an I/O failure, the only
        // checked exception intercept may throw.
        Thread.currentThread().interrupt();
        throw new InterruptedIOException();
      }
      retryNum++;
      //重新请求
      response = doRequest(chain, request);
    }
    if (response == null) {
      // Every attempt threw, so one more call is made without catching, and its exception reaches
      // the caller.
      return chain.proceed(request);
    }
    return response;

  }

  private Response doRequest(Chain chain, Request request) {
    if (AndroidInstantRuntime.support($ipChange, "-48097108")) {
      return (Response) $ipChange.ipc$dispatch("-48097108", new Object[]{this, chain, request});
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

    private transient static IpChange $ipChange;

    private int retryCount = 2;
    private int retryInterval = 300;

    public Builder retryCount(int val) {
      if (AndroidInstantRuntime.support($ipChange, "1923790262")) {
        return (Builder) $ipChange.ipc$dispatch("1923790262", new Object[]{this, val});
      }
      // Negative values are ignored and the default of 2 stays; 0 allows no retry of an
      // unsuccessful response.
      if (val >= 0) {
        retryCount = val;
      }
      return this;
    }

    public Builder retryInterval(int val) {
      if (AndroidInstantRuntime.support($ipChange, "-747145146")) {
        return (Builder) $ipChange.ipc$dispatch("-747145146", new Object[]{this, val});
      }
      if (val >= 0) {
        retryInterval = val;
      }
      return this;
    }

    public RetryInterceptor build() {
      if (AndroidInstantRuntime.support($ipChange, "-713562945")) {
        return (RetryInterceptor) $ipChange.ipc$dispatch("-713562945", new Object[]{this});
      }
      return new RetryInterceptor(this);
    }
  }
}
