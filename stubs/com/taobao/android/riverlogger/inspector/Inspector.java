// Stand-in for the remote debugging log kit (riverlogger): runs the commands inspectors send. No
// inspector can connect (see Remote), and no command handler is registered, so a command is dropped.
package com.taobao.android.riverlogger.inspector;

import org.json.JSONObject;

public class Inspector {
    public static void handleCommand(String name, int msgId, String sessionId, JSONObject params) {
    }
}
