/*
 * Holds client HTTP headers built through a nested Builder: newBuilder creates an empty Builder,
 * setHttpHeaders stores a map, and build wraps that Builder. ClientMeta keeps a reference to the
 * Builder instead of copying its values. As a result, getHttpHeaders returns the very map that was
 * set, and a later setHttpHeaders call on the same Builder changes what built instances return.
 */
package me.ele.pay.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

@SuppressWarnings("all")
public class ClientMeta {
  private static transient IpChange $ipChange;

  private Builder builder;

  private ClientMeta(Builder builder) {
    this.builder = builder;
  }

  public static Builder newBuilder() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "430088029")) {
      return (Builder) change.ipc$dispatch("430088029", new Object[]{});
    }
    return new Builder();
  }

  public Map<String, String> getHttpHeaders() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1034464688")) {
      return (Map<String, String>) change.ipc$dispatch("1034464688", new Object[]{this});
    }
    // Returns null if setHttpHeaders was never called on the Builder.
    return builder.httpHeaders;
  }

  public static class Builder {
    private static transient IpChange $ipChange;

    private Map<String, String> httpHeaders;

    /**
     * Private, so a Builder can only be obtained through newBuilder.
     */
    private Builder() {
    }

    public Builder setHttpHeaders(Map<String, String> httpHeaders) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "22385450")) {
        return (Builder) change.ipc$dispatch("22385450", new Object[]{this, httpHeaders});
      }
      this.httpHeaders = httpHeaders;
      return this;
    }

    public ClientMeta build() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1079555932")) {
        return (ClientMeta) change.ipc$dispatch("1079555932", new Object[]{this});
      }
      return new ClientMeta(this);
    }
  }
}
