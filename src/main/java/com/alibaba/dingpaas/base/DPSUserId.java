/*
 * Holds a user id as two strings, uid and domain, and is serializable; both fields are public and
 * can also be read through getters that the hot-patch hook can take over.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class DPSUserId implements java.io.Serializable {
    // Hot-patch hook, set at runtime by the patch framework
    private static transient IpChange $ipChange;
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays the same.
     */
    private static final long serialVersionUID = -7284978217354499482L;

	/**
	 * Stores both arguments as given, without null checks.
	 */
	public DPSUserId(
            String uid,
            String domain)
    {
        this.uid = uid;
        this.domain = domain;
    }

    /**
     * Leaves both fields null; callers fill them in directly.
     */
    public DPSUserId() {
    }

	public String getUid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "828132244")) {
            return (String) change.ipc$dispatch("828132244", new Object[]{this});
        }
		return uid;
	}

	public String getDomain() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1384513654")) {
            return (String) change.ipc$dispatch("1384513654", new Object[]{this});
        }
		return domain;
	}

    /** 用户ID的uid部分 */
    public String uid;

    /** 用户ID的domain部分 */
    public String domain;

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1838783526")) {
            return (String) change.ipc$dispatch("1838783526", new Object[]{this});
        }
        // For uid "u1" and domain "d1" the result is DPSUserId{uid=u1,domain=d1}; a null field
        // prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("DPSUserId");
        sb.append("{uid=").append(uid);
        sb.append(",domain=").append(domain);
        sb.append("}");
        return sb.toString();
    }
}
