/*
 * Gathers the local DNS servers and the per-host DNSMo results and writes both into a
 * caller-supplied JSON object through addParams, which overrides BaseDiagnoseMo. Both collections
 * are set from outside and may be null, in which case empty arrays are written. Methods defer to
 * ipc$dispatch when AndroidInstantRuntime.support reports a replacement for their key.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DNSResultsMo
extends BaseDiagnoseMo {
    private static transient IpChange $ipChange;
    private List<DNSMo> dnsResultList;
    /**
     * A Set, so each server appears once; the array order follows the iteration order of whatever
     * Set implementation was passed in.
     */
    private Set<String> localDNSList;

    @Override
    public void addParams(JSONObject object) throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1201253861")) {
            ipChange.ipc$dispatch("-1201253861", new Object[]{this, object});
            return;
        }
        // Unlike DNSMo's dnsList, both arrays are put even when empty, so the two keys are present
        // with no data.
        JSONArray localArray = new JSONArray();
        Set<String> localDNSList = this.localDNSList;
        if (localDNSList != null) {
            for (String dns : localDNSList) {
                localArray.put(dns);
            }
        }
        object.put("localDNSList", localArray);
        JSONArray resultArray = new JSONArray();
        List<DNSMo> dnsResultList = this.dnsResultList;
        if (dnsResultList != null) {
            for (DNSMo dnsMo : dnsResultList) {
                // Null entries are skipped, so the array can be shorter than the list.
                if (dnsMo == null) continue;
                // The no-argument form keeps each host key, since entries here have no enclosing
                // host field.
                resultArray.put(dnsMo.toJSONObj());
            }
        }
        object.put("dnsResultList", resultArray);
    }

    public List<DNSMo> getDnsResultList() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1593570453") ? (List)ipChange.ipc$dispatch("1593570453", new Object[]{this}) : this.dnsResultList;
    }

    public Set<String> getLocalDNSList() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"2005798247") ? (Set)ipChange.ipc$dispatch("2005798247", new Object[]{this}) : this.localDNSList;
    }

    public void setDnsResultList(List<DNSMo> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"761639279")) {
            ipChange.ipc$dispatch("761639279", new Object[]{this, list});
            return;
        }
        this.dnsResultList = list;
    }

    public void setLocalDNSList(Set<String> set) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1647504467")) {
            ipChange.ipc$dispatch("1647504467", new Object[]{this, set});
            return;
        }
        this.localDNSList = set;
    }
}
