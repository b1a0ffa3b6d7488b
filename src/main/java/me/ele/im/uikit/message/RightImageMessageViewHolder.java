/*
 * Renders an image message sent by the current user as a right-aligned chat row. Each bind first
 * resets the image bubble's size and scale type. A valid message then loads at its own width and
 * height, with a tap that opens either a slide gallery or a single preview. An invalid message
 * gets a 200dp square load with a null URL and no click handler. startPhotoSlide finds the tapped
 * image's URL in the conversation image list held by the MessageController and opens
 * SelectPictureActivity at that index.
 */
package me.ele.im.uikit.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.lmagex.utils.LmagexUtil;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.io.FileDownloadManager;
import me.ele.im.uikit.message.model.ImageMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.picture.SelectPictureActivity;
import me.ele.im.uikit.widget.AvatarView;
import me.ele.im.uikit.widget.BubbleImageView;

public class RightImageMessageViewHolder extends BaseMessageViewHolder {

    private final AvatarView avatar;
    private final TextView nickName;
    private final BubbleImageView imageView;
    private final TextView readIndicator;
    private final ImageView sendIndicator;
    private final ProgressBar progressIndicator;

    public static RightImageMessageViewHolder create(ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_image_right, parent, false);
        return new RightImageMessageViewHolder(itemView);
    }

    @Override
    protected View getMainView() {
        return imageView;
    }

    private RightImageMessageViewHolder(View itemView) {
        super(itemView);

        avatar = itemView.findViewById(R.id.avatar);
        nickName = itemView.findViewById(R.id.nickname);
        imageView = itemView.findViewById(R.id.image);
        readIndicator = itemView.findViewById(R.id.read_indicator);
        sendIndicator = itemView.findViewById(R.id.send_indicator);
        progressIndicator = itemView.findViewById(R.id.progress_indicator);

        // fileDownloadManager is an inherited field; each holder assigns its own instance here.
        fileDownloadManager = new FileDownloadManager(itemView.getContext());
    }

    @Override
    void bindData(Message baseMessage) {
        // The reset must come before loading, so that a fixed size left by an earlier bind of this
        // recycled holder does not constrain the new image.
        restoreInitState(imageView);
        final ImageMessage message = (ImageMessage) baseMessage;

        doSelfMemberInfoRefresh(baseMessage, false);
        refreshMemberInfo(baseMessage);

        if (message.isValid()) {
            imageView.setImageOriginWidth(message.getWidth());
            imageView.setImageOriginHeight(message.getHeight());
            loadImage(message, imageView, message.getWidth(), message.getHeight());
            imageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    //开关打开且在IM页面内时滑动浏览图片，否则预览单张图片
                    boolean switchValue = LimooSwitchManager.getInstance().getSwitchValue("Photo_slide");
                    Context context = v.getContext();
                    if (switchValue && (context instanceof BaseIMActivity)) {
                        startPhotoSlide(v, message);
                    } else {
                        // The preview URL arrives asynchronously; on failure the callback does
                        // nothing, so the tap has no visible effect.
                        getPreviewImageUrl(message, new EIMRequestCallback<String>() {
                            @Override
                            public void onSuccess(String url) {
                                imServiceRef.get().previewImage(url, message.getWidth(),
                                        message.getHeight());
                            }

                            @Override
                            public void onFailed(String code, String reason) {
                            }
                        });
                    }
                    // Tracking runs on every tap, whichever path is taken, and before the
                    // asynchronous preview completes.
                    UTTrackMessage(message, v, true);
                }
            });
        } else {
            // The context here is the inherited field. A 200dp square is the same size for both
            // axes, so the placeholder is always square.
            final int size = me.ele.im.base.utils.Utils.dp2px(context, 200.0F);
            imageView.setImageOriginWidth(size);
            imageView.setImageOriginHeight(size);
            imageLoader.loadImage(null, imageView, new EIMImageLoaderAdapter.Quality(size, size),
                    EIMImageLoaderAdapter.THUMBNAIL);
            // Clearing the listener stops a recycled row from keeping the previous message's tap
            // action.
            imageView.setOnClickListener(null);
        }
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), message);
            }
        });
        if (message.canShowIndicators()) {
            Utils.setupIndicators(this, message, readIndicator, sendIndicator, progressIndicator);
        } else {
            readIndicator.setVisibility(View.GONE);
        }
        if (message.canSelfShowName()) {
            nickName.setVisibility(View.VISIBLE);
        } else {
            nickName.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复ImageView的初始布局参数和缩放类型。
     */
    private void restoreInitState(ImageView imageView) {
        // The existing layout params are changed in place and set back; setLayoutParams triggers a
        // new layout pass with WRAP_CONTENT on both axes.
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Every missing piece (view, message, controller, image list, URL or match) returns silently.
     * Throwable is caught so that a failed launch, including a context that is not an Activity, is
     * only printed.
     */
    public void startPhotoSlide(View view, ImageMessage message) {
        try {
            if (null == view || null == message) {
                return;
            }
            MessageController messageController = LmagexUtil.getMessageController(context);
            if (null == messageController) {
                return;
            }
            List<String> imageList = messageController.getImageUrls();
            if (null == imageList || 0 == imageList.size()) {
                return;
            }
            String targetUrl = message.getUrl();
            //没有相关的图片url
            if (TextUtils.isEmpty(targetUrl)) {
                return;
            }
            // The loop does not break, so with duplicate URLs the last match wins: for list [a, b,
            // a] and target a, slideIndex ends as 2.
            int slideIndex = -1;
            for (int index = 0; index < imageList.size(); ++index) {
                String targetImageUrl = imageList.get(index);
                //找到目标的图片
                if (targetUrl.equals(targetImageUrl)) {
                    slideIndex = index;
                }
            }

            if (-1 != slideIndex) {
                Intent intent = new Intent();
                // Both adapter extras are copied from the hosting activity's launch intent; if one
                // is absent, getStringExtra yields null and null is put.
                intent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", ((Activity) context).getIntent().getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));

                intent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", ((Activity) context).getIntent().getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER"));
                SelectPictureActivity.startPreview((Activity) context, intent, slideIndex, imageList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean force) {
        // Avatar and nickname updates are independent, so their order here differs from the text
        // holder without effect.
        if (force || !isEmptyMember(message)) {
            initUserAvatar(message);
            avatar.setData(imageLoader, message.getMemberInfo(), avatarQuality);
        }
        nickName.setText(Utils.subString(message.getSelfShowName(), MAX_NAME_LEN, true));
    }
}
