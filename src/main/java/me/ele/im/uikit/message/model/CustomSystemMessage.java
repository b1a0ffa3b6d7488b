/*
 * Wraps a raw message as a system message; the private constructor forces callers through create,
 * which always passes type 1000 to Message.
 */
package me.ele.im.uikit.message.model;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.uikit.MemberInfo;

public class CustomSystemMessage extends Message {


    private CustomSystemMessage(MemberInfo memberInfo, EIMMessage message, int type) {
        super(memberInfo, message, type);
    }

    public static CustomSystemMessage create(MemberInfo memberInfo, EIMMessage message) {
        return new CustomSystemMessage(memberInfo, message, 1000);
    }
}
