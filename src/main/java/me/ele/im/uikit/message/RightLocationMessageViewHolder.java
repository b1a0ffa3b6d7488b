/*
 * Renders a location message sent by the current user: a map thumbnail at a fixed 246x75dp size,
 * the place title and address, avatar, nickname and send/read indicators. The thumbnail comes from
 * the local file when its path is non-empty and the file exists, and otherwise from the inherited
 * loadImageIm2. A tap on the thumbnail is passed to onClickLocationMessage, and a tap on the
 * avatar to onAvatarAction.
 */
package me.ele.im.uikit.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.io.File;

import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.constants.UIConstants;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.message.model.LocationMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.widget.AvatarView;

public class RightLocationMessageViewHolder extends BaseMessageViewHolder {

    private final AvatarView avatar;
    private final TextView nickName;
    private final ImageView imageView;
    private final TextView readIndicator;
    private final ImageView sendIndicator;
    private final ProgressBar progressIndicator;
    private TextView tvTitle;
    private TextView tvSubtitle;
    /**
     * Pixel sizes are computed once per holder from dp, using the density of the inflating
     * context, and serve as both the load quality and the target size.
     */
    private final int imageFixedWidth;
    private final int imageFixedHeight;

    public static RightLocationMessageViewHolder create(ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_location_right, parent, false);
        return new RightLocationMessageViewHolder(itemView);
    }

    private RightLocationMessageViewHolder(View itemView) {
        super(itemView);

        avatar = itemView.findViewById(R.id.avatar);
        nickName = itemView.findViewById(R.id.nickname);
        imageView = itemView.findViewById(R.id.iv_location);
        readIndicator = itemView.findViewById(R.id.read_indicator);
        sendIndicator = itemView.findViewById(R.id.send_indicator);
        progressIndicator = itemView.findViewById(R.id.progress_indicator);

        fileDownloadManager = new FileDownloadManager(itemView.getContext());
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        Context context = itemView.getContext();
        imageFixedWidth = me.ele.im.uikit.internal.Utils.dp2px(context, 246.0F);
        imageFixedHeight = me.ele.im.uikit.internal.Utils.dp2px(context, 75.0F);
    }

    @Override
    void bindData(Message baseMessage) {
        final LocationMessage message = (LocationMessage) baseMessage;

        doSelfMemberInfoRefresh(baseMessage, false);
        refreshMemberInfo(baseMessage);

        String localPath = message.getLocalPath();
        // The file check runs on each bind. A path such as /a/b.png is loaded as
        // UIConstants.SCHEME_FILE followed by /a/b.png.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            imageLoader.loadImage(UIConstants.SCHEME_FILE + localPath, imageView, new EIMImageLoaderAdapter.Quality(imageFixedWidth, imageFixedHeight), EIMImageLoaderAdapter.THUMBNAIL);
        } else {
            loadImageIm2(message, imageView, imageFixedWidth, imageFixedHeight);
        }

        // This listener is a plain OnClickListener rather than a debouncing one, so each rapid tap
        // calls onClickLocationMessage.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLocationMessage(v, message);
            }
        });
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), message);
            }
        });
        // A null title or address sets empty text, because TextView.setText treats null as an
        // empty string.
        tvTitle.setText(message.getLocationTitle());
        tvSubtitle.setText(message.getLocationAddress());
        if (message.canShowIndicators()) {
            Utils.setupIndicators(this, message, readIndicator, sendIndicator,
                    progressIndicator);
        } else {
            readIndicator.setVisibility(View.GONE);
        }
        if (message.canSelfShowName()) {
            nickName.setVisibility(View.VISIBLE);
        } else {
            nickName.setVisibility(View.GONE);
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean force) {
        // With force false, the avatar reloads only for non-empty member info; the truncated
        // nickname is set in every case.
        if (force || !isEmptyMember(message)) {
            initUserAvatar(message);
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
        nickName.setText(Utils.subString(message.getSelfShowName(), MAX_NAME_LEN, true));
    }
}
