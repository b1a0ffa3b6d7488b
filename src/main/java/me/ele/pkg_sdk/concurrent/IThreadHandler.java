package me.ele.pkg_sdk.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 管理包相关的线程请求
 */
public interface IThreadHandler {
  /**
   * 执行单独任务
   *
   * @param r
   * @return 封装异步任务的Future
   */
  Future<?> post(Runnable r);

  /**
   * 执行单独任务
   *
   * @param c
   * @param <T>
   * @return 封装异步任务的Future
   */
  <T> Future<T> post(Callable<T> c);
}
