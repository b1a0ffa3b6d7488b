/*
 * Tracker listener that uploads each dispatched event for one validation session. Each event's
 * fields are wrapped in a Log, and its content is sent with the session's validateId and the fixed
 * logType "UT" to an endpoint built from uploadUrl. ValidateManager creates it, registers it, and
 * later unregisters it by listenerName.
 */
package com.ralrolia.android.ltracker.logtools.validate;

import com.ralrolia.android.ltracker.listener.LTrackerListener;
import com.ralrolia.android.ltracker.logtools.net.HttpRequest;
import com.ralrolia.android.ltracker.logtools.validate.logbuilder.Log;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class ValidateTask extends LTrackerListener {
    private static transient IpChange $ipChange;
    private String validateId;
    private String uploadUrl;
    private final String urlTemplate = "https:%s/bdi.omni/api/v1/check/insertRtLog";

    public ValidateTask(String validateId, String uploadUrl) {
        this.validateId = validateId;
        this.uploadUrl = uploadUrl;
    }

    /**
     * Called once per tracked event, and each call sends one request with no batching.
     */
    @Override
    public void onEventDispatch(String eventType, String pageId, String controlId, String actionId, String spmGUid, Map<String, String> firstKeyPairs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-428176567")) {
            change.ipc$dispatch("-428176567", new Object[]{this, eventType, pageId, controlId, actionId, spmGUid, firstKeyPairs});
        } else {
            Log log = new Log(eventType, pageId, controlId, actionId, spmGUid, firstKeyPairs);
            sendLog(log.getContent());
        }
    }

    private void sendLog(String logText) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1058012644")) {
            change.ipc$dispatch("-1058012644", new Object[]{this, logText});
        } else {
            Map<String, String> argsMap = new HashMap<>();
            argsMap.put("validateId", validateId);
            argsMap.put("logText", logText);
            argsMap.put("logType", "UT");
            // Every upload is built from the same validateId and uploadUrl given to the
            // constructor.
            HttpRequest.instance.request(String.format(urlTemplate, uploadUrl), argsMap, null);
        }
    }

    /**
     * ValidateManager uses this name to unregister the task when a new session replaces it.
     */
    @Override
    public String listenerName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1159566260")) {
            return (String) change.ipc$dispatch("1159566260", new Object[]{this});
        } else {
            return "ltracker_validate";
        }
    }

}
