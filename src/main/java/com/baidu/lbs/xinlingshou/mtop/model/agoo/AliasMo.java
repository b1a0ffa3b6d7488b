/*
 * Serializable holder for a list of alias strings; the getter and setter hand over the same list
 * reference, with no copy.
 */
package com.baidu.lbs.xinlingshou.mtop.model.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class AliasMo implements Serializable {

    /**
     * When AndroidInstantRuntime.support accepts this handler for a method's key, that method
     * forwards to ipc$dispatch and leaves aliasList alone.
     */
    private static transient IpChange $ipChange;

    private List<String> aliasList;

    public AliasMo() {
    }

    public List<String> getAliasList() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1194984449") ? (List) ipChange.ipc$dispatch("-1194984449",
                new Object[]{this}) : this.aliasList;
    }

    public void setAliasList(List<String> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "899480901")) {
            ipChange.ipc$dispatch("899480901", new Object[]{this, list});
            return;
        }
        this.aliasList = list;
    }
}
