/*
 * Builds a log id from a base, a process-wide sequence number, the calling thread's id and the
 * current time in millis, joined by underscores.
 */
package com.ralrolia.android.ltracker.plugin;

import com.alibaba.analytics.core.ClientVariables;
import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.session.SessionUpdate;
import com.ut.device.UTDevice;

import java.util.concurrent.atomic.AtomicInteger;

public class LogIdentity {

    /**
     * 日志序列号
     */
    private final static AtomicInteger logSequence = new AtomicInteger(  0  );

    /**
     * Get LogId
     */
    public static String getLogId() {
        String msgId="";
        String sessionId = SessionUpdate.instance.getSessionId();
        // Without a session, the base is the utdid, the app key and the time, for example
        // "u_k_<millis>". With a session, the base is the session id alone.
        if( StringUtils.isBlank( sessionId )){
            String utdid = UTDevice.getUtdid(LTracker.getApplication());
            String appkey = ClientVariables.getInstance().getAppKey();
            msgId=utdid+"_"+appkey+"_"+System.currentTimeMillis();
        }else{
            msgId=sessionId;
        }
        // The counter starts at 0, so the first id carries 1, and incrementAndGet keeps the
        // numbers distinct across threads. For example, session "s1" on the third call from thread
        // 12 gives "s1_3_12_" plus the millis.
        int id=logSequence.incrementAndGet();
        msgId += "_"+id;
        long threadId=Thread.currentThread().getId();
        msgId += "_"+threadId;
        msgId += "_"+System.currentTimeMillis();
        return msgId;
    }
}
