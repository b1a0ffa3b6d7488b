/*
 * Holds one mention inside a structured message: the mentioned user id, a fallback nickname and a
 * flag for mentioning everyone, built by the structured content adapter from each AT element.
 * Getters go through the same $ipChange dispatch check as the content classes before reading the
 * fields.
 */
package me.ele.im.base.message.content;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.user.EIMUserId;

public class EIMMsgStructElement {
    private static transient IpChange $ipChange;
    public String defaultNick;
    /**
     * Private unlike the other two fields, so it can only be read through isAtAll; the no-argument
     * constructor leaves it false.
     */
    private boolean isAtAll;
    public EIMUserId uid;

    public EIMMsgStructElement() {
    }

    public EIMMsgStructElement(EIMUserId uid, String defaultNick, boolean isAtAll) {
        this.uid = uid;
        this.defaultNick = defaultNick;
        this.isAtAll = isAtAll;
    }

    public EIMUserId getUid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1509128603")) {
            return (EIMUserId) ipChange.ipc$dispatch("1509128603", new Object[]{this});
        }
        // A missing uid yields a new empty EIMUserId instead of null; it is not stored back, so
        // two calls return different objects.
        EIMUserId userId = this.uid;
        if (userId == null) {
            return new EIMUserId();
        }
        return userId;
    }

    public String getDefaultNick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1971275292")) {
            return (String) ipChange.ipc$dispatch("-1971275292", new Object[]{this});
        }
        return this.defaultNick;
    }

    public boolean isAtAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "785902496")) {
            return ((Boolean) ipChange.ipc$dispatch("785902496", new Object[]{this})).booleanValue();
        }
        return this.isAtAll;
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-541854334")) {
            return (String) ipChange.ipc$dispatch("-541854334", new Object[]{this});
        }
        // Prints the raw uid field, so a null uid shows as null here even though getUid would
        // return an empty id.
        return "EIMMsgStructElement{uid=" + this.uid + ", defaultNick='" + this.defaultNick + '\'' + ", isAtAll=" + this.isAtAll + '}';
    }
}
