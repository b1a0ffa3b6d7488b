/*
 * Binds one video chat message into a row inflated from im_view_message_video_left. It fills the
 * inherited avatar, nickname, thumbnail and duration/size fields, then hands playback display to
 * the base class's onBindData. Nickname and avatar follow the same name-joining and hiding rules
 * as the text holder. The difference is that the avatar is loaded directly through the inherited
 * image loader and quality settings.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.VideoMessage;
import me.ele.im.uikit.widget.AvatarView;
import me.ele.im.uikit.widget.BubbleImageView;

public class LeftVideoMessageViewHolder extends BaseVideoMessageViewHolder {

    private transient static IpChange $ipChange;

    public static LeftVideoMessageViewHolder create(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-1442971395")) {
            return (LeftVideoMessageViewHolder) $ipChange.ipc$dispatch("-1442971395", new Object[]{parent});
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_video_left,
                parent, false);
        return new LeftVideoMessageViewHolder(view);
    }

    /**
     * The fields assigned here belong to BaseVideoMessageViewHolder, which reads them in
     * onBindData.
     */
    private LeftVideoMessageViewHolder(View itemView) {
        super(itemView);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickName = (TextView) itemView.findViewById(R.id.nickname);

        imageView = (BubbleImageView) itemView.findViewById(R.id.image);
        videoDuration = (TextView) itemView.findViewById(R.id.tv_video_duration);
        videoSize = (TextView) itemView.findViewById(R.id.tv_video_size);
        bottomGradient = itemView.findViewById(R.id.im_video_bottom_gradient);
    }

    @Override
    void bindData(Message message) {
        if (AndroidInstantRuntime.support($ipChange, "1566473302")) {
            $ipChange.ipc$dispatch("1566473302", new Object[]{this, message});
            return;
        }
        // Resets the thumbnail first, so a recycled row does not show the previous video's image
        // while this one loads. The cast throws if a non-video message reaches this holder.
        restoreInitState(imageView);
        final VideoMessage videoMessage = (VideoMessage) message;

        doSelfMemberInfoRefresh(videoMessage, false);
        refreshMemberInfo(videoMessage);
        onBindData(videoMessage);
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean isScrolling) {
        if (AndroidInstantRuntime.support($ipChange, "127499233")) {
            $ipChange.ipc$dispatch("127499233", new Object[]{this, message, isScrolling});
            return;
        }
        // This runs before the nickname logic, unlike the text holder. Visibility is set after the
        // text here, and hideNickName still runs last, so it has the final say.
        if (isScrolling || !isEmptyMember(message))
        // avatar
        {
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
        final boolean isDealWith = isDealWithNickName(message, nickName);
        if (!isDealWith) {
            nickName.setText(Utils.subString(message.getShowRoleName() + (TextUtils.isEmpty(message.getShowRoleName()) ? "" : "-")
                    + message.getOtherShowName(), MAX_NAME_LEN, true));
        }
        if (TextUtils.isEmpty(message.getShowRoleName()) && TextUtils.isEmpty(message.getOtherShowName())) {
            nickName.setVisibility(View.GONE);
        } else {
            nickName.setVisibility(View.VISIBLE);
        }
        ChainReadManager.INT().hideNickName(nickName);
    }
}
