/*
 * A serializable value holder for building an order reminder. The constructor falls back to
 * defaultTitle when the title is empty, and chained setters fill in the names, reminder id and
 * replied flag. getMap renders title, detail, replies and remind_id, the same keys ReminderMessage
 * reads from a message's extension map. When a replacement is registered on $ipChange, each method
 * forwards to it instead.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import me.ele.im.uikit.internal.Utils;

public class ReminderMessageBean implements Serializable {

    private static transient IpChange $ipChange;

    /**
     * Field initializers run before the constructor body, so this value is ready for the
     * empty-title fallback.
     */
    private final String defaultTitle = "催单";

    public String title = "";
    public String detail;
    public String replies = "";//催单对象
    public boolean isRepled = false;//是否被回复

    public String selfName = "";
    public String otherName = "";
    public String roleName = "";

    public String reminderId = "";

    /**
     * Only title gets a fallback: detail and replies are stored as given, and a null replies
     * overwrites the empty-string initializer.
     */
    public ReminderMessageBean(String title, String detail, String replies) {
        if (TextUtils.isEmpty(title)) {
            this.title = defaultTitle;
        } else {
            this.title = title;
        }
        this.detail = detail;
        this.replies = replies;
    }

    /**
     * Returns this so calls can be chained after the constructor.
     */
    public ReminderMessageBean setMessageTitle(String selfName, String otherName,
                                               String roleName) {
        if (AndroidInstantRuntime.support($ipChange, "2050965988")) {
            return (ReminderMessageBean) $ipChange.ipc$dispatch("2050965988",
                    new Object[]{this, selfName, otherName, roleName});
        }
        this.selfName = selfName;
        this.otherName = otherName;
        this.roleName = roleName;
        return this;
    }

    public ReminderMessageBean setReminderId(String reminderId) {
        if (AndroidInstantRuntime.support($ipChange, "-1576289100")) {
            return (ReminderMessageBean) $ipChange.ipc$dispatch("-1576289100",
                    new Object[]{this, reminderId});
        }
        this.reminderId = reminderId;
        return this;
    }

    public ReminderMessageBean isRepled(boolean isRepled) {
        if (AndroidInstantRuntime.support($ipChange, "515755611")) {
            return (ReminderMessageBean) $ipChange.ipc$dispatch("515755611",
                    new Object[]{this, isRepled});
        }
        this.isRepled = isRepled;
        return this;
    }

    /**
     * Only these four keys are written, each passed through Utils.checkNull. selfName, otherName,
     * roleName and isRepled are not part of the map.
     */
    public Map<String, String> getMap() {
        if (AndroidInstantRuntime.support($ipChange, "2043240298")) {
            return (Map) $ipChange.ipc$dispatch("2043240298", new Object[]{this});
        }
        Map<String, String> map = new HashMap<>();
        map.put("title", Utils.checkNull(title));
        map.put("detail", Utils.checkNull(detail));
        map.put("replies", Utils.checkNull(replies));
        map.put("remind_id", Utils.checkNull(reminderId));
        return map;
    }
}
