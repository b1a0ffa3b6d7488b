/*
 * Describes the current connection: network type, country code, SIM operator, the mobileIsp
 * string, signal intensity with a description, and the local IP. addParams writes these into a
 * caller-supplied JSON object. The fields have no access modifier, so same-package code can assign
 * them directly as well as through the setters. The two enum fields are written by their value
 * field, not their name. Methods forward to ipc$dispatch when AndroidInstantRuntime.support
 * returns true for their key.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;
import com.valravel.ebai.netdiagnose.model.NetworkType;
import com.valravel.ebai.netdiagnose.model.SignalIntensity;

import org.json.JSONException;
import org.json.JSONObject;

public class NetTypeMo
extends BaseDiagnoseMo {
    private static transient IpChange $ipChange;
    /**
     * Package-private like the fields below, so same-package classes can assign it without calling
     * setType.
     */
    NetworkType type;
    String isoCountryCode;
    String simOperator;
    /**
     * Written under the key netCode, not mobileIsp, so JSON readers must look for that name.
     */
    String mobileIsp;
    SignalIntensity intensity;
    /**
     * Not written by addParams; it is only available through getIntensityDes.
     */
    String intensityDes;
    String localIP;

    @Override
    public void addParams(JSONObject object) throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"255627771")) {
            ipChange.ipc$dispatch("255627771", new Object[]{this, object});
            return;
        }
        // type and intensity must be set before addParams runs, because .value is read on each
        // without a null check. A null there throws NullPointerException out of this method. The
        // String fields may be null; a null value removes its key instead of being written.
        object.put("type", this.type.value);
        object.put("isoCountryCode", this.isoCountryCode);
        object.put("simOperator", this.simOperator);
        object.put("netCode", this.mobileIsp);
        object.put("intensity", this.intensity.value);
        // localIP is put last, so a failure on an earlier key leaves it out of the caller's
        // object.
        object.put("localIP", this.localIP);
    }

    public SignalIntensity getIntensity() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1813575100") ? (SignalIntensity)ipChange.ipc$dispatch("1813575100", new Object[]{this}) : this.intensity;
    }

    public String getIntensityDes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"798787563") ? (String)ipChange.ipc$dispatch("798787563", new Object[]{this}) : this.intensityDes;
    }

    public String getIsoCountryCode() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-1283654614") ? (String)ipChange.ipc$dispatch("-1283654614", new Object[]{this}) : this.isoCountryCode;
    }

    public String getLocalIP() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-589496004") ? (String)ipChange.ipc$dispatch("-589496004", new Object[]{this}) : this.localIP;
    }

    public String getMobileIsp() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1236730670") ? (String)ipChange.ipc$dispatch("1236730670", new Object[]{this}) : this.mobileIsp;
    }

    public String getSimOperator() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-1411308539") ? (String)ipChange.ipc$dispatch("-1411308539", new Object[]{this}) : this.simOperator;
    }

    public NetworkType getType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"1356889704") ? (NetworkType)ipChange.ipc$dispatch("1356889704", new Object[]{this}) : this.type;
    }

    public void setIntensity(SignalIntensity intensity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"160528664")) {
            ipChange.ipc$dispatch("160528664", new Object[]{this, intensity});
            return;
        }
        this.intensity = intensity;
    }

    public void setIntensityDes(String intensityDes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-609508269")) {
            ipChange.ipc$dispatch("-609508269", new Object[]{this, intensityDes});
            return;
        }
        this.intensityDes = intensityDes;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-255694092")) {
            ipChange.ipc$dispatch("-255694092", new Object[]{this, isoCountryCode});
            return;
        }
        this.isoCountryCode = isoCountryCode;
    }

    public void setLocalIP(String localIP) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1584206778")) {
            ipChange.ipc$dispatch("1584206778", new Object[]{this, localIP});
            return;
        }
        this.localIP = localIP;
    }

    public void setMobileIsp(String mobileIsp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2013707528")) {
            ipChange.ipc$dispatch("2013707528", new Object[]{this, mobileIsp});
            return;
        }
        this.mobileIsp = mobileIsp;
    }

    public void setSimOperator(String simOperator) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1194124305")) {
            ipChange.ipc$dispatch("1194124305", new Object[]{this, simOperator});
            return;
        }
        this.simOperator = simOperator;
    }

    public void setType(NetworkType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1627166278")) {
            ipChange.ipc$dispatch("-1627166278", new Object[]{this, type});
            return;
        }
        this.type = type;
    }
}
