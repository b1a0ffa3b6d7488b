/*
 * Shows an outgoing video message. create inflates the right-side video layout, and the
 * constructor finds its views, filling fields inherited from BaseVideoMessageViewHolder as well as
 * four of its own. bindData resets the thumbnail view, refreshes sender info and passes the
 * message to the base onBindData. It then sets the indicators and nickname visibility. While the
 * message's status is 2, it shows an upload progress ring in place of the play icon.
 */
package me.ele.im.uikit.message;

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
import me.ele.im.uikit.message.model.VideoMessage;
import me.ele.im.uikit.widget.AvatarView;
import me.ele.im.uikit.widget.BubbleImageView;
import me.ele.im.uikit.widget.MediaProgress;

public class RightVideoMessageViewHolder extends BaseVideoMessageViewHolder {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Fields owned by this class; the other fields assigned in the constructor come from the base
     * class.
     */
    private TextView readIndicator;
    private ImageView sendIndicator;
    private ImageView imageViewPlay;
    private MediaProgress progressMedia;

    public static RightVideoMessageViewHolder create(ViewGroup parent) {
        // When the runtime reports a replacement for this method, the call is forwarded and the
        // body below is skipped, as in every method here.
        if (AndroidInstantRuntime.support($ipChange, "1898885333")) {
            return (RightVideoMessageViewHolder) $ipChange.ipc$dispatch("1898885333", new Object[]{parent});
        }
        return new RightVideoMessageViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_video_right, parent, false));
    }

    private RightVideoMessageViewHolder(View itemView) {
        super(itemView);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        nickName = (TextView) itemView.findViewById(R.id.nickname);
        imageView = (BubbleImageView) itemView.findViewById(R.id.image);
        videoDuration = (TextView) itemView.findViewById(R.id.tv_video_duration);
        videoSize = (TextView) itemView.findViewById(R.id.tv_video_size);
        bottomGradient = itemView.findViewById(R.id.im_video_bottom_gradient);
        imageViewPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
        readIndicator = (TextView) itemView.findViewById(R.id.read_indicator);
        sendIndicator = (ImageView) itemView.findViewById(R.id.send_indicator);
        progressIndicator = (ProgressBar) itemView.findViewById(R.id.progress_indicator);
        progressMedia = (MediaProgress) itemView.findViewById(R.id.media_progress);
    }

    @Override
    void bindData(Message m) {
        if (AndroidInstantRuntime.support($ipChange, "-6217187")) {
            $ipChange.ipc$dispatch("-6217187", new Object[]{this, m});
            return;
        }
        // The recycled image view is reset before the new message is bound over it.
        restoreInitState(imageView);
        // Any non-video message makes this cast throw ClassCastException.
        VideoMessage msg = (VideoMessage) m;
        doSelfMemberInfoRefresh(m, false);
        refreshMemberInfo(m);
        onBindData(msg);
        // When indicators are not allowed, only the read indicator is hidden.
        if (msg.canShowIndicators()) {
            Utils.setupIndicators(this, msg, readIndicator, sendIndicator, progressIndicator);
        } else {
            readIndicator.setVisibility(View.GONE);
        }
        if (msg.canSelfShowName()) {
            nickName.setVisibility(View.VISIBLE);
        } else {
            nickName.setVisibility(View.GONE);
        }
        // status 2: the video is still being sent
        if (2 == msg.getStatus()) {
            // The ring and the play icon are always set opposite to each other, so a recycled row
            // never shows both.
            progressMedia.setVisibility(View.VISIBLE);
            imageViewPlay.setVisibility(View.GONE);
            // Progress is scaled by 100 and truncated, so a sending progress of 0.456 becomes 45.
            progressMedia.setProgress((int) (msg.getSendingProgress() * 100.0));
        } else {
            progressMedia.setVisibility(View.GONE);
            imageViewPlay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    void doSelfMemberInfoRefresh(Message m, boolean forceRefresh) {
        if (AndroidInstantRuntime.support($ipChange, "368948136")) {
            $ipChange.ipc$dispatch("368948136", new Object[]{this, m, Boolean.valueOf(forceRefresh)});
            return;
        }
        // Unlike the text holder, the avatar loads through setData with the shared imageLoader and
        // avatarQuality, and the nickname is set after it, whatever the flag says.
        if (forceRefresh || !isEmptyMember(m)) {
            initUserAvatar(m);
            avatar.setData(imageLoader, m.getMemberInfo(), avatarQuality);
        }
        nickName.setText(Utils.subString(m.getSelfShowName(), MAX_NAME_LEN, true));
    }

}
