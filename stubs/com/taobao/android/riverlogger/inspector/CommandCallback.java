// Stand-in for the remote debugging log kit (riverlogger): the answer to a command sent to the inspector.
package com.taobao.android.riverlogger.inspector;

import org.json.JSONObject;

public interface CommandCallback {
    void callback(JSONObject result);
}
