/*
 * Logs each message handed to the transmit callback and changes or forwards nothing. The whole
 * message is logged first. Then, by message type, it logs the text of a text message or the URL of
 * an image message. A null message stops after the first log line.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.message.callback.EIMMsgTransmitCallback;
import me.ele.im.uikit.message.model.Message;

public class TestForwardMessageCallback implements EIMMsgTransmitCallback {

    private static transient /* synthetic */ IpChange $ipChange;

    private static final String LOG_TAG = "ForwardMessageCallback";

    @Override
    public void onTransmit(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "455629740")) {
            ipChange.ipc$dispatch("455629740", new Object[]{this, message});
            return;
        }
        Log.d(LOG_TAG, "TestForwardMessageCallback onTransmit: " + message);
        if (message == null) {
            return;
        }
        // Type 0 is read as text content and type 1 as image content, each cast from the raw
        // message's content. Any other type gets only the first log line.
        if (message.getMessageType() == 0) {
            EIMMessageContent.EIMTextContent textContent = (EIMMessageContent.EIMTextContent) message.getRawMessage().getContent();
            if (textContent != null) {
                Log.d(LOG_TAG, "handle textContent: " + textContent.getContent());
            }
        } else if (1 == message.getMessageType()) {
            EIMMessageContent.EIMImageContent imageContent = (EIMMessageContent.EIMImageContent) message.getRawMessage().getContent();
            if (imageContent != null) {
                Log.d(LOG_TAG, "handle imageContent url: " + imageContent.getUrl());
            }
        }
    }
}
