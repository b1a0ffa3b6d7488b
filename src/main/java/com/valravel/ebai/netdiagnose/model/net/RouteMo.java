/*
 * Describes one hop of a traceroute (its hop number, the address that answered and the cost
 * measured for it) and turns it into a three-key JSONObject. TraceRouteMo collects these objects
 * into its "routes" array. Each method first offers its call to the static $ipChange hook and runs
 * its own body only when AndroidInstantRuntime.support returns false.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteMo {
    private static transient IpChange $ipChange;
    private int hop;
    /**
     * Defaults to "*", so a hop whose address is never set still writes an "ip" value instead of
     * dropping the key.
     */
    private String ip = "*";
    /**
     * -1 marks a cost that was never set; hop has no such marker and stays 0.
     */
    private long cost = -1;

    public long getCost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1228269651")) {
            return ((Long) ipChange.ipc$dispatch("-1228269651", new Object[]{this})).longValue();
        }
        return this.cost;
    }

    public int getHop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1211740462")) {
            return ((Integer) ipChange.ipc$dispatch("1211740462", new Object[]{this})).intValue();
        }
        return this.hop;
    }

    public String getIp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1192181215")) {
            return (String) ipChange.ipc$dispatch("-1192181215", new Object[]{this});
        }
        return this.ip;
    }

    public void setCost(long cost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "489797431")) {
            ipChange.ipc$dispatch("489797431", new Object[]{this, Long.valueOf(cost)});
            return;
        }
        this.cost = cost;
    }

    public void setHop(int hop) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "846083740")) {
            ipChange.ipc$dispatch("846083740", new Object[]{this, Integer.valueOf(hop)});
            return;
        }
        this.hop = hop;
    }

    public void setIp(String ip) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "538440157")) {
            ipChange.ipc$dispatch("538440157", new Object[]{this, ip});
            return;
        }
        this.ip = ip;
    }

    public JSONObject toJSONObj() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-804951690")) {
            return (JSONObject) ipChange.ipc$dispatch("-804951690", new Object[]{this});
        }
        // If a put throws, the error is printed and the partly filled object is returned; setting
        // ip to null removes the "ip" key under org.json's null rule.
        JSONObject json = new JSONObject();
        try {
            json.put("hop", this.hop);
            json.put("ip", this.ip);
            json.put("cost", this.cost);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
