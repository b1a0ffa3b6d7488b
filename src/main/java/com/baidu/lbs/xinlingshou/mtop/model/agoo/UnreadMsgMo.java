/*
 * Serializable public-field record of one message: device, order and task ids, sequence,
 * timestamp, display text, sound, and a TTS flag.
 */
package com.baidu.lbs.xinlingshou.mtop.model.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class UnreadMsgMo implements Serializable {

    /**
     * The field is static, so it belongs to the class and is never part of an instance's
     * serialized state.
     */
    private static transient IpChange $ipChange;
    public String deviceId;
    public ExtValuesBean extValues;
    public String msgSequence;
    public String orderId;
    public int orderType;
    public String taskId;
    public String timestamp;
    public String title;
    public String content;
    public String sound;
    public String text;
    public int isTTS;

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-177082130")) {
            return (String) ipChange.ipc$dispatch("-177082130", new Object[]{this});
        }
        // Prints only seven fields, and quotes only deviceId. Title, content, sound, text and
        // isTTS are left out. extValues prints as null or through Object.toString, because
        // ExtValuesBean has no override.
        return "UnreadMsgMo{" +
                "deviceId='" + this.deviceId + '\'' +
                ", extValues=" + this.extValues +
                ", msgSequence=" + this.msgSequence +
                ", orderId=" + this.orderId +
                ", orderType=" + this.orderType +
                ", taskId=" + this.taskId +
                ", timestamp=" + this.timestamp +
                '}';
    }

    public static class ExtValuesBean {
    }
}
