package com.taobao.android.riverlogger.inspector;

import org.json.JSONObject;

/**
 * Handles one command that the remote inspector sent.
 */
public interface InspectorCommandHandler {
    void handle(JSONObject msg, InspectorCommandContext context);
}
