/*
 * Models a time-label row in the message list, owned by the system member with no raw message
 * behind it, and drawn by a time-label holder.
 */
package me.ele.im.uikit.message.model;

import android.view.ViewGroup;

import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.TimeLabelViewHolder;

public class TimeMessage extends Message {
    private final String timeLabel;

    public TimeMessage(String timeLabel) {
        super(MemberInfo.SYSTEM_INFO, null, 3);
        this.timeLabel = timeLabel;
    }

    public BaseMessageViewHolder createViewHolder(ViewGroup parent) {
        return TimeLabelViewHolder.create(parent);
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    /**
     * Two time rows match when their label strings are equal; any other object falls back to the
     * base comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof TimeMessage) {
            return ((TimeMessage) o).getTimeLabel().equals(timeLabel);
        }
        return super.equals(o);
    }
}
