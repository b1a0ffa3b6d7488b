/*
 * Connects the ten view fields of an IMMsgListAdapter.IMMsgViewHolder to the child views of one
 * inflated row, and clears them again on unbind. The constructor looks up each field by resource
 * id and assigns it. unbind may run only once per binding, because it throws if called a second
 * time.
 */
package com.baidu.lbs.xinlingshou.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * ButterKnife's Unbinder implementation for the message-card row holder.
 */
public class IMMsgListAdapter$IMMsgViewHolder_ViewBinding implements Unbinder {
    /**
     * Static hook checked at the top of unbind; when AndroidInstantRuntime.support accepts it, the
     * call is handed to it and the normal body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * The bound holder, kept so unbind can null its fields; it is set to null to mark the binding
     * as cleared.
     */
    private IMMsgListAdapter.IMMsgViewHolder holder;

    public IMMsgListAdapter$IMMsgViewHolder_ViewBinding(IMMsgListAdapter.IMMsgViewHolder iMMsgViewHolder, View view) {
        this.holder = iMMsgViewHolder;
        // ButterKnife's findRequiredViewAsType fails with an error naming the quoted field when
        // the id is missing from the row, so a layout without one of these ids breaks at bind time
        // rather than at first use.
        iMMsgViewHolder.ivImHeadImg = Utils.findRequiredViewAsType(view, R.id.iv_im_head_img, "field 'ivImHeadImg'", ImageView.class);
        iMMsgViewHolder.tvImMsgTitle = Utils.findRequiredViewAsType(view, R.id.tv_im_msg_title, "field 'tvImMsgTitle'", TextView.class);
        iMMsgViewHolder.tvImListUnreadCount = Utils.findRequiredViewAsType(view, R.id.tv_im_list_unread_count, "field 'tvImListUnreadCount'", TextView.class);
        iMMsgViewHolder.tvImMsgTime = Utils.findRequiredViewAsType(view, R.id.tv_im_msg_time, "field 'tvImMsgTime'", TextView.class);
        iMMsgViewHolder.tvImMsgContent = Utils.findRequiredViewAsType(view, R.id.tv_im_msg_content, "field 'tvImMsgContent'", TextView.class);
        iMMsgViewHolder.llImMsgContainer = Utils.findRequiredViewAsType(view, R.id.ll_im_msg_container, "field 'llImMsgContainer'", LinearLayout.class);
        // Only the divider is looked up untyped, because its field is a plain View.
        iMMsgViewHolder.viewLineBottom = Utils.findRequiredView(view, R.id.view_line_bottom, "field 'viewLineBottom'");
        iMMsgViewHolder.ivImMsgMute = Utils.findRequiredViewAsType(view, R.id.iv_im_msg_mute, "field 'ivImMsgMute'", ImageView.class);
        iMMsgViewHolder.tvImTag = Utils.findRequiredViewAsType(view, R.id.tv_im_tag, "field 'tvImTag'", TextView.class);
        iMMsgViewHolder.tvImReplyStatus = Utils.findRequiredViewAsType(view, R.id.tv_im_reply_status, "field 'tvImReplyStatus'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-718205065")) {
            ipChange.ipc$dispatch("-718205065", new Object[]{this});
            return;
        }
        IMMsgListAdapter.IMMsgViewHolder iMMsgViewHolder = this.holder;
        // Clearing this.holder before the fields means a second unbind reaches the throw below.
        if (iMMsgViewHolder != null) {
            this.holder = null;
            iMMsgViewHolder.ivImHeadImg = null;
            iMMsgViewHolder.tvImMsgTitle = null;
            iMMsgViewHolder.tvImListUnreadCount = null;
            iMMsgViewHolder.tvImMsgTime = null;
            iMMsgViewHolder.tvImMsgContent = null;
            iMMsgViewHolder.llImMsgContainer = null;
            iMMsgViewHolder.viewLineBottom = null;
            iMMsgViewHolder.ivImMsgMute = null;
            iMMsgViewHolder.tvImTag = null;
            iMMsgViewHolder.tvImReplyStatus = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
