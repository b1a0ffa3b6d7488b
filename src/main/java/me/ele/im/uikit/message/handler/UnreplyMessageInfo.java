/*
 * Carries one pending no-reply reminder: the mentioned member's id, or a shared marker when nobody
 * is mentioned, plus the member's info once resolved and the sent message.
 */
package me.ele.im.uikit.message.handler;

import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.model.Message;

public class UnreplyMessageInfo {

    public String atMemberId;
    public MemberInfo atMemberInfo;
    public Message message;

    @Override
    public String toString() {
        return "UnreplyMessageInfo{" +
                "atMemberId='" + atMemberId +
                ", atMemberInfo=" + atMemberInfo +
                ", message=" + message +
                '}';
    }
}
