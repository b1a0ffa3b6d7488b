/*
 * Pairs a NiceDialog with an integer priority. NiceDialog creates one in its constructor and hands
 * it to SingletonDialogPriortyList on show and on dismissal. Neither equals nor hashCode is
 * overridden, so list lookups match only the same instance.
 */
package com.valravel.ebai.niceuilib.dialog;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PriorityBean {
    /**
     * @ORGANIZE 库内部设计的dialog「优先级」实体组合类
     */
    private static transient IpChange $ipChange;

    public PriorityBean(NiceDialog dialog, int priority) {
        this.dialog = dialog;
        this.priority = priority;
    }

    private NiceDialog dialog;
    /**
     * NiceDialog compares this with 0 and NiceDialogPriorty.WARNNINGPRIORTY to decide whether the
     * shared list is used.
     */
    private int priority;


    public NiceDialog getNiceDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-830313184")) {
            return (NiceDialog) ipChange.ipc$dispatch("-830313184", new Object[]{this});
        }
        return dialog;
    }

    public void setNiceDialog( NiceDialog niceDialog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "648081628")) {
            ipChange.ipc$dispatch("648081628", new Object[]{this, niceDialog});
            return;
        }
        dialog = niceDialog;
    }
    public int getPriorty() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1181804502")) {
            return (Integer) ipChange.ipc$dispatch("-1181804502", new Object[]{this});
        }
        return priority;
    }

    /**
     * The dismiss listener reads the current value, so changing it after show can make removal
     * disagree with how show queued the dialog.
     */
    public void setPriorty( int priorty) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "247059744")) {
            ipChange.ipc$dispatch("247059744", new Object[]{this, priorty});
            return;
        }
        priority = priorty;
    }


}
