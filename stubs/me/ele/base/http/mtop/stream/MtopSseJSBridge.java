// Stand-in for the Ele base kit's streamed gateway bridge: streamed (server-sent) gateway calls need the
// gateway's stream server, which can't be had, so every call ends in an error event.
package me.ele.base.http.mtop.stream;

import com.taobao.tao.stream.IMtopStreamListener;
import com.taobao.tao.stream.MtopStreamErrorEvent;

import java.util.Map;

public class MtopSseJSBridge {
    public static void sendMtopRequest(Map<String, Object> params, IMtopStreamListener listener) {
        if (listener == null) {
            return;
        }
        MtopStreamErrorEvent event = new MtopStreamErrorEvent();
        event.responseCode = -1;
        event.retCode = "ANDROID_SYS_NO_SERVER";
        event.retMsg = "no stream server";
        listener.onError(event, 0, params == null ? null : params.get("requestContext"));
    }
}
