/*
 * Holds the outcome of one ping probe against a host and flattens it to a JSONObject. The probe
 * data covers the target, its resolved address or addresses, a status code and text, the loss
 * rate, TTL, round-trip min, max, average and deviation, and the elapsed cost. Each accessor and
 * both serializers first ask AndroidInstantRuntime whether the static $ipChange hook supports that
 * method's string key. If it does, the call and its arguments go to ipc$dispatch and that result
 * is returned instead of running the local body. Callers fill the fields through setters, and
 * PingResultsMo.addParams reads them back through toJSONObj for each entry of its list.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PingMo {
    /**
     * Static hook shared by all instances; whenever support returns false for a method's key, that
     * method runs its own body instead.
     */
    private static transient IpChange $ipChange;
    private String host;
    /**
     * Starts at -1, so a PingMo whose result was never set serializes "result": -1 rather than 0;
     * every other int and long field here starts at 0.
     */
    private int result = -1;
    private String resultDes;
    private int time;
    private String ip;
    /**
     * Optional set of addresses; it reaches the JSON only when it is non-null and non-empty, as an
     * "ips" array in the set's own iteration order.
     */
    private Set<String> ips;
    /**
     * Kept as a String, so it is written to JSON as given, with no numeric formatting or range
     * check.
     */
    private String lossRate;
    private int ttl;
    private int rttMin;
    private int rttMax;
    private int rttAvg;
    private int rttMDev;
    private long cost;

    /**
     * Getter pattern used throughout: the hook's answer comes back as an Object and is unboxed
     * here (Long to long); otherwise the field is returned directly.
     */
    public long getCost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1206243744")) {
            return ((Long) ipChange.ipc$dispatch("-1206243744", new Object[]{this})).longValue();
        }
        return this.cost;
    }

    public String getHost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1735084529")) {
            return (String) ipChange.ipc$dispatch("-1735084529", new Object[]{this});
        }
        return this.host;
    }

    public String getIp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "800067342")) {
            return (String) ipChange.ipc$dispatch("800067342", new Object[]{this});
        }
        return this.ip;
    }

    public Set<String> getIps() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1901055124")) {
            return (Set) ipChange.ipc$dispatch("1901055124", new Object[]{this});
        }
        return this.ips;
    }

    public String getLossRate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1171192438")) {
            return (String) ipChange.ipc$dispatch("-1171192438", new Object[]{this});
        }
        return this.lossRate;
    }

    public int getResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1055683825")) {
            return ((Integer) ipChange.ipc$dispatch("-1055683825", new Object[]{this})).intValue();
        }
        return this.result;
    }

    public String getResultDes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1837254372")) {
            return (String) ipChange.ipc$dispatch("1837254372", new Object[]{this});
        }
        return this.resultDes;
    }

    public int getRttAvg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1275696820")) {
            return ((Integer) ipChange.ipc$dispatch("-1275696820", new Object[]{this})).intValue();
        }
        return this.rttAvg;
    }

    public int getRttMDev() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-262768950")) {
            return ((Integer) ipChange.ipc$dispatch("-262768950", new Object[]{this})).intValue();
        }
        return this.rttMDev;
    }

    public int getRttMax() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-951034502")) {
            return ((Integer) ipChange.ipc$dispatch("-951034502", new Object[]{this})).intValue();
        }
        return this.rttMax;
    }

    public int getRttMin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-943944244")) {
            return ((Integer) ipChange.ipc$dispatch("-943944244", new Object[]{this})).intValue();
        }
        return this.rttMin;
    }

    public int getTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "818654047")) {
            return ((Integer) ipChange.ipc$dispatch("818654047", new Object[]{this})).intValue();
        }
        return this.time;
    }

    public int getTtl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1421951896")) {
            return ((Integer) ipChange.ipc$dispatch("1421951896", new Object[]{this})).intValue();
        }
        return this.ttl;
    }

    /**
     * Setters box primitive arguments (Long.valueOf here) so they fit the Object[] handed to
     * ipc$dispatch together with this.
     */
    public void setCost(long cost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1172600548")) {
            ipChange.ipc$dispatch("1172600548", new Object[]{this, Long.valueOf(cost)});
            return;
        }
        this.cost = cost;
    }

    public void setHost(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1754197679")) {
            ipChange.ipc$dispatch("1754197679", new Object[]{this, host});
            return;
        }
        this.host = host;
    }

    public void setIp(String ip) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2126364016")) {
            ipChange.ipc$dispatch("-2126364016", new Object[]{this, ip});
            return;
        }
        this.ip = ip;
    }

    /**
     * Stores the caller's set reference itself, so later changes to that set show up in the next
     * toJSONObj output.
     */
    public void setIps(Set<String> ips) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1969294034")) {
            ipChange.ipc$dispatch("-1969294034", new Object[]{this, ips});
            return;
        }
        this.ips = ips;
    }

    public void setLossRate(String lossRate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1829555052")) {
            ipChange.ipc$dispatch("-1829555052", new Object[]{this, lossRate});
            return;
        }
        this.lossRate = lossRate;
    }

    public void setResult(int result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1887266445")) {
            ipChange.ipc$dispatch("-1887266445", new Object[]{this, Integer.valueOf(result)});
            return;
        }
        this.result = result;
    }

    public void setResultDes(String resultDes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-844894190")) {
            ipChange.ipc$dispatch("-844894190", new Object[]{this, resultDes});
            return;
        }
        this.resultDes = resultDes;
    }

    public void setRttAvg(int rttAvg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-117734698")) {
            ipChange.ipc$dispatch("-117734698", new Object[]{this, Integer.valueOf(rttAvg)});
            return;
        }
        this.rttAvg = rttAvg;
    }

    public void setRttMDev(int rttMDev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1327609216")) {
            ipChange.ipc$dispatch("-1327609216", new Object[]{this, Integer.valueOf(rttMDev)});
            return;
        }
        this.rttMDev = rttMDev;
    }

    public void setRttMax(int rttMax) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1356862568")) {
            ipChange.ipc$dispatch("1356862568", new Object[]{this, Integer.valueOf(rttMax)});
            return;
        }
        this.rttMax = rttMax;
    }

    public void setRttMin(int rttMin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1576660566")) {
            ipChange.ipc$dispatch("1576660566", new Object[]{this, Integer.valueOf(rttMin)});
            return;
        }
        this.rttMin = rttMin;
    }

    public void setTime(int time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-480078301")) {
            ipChange.ipc$dispatch("-480078301", new Object[]{this, Integer.valueOf(time)});
            return;
        }
        this.time = time;
    }

    public void setTtl(int ttl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1227296398")) {
            ipChange.ipc$dispatch("-1227296398", new Object[]{this, Integer.valueOf(ttl)});
            return;
        }
        this.ttl = ttl;
    }

    /**
     * Delegates with includeHost true; this is the form PingResultsMo.addParams calls for every
     * entry.
     */
    public JSONObject toJSONObj() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "422520809")) {
            return (JSONObject) ipChange.ipc$dispatch("422520809", new Object[]{this});
        }
        return toJSONObj(true);
    }

    /**
     * Reads the current field values on every call; with includeHost false the "host" key is left
     * out and every other key is written the same way.
     */
    public JSONObject toJSONObj(boolean includeHost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1343776217")) {
            return (JSONObject) ipChange.ipc$dispatch("-1343776217", new Object[]{this, Boolean.valueOf(includeHost)});
        }
        // A new object on each call, so the returned JSONObject belongs to the caller and later
        // setter calls do not change it.
        JSONObject json = new JSONObject();
        try {
            if (includeHost) {
                json.put("host", this.host);
            }
            // Under org.json, putting a null value removes the key, so an unset ip, resultDes,
            // lossRate or host is simply absent instead of appearing as JSON null.
            json.put("ip", this.ip);
            json.put("result", this.result);
            json.put("resultDes", this.resultDes);
            json.put("time", this.time);
            json.put("lossRate", this.lossRate);
            json.put("ttl", this.ttl);
            json.put("rttMin", this.rttMin);
            json.put("rttMax", this.rttMax);
            json.put("rttAvg", this.rttAvg);
            // The JSON key is spelled "rttMdev" while the field and accessors use rttMDev; readers
            // of the output must use the lowercase-d key.
            json.put("rttMdev", this.rttMDev);
            json.put("cost", this.cost);
            // A null or empty set produces no "ips" key at all, rather than an empty array.
            if (this.ips != null && this.ips.size() > 0) {
                JSONArray ja = new JSONArray();
                for (String ip : this.ips) {
                    ja.put(ip);
                }
                json.put("ips", ja);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
