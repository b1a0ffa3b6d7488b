/*
 * Carries an already-built Android view through the message list as a system-owned item, tagged
 * with a caller-supplied unique id.
 */
package me.ele.im.uikit.message.model;

import android.view.View;

import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.LocalViewHolder;

public class ViewMessage extends Message {
    private View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    private long uniqueId;

    public ViewMessage(long uniqueId, View view) {
        super(MemberInfo.SYSTEM_INFO, null, 13);
        this.view = view;
        this.uniqueId = uniqueId;
    }

    /**
     * Wraps the stored view directly instead of inflating one from parent, so setView must run
     * before this call for a new view to be shown.
     */
    public BaseMessageViewHolder createViewHolder(View parent) {
        return new LocalViewHolder(view);
    }
}
