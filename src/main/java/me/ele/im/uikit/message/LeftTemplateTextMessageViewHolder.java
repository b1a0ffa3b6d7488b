/*
 * Shows a received template-text message, leaving all binding to the base template-text holder.
 * This class supplies the left-side layout and its own nickname and avatar refresh. The nickname
 * is hidden when both the role name and the other party's name are empty, and "-" joins them only
 * when a role name exists.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.uikit.message.model.Message;

public class LeftTemplateTextMessageViewHolder extends BaseTemplateTextMessageViewHolder {

    public static LeftTemplateTextMessageViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_template_text_left, parent, false);
        return new LeftTemplateTextMessageViewHolder(view);
    }

    private LeftTemplateTextMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Message message) {
        // Adds nothing to the inherited binding.
        super.bindData(message);
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean noRemoteRefresh) {
        if (TextUtils.isEmpty(message.getShowRoleName()) && TextUtils.isEmpty(message.getOtherShowName())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setVisibility(View.VISIBLE);
        }

        // With role "R" and name "N" the text is "R-N"; with an empty role it is just "N", cut to
        // MAX_NAME_LEN.
        if (!isDealWithNickName(message, nickname)) {
            nickname.setText(Utils.subString(message.getShowRoleName() +
                    (TextUtils.isEmpty(message.getShowRoleName()) ? "" : "-") +
                    message.getOtherShowName(), MAX_NAME_LEN, true));
        }

        if (noRemoteRefresh || !isEmptyMember(message)) { //可以不刷新或者本地信息非空则刷新远程头像
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }

        // Run last so it acts on the nickname view after its text and visibility have been set
        // above.
        ChainReadManager.INT().hideNickName(nickname);
    }
}
