/*
 * Combines the ping, traceroute and DNS results for one host into a single JSON object. The host
 * is written once at the top level, and each nested result is serialized with the flag false. For
 * DNSMo that flag drops its own host key. Any of the three results may be left unset. The getters
 * and setters only store and return references, and each method forwards to ipc$dispatch when
 * AndroidInstantRuntime.support returns true for its key.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONException;
import org.json.JSONObject;

public class MixtureResultMo {
    private static transient IpChange $ipChange;
    private DNSMo dnsResult;
    private String host;
    private PingMo pingResult;
    private TraceRouteMo traceResult;

    public DNSMo getDnsResult() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"217226359") ? (DNSMo)ipChange.ipc$dispatch("217226359", new Object[]{this}) : this.dnsResult;
    }

    public String getHost() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1676137502") ? (String)ipChange.ipc$dispatch("1676137502", new Object[]{this}) : this.host;
    }

    public PingMo getPingResult() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1139963137") ? (PingMo)ipChange.ipc$dispatch("1139963137", new Object[]{this}) : this.pingResult;
    }

    public TraceRouteMo getTraceResult() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-557676686") ? (TraceRouteMo)ipChange.ipc$dispatch("-557676686", new Object[]{this}) : this.traceResult;
    }

    public void setDnsResult(DNSMo dnsResult) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1527364897")) {
            ipChange.ipc$dispatch("1527364897", new Object[]{this, dnsResult});
            return;
        }
        this.dnsResult = dnsResult;
    }

    public void setHost(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"127898240")) {
            ipChange.ipc$dispatch("127898240", new Object[]{this, host});
            return;
        }
        this.host = host;
    }

    public void setPingResult(PingMo pingResult) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-675266233")) {
            ipChange.ipc$dispatch("-675266233", new Object[]{this, pingResult});
            return;
        }
        this.pingResult = pingResult;
    }

    public void setTraceResult(TraceRouteMo traceResult) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1014691770")) {
            ipChange.ipc$dispatch("1014691770", new Object[]{this, traceResult});
            return;
        }
        this.traceResult = traceResult;
    }

    public JSONObject toJSONObj() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1263043782")) {
            return (JSONObject)ipChange.ipc$dispatch("-1263043782", new Object[]{this});
        }
        JSONObject object = new JSONObject();
        try {
            // A null host likewise leaves the host key out.
            object.put("host", this.host);
            // A missing result gives a null child, and putting null removes the key. Missing steps
            // are therefore simply absent; for example, a run with only DNS set yields just host
            // and dns.
            JSONObject child = this.pingResult == null ? null : this.pingResult.toJSONObj(false);
            object.put("ping", child);
            child = this.traceResult == null ? null : this.traceResult.toJSONObj(false);
            object.put("trace", child);
            child = this.dnsResult != null ? this.dnsResult.toJSONObj(false) : null;
            object.put("dns", child);
        }
        catch (JSONException e) {
            // If a put fails, the keys added before it remain and the partial object is returned.
            e.printStackTrace();
        }
        return object;
    }
}
