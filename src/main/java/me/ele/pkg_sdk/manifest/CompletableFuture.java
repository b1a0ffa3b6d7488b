/*
 * A Future that already holds its value from construction: it can never be cancelled, always
 * reports done, and both get methods return the stored value at once, ignoring any timeout. Every
 * method first offers the call to the $ipChange hook and returns the dispatched result when that
 * hook supports the id.
 */
package me.ele.pkg_sdk.manifest;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CompletableFuture<T> implements Future<T> {
  private static transient IpChange $ipChange;
  /**
   * Set once in the constructor and returned unchanged by both get methods; may be null.
   */
  private final T value;

  public CompletableFuture(T value) {
    this.value = value;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1702731739")) {
      return ((Boolean) change.ipc$dispatch("-1702731739", new Object[]{this, Boolean.valueOf(mayInterruptIfRunning)})).booleanValue();
    }

    // Nothing is running, so cancellation is refused and isCancelled stays false.
    return false;
  }

  @Override
  public boolean isCancelled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1136166022")) {
      return ((Boolean) change.ipc$dispatch("-1136166022", new Object[]{this})).booleanValue();
    }

    return false;
  }

  @Override
  public boolean isDone() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1212364155")) {
      return ((Boolean) change.ipc$dispatch("-1212364155", new Object[]{this})).booleanValue();
    }

    // Always done, so callers that poll isDone never wait.
    return true;
  }

  @Override
  public T get() throws ExecutionException, InterruptedException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1885498101")) {
      return (T) change.ipc$dispatch("-1885498101", new Object[]{this});
    }

    return value;
  }

  @Override
  public T get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "196995735")) {
      return (T) change.ipc$dispatch("196995735", new Object[]{this, Long.valueOf(timeout), unit});
    }

    // The timeout and unit are ignored; no TimeoutException is ever thrown on this path.
    return value;
  }
}
