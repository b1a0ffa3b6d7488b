/*
 * Builds log ids from a session id followed by a process-wide counter, for example "S_1", then
 * "S_2".
 */
package com.ralrolia.android.ltracker.UTMonitor;

import com.alibaba.analytics.core.ClientVariables;
import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.SessionUpdate;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.device.UTDevice;

import java.util.concurrent.atomic.AtomicInteger;

public class LogIdentity {
    private static transient IpChange $ipChange;
    /**
     * Shared across all sessions and never reset. The first id gets 1, and past Integer.MAX_VALUE,
     * incrementAndGet wraps around to negative numbers.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);

    public static String getLogId() {
        if (AndroidInstantRuntime.support($ipChange,"1031093495")) {
            return (String)$ipChange.ipc$dispatch("1031093495", new Object[0]);
        }
        String sessionId = SessionUpdate.instance.getSessionId();
        if (StringUtils.isBlank(sessionId)) {
            // When no session id exists, the prefix is the utdid, the app key and the current time
            // in milliseconds, joined by underscores.
            sessionId = UTDevice.getUtdid(LTracker.getApplication()) + "_" + ClientVariables.getInstance().getAppKey() + "_" + System.currentTimeMillis();
        }
        return sessionId + "_" + sequence.incrementAndGet();
    }
}
