/*
 * Holds one candidate endpoint, an IP and port, together with a running count of failures against
 * it. Each method first passes the static $ipChange hook and its own key string to
 * AndroidInstantRuntime.support; when that reports support, the call goes to ipc$dispatch with
 * this and any argument, and the method's own body is skipped.
 */
package com.alibaba.analytics.core.sip;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Hold SIP connection strategy.
 */
public class SipConnStrategy {
    /**
     * Shared by every instance, so one hook value governs the dispatch check in all of them.
     */
    private static transient IpChange $ipChange;
    private String ip;
    private int port;
    /**
     * Starts at zero. Only countFail raises it, and setFailCount can overwrite it: after three
     * countFail calls, setFailCount(0) brings it back to zero.
     */
    private int failCount;

    public SipConnStrategy(String ip, int port) {
        this.ip = ip;
        this.port = port;
        this.failCount = 0;
    }

    public String getIp() {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "-1704352966")){
            return (String)ipChange.ipc$dispatch("-1704352966", new Object[]{this});
        }
		return ip;
    }

    public void setIp(String ip) {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "1840985060")){
            ipChange.ipc$dispatch("1840985060", new Object[]{this, ip});
            return;
        }
		this.ip = ip;
    }

    public int getPort() {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "566964863")){
            // The dispatched result is cast to Integer and unboxed into the int return value.
            return (Integer)ipChange.ipc$dispatch("566964863", new Object[]{this});
        }
		return port;
    }

    public void setPort(int port) {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "307491587")){
            ipChange.ipc$dispatch("307491587", new Object[]{this, port});
            return;
        }
		this.port = port;
    }

    public int getFailCount() {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "-2097319681")){
            return (Integer)ipChange.ipc$dispatch("-2097319681", new Object[]{this});
        }
		return failCount;
    }

    public void setFailCount(int failCount) {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "1871153643")){
            ipChange.ipc$dispatch("1871153643", new Object[]{this, failCount});
            return;
        }
		this.failCount = failCount;
    }

    public void countFail() {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "-1252459658")){
            ipChange.ipc$dispatch("-1252459658", new Object[]{this});
            return;
        }
		// Adds one with no upper bound, so a count already at Integer.MAX_VALUE wraps to a
		// negative number.
		failCount ++;
    }
}
