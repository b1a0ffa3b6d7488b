/*
 * Holds a network state code and a description, and addParams writes only the code into a
 * caller-supplied JSON object. Methods forward to ipc$dispatch when AndroidInstantRuntime.support
 * returns true for their key.
 */
package com.valravel.ebai.netdiagnose.model.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import org.json.JSONException;
import org.json.JSONObject;

public class NetStatusMo
extends BaseDiagnoseMo {
    private static transient IpChange $ipChange;
    /**
     * Defaults to 0 when setState is never called, and addParams then writes 0.
     */
    private int state;
    private String stateDes;

    @Override
    public void addParams(JSONObject object) throws JSONException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2077974083")) {
            ipChange.ipc$dispatch("2077974083", new Object[]{this, object});
            return;
        }
        // stateDes is not written here; it is only available through getStateDes.
        object.put("state", this.state);
    }

    public int getState() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-1039409344") ? ((Integer)ipChange.ipc$dispatch("-1039409344", new Object[]{this})).intValue() : this.state;
    }

    public String getStateDes() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"-598763371") ? (String)ipChange.ipc$dispatch("-598763371", new Object[]{this}) : this.stateDes;
    }

    public void setState(int state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-607896118")) {
            ipChange.ipc$dispatch("-607896118", new Object[]{this, state});
            return;
        }
        this.state = state;
    }

    public void setStateDes(String stateDes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1264123159")) {
            ipChange.ipc$dispatch("-1264123159", new Object[]{this, stateDes});
            return;
        }
        this.stateDes = stateDes;
    }
}
