/*
 * Holds one mention taken from a received or recalled message. It records the mention kind, the
 * conversation and message ids, the sender, the creation time and the receiving account.
 * EIMAtMsgCache builds one for each qualifying message and queues it. It later uses cid and
 * eimUserId to find the conversation, while the other fields decide what is written to or cleared
 * from that conversation's local extension.
 */
package me.ele.im.base.message.atmsg;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AtMessageData {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key, that method passes
     * its call and arguments to it and skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public AtMsgType atType;
    public String cid;
    public String mid;
    public long createAt;
    /**
     * True only for entries built from recalled messages; it makes the cache clear the stored
     * mention instead of writing it.
     */
    public boolean beReCall = false;
    public String senderId;

    public AtMessageData(AtMsgType atType, String cid, String mid, String senderId, long createAt) {
        this.atType = atType;
        this.cid = cid;
        this.mid = mid;
        this.createAt = createAt;
        this.senderId = senderId;
    }

    /**
     * Account used for the later conversation query and update; it is set after construction
     * because the constructor does not take it.
     */
    private String eimUserId;

    public void setEimUserId(String eimUserId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1090778685")) {
            ipChange.ipc$dispatch("-1090778685", new Object[]{this, eimUserId});
            return;
        }
        this.eimUserId = eimUserId;
    }

    public String getEimUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1495813357")) {
            return (String) ipChange.ipc$dispatch("-1495813357", new Object[]{this});
        } else {
            return eimUserId;
        }
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1422660678")) {
            return (String) ipChange.ipc$dispatch("1422660678", new Object[]{this});
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(atType.getDesc());
            buffer.append("&");
            buffer.append("cid:" + cid);
            buffer.append("&");
            buffer.append("mid:" + mid);
            buffer.append("&");
            buffer.append("senderId:" + senderId);
            buffer.append("&");
            buffer.append("eimUserId:" + eimUserId);
            return buffer.toString();
        }
    }
}
