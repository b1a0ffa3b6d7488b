/*
 * Holds one patch configuration. The target app version, type, priority and beta flag are fixed at
 * construction. md5, mode and the list of SoPatchZipText entries are set afterwards through
 * setters. Nothing here validates or copies its input: the getters return exactly what was stored.
 * zipTexts stays null until setZipTexts is called, so readers must handle a null list.
 */
package com.taobao.android.sopatch.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class SoPatchConfigure {
    private static transient IpChange $ipChange;
    private final String appVersion;
    private final boolean beta;
    /**
     * Stays null until setMd5 is called.
     */
    private String md5;
    /**
     * Starts as "remote" and keeps that value until setMode replaces it; setMode accepts null or
     * any other string without checking.
     */
    private String mode = "remote";
    private final int priority;
    private final String type;
    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getZipTexts.
     */
    private List<SoPatchZipText> zipTexts;

    /**
     * The constructor does not set md5, mode or zipTexts, so a new instance has md5 null, mode
     * "remote" and zipTexts null.
     */
    public SoPatchConfigure(String appVersion, String type, int priority, boolean beta) {
        this.appVersion = appVersion;
        this.type = type;
        this.priority = priority;
        this.beta = beta;
    }

    public String appVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "108441126") ? (String) ipChange.ipc$dispatch("108441126", new Object[]{this}) : this.appVersion;
    }

    public String type() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1483445609") ? (String) ipChange.ipc$dispatch("1483445609", new Object[]{this}) : this.type;
    }

    public int priority() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1641724064") ? ((Integer) ipChange.ipc$dispatch("-1641724064", new Object[]{this})).intValue() : this.priority;
    }

    public boolean isBeta() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-825928165") ? ((Boolean) ipChange.ipc$dispatch("-825928165", new Object[]{this})).booleanValue() : this.beta;
    }

    public List<SoPatchZipText> getZipTexts() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-360385975") ? (List) ipChange.ipc$dispatch("-360385975", new Object[]{this}) : this.zipTexts;
    }

    public void setZipTexts(List<SoPatchZipText> zipTexts) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1223391395")) {
            ipChange.ipc$dispatch("1223391395", new Object[]{this, zipTexts});
            return;
        }
        this.zipTexts = zipTexts;
    }

    public String md5() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-143197595") ? (String) ipChange.ipc$dispatch("-143197595", new Object[]{this}) : this.md5;
    }

    public void setMd5(String md5) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1407967711")) {
            ipChange.ipc$dispatch("1407967711", new Object[]{this, md5});
            return;
        }
        this.md5 = md5;
    }

    public String mode() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1076621650") ? (String) ipChange.ipc$dispatch("1076621650", new Object[]{this}) : this.mode;
    }

    public void setMode(String mode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1431280290")) {
            ipChange.ipc$dispatch("-1431280290", new Object[]{this, mode});
            return;
        }
        this.mode = mode;
    }
}
