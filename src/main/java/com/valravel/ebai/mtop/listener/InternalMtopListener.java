/*
 * Wraps another MTOP listener so that every system-error, success and error callback first reports
 * the response to NetworkMonitor and then forwards it unchanged. Cache callbacks are forwarded
 * without reporting. The wrapped listener may be null, in which case reporting still happens and
 * nothing is forwarded.
 */
package com.valravel.ebai.mtop.listener;

import com.valravel.ebai.mtop.monitor.NetworkMonitor;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class InternalMtopListener implements IMtopListener {
  /**
   * Receives every callback after reporting. A null value is allowed and is checked on each call.
   */
  private final IMtopListener listener;

  public InternalMtopListener(IMtopListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSystemError(int method, MtopResponse response, Object tag) {
    NetworkMonitor.uploadNetworkEvent(response);
    if (listener != null) {
      listener.onSystemError(method, response, tag);
    }
  }

  @Override
  public void onCached(final MtopCacheEvent event, BaseOutDo outdo, Object tag) {
    if (listener != null) {
      listener.onCached(event, outdo, tag);
    }
  }

  @Override
  public void onSuccess(int method, MtopResponse response, BaseOutDo outdo, Object tag) {
    // Reporting comes before delegation, so the event is recorded even if the wrapped listener
    // throws.
    NetworkMonitor.uploadNetworkEvent(response);
    if (listener != null) {
      listener.onSuccess(method, response, outdo, tag);
    }
  }

  @Override
  public void onError(int method, MtopResponse response, Object tag) {
    NetworkMonitor.uploadNetworkEvent(response);
    if (listener != null) {
      listener.onError(method, response, tag);
    }
  }
}
