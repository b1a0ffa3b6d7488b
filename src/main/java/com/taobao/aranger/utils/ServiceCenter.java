/*
 * Keeps a process-wide registry that maps string keys to service objects, held by one lazily
 * created instance. Callers get that instance from getInstance, register with putService, look up
 * with getService and remove keys in batches with deleteService. Each public method first offers
 * the call to the IpChange hook and runs its own body only when that hook declines it.
 */
package com.taobao.aranger.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceCenter {
    private static transient IpChange $ipChange;

    private static volatile ServiceCenter instance;
    private final ConcurrentHashMap<String, Object> services = new ConcurrentHashMap<>();

    private ServiceCenter() {
    }

    public static ServiceCenter getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2031478792")) {
            return (ServiceCenter) change.ipc$dispatch("2031478792", new Object[0]);
        }
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two racing threads from each
        // creating one.
        if (instance == null) {
            synchronized (ServiceCenter.class) {
                if (instance == null) {
                    instance = new ServiceCenter();
                }
            }
        }
        return instance;
    }

    public Object getService(String service) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2062752347")) {
            return change.ipc$dispatch("-2062752347", new Object[]{this, service});
        }
        return services.get(service);
    }

    public void putService(String service, Object target) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1911060418")) {
            change.ipc$dispatch("1911060418", new Object[]{this, service, target});
            return;
        }
        // putIfAbsent keeps the first object registered under a key, so a later put with the same
        // key is ignored until deleteService removes it.
        services.putIfAbsent(service, target);
    }

    public void deleteService(List<String> services) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1758902511")) {
            change.ipc$dispatch("1758902511", new Object[]{this, services});
            return;
        }
        if (services == null) {
            return;
        }
        for (String service : services) {
            this.services.remove(service);
        }
    }
}
