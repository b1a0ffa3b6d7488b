// Stand-in for the device-id kit's parsed server answer: reads "code" from the JSON; 0 means success.
package com.ta.utdid2.device;

import org.json.JSONObject;

public class BizResponse {
    public int code = -1;

    public static BizResponse parseResult(String content) {
        BizResponse response = new BizResponse();
        try {
            response.code = new JSONObject(content).optInt("code", -1);
        } catch (Exception ignored) {
        }
        return response;
    }

    public static boolean isSuccess(int code) {
        return code == 0;
    }
}
