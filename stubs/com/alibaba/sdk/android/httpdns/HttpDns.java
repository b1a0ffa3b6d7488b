// Stand-in for the HTTPDNS kit: the DNS-over-HTTP server can't be had, so names are resolved by
// this machine's resolver in the background and kept in a cache with a time to live.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDns {
    private static final Map<String, Service> services = new ConcurrentHashMap<>();

    public static synchronized HttpDnsService getService(Context context, String accountId, String secret) {
        Service service = services.get(accountId);
        if (service == null) {
            service = new Service();
            services.put(accountId, service);
        }
        return service;
    }

    static class Entry {
        final String[] v4;
        final String[] v6;
        final long expiresAt;

        Entry(String[] v4, String[] v6, long expiresAt) {
            this.v4 = v4;
            this.v6 = v6;
            this.expiresAt = expiresAt;
        }
    }

    static class Service implements HttpDnsService {
        static final long TTL_MILLIS = 60_000;
        private final Map<String, Entry> cache = new ConcurrentHashMap<>();
        private final Map<String, Boolean> pending = new ConcurrentHashMap<>();
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "httpdns");
            t.setDaemon(true);
            return t;
        });
        private volatile boolean expiredIPEnabled;
        private volatile boolean ipv6;
        private volatile boolean logEnabled;
        private volatile ILogger logger;
        private volatile DegradationFilter filter;

        private Entry lookup(String host) {
            if (host == null || host.length() == 0) {
                return null;
            }
            DegradationFilter f = filter;
            if (f != null && f.shouldDegradeHttpDNS(host)) {
                return null;
            }
            Entry entry = cache.get(host);
            boolean fresh = entry != null && entry.expiresAt > System.currentTimeMillis();
            if (!fresh) {
                resolveLater(host);
                if (entry != null && !expiredIPEnabled) {
                    return null;
                }
            }
            return entry;
        }

        private void resolveLater(final String host) {
            if (pending.put(host, Boolean.TRUE) != null) {
                return;
            }
            executor.execute(() -> {
                try {
                    resolve(host);
                } finally {
                    pending.remove(host);
                }
            });
        }

        void resolve(String host) {
            try {
                List<String> v4 = new ArrayList<>();
                List<String> v6 = new ArrayList<>();
                for (InetAddress a : InetAddress.getAllByName(host)) {
                    if (a instanceof Inet4Address) {
                        v4.add(a.getHostAddress());
                    } else if (a instanceof Inet6Address) {
                        v6.add(a.getHostAddress());
                    }
                }
                cache.put(host, new Entry(v4.toArray(new String[0]), v6.toArray(new String[0]),
                        System.currentTimeMillis() + TTL_MILLIS));
                log("resolved " + host + " " + v4 + " " + v6);
            } catch (Exception e) {
                log("resolve " + host + " failed: " + e);
            }
        }

        private void log(String msg) {
            ILogger l = logger;
            if (logEnabled && l != null) {
                l.log(msg);
            }
        }

        @Override
        public String getIpByHostAsync(String host) {
            Entry e = lookup(host);
            return e == null || e.v4.length == 0 ? null : e.v4[0];
        }

        @Override
        public String[] getIpsByHostAsync(String host) {
            Entry e = lookup(host);
            return e == null ? new String[0] : e.v4.clone();
        }

        @Override
        public String getIPv6ByHostAsync(String host) {
            if (!ipv6) {
                return null;
            }
            Entry e = lookup(host);
            return e == null || e.v6.length == 0 ? null : e.v6[0];
        }

        @Override
        public void setPreResolveHosts(ArrayList<String> hosts) {
            if (hosts != null) {
                for (String h : hosts) {
                    resolveLater(h);
                }
            }
        }

        @Override
        public void setPreResolveAfterNetworkChanged(boolean enable) {
        }

        @Override
        public void setExpiredIPEnabled(boolean enable) {
            expiredIPEnabled = enable;
        }

        @Override
        public void setCachedIPEnabled(boolean enable) {
        }

        @Override
        public void setTimeoutInterval(int millis) {
        }

        @Override
        public void setHTTPSRequestEnabled(boolean enable) {
        }

        @Override
        public void setIPProbeList(List<IPProbeItem> items) {
        }

        @Override
        public void enableIPv6(boolean enable) {
            ipv6 = enable;
        }

        @Override
        public void setLogEnabled(boolean enable) {
            logEnabled = enable;
        }

        @Override
        public void setLogger(ILogger l) {
            logger = l;
        }

        @Override
        public void setDegradationFilter(DegradationFilter f) {
            filter = f;
        }
    }
}
