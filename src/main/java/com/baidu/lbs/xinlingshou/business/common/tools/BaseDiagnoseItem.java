/*
 * Base for one entry in a diagnosis list: a subclass runs its check in diagnose, offers a remedy
 * in toSolve and supplies the names, while this class stores the status code, problem text and
 * done flag that DiagnoseAdapter reads to draw the row. solve is the entry point for the remedy
 * and wraps toSolve, so a failing remedy is logged instead of being thrown to the caller.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class BaseDiagnoseItem {
    /**
     * Every method first passes this field and its own key to AndroidInstantRuntime.support; when
     * that returns true, the call goes to ipc$dispatch and the body here is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Declared volatile so that a value written by the thread running the check is seen at once by
     * any other thread calling isDone.
     */
    protected volatile boolean done = false; // 该item的诊断是否结束 true-结束, false-未结束
    protected Context context;
    private int diagnoseStatus = -1; // 该条诊断状态 -1.未开始，0.进行中，1.正常，2.有警告，3.红色报警

    private String diagnoseProblem; // 该条诊断结果说明

    public BaseDiagnoseItem(Context context) {
        this.context = context;
    }

    public abstract void diagnose();

    public abstract void toSolve();

    public abstract String getNodeName();


    public int getDiagnoseStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-763966226")) {
            return ((Integer) ipChange.ipc$dispatch("-763966226", new Object[]{this})).intValue();
        } else {
            return diagnoseStatus;
        }
    }

    public void setDiagnoseStatus(int diagnoseStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "328124276")) {
            ipChange.ipc$dispatch("328124276", new Object[]{this, Integer.valueOf(diagnoseStatus)});
        } else {
            this.diagnoseStatus = diagnoseStatus;
        }
    }

    public String getDiagnoseProblem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369337762")) {
            return (String) ipChange.ipc$dispatch("1369337762", new Object[]{this});
        } else {
            return diagnoseProblem;
        }
    }

    public void setDiagnoseProblem(String diagnoseProblem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-218388972")) {
            ipChange.ipc$dispatch("-218388972", new Object[]{this, diagnoseProblem});
        } else {
            this.diagnoseProblem = diagnoseProblem;
        }
    }

    public abstract String getDiagnoseName();

    /**
     * Any Exception from toSolve is caught and its stack trace printed, so the click handler that
     * calls this never receives it; Errors, which are not Exceptions, still propagate.
     */
    public void solve() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1357662110")) {
            ipChange.ipc$dispatch("-1357662110", new Object[]{this});
            return;
        }
        try {
            toSolve();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1192556511")) {
            return ((Boolean) ipChange.ipc$dispatch("-1192556511", new Object[]{this})).booleanValue();
        } else {
            return done;
        }
    }

    public void setDone(boolean done) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1087609335")) {
            ipChange.ipc$dispatch("1087609335", new Object[]{this, Boolean.valueOf(done)});
        } else {
            this.done = done;
        }
    }
}
