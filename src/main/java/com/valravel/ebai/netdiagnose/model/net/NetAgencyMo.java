/*
 * Holds proxy details: a host, a port kept as text, and the isWifiProxy flag. addParams writes
 * them into a caller-supplied JSON object. The values come only from the setters, and the getters
 * return them unchanged. Each method defers to ipc$dispatch when AndroidInstantRuntime.support
 * returns true for its key.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import org.json.JSONException;
import org.json.JSONObject;

public class NetAgencyMo
extends BaseDiagnoseMo {
    private static transient IpChange $ipChange;
    private String host;
    /**
     * Stored as a String, so the port is written to JSON as text, not as a number.
     */
    private String port;
    /**
     * A primitive, so it reads false until setWifiProxy is called.
     */
    private boolean isWifiProxy;

    @Override
    public void addParams(JSONObject object) throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1254699536")) {
            ipChange.ipc$dispatch("1254699536", new Object[]{this, object});
            return;
        }
        // A null host or port removes that key instead of writing JSON null, while isWifiProxy is
        // always written once this line is reached.
        object.put("host", this.host);
        object.put("port", this.port);
        object.put("isWifiProxy", this.isWifiProxy);
    }

    public String getHost() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1264845065") ? (String)ipChange.ipc$dispatch("1264845065", new Object[]{this}) : this.host;
    }

    public String getPort() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-1528119966") ? (String)ipChange.ipc$dispatch("-1528119966", new Object[]{this}) : this.port;
    }

    public boolean isWifiProxy() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-784747862") ? ((Boolean)ipChange.ipc$dispatch("-784747862", new Object[]{this})).booleanValue() : this.isWifiProxy;
    }

    public void setHost(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"262734581")) {
            ipChange.ipc$dispatch("262734581", new Object[]{this, host});
            return;
        }
        this.host = host;
    }

    public void setPort(String port) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-419835460")) {
            ipChange.ipc$dispatch("-419835460", new Object[]{this, port});
            return;
        }
        this.port = port;
    }

    public void setWifiProxy(boolean isWifiProxy) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"16493686")) {
            ipChange.ipc$dispatch("16493686", new Object[]{this, isWifiProxy});
            return;
        }
        this.isWifiProxy = isWifiProxy;
    }
}
