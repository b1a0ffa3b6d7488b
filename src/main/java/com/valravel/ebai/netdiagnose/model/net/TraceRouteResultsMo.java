/*
 * Aggregates several traceroute runs: a list of TraceRouteMo results plus the run count, failure
 * and success counts and a success rate, each set from outside. addParams writes them into a
 * JSONObject supplied by the caller and nests every run's own JSON with its host. As elsewhere in
 * this package, each method first offers its call to the static $ipChange hook through
 * AndroidInstantRuntime.support and runs its body only when that check is false.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceRouteResultsMo extends BaseDiagnoseMo {
    private static transient IpChange $ipChange;
    /**
     * The three counters and the rate are stored as given; nothing here derives them from
     * traceListResult or checks that failures and successes add up to count.
     */
    private int count;
    private int traceFailCount;
    private int traceSuccessCount;
    private float traceSuccessRate;
    private List<TraceRouteMo> traceListResult;

    /**
     * Writes into the caller's json and lets JSONException reach the caller, unlike the toJSONObj
     * methods it calls.
     */
    public void addParams(JSONObject json) throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "587912128")) {
            ipChange.ipc$dispatch("587912128", new Object[]{this, json});
            return;
        }
        // Created even with no runs, so "traceListResult" is always present, as [] for a null or
        // empty list.
        JSONArray listResult = new JSONArray();
        if (this.traceListResult != null && this.traceListResult.size() > 0) {
            for (TraceRouteMo mo : this.traceListResult) {
                listResult.put(mo.toJSONObj());
            }
        }
        json.put("traceListResult", listResult);
        json.put("count", this.count);
        // The trace counts and rate are written under the keys "pingFailCount", "pingSuccessCount"
        // and "pingSuccessRate", the same names PingResultsMo writes, so the output has to be read
        // by those keys.
        json.put("pingFailCount", this.traceFailCount);
        json.put("pingSuccessCount", this.traceSuccessCount);
        // Float.toString plus a percent sign: a rate of 50f becomes "50.0%" and 37.5f becomes
        // "37.5%".
        json.put("pingSuccessRate", this.traceSuccessRate + "%");
    }

    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-910832833")) {
            return ((Integer) ipChange.ipc$dispatch("-910832833", new Object[]{this})).intValue();
        }
        return this.count;
    }

    public int getTraceFailCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1978121878")) {
            return ((Integer) ipChange.ipc$dispatch("1978121878", new Object[]{this})).intValue();
        }
        return this.traceFailCount;
    }

    public List<TraceRouteMo> getTraceListResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-366224596")) {
            return (List) ipChange.ipc$dispatch("-366224596", new Object[]{this});
        }
        return this.traceListResult;
    }

    public int getTraceSuccessCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1754040483")) {
            return ((Integer) ipChange.ipc$dispatch("-1754040483", new Object[]{this})).intValue();
        }
        return this.traceSuccessCount;
    }

    public float getTraceSuccessRate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1493019297")) {
            return ((Float) ipChange.ipc$dispatch("1493019297", new Object[]{this})).floatValue();
        }
        return this.traceSuccessRate;
    }

    public void setCount(int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-916991573")) {
            ipChange.ipc$dispatch("-916991573", new Object[]{this, Integer.valueOf(count)});
            return;
        }
        this.count = count;
    }

    public void setTraceFailCount(int traceFailCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-566490420")) {
            ipChange.ipc$dispatch("-566490420", new Object[]{this, Integer.valueOf(traceFailCount)});
            return;
        }
        this.traceFailCount = traceFailCount;
    }

    public void setTraceListResult(List<TraceRouteMo> traceListResult) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "568822456")) {
            ipChange.ipc$dispatch("568822456", new Object[]{this, traceListResult});
            return;
        }
        // Stores the list reference itself, so runs added to it afterwards appear in the next
        // addParams.
        this.traceListResult = traceListResult;
    }

    public void setTraceSuccessCount(int traceSuccessCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "655268685")) {
            ipChange.ipc$dispatch("655268685", new Object[]{this, Integer.valueOf(traceSuccessCount)});
            return;
        }
        this.traceSuccessCount = traceSuccessCount;
    }

    public void setTraceSuccessRate(float traceSuccessRate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1091256891")) {
            ipChange.ipc$dispatch("1091256891", new Object[]{this, Float.valueOf(traceSuccessRate)});
            return;
        }
        this.traceSuccessRate = traceSuccessRate;
    }
}
