/*
 * Binds a template-text message to a right-side row by running the base class's bindData first and
 * then adding delivery indicators and the nickname visibility. It overrides
 * doSelfMemberInfoRefresh to build a name of the form role-hyphen-self, shortened with
 * Utils.subString against MAX_NAME_LEN, and to set the avatar when member info is present.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.TemplateTextMessage;

/**
 * TemplateText
 */
public class RightTemplateTextMessageViewHolder extends BaseTemplateTextMessageViewHolder {
    /**
     * Checked at the top of each method: a supported key sends the call through ipc$dispatch and
     * skips the body.
     */
    private static transient IpChange $ipChange;
    private final TextView readIndicator;
    private final ImageView sendIndicator;
    private final ProgressBar progressIndicator;

    private RightTemplateTextMessageViewHolder(View itemView) {
        super(itemView);

        // These three views exist only in the right-side layout, so they are looked up here and
        // not in the base constructor.
        readIndicator = (TextView) itemView.findViewById(R.id.read_indicator);
        sendIndicator = (ImageView) itemView.findViewById(R.id.send_indicator);
        progressIndicator = (ProgressBar) itemView.findViewById(R.id.progress_indicator);
    }

    public static RightTemplateTextMessageViewHolder create(ViewGroup parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1836485213")) {
            return (RightTemplateTextMessageViewHolder) change.ipc$dispatch("1836485213", new Object[]{parent});
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_template_text_right, parent, false);
        return new RightTemplateTextMessageViewHolder(itemView);
    }

    @Override
    void bindData(Message msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1726632551")) {
            change.ipc$dispatch("1726632551", new Object[]{this, msg});
            return;
        }

        // The base binding runs first; the indicator and nickname settings below are applied on
        // top of whatever it set.
        super.bindData(msg);
        TemplateTextMessage tm = (TemplateTextMessage) msg;
        // Indicators are set up unconditionally; there is no canShowIndicators check here.
        Utils.setupIndicators(this, tm, readIndicator, sendIndicator, progressIndicator);
        if (msg.canSelfShowName()) {
            nickname.setVisibility(View.VISIBLE);
        } else {
            nickname.setVisibility(View.GONE);
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message msg, boolean memberInfoValid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-167702542")) {
            change.ipc$dispatch("-167702542", new Object[]{this, msg, memberInfoValid});
            return;
        }

        // For example, role "Staff" and name "Ann" give "Staff-Ann"; with an empty role the hyphen
        // is dropped.
        String name = msg.getShowRoleName()
                + (TextUtils.isEmpty(msg.getShowRoleName()) ? "" : "-")
                + msg.getSelfShowName();
        nickname.setText(Utils.subString(name, MAX_NAME_LEN, true));
        // The avatar is refreshed only when the caller vouches for member info or the message
        // already has it.
        if (memberInfoValid || !isEmptyMember(msg)) {
            initUserAvatar(msg);
            avatar.setData(imageLoader, msg.getMemberInfo(), avatarQuality);
        }
    }
}
