/*
 * Serializable value object carrying the schema string of a client command, readable through
 * getSchema(). It has no setter, so a plainly constructed instance returns null.
 */
package me.ele.im.base.utils.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 客户端指令信息
 */

public class Command implements Serializable {
    private static transient /* synthetic */ IpChange $ipChange;

    private String schema;

    public String getSchema() {

        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-343028063") ? (String) ipChange.ipc$dispatch("-343028063", new Object[]{this}) : schema;
    }
}
