// Stand-in for the face-verification kit's message sender (the kit is not served): posts the
// session's messages on the main looper to the callback given in the options.
package com.alibaba.security.realidentity.algo.wrapper.entity.params;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.realidentity.algo.wrapper.options.BiometricsOptions;

public class MessageSender2 {
    public final Handler handler;

    public MessageSender2(BiometricsOptions options) {
        handler = new Handler(Looper.getMainLooper(), options == null ? null : options.messageCallback);
    }

    public void send(Message message) {
        handler.sendMessage(message);
    }
}
