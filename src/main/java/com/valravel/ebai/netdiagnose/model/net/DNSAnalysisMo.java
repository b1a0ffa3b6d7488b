/*
 * Holds the outcome of one DNS lookup: the addresses it returned, its cost, and the strategy and
 * server used. toJSONObj turns these into a JSONObject, which DNSMo.toJSONObj nests for each
 * entry. Callers fill the fields through addIp and the setters before toJSONObj runs, and
 * stragtegy must be set by then because its value is read without a null check. Every method first
 * asks AndroidInstantRuntime.support whether a replacement is registered for its key. If so, it
 * hands its arguments to ipc$dispatch and returns that result instead of running its own body.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.model.DNSStragtegy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DNSAnalysisMo {
    /**
     * Shared by all instances; whenever support returns false for a method's key, that method runs
     * its own body below the check.
     */
    private static transient IpChange $ipChange;
    private List<String> ips;
    /**
     * Stays -1 until setCost is called, and toJSONObj writes that -1 unchanged when no cost was
     * recorded.
     */
    private long cost;
    /**
     * Server address, written to JSON only when the strategy is not DefaultDNS.
     */
    private String dns;
    private DNSStragtegy stragtegy;

    public DNSAnalysisMo() {
        // ips starts empty so addIp can append without a null check, and toJSONObj then writes an
        // empty array rather than nothing.
        this.ips = new ArrayList<>();
        this.cost = -1L;
    }

    public void addIp(String ip) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-414157222")) {
            ipChange.ipc$dispatch("-414157222", new Object[]{this, ip});
            return;
        }
        this.ips.add(ip);
    }

    public long getCost() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1485727561") ? ((Long) ipChange.ipc$dispatch("1485727561", new Object[]{this})).longValue() : this.cost;
    }

    public String getDns() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "677370177") ? (String) ipChange.ipc$dispatch("677370177", new Object[]{this}) : this.dns;
    }

    public List<String> getIps() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1169089387") ? (List)ipChange.ipc$dispatch("1169089387", new Object[]{this}) : this.ips;
    }

    public DNSStragtegy getStragtegy() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-1169024151") ? (DNSStragtegy)ipChange.ipc$dispatch("-1169024151", new Object[]{this}) : this.stragtegy;
    }

    public void setCost(long cost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1275634917")) {
            ipChange.ipc$dispatch("-1275634917", new Object[]{this, Long.valueOf(cost)});
            return;
        }
        this.cost = cost;
    }

    public void setDns(String dns) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"942187093")) {
            ipChange.ipc$dispatch("942187093", new Object[]{this, dns});
            return;
        }
        this.dns = dns;
    }

    public void setStragtegy(DNSStragtegy stragtegy) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"970448529")) {
            ipChange.ipc$dispatch("970448529", new Object[]{this, stragtegy});
            return;
        }
        this.stragtegy = stragtegy;
    }

    public JSONObject toJSONObj() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1957831662")) {
            return (JSONObject)ipChange.ipc$dispatch("-1957831662", new Object[]{this});
        }
        JSONObject object = new JSONObject();
        try {
            StringBuilder builder;
            String suffix;
            // the default DNS strategy is written without a server address
            if (this.stragtegy == DNSStragtegy.DefaultDNS) {
                builder = new StringBuilder();
                builder.append(this.stragtegy.value);
                suffix = "";
            } else {
                builder = new StringBuilder();
                builder.append(this.stragtegy.value);
                builder.append(":");
                suffix = this.dns;
            }
            builder.append(suffix);
            object.put("stragtegy", builder.toString());
            JSONArray array = new JSONArray();
            // Addresses are copied in the order addIp received them, and duplicates are kept.
            Iterator<String> iterator = this.ips.iterator();
            while (iterator.hasNext()) {
                array.put(iterator.next());
            }
            object.put("ips", array);
            object.put("cost", this.cost);
        }
        catch (JSONException e) {
            // If a put fails, the keys added so far stay and the partly filled object is still
            // returned.
            e.printStackTrace();
        }
        return object;
    }
}
