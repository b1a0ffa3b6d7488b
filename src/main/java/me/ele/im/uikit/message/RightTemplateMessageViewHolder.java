/*
 * Binds a template message to a right-side row. The template content is drawn by baseBindData in
 * BaseTemplateTextMessageViewHolder's sibling base, BaseTemplateMessageViewHolder. This class sets
 * the sender name and avatar before that call and the nickname visibility after it.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.TemplateMessage;

/**
 * Template
 */
public class RightTemplateMessageViewHolder extends BaseTemplateMessageViewHolder {
    /**
     * Checked at the top of each method: a supported key routes the call through ipc$dispatch and
     * skips the body.
     */
    private static transient IpChange $ipChange;

    /**
     * All view lookups happen in the base constructor; this holder adds no views of its own.
     */
    private RightTemplateMessageViewHolder(View itemView) {
        super(itemView);
    }

    public static RightTemplateMessageViewHolder create(ViewGroup parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1957068611")) {
            return (RightTemplateMessageViewHolder) change.ipc$dispatch("-1957068611", new Object[]{parent});
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_template_right, parent, false);
        return new RightTemplateMessageViewHolder(itemView);
    }

    @Override
    void bindData(Message message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-247839724")) {
            change.ipc$dispatch("-247839724", new Object[]{this, message});
            return;
        }

        // The cast assumes a TemplateMessage; any other subtype throws ClassCastException.
        TemplateMessage tm = (TemplateMessage) message;
        // With false, the avatar is set only if the message already carries member info.
        doSelfMemberInfoRefresh(message,false);
        refreshMemberInfo(message);
        baseBindData(tm);
        // Visibility is applied after baseBindData, so this holder's setting is what shows for the
        // nickname.
        if (message.canSelfShowName()) {
            nickname.setVisibility(View.VISIBLE);
        } else {
            nickname.setVisibility(View.GONE);
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean memberInfoValid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1863976863")) {
            change.ipc$dispatch("1863976863", new Object[]{this, msg, memberInfoValid});
            return;
        }

        // The hyphen appears only when the role name is non-empty: "Staff" plus "Ann" gives
        // "Staff-Ann", and an empty role gives "Ann".
        String name = msg.getShowRoleName()
                + (TextUtils.isEmpty(msg.getShowRoleName()) ? "" : "-")
                + msg.getSelfShowName();
        nickname.setText(Utils.subString(name, MAX_NAME_LEN, true));
        if (memberInfoValid || !isEmptyMember(msg)) {
            initUserAvatar(msg);
            avatar.setData(imageLoader, msg.getMemberInfo(), avatarQuality);
        }
    }
}
