package me.ele.im.uikit.message.model;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.uikit.MemberInfo;

/**
 * A key for finding a raw message in the sorted message list: it equals every Message that wraps
 * the same raw message.
 */
public class SortedMessage extends Message {

    public SortedMessage(MemberInfo memberInfo, EIMMessage rawMessage) {
        super(memberInfo, rawMessage, MSG_TYPE_TEXT);
    }
}
