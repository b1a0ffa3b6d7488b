/*
 * Collects the DNS outcome for one host: an overall result code and description, a total cost, and
 * one DNSAnalysisMo per lookup. Entries are appended with addDnsAnalysis or replaced as a whole
 * with setDnsAnalysisList. toJSONObj nests each entry's own toJSONObj output under dnsList and can
 * leave out the host. As in the other models, each method first checks
 * AndroidInstantRuntime.support for its key and forwards to ipc$dispatch when a replacement is
 * present.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DNSMo {
    private static transient IpChange $ipChange;
    private List<DNSAnalysisMo> dnsAnalysisList;
    /**
     * -1 until setCost is called; that value is written as is.
     */
    private long cost;
    private String host;
    /**
     * result and resultDes are stored and written exactly as given; nothing here derives one from
     * the other.
     */
    private int result;
    private String resultDes;

    public DNSMo() {
        this.dnsAnalysisList = new ArrayList<>();
        this.cost = -1L;
    }

    public void addDnsAnalysis(DNSAnalysisMo analysis) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1557731671")) {
            ipChange.ipc$dispatch("-1557731671", new Object[]{this, analysis});
            return;
        }
        // setDnsAnalysisList can store null, so the list is recreated here before appending.
        if (this.dnsAnalysisList == null) {
            this.dnsAnalysisList = new ArrayList<DNSAnalysisMo>();
        }
        this.dnsAnalysisList.add(analysis);
    }

    public long getCost() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"132828493") ? ((Long)ipChange.ipc$dispatch("132828493", new Object[]{this})).longValue() : this.cost;
    }

    public List<DNSAnalysisMo> getDnsAnalysisList() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"503477862") ? (List)ipChange.ipc$dispatch("503477862", new Object[]{this}) : this.dnsAnalysisList;
    }

    public String getHost() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-412995902") ? (String)ipChange.ipc$dispatch("-412995902", new Object[]{this}) : this.host;
    }

    public int getResult() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1597514428") ? ((Integer)ipChange.ipc$dispatch("1597514428", new Object[]{this})).intValue() : this.result;
    }

    public String getResultDes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1305691665") ? (String)ipChange.ipc$dispatch("1305691665", new Object[]{this}) : this.resultDes;
    }

    public void setCost(long cost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-265833065")) {
            ipChange.ipc$dispatch("-265833065", new Object[]{this, Long.valueOf(cost)});
            return;
        }
        this.cost = cost;
    }

    /**
     * Keeps the caller's list reference, so later changes made through either side are shared;
     * null is accepted and makes toJSONObj leave out dnsList.
     */
    public void setDnsAnalysisList(List<DNSAnalysisMo> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1759794878")) {
            ipChange.ipc$dispatch("1759794878", new Object[]{this, list});
            return;
        }
        this.dnsAnalysisList = list;
    }

    public void setHost(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-210727844")) {
            ipChange.ipc$dispatch("-210727844", new Object[]{this, host});
            return;
        }
        this.host = host;
    }

    public void setResult(int result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1242499226")) {
            ipChange.ipc$dispatch("-1242499226", new Object[]{this, result});
            return;
        }
        this.result = result;
    }

    public void setResultDes(String resultDes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-143468923")) {
            ipChange.ipc$dispatch("-143468923", new Object[]{this, resultDes});
            return;
        }
        this.resultDes = resultDes;
    }

    public JSONObject toJSONObj() {
        IpChange ipChange = $ipChange;
        // Passes true, so this form includes host; MixtureResultMo calls toJSONObj(false) because
        // it writes host at its own top level.
        return AndroidInstantRuntime.support(ipChange, "-109041898") ? (JSONObject)ipChange.ipc$dispatch("-109041898", new Object[]{this}) : this.toJSONObj(true);
    }

    public JSONObject toJSONObj(boolean hostSaved) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-642350950")) {
            return (JSONObject)ipChange.ipc$dispatch("-642350950", new Object[]{this, hostSaved});
        }
        JSONObject object = new JSONObject();
        try {
            // With false only the host key is skipped; result and cost are written either way, and
            // resultDes too unless it is null, since putting null removes the key.
            if (hostSaved) {
                object.put("host", this.host);
            }
            object.put("result", this.result);
            object.put("resultDes", this.resultDes);
            object.put("cost", this.cost);
            // A null or empty list leaves out dnsList entirely rather than writing an empty array.
            // Entries are not null-checked here, so every added analysis must be non-null.
            if (this.dnsAnalysisList != null && this.dnsAnalysisList.size() > 0) {
                JSONArray array = new JSONArray();
                for (DNSAnalysisMo analysis : this.dnsAnalysisList) {
                    array.put(analysis.toJSONObj());
                }
                object.put("dnsList", array);
            }
        }
        catch (JSONException e) {
            // A failing put leaves the keys added so far, and that partial object is returned.
            e.printStackTrace();
        }
        return object;
    }
}
