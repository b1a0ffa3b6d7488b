/*
 * Holds one traceroute run against a host: a status code and description, the overall cost, and
 * the ordered list of RouteMo hops. toJSONObj serializes it with each hop nested inside.
 * TraceRouteResultsMo calls toJSONObj for every run in its list. Each method first offers its call
 * to the static $ipChange hook through AndroidInstantRuntime.support and otherwise runs its own
 * body.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceRouteMo {
    private static transient IpChange $ipChange;
    private String host, resultDes;
    private long cost;
    /**
     * Defaults to 0, unlike PingMo.result which starts at -1, so an unset result here serializes
     * as 0.
     */
    private int result;
    /**
     * Hops are written in list order; setRouteList stores the reference as given rather than a
     * copy.
     */
    private List<RouteMo> routeList;

    /**
     * Only cost gets a non-zero start (-1), matching the -1 used for an unset cost in RouteMo.
     */
    public TraceRouteMo() {
        this.cost = -1;
    }

    /**
     * Returns -1 until setCost is called, because of the constructor default.
     */
    public long getCost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-883405390")) {
            return ((Long) ipChange.ipc$dispatch("-883405390", new Object[]{this})).longValue();
        }
        return this.cost;
    }

    public String getHost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1244849405")) {
            return (String) ipChange.ipc$dispatch("1244849405", new Object[]{this});
        }
        return this.host;
    }

    public int getResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-45670943")) {
            return ((Integer) ipChange.ipc$dispatch("-45670943", new Object[]{this})).intValue();
        }
        return this.result;
    }

    public String getResultDes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "598883510")) {
            return (String) ipChange.ipc$dispatch("598883510", new Object[]{this});
        }
        return this.resultDes;
    }

    public List<RouteMo> getRouteList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1488498479")) {
            return (List) ipChange.ipc$dispatch("1488498479", new Object[]{this});
        }
        return this.routeList;
    }

    public void setCost(long cost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1704312366")) {
            ipChange.ipc$dispatch("-1704312366", new Object[]{this, Long.valueOf(cost)});
            return;
        }
        this.cost = cost;
    }

    public void setHost(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-357130879")) {
            ipChange.ipc$dispatch("-357130879", new Object[]{this, host});
            return;
        }
        this.host = host;
    }

    public void setResult(int result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-641638175")) {
            ipChange.ipc$dispatch("-641638175", new Object[]{this, Integer.valueOf(result)});
            return;
        }
        this.result = result;
    }

    public void setResultDes(String resultDes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-579685248")) {
            ipChange.ipc$dispatch("-579685248", new Object[]{this, resultDes});
            return;
        }
        this.resultDes = resultDes;
    }

    public void setRouteList(List<RouteMo> routeList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1811894251")) {
            ipChange.ipc$dispatch("-1811894251", new Object[]{this, routeList});
            return;
        }
        this.routeList = routeList;
    }

    public JSONObject toJSONObj() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-815850053")) {
            return (JSONObject) ipChange.ipc$dispatch("-815850053", new Object[]{this});
        }
        // Delegates with includeHost true; this is the form TraceRouteResultsMo.addParams uses.
        return toJSONObj(true);
    }

    public JSONObject toJSONObj(boolean includeHost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1078567275")) {
            return (JSONObject) ipChange.ipc$dispatch("-1078567275", new Object[]{this, Boolean.valueOf(includeHost)});
        }
        // A null host or resultDes leaves its key out, because org.json removes a key whose value
        // is null.
        JSONObject json = new JSONObject();
        try {
            if (includeHost) {
                json.put("host", this.host);
            }
            json.put("result", this.result);
            json.put("resultDes", this.resultDes);
            json.put("cost", this.cost);
            // A null or empty route list writes no "routes" key at all, rather than an empty
            // array.
            if (this.routeList != null && this.routeList.size() > 0) {
                JSONArray ja = new JSONArray();
                for (RouteMo routeMo : this.routeList) {
                    // Each hop is converted by RouteMo.toJSONObj, which catches its own
                    // JSONException, so a failed put inside a hop does not abort this loop.
                    ja.put(routeMo.toJSONObj());
                }
                json.put("routes", ja);
            }
        } catch (JSONException ex) {
            // A JSONException is printed and swallowed; keys put before it stay, and the object is
            // still returned.
            ex.printStackTrace();
        }
        return json;
    }
}
