// Stand-in for the HTTPDNS kit's service: asynchronous host lookups with a cache.
package com.alibaba.sdk.android.httpdns;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;

import java.util.ArrayList;
import java.util.List;

public interface HttpDnsService {
    /** The cached IPv4 address, or null when none is cached yet (a lookup then starts). */
    String getIpByHostAsync(String host);

    String[] getIpsByHostAsync(String host);

    String getIPv6ByHostAsync(String host);

    void setPreResolveHosts(ArrayList<String> hosts);

    void setPreResolveAfterNetworkChanged(boolean enable);

    void setExpiredIPEnabled(boolean enable);

    void setCachedIPEnabled(boolean enable);

    void setTimeoutInterval(int millis);

    void setHTTPSRequestEnabled(boolean enable);

    void setIPProbeList(List<IPProbeItem> items);

    void enableIPv6(boolean enable);

    void setLogEnabled(boolean enable);

    void setLogger(ILogger logger);

    void setDegradationFilter(DegradationFilter filter);
}
