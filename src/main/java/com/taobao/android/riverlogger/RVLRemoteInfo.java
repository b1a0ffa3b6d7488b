/*
 * Holds a remote server address and connection id for the logger, and every method first checks
 * the static $ipChange hook. When AndroidInstantRuntime.support accepts the method's key, the call
 * and its arguments go to ipc$dispatch and that result is returned. Otherwise the local fallback
 * runs: both parse methods and CreateTrustServer return an instance with empty server and
 * connection id, getFilter returns null, both boolean getters return false, and setPersisted does
 * nothing.
 */
package com.taobao.android.riverlogger;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONObject;

@Deprecated
public class RVLRemoteInfo {
    public interface CommandFilter {
        boolean filter(String first, String second);
    }

    /**
     * Hook checked at the start of every method; while support rejects a key, the local body below
     * runs instead.
     */
    private static transient IpChange $ipChange;
    private final String server;
    private final String connectId;

    public RVLRemoteInfo(String server, String connectId) {
        this.server = server;
        this.connectId = connectId;
    }

    /**
     * The filter argument is not stored, and the connection id is set to the empty string.
     */
    @Deprecated
    public RVLRemoteInfo(String server, CommandFilter filter) {
        this.server = server;
        this.connectId = "";
    }

    @Deprecated
    public static RVLRemoteInfo parse(String text) {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1048397562")) {
            return (RVLRemoteInfo)$ipChange.ipc$dispatch("1048397562", new Object[] { text });
        }
        // Without the hook, the text is not read and an instance with empty fields comes back.
        return new RVLRemoteInfo("", "");
    }

    public static RVLRemoteInfo parse(final JSONObject jsonObject) {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-616547908")) {
            return (RVLRemoteInfo)$ipChange.ipc$dispatch("-616547908", new Object[] { jsonObject });
        }
        return new RVLRemoteInfo("", "");
    }

    public static RVLRemoteInfo CreateTrustServer(final String server, final CommandFilter filter) {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "43282156")) {
            return (RVLRemoteInfo)$ipChange.ipc$dispatch("43282156", new Object[] { server, filter });
        }
        return new RVLRemoteInfo("", "");
    }

    public String getServer() {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2082885317")) {
            return (String)$ipChange.ipc$dispatch("-2082885317", new Object[] { this });
        }
        return this.server;
    }

    public String getConnectId() {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "962613795")) {
            return (String)$ipChange.ipc$dispatch("962613795", new Object[] { this });
        }
        return this.connectId;
    }

    public CommandFilter getFilter() {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1385127424")) {
            return (CommandFilter)$ipChange.ipc$dispatch("-1385127424", new Object[] { this });
        }
        return null;
    }

    public boolean getPersisted() {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        // False unless the hook accepts this key, in which case the dispatched value decides.
        return AndroidInstantRuntime.support($ipChange, "317559699") && (boolean)$ipChange.ipc$dispatch("317559699", new Object[] { this });
    }

    public boolean getTrustServer() {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        return AndroidInstantRuntime.support($ipChange, "2069303563") && (boolean)$ipChange.ipc$dispatch("2069303563", new Object[] { this });
    }

    /**
     * Without the hook this is a no-op, so getPersisted keeps returning false.
     */
    public void setPersisted(final boolean persisted) {
        final IpChange $ipChange = RVLRemoteInfo.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-576981095")) {
            $ipChange.ipc$dispatch("-576981095", new Object[] { this, persisted });
        }
    }
}
