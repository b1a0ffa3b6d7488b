// Stand-in for the HTTPDNS kit's filter: true sends a host to the system resolver only.
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostName);
}
