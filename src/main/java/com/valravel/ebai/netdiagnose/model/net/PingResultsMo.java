/*
 * Aggregates a run of pings: a list of PingMo entries plus total, failure and success counts and a
 * success rate, all supplied through setters. addParams writes these into a JSONObject the caller
 * passes in and serializes each PingMo with its host included. Like the other model classes here,
 * each method first offers its call to the static $ipChange hook through
 * AndroidInstantRuntime.support and runs its own body only when that check is false.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PingResultsMo extends BaseDiagnoseMo {
    private static transient IpChange $ipChange;
    /**
     * The three counters are independent fields; nothing here derives them from pingResultList or
     * makes fail plus success equal count.
     */
    private int count, pingFailCount, pingSuccessCount;
    /**
     * Stored as a bare number; addParams adds the percent sign when writing it out.
     */
    private float pingSuccessRate;
    private List<PingMo> pingResultList;

    /**
     * Mutates the caller's json instead of returning a new object, and unlike PingMo.toJSONObj it
     * lets JSONException propagate.
     */
    public void addParams(JSONObject json) throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-310587410")) {
            ipChange.ipc$dispatch("-310587410", new Object[]{this, json});
            return;
        }
        // The array is created even with no results, so "pingList" is always present, as [] when
        // the list is null or empty.
        JSONArray pingList = new JSONArray();
        if (this.pingResultList != null && this.pingResultList.size() > 0) {
            for (PingMo ping : this.pingResultList) {
                pingList.put(ping.toJSONObj());
            }
        }
        json.put("pingList", pingList);
        json.put("count", this.count);
        json.put("pingFailCount", this.pingFailCount);
        json.put("pingSuccessCount", this.pingSuccessCount);
        // Concatenation uses Float.toString, so a rate of 75f becomes "75.0%" and 12.5f becomes
        // "12.5%"; any rounding has to happen before setPingSuccessRate.
        json.put("pingSuccessRate", this.pingSuccessRate + "%");
    }

    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "219880941")) {
            return ((Integer) ipChange.ipc$dispatch("219880941", new Object[]{this})).intValue();
        }
        return this.count;
    }

    public int getPingFailCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1997234621")) {
            return ((Integer) ipChange.ipc$dispatch("1997234621", new Object[]{this})).intValue();
        }
        return this.pingFailCount;
    }

    public List<PingMo> getPingResultList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "743370835")) {
            return (List) ipChange.ipc$dispatch("743370835", new Object[]{this});
        }
        return this.pingResultList;
    }

    public int getPingSuccessCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "698003158")) {
            return ((Integer) ipChange.ipc$dispatch("698003158", new Object[]{this})).intValue();
        }
        return this.pingSuccessCount;
    }

    public float getPingSuccessRate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1614471160")) {
            return ((Float) ipChange.ipc$dispatch("-1614471160", new Object[]{this})).floatValue();
        }
        return this.pingSuccessRate;
    }

    public void setCount(int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-224602947")) {
            ipChange.ipc$dispatch("-224602947", new Object[]{this, Integer.valueOf(count)});
            return;
        }
        this.count = count;
    }

    public void setPingFailCount(int pingFailCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1173837549")) {
            ipChange.ipc$dispatch("1173837549", new Object[]{this, Integer.valueOf(pingFailCount)});
            return;
        }
        this.pingFailCount = pingFailCount;
    }

    public void setPingResultList(List<PingMo> pingResultList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1421880103")) {
            ipChange.ipc$dispatch("-1421880103", new Object[]{this, pingResultList});
            return;
        }
        // Keeps the caller's list reference, so entries added to it later are included by the next
        // addParams.
        this.pingResultList = pingResultList;
    }

    public void setPingSuccessCount(int pingSuccessCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2079404148")) {
            ipChange.ipc$dispatch("-2079404148", new Object[]{this, Integer.valueOf(pingSuccessCount)});
            return;
        }
        this.pingSuccessCount = pingSuccessCount;
    }

    public void setPingSuccessRate(float pingSuccessRate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1490810340")) {
            ipChange.ipc$dispatch("-1490810340", new Object[]{this, Float.valueOf(pingSuccessRate)});
            return;
        }
        this.pingSuccessRate = pingSuccessRate;
    }
}
